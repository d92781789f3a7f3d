/*
 * Maps a workspace file to a remote FTP path based on where it lives, saves the current remote
 * copy to a local timestamped folder, and uploads the local file. The constructor picks the type
 * and remote path. WebContent files go under WEB_APP_DIR inside webapp.war, milti-lib files go
 * under APPLICATION_ROOT, and .class files of projects whose name ends in "Mgr" go under
 * WEB_APP_DIR with "/bin" dropped. Any other file throws. Sizes and the backup path are filled in
 * only as side effects of backup and send.
 */
package brivotra;

import com.enterprisedt.net.ftp.FTPClient;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.runtime.IPath;

/** Target class to be uploaded */
public class TargetFile
{
	private static enum Type{ WEBAPP, MILTI_LIB, EJB };
	private File selectedFile;
	private String localFilePath;
	private String localFullPath;
	private String backupFilePath;
	private String remoteFilePath;
	/**
	 * Both sizes stay 0 until the matching operation runs: localFileSize is set by send and
	 * remoteFileSize by backup.
	 */
	private int localFileSize; 
	private int remoteFileSize;

	private Type type;

	private static final String APPLICATION_ROOT = "/usr7/ec/milti/src/";
	private static final String WEB_APP_DIR = APPLICATION_ROOT + "imfs";

	public TargetFile(File selectedFile) throws Exception
	{
		this.selectedFile = selectedFile;
		localFilePath = this.selectedFile.getName();
		IPath fullPath = this.selectedFile.getFullPath();
		localFullPath = fullPath.toString();

		// The checks are ordered: a WebContent prefix wins, then milti-lib, and only otherwise is
		// the project name tested.
		if ( fullPath.toString().startsWith("/webapp/WebContent/") )
		{
			// Example: "/webapp/WebContent/js/a.js" becomes
			// "/usr7/ec/milti/src/imfs/webapp.war/js/a.js".
			remoteFilePath = WEB_APP_DIR + fullPath.toString().replaceAll("/webapp/WebContent", "/webapp.war");
			type = Type.WEBAPP;
		}
		else if (fullPath.toString().startsWith("/milti-lib"))
		{
			// The full workspace path, including its leading slash and the project name, is
			// appended to APPLICATION_ROOT.
			remoteFilePath = APPLICATION_ROOT + fullPath.toString() ;
			type = Type.MILTI_LIB;
		}
		else if  (selectedFile.getProject().getName().endsWith("Mgr") )
		{
			if (!selectedFile.getName().endsWith(".class"))
			{
				throw new Exception(selectedFile.getFullPath().toString() + " is not valid type.");
			}
			// Example: project "OrderMgr" and "/OrderMgr/bin/com/A.class" give
			// "/usr7/ec/milti/src/imfs/OrderMgr/com/A.class". The project name is used as a
			// regular expression by replaceAll.
			remoteFilePath = WEB_APP_DIR + fullPath.toString().replaceAll("/" + selectedFile.getProject().getName() + "/bin", "/" + selectedFile.getProject().getName());
			type = Type.EJB;
		}
		else
		{
			throw new Exception(selectedFile.getFullPath().toString() + " is not valid type.");
		}

	}

	/** get target file name */
	public String getLocalFilePath()
	{
		return localFilePath;
	}

	public String getLocalFullPath()
	{
		return localFullPath;
	}
	
	public Type getType()
	{
		return type;
	}

	/** get backup target file */

	public String getBackupFilePath()
	{
		return backupFilePath;
	}

	/** get remote target file */

	public String getRemoteFilePath()
	{
		return remoteFilePath;
	}

	/** backup the target file */
	public void backup(FTPClient ftp, StreamConsoleLogger logger) throws Exception
	{
		FileOutputStream out = null;
		try
		{
			// make output file
			SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd");
			String date = dateFormat.format(new Date());
			SimpleDateFormat timeFormat = new SimpleDateFormat( "HH-mm-ss");
			String time = timeFormat.format(new Date());
			// The directory name is the base path plus the day, the file's workspace path and "_"
			// plus the time to the second. Each backup therefore gets its own directory, and the
			// file is saved inside it under its own name.
			java.io.File backupDir = new java.io.File("D:\\interpark\\shopping\\backup" + java.io.File.separator +date +  java.io.File.separator + selectedFile.getFullPath().toString() + "_" + time );
			backupDir.mkdirs();
			java.io.File backupFile = new  java.io.File(backupDir, selectedFile.getName());
			backupFilePath = backupFile.getAbsolutePath();
			// FileOutputStream
			out = new FileOutputStream(backupFile); 
			// FTP get copy
			ftp.get(out, remoteFilePath);
			// The remote file is fetched a second time into memory only to measure its length in
			// bytes.
			remoteFileSize = ftp.get(remoteFilePath).length;
			logger.log("The old file size " + remoteFileSize + "bytes.");
		}
		finally
		{
			if ( out != null )
			{
				try
				{
					out.close();
				}
				catch (Exception e2)
				{
				}
			}
		}
	}

	/**
	 * @return the localFileSize
	 */
	public int getLocalFileSize()
	{
		return localFileSize;
	}
	
	/**
	 * @return the remoteFileSize
	 */
	public int getRemoteFileSize()
	{
		return remoteFileSize;
	}
	

	/** send the target file */
	public void send(FTPClient ftp, StreamConsoleLogger logger) throws Exception
	{
		FileInputStream reader = null;
		
		try
		{
			// calculate remote directories
			String[] directories = remoteFilePath.split("/");
			// Remote directories are entered from the root one segment at a time and created where
			// missing.
			String currentPath = "/";

			// move root
			ftp.chdir(currentPath);
			
			// make sub directories
			if (directories != null && directories.length >1)
			{
				// The last segment is the file name and is skipped. The leading "/" yields an
				// empty first segment, which leaves currentPath at "/". For "/usr7/ec/a.txt" the
				// loop visits "/", "/usr7" and "/usr7/ec".
				for (int i = 0; i < directories.length - 1; i++)
				{
					if ( !currentPath.endsWith("/"))
					{
						currentPath += "/";
					}
					currentPath += directories[i];
					// Any chdir failure is taken to mean the directory is missing. mkdir then
					// creates it relative to the parent entered on the previous step, and the loop
					// enters it.
					try
					{
						// cd directory
						ftp.chdir(currentPath);
					}
					catch (Exception e)
					{
						// if the directory doesn't exist.
						ftp.mkdir(directories[i]);
						logger.log("make " + currentPath +".");
						ftp.chdir(currentPath);
					}
				}
			}
			
			
			if (directories == null)
			{
				throw new Exception(remoteFilePath + " is not valid directory.");
			}

			java.io.File targetFile = selectedFile.getRawLocation().toFile();
			// The buffer holds the whole local file, with its long length cast to int, and that
			// length is logged as the new size.
			byte[] data = new byte[(int) targetFile.length()];
			localFileSize = data.length;
			logger.log("The new file size " + localFileSize + "bytes.");
			reader = new FileInputStream(targetFile);
			reader.read(data);
			// send target data
			ftp.put(data, remoteFilePath);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception e2)
				{
				}
			}
		}
	}
}
