/* Stand-in for Eclipse's org.eclipse.ui.console.ConsolePlugin: one console manager that keeps consoles by name. */
package org.eclipse.ui.console;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConsolePlugin implements IConsoleManager
{
	private static final ConsolePlugin DEFAULT = new ConsolePlugin();
	private final Map<String, IConsole> consoles = new LinkedHashMap<String, IConsole>();

	public static ConsolePlugin getDefault()
	{
		return DEFAULT;
	}

	public IConsoleManager getConsoleManager()
	{
		return this;
	}

	public synchronized IConsole[] getConsoles()
	{
		return consoles.values().toArray(new IConsole[0]);
	}

	public synchronized void addConsoles(IConsole[] added)
	{
		// Same name replaces here; Eclipse keeps both consoles.
		for (IConsole console : added)
		{
			consoles.put(console.getName(), console);
		}
	}

	/** There is no console view: what is written to a console appears on standard output. */
	public void showConsoleView(IConsole console)
	{
	}
}
