package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * This object is responsible for connecting to a network worker, configuring it,
 * calling it and disconnecting.
 */

public class DufWorkerWrapper implements DufXmlObject
{

    /**Request ID for <code>DufWorkItem</code> that connects to remote <code>DufWorker</code>*/
  private static final int REQ_CONNECT = 1;

    /**Request ID for <code>DufWorkItem</code> that disconnects from remote <code>DufWorker</code>*/
  private static final int REQ_DISCONNECT = 2;

    /**Request ID for <code>DufWorkItem</code> that calls remote <code>DufWorker</code>*/
  private static final int REQ_CALL = 3;

    /**Request ID for <code>DufWorkItem</code> that calls remote <code>DufWorker</code> asynchronously*/
  private static final int REQ_ASYNC_CALL = 4;

    /**Host containing the worker */
  protected DufNode m_node;

    /**Port for the worker */
  protected int  m_port;

    /**List of parameters passed to the worker during initialization */
  protected DufParamMgr m_paramMgr = new DufParamMgr();

    /**ID of the worker */
  protected int  m_workerId;

    /**Trace prefix */
  protected String m_tracePrefix;

  /**
   * Written by the calling thread before requestEvent is notified and read by WorkerThread after
   * it wakes.
   */
  private int m_threadReqId = 0; // current request being processed by member thread

  /**Network connection for the wrapper. Currently, a single wrapper may have one connection */
  protected DufNetClient m_netClient = null; // net connection to server

  private DufWorkItem m_workItem = null;     // work item for DUF request

  /**Background thread that performs the network related operations for the wrapper. */
  private WorkerThread m_backgroundThread = null; // member thread 

  private Thread m_javaThread = null;        // Java thread for the member thread

  private DufException m_exception = null;    // holds exception from member thread


  /**
   * Set only by setAsync. Once true, connect, disconnect and doCall hand their work to the
   * background thread.
   */
  private boolean m_bUseBackgroundThread = false;


  /**
   * Set after each finished call, sync or threaded, and reset by clearCallDone. doCallAsync
   * callers poll it.
   */
  private boolean m_bCallDone = false;

  /**
   * Indicates that the state of the worker (such as data on disk) may have been
   * modified, and therefore an undo operation may be necessary if this
   * is part of a operation that failed.
   * Note: this only applies to complex workers and does not apply when operating
   * on the local CPU.
   */

  protected boolean m_undoNeeded;
  protected boolean m_redo;
  
  protected DufRole m_role;
  /**
   * The type of object represented by this worker - simpleWorker, complexWorker, etc.
   * Note: not used for worker on local node. Only used for remote objects
   */

  protected String  m_objectType;

  /**
   * Caller to background thread: a request is ready in m_threadReqId.
   */
  private ThreadEvent requestEvent = new ThreadEvent();
  /**
   * Background thread to caller: a non-async request finished.
   */
  private ThreadEvent responseEvent = new ThreadEvent();

  // Progress messages
  private String m_progress = "";
  public  String getProgress() { return m_progress; }
  // append to previous messages received from remote worker (running operation in parallel)
  private DufXmlStringList  m_consoleMsgList    = 
                      new DufXmlStringList ("displayMsg");

  public DufXmlStringList getConsoleMsgList() 
  { 
    return m_consoleMsgList;
  }

  // reference to target from target list for this worker
  private DufWorkerTarget m_workerTarget = null;

  public DufWorkerTarget getTarget()  { return m_workerTarget;  }

  public void setTarget(DufWorkerTarget val)
  {
    m_workerTarget = val;
  }

  /**
   * Sets the object type of the worker being wrapped.
   */
  public void setObjectType(String inObjType)
  {
    m_objectType = inObjType;
  }

  public DufWorkerWrapper()
  {
    
  }
  
  /**
   * Wraps the properties of a network worker. Creates a <code>DufNode</code> 
   * object and initializes member variables.  The remote worker must be
   * instantiated prior to calling this constructor.
   * @param workerId the Id of the worker 
   * @param nodeName the name of the node that the worker is running on
   * @param port the port for the worker
   */
  public DufWorkerWrapper(int workerId, String nodeName, int port)
  {          
    m_node = new DufNode(nodeName);
    m_port = port;
    m_workerId = workerId;
    m_tracePrefix = "DufWorkerWrapper: id = "
                    + DufUtil.intToString(workerId) + " ";
    m_undoNeeded = false;
    m_redo = false;
    m_role = new DufRole();
  }

