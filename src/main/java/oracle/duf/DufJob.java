package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* The DufJob class is used to contain information relating to 
* a user job that may spawn many sessions.   The main purpose of 
* this class is to keep track of time spent processing such jobs.
*/


public class DufJob implements DufXmlObject
{

	/**
	 * Runs for every DufJob built, including ones created by List.createListItem while reading
	 * XML, so reading a job list uses up job numbers that readElement then overwrites.
	 */
	private String m_jobNumber = Mgr.nextJobNumber();
	private String m_jobId;
	private String m_jobName;
	private int m_sessionCount = 0;
	private boolean m_bUserVisible = false;
	private String m_ownerUserName = "UNKNOWN";
	private static final String m_jobPrefix = "OP_";
	private DufMsgStack m_msgStack = new DufMsgStack();

	//specifies which job types are visible to the user
	//currently only user job types are visible

	private void setUserVisible(boolean bUserVisible)
	{
		m_bUserVisible = bUserVisible;
	}

	private boolean isUserVisible()
	{
		return m_bUserVisible;
	}

	//throws if the current session has been cancelled
	//the reason the message stack does not have the 
	//exception message in it because the throw()
	//is intended to be caught by the framework

	public static void throwIfJobCancelled() throws DufException
	{

		// Cancel state is per session; createJob clears it when a new job starts.
		if(DufSession.getSession().getJobCancelFlag())
		{
			DufTrace.Local.log(0, "Session has been cancelled for job " +
					DufSession.getSession().getJobId());

			throw new DufException(3025);
		}
	}

	// Accessor methods for the List of targets associated with this job
	// This list is first populated with desired servers and then reduced
	// to only live servers by the dispatcher

	public static synchronized DufWorkerTarget.TargetList getWorkerTargetList()
	{
		// The list is held by the current session, so each session sees its own targets.
		return DufSession.getSession().getWorkerTargetList();
	}

	public static synchronized void setWorkerTargetList(DufWorkerTarget.TargetList targetList)
	{
		DufSession.getSession().setWorkerTargetList(targetList);
	}

	private synchronized void incrementSessionCount()
	{
		m_sessionCount++;
	}

	private synchronized int decrementSessionCount()
	{
		m_sessionCount--;
		return m_sessionCount;
	}

	// The following accessor methods form the main access point to change the
	// message stack for this job.

	void saveMsgStack(DufMsgStack msgStack)
	{
		m_msgStack.copy(msgStack);
	}

	public DufMsgStack getMsgStack()
	{
		return m_msgStack;
	}

	// The follwoing accessor methods form the main access point to manipulate
	// the main list of tasks contained within this job

	private void markTaskBegin(DufPlan.TaskHeader taskHeader)
	{
		// The clock starts before the header is added, so a listed task always has a started
		// clock.
		taskHeader.getTimeClock().start();
		m_taskList.add(taskHeader);
	}

	private void markTaskEnd(DufPlan.TaskHeader taskHeader)
	{
		// Looked up by GUID because the caller's header can be a different instance;
		// processUpdateJob builds a fresh TaskHeader from the request body. Stopping the stored
		// one keeps the clock in the list consistent.
		DufPlan.TaskHeader storedTaskHeader =
				m_taskList.get(taskHeader.getTaskGUID());

		// Is this a safe way to access the task list?  Is this necessary yet?
		// Do we want to check for m_taskList being initialize somewhere?

		if(storedTaskHeader != null)
		{
			storedTaskHeader.getTimeClock().stop();
		}
	}

	// The following accessor methods give access to the identifying
	// fields of this job

	public String getJobId()
	{
		return m_jobId;
	}

	public String getJobNumber()
	{
		return m_jobNumber;
	}

	public String getJobName()
	{
		return m_jobName;
	}

	public String getOwnerUserName()
	{
		return m_ownerUserName;
	}

	// The following accessor methods form the main access point to extract
	// the simple list of tasks held within the job

