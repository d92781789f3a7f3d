/* Stand-in for Eclipse's org.eclipse.core.resources.IWorkspaceRoot: only the members this plug-in calls. */
package org.eclipse.core.resources;

public interface IWorkspaceRoot
{
	IProject getProject(String name);
}
