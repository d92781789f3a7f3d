/* Stand-in for Eclipse's org.eclipse.debug.core.model.IStreamsProxy: only the members this plug-in calls. */
package org.eclipse.debug.core.model;

public interface IStreamsProxy
{
	IStreamMonitor getOutputStreamMonitor();

	IStreamMonitor getErrorStreamMonitor();
}
