/*
 * Runs the DAO generator popup action through Workbench and checks both the files it writes and
 * the error dialogs it opens. Each check first takes a console mark and then runs the action. It
 * then pumps the event loop until the text printed after the mark shows the run has finished, so
 * output from earlier runs never counts. The success case first empties the milti-lib source
 * folder, so the files it lists come from this run only.
 */
package brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.ui.Workbench;
import org.junit.Test;

public class DaoGeneratorActionTest extends WorkbenchTestSupport
{
	private static final String ACTION = "brivotra.popup.actions.DaoGeneratorAction";

	@Test
	public void generatesTheEligibleCategoriesAndRefreshesTheirPackages() throws Exception
	{
		Path src = new File(MiltiProject.MILTI_LIB_SRC_DIR).toPath();
		if (Files.exists(src))
		{
			try (Stream<Path> old = Files.walk(src))
			{
				old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		int mark = consoleMark();
		new Workbench(shell, "/milti-lib/config/sample-sql.xml").runAction(ACTION);
		// Splitting with limit -1 keeps empty trailing pieces, so a length of 3 means exactly two
		// "refresh done." messages, even when the second one ends the text.
		String log = waitForConsole(mark, text -> text.split("refresh done\\.", -1).length == 3);

		try (Stream<Path> files = Files.walk(src))
		{
			// The paths are sorted and printed in List.toString form, and this expected string
			// uses '/' separators, as relativize gives on Unix.
			assertEquals("[com/interpark/dao/member/MemberDao.java, com/interpark/dao/order/item/ItemDao.java]",
					files.filter(Files::isRegularFile).map(path -> src.relativize(path).toString()).sorted().collect(Collectors.toList()).toString());
		}
		assertTrue(log, log.contains("refresh package=src/com/interpark/dao/order\n"));
		assertTrue(log, log.contains("exitValue=0"));
	}

	@Test
	public void endsInAnErrorDialogForAFileItCannotGenerateFrom() throws Exception
	{
		File none = new File(MiltiProject.CONFIG_DIR, "none-sql.xml");
		// The only category in this file carries noGen="true", which leaves the action nothing it
		// may generate from.
		Files.writeString(none.toPath(), "<sql-map><category name=\"legacy\" noGen=\"true\"/></sql-map>");
		// The three rejections are a file that is not .xml, an .xml file outside CONFIG_DIR, and
		// an .xml file in CONFIG_DIR with no valid category.
		assertDialog("/milti-lib/config/readme.txt", "Error: readme.txt is not .xml file");
		assertDialog("/milti-lib/build.xml", "Error: The parent directy is not " + MiltiProject.CONFIG_DIR + ".");
		assertDialog("/milti-lib/config/none-sql.xml", "Error: " + none.getAbsolutePath() + " doesn't have valid category.");
	}

	private void assertDialog(String path, String dialog) throws Exception
	{
		int mark = consoleMark();
		int count = dialogs.size();
		new Workbench(shell, path).runAction(ACTION);
		waitForConsole(mark, text -> text.contains("Dao Generator end"));
		// Only dialogs closed after the count was taken are joined with '|', so a second dialog
		// from the same run would break the equality.
		assertEquals(dialog, String.join("|", dialogs.subList(count, dialogs.size())));
	}
}
