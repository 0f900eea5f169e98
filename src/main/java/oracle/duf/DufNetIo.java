package oracle.duf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The class DufNetIo provides the methods for sending and receiving via
 * socket. The class provides network communication between the client and server.
 * All connections are initiated by the client.  Once a connection is established,
 * the connection can be used for communication from either client to server
 * or server to client (callback).  Note, it is possible to have multiple
 * clients concurrently connected to a single server.
 * <p>
 * Communication is done via HTTP.
 */
public class DufNetIo
{
  /**
   * Socket associated with request/response or callback.
   * <p>
   * Users should not access this directly except for the very rare case when the status
   * of a connection must be checked.
   */
  protected Socket m_socket;

  /**
   * BufferedOutputStream.
   */
  protected BufferedOutputStream m_output = null;

  /**
   * BufferedInputStream.
   */
  protected BufferedInputStream m_input;

  /**
   * Remote session ID. For the client, this is the server's session ID.  For the
   * server, this is the client's session ID.
   */
  protected String m_serverSessionId = "";

  // reading messages from socket
  private MsgReader m_msgReader = null;

  // protocol version of the remote side.
  private DufVersion m_dufVersion = new DufVersion();

  // We need a variable to store file spec on client side in case a file is being sent from
  // the remote side to the local computer (i.e. file is on the remote host).
  private String m_recvFileSpec = "";

  // We need a variable in case a file is being sent from
  // the remote side to the local computer (i.e. file is on the remote host).
  private int m_recvFileType = 0;

  /** Default block size for buffered IO. */
  private static int m_fileBlockSize = DufThreadContext.getLocalConfig().getCopyfileBuffersize();
    
  /**
   * Constructor
   *
   * @param sock
   *        java.net.Socket
   */
  public DufNetIo (Socket sock)
  {
    m_socket = sock;
  }

  /**
   * Basic constructor.
   */
  public DufNetIo ()
  {
    m_socket = null;  // just in case it has not been initialized
  }

  /**
   * Used only for trace text; the wire format does not depend on it.
   */
  private String CRLF = "\n"; // String-possiblyOk

  /**
   * Formats the local port number as a string.
   *
   * @return local port number as a string.
   */
  private String getLocalPortStr ()
  {
    return DufUtil.intToString(m_socket.getLocalPort());
  }

  /**
   * Formats the remote port number as a string.
   *
   * @return remote port number as a string.
   */
  private String getRemotePortStr ()
  {
    return DufUtil.intToString(m_socket.getPort());
  }

  /**
   * Format the local network address as a string.
   *
   * @return local network address as a string.
   */
  private String getLocalAddr ()
  {
    return m_socket.getLocalAddress().toString();
  }

  /**
   * Format the remote network address as a string.
   *
   * @return remote network address as a string.
   */
  private String getRemoteAddr ()
  {
    return m_socket.getInetAddress().toString();
  }

  /**
   * Format the local network address and port as a string.
   *
   * @return local network address and port as a string.
   */
  private String getLocalAddrPort ()
  {
    // Needs a live m_socket. After closeSocket sets it to null, this and the trace helpers throw
    // NullPointerException.
    return new StringBuffer().append(getLocalAddr()).append(":").append(getLocalPortStr()).toString(); // String-possiblyOk
  }

  /**
   * Format the remote network address and port as a string.
   *
   * @return remote network address and port as a string.
   */
  private String getRemoteAddrPort ()
  {
    return new StringBuffer().append(getRemoteAddr()).append(":").append(getRemotePortStr()).toString(); // String-possiblyOk
  }

  /**
   * Return information about the remote "dufserver" version.
   * @return Information about the remote "dufserver" version.
   */
  public DufVersion getRemoteDufVersion ()
  {
    return m_dufVersion;
  }

  /**
   * Store away the "dufserver" version number that we have received from the socket.
   * @param version The "dufserver" version number that we have received from the socket.
   */
  protected void setRemoteDufVersion (String version)
  {
    m_dufVersion.setVersion(version);
  }

