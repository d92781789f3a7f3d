/* Stand-in for Eclipse's org.eclipse.debug.core.IStreamListener. */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IStreamMonitor;

public interface IStreamListener
{
	void streamAppended(String text, IStreamMonitor monitor);
}
