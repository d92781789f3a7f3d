/* Stand-in for Eclipse's org.eclipse.ui.IObjectActionDelegate (with IActionDelegate's members). */
package org.eclipse.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public interface IObjectActionDelegate
{
	void setActivePart(IAction action, IWorkbenchPart targetPart);

	void run(IAction action);

	void selectionChanged(IAction action, ISelection selection);
}
