/*
 * Uploads files chosen in a workbench tree to an FTP server and reports the result. run queues
 * execute on the UI thread, and execute reads the page selection and opens one FTP session. For
 * each workspace file segment, execute builds a TargetFile, asks it to back up the remote copy,
 * then sends the local file over the shared client. Uploaded files are collected, summarized in
 * the console log with local and remote sizes, and listed in an information dialog. The finally
 * block quits the session on every way out.
 */
package brivotra.popup.actions;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPControlSocket;

import java.util.Vector;

import brivotra.StreamConsoleLogger;
import brivotra.TargetFile;

import org.eclipse.core.internal.resources.File;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

public class FTPUploaderAction implements IObjectActionDelegate {

	/**
	 * Parent shell for the result dialog, captured with the part in setActivePart.
	 */
	private Shell shell;
	private IWorkbenchPart targetPart;
	private StreamConsoleLogger logger;

	public FTPUploaderAction() {
	}
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.shell = targetPart.getSite().getShell();
		this.targetPart = targetPart;
	}
	
	public void run(IAction action) {
		// asyncExec defers execute until the current UI event has been handled, and then runs it
		// on the UI thread.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				FTPUploaderAction.this.execute();
			}
		});
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void execute() {
		// Declared outside the try so the finally block can quit the session after an early return
		// or an exception.
		FTPClient ftp = null;
		try {
			logger = new StreamConsoleLogger("SP Test Server FTP Uploader");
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
				logger.error("There are no selected files.",
						"selection", "null");
				return;
			}
			if (!(selection instanceof TreeSelection)) {
				logger.error("There are no selected files.",
						"selection", selection.getClass().getName());
				return;
			}
			final TreeSelection treeSelection = (TreeSelection) selection;
			final TreePath[] treePath = treeSelection.getPaths();
			if (treePath == null) {
				logger.error("Tree Path is null.");
				return;
			}
			if (treePath.length < 1) {
				logger.error("There are no tree path.",
						"treePath.lenght", treePath.length);
				return;
			}
			
			// The ftp.host and ftp.port system properties can override the host and port;
			// otherwise the built-in host and the standard FTP control port are used.
			String host = System.getProperty("ftp.host", "203.0.113.10");
			ftp = new FTPClient(host, Integer.getInteger("ftp.port", FTPControlSocket.CONTROL_PORT));
			// Login happens before any segment is examined, so a selection with no file segments
			// still opens and then closes a session.
			ftp.login("FTP_USER_PLACEHOLDER",
					"FTP_PASSWORD_PLACEHOLDER");
			logger.log("log in " + host + ".");
			Vector<TargetFile> successFiles = new Vector<TargetFile>();
			for (TreePath currentTreePath : treePath) {
				int segmentCount = currentTreePath.getSegmentCount();
				if (segmentCount < 1) {
					logger.error("There are no segment.", "segementCount", segmentCount);
					return;
				}

				for (int j = 0; j < segmentCount; j++) {
					Object segment = currentTreePath.getSegment(j);
					// Project and folder segments are skipped; only file segments are uploaded.
					if (segment == null || !(segment instanceof File)) {
						continue;
					}
					File file = (File) segment;
					
					logger.log("fullPath", file.getFullPath().toString());
					TargetFile targetFile = null;
					try {
						targetFile = new TargetFile(file);
					} catch (Exception e) {
						logger.log(e);
						// break leaves only this path's segment loop; the next selected path is
						// still processed.
						break;
					}
					logger.log("type", targetFile.getType());

					// Backup runs before send, so the server copy is saved first; a backup failure
					// is ignored and the upload goes ahead.
					try {
						targetFile.backup(ftp,logger);
						logger.log("backupfilePath", targetFile.getBackupFilePath());
					} catch (Exception e) {
						// a failed backup does not stop the upload
					}

					logger.log("serverFilePath", targetFile.getRemoteFilePath());
					try {
						targetFile.send(ftp,logger);
					} catch (Exception e) {
						logger.log(e);
						// A failed send keeps the file out of successFiles and stops this path's
						// loop, as above.
						break;
					}
					successFiles.add(targetFile);
				}
			}
			
			StringBuffer message = new StringBuffer();
			StringBuffer dialogMessage = new StringBuffer();
			
			// The total counts selected tree paths, while the success count counts uploaded file
			// segments.
			message.append("The total selected count is "+treePath.length+".\n");
			message.append("The success file count is "+successFiles.size()+".\n");
			dialogMessage.append(message.toString());
			for(TargetFile currentTargetFile:successFiles){
				message.append(currentTargetFile.getLocalFullPath()+"["+currentTargetFile.getLocalFileSize()+"bytes]\n");
				message.append("\t->"+currentTargetFile.getRemoteFilePath()+"["+currentTargetFile.getRemoteFileSize()+"bytes]\n");
				// The dialog shows only local paths; sizes and remote paths appear only in the
				// console log.
				dialogMessage.append("\t"+currentTargetFile.getLocalFilePath()+"\n");
			}
			logger.log(message.toString());
			MessageDialog.openInformation(shell,"upload result",dialogMessage.toString());
			return;
		} catch (Exception e) {
			logger.log(e);
		}finally {
			if(ftp!= null){
				try {
					// Errors on quit are swallowed so that the closing log line is still written.
					ftp.quit();
				} catch (Exception e) {
				}
			}
			logger.log(logger.getName() + " end.");
		}
	}
}
