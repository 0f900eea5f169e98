package oracle.duf;

import java.io.File;

public class DufFileCopyMgr {


  private static String m_appId = "ASG_DIA";
  private static boolean m_bForceRemote = false;

  /**
   * Copies to the same path on the destination host.
   */
  public static void copyFile(String srcHost, String destHost, String srcFilespec) throws DufException
  {
      String[] srcFiles  = new String[1];
      String[] destFiles = new String[1];

      srcFiles[0]  = srcFilespec;
      destFiles[0] = srcFilespec;

      copyFiles(srcHost, destHost, 2, srcFiles, destFiles);
  }

  public static void copyFile(String srcHost, String destHost, String srcFilespec, String destFilespec) throws DufException
  {
      String[] srcFiles = new String[1];
      String[] destFiles = new String[1];

      srcFiles[0] = srcFilespec;
      destFiles[0] = destFilespec;
      
      copyFiles(srcHost, destHost, 2, srcFiles, destFiles);
  }

  /**
   * Builds each destination path from destDirectory plus the source file name; destDirectory must
   * be non-empty.
   */
  public static void copyFiles(String srcHost, 
                               String destHost, 
							   String destDirectory,
							   int fileType, 
							   String[] sourceFileList ) throws DufException 
  {
	  // get the network client needed to do the copy
	  DufNetClient netClient = getNetClient(srcHost, destHost, destDirectory); 

	  // The client is disconnected whether or not the copy throws.
	  try {
	  	copyFiles(netClient, srcHost, destHost, destDirectory, fileType, sourceFileList);
	  }
	  finally {
		// release the net client
		netClient.disconnect();
		netClient = null;
	  }
  } 



  /**
   * destFileList needs at least one entry, since the server port comes from its first element
   * only.
   */
  public static void copyFiles(String srcHost, 
                               String destHost, 
							   int    fileType, 
							   String[] srcFileList, 
							   String[] destFileList) throws DufException 
  {
	  // get the network client needed to do the copy
	  DufNetClient netClient = getNetClient(srcHost, destHost, destFileList[0]); // just looking at the first destination file for now

	  try {
	  	copyFiles(netClient, srcHost, destHost, fileType, srcFileList, destFileList);
	  }
	  finally {
		// release the net client
		netClient.disconnect();
		netClient = null;
	  }
  }



  // build the destination files from the directory, then do the copy
  public static void copyFiles(DufNetClient netClient, 
							   String srcHost, 
                               String destHost,
                               String destDirectory,
                               int    fileType, 
							   String[] srcFileList) throws DufException 
  {
	  int numFiles = srcFileList.length;
	  String[] destFileList = new String[numFiles];		// make a new list for the destination files depending on the destination directory passed in
	  
	  // loop over all the files and find their file names
	  for (int i=0; i < numFiles; i++) {
		  
		  String srcFile = srcFileList[i];
		  // A null source entry is skipped and leaves a null destination at the same index. The
		  // final copyFiles skips it too, so both lists stay aligned.
		  if (srcFile == null)
		      continue;
 
		  // find where the directory ends and the file name starts 
		  int len = srcFile.length();
		  int origLen = len;
		  String srcDir = null;
		  String fileName = null;
		  boolean bDirFound = false;
		  // Scans back for the last '/' or platform separator. For example, "/a/b/c.txt" stops at
		  // len 5, giving fileName "c.txt". A path with no separator, or an empty path, throws
		  // 3007.
		  while (len > 0) {
		    len--;
			srcDir = srcFile.substring(0,len);

		    if (len > 0 && (srcFile.charAt(len-1) == File.separatorChar || srcFile.charAt(len-1) == '/')) {
				fileName = srcFile.substring(len,origLen);
				bDirFound = true;
				break;
		    }
		  }

		  if (bDirFound == false)
			throw new DufException(3007);

		  // build the destination file based on the file name and the directory passed in
		  String destFile = null;
		  int destLen = destDirectory.length();
		  // Only the platform separator counts as a trailing one here. For example, "c:\dest\"
		  // plus "c.txt" gives "c:\dest\c.txt", but on Windows "c:/dest/" gets a second separator
		  // appended.
		  if (destDirectory.charAt(destLen-1) == File.separatorChar) {
			  destFile = new StringBuffer()
							.append(destDirectory)
							.append(fileName)
							.toString();
		  }
		  else {
			  destFile = new StringBuffer()
							.append(destDirectory)
							.append(File.separator)
							.append(fileName)
							.toString();
		  }

		  // store this in the list
		  destFileList[i] = destFile;
	  }

	  // call the main copy files function that requires both a src and destination file
	  copyFiles(netClient, 
			   srcHost, 
			   destHost, 
			   fileType, 
			   srcFileList, 
			   destFileList);

  }