	private DufPlan.TaskHeader.List m_taskList = new DufPlan.TaskHeader.List();

	public DufPlan.TaskHeader.List getTaskList()
	{
		return m_taskList;
	}

	//The following accessor method is used to access the
	//time clock for the job

	private DufTimeClock m_timeClock = new DufTimeClock();

	public DufTimeClock getTimeClock()
	{
		return m_timeClock;
	}

	public DufJob()
	{
		// If the credentials lookup throws, the owner stays "UNKNOWN" and the job is still built.
		try
		{
			m_ownerUserName =
					DufCredentials.Mgr.getLocalCredentials().getUserName();
		}
		catch(Exception e)
		{
		}

		String hostName = DufNode.getLocalHost();
		// Host "nodeA" and job number 7 give the id "OP_nodeA_" plus a GUID and the name
		// "OP_7_nodeA".
		m_jobId = m_jobPrefix + hostName + "_" + DufUtil.genGUID();
		m_jobName = m_jobPrefix + m_jobNumber + "_" + hostName;

	}

	// Encapsulated class that handles special processing to manipulate
	// a list of jobs, particularly when any given job can be updated asynchronously

	public static class List extends DufXmlList
	{
		/**
		 * Static, so every List instance shares one lock; the job list and the user visible list
		 * serialize against each other.
		 */
		static Object m_lock = new Object();

		public void add(DufJob job)
		{
			synchronized(m_lock)
			{
				super.add(job);
			}
		}

		// any method of retreiving an item should always have this protection

		private DufJob get(String jobId)
		{
			synchronized(m_lock)
			{
				int num = size();
				for(int i = 0; i < num; i++)
				{
					DufJob job = (DufJob)get(i);
					if(job.getJobId().equals(jobId))
					return job;
				}
			}
			return null;
		}

		/**
		 * The lookup and the removal take the lock separately, so they are two locked steps rather
		 * than one.
		 */
		public DufJob remove(String jobId)
		{
			DufJob job = get(jobId);
			if(job != null)
			{
				synchronized(m_lock)
				{
					remove(job);
				}
			}
			return job;
		}

		public void removeFirstJob()
		{
			synchronized(m_lock)
			{
				// Checking the size first keeps removeFirst from running on an empty list.
				if(this.size() > 0)
					removeFirst();
			}
		}

		public void writeToXml(Node parent) throws DufException
		{
			synchronized(m_lock)
			{
				super.writeToXml(parent, "job");
			}
		}

		public void readFromXml(Node parent) throws DufException
		{
			synchronized(m_lock)
			{
				super.readFromXml(parent, "job");
			}
		}

		protected DufXmlObject createListItem()
		{
			return new DufJob();
		}
	}

	// encapsulated class that access the main job list that is on this
	// mechine...

	// the job list for this machine is kept on the root server
	// only, so getCurrent....Job() calls made on root server work,
	// methods will return null

	public static class Mgr
	{
		private static int m_maxJobs = 0;
		private static DufJob.List m_jobList = new List();
		private static DufJob.List m_userVisibleJobList = new List();

		public static DufJob.List getJobList()
		{
			return m_jobList;
		}

		public static DufJob.List getUserVisibleJobList()
		{
			return m_userVisibleJobList;
		}

		public static void saveConsoleMsg(boolean bProgress,
			String taskGUID, int workerId, String msg) throws DufException
		{
			// The message is dropped without error if the job, the task or the worker cannot be
			// found.
			DufJob job = getCurrentJob();

			if(job != null)
			{
				DufPlan.TaskHeader taskHeader =
				job.getTaskList().get(taskGUID);
				if(taskHeader != null)
				{
					DufWorkerWrapper worker =
						taskHeader.getWorkerList().getWorker(
						workerId);
					if(worker != null)
					{
						worker.addConsoleMsg(
							bProgress, msg);
					}
				}
			}
		}

