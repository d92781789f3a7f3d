/*
 * Stand-in for the Eclipse workbench, the host's part and no more: a shell, a selection of workspace files, and
 * the popup action that plugin.xml registers under the id given on the command line:
 *   Workbench <action id> <workspace path>...
 */
package org.eclipse.ui;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.internal.resources.File;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Workbench implements IWorkbenchPart, IWorkbenchPartSite, IWorkbenchPage
{
	private final Shell shell;
	private final TreeSelection selection;

	/** @param paths workspace paths of the selected files, such as /milti-lib/config/sample-sql.xml */
	public Workbench(Shell shell, String... paths)
	{
		this.shell = shell;
		TreePath[] treePaths = new TreePath[paths.length];
		for (int i = 0; i < paths.length; i++)
		{
			treePaths[i] = new TreePath(new Object[] { new File(new Path(paths[i])) });
		}
		selection = new TreeSelection(treePaths);
	}

	/** Makes the popup action that plugin.xml registers under this id, and runs it on this part as Eclipse does. */
	public void runAction(String id) throws Exception
	{
		Element element = (Element) new SAXReader().read(Workbench.class.getResource("/plugin.xml")).selectSingleNode("//action[@id='" + id + "']");
		IObjectActionDelegate delegate = (IObjectActionDelegate) Class.forName(element.attributeValue("class")).getDeclaredConstructor().newInstance();
		Action action = new Action(element.attributeValue("label"))
		{
		};
		delegate.selectionChanged(action, selection);
		delegate.setActivePart(action, this);
		delegate.run(action);
	}

	public IWorkbenchPartSite getSite()
	{
		return this;
	}

	public IWorkbenchPage getPage()
	{
		return this;
	}

	public Shell getShell()
	{
		return shell;
	}

	public ISelection getSelection()
	{
		return selection;
	}

	public static void main(String[] args) throws Exception
	{
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Workbench: " + args[0]);
		shell.open();
		new Workbench(shell, java.util.Arrays.copyOfRange(args, 1, args.length)).runAction(args[0]);
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		display.dispose();
	}
}
