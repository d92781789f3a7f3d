/* Stand-in for Eclipse's org.eclipse.debug.core.ILaunch: only the members this plug-in and the VM runner call. */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IProcess;

public interface ILaunch
{
	IProcess[] getProcesses();

	void addProcess(IProcess process);
}
