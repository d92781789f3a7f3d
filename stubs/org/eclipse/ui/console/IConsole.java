/* Stand-in for Eclipse's org.eclipse.ui.console.IConsole: only the members this plug-in calls. */
package org.eclipse.ui.console;

public interface IConsole
{
	String getName();
}
