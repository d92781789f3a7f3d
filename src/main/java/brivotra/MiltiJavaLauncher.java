/*
 * Builds launch configurations for two external Java tools and hands each to
 * SimpleJavaLauncher.run, which starts the tool in a separate JVM on a background thread. The DAO
 * configuration runs a generator main class with jars from MiltiProject.MILTI_LIB_DIR plus the
 * config directory on its classpath. It also registers a callback that refreshes the generated
 * package in the workspace after the process ends. The EJB configuration runs Ant's launcher
 * against MiltiProject.BUILD_XML, passing the project name as a property and the ejbdeploy.one
 * target. Both run methods return at once, while the actual work happens later on the launcher
 * thread.
 */
package brivotra;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class MiltiJavaLauncher
{
	/** run Dao generator */
	public static void runDaoGenerator(StreamConsoleLogger logger, String category)
	{
		// SimpleJavaLauncher.run only starts a thread, so this returns before generation finishes,
		// and the workspace refresh happens later through the callback.
		SimpleJavaLauncher.run(getDaoGeneratorConfig(logger, category));
	}

	/** run EJB generator */
	public static void runEJBGenerator(StreamConsoleLogger logger, String projectName)
	{
		SimpleJavaLauncher.run(getEJBGeneratorConfig(logger, projectName));
	}
	
	/** get SimpleJavaLauncherConfig for running Generator */
	public static SimpleJavaLauncherConfig getDaoGeneratorConfig(final StreamConsoleLogger logger, final String category)
	{
		SimpleJavaLauncherConfig config = new SimpleJavaLauncherConfig();
		// The logger receives the classpath, arguments and process output from the launcher
		// thread. The program arguments are the library source directory, a package prefix and the
		// category, in that order.
		config.setLogger(logger);
		// main class
		config.setMainClass("enet.cnt.jdbc.dao.generator.DaoGenerator");
		// classpath
		config.setClasspaths(new String[] { 
				MiltiProject.MILTI_LIB_DIR + File.separator + "cnt.framework.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "commons-lang.jar",				
				MiltiProject.MILTI_LIB_DIR + File.separator + "log4j.jar",  
				MiltiProject.MILTI_LIB_DIR + File.separator + "xml-apis.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "xercesImpl.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "commons-digester.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "commons-collections.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "commons-logging.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "commons-beanutils.jar",
				MiltiProject.MILTI_LIB_DIR + File.separator + "ojdbc14.jar",
				MiltiProject.CONFIG_DIR,
				});
		// VM arguments
		config.setVmArgs(new String[] {
				"-Xmx256M",
				"-Ddaogen.log.enabled=false",
				"-Ddaogen.enable.sqlno=false",
				});
		// args
		config.setArgs(new String[] { MiltiProject.MILTI_LIB_SRC_DIR, "com.interpark.dao.", category});
		// After launching process
		config.setAfterLaunchingProcess(new Runnable()
		{
			public void run()
			{
				// Runs on the launcher thread after the generator process has terminated and its
				// streams were disconnected, so the folder already holds the generated files when
				// it is refreshed.
				refresh(logger, category);
			}
		});

		return config;
	}

	/** get SimpleJavaLauncherConfig for running Generator */
	private static SimpleJavaLauncherConfig getEJBGeneratorConfig(StreamConsoleLogger logger, String projectName)
	{
		// Unlike the DAO configuration, this sets no VM arguments and no after-launch callback, so
		// nothing in the workspace is refreshed when Ant finishes.
		SimpleJavaLauncherConfig config = new SimpleJavaLauncherConfig();
		config.setLogger(logger);
		// main class
		config.setMainClass("org.apache.tools.ant.launch.Launcher");
		// classpath
		config.setClasspaths(new String[] { 
				MiltiProject.ANT_LIB_DIR + File.separator + "ant.jar",
				MiltiProject.ANT_LIB_DIR + File.separator + "ant-launcher.jar",				
				});
		// args
		config.setArgs(new String[] { "-f", MiltiProject.BUILD_XML,
		"-Dinput.ejb.name=" + projectName, 
				"ejbdeploy.one"});
		
		return config;
	}
	
	/** 
	 * Refresh Package Explorer
	 * 
	 * @param category category whose DAO package is refreshed
	 * */
	private static boolean refresh(StreamConsoleLogger logger, String category)
	{
		// get milti-lib project
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject("milti-lib");
		if (project == null)
		{
			logger.error("milti-lib doesn't exist.");
			return false;
		}
		// get directory
		String dirName = "src/com/interpark/dao/" + category.split("\\.")[0];
		// Only the first dot-separated part of category picks the folder: "order.item" refreshes
		// the "order" folder under the DAO source root. A category without a dot is used whole.
		logger.log("refresh package=" + dirName);
		IFolder folder = project.getFolder(dirName);
		if (folder == null)
		{
			logger.error(dirName + " doesn't exit.");
			return false;
		}
		// refresh		
		try
		{
			// DEPTH_INFINITE rescans the folder and every descendant so files written by the
			// external process outside Eclipse become visible. The null monitor means no progress
			// reporting.
			folder.refreshLocal(IResource.DEPTH_INFINITE, null);
			logger.log("refresh done.");
		}
		catch (CoreException e1)
		{
			// The refresh failure goes to the console as a message and stack trace instead of an
			// error dialog.
			logger.log(e1);
			return false;
		}
		return true;
	}
}
