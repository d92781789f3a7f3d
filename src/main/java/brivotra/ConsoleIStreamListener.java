package brivotra;

import java.io.IOException;

import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.ui.console.IOConsoleOutputStream;

/** Writes the text of a process's stdout or stderr into a console stream. */
public class ConsoleIStreamListener implements IStreamListener
{
	public static enum Type { STD_OUT, STD_ERR };
	private IOConsoleOutputStream stream;
	private Type type;
	/**
	 * Set by the first call on a STD_ERR listener, even one with empty text, and never cleared.
	 */
	private boolean errorStream;

	public ConsoleIStreamListener(IOConsoleOutputStream stream, Type type)
	{
		this.stream = stream;
		this.type = type;
	}

	public void streamAppended(String text, IStreamMonitor monitor)
	{
		if (type == Type.STD_ERR)
		{
			errorStream = true;
		}
		// A failed write drops only that text; the next call writes again.
		try
		{
			stream.write(text);
		}
		catch (IOException e)
		{
		}
	}

	/** @return true once text has come in on STD_ERR */
	public boolean hasErrorStream()
	{
		return errorStream;
	}
}