  /**
   * Get a string to print to the tracefile. This is for trace messages received from the socket.
   *
   * @return string to print to the tracefile.
   */
  private String getTraceRcv ()
  {
    // trace header
    String str = new StringBuffer().append(".\n\nReceived Msg on ").append(getLocalAddrPort())
                            .append(" from ")
                            .append(getRemoteAddrPort())
                            .append(CRLF)
                            .toString();
    return str;
  }

  /**
   * Get a string to print to the tracefile. This is for request messages being sent to the socket.
   *
   * @return string to print to the tracefile.
   */
  private String getTraceSendRequest ()
  {
    String str = new StringBuffer().append("..\n\nSending Request Msg from ").append(getLocalAddrPort())
                            .append(" to ")
                            .append(getRemoteAddrPort())
                            .append(CRLF)
                            .toString();
    return str;
  }

  /**
   * Get a string to print to the tracefile. This is for response messages being sent to the socket.
   *
   * @return string to print to the tracefile.
   */
  private String getTraceSendResponse ()
  {
    String str = new StringBuffer().append("..\n\nSending Response Msg from ").append(getLocalAddrPort())
                            .append(" to ")
                            .append(getRemoteAddrPort())
                            .append(CRLF)
                            .toString();
    return str;
  }

  /**
   * Get a string to print to the tracefile. This is for server callback messages being sent to the socket.
   *
   * @return string to print to the tracefile.
   */
  private String getTraceSendCallback ()
  {
    String str = new StringBuffer().append("..\n\nSending Callback Msg to ").append(getLocalAddrPort())
                            .append(" to ")
                            .append(getRemoteAddrPort())
                            .append(CRLF)
                            .toString();
    return str;
  }

  /**
   * When a socket is associated with this instance, the streams must be created before the socket can be used.
   * @exception DufException
   *            If the create fails.
   */
  public void createStreams () throws
          DufException
  {
      // Yes, it must be in a try catch since this can throw an exception
    try
      {
        // Both streams wrap the current socket. Calling this after reset() rebinds them, and any
        // failure, including a null socket, becomes a DufException.
        m_input = new BufferedInputStream (m_socket.getInputStream());
        m_output = new BufferedOutputStream (m_socket.getOutputStream());
      }
    catch (Exception e)
    {
      throw new DufException(e);
    }
  }

  /**
   * Get the remote session id.
   *
   * @return String - The session ID of the remote client or server - whichever the case is.
   */
  public String getServerSessionId ()
  {
    return (m_serverSessionId);
  }

  /**
   * When the network connection is closed or lost,
   * clear the server session ID.
   */
  public void clearServerSessionId ()
  {
    m_serverSessionId = "";  // String-possiblyOk
  }

  /**
   * Reset this instance to the starting state.
   *
   * @see DufNetClient
   */
  public void reset ()
  {
    // The socket is neither closed nor released here. createStreams must be called again before
    // the next send or receive.
    clearServerSessionId();
    m_msgReader = null;
    m_output = null;
    m_input = null;
  }

  // We need to temporarily save the dest file spec in case a file is
  // being sent from the remote side to the local computer (i.e. file is on the remote host).

  /**
   * Used by the client to set the file spec that will be used as the target of a receiving file.
   * The file will be on the remote host being sent from the host to the client computer.
  *
   * @param destFileSpec
   * @param destFileType
   */
  protected synchronized void getFile (DufWorkItem workItem,
                                    String destFileSpec,
                                    int destFileType)
                             throws DufException
  {
    // waitForMsg hands these to the reader before every receive, so they must be set before
    // netCallServer. The finally clears the spec even when the call fails; the type is left as it
    // was.
    m_recvFileSpec = destFileSpec;
    m_recvFileType = destFileType;
    try 
    {
      netCallServer(workItem);
    }
    finally 
    {
      m_recvFileSpec = null;
    }
  }

