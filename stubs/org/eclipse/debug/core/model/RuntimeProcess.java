/*
 * Stand-in for Eclipse's org.eclipse.debug.core.model.RuntimeProcess: a real child process whose stdout and
 * stderr are read on threads. It counts as terminated once it has exited and both streams are read to the end.
 */
package org.eclipse.debug.core.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.IStreamListener;

public class RuntimeProcess implements IProcess, IStreamsProxy
{
	private final Process process;
	private final StreamMonitor output;
	private final StreamMonitor error;

	/**
	 * Takes only the process and joins no launch, unlike Eclipse's constructor, which also takes
	 * the launch, a label and attributes and adds itself to that launch.
	 */
	public RuntimeProcess(Process process)
	{
		this.process = process;
		output = new StreamMonitor(process.getInputStream());
		error = new StreamMonitor(process.getErrorStream());
	}

	public IStreamsProxy getStreamsProxy()
	{
		return this;
	}

	public IStreamMonitor getOutputStreamMonitor()
	{
		return output;
	}

	public IStreamMonitor getErrorStreamMonitor()
	{
		return error;
	}

	public boolean isTerminated()
	{
		return !process.isAlive() && !output.reader.isAlive() && !error.reader.isAlive();
	}

	public int getExitValue() throws DebugException
	{
		if (!isTerminated())
		{
			throw new DebugException(new Status(IStatus.ERROR, "org.eclipse.debug.core", "The process has not terminated."));
		}
		return process.exitValue();
	}

	/** Reads a stream line by line; text read before the first listener comes is kept for it. */
	private class StreamMonitor implements IStreamMonitor
	{
		private final List<IStreamListener> listeners = new CopyOnWriteArrayList<IStreamListener>();
		private final StringBuilder unread = new StringBuilder();
		private final Thread reader;

		StreamMonitor(InputStream in)
		{
			reader = new Thread(() -> read(in));
			reader.start();
		}

		private void read(InputStream in)
		{
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(in)))
			{
				for (String line = lines.readLine(); line != null; line = lines.readLine())
				{
					append(line + "\n");
				}
			}
			catch (IOException e)
			{
				append(e + "\n");
			}
		}

		private synchronized void append(String text)
		{
			if (listeners.isEmpty())
			{
				unread.append(text);
			}
			for (IStreamListener listener : listeners)
			{
				listener.streamAppended(text, this);
			}
		}

		public synchronized void addListener(IStreamListener listener)
		{
			listeners.add(listener);
			if (unread.length() > 0)
			{
				listener.streamAppended(unread.toString(), this);
				unread.setLength(0);
			}
		}

		public void removeListener(IStreamListener listener)
		{
			listeners.remove(listener);
		}
	}
}