		/**
		 * Refreshes the clock of every job and of every task within those jobs.
		 */
		public synchronized static void updateElapsedTimes()
		{
			for(int i = 0; i < m_jobList.size(); i++)
			{
				DufJob job = (DufJob)m_jobList.get(i);
				job.m_timeClock.updateElapsedTime();
				DufPlan.TaskHeader.List taskList =
					job.getTaskList();
				for(int j = 0; j < taskList.size(); j++)
				{
					DufPlan.TaskHeader task =
					(DufPlan.TaskHeader)taskList.get(j);
					task.getTimeClock().updateElapsedTime();
				}
			}
		}

		//the job number cycles from 1 to 101 and then starts over

		static int jobNumber = 0;

		/**
		 * Job numbers repeat, so only m_jobId, which carries a GUID, identifies a job. After "101"
		 * the next number is "1".
		 */
		public synchronized static String nextJobNumber()
		{
			if(jobNumber > 100)
				jobNumber = 0;
			jobNumber++;
			return DufUtil.intToString(jobNumber);
		}

		// creates a job and makes it the current job of the session
		public synchronized static DufJob createJob(boolean bUserVisible)
		{
			//the initial max job history is read from the config file
			if(m_maxJobs == 0)
			{
				// Read lazily on the first job. If the configured count is 0 the config is read
				// again on every call.
				m_maxJobs = DufThreadContext.getLocalConfig().getJobHistoryCount();
			}

			// A new job counts its creating session once.
			DufJob job = new DufJob();
			job.incrementSessionCount();

			//the initial time clock value is setup
			job.getTimeClock().start();
			// Added before the visibility check, so every job is in the main list and visible jobs
			// are in both lists.
			m_jobList.add(job);

			//job.setUserVisible intializes job as a user visible job
			//to be kept in the user visible job list
			job.setUserVisible(bUserVisible);
			if(bUserVisible)
			{
				m_userVisibleJobList.add(job);
			}

			//the session logs the current job ID for later retrieval
			DufSession session = DufSession.getSession();
			// Links the session to the job so getCurrentJob and the cancel and propagate calls
			// find it.
			session.setJobId(job.getJobId());

			//the session job cancel flag is cleared in case other sessions
			//canceled a job

			session.clearJobCancelFlag();
			return job;
		}

		// delete job framework
		// note: this method cannot throw an exception because the
		// thread context method that invokes it does not
		// wrap the call within a try/catch block

		public synchronized static void deleteCurrentJob()
		{
			DufTrace.Flow.log(0,
				"deleteCurrentJob called ");
			DufJob job = getCurrentJob();
			if(job != null)
			{
				DufTrace.Flow.log(0,
				"Job ID = " + job.getJobId());

				DufTrace.Flow.log(0,
				"Session ID = " +
				DufSession.getSession().getSessionId());

				DufTrace.Flow.log(0,
				"Session count = " + job.m_sessionCount);

				job.getTimeClock().stop();
				// Set only here; a finished job is marked eSUCCESS whether or not it was
				// cancelled.
				job.m_state = eSUCCESS;
				m_jobList.remove(job);

				//if this job is user visible and just finished
				//check and see if we need to move it out of the
				//user visible job list

				if(m_userVisibleJobList.size() > m_maxJobs)
				{
					if(job.isUserVisible())
					{
						m_userVisibleJobList.
							removeFirstJob();
					}
				}
			}
		}

		public synchronized static DufJob getJob(String jobId)
		{
			DufJob job = m_jobList.get(jobId);
			return job;
		}

		public synchronized static DufJob getCurrentJob()
		{
			// Returns null on any server but the root, or when the session's job id is no longer
			// in the list. The trace lines record why.
			DufJob job =
			(DufJob)m_jobList.get(DufSession.getSession().
					getJobId());

			if(job == null)
			{
				DufTrace.Local.log(0,
					"getCurrentJob returned null");
				DufTrace.Local.log(0,
					"Rootserver value is " +
					DufSession.isRootServer());
				DufTrace.Local.log(0,
					"Session ID" + DufSession.
					getSession().getSessionId());
			}

			return job;
		}