  /**
   * Used by the client to send up to the server.
   *
   * @param fileSpec The fully qualified file spec of the file.
   * @param fileType not used.
   * @exception DufException
   *            when a problem occurs
   */
  public void sendFile (String fileSpec,
                              int fileType)
              throws DufException
  {
    //
    // create file object
    //
    DufFile srcFile =  new DufFile(fileSpec);
    DufHttpMessage httpMsg;
    httpMsg = new DufHttpMessage();
    // The header announces srcFile.length() as the content length, and the receiver reads exactly
    // that many bytes. The bytes streamed below must therefore match the file size at this moment.
    httpMsg.buildFileMsg(srcFile.length());
    // send the header
    try
    {
      byte[] header = httpMsg.getMsgBytes();
      m_output.write(header, 0, header.length);
      // The header is flushed on its own before the file is opened, so an open failure happens
      // after the peer has already seen the header.
      m_output.flush();
    }
    catch (IOException e)
    {
      throw new DufException(e).pushMessage(3603);
    }
    srcFile.openRead();
    byte[]  buffer = new byte[m_fileBlockSize];
    int nNumCharsRead = 0;
    //
    // Next read the file until it ends and throw an
    // exception if there is an I/O failure
    //
    try
    {
      // If we hit the end of file (EOF), we're through so break out of the loop
      while (-1 != (nNumCharsRead = srcFile.readNext(buffer, m_fileBlockSize)))
      {
        // write out the chars we just read to the socket
        m_output.write(buffer, 0, nNumCharsRead);
        // throws if the job has been cancelled
        DufJob.throwIfJobCancelled();
      }
      // Clean up
      m_output.flush();
    }
    catch ( IOException e)
    {
      throw new DufException(e).pushMessage(3603);
    }
    finally
    {
      buffer = null;
      srcFile.close();
    }
  }

  /**
   * Used by client to call (request) the server to do some work.
   *
   * @param workItem
   *        DufWorkItem
   *
   * @exception DufException
   */
  public void netCallServer (DufWorkItem workItem) throws DufException
  {
    boolean bResetOnFailure = false;
    DufWorkItem.Request request = workItem.getRequest();
    // Only a failed connect request unregisters the net client; failures of later requests leave
    // the registration in place.
    if (request.getReqId() == DufXmlTag.eConnect)
    {
      // we are in the process of making the connection to the server,
      // therefore we need to reset the net client in case of failure
      bResetOnFailure = true;
    }
    // when running as a client, register this connection as the thread's net client
    if (DufSession.isClient())
    {
      // When running as a client, this instance must be a DufNetClient, otherwise cast throws
      // ClassCastException. It is registered before the call so that the registration is visible
      // while the request is in progress.
      DufThreadContext.setNetClient(DufNetClient.class.cast(this));
    }
    try
    {
      this.netCall("Request", workItem); // String-possiblyOk
    }
    catch (DufException e)
    {
      // we don't want a second session to assume we've connected
      // to the server if we failed to connect.
      if (bResetOnFailure && DufSession.isClient())
      {
        DufThreadContext.setNetClient(null);
      }
      throw e;
    }
  }

  /**
   * Used by the server to make a 'callback' to client.
   *
   * @param workItem
   *        DufWorkItem
   *
   * @exception DufException
   */
  public void netCallback (DufWorkItem workItem) throws DufException
  {
    netCall("CallBack", workItem); // String-possiblyOk
  }

  /**
   * Handle communication between client and server initiated either from the client
   * as a "Request" call or from the server as a "CallBack" call.
   *
   * @param dufCmd
   *        String
   * @param workItem
   *        DufWorkItem
   *
   * @exception DufException
   */
  protected synchronized void netCall (String dufCmd, DufWorkItem workItem) throws
          DufException
  {
    DufWorkItem.Request request = workItem.getRequest();
    //
    // add the session ID to this request
    //
    request.addParam (DufXmlTag.eSessionId, m_serverSessionId);
    // add the parent worker ID to this request
    int workerId = request.getParamInt(DufXmlTag.eWorkerId) ;
    // A worker ID of 0 counts as unset. The thread's worker ID is used instead, and if that is
    // also 0 no parent worker ID is sent.
    if( workerId == 0 )
    {
      // use this thread's worker id
      workerId = DufThreadContext.getWorkerId();
    }
    if( workerId != 0  )
    {
        request.addParam (DufXmlTag.eParentWorkerId, DufUtil.intToString(workerId));
    }

    // if the calling thread is the plan (for example a user defined step)
    // then we must set the task GUID
    DufPlan.TaskContext taskContext = DufThreadContext.getContext().getTaskContext();
    if (taskContext != null)
      request.addParam(DufXmlTag.eTaskGUID, taskContext.getTaskGUID());

    // Requests that are not made from the client side are marked with the server-request
    // qualifier.
    if ( !DufSession.isClient() )
    {
      request.addQual (DufXmlTag.eServerRequest);
    }
    String outputXmlStr = workItem.getRequest().writeToXmlString(); // convert work item to an XML string
    //
    // Now do the HTTP IO.
    //
    String outStr = DoHttpCall (dufCmd, outputXmlStr);
    //
    // Response should be in the work item.
    //
    DufWorkItem.Response response = workItem.getResponse();
    // A null body leaves the response as it was before the call, so the status check below sees
    // its existing status.
    if (outStr != null)
    {
      response.readFromXmlString(outStr);
    }
    //
    // check status in response.  Throws exception if bad.
    //
    if (response.getStatus() != 0)
    {
      throw new DufException(response.getMsgStack());
    }
  }

