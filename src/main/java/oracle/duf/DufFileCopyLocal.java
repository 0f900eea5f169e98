package oracle.duf;

/**
This class copies a file from one local directory to another.
@see DufFileCopyInfo
**/

public class DufFileCopyLocal {
  
  /**
   * Written by the copy thread and read by the caller, so every access goes through exceptionLock.
   */
  private DufException m_exception = null;
  private Object exceptionLock = new Object();

  private DufFileCopyInfo.FileMap  m_fileMap = new DufFileCopyInfo.FileMap();

  public DufFileCopyLocal() 
  {
  }

  public void processWorkItem(DufWorkItem workItem) throws DufException
  {
    DufWorkItem.Request request = workItem.getRequest();

    String srcHost  = request.getParam(DufXmlTag.eSrcHost);
    String destHost = request.getParam(DufXmlTag.eDestHost);

    // get the list of files to copy
    DufFileCopyInfo.FileList fileList = new DufFileCopyInfo.FileList();
    request.getBody(fileList);

    // load file map for quick lookups based on spec
    DufFileCopyInfo.loadMap(fileList, m_fileMap);

    DufFileCopyInfo.checkFiles(srcHost, destHost, fileList, true); // true= check source files

    DufFileCopyInfo.checkFiles(srcHost, destHost, fileList, false); // false = check destination files

    // store the status in a clipboard so that we can share info with the caller
    DufClipboard.put("CopyFileKey", fileList);

    // create the thread and let it copy
    Thread copyThread = null;

    // The thread shares fileList with this method, which keeps putting it on the clipboard while
    // the copy runs.
    copyThread = DufThreadContext.createThread(new CopyThread(this, fileList, m_fileMap));
    copyThread.start();
	
    // Interrupts are ignored, so this method returns only after the copy thread has ended.
    while (copyThread.isAlive()) 
    {
      try {
		  Thread.sleep(500);
	  DufClipboard.put("CopyFileKey", fileList);	// keep clipboard up to date so others can tell what we're doing

      } catch (InterruptedException e) {
          //nothing to do
      }
    }
  

  }


  // a single file copy thread
  public class CopyThread extends DufThreadContext.BackgroundThread {

    private DufFileCopyLocal   m_copyLocal = null; 
    private DufFileCopyInfo.FileList  m_fileList = null; 
    private DufFileCopyInfo.FileMap   m_fileMap = new DufFileCopyInfo.FileMap();



    public CopyThread(DufFileCopyLocal copyLocal, 
                      DufFileCopyInfo.FileList fileList, 
                      DufFileCopyInfo.FileMap fileMap)
    {
      m_copyLocal = copyLocal;
      m_fileList  = fileList;
      m_fileMap   = fileMap;
    }


    public void runThread() 
    {
		try {
		int num = m_fileList.size();
		for (int i=0; i < num; i++) {

			// Cancellation is checked between files, so a file already being copied is finished
			// first.
			DufJob.throwIfJobCancelled();

			// get the next file and copy it unless its flags say to skip it
			DufFileCopyInfo fileInfo = (DufFileCopyInfo)m_fileList.get(i);
			if (fileInfo.m_flags == 1) {
				continue;
			}
			else {
		        copyLocal(fileInfo);
			}
		
		}
		}
		catch (DufException.FileCopyAbort e) {
		}
		catch (DufException e) {
			// Only the latest error is kept, since setException overwrites any earlier one.
			m_copyLocal.setException(e);
		}
		catch (Exception e) {
			DufException d = new DufException(e);
			m_copyLocal.setException(d);
		}
		catch (Error e) {
			// The Error itself is not attached to the new exception.
			DufException d = new DufException();
			m_copyLocal.setException(d);
		}
    } 
  }

  // use the DufFile class to actually copy the file
	void copyLocal(DufFileCopyInfo fileInfo) throws DufException 
  {
	    // create a file to do our dirty work
		DufFile file = new DufFile();
		
		// make sure that destination directory exists
		file.makeDirectory(fileInfo.m_destFileSpec);

		// actually copy the file to the destination
		file.copyFile(fileInfo);

		// clean up
		file.close();
  }

  // copy threads tell us via this method what is up
  public void setException(DufException e)
  {
    synchronized (exceptionLock) {
        m_exception = e;
    }
  }

  public void checkStatus() throws DufException
  {
    // The stored exception is never cleared, so every later call throws the same instance.
    synchronized (exceptionLock) {
        if (m_exception != null) {
          throw m_exception;
        }
    }


  }

}
