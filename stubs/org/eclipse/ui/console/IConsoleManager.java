/* Stand-in for Eclipse's org.eclipse.ui.console.IConsoleManager: only the members this plug-in calls. */
package org.eclipse.ui.console;

public interface IConsoleManager
{
	IConsole[] getConsoles();

	void addConsoles(IConsole[] consoles);

	void showConsoleView(IConsole console);
}
