/* Stand-in for Eclipse's org.eclipse.debug.core.Launch: holds the processes a launch started. */
package org.eclipse.debug.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.debug.core.model.IProcess;

public class Launch implements ILaunch
{
	private final List<IProcess> processes = new CopyOnWriteArrayList<IProcess>();

	/** The launch configuration and source locator are not used by the stand-in. */
	public Launch(Object configuration, String mode, Object locator)
	{
	}

	public IProcess[] getProcesses()
	{
		return processes.toArray(new IProcess[0]);
	}

	public void addProcess(IProcess process)
	{
		processes.add(process);
	}
}
