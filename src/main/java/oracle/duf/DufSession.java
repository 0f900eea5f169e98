package oracle.duf;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

/*   This class manages Duf Sessions

     DufSession is the main tracker of duf information. It keeps track of
     the job that was started in the context of an individual session
*/

public class DufSession  {


	private boolean m_propagateInProgress = false;

    //flag session type
    public static void setIsClient()
     { getSession().m_bClient = true;}

    //flag session type
    public static void setIsRootServer()
     { getSession().m_bRootServer = true;}

    //flag session type
    public static boolean isClient()
     { return getSession().m_bClient;}

    //flag session type
    public static boolean isServer()
     { return !isClient();}
    //flag session type...
    public static boolean isRootServer()
     { return getSession().m_bRootServer;}


    public boolean getJobCancelFlag(){
		return m_bJobCancel;
	}

    private boolean isPropagateInProgress(){
		return m_propagateInProgress;
	}

    /**
     * Until this is called, cancelAllSessions will not resend the cancel request for this session.
     */
    public void clearJobCancelFlag(){
	   m_bJobCancel = false;
	}

   public void setSessionAppId(String lAppId) {
		m_sessionAppId = lAppId;
	}

   public String getSessionAppId() {
		return m_sessionAppId;
	}

	////////////////////////////////////////////////////////////////////////
	//    non-static stuff
	////////////////////////////////////////////////////////////////////////
	private String    			    m_sessionId = "";

	//the job run during this session
	private String                  m_jobId     = null;

	private Date                    m_date       = null;
	private String                  m_dateString = null;

	//when this is a session running on the client then m_credentialsMgr
	//holds a map of servers-to-credentials
	// when this is running on a server then m_credentialsMgr holds
	//credentials for accessing external server(s)
	private  DufCredentials.Mgr    m_credentialsMgr =
	                             new DufCredentials.Mgr();

	private  DufWorkerTarget.TargetList m_workerTargetList    = null;

	//net clients opened during this session, used to forward job requests
	// to the remote servers
	private DufSynchronizedMap        m_netClientMap   =
	                                new DufSynchronizedMap();

    private String                    m_rootServer     = "";
	private DufRootContext            m_rootContext    = null;
	private DufNetIo                  m_netServer      = null;

    private DufCallback               m_callback       = null;

	private boolean   m_bClient = false;
    private boolean   m_bRootServer = false;

	private boolean   m_bJobCancel = false;

	private boolean     m_bIgnoreNetClients  = false;

    private String m_sessionAppId  = "";

	////////////////////////////////////////////////////////////////////////
	//    methods
	////////////////////////////////////////////////////////////////////////

	//  *** constructor
	DufSession() {
	    // Each new session installs a fresh trace on the creating thread's context.
	    DufThreadContext.setTrace((new DufTrace()));

		//setup a session id for thread pool jobs to use
		//unique key for all current and past instances of DufSession
		// will contain no duplicates
		m_sessionId = DufUtil.genGUID();

		// Creation time of the session; m_dateString holds the Calendar.toString output for this
		// same instant.
		m_date  = new Date();

		Calendar cal = (new GregorianCalendar());
        cal.setTime(m_date);
        m_dateString =  cal.toString();
	}

    //****************------------------------------------------------*********
	/*    keeps track of all the sessions and looks them up by id
	 *******/
    public static class Mgr {

    // create a static readable singleton sessionMap...
    private static DufSynchronizedMap m_sessionMap = new DufSynchronizedMap();

    //look up an existing session by its id
	public static DufSession getSession(String lId)
	    throws DufException
    {
		DufSession lSession = (DufSession)m_sessionMap.get(lId);

		// An unknown or already deleted id is reported as error 3009.
		if(lSession == null){
			DufException d_exp =
				new DufException(
				3009);
			throw d_exp;
		}

        return lSession;
	}

	/**
	 * @throws DufException
	 */
	public static DufSession createSession()
	    throws DufException
	{
		DufSession lSession = new DufSession();

		String key = lSession.getSessionId();

		// A duplicate id is rejected with 3010 and the new session is not registered, so the
		// existing entry is kept.
		if(m_sessionMap.containsKey(key)){
			DufTrace.Local.log(0,
			   "Fatal Error creating Session");

			DufException d_exp =
	             new DufException(
	             3010);
            throw d_exp;
		}
		m_sessionMap.put(key, lSession);
		return lSession;
	}

	// clean up a client session
	public static void deleteSession(DufSession session)
        throws DufException
	{
		// After removal, Mgr.getSession with this id throws 3009.
		String key = session.getSessionId();
		m_sessionMap.remove(key);
	}


	// cancel all the sessions for a given job
    // may be invoked by a server session push down
	// when a session is cancelled
	static void cancelAllSessions(String jobId)
	    throws DufException
	{
		// The sessions are copied to an array first, so the loop does not walk the live map while
		// remote requests are being sent.
		Collection coll = m_sessionMap.values();
		Object[] tmpSessions = coll.toArray();

		for(int i= 0; i < tmpSessions.length; i++){
			DufSession session = (DufSession)tmpSessions[i];

			String tmpJobId = session.getJobId();

			// Sessions whose job id is still null never match.
			if(jobId.equals(tmpJobId)){
				// A session sends the cancel request to its remote sessions only once; later calls
				// skip it until clearJobCancelFlag resets the flag.
				if(session.m_bJobCancel == false){
					session.m_bJobCancel = true;
				    session.sendJobRequestToRemoteSessions(1);
				}
			}
		}
	}