  /**
    * Used to communicate between client and server.  Sends the request and waits
    * for the response, processing any callback messages that arrive before it.
    *
    * @param dufCmd String
   * @param xmlRequest - String containing an XML document.  The document is a DufWorkItem.Request object.
   * @return the XML body of the response message.
   *
   * @exception DufException
   */
  private synchronized String DoHttpCall (String dufCmd, String xmlRequest)
                                 throws DufException
  {
    MsgBlock mb = null;

    // trace message being sent
    if (DufTrace.Net.isTraceOn())
    {
      String tracestr = DufXmlUtil.printToString(DufXmlUtil.parseXmlString(xmlRequest));
      if (dufCmd.equals("CallBack")) // String-possiblyOk
      {
        DufTrace.Net.log(0, new StringBuffer().append(getTraceSendCallback()).append(tracestr).append(CRLF).toString());
      }
      else
      {
        DufTrace.Net.log(0, new StringBuffer().append(getTraceSendRequest()).append(tracestr).append(CRLF).toString());
      }
    }

    DufHttpMessage httpMsg;
    httpMsg = new DufHttpMessage();
    httpMsg.buildRequestMsg(dufCmd, xmlRequest);
    sendMsg(httpMsg.getMsgBytes());

    // loop processing callbacks
    boolean bNeedResponse = true;                 // since we are processing the request, we need a response
    while (bNeedResponse)
    {
      mb = null;
      mb = waitForMsg();                            // check for any subsequent message
      // process the message
      if (mb.httpMsg.getHeader().isCallbackMsg())   // if it is callback message
      {
        processCallback(mb.xmlBody, mb.entireHttpMsg);      // process the callback
        mb.entireHttpMsg = null;
      }
      else
      {
        bNeedResponse = false;
      }
    }
    String outXmlStr = mb.xmlBody;

    mb = null;
    return (outXmlStr);
  }

