/* Stand-in for Eclipse's org.eclipse.core.resources.IWorkspace: only the members this plug-in calls. */
package org.eclipse.core.resources;

public interface IWorkspace
{
	IWorkspaceRoot getRoot();
}
