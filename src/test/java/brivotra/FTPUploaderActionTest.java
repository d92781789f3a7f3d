/*
 * Tests the FTP upload popup action against an embedded Apache FtpServer on loopback, and tests
 * how TargetFile maps workspace paths to remote paths. The server listens on port 0, and the port
 * it is given is read back once the server has started. Host and port then go to the action
 * through the ftp.host and ftp.port system properties. The user's home is a new temporary folder,
 * so remote paths such as /usr7/ec/... resolve inside it and the test can read the uploaded and
 * backed-up files from disk.
 */
package brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.Workbench;
import org.junit.Test;

public class FTPUploaderActionTest extends WorkbenchTestSupport
{
	@Test
	public void backsUpAndUploadsEachSelectedFile() throws Exception
	{
		File home = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "ftp").toFile();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose any free port, so the real port is only known after
		// server.start().
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("FTP_USER_PLACEHOLDER");
		user.setPassword("FTP_PASSWORD_PLACEHOLDER");
		user.setHomeDirectory(home.getPath());
		// Without WritePermission the server refuses to store files or make folders, and every
		// upload would fail.
		user.setAuthorities(List.of(new WritePermission()));
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		try
		{
			System.setProperty("ftp.host", "127.0.0.1");
			System.setProperty("ftp.port", String.valueOf(((DefaultFtpServer) server).getListener("default").getPort()));
			File script = workspaceFile("/webapp/WebContent/js/app.js");
			script.getParentFile().mkdirs();
			Files.writeString(script.toPath(), "var version = 2;\n");
			// An older copy already on the server at the mapped remote path, which the action has
			// to back up before it overwrites it.
			File oldScript = new File(home, "usr7/ec/milti/src/imfs/webapp.war/js/app.js");
			oldScript.getParentFile().mkdirs();
			Files.writeString(oldScript.toPath(), "var version = 1;\n");

			int mark = consoleMark();
			int count = dialogs.size();
			// Two files are selected, a web resource and a milti-lib config file, so both the
			// webapp.war mapping and the milti-lib mapping are exercised in one run.
			new Workbench(shell, "/webapp/WebContent/js/app.js", "/milti-lib/config/sample-sql.xml").runAction("brivotra.popup.actions.FTPUploaderAction");
			String log = waitForConsole(mark, text -> text.contains("FTP Uploader end."));

			assertTrue(log, log.contains("log in 127.0.0.1."));
			assertEquals("var version = 2;\n", Files.readString(oldScript.toPath()));
			assertEquals(Files.readString(workspaceFile("/milti-lib/config/sample-sql.xml").toPath()),
					Files.readString(new File(home, "usr7/ec/milti/src/milti-lib/config/sample-sql.xml").toPath()));
			// The backup location is read from the log line "backupfilePath=..."; '.' does not
			// match a newline, so the group stops at the end of that line.
			Matcher backup = Pattern.compile("backupfilePath=(.*)").matcher(log);
			assertTrue(log, backup.find());
			assertEquals("var version = 1;\n", Files.readString(new File(backup.group(1)).toPath()));
			// The dialog counts 2 selected and 2 succeeded and lists the file names in selection
			// order, each after a tab.
			assertEquals("upload result: The total selected count is 2.\nThe success file count is 2.\n\tapp.js\n\tsample-sql.xml\n",
					String.join("|", dialogs.subList(count, dialogs.size())));
		}
		finally
		{
			// The server is stopped in finally, so a failed assertion still releases the listener
			// port.
			server.stop();
		}
	}

	@Test
	public void mapsWorkspacePathsToRemotePaths() throws Exception
	{
		// WebContent under the webapp project maps to imfs/webapp.war, milti-lib keeps its own
		// name, and a project's bin folder maps to imfs/<project> with bin dropped.
		assertEquals("/usr7/ec/milti/src/imfs/webapp.war/js/app.js", remotePath("/webapp/WebContent/js/app.js"));
		assertEquals("/usr7/ec/milti/src/milti-lib/config/sample-sql.xml", remotePath("/milti-lib/config/sample-sql.xml"));
		assertEquals("/usr7/ec/milti/src/imfs/OrderMgr/com/shop/OrderMgrBean.class", remotePath("/OrderMgr/bin/com/shop/OrderMgrBean.class"));
		// Sources under src and files in a project without a mapping must both be rejected with
		// the message "<path> is not valid type.".
		for (String rejected : new String[] { "/OrderMgr/src/com/shop/OrderMgrBean.java", "/other/readme.txt" })
		{
			try
			{
				remotePath(rejected);
				// AssertionError is an Error and not an Exception, so the catch below does not
				// swallow it and an accepted path fails the test.
				throw new AssertionError(rejected + " was accepted");
			}
			catch (Exception e)
			{
				assertEquals(rejected + " is not valid type.", e.getMessage());
			}
		}
	}

	/** @return the remote path of a workspace file, with repeated slashes as one */
	private static String remotePath(String workspacePath) throws Exception
	{
		return new Path(new TargetFile(new org.eclipse.core.internal.resources.File(new Path(workspacePath))).getRemoteFilePath()).toString();
	}

	private static File workspaceFile(String workspacePath)
	{
		// getRawLocation appends the workspace path to the folder named by milti.workspace, or to
		// the working directory when that property is unset.
		return new org.eclipse.core.internal.resources.File(new Path(workspacePath)).getRawLocation().toFile();
	}
}