  /**
    * Process the callback message.  Callback messages are not always processed
    * on the same side that received the message.  When no user defined
  * CallBack instance is available or it does not process the work item, the
  * message is forwarded to the session's net server and its response is
  * returned as it is.
  *
  * @exception DufException
  */
  private synchronized void  processCallback (String xmlRequest, byte[] entireMsg) throws
          DufException
  {
    DufTrace.Net.log(0,  "DufNetIo: processCallback begin"); // String-possiblyOk
    boolean b_sendResponse = false; // assume we don't send a response
    DufCallback callback   = DufSession.getCallback(); // get the callback for this session
    if (callback != null)
    {
      DufWorkItem workItem = new DufWorkItem();
      DufWorkItem.Request request = workItem.getRequest();
      DufWorkItem.Response response = workItem.getResponse();
      request.readFromXmlString(xmlRequest);
      // This is set before the call so that every exception path below still sends a reply
      // carrying an error status; the peer is blocked waiting for it. Only a false return from
      // processWorkItem routes the callback onward. Status codes: 3000 for DufException, 4901 for
      // NullPointerException, 4900 for any other Exception or Error.
      b_sendResponse = true;
      try  // do not throw any exception here, we must send a response
      {
            boolean bTemp = callback.processWorkItem(workItem); // use the callback to process the work item
        b_sendResponse = bTemp;
      }
      catch (DufException ex)
      {
        response.setStatus(3000);
        response.saveMsgStack (ex.getMsgStack());

      }
      catch (NullPointerException ex) // differentiate these exceptions.  A null pointer is probably
      {                               // a programming error in their code.
        DufException dex = new DufException(ex);
        dex.pushMessage(4901);
        response.setStatus(4901);
        response.saveMsgStack(dex.getMsgStack());
      }
      catch (Exception ex)
      {
        DufException dex = new DufException(ex);
        response.setStatus(4900);
        response.saveMsgStack(dex.getMsgStack());
      }
      catch (Error ex)
      {
        DufMsgStack msgStack = new DufMsgStack();
        String sysErr = ex.getLocalizedMessage();
        if (sysErr != null)
        {
          msgStack.add(100, sysErr);
        }
        String stackTrace = DufUtil.printStackTrace(ex);
        msgStack.add(100, stackTrace);
        response.setStatus(4900);
        response.saveMsgStack(msgStack);
      }
      //
      // send response back if we were able to process the call
      //
      if (b_sendResponse)
      {
        DufTrace.Net.log(0,  "DufNetIo: callback was processed"); // String-possiblyOk
        String xmlResponse = response.writeToXmlString();  // convert work item to string
        sendResponse(xmlResponse); // ...and send the message
      }
    }

    // With no session callback, or one that declines, the raw message bytes are relayed to the
    // session's net server. That server's raw reply is then passed back unchanged, so neither
    // message is parsed or rebuilt on this side.
    if (!b_sendResponse) // If the callback was not processed here, send it along.
    {
      // We weren't able to process the call back.  Send it along the line to the session's net server.
      //
      DufNetIo netServer   = DufSession.getNetServer();
      DufTrace.Net.log(0,  new StringBuffer().append("\nDufNetIo: callback was not processed.  It is being routed from  ").append(this.getRemoteAddrPort()).append(" to ").append(netServer.getRemoteAddrPort()).toString());
      MsgBlock responseMb   = netServer.forwardCallback(entireMsg);
    //
    // send the response back as it is
      //
      sendMsg(responseMb.entireHttpMsg);
      responseMb.entireHttpMsg = null;
      responseMb = null;
    }
  }

  /**
    * Forward the callback message to someone else on the chain for processing.
    * @param entireMsg
    *
    * @exception DufException
    */
  private synchronized MsgBlock forwardCallback (byte[] entireMsg) throws
          DufException
  {
    MsgBlock responseMb = null;
    try
    {
    //
    // send the message directly as received
    //
    sendMsg(entireMsg);
    // This blocks on the net server's socket until its reply arrives. Any Throwable, Errors
    // included, is wrapped as a DufException.
    responseMb = waitForMsg(); // now get the response message
    }
    catch (Throwable t)
    {
      DufTrace.log(0, "DufNetIo.forwardCallback Exception"); // String-possiblyOk
      throw new DufException(t);
    }
    return responseMb;
  }

  /**
    * Send a response to the client
    *
    * @param xmlResponse - String.
   *
   * @exception DufException
   */
  public void sendResponse (String xmlResponse) throws
          DufException
  {
    if (DufTrace.Net.isTraceOn())
    {
      String tracestr = DufXmlUtil.printToString(DufXmlUtil.parseXmlString(xmlResponse));
      DufTrace.Net.log(0, new StringBuffer().append(getTraceSendResponse()).append(tracestr).append(CRLF).toString());
    }
    DufHttpMessage httpMsg;
    httpMsg = new DufHttpMessage();
    httpMsg.buildResponseMsg(xmlResponse);
    sendMsg(httpMsg.getMsgBytes());
  }

  /**
   * Send a message to the remote side.
   *
   * @param outputBytes
   *        byte[]
   *
   * @exception DufException
   */
  private synchronized void sendMsg (byte[] outputBytes) throws
          DufException
  {
    try
    {
      // write out the message bytes to the socket
      m_output.write (outputBytes, 0, outputBytes.length);
      // Clean up
      m_output.flush();
    }
    catch (Exception e)
    {
            DufTrace.Net.log (0, new StringBuffer().append("\nDufNetIo.recvHeader() Error sending data from ").append(getLocalAddrPort()).append(" to ").append(getRemoteAddrPort()).toString());
      // Write failures surface as NetworkSend carrying 3603.
      DufException.NetworkSend de = new DufException.NetworkSend ();
      de.pushException (e);
      de.pushMessage (3603);
      throw de;
    }
  }

