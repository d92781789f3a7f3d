package brivotra;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs the tests on the UI thread of a real display: what the consoles print is kept, and every message dialog is
 * closed as soon as it opens, its title and text kept.
 */
public abstract class WorkbenchTestSupport
{
	/**
	 * Shared by all tests and never cleared, so each test reads only what follows its mark.
	 */
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/** the dialogs closed so far, each as "title: message" */
	protected static final List<String> dialogs = new ArrayList<String>();
	protected static final Display display = Display.getDefault();
	protected static final Shell shell = new Shell(display);

	static
	{
		PrintStream out = System.out;
		// Every byte goes both to the real output and to the buffer; synchronized because the
		// process readers print from their own threads.
		System.setOut(new PrintStream(new OutputStream()
		{
			@Override
			public synchronized void write(int b)
			{
				out.write(b);
				console.write(b);
			}
		}, true));
		closeDialogs();
	}

	private static void closeDialogs()
	{
		for (Shell dialog : display.getShells())
		{
			if (dialog.getData() instanceof MessageDialog)
			{
				dialogs.add(dialog.getText() + ": " + labels(dialog));
				((MessageDialog) dialog.getData()).close();
			}
		}
		// Runs again every 100 ms, but only while something dispatches events, as waitForConsole
		// does.
		display.timerExec(100, WorkbenchTestSupport::closeDialogs);
	}

	private static String labels(Control control)
	{
		String text = control instanceof Label ? ((Label) control).getText() : "";
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				text += labels(child);
			}
		}
		return text;
	}

	protected static int consoleMark()
	{
		return console.size();
	}

	/** Runs the event loop until what the consoles printed since the mark is done, and returns it. */
	protected static String waitForConsole(int mark, Predicate<String> done) throws InterruptedException
	{
		// After 60 s the loop stops, and the assert below fails with all the text printed since
		// the mark.
		long end = System.currentTimeMillis() + 60000;
		String text = "";
		while (!done.test(text = console.toString().substring(mark)) && System.currentTimeMillis() < end)
		{
			if (!display.readAndDispatch())
			{
				Thread.sleep(20);
			}
		}
		assertTrue(text, done.test(text));
		return text;
	}
}