		public synchronized static String getCurrentJobId()
		{
			return DufSession.getSession().getJobId();
		}

		static void cancelCurrentJob() throws DufException
		{
			//if the job has already been cancelled, there is nothing to do

			if(DufSession.getSession().getJobCancelFlag())
				return;

			// The job list lives on the root, so other servers forward the cancel there; the root
			// cancels every session of the job.
			if(!DufSession.isRootServer())
			{
				DufWorkItem workItem = NetAPI.initWorkItemForJob(
					DufXmlTag.eCancel, getCurrentJobId());
				DufInternalDispatcher.callRootServer(workItem);
			}
			else
			{
				DufSession.Mgr.cancelAllSessions(
					getCurrentJobId());
			}
		}

		// "propagateWorkerTargets" is a misnomer or perhaps should be viewed
		// from the comprehensive perspective.  If called from a worker that
		// does not host this job, then a request is sent to the root server which 
		// calls this method on a worker that hosts the job which then propagates it.

		public static void propagateWorkerTargets() throws DufException
		{
			//if there are no targets, there is nothing to do

			if(DufJob.getWorkerTargetList() == null) return;


			if(!DufSession.isRootServer())
			{
				// The targets must be on the clipboard before the request is sent, because the
				// root's processPropagateTargets reads them from there.
				DufWorkerTarget.Mgr.putTargetListToClipboard(
					DufJob.getWorkerTargetList());
				DufWorkItem workItem = NetAPI.initWorkItemForJob(
					DufXmlTag.ePropagateTargets,
					getCurrentJobId());
				DufInternalDispatcher.callRootServer(workItem);
			}
			else
			{
				DufSession.Mgr.propagateWorkerTargets(
					getCurrentJobId());
			}
		}

		// interface to the basic job api that handles API calls

		public static void processWorkItem(DufWorkItem workItem)
											throws DufException
		{
			DufWorkItem.Request request = workItem.getRequest();
			int reqId = request.getReqId();

			// Request ids not listed here are ignored and get no response body.
			if(reqId == DufXmlTag.eGetJob)
				processGetJobList(workItem);
			else if(reqId == DufXmlTag.eUpdateJob)
				processUpdateJob(workItem);
			else if(reqId == DufXmlTag.ePropagateTargets)
				processPropagateTargets(workItem);
			else if(reqId == DufXmlTag.eCancel)
				processCancel(workItem);
		}

		private static void processCancel(DufWorkItem workItem)
											throws DufException
		{
			String jobId =
				workItem.getRequest().getParam(DufXmlTag.eJobId);

			DufSession.Mgr.cancelAllSessions(jobId);
		}

		private static void processGetJobList(DufWorkItem workItem)
										throws DufException
		{
			// Only the root holds the job list, so other servers refuse this request.
			if(!DufSession.isRootServer())
			{
				throw new DufException("Job getJobList called on " +
					"server that is not RootServer");
			}

			// Refreshes running clocks so the returned list shows current elapsed times.
			updateElapsedTimes();
			List jobList = getUserVisibleJobList();
			DufWorkItem.Response response = workItem.getResponse();
			response.addBody(jobList);
		}

		private static void processUpdateJob(DufWorkItem workItem)
												throws DufException
		{   
			if(!DufSession.isRootServer())
			{
				throw new DufException("Job processUpdateJob " +
					"called on server that is not RootServer");
			}

			// force body to be interpreted as a task header

			DufPlan.TaskHeader taskHeader = new DufPlan.TaskHeader();
			DufWorkItem.Request request = workItem.getRequest();
			request.getBody(taskHeader);

			// The eFinish qualifier is added only by unregisterTask through initWorkItemForTask;
			// its absence means registration.
			if(request.doesQualExist(DufXmlTag.eFinish))
				unregisterTask(taskHeader);
			else
				registerTask(taskHeader);
		}