  /**
   * Returns whether an undo operation may be needed for this worker.
   * @return true if the state of the worker may have been modified
   */
  public boolean getUndoNeeded()
  {
    return m_undoNeeded;
  }

  // Sets whether an undo operation may be needed for this worker.
  public void setUndoNeeded(boolean inRoll)
  {
    m_undoNeeded = inRoll;
  }

   public DufRole getRoles() {
    return m_role;
  }

  public void addRole( String inRole) {
    m_role.addRole( inRole);
  }

  public void removeRole( String inRole) {
    m_role.removeRole( inRole);
  }

   public DufRole getRole()
  {
    return m_role;
  }

  public boolean isRedo()
  {
    return m_redo;
  }

  public void setRedo(boolean inRedo){
    m_redo = inRedo;
  }

   // Console messages
  public synchronized void addConsoleMsg(boolean bProgress, String msg)
  {
    if (bProgress)
      m_progress = msg;
    else
      m_consoleMsgList.add(msg);
  }

  public synchronized void readFromXml(Node parent)
                                   throws DufException
  {
    Node elem = parent;

    // Accepts the worker element itself, a whole document, or a "body" wrapper. In the last two
    // cases it descends to the first element.
    if (parent.getNodeType() == Node.DOCUMENT_NODE ||
        parent.getNodeName().equalsIgnoreCase ("body"))
    {
      elem = DufXmlUtil.getFirstElement (parent);
    }
    DufXmlUtil.readElements (elem, this);
  }

  public synchronized void readElement (Element elem, int tag, String value)
                                  throws DufException
  {
    if (DufXmlTag.eId == tag)
    {
      m_workerId = DufUtil.stringToInt (value);
    }

    else if (DufXmlTag.eHost == tag)
    {
      m_node = new DufNode (value);
    }

    else if (DufXmlTag.ePort == tag)
    {
      m_port = DufUtil.stringToInt (value);
    }

    else if (DufXmlTag.eProgress == tag)
    {
      m_progress = value; 
    }

    // remove global data items - pass all the others
    // Parse out the list after the memberlist
    else if (DufXmlTag.isList (tag))
    {
      // find out which list this is
      int listType = DufXmlUtil.getListType (elem);

      // for param list just construct it
      if (listType == DufXmlTag.eDisplayMsg)
        m_consoleMsgList.readFromXml (elem);
    }

  } //end readElement

  /**
   * m_node must be set. The no-argument constructor leaves it null until readFromXml reads a host.
   */
  public synchronized void writeToXml(Node parent) 
                                      throws DufException
  {

    Element elem = DufXmlUtil.createElement (parent, "worker");

    DufXmlUtil.createElementWithText (elem, "id", m_workerId);
    DufXmlUtil.createElementWithText (elem, "host", m_node.getName());
    DufXmlUtil.createElementWithText (elem, "port", DufUtil.intToString(m_port));

    DufXmlUtil.createElementWithText (elem, "progress", m_progress);

    m_consoleMsgList.writeToXml(elem);

  }

  /**
   * Tells the wrapper to mirror the parameter list that was sent to the worker during 
   * initialization. The parameter list is maintained so that it can be sent to the
   * worker if it needs to be recreated.
   */
  public void addParamList (DufParamMgr inParamMgr)
  {
    m_paramMgr.addParamList(inParamMgr);
  }

  private void addWorkerParams()
  {
    DufWorkItem.Request request  = m_workItem.getRequest();

    // Add the worker parameter list to the work item

    for (int i = 0; i < m_paramMgr.size(); ++i) 
    {
      DufParamMgr.Param p = m_paramMgr.get(i);

      request.addParam (p.getTag(), p.getValue());
    }
  }

  /**
   * Returns the parameter manager, or parameter list.
   * @return paramMgr the parameter manager.
   */
  public DufParamMgr getParamMgr()
  {
    return m_paramMgr;
  }

    public synchronized boolean isCallDone()
    {
      return m_bCallDone;
    }

    public synchronized void setCallDone()
    {
      m_bCallDone = true;
    }

    /**
     * Also resets both events so a signal left over from an earlier request cannot satisfy the
     * next wait.
     */
    public synchronized void clearCallDone()
    {
      m_bCallDone = false;
      requestEvent.clear();
      responseEvent.clear();
    }

