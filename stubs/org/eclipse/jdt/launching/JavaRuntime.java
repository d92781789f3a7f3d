/*
 * Stand-in for Eclipse JDT's org.eclipse.jdt.launching.JavaRuntime: the default VM is the Java running this
 * program, and its runner starts "java <vmArgs> -cp <classpath> <main> <args>" as a child process of the launch.
 */
package org.eclipse.jdt.launching;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.model.RuntimeProcess;

public class JavaRuntime
{
	private static final String JAVA_HOME = System.getProperty("java.home");

	public static IVMInstall getDefaultVMInstall()
	{
		return new IVMInstall()
		{
			public String getName()
			{
				// Gives the Java home path where Eclipse gives the VM install's display name.
				return JAVA_HOME;
			}

			public IVMRunner getVMRunner(String mode)
			{
				return (configuration, launch, monitor) ->
				{
					List<String> command = new ArrayList<String>();
					command.add(JAVA_HOME + File.separator + "bin" + File.separator + "java");
					command.addAll(Arrays.asList(configuration.getVMArguments()));
					command.add("-cp");
					command.add(String.join(File.pathSeparator, configuration.getClassPath()));
					command.add(configuration.getClassToLaunch());
					command.addAll(Arrays.asList(configuration.getProgramArguments()));
					try
					{
						launch.addProcess(new RuntimeProcess(new ProcessBuilder(command).start()));
					}
					catch (IOException e)
					{
						throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.jdt.launching", e.getMessage(), e));
					}
				};
			}
		};
	}
}