		// Note: "processPropagateTargets" is almost a misnomer.  If this
		// method is called on the root server, it assumes that the work
		// target clipboard contains the targets to be processed.  The
		// 'initTargets' method basically stops 'out of process' client services
		// from using the clipboard and the 'clearClipboard' method removes
		// the empty artifact.

		private static void processPropagateTargets(DufWorkItem workItem)
											throws DufException
		{
			if(DufSession.isRootServer())
			{
				// Only the root reads the clipboard, and it clears it right after so the list is
				// not picked up again by a later request.
				DufWorkerTarget.Mgr.initTargets(
					DufWorkerTarget.Mgr.getTargetListFromClipboard());
				DufWorkerTarget.Mgr.clearClipboard();
			}

			String jobId =
				workItem.getRequest().getParam(DufXmlTag.eJobId);

			DufSession.Mgr.propagateWorkerTargets(jobId);
		}

		// registering a task means notifying the job that it is interested
		// in the results of that task.  This service needs to be able to
		// be called ANYWHERE and will send a notification to the root server
		// to let it know the root print server is processing a task that is
		// part of a job.  A task is registered at the beginning of the initiator
		// process...

		public static void registerTask(DufPlan.TaskHeader taskHeader)
										throws DufException
		{
			if(DufSession.isRootServer())
			{
				DufJob job = getCurrentJob();
				DufSession.getSession();

				if(job != null)
				{
					job.markTaskBegin(taskHeader);
				}
			}
			else
			{
				DufWorkItem workItem =
					NetAPI.initWorkItemForTask(
					DufXmlTag.eNull, taskHeader);
				DufInternalDispatcher.callRootServer(workItem);
			}
		}

		// unregistering a task is VERY important because when the task
		// becomes unregistered the plan deletion processing will proceed.
		// Because the unregistration will probably occur in the
		// dispatcher, we will need to figure out where to catch exceptions that
		// occur.

		public static void unregisterTask(DufPlan.TaskHeader taskHeader)
										throws DufException
		{    
			if(DufSession.isRootServer())
			{
				DufJob job = getCurrentJob();

				if(job != null)
				{
					job.markTaskEnd(taskHeader);
				}
			}
			else
			{
				DufWorkItem workItem =
					NetAPI.initWorkItemForTask(
					DufXmlTag.eFinish, taskHeader);

				DufInternalDispatcher.callRootServer(workItem);
			}

		}
	}

	static class NetAPI
	{
		// encapsulates the creation of work items for various interactions
		// with the API.  Although the primary purpose is exchanges with
		// the base job API, they also can be used to generate helper methods
		// used for job propagation.

		private static DufWorkItem initWorkItemForJob(int reqId,
				String jobId)
		{
			DufWorkItem workItem = new DufWorkItem();
			DufWorkItem.Request request = workItem.getRequest();
			request.setReqId(reqId);
			request.addParam(DufXmlTag.eAppId, "ASG_DUF");
			request.addParam(DufXmlTag.eObjType, "job");
			request.addParam(DufXmlTag.eJobId, jobId);

			return workItem;
		}

		private static DufWorkItem initWorkItemForTask(int qual,
			DufPlan.TaskHeader taskHeader) throws DufException
		{
			DufWorkItem workItem = new DufWorkItem();
			DufWorkItem.Request request = workItem.getRequest();
			request.setReqId(DufXmlTag.eUpdateJob);
			request.addParam(DufXmlTag.eObjType, "job");
			request.addParam(DufXmlTag.eAppId, "ASG_DUF");

			// eNull means no qualifier, which the root treats as a registration.
			if(qual != DufXmlTag.eNull)
				request.addQual(qual);

			request.addBody(taskHeader);

			return workItem;
		}      

		// sends a job request to a remote node; failures are only traced

