/* Stand-in for Eclipse JDT's org.eclipse.jdt.launching.IVMInstall: only the members this plug-in calls. */
package org.eclipse.jdt.launching;

public interface IVMInstall
{
	String getName();

	IVMRunner getVMRunner(String mode);
}
