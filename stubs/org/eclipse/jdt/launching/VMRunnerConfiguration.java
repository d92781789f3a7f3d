/* Stand-in for Eclipse JDT's org.eclipse.jdt.launching.VMRunnerConfiguration: only the members this plug-in and the VM runner call. */
package org.eclipse.jdt.launching;

public class VMRunnerConfiguration
{
	private final String className;
	private final String[] classPath;
	private String[] vmArgs = new String[0];
	private String[] programArgs = new String[0];

	/**
	 * A null class name or classpath is accepted here, unlike JDT, which throws
	 * IllegalArgumentException.
	 */
	public VMRunnerConfiguration(String className, String[] classPath)
	{
		this.className = className;
		this.classPath = classPath;
	}

	public String getClassToLaunch()
	{
		return className;
	}

	public String[] getClassPath()
	{
		return classPath;
	}

	public void setVMArguments(String[] args)
	{
		vmArgs = args;
	}

	public String[] getVMArguments()
	{
		return vmArgs;
	}

	public void setProgramArguments(String[] args)
	{
		programArgs = args;
	}

	public String[] getProgramArguments()
	{
		return programArgs;
	}
}
