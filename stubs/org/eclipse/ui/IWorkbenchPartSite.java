/* Stand-in for Eclipse's org.eclipse.ui.IWorkbenchPartSite: only the members this plug-in calls. */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchPartSite
{
	IWorkbenchPage getPage();

	Shell getShell();
}