  /**
   * Receive a Request message from the client.
   *
   * @return String
   *
   * @exception DufException
   */
  public String recvRequestFromClient () throws
          DufException
  {
    MsgBlock mb = waitForMsg();
    String xmlRequest = mb.xmlBody.toString();
    mb = null;
    return (xmlRequest);
  }

  /**
   * Wait for a message from the remote client or server.
   *
   *
   * @return MsgBlock object containing the message "stream" sent from the client or server.
   *
   * @exception DufException
   */
  public MsgBlock waitForMsg () throws
          DufException
  {
    // The reader binds to m_input when it is created. reset() drops it, so after new streams are
    // created the next wait builds a reader on the new stream. createStreams must run before the
    // first wait.
    if(m_msgReader == null)
    {
      m_msgReader = new MsgReader (this, m_input);
    }

    // set info for receiving a file, in case a file operation is being processed
    m_msgReader.setRecvFileInfo(m_recvFileSpec, m_recvFileType);
    MsgBlock mb = null;
    mb = m_msgReader.recvMsg();
    // trace message received
    if (DufTrace.Net.isTraceOn())
    {
      if (mb.xmlBody != null)
      {
          // A body that fails to parse is logged as raw UTF-8 instead, so tracing never stops a
          // message from being received.
          try {
              String tracestr = DufXmlUtil.printToString(DufXmlUtil.parseXmlString(mb.xmlBody.toString()));
              DufTrace.Net.log(0, new StringBuffer().append(getTraceRcv()).append(tracestr).append(CRLF).toString());
          } catch (Throwable t) {
              DufTrace.log(0, "Exception parsing XML string in NetIO");
              String str = DufUtil.putUTF8(mb.entireHttpMsg, 0, mb.entireHttpMsg.length);
              DufTrace.log(0, str);
          }
      }
    }
    return mb;
  }

  /**
   * Close the socket, ignoring any error.
   *
   */
  public void closeSocket () throws
          DufException
  {
    try
    {
      if (m_socket != null)
      {
        // Close errors are ignored. If close throws, m_socket keeps its reference.
        m_socket.close();
      }
      m_socket = null;
    }
    catch (Exception e)
    {}
  }


  // *******************************************************************************
  //
  // MSG BLOCK holds a received HTTP message.
  //
  // *******************************************************************************
  private class MsgBlock
  {
    /**
     * This counts header plus body bytes held in m_netBuf, and it is the length used for
     * entireHttpMsg.
     */
    public int bytesRead = 0;
    public DufHttpMessage httpMsg = new DufHttpMessage();
    public String xmlBody = null;
    public byte[] entireHttpMsg = null; // in case we need to forward it along line
  }

  // *******************************************************************************
  //
  // MSG READER is for reading HTTP messages.
  //
  // *******************************************************************************
  private class MsgReader
  {
    private BufferedInputStream m_input;
    private DufNetIo m_netIo = null;

    // the size of the recv buffer
    private int m_rcvBlockSize = 1024;  // make an initial 1K
    public byte[] m_netBuf = new byte[m_rcvBlockSize];

    /**
     * A header must end within 500 bytes, or 3613 is thrown.
     */
    private final int MAX_HEADER_SIZE = 500;
    /**
     * 524288 bytes is 512 KiB. Larger bodies are rejected before any buffer is grown.
     */
    private final int MAX_XMLBODY_SIZE = 524288;

    public MsgReader(DufNetIo netIo, BufferedInputStream input)
    {
      m_netIo = netIo;
      m_input = input;
    }

    public void setRecvFileInfo(String recvFileSpec, int recvFileType)
    {
      // These names resolve to the enclosing DufNetIo fields, because MsgReader declares no fields
      // of its own with them.
      m_recvFileSpec = recvFileSpec;
      m_recvFileType = recvFileType;
    }