  public synchronized void setException (DufException e)
  {
    m_exception = e;
  }

  public synchronized DufException getException ()
  {
    return m_exception;
  }

   /**
    * Rethrows the exception the background thread stored. It does not clear it; doCall and
    * doCallAsync reset it.
    */
   public void checkException () throws DufException
  {
    DufException e = getException();
    if (e != null)
    {
      throw e;
    }
  }

  /**
   * Returns the ID of the worker.
   * @return the worker ID
   */
  public int getWorkerId ()
  { 
    return m_workerId;
  }

  /**
   * Returns the node that the worker is running on.
   * @return the node
   */
  public DufNode getNode()
  {
    return m_node;
  }

  /**
   * Sets the remote node to a new value. 
   * @param inNode new node;
   */
  public void setNode(DufNode inNode)
  {
    m_node = inNode;
  }

  /**
   * Returns the remote node port.
   * @return remote node port
   */
  public int getPort()
  {
    return m_port;
  }

  /**
   * Sets the port of the remote node to a new value.
   * @param inPort new port number
   */
  public void setPort(int inPort)
  {
    m_port = inPort;
  }

  /**
   * Local means the node is local and the port is either 0 or this process's own listening port.
   * For example, port 0 on the local node counts as local.
   */
  public boolean isLocal() throws DufException
  {
    int listeningPort = DufThreadContext.getLocalConfig().getMyPort();
    if (m_node.isLocal() && (m_port == 0 || m_port == listeningPort))
      return true;

    return false;
  }

  public void deleteWorker()
                      throws DufException
  {
    // An empty object type is treated as a complex worker.
    if (DufUtil.isEmpty(m_objectType))
      m_objectType = "complexWorker";
      
    // Simple workers get no delete request, but every worker is disconnected.
    if (!m_objectType.equalsIgnoreCase("simpleWorker")) {
      DufWorkItem workItem = new DufWorkItem();
      DufWorkItem.Request request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eDeleteWorker);

      doCall (workItem);
    }
    
    disconnect();
  }

  /**
   * Handles the request by performing local call on the worker.
   */
  protected void callLocal(DufWorkItem workItem) throws DufException
  {
    DufWorker worker = new DufWorker();
    worker.setWorkItem(workItem);
    worker.processWorkItem();
  }

  /**
   * Starts the member thread. It must run before connect so that connect and later calls are
   * routed through the thread.
   */
  public void setAsync()
  {
      m_bUseBackgroundThread = true;

      m_backgroundThread =
      new WorkerThread (this, DufSession.getNetServer());

      m_javaThread =
           DufThreadContext.createThread (m_backgroundThread);

      m_javaThread.start();

  }

