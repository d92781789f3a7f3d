/*
 * A mutable holder that a caller fills through setters and hands to SimpleJavaLauncher.run, as
 * MiltiJavaLauncherTest does; every field except vmArgs starts null, and each setter keeps the
 * array or object it is given rather than a copy.
 */
package brivotra;

/** What SimpleJavaLauncher starts: the main class, its classpath and arguments, and what runs after it ends. VM arguments default to none. */
public class SimpleJavaLauncherConfig
{
	private StreamConsoleLogger logger;
	/**
	 * MiltiJavaLauncherTest leaves this null on purpose, and expects the launch to start no
	 * process and end in an error dialog.
	 */
	private String mainClass;
	private String[] classpaths;
	/**
	 * Starts as an empty array so that a caller who never sets VM arguments passes none rather
	 * than null; setVmArgs(null) would undo that default.
	 */
	private String[] vmArgs = new String[0];
	private String[] args;
	private Runnable afterLaunchingProcess;

	public StreamConsoleLogger getLogger()
	{
		return logger;
	}

	public void setLogger(StreamConsoleLogger logger)
	{
		this.logger = logger;
	}

	public String getMainClass()
	{
		return mainClass;
	}

	public void setMainClass(String mainClass)
	{
		this.mainClass = mainClass;
	}

	public String[] getClasspaths()
	{
		return classpaths;
	}

	public void setClasspaths(String[] classpaths)
	{
		this.classpaths = classpaths;
	}

	public String[] getVmArgs()
	{
		return vmArgs;
	}

	public void setVmArgs(String[] vmArgs)
	{
		this.vmArgs = vmArgs;
	}

	public String[] getArgs()
	{
		return args;
	}

	public void setArgs(String[] args)
	{
		this.args = args;
	}

	public Runnable getAfterLaunchingProcess()
	{
		return afterLaunchingProcess;
	}

	public void setAfterLaunchingProcess(Runnable afterLaunchingProcess)
	{
		this.afterLaunchingProcess = afterLaunchingProcess;
	}
}