    // *******************************************************************************
    //
    // Receive an HTTP/DUF message.  The message consists of an
    // multi part message.  The first part is the HTTP header.  The next
    // part is the XMLBody.  If the message is a file message, then
    // the body will be the raw file bytes.
    //
    // *******************************************************************************
    private MsgBlock recvMsg () throws
            DufException {
      MsgBlock mb = new MsgBlock();

      try {
        //
        // receive the header
        //
        recvHeader(mb);
        //
        // If it is a file message, we have to do special handling since
        // there is not xmlBody.
        //
        if (mb.httpMsg.getHeader().isFileTransferMsg()) {
          recvFile(mb);
        } else {
          //
          // not a file message, so attempt to get the XML body
          //
          recvXmlBody(mb);
          // The bytes are copied because m_netBuf is reused by the next recvMsg. Header and body
          // are contiguous, so this copy is the exact wire message that forwardCallback resends
          // unchanged. File messages leave entireHttpMsg null.
          mb.entireHttpMsg = DufUtil.copyBytes(m_netBuf, mb.bytesRead); // clone the current recd char array
        }

        return mb;
      } catch (DufException e) {
        throw e;
      }
      catch (Exception e) {
        DufException de = DufException.Mgr.processException(e);
        throw de.pushMessage(3604, m_netIo.getLocalAddrPort(), m_netIo.getRemoteAddrPort());
      }
    }  // recvMsg

    // *******************************************************************************
    // recvHeader reads bytes up to and including the blank line ending the header.
    //
    // *******************************************************************************
    private void recvHeader (MsgBlock mb) throws
            Exception {
      int nextByte;
      int prevByte = 0;

      while (true) {
        nextByte = m_input.read();

        // A negative value is an error
        if (nextByte < 0) {
          DufTrace.Net.log(0, new StringBuffer().append("\nDufNetIo.recvHeader() Error read returned -1 receiving data on ").append(m_netIo.getLocalAddrPort()).append(" from ").append(m_netIo.getRemoteAddrPort()).toString());
          throw new DufException().pushMessage(3604
                                               , m_netIo.getLocalAddrPort()
                                               , m_netIo.getRemoteAddrPort());
        }
        if (nextByte == 0)
          debugRcv();

        // The header is read one byte at a time so that no byte of the body is taken from the
        // stream; a file body must stay in m_input for recvFile. The byte is stored before the
        // size check, so at most 501 bytes are written, which always fits the initial 1024-byte
        // buffer.
        m_netBuf[mb.bytesRead] = (byte)nextByte;   // We can make use of the byte array building done in var entireHttpMsg
        mb.bytesRead++;

        //
        // There should not be more than the max characters in the header.
        //
        if (mb.bytesRead > MAX_HEADER_SIZE) {
          throw new DufException(3613);
        }

        //
        // if this character is a lf and the previous was a lf, then we
        // have found the end of the header.
        // Extract header, and return.
        //
        if ( (mb.bytesRead > 1) && (nextByte == '\n') && (prevByte == '\n')) {
          String header = DufUtil.putUTF8(m_netBuf, 0, mb.bytesRead);
          mb.httpMsg.getHeader().processHeader(header);
          return;
        }
        prevByte = nextByte;
      }
    }  // recvHeader

    // *******************************************************************************
    // debug method
    //
    // *******************************************************************************
    private void debugRcv () {
      int i = 0;
      int j = i;
    }  // debugRcv

    // *******************************************************************************
    // Receive the XML body following the header.
    //
    // *******************************************************************************
    private void recvXmlBody (MsgBlock mb) throws
            Exception {
      // get the body size from the httpheader object
      long contentLen = mb.httpMsg.getHeader().getContentLength();
      int startingIndex = mb.bytesRead;

      //
      // Check to see if the body size is too large.
      //
      if (contentLen > MAX_XMLBODY_SIZE) {
        throw new DufException(3613);
      }

      //
      // make sure we have enough buffer space
      //
      if (m_rcvBlockSize < (contentLen + mb.bytesRead + 2)) {
        m_rcvBlockSize = (int)contentLen + mb.bytesRead + 100;
        m_netBuf = DufUtil.realloc(m_netBuf, mb.bytesRead, m_rcvBlockSize);
      }
      //
      // Read the block
      //
      recvBlock(m_netBuf, startingIndex, (int)contentLen);
      mb.bytesRead += contentLen;
      //
      // Interpret the data as XML
      //
      mb.xmlBody = DufUtil.putUTF8(m_netBuf, startingIndex, (int)contentLen);
    }

