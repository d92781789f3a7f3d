/* Stand-in for Eclipse's org.eclipse.core.resources.IResource: only the members this plug-in calls. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource
{
	int DEPTH_INFINITE = 2;

	String getName();

	/** @return the path in the workspace, /project/path */
	IPath getFullPath();

	/** @return the file or folder on disk */
	IPath getRawLocation();

	IProject getProject();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