		public static void sendRequest(int jobRequest, String remoteHost,
			int port, String jobId)
		{
			// based on the request, send a message to the remote host requesting
			// that operation be performed

			int eCancel = 0;

			// Any other request code returns without contacting the remote host.
			switch(jobRequest)
			{
				case DufJob.eSEND_CANCEL:
				eCancel = DufXmlTag.eCancel;
				break;

				case DufJob.eSEND_PROPAGATE_WORK_TARGETS:
				eCancel = DufXmlTag.ePropagateTargets;
				break;

				default: return;
			}

			// Failures to connect or call are only traced; the caller never learns whether the
			// request arrived.
			try
			{
				DufWorkItem workItem = initWorkItemForJob(
					eCancel, jobId);

				// instantiate client and connect

				DufNetClient tempNetClient =
					new DufNetClient(remoteHost, port);

				tempNetClient.connect();
				tempNetClient.netCallServer(workItem);

				// gracefully disconnect the network connection

				tempNetClient.disconnect();
				tempNetClient = null;
			}
			catch(Exception e)
			{
				DufTrace.Local.log(0,
				"DufJob: Exception sending a request " +
				eCancel + " to node " + remoteHost);
			}
		}
	}

	// The following constant definitions are used up top for referring
	// to different job request types

	public static final int eSEND_CANCEL = 1;
	public static final int eSEND_PROPAGATE_WORK_TARGETS = 2;

	// The following error codes are used by the job state variables.  The 
	// main use for this job state is to determine whehter the job has been 
	// cancelled previously by the user.

	private static final int eSUCCESS = 0;
	private static final int eERROR = 1;
	private static final int eCANCELLING = 2;
	private static final int eCANCELLED = 3;
	private static final int eRUNNING = 4;

	private int       m_state = eRUNNING;


	// readElement is the XmlObject to process a single element.

	public void readElement(Element elem, int tag, String value)
				throws DufException
	{
		if(DufXmlTag.eName == tag)
		{
			m_jobName = value;
		}
		else if(DufXmlTag.eNumber == tag)
		{
			m_jobNumber = value;
		}
		else if(DufXmlTag.eUserName == tag)
		{
			m_ownerUserName = value;
		}
		else if(DufXmlTag.eId == tag)
		{
			m_jobId = value;
		}
		else if(DufXmlTag.eTimeClock == tag)
		{
			m_timeClock.readFromXml(elem);
		}
		else if(DufXmlTag.isList(tag))
		{
			int listType = DufXmlUtil.getListType(elem);
			if(listType == DufXmlTag.eTask)
			{
				m_taskList.readFromXml(elem);
			}
			else if(listType == DufXmlTag.eErrRec)
			{
				m_msgStack.readFromXml(elem);
			}
		}
	}

	// readFromXml is the XmlObject interface to initialize this
	// object to values from the XML file

	public void readFromXml(Node parent) throws DufException
	{
		Node elem = parent;
		// A document node or a "body" wrapper is stepped into so reading starts at the job
		// element. Any other node is taken to be the job element itself.
		if(parent.getNodeType() == Node.DOCUMENT_NODE

		|| parent.getNodeName().equalsIgnoreCase("body"))
		{
			elem = DufXmlUtil.getFirstElement(parent);
		}

		DufXmlUtil.readElements(elem, this);
	}

	// the writeToXml is the XmlObject interface to initialize an 
	// XML node to the contents of this object

	public void writeToXml(Node parent) throws DufException
	{
		Element elem = DufXmlUtil.createElement(parent, "job");

		DufXmlUtil.createElementWithText(elem, "name", m_jobName);
		DufXmlUtil.createElementWithText(elem, "Number", m_jobNumber);
		DufXmlUtil.createElementWithText(elem, "username",
			m_ownerUserName);
		DufXmlUtil.createElementWithText(elem, "id", m_jobId);
		m_timeClock.writeToXml(elem);

		// dump out contents of msgStack

		if(m_msgStack != null)
			m_msgStack.writeToXml(elem);

		m_taskList.writeToXml(elem);
	}
}
