/*
 * Stand-in for Eclipse's workspace resources (project, folder, file), backed by a folder on disk:
 * the full path /project/path lies at that path under the workspace folder.
 */
package org.eclipse.core.internal.resources;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class Resource implements IProject, IFolder
{
	/** the workspace folder on disk */
	private static final IPath ROOT = Path.fromOSString(new java.io.File(System.getProperty("milti.workspace", System.getProperty("user.dir"))).getAbsolutePath());
	private final IPath fullPath;

	public Resource(IPath fullPath)
	{
		this.fullPath = fullPath;
	}

	public String getName()
	{
		return fullPath.lastSegment();
	}

	public IPath getFullPath()
	{
		return fullPath;
	}

	public IPath getRawLocation()
	{
		return ROOT.append(fullPath);
	}

	public IProject getProject()
	{
		return new Resource(fullPath.uptoSegment(1));
	}

	public IFolder getFolder(String path)
	{
		return new Resource(fullPath.append(path));
	}

	/** The stand-in keeps no copy of the disk's tree, so there is nothing to bring up to date. */
	public void refreshLocal(int depth, IProgressMonitor monitor)
	{
	}
}