    // *************************************************************************
    // this is for reading a file from the socket.
    // Here's where we read the file from the socket.
    //
    //
    // *************************************************************************
    private void recvFile (MsgBlock mb) throws
            Exception {
      //
      // get the file size from the httpheader object
      // and the dest file spec from the instance variables.
      long totalBytesWritten = 0,
          totalBytesReported = 0,
          REPORT_SIZE = 1024 * 1024 * 1000;
      DufHttpHeader header = mb.httpMsg.getHeader();
      //
      // First create the file object and open it for write.
      //
      DufFile destFile = new DufFile(m_recvFileSpec);
      destFile.makeDirectory(m_recvFileSpec);
      destFile.openWrite();
      //
      // Get the file size in bytes.
      //
      long fileSize = header.getContentLength();
      //
      // Now set up local buffer to use while reading from the socket.
      //
      byte[]  buffer = new byte[m_fileBlockSize];
      //
      // Total bytes read while we read from the byte stream
      //
      long totalBytesRead = 0;
      //
      // Next read the file until it ends and throw an
      // exception if there is an I/O failure
      //
      try
      {
        //
        // Read loop.  While we have more file to be read...
        //
        while (totalBytesRead < fileSize)
        {
          // Cancellation is checked before each block, so a cancel takes effect within one block.
          DufJob.throwIfJobCancelled();

          // Each read is capped at one block. Because recvBlock returns the full count or throws,
          // numBytes always equals numBytesToRead.
          long numBytesToRead = fileSize - totalBytesRead;
          if (numBytesToRead > m_fileBlockSize)
          {
            numBytesToRead = m_fileBlockSize;
          }
          int numBytes = recvBlock(buffer, 0, (int)numBytesToRead);
          totalBytesRead += numBytes;
          try  // don't keep looping if the write fails
          {
            destFile.writeNext(buffer, numBytes);
            totalBytesWritten += numBytes;
            // REPORT_SIZE is 1,048,576,000 bytes, so progress is shown roughly once per thousand
            // MiB written. The finally below always reports the final count, including when a
            // write or a cancellation ends the loop.
            if ((totalBytesWritten - totalBytesReported) > REPORT_SIZE)
            {
              totalBytesReported = totalBytesWritten;
              String msg = new StringBuffer().append(totalBytesWritten).append(" bytes written to file ").append(m_recvFileSpec).toString();
              DufConsole.displayProgress(msg);
            }
          }
          catch (DufException e)
          {
            throw e;  // just rethrow it... it is already processed.
          }
        }
      }
      finally
      {
          String msg = new StringBuffer().append(totalBytesWritten).append(" bytes written to file ").append(m_recvFileSpec).toString();
          DufConsole.displayProgress(msg);

        buffer = null;
        destFile.close();
      }
    } // recvFile

    // *************************************************************************
    // Receive a specific number of bytes from the socket.
    // Read len number of bytes from the socket and place them in the buffer.
    // The bytes are placed in the buffer starting at baseOffset.
    //
    //
    // *************************************************************************

    private int recvBlock (byte[] buffer, int baseOffset, int len) throws
            Exception {
      int num;
      int bytesReceived = 0;

      // A single read may return fewer bytes than asked for, so this loops until exactly len bytes
      // are in place. A successful return is therefore always len.
      while (len > bytesReceived) {
        num = m_input.read(buffer, bytesReceived + baseOffset, len - bytesReceived);

        // A '-1' value is returned if EOF is reached; treat any
        // non-positive value as an error.
        if (num <= 0) {
          DufTrace.Net.log(0, new StringBuffer().append("\nDufNetIo.recvBlock() Error read returned -1 receiving data on ").append(m_netIo.getLocalAddrPort()).append(" from ").append(m_netIo.getRemoteAddrPort()).toString());
          throw new DufException().pushMessage(3604
                                               , m_netIo.getLocalAddrPort()
                                               , m_netIo.getRemoteAddrPort());
        }

        bytesReceived += num;
      }

      return bytesReceived;
    }  // recvBlock
  }
}
