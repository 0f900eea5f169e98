/*
 * Watches a list of files and copies each one that changes to a destination host. init must run
 * before startMonitor: it records the host and builds a FileInfo per listed name, with its
 * baseline modification time taken at load. startMonitor then polls every entry, and
 * FileInfo.checkModified compares the current time with the stored one. Each changed file goes
 * through DufFileCopyMgr.copyFiles from the local host into a fixed directory, with file type 0.
 */
package oracle.duf;

import java.io.File;
import java.util.LinkedList;
import java.util.Vector;

/**
This class watches a list of files and copies each one that changes to a destination host.
@see DufFileCopyInfo
**/




public class DufFileMonitor  {

private FileMonitorList  m_fileList = new FileMonitorList();	// list of files we are supposed to keep an eye on
private DufFileCopyInfo.FileMap  m_fileMap = new DufFileCopyInfo.FileMap();
private String m_destHost = "";


  public void init(String destHost, String inputFileList) throws DufException
  {
  	DufTrace.Flow.log(0, "DufFileMonitor::init() Begin");
	m_destHost = destHost;
	LinkedList fileNameList = new LinkedList();
  
	// Fills fileNameList with the input file's contents; FileMonitorList.init casts each element
	// to a String filespec.
	DufFile.ReadFileContent(inputFileList, fileNameList);
	m_fileList.init(fileNameList);
  }

  public void startMonitor() throws DufException
  {
  	DufTrace.Flow.log(0, "DufFileMonitor::startMonitor() Begin");
  	Vector files = m_fileList.getVector();

	boolean done = false; // never set; runs until the job is cancelled
	while (!done) {
		DufJob.throwIfJobCancelled();

		int num = files.size();
		DufConsole.displayMsg("starting to check files");

		for (int i=0; i < num; i++) {
			
			FileInfo fileInfo = (FileInfo)files.get(i);
			// checkModified also stores the new time, so each change is reported once; any
			// difference counts, e.g. stored 1000 and now 900 is a change.
			boolean modified = fileInfo.checkModified();

			if (modified) {
				String msg = new StringBuffer()
					.append("File ")
					.append(fileInfo.m_filespec).toString();

				msg = new StringBuffer()
					.append(msg)
					.append(" was modified").toString();

				DufTrace.Copy.log(0, msg);
				DufConsole.displayMsg(msg);



				// copy the file
				DufFileCopyMgr fileCopier = new DufFileCopyMgr();
				String[] srcFileList  = new String[1];
				srcFileList[0] = new String(fileInfo.m_filespec);
				String destDir = "c:\\iasdemo\\destination\\";
				// The destination name is destDir plus the source's file name; a source with no
				// separator throws DufException 3007, which ends startMonitor.
				fileCopier.copyFiles(DufNode.getLocalHost(), m_destHost, destDir, 0, srcFileList );

				String msgCopy = new StringBuffer()
					.append("File ")
					.append(fileInfo.m_filespec).toString();

				msgCopy = new StringBuffer()
					.append(msgCopy)
					.append(" was copied ").toString();

				DufTrace.Copy.log(0, msgCopy);
				DufConsole.displayMsg(msgCopy);

			}
		}

		DufConsole.displayMsg("done checking files");
		DufUtil.sleep(5000); // check every 5 seconds
	}
  }

 public static class FileMonitorList {

	Vector    m_fileList = null;

	public Vector getVector() 
	{
		return  m_fileList;
	}

	public void init(LinkedList fileNameList) throws DufException
	{
		int num = fileNameList.size();
		m_fileList = new Vector(num);

		for (int i=0; i < num; i++) {
			String filespec = (String)fileNameList.get(i);

			FileInfo info = new FileInfo(filespec);
			
			m_fileList.add(info);
			// Taking the baseline at load means files unchanged since init are not copied on the
			// first pass.
			info.updateLastModified();
		}

	}


}

public static class FileInfo {

	String m_filespec = "";
	long m_lastModified = 0;	// in milliseconds


	FileInfo(String filespec)
	{
		m_filespec = filespec;
		
	}

	long getLastModified() 
	{
		File f = new File (m_filespec);
		// File.lastModified returns 0 for a missing file, so a deletion shows as a change, and a
		// file missing since load stays unchanged.
		long lastModified = f.lastModified();
		f = null;
	
		return lastModified;
	}


	void updateLastModified() {
		m_lastModified = getLastModified();
	}

	boolean checkModified() 
	{
		long lastModified = getLastModified();
		if (m_lastModified == lastModified) {
			// file's not modified
			return false;
		}
	
		// the file was modified--- return true
		m_lastModified = lastModified;
		return true;
	}


}


}
