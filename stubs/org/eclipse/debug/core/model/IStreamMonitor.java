/* Stand-in for Eclipse's org.eclipse.debug.core.model.IStreamMonitor: only the members this plug-in calls. */
package org.eclipse.debug.core.model;

import org.eclipse.debug.core.IStreamListener;

public interface IStreamMonitor
{
	void addListener(IStreamListener listener);

	void removeListener(IStreamListener listener);
}
