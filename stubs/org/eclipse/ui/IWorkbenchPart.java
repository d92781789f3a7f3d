/* Stand-in for Eclipse's org.eclipse.ui.IWorkbenchPart: only the members this plug-in calls. */
package org.eclipse.ui;

public interface IWorkbenchPart
{
	IWorkbenchPartSite getSite();
}