  // do the actual file copy
  public static void copyFiles(DufNetClient netClient, 
							   String srcHost, 
                               String destHost,
                               int    fileType, 
							   String[] srcFileList, 
							   String[] destFileList) throws DufException 
  {
	  // Hosts are resolved first so the same-host test and the port lookups both see resolved
	  // names.
	  srcHost  = DufNode.resolveHost(srcHost);
	  destHost = DufNode.resolveHost(destHost);

	  int destPort = 0;
	  int srcPort = 0;

	  // get the information about all the files to copy
	  DufFileCopyInfo.FileList fileList = new DufFileCopyInfo.FileList();
	  // destFileList is indexed in step with srcFileList, so it must be at least as long.
	  for (int i=0; i < srcFileList.length; i++) {
		  String srcFile = srcFileList[i];
		  String destFile = destFileList[i];
		  if (srcFile == null)
			  continue;

		  fileList.add(destFile,
				       srcFile,
					   1, 
					   fileType);

		  // need to find the port for where we want to copy one of the files
		  if (i == 0) {
		      destPort = DufServerInfo.Mgr.getPortGivenFilePath(destHost, destFile);
		      srcPort = DufServerInfo.Mgr.getPortGivenFilePath(srcHost, srcFile);
          }
	  }

	  // now send the request to the destination server to do the file copy
	  DufWorkItem workItem = new DufWorkItem();
	  DufWorkItem.Request request = workItem.getRequest();

      // The same host gets a local-copy request and different hosts a remote one. Either way it
      // goes to the server netClient is connected to.
      if (DufNode.areHostsTheSame(srcHost, destHost)) {
	  	request.setReqId(DufXmlTag.eFileCopyLocal);
	  }
	  else {
		request.setReqId(DufXmlTag.eFileCopyRemote);
	  }
	  
      request.addQual(DufXmlTag.eUseCoord);
	  request.addParam(DufXmlTag.eDestHost, destHost);
	  request.addParam(DufXmlTag.eDestPort, destPort);
	  request.addParam(DufXmlTag.eSrcHost,  srcHost);
	  request.addParam(DufXmlTag.eSrcPort,  srcPort);
	  request.addParam(DufXmlTag.eAppId,    m_appId);
	  request.addBody(fileList);

      // ask the coordinator to copy the files
      String traceMsg = new StringBuffer()
                        .append("DufFileCopyMgr: Sending copy request to host ")
                        .append(netClient.getServerName()).toString();
      DufTrace.Copy.log(0, traceMsg);
      DufTrace.Copy.log(0, new StringBuffer().append("source host = ").append(srcHost).toString());
      DufTrace.Copy.log(0, new StringBuffer().append("dest host = ").append(destHost).toString());

	  // All files travel in this single request.
	  netClient.netCallServer(workItem);
  }


  /**
   * Opens a connection to destHost on the port serving destPath; the caller must disconnect it.
   */
  private static DufNetClient getNetClient(String srcHost, 
                                           String destHost,
						   					String destPath) throws DufException 
  {
	    // look up the destination port for the given path
		int  port = DufServerInfo.Mgr.getPortGivenFilePath(destHost, destPath);
		DufNetClient netClient = null;

	    // create the network client we'll be using to do the copying
		netClient = new DufNetClient(destHost, port);
		netClient.connect();

		return netClient;
  }

}
