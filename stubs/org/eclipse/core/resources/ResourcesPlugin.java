/*
 * Stand-in for Eclipse's org.eclipse.core.resources.ResourcesPlugin: the workspace is a folder on disk,
 * named by the system property milti.workspace (the working directory by default).
 */
package org.eclipse.core.resources;

import org.eclipse.core.internal.resources.Resource;
import org.eclipse.core.runtime.Path;

public class ResourcesPlugin
{
	public static IWorkspace getWorkspace()
	{
		return () -> name -> new Resource(Path.ROOT.append(name));
	}
}
