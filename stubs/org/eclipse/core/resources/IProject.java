/* Stand-in for Eclipse's org.eclipse.core.resources.IProject: only the members this plug-in calls. */
package org.eclipse.core.resources;

public interface IProject extends IResource
{
	IFolder getFolder(String path);
}
