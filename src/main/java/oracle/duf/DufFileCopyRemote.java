package oracle.duf;

import java.io.File;

public class DufFileCopyRemote {
  
  private int    m_id                  = 0;


  public DufFileCopyRemote(int id) 
  {
      m_id = id;
  }


  // get a list of files and put 'em on our local machine
  public static void getFiles(String srcHost, int  srcPort, DufFileCopyInfo.FileList fileList) throws DufException 
  {
	  // first connect back to the original source server so that we can get the files
	  DufNetClient netClient = new DufNetClient(srcHost, srcPort);
	  // Connects back to the source server; the finally block below disconnects even when a copy
	  // fails.
	  netClient.connect();

	  try {
	  	  getFilesOverNetwork(netClient, fileList);
	  }
	  finally {
		  // release the net client
		  netClient.disconnect();
	  }
  }


  // get a list of files (over the network)
  public static void getFilesOverNetwork(DufNetClient netClient, DufFileCopyInfo.FileList fileList) throws DufException 
  {
	  // loop over all the files
      while (true) {

		  // find the next available file to copy
		  DufFileCopyInfo fileInfo = DufFileCopyInfo.GetNextFileToCopy(fileList);
		  // The loop ends only when GetNextFileToCopy returns null; entries with flag 1 are passed
		  // over.
		  if (fileInfo == null) {
			  // go away--- we're done with all the work
			  break;
		  }
		  
		  if (fileInfo.m_flags == 1) {
			  continue;
		  }

		  // go get the file
		  try {

			  // build the request
			  DufWorkItem workItem = new DufWorkItem();
			  DufWorkItem.Request request = workItem.getRequest();
			  request.setReqId(DufXmlTag.eGetFile);

              request.addParam(DufXmlTag.eAppId, "ASG_DUF");
			  
			  // add the file info to the request
			  request.addBody(fileInfo);
              
			  // get the file
              netClient.getFile(workItem, fileInfo.m_destFileSpec, fileInfo.m_fileType);
		      // Cancellation is checked after each file completes.
		      DufJob.throwIfJobCancelled();
		  	
		  }
		  catch (DufException e) {
			  // For error 3604 the server's last error is fetched before the message is wrapped.
			  // The first failure stops the remaining files.
			  if (e.getId() == 3604) {
				getLastErrorFromServer(netClient);
			  }

			  throw e.pushMessage(3609,
										 	  netClient.getServerName() + ":" + fileInfo.m_srcFileSpec,
											  DufNode.getLocalHost()  + ":" + fileInfo.m_destFileSpec);
		  }
		  
      }
  } 

  
  // send a single file back to the caller
  public static void sendFile(DufWorkItem workItem) throws DufException 
  {

      DufFileCopyInfo fileInfo = new DufFileCopyInfo();
      workItem.getRequest().getBody(fileInfo);

	  // make sure the path is absolute and the file exists and is readable
      File file = new File(fileInfo.m_srcFileSpec);
      // These checks run before setResponseSent below, so their errors still reach the client as a
      // normal reply rather than inside the file stream.
      if (!file.isAbsolute()) {
		  throw new DufException(3108,fileInfo.m_srcFileSpec);
      }

      if (!file.exists()) {
	  	// file cannot be found
		throw new DufException(3105,fileInfo.m_srcFileSpec);
      }

      if (!file.canRead()) {
	  	// cannot read file
		throw new DufException(3106,fileInfo.m_srcFileSpec);
      }

      // by now, we've done enough error checking---
      // notify the client that they can start reading from the socket
      workItem.getResponse().setResponseSent();

      DufNetIo netIo = DufSession.getNetServer();

	  // go ahead and send the file back to the caller
      try {
		netIo.sendFile(fileInfo.m_srcFileSpec, fileInfo.m_fileType);
      }
      catch (DufException e) {
		// Once sending has begun the client is reading raw file data. So the error is stored as
		// the session's last error and the connection is dropped; the client can fetch it with
		// eGetLastError.
		DufTrace.Local.log(0, "DufNetServer.sendFile - Exception");
      	e.getMsgStack().setLastError();
		throw new DufException.Disconnect();
      }
      catch (Exception e) {
		DufTrace.Local.log(0, "DufNetServer.sendFile - Exception");
		DufException dex = new DufException(e);
      	dex.getMsgStack().setLastError();
		throw new DufException.Disconnect();
      }
  } 


  // get the last error from the server.
  private static void getLastErrorFromServer(DufNetClient oldNetClient) throws DufException
  {
	  // retrieve last error from the server so that the custom data is available
	  String oldHost = oldNetClient.getServerName();
      // A new connection is opened, and the old session id is sent as the key so the server
      // returns that session's error.
      String oldSessionId = oldNetClient.getServerSessionId();
	  DufNetClient netClient = new DufNetClient(oldHost, oldNetClient.getPort());
	  netClient.connect(); 

	  // send the request
	  DufWorkItem workItem = new DufWorkItem();
	  DufWorkItem.Request request = workItem.getRequest();
	  request.setReqId(DufXmlTag.eGetLastError);
      request.addParam(DufXmlTag.eAppId, "ASG_DUF"); // add my appId
      request.addParam(DufXmlTag.eKey, oldSessionId); // add original key of my session

	  netClient.netCallServer(workItem);

  }

}
