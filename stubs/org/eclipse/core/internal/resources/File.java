/* Stand-in for Eclipse's workspace file, org.eclipse.core.internal.resources.File, backed by a file on disk. */
package org.eclipse.core.internal.resources;

import org.eclipse.core.runtime.IPath;

public class File extends Resource
{
	public File(IPath fullPath)
	{
		super(fullPath);
	}
}