	//pushdown all the worker targets for this job
	static void propagateWorkerTargets(String jobId)
	    throws DufException
	{
		Collection coll = m_sessionMap.values();
		Object[] tmpSessions = coll.toArray();

		for(int i= 0; i < tmpSessions.length; i++){
			DufSession session = (DufSession)tmpSessions[i];

			String tmpJobId = session.getJobId();

			if(jobId.equals(tmpJobId)){
				// Sessions already pushing a request are skipped rather than sent a second
				// request.
				if(session.isPropagateInProgress() == false){
				  session.sendJobRequestToRemoteSessions(2);
				}
			}
		}
	}

    //*************************************

	// validate the sessionId of this WorkItem matches the
	// sessionId of this client
	public static void validateSessionId(DufWorkItem.Request   request)
		throws DufException, DufException.BadSession
	{
		// Get the Session Id and check it
		String inSessionId = request.getParam(DufXmlTag.eSessionId);

		String curSessionId = DufThreadContext.getSession().getSessionId();

		// The id is checked against the session bound to the calling thread, not looked up in the
		// session map.
		if(!inSessionId.equals(curSessionId)){
			DufTrace.Local.log(0, "BadSessionId: SessionId is " +
				"curSessionId " + curSessionId);
			DufTrace.Local.log(0, "BadSessionId: " +
				"Client passed id " + inSessionId );

			DufException.BadSession de = new DufException.BadSession();
			throw de.pushMessage( 3009);
		}
	}

    } //static class DufSession.Mgr

	    // read only, always generated in the server, therefore is guaranteed
		// to be valid
		public String getSessionId(){
			return m_sessionId;
		}

		// read only. each session holds its own credentials manager
	public static DufCredentials.Mgr getCredentialsMgr(){
		// This and the other static accessors act on the session bound to the current thread, not
		// on a given instance.
		return getSession().m_credentialsMgr;
	}

	// read/write.  the job run during this session
	public String getJobId(){
		return m_jobId;
	}

	public void setJobId(String jobId){
		m_jobId  = jobId;
	}


	// read/write. keeps track of the process trees
	// only valid for branches
	// on the client side this is null
	public static DufRootContext getRootContext(){
		return getSession().m_rootContext;
	}

	public static void setRootContext(DufRootContext  rootContext){
		getSession().m_rootContext = rootContext;
	}

	// get the session bound to the current thread
    public static DufSession getSession(){
	    DufSession lSession = DufThreadContext.getSession();
	    return lSession;
	}

	// initially set when starting the protected session
    // used for making the heirachical connections in the server process tree
	public static void setNetServer( DufNetIo netServer){
		getSession().m_netServer = netServer;
	}
	public static DufNetIo getNetServer(){
		return getSession().m_netServer;
	}

	public static void setCallback(DufCallback callback){
		getSession().m_callback = callback;
	}
	public static DufCallback getCallback(){
		return getSession().m_callback;
	}

	//read/write The host name of the top root server
	public String getRootServer(){
		return m_rootServer;
	}
	public void setRootServer(String rootServer){
		m_rootServer = rootServer;
	}

	public DufWorkerTarget.TargetList getWorkerTargetList(){
		return m_workerTargetList;
	}
	public void setWorkerTargetList(DufWorkerTarget.TargetList list){
		m_workerTargetList = list;
	}

	public static void addNetClient(DufNetClient netClient) {
		DufSession sess = getSession();
		// Skipped while this session is sending a job request, so the map is not changed during
		// that iteration.
		if (sess.m_bIgnoreNetClients == false)
		sess.addNetClientToMap(netClient);
	}

	public static void removeNetClient(DufNetClient netClient) {
		DufSession sess = getSession();
		if (sess.m_bIgnoreNetClients == false)
		sess.removeNetClientFromMap(netClient);
	}

	private synchronized void addNetClientToMap(
			DufNetClient netClient)
	{
		// The client is both key and value, so it is removed later by the same object.
		m_netClientMap.put(netClient, netClient);

		DufTrace.Session.log(0,
	        "adding NetClient to session list for  node " +
			        netClient.getServerName());
		DufTrace.Session.log(0,
			        "Session id = " + m_sessionId + "  Job Id = " + m_jobId);
	}

	private synchronized void removeNetClientFromMap(
		DufNetClient netClient)
	{
		m_netClientMap.remove(netClient);

		DufTrace.Session.log(0,
	  		"removing NetClient to session list for  node " +
			netClient.getServerName());
		DufTrace.Session.log(0,
			"Session id = " + m_sessionId + "  Job Id = " + m_jobId);
	}


	private synchronized void  sendJobRequestToRemoteSessions(
	        int jobRequest)
	    throws DufException
	{
		// propagateWorkerTargets skips a session while this flag is set, so a push already
		// underway is not started again for the same session; the finally block clears it even
		// when the send throws.
		m_propagateInProgress = true;

		try {
			// While this is set, addNetClient and removeNetClient leave this session's map alone,
			// so clients opened or closed while sending to each host do not change the map being
			// iterated.
			m_bIgnoreNetClients  = true;

			Collection coll = m_netClientMap.values();
			Iterator itr    = coll.iterator();

			while (itr.hasNext()) {
				   DufNetClient netClient = (DufNetClient)itr.next();
				   String remoteHost = netClient.getServerName();
				   // A failure on one host is swallowed so the remaining hosts still receive the
				   // request.
				   try {
				       DufJob.NetAPI.sendRequest(
				            jobRequest, remoteHost, netClient.getPort(),
				            getJobId());
				   }
				   catch (Exception ex){
					   //continue processing servers
				   }
			}
		}

		finally {
			m_bIgnoreNetClients  = false;
			m_propagateInProgress = false;
		}
	}



	public static void processWorkItem(DufWorkItem workItem)
	    throws DufException
	{
	   DufWorkItem.Request request = workItem.getRequest();
	   DufWorkItem.Response response = workItem.getResponse();

	   //get the request type for this workItem
	   int reqId = request.getReqId();
	}
}
