/* Stand-in for Eclipse's org.eclipse.ui.console.IOConsoleOutputStream: text written appears on standard output, after the console's name. */
package org.eclipse.ui.console;

import java.io.IOException;

import org.eclipse.swt.graphics.Color;

public class IOConsoleOutputStream
{
	private final String prefix;

	IOConsoleOutputStream(String consoleName)
	{
		prefix = "[" + consoleName + "] ";
	}

	public void write(String text) throws IOException
	{
		System.out.print(prefix + text);
	}

	public void flush()
	{
		System.out.flush();
	}

	/** Standard output has no colours. */
	public void setColor(Color color)
	{
	}

	/** There is no console view to bring to the front. */
	public void setActivateOnWrite(boolean activateOnWrite)
	{
	}
}
