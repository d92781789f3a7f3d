/* Stand-in for Eclipse's org.eclipse.core.resources.IFolder. */
package org.eclipse.core.resources;

public interface IFolder extends IResource
{
}