/**
   * Connects to a worker. This call must be performed before making sync method
   * calls. Creates a connection to a remote worker
   *
   */
  public void connect() 
                       throws DufException
  {

    // Local workers are called in process and need no connection.
    if (!isLocal()) 
    {
      Integer iport = new Integer(m_port);

      DufTrace.WorkFlow.log(0, 
                                    m_tracePrefix +
                                    "connecting to remote host " +
                                    m_node.getName() + ":" + iport.toString());

      // handle background thread

      if (m_bUseBackgroundThread)
      {
        callThreadAndWait (REQ_CONNECT);
      }

      else
      {
       connectRemote();
      }
    }

    DufTrace.WorkFlow.log(0, 
                                  m_tracePrefix +
                                  "connecting to local host " +
                                  m_node.getName());
  } //end connect


  private void connectRemote()
                        throws DufException
  {
    // Credentials are looked up by "host:port". If none exist, the call fails with 3021 before any
    // connection is opened.
    DufCredentials cred = 
              DufSession.getCredentialsMgr().getCredentials
                (m_node.getName() + ":" + m_port);

    if (cred == null)
    {
      throw new DufException (3021);
    }

      // Create a NetClient with nodeName and port
      m_netClient = new DufNetClient(m_node.getName(), 
                                                 m_port);

      // Connects to NetServer.
      m_netClient.connect();
  }

  /**
   * Disconnects from a remote worker. Releases connection resources on the remote
   * worker.
   */
  public void disconnect()
                        throws DufException
  {
    if (!isLocal()) 
    {
      if (m_bUseBackgroundThread)
      {
        callThreadAndWait (REQ_DISCONNECT);
      }
      else
      {
        disconnectRemote();
      }
    } // end if !isLocal

      // The thread is stopped only after the disconnect request, which itself runs on that thread,
      // has completed.
      if (m_backgroundThread != null)
      {
        // stop background thread
        m_backgroundThread.stopThread();
      }
  }

  private void disconnectRemote()
                        throws DufException
  {

    // Nothing to close when connect never created a client.
    if (m_netClient == null)
      return;

    m_netClient.disconnect();
  }

  /**
   * Send a work request to the worker.  This function may perform a sync call, but this
   * may change once the server is modified to handle async requests on the same connection.
   * @param req work item containing the work request
   * @exception <code>DufException</code>  If an internal error occurs.
   */
  public void doCall( DufWorkItem req)
                                    throws DufException
  {
    m_workItem = req;

    addWorkerParams();

    // Clears any earlier failure so checkException reports only this call.
    setException (null);

    DufTrace.WorkFlow.log(0, 
                      m_tracePrefix +
                      "doCall" +
                      " req = " + m_workItem.getReqStr());

    // wait for the member thread to complete

    if (m_bUseBackgroundThread)
    {
      m_workItem = req;
      callThreadAndWait (REQ_CALL);
    }

    else
    {
      // On the direct path, exceptions from callWorker reach the caller directly and setCallDone
      // is skipped.
      callWorker();
      setCallDone();
    }
  }

  /**
   * Send a work request to the worker.  This function must not block
   * @param req work item containing the work request
   * @exception <code>DufException</code>  If an internal error occurs.
   */
  public void doCallAsync( DufWorkItem req)
                                    throws DufException
  {
    // Returns without waiting. Completion shows through isCallDone and failure through
    // getException. Needs setAsync to have started the thread.
    setException (null);

    DufTrace.WorkFlow.log(0, 
                     m_tracePrefix +
                      "doCallAsync " +
                      " req = " + req.getReqStr());

    clearCallDone();

    m_threadReqId        = REQ_ASYNC_CALL;
    m_workItem           = req;

    addWorkerParams();
      
    // notify member thread - make the call to the back end

    requestEvent.doNotify();
  }

  // send the request to the member thread and wait for its response
  private void callThreadAndWait (int reqId)
                                 throws DufException
  {
    // Set before the notify so the woken thread reads this request id.
    m_threadReqId = reqId;

    clearCallDone();

    requestEvent.doNotify();
    
    responseEvent.doWait();

    // The thread stores failures instead of throwing, so they are rethrown here on the caller's
    // thread.
    checkException(); // throw any exception on wait
  }

  /* This function does the complex worker call, and throws any exception
    * that arises.
        */
  public void callWorker() throws DufException
  {
    DufWorkItem          workItem = m_workItem;
    DufWorkItem.Request  request   = workItem.getRequest();


    addWorkerParams();

    // The worker id travels with every request so the server can route it.
    request.addParam (DufXmlTag.eWorkerId, m_workerId);

    // Do call
    if (isLocal())
    {
      callLocal(m_workItem);
    }
    else
    {

      if (DufUtil.isEmpty(m_objectType))
        m_objectType = "complexWorker";

      request.addParam (DufXmlTag.eAppId, 
                        DufThreadContext.getContext().getAppProfile().getAppId());
      request.addParam (DufXmlTag.eRemoteObjType, m_objectType);
      
      // Needs m_netClient from an earlier connect on a remote worker.
      m_netClient.netCallServer(m_workItem);
    }
  }


  // ===============================
  //         List
  // ===============================

  public static class List extends DufXmlList
  {
    /**
     * Static, so one lock is shared by every List instance.
     */
    static Object m_lock = new Object();

    public List ()
    {
    }

    public void add(DufWorkerWrapper worker)
    {
      synchronized (m_lock)
      {
        super.add(worker);
      }
    }

    public DufWorkerWrapper getWorker(int workerId)
    {
      synchronized (m_lock)
      {
        int num = size();
        for (int i = 0; i < num; ++i)
        {
          DufWorkerWrapper worker = (DufWorkerWrapper)get(i);
          if (worker.getWorkerId() == workerId)
          {
            return worker;
          }
        }
        return null;
      } // end synchronized
    }

    /**
     * Lookup and removal take the lock separately.
     */
    public DufWorkerWrapper removeWorker(int workerId)
    {
      DufWorkerWrapper worker = getWorker(workerId);
      if (worker != null)
      {
        synchronized (m_lock)
        {
          remove(worker);
        }
      }
      return worker;
    }

    public void writeToXml(Node parent) throws DufException
    {
      super.writeToXml (parent, "worker");
    }

    public void readFromXml(Node parent) throws DufException
    {
      super.readFromXml (parent, "worker");
    }

    protected DufXmlObject createListItem()
    {
      return new DufWorkerWrapper();
    }

  } // end List

  /**
   * Internal Thread Class
   */

  private static class WorkerThread extends DufThreadContext.BackgroundThread
  {

    private DufWorkerWrapper m_wrapper = null;
    private DufNetIo m_callbackNetIo = null;


    private boolean m_alive = true;

    public WorkerThread (DufWorkerWrapper wrapper,
                         DufNetIo callbackNetIo)
    {
      m_wrapper = wrapper;
      m_callbackNetIo = callbackNetIo;
    }

    public synchronized boolean isAlive()
    {
      return m_alive;
    }

    /**
     * Wakes the thread if it is blocked on requestEvent so the loop sees m_alive false and exits.
     */
    public synchronized void stopThread()
    {
      m_alive = false;
      m_wrapper.requestEvent.doNotify();
    }

    public void runThread()
    {
      int reqId;

      DufTrace.WorkFlow.log(0, 
                                m_wrapper.m_tracePrefix +
                                "Thread running");

      while (isAlive())
      {
        // wait for request

        m_wrapper.requestEvent.doWait();

        // pick up REQ_ID
        reqId = m_wrapper.m_threadReqId;

        // if we got REQ_ID,
        // we are signalling from owner thread

       if (!isAlive())
        break;

       // Reached only while still alive; a wake-up from stopThread leaves the loop without
       // processing.
       procReq();

       // Marked done even on failure; the error is in the wrapper's stored exception.
       m_wrapper.setCallDone();

       // Async calls signal no response because no caller waits on responseEvent.
       if (reqId != REQ_ASYNC_CALL)
         m_wrapper.responseEvent.doNotify();
      }

      DufTrace.WorkFlow.log(0, 
                                m_wrapper.m_tracePrefix +
                                "Thread done");
    } // end runThread

    /**
     * Never throws. Every failure, including runtime errors, is turned into a DufException stored
     * in the wrapper.
     */
    public void procReq()
    {
      try {

        // Reads the shared field again instead of the reqId copied in runThread.
        switch(m_wrapper.m_threadReqId)
        {
        case REQ_CONNECT:
          {
            m_wrapper.connectRemote();
          }
          break;

        case REQ_DISCONNECT:
          {
            m_wrapper.disconnectRemote();
          }
          break;

        case REQ_CALL :
        case REQ_ASYNC_CALL:
          {
             m_wrapper.callWorker();
          }
          break;

        default: break;
        }  // end switch
      } // end try
      catch (NullPointerException ex)
      {
        DufTrace.Flow.log( 0, 
                            m_wrapper.m_tracePrefix +
                            "procReq -  " +
                            "A NullPointer exception occurd");
        DufException dex =  DufException.Mgr.processException (
                                    ex, true);

        m_wrapper.setException(dex);
      }
      catch (DufException e) 
      {
        DufTrace.Flow.log( 0, 
                            m_wrapper.m_tracePrefix +
                            "procReq -  " +
                            "A Duf Exception occurred for worker");
    
        m_wrapper.setException(e);
      }
      catch (Throwable e) 
      {
        DufTrace.Flow.log( 0, 
                            m_wrapper.m_tracePrefix +
                            "DufWorkerWrapper.procReq -  " +
                            "A Throwable occurred for worker");
         DufException d = DufException.Mgr.processException (e, true);
         m_wrapper.setException(d);
     }
  
   } //end procReq

  } // end WorkerThread class

  // ThreadEvent
  public class ThreadEvent
  {
    /**
     * A one-shot flag. doWait consumes it, so each notify releases one wait, and a notify sent
     * before the wait is not lost. An interrupt ends the wait early and also clears the flag.
     */
    boolean m_bReady = false;

    public synchronized void doNotify()
    {
      m_bReady = true;
      notify();
    }

    public synchronized void doWait()
    {
      try
      {
        while (!m_bReady)
          wait();
      }
      catch (InterruptedException e)
      {
      }
      m_bReady = false;
    }

    public synchronized void clear()
    {
      m_bReady = false;
    }
  }

} // end class DufWorkerWrapper
