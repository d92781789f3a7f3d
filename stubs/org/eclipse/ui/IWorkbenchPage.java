/* Stand-in for Eclipse's org.eclipse.ui.IWorkbenchPage: only the members this plug-in calls. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelection;

public interface IWorkbenchPage
{
	ISelection getSelection();
}
