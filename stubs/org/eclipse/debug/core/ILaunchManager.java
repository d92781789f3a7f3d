/* Stand-in for Eclipse's org.eclipse.debug.core.ILaunchManager: only the members this plug-in uses. */
package org.eclipse.debug.core;

public interface ILaunchManager
{
	String RUN_MODE = "run";
}
