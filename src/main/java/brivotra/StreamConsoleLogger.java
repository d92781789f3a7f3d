package brivotra;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.console.MessageConsole;

/**
 * Writes to the Eclipse console named by the caller, with blue normal text and red error text, and
 * relays a child process's stdout and stderr into it.
 */
public class StreamConsoleLogger
{
	private IOConsoleOutputStream stream;
	private IOConsoleOutputStream errorStream;
	private ConsoleIStreamListener listener;
	private ConsoleIStreamListener errorListener;
	private String name;
	
	/**
	 * Uses Display.getCurrent, so it must be built on the UI thread, where that call is not null.
	 */
	public StreamConsoleLogger(String name)
	{
		super();
		this.name = name;
		
		// make console plugin
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		MessageConsole console = null;

		// get or make new console
		IConsole[] currentConsoles = manager.getConsoles();
		boolean hasMessageConsole = false;
		for (int i = 0; i < currentConsoles.length; i++)
		{
			// Reuses an existing MessageConsole with the same name so repeated runs share one
			// view. If several match, the last one wins.
			if (name.equals(currentConsoles[i].getName()) && currentConsoles[i] instanceof MessageConsole)
			{
				console = (MessageConsole) currentConsoles[i];
				hasMessageConsole = true;
			}
		}
		if (!hasMessageConsole)
		{
			console = new MessageConsole(name, null);
		}

		// set output stream
		stream = console.newOutputStream();
		stream.setColor(Display.getCurrent().getSystemColor(SWT.COLOR_BLUE));
		stream.setActivateOnWrite(true);

		errorStream = console.newOutputStream();
		errorStream.setColor(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		errorStream.setActivateOnWrite(true);

		// add console into console manager
		manager.addConsoles(new IConsole[] { console });
		manager.showConsoleView(console);
		
		// One listener per stream keeps stdout and stderr in their own colours.
		listener = new ConsoleIStreamListener(stream, ConsoleIStreamListener.Type.STD_OUT);
		errorListener = new ConsoleIStreamListener(errorStream, ConsoleIStreamListener.Type.STD_ERR);
	
	}

	public String getName()
	{
		return name;
	}

	/**
	 * print log to the console
	 */
	public void log(Object log)
	{
		// Null is printed as the text "null" rather than failing.
		if (log == null)
			log = "null";
		// if Exception
		if (log instanceof Exception)
		{
			// Flattens an exception into its message followed by one stack frame per line.
			Exception e = (Exception) log;
			StackTraceElement[] element = e.getStackTrace();

			StringBuffer buffer = new StringBuffer();
			buffer.append(e.getMessage());
			for (StackTraceElement stackTraceElement : element)
			{
				buffer.append(stackTraceElement + "\n");
			}
			log = buffer.toString();
		}

		// Write failures are ignored so that logging never breaks the caller.
		try
		{
			stream.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + log.toString() + "\n");
			stream.flush();
		}
		catch (Exception e)
		{
		}

	}

	public void log(String parameterName, Object parameterValue)
	{
		log(getParameterLog(parameterName, parameterValue));
	}

	/**
	 * print message dialog.
	 * @param error message
	 */
	public void error(final String error)
	{
		// Opens a modal dialog on the UI thread's active shell, also when called from a launcher thread.
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", error);
			}
		});
	}

	/**
	 * print message dialog.
	 * @param error message
	 * @param parameterName parameter name
	 * @param parameterValue parameter value
	 */
	public void error(String error, String parameterName, int parameterValue)
	{
		error(error, parameterName, String.valueOf(parameterValue));
	}

	/**
	 * print message dialog.
	 * @param error message
	 * @param parameterName parameter name
	 * @param parameterValue parameter value
	 */
	public void error(String error, String parameterName, String parameterValue)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(error);
		buffer.append("[");
		buffer.append(getParameterLog(parameterName, parameterValue));
		buffer.append("]");
		error(buffer.toString());
	}

	/**
	 * get parameter log.
	 * @param parameterName parameter name
	 * @param parameterValue parameter value
	 * @return parameterName=parameterValue
	 */
	private String getParameterLog(String parameterName, Object parameterValue)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(parameterName);
		buffer.append("=");
		buffer.append(parameterValue);
		return buffer.toString();
	}

	/**
	 * @return the listener
	 */
	public ConsoleIStreamListener getListener()
	{
		return listener;
	}

	public void connectStream(IProcess process)
	{
		IStreamsProxy proxy = process.getStreamsProxy();
		// Must be paired with disconnectStream on the same process to remove both listeners.
		proxy.getOutputStreamMonitor().addListener(listener);
		proxy.getErrorStreamMonitor().addListener(errorListener);
	}

	public void disconnectStream(IProcess process)
	{
		IStreamsProxy proxy = process.getStreamsProxy();
		proxy.getOutputStreamMonitor().removeListener(listener);
		proxy.getErrorStreamMonitor().removeListener(errorListener);
	}
	
	public void checkErrorStream()
	{
		if ( errorListener.hasErrorStream() )
		{
			error("Standard Error is detected.");
		}
	}

}
