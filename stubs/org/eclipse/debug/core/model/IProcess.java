/* Stand-in for Eclipse's org.eclipse.debug.core.model.IProcess: only the members this plug-in calls. */
package org.eclipse.debug.core.model;

import org.eclipse.debug.core.DebugException;

public interface IProcess
{
	IStreamsProxy getStreamsProxy();

	boolean isTerminated();

	int getExitValue() throws DebugException;
}
