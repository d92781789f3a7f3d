package brivotra;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MiltiJavaLauncherTest extends WorkbenchTestSupport
{
	@Test
	public void runEJBGeneratorRunsTheDeployTargetForTheProject() throws Exception
	{
		int mark = consoleMark();
		MiltiJavaLauncher.runEJBGenerator(new StreamConsoleLogger("EJB Generator"), "OrderMgr");
		String log = waitForConsole(mark, text -> text.contains("exitValue="));
		assertTrue(log, log.contains("[EJB Generator]      [echo] ejbdeploy.one: deploying OrderMgr"));
		assertTrue(log, log.contains("exitValue=0"));
	}
}
