/* Stand-in for Eclipse's org.eclipse.ui.console.MessageConsole: only the members this plug-in calls. */
package org.eclipse.ui.console;

import org.eclipse.jface.resource.ImageDescriptor;

public class MessageConsole implements IConsole
{
	private final String name;

	/**
	 * The image descriptor is ignored here, unlike Eclipse, which keeps it as the console's image.
	 */
	public MessageConsole(String name, ImageDescriptor imageDescriptor)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public IOConsoleOutputStream newOutputStream()
	{
		return new IOConsoleOutputStream(name);
	}
}
