package brivotra;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;

/** Paths into the team's workspace and Ant install; each can be set by the system property named beside it. */
public class MiltiProject
{
	/** location of the milti-lib project in the workspace */
	private static final String MILTI_LIB = ResourcesPlugin.getWorkspace().getRoot().getProject("milti-lib").getRawLocation().toOSString();
	/** milti.lib.dir: the jars of milti-lib */
	public static final String MILTI_LIB_DIR = System.getProperty("milti.lib.dir", MILTI_LIB + File.separator + "lib");
	/** milti.lib.src.dir: the sources of milti-lib, where DAOs are generated */
	public static final String MILTI_LIB_SRC_DIR = System.getProperty("milti.lib.src.dir", MILTI_LIB + File.separator + "src");
	/** milti.config.dir: the folder of sql xml files */
	public static final String CONFIG_DIR = System.getProperty("milti.config.dir", MILTI_LIB + File.separator + "config");
	/** ant.lib.dir: the lib folder of an Ant install */
	public static final String ANT_LIB_DIR = System.getProperty("ant.lib.dir", "/usr/share/ant/lib");
	/** milti.build.xml: the Ant build file that deploys EJBs */
	public static final String BUILD_XML = System.getProperty("milti.build.xml", MILTI_LIB + File.separator + "build.xml");
}
