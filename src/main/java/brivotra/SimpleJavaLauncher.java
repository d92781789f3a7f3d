/*
 * Runs a configured Java main class in a new JVM from a background thread, so the caller,
 * typically the UI thread, is not blocked. The thread echoes the classpath, VM arguments and
 * program arguments to the logger's console. It then launches through the workspace's default VM
 * install and attaches the logger to the first process's output and error streams. It polls once a
 * second until that process ends, then detaches the streams and runs the configuration's
 * after-launch callback.
 */
package brivotra;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMRunner;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.VMRunnerConfiguration;

public class SimpleJavaLauncher
{
	/** 
	 * run simple java launcher
	 * @param config config of milti java launcher
	 * */
	static void run(final SimpleJavaLauncherConfig config)
	{
		// Anonymous thread started at the end of this method. Everything below runs off the
		// caller's thread, and run returns immediately.
		new Thread()
		{
			@Override
			public void run()
			{
				StreamConsoleLogger logger = config.getLogger();
				// print classpath
				logger.log("classPath");
				for (String cp : config.getClasspaths())
				{
					logger.log(cp);
				}
				
				// set VM runner configuration
				VMRunnerConfiguration runnerConfiguration = new VMRunnerConfiguration( config.getMainClass(), config.getClasspaths());
				// print vmArgs
				runnerConfiguration.setVMArguments(config.getVmArgs());
				logger.log("vmArgs");
				for (String vmArg : config.getVmArgs())
				{
					logger.log(vmArg);
				}
				// print program argument
				runnerConfiguration.setProgramArguments(config.getArgs());
				logger.log("args");
				for (String arg : config.getArgs())
				{
					logger.log(arg);
				}

				// get VM install and VMRunner
				IVMInstall install = JavaRuntime.getDefaultVMInstall();
				logger.log("VM Name=" +install.getName());
				IVMRunner runner = install.getVMRunner(ILaunchManager.RUN_MODE);
				
				// launch class in new java process.
				ILaunch launch = new Launch(null, ILaunchManager.RUN_MODE, null);
				try
				{
					// A launch failure is only logged and execution continues. If no process was
					// registered, the process check below stops the thread before the callback.
					runner.run(runnerConfiguration, launch, new NullProgressMonitor());
					logger.log("run "+ config.getMainClass() + ".");
				}
				catch (Exception e)
				{
					logger.log(e);
				}

				// get process
				IProcess[] process = launch.getProcesses();
				// Without a process there is nothing to monitor, and the after-launch callback is
				// skipped as well.
				if ( process.length < 1 )
				{
					logger.error("There is no process", "process.length", process.length);
					return;
				}
				
				// connect stream
				logger.connectStream(process[0]);
				
				// wait for process termination
				while (!process[0].isTerminated())
				{
					try
					{
						// Polls once per second. An interrupt is logged and polling resumes, so
						// only termination of the child process ends this loop.
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						logger.log(e);
					}
				}
				// Remains -1 when getExitValue throws DebugException, which is swallowed below.
				int exitValue = -1;
				try
				{
					exitValue = process[0].getExitValue();
					logger.log("exitValue", exitValue);
				}
				catch (DebugException e)
				{
				}
				
				// disconnect stream
				logger.disconnectStream(process[0]);
				
				// run a process if needs
				Runnable afterLaunchingProcess = config.getAfterLaunchingProcess();
				// The callback runs on this background thread, not the UI thread, and only after
				// the process has terminated.
				if ( afterLaunchingProcess != null )
				{
					afterLaunchingProcess.run();
				}

			}
		}.start();
	}
}
