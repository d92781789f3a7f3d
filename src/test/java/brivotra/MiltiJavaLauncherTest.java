/*
 * Runs the launchers end to end: once through MiltiJavaLauncher's EJB deploy, which prints Ant
 * echo output under the "EJB Generator" console name, and once through SimpleJavaLauncher with a
 * config that has no main class, to check the failure path.
 */
package brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MiltiJavaLauncherTest extends WorkbenchTestSupport
{
	@Test
	public void runEJBGeneratorRunsTheDeployTargetForTheProject() throws Exception
	{
		int mark = consoleMark();
		MiltiJavaLauncher.runEJBGenerator(new StreamConsoleLogger("EJB Generator"), "OrderMgr");
		// The wait is on "exitValue=", so the run has already ended when the echo line and the
		// exit value are checked.
		String log = waitForConsole(mark, text -> text.contains("exitValue="));
		assertTrue(log, log.contains("[EJB Generator]      [echo] ejbdeploy.one: deploying OrderMgr"));
		assertTrue(log, log.contains("exitValue=0"));
	}

	@Test
	public void aLaunchThatStartsNoProcessEndsInAnErrorDialog() throws Exception
	{
		// no main class: the runner throws and the launch holds no process
		SimpleJavaLauncherConfig config = new SimpleJavaLauncherConfig();
		config.setLogger(new StreamConsoleLogger("Launcher"));
		config.setClasspaths(new String[0]);
		config.setArgs(new String[0]);
		int opened = dialogs.size();
		SimpleJavaLauncher.run(config);
		// The mark is taken inside this call, so the wait ignores console text and watches only
		// the dialog count, which was read before run so the dialog cannot be missed.
		waitForConsole(consoleMark(), text -> dialogs.size() > opened);
		assertEquals("Error: There is no process[process.length=0]", dialogs.get(opened));
	}
}
