/*
 * Runs a DAO generator for each category meant for generation in a SQL map XML file picked in a
 * workbench tree. run queues execute on the UI thread. execute reads the page's current selection
 * rather than the one passed to selectionChanged, and walks every segment of every tree path. For
 * each workspace file it checks the extension and directory, parses the file with dom4j and passes
 * each qualifying category name to MiltiJavaLauncher.runDaoGenerator. Each execute call creates a
 * fresh console logger and ends with checkErrorStream.
 */
package brivotra.popup.actions;

import java.util.List;

import brivotra.MiltiJavaLauncher;
import brivotra.MiltiProject;
import brivotra.StreamConsoleLogger;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.internal.resources.File;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

public class DaoGeneratorAction implements IObjectActionDelegate {

	/**
	 * Shared message for the early exits where the selection does not lead to a file.
	 */
	private static final String NOT_SQL_XML_FILE = "There is no selected sql xml file.";
	/**
	 * Set by setActivePart; execute needs it set, since the selection is read through this part's
	 * site and page.
	 */
	private IWorkbenchPart targetPart;
	private StreamConsoleLogger logger;

	public DaoGeneratorAction() {
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	/**
	 * Every early return still passes through the finally block, so the end line and
	 * checkErrorStream run on each way out.
	 */
	public void execute() {
		try {
			logger = new StreamConsoleLogger("Dao Generator");
			logger.log("====================================================");
			logger.log(this.logger.getName() + " start");
			logger.log("====================================================");
			logger.log("part", this.targetPart.getClass().getName());
			final IWorkbenchPartSite site = this.targetPart.getSite();
			logger.log("site", site.getClass().getName());
			final IWorkbenchPage page = site.getPage();
			logger.log("page", page.getClass().getName());
			final ISelection selection = page.getSelection();
			if (selection == null) {
				logger.error(NOT_SQL_XML_FILE, "selection",
						"null");
				return;
			}
			if (!(selection instanceof TreeSelection)) {
				logger.error(NOT_SQL_XML_FILE, "selection",
						selection.getClass().getName());
				return;
			}
			final TreeSelection treeSelection = (TreeSelection) selection;
			final TreePath[] treePath = treeSelection.getPaths();
			if (treePath == null) {
				logger.error(NOT_SQL_XML_FILE, "treePath",
						"null");
				return;
			}
			if (treePath.length < 1) {
				logger.error(NOT_SQL_XML_FILE,
						"treePath.lenght", treePath.length);
				return;
			}

			// A return inside these loops ends the whole run, not just the current path, so later
			// selected files are skipped.
			for (TreePath currentTreePath : treePath) {
				int segmentCount = currentTreePath.getSegmentCount();
				if (segmentCount < 1) {
					logger.error(NOT_SQL_XML_FILE,
							"segementCount", segmentCount);
					return;
				}
				for (int j = 0; j < segmentCount; j++) {
					final Object segment = currentTreePath.getSegment(j);
					// Tree segments can be projects or folders; only workspace file segments go
					// on.
					if (segment == null || !(segment instanceof File))
						continue;
					final File file = (File) segment;
					final IPath path = file.getRawLocation();
					try {
						java.io.File xmlFile = path.toFile();
						logger.log("selected file is " + xmlFile.getAbsoluteFile());
						// The suffix test is case-sensitive, so a name ending in ".XML" is
						// rejected.
						if (!xmlFile.getName().endsWith(".xml")) {
							logger.error(xmlFile.getName()+" is not .xml file");							
							return;
						}
						// This is a plain string prefix test on the absolute path, so a file at
						// any depth below CONFIG_DIR passes.
						if (!xmlFile.getAbsolutePath().startsWith(
								MiltiProject.CONFIG_DIR)) {
							logger.error("The parent directy is not "
									+ MiltiProject.CONFIG_DIR + ".");
							return;
						}
						
						SAXReader reader = new SAXReader();
						Document document = reader.read(xmlFile);
						// Only category elements directly under the sql-map root match; an empty
						// list leaves hasValidCategory false.
						List list = document.selectNodes("/sql-map/category");
						boolean hasValidCategory = false;
						for (int i = 0; i < list.size(); i++) {
							Element category = (Element) list.get(i);
							String noGen = category.attributeValue("noGen");
							String name = category.attributeValue("name");
							logger.log("category", name);
							logger.log("noGen",
									noGen);
							// A category generates when noGen is absent or exactly "false"; for
							// example noGen="true" or "False" skips it.
							if (noGen == null||"false".equals(noGen)) {
								hasValidCategory = true;
								logger.log("target category", name);
								MiltiJavaLauncher.runDaoGenerator(
										logger,
										name);
							}
						}
						if (!hasValidCategory) {
							logger.error(xmlFile.getAbsolutePath()+" doesn't have valid category.");							
							return;
						}
					} catch (Exception e) {
						logger.log(e);
					}
				}
			}
			return;
		} finally {
			logger.log(logger.getName() + " end");
			logger.checkErrorStream();
		}
	}

	public void run(IAction action) {
		// asyncExec defers execute until the current UI event has been handled, and then runs it
		// on the same UI thread.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				DaoGeneratorAction.this.execute();
			}
		});
	}

	/**
	 * Left empty because execute reads the selection itself from the page.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
