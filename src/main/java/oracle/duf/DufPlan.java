package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufPlan {
	
	// 	Defines
	
	//	Node usage
	static public final int eWfNone 						= 0;
	static public final int eWfThisNode 					= 1;
	static public final int eWfNodeSpecifiedByCaller		= 2;
	static public final int eWfDetermineUsage				= 3;
	
	//	Node policy
	static public final int eWfRequiresAllNodes 			= 1;
	static public final int eWfBestTry 						= 2;
	static public final int eWfPromptNodeNotAvailable		= 3;
	static public final int eWfIgnoreNodeNotAvailable		= 4;
	
	static public final int eWfInitType				= 1;
	static public final int eWfProcessingNoUndoType	= 2;
	static public final int eWfProcessingUndoType	= 3;
	static public final int eWfUndoType				= 4;

	//
	//	Step qualifier
	//

	static public final int eWfAsync 				= 1;		// this step runs as an asynch thread
	
	protected int 			m_planId;							// planId, usually the appId;
	protected int 			m_planTaskId;						// planTaskId;
	protected DufWorkItem 	m_workItem;							// workitem operation
	protected Task[] 		m_taskArray;						// array of task for twork item

	/**
	 * PLAN 
	 */
	
	// 	Defines
	protected final String	DEFAULT_STEP_DESC="Default Step";
	/**
	 * This is the single default step: id eStep1, qualifier 0 (not async), init type, role "All".
	 * Its description is what createWorker checks to select a simple worker.
	 */
	protected final Step[]	defaultSingleStep=
											  		{new Step( DufXmlTag.eStep1, 
													    DEFAULT_STEP_DESC, 
													    	0, 
													    	DufPlan.eWfInitType,
													    	new DufRole("All")	
														)
											  		};
											
	
	/**
	 * TASK
	 *
	 *	List of task in representing the plan.
	 */
	public Task[] getAllTasks()
	{
		Task[]allSteps = new Task[1];
		
		// TODO: create new steps for each task here
 		return allSteps;
 	}
 				
	 public String getWorkerClassNameGivenTaskId(int taskId)
	 {				
	 	 Task[] allTasks = getAllTasks();
	 	 
	 	 for (int idx=0;idx<allTasks.length; idx++)
	 	 	if (allTasks[idx].getTaskId()==taskId)
	 	 		return allTasks[idx].getWorkerClass();
	 	 
	 	 // The method returns an empty string, not null, when no task has the id.
	 	 return "";
	 }

	
	/**
	 * 	 Load a plan from request instance. This builds the array of
	 * 	tasks matching the request.
	 *
	 *  The plan has to be build from a table prior to processing 
	 *  this accordingly it is up to the developer to build this list 
	 *	for the loadPlan.
	 *
	 *  The matching tasks are stored as the task array of this plan.
	 */
	public void loadPlan(DufWorkItem workItem) throws DufException 
	{
		boolean bTaskFound=false;
		m_workItem = workItem;
		DufWorkItem.Request request = m_workItem.getRequest();
		Task[] allTasks = getAllTasks();

		// For a specific sub-request only one task is kept: the first one in allTasks whose id
		// matches and whose sub id is eNull or equal to the request's. A task with an eNull sub id
		// that comes earlier therefore wins over a later exact match.
		if (request.getSubReqId() != DufXmlTag.eAll)
		{
			for (int idx=0;idx<allTasks.length; idx++)
				if ((allTasks[idx].getTaskId()==request.getReqId())
					&&
					((allTasks[idx].getSubTaskId()==DufXmlTag.eNull)
					|| (allTasks[idx].getSubTaskId()==request.getSubReqId())))
				{
					Task[] tskArr = new Task[1];
					tskArr[0] = allTasks[idx];
					bTaskFound = true;
					setTaskArray(tskArr);
					break;
				}
		}
		else
		{
			// For an eAll sub-request every task with the matching id is kept, whatever its sub
			// id, in the order of allTasks.
			int cnt=0;
			
			//	Quick pass to count the number of tasks that match
			//	this request.
			
			for (int idx=0;idx<allTasks.length; idx++)
				if (allTasks[idx].getTaskId()==request.getReqId())
					cnt++;
			
			if (cnt > 0)
			{
				bTaskFound = true;
				Task[] tskArr = new Task[cnt];
				cnt=0;
				
				for (int idx=0;idx<allTasks.length; idx++)
				{
					if (allTasks[idx].getTaskId()==request.getReqId())
						tskArr[cnt++] = allTasks[idx];
					// The first pass sized tskArr to exactly the number of matches, so stopping
					// once it is full skips the rest of allTasks and can never overflow the array.
					if (cnt==tskArr.length)
						break;
				}
					
				setTaskArray(tskArr);

			}
		}
		
		// Error 3018 is raised when nothing matched in either branch. In that case the task array
		// is left as it was.
		if (!bTaskFound)
		{
			throw new DufException(3018, DufXmlTag.convertIdToString(request.getReqId()));
		}

	} // end of loadPlan

	
	// Return the array of task that has been
	// configured for this request.
	public Task[] getTaskArray()
	{
		return m_taskArray;
	}
	
	// Set the array of task that has been
	// configured for this request.
	// @argument - tasksArray 
	public void setTaskArray(Task[] ta)
	{
		m_taskArray = ta;
	}
	
	public int getPlanId()
	{
		return m_planId;
	}
	
	// Set the member planId for this object.
	public void setPlanId(int id)
	{
		m_planId = id;
	}
	
	public int getPlanTaskId()
	{
		return m_planTaskId;
	}
	
	public void setPlanTaskId(int id)
	{
		m_planTaskId = id;
	}
	
	/**
	 * STEP
	 *
	 */
	public class Step
	{
		
		protected int 		m_stepId;		// step id for initialize, init-undo, finalize
		protected String 	m_stepDesc; 	// description of the step
		protected int 		m_qual; 		// step qualifier indicating how process this step 
		protected int 		m_stepType;		// type of the step, initialize, init undo, undo, finalize
		protected DufRole 	m_role;			// role type for this step  
		
		// Public constructor for step delegation.
		
		public Step (	int 		stepId, 
						String 		stepDesc, 
						int 		qual,
					  	int 		stepType,
					  	DufRole 	role)
		{
			m_stepId	= stepId;
			m_stepDesc 	= stepDesc;
			m_qual 		= qual;
			m_stepType	= stepType;
			m_role		= role;
		}
		
		public int getStepId()
		{
			return m_stepId;
		}
		
		public String getStepDesc()
		{
			return m_stepDesc;
		}
		
		public int getQual()
		{
			return m_qual;
		}
		
		public int getStepType()
		{
			return m_stepType;
		}
		
		public DufRole getRole()
		{
			return m_role;
		}

		public boolean isStepAsync()
		{
			// A step is async only when its qualifier equals eWfAsync exactly.
			return (m_qual==DufPlan.eWfAsync );
		}
		
	} // end of class Step
	
	/**
	 *	TASK HEADER for a Task object that exists in DufJob register tasks.
	 *
	 */
	static public class TaskHeader implements DufXmlObject	{

		private DufTimeClock m_timeClock = new DufTimeClock();
		protected int 				m_taskId;				// id of the Worker Task class
		protected int 				m_taskSubId; 			// subId of the Worker Task. A single class can do multiple tasks
		protected String 			m_taskIdStr;
		protected String 			m_taskSubIdStr;
		protected String			m_taskGUID;
		protected String			m_parentTaskGUID;
		protected String 			m_taskDesc; 			// description of the task such as create folder, copy files
		protected String	 		m_workerClassName; 		// name of the worker class that process tasks
		protected int 		 	    m_parentWorkerId; 		// id of the parent worker
		protected int 				m_nodeUsage; 			// nodeUsage for executing the tasks
		protected int 				m_nodePolicy; 			// nodePolicy for executing the tasks
		protected Step[]			m_stepArray; 			// steps for each serving this request
		protected DufWorkerWrapper.List			m_workerList = new DufWorkerWrapper.List(); 			// list of workers to call each step
		protected String			m_taskPrefix = "TASK_";
		
		// Get functions for internal storage.
		
		public int getTaskId()
		{
			return m_taskId;
		}

		public String getTaskDesc()
		{
			return m_taskDesc;
		}
		
		public int getSubTaskId()
		{
			return m_taskSubId;
		}

		
		public String getIdStr() {
			return m_taskIdStr;
		}

		public String getSubIdStr() {
			return m_taskSubIdStr;
		}
		
		public String getTaskGUID() {
			return m_taskGUID;
		}
		
		public String getParentTaskGUID() {
			return m_parentTaskGUID;
		}
		
		public String getWorkerClass()
		{
			return m_workerClassName;
		}
		
		public int getParentWorkerId()
		{
			return m_parentWorkerId;
		}
		
		public DufTimeClock getTimeClock() {
			return m_timeClock;
		}
		
		public DufWorkerWrapper.List getWorkerList() throws DufException
		{
			return m_workerList;
		}

		protected void createGUID(String parentGuid) {
			m_parentTaskGUID = parentGuid;
			// The GUID has the form "TASK_" + unique id + "_" + generated GUID. The parent GUID
			// may be empty for a top-level task.
			m_taskGUID = m_taskPrefix + DufUtil.UniqueID.getStr() + "_" + DufUtil.genGUID();
		}
		
		/**
		 * Start processing.  This task header is called from derived class
		 * executeTask.
		 */
		protected void registerWithJob(Task task) throws DufException {
			m_timeClock.start();
			// The string forms of the ids are filled in only at registration, so the header
			// written to XML carries names rather than numbers.
			m_taskIdStr = DufXmlTag.convertIdToString(m_taskId);
			m_taskSubIdStr = DufXmlTag.convertIdToString(m_taskSubId);
			DufJob.Mgr.registerTask(this);
			
		}
		
		protected void unregisterWithJob() throws DufException {
			m_timeClock.stop();
			DufJob.Mgr.unregisterTask(this);
		}

		/**
		 * Only string forms of the ids are read back. m_taskId and m_taskSubId keep their defaults
		 * in a header built from XML. Of the list elements, only worker lists are read.
		 */
		public void readElement(Element elem, int tag, String value) throws DufException {
			if (DufXmlTag.eName == tag)
			{
				m_taskIdStr = value;
			}
			else if (DufXmlTag.eTaskGUID == tag)
			{
				m_taskGUID = value;
			}
			else if (DufXmlTag.eParentGUID == tag)
			{
				m_parentTaskGUID = value;
			}
			else if (DufXmlTag.eSubReqId == tag)
			{
				m_taskSubIdStr = value;
			}
			else if (DufXmlTag.eMsg == tag)
			{
				m_taskDesc = value;
			}
			else if (DufXmlTag.eParentWorkerId == tag)
			{
				m_parentWorkerId = DufUtil.stringToInt(value);
			}
			else if (DufXmlTag.eTimeClock == tag)
			{
				m_timeClock.readFromXml(elem);
			}
			else if (DufXmlTag.isList(tag))
			{
				int listType = DufXmlUtil.getListType(elem);
				if (listType == DufXmlTag.eWorker)
				{
					m_workerList.readFromXml(elem);
				}
			}
		}
		
		public void readFromXml(Node parent) throws DufException {
			Node elem = parent;
			// The method accepts a document or a "body" node and descends to the first element;
			// any other node is read as the task element itself.
			if (parent.getNodeType() == Node.DOCUMENT_NODE ||
				parent.getNodeName().equalsIgnoreCase("body"))
			{
				elem = DufXmlUtil.getFirstElement(parent);
			}
			DufXmlUtil.readElements(elem, this);
		}
		
		public void writeToXml(Node parent) throws DufException {
			Element elem = DufXmlUtil.createElement(parent, "task");
			
			DufXmlUtil.createElementWithText(elem, "name", m_taskIdStr);
			DufXmlUtil.createElementWithText(elem, "taskGUID", m_taskGUID);
			DufXmlUtil.createElementWithText(elem, "parentGUID", m_parentTaskGUID);
			DufXmlUtil.createElementWithText(elem, "parentWorkerId", DufUtil.intToString(m_parentWorkerId));
			DufXmlUtil.createElementWithText(elem, "subReqId", m_taskSubIdStr);
			DufXmlUtil.createElementWithText(elem, "msg", m_taskDesc);
			m_timeClock.writeToXml(elem);
			m_workerList.writeToXml(elem);
		}
		
		static public class List extends DufXmlList
		{
			/**
			 * The lock is static, so all TaskHeader lists share one lock.
			 */
			static Object m_lock = new Object();
			
			public void add(TaskHeader taskHeader)
			{
				synchronized(m_lock) 
				{
					super.add(taskHeader);
				}
			}
			
			/**
			 * GUIDs are compared exactly and case-sensitively. The method returns null when no
			 * header matches.
			 */
			public TaskHeader get(String taskGUID)
			{
				synchronized(m_lock) 
				{
					int num = size();
					for (int i = 0; i < num;i++)
					{
						TaskHeader taskHeader = (TaskHeader)get(i);
						if (taskHeader.getTaskGUID().equals(taskGUID))
						{
							return taskHeader;
						}
					}
					return null;
				}
			}
			
			public TaskHeader remove(String taskGUID)
			{
				// The lookup and the removal each take the lock on their own, not as one step.
				TaskHeader taskHeader = get(taskGUID);
				if (taskHeader !=null)
				{
					synchronized(m_lock) 
					{
						remove(taskHeader);
					}
				}
				return taskHeader;
			}
			
			public void writeToXml(Node parent) throws DufException
			{
				super.writeToXml(parent, "task");
			}
			
			public void readFromXml(Node parent) throws DufException
			{
				super.readFromXml(parent, "task");
			}
			
			protected DufXmlObject createListItem()
			{
				return new TaskHeader();
			}
		} // end of class TaskHeader.List
		
	} // end of class TaskHeader
	
	/**
	 *  TASK CLASS for the task
	 */
	public class Task extends TaskHeader	{

		/**
		 * Constructor for defining the task.  This class holds the
		 * array of steps that will be delegated to Workers.
		 * 
		 * Generally a task delegates the steps to be processed on 
		 * another service thread optionally on a different activeSet
		 * located on remote node, however they steps can be coded
		 * to run and different activeSet on same server.
		 *
		 * @argument taskId -id of the task to do for processing
		 * @argument workerClassName - name of the workerBase class 
		 * @argument nodeUsage - how to do this task across node set
		 * @argument nodePolicy - where and how to run the task spec. node used
		 * @argument steps - array of steps in the task
		 */
 		public Task (int 		taskId, 
 					 String 	workerClassName,
 					 String 	taskDesc, 
 					 int 		taskSubId,
				   	 int 		nodeUsage,
				   	 int 		nodePolicy,
					 Step[] 	steps) 
		{
			m_taskId			= taskId; 				
 			m_taskDesc = taskDesc;
		 	m_workerClassName 	= workerClassName;
			m_taskSubId 		= taskSubId;  	
			m_nodeUsage 		= nodeUsage;
			m_nodePolicy 		= nodePolicy;
			m_stepArray			= steps;
			
		}
 		
 		public int getNodeUsage()
 		{
 			return m_nodeUsage;
 		}

 		public int getNodePolicy()
 		{
 			return m_nodePolicy;
 		}

 		public Step[] getStepArray()
 		{
 			return m_stepArray;
 		}

		/**
		 * The worker list is built on first use, because the host parameters only arrive with the
		 * request. Task is an inner class, so the build reads m_workItem of the enclosing plan,
		 * which loadPlan sets. While the list is empty, every call runs LoadTaskWorkerList again.
		 */
		public DufWorkerWrapper.List getWorkerList() throws DufException
		{
			// must be deferred until paramList is received
			if (m_workerList.isEmpty()) {
				LoadTaskWorkerList();
			}
			return m_workerList;
		}
		
		//
		//	Is this task work asynch in nature.
		//
				
		public boolean isTaskAsync() 
		{
			// A task with no step array is never async.
			if (m_stepArray==null)
				return false;
			
			for (int idx=0;idx<m_stepArray.length; idx++)
				if (m_stepArray[idx].isStepAsync())
					return true;
					
			return false;
		} // isTaskAsync()
 		
		/**
		 * We need to build the worker list based on the node usage,
		 * which can be this node or nodeSpecified in the paramList
		 * by the caller.
		 */
		public void LoadTaskWorkerList() throws DufException 
		{

 			DufWorkItem.Request request = m_workItem.getRequest();
 			
 			// eWfNone and any unlisted value add no workers, so the list stays empty.
 			switch (m_nodeUsage)
			{
 				case DufPlan.eWfThisNode:
 				
							createWorker(	DufNode.getLocalHost(), 
									DufThreadContext.getLocalConfig().getMyPort());
 							break;
 				
 				case DufPlan.eWfNodeSpecifiedByCaller:

					// Get the node list out of the hostParamList
					
					DufWorkItem.HostParamList sList = request.getHostParamList();
			    	for (int idx=0; idx<sList.size(); idx++)
					{
			    		DufWorkItem.HostParam hp = (DufWorkItem.HostParam)sList.get(idx);
			    		String portStr = hp.getParamMgr().getParam(DufXmlTag.ePort);
			    		// When a host gives no port, it is looked up from the host and its home
			    		// path and written back into the host parameters. createWorker(hp) then
			    		// reads the port from there.
			    		if (DufUtil.isEmpty(portStr)) {
			    			String homePath = hp.getParamMgr().getParam(DufXmlTag.eHomePath);
			    			int port = 
									DufServerInfo.Mgr.getPortGivenHomePath(hp.getHost(), homePath);
						    		hp.addParam(DufXmlTag.ePort, DufUtil.intToString(port));
			    		}
			    		createWorker(hp);
					}
					break;
				
 				case DufPlan.eWfDetermineUsage:
					
					// 	TODO determine usage based on criteria based on the task/step
					
					determineUsageWorker();
					
					break;
					
 				case DufPlan.eWfNone:
					break;
				default:
			}
			
			if (m_workerList.isEmpty()) {
			}
		}
		
		public void determineUsageWorker() throws DufException 
		{
			return;
		}
 		
 		/**
 		 * In this case the worker is delegated to a WorkerBase and
 		 * DufBaseWorker class.  This is the default for all server
 		 * config utility. 
 		 */
 		
 		//
 		// Helper function creates worker in task.
 		//
		protected void createWorker(DufWorkItem.HostParam hp) throws DufException
		{
 			DufNode curNode = new DufNode(hp.getHost());
 			String strPort = hp.getParamMgr().getParam(DufXmlTag.ePort);
 			hp.getParamMgr().getParam(DufXmlTag.eHomePath);
 			
 			int port = DufUtil.stringToInt(strPort);
 			try
				{
 				DufWorkerWrapper worker =  DufAppProfile.Mgr.createWorkerWrapper(curNode.getName(),port);
 				
 				// A Default Step is handled as a simple worker
 					if (m_stepArray!=null
 						&&
 						m_stepArray[0].getStepDesc().equalsIgnoreCase(DEFAULT_STEP_DESC))
 					{
 						worker.setObjectType("simpleWorker");
 					}
 				
 				// A worker is made async when any step of the task is async.
 				if (isTaskAsync()) {
 					worker.setAsync();
 				}
 				// The worker is added to the list only after connect succeeds, so a worker that
 				// failed to connect never enters m_workerList.
 				worker.connect();
 				worker.addParamList(hp.getParamMgr());
				m_workerList.add(worker);
 			}
 			catch (DufException e)
 			{
 				// The failure is tagged 3511 for the local node and 3512 for a remote one, with
 				// "name:port" as the detail.
 				if (curNode.isLocal()) {
 					throw e.pushMessage(3511, 
							curNode.getName()
							+":"+strPort);
 				}
 				else {
 					throw e.pushMessage(3512, 
							curNode.getName()
							+":"+strPort);
 				}
 			}
		} // end of createWorker(HostParam)
		
		protected void createWorker(String nodeName, int port) throws DufException
		{
 			DufNode curNode = new DufNode(nodeName);
 			
 			try
				{
 				DufWorkerWrapper worker =  DufAppProfile.Mgr.createWorkerWrapper(curNode.getName(),port);
 				
 				// A Default Step is handled as a simple worker
 					if (m_stepArray!=null
 						&&
 						m_stepArray[0].getStepDesc().equalsIgnoreCase(DEFAULT_STEP_DESC))
 					{
 						worker.setObjectType("simpleWorker");
 					}
 				
 				if (isTaskAsync()) {
 					worker.setAsync();
 				}
 				worker.connect();
				m_workerList.add(worker);
 			}
 			catch (DufException e)
 			{
 				Integer intPort = new Integer(port);
 				String strPort = intPort.toString();
 				if (curNode.isLocal()) {
 					throw e.pushMessage(3511, 
							curNode.getName()
							+":"+strPort);
 				}
 				else {
 					throw e.pushMessage(3512, 
							curNode.getName()
							+":"+strPort);
 				}
 			}
		} // end of createWorker(String, int)
		
		// This is a worker used to process the task on the server side.
		private void executeTask(DufWorkItem workItem) throws DufException {
			boolean bRegistered = false;

 			DufTrace.Flow.log(0, "Task.executeTask executing task "+getTaskDesc());
 			
 			try {
				// Get the parent worker id for this task.
				
 				m_parentWorkerId = workItem.getRequest().getParamInt(DufXmlTag.eParentWorkerId);
 				if (m_parentWorkerId == 0) 
 				{
 					m_parentWorkerId = DufThreadContext.getWorkerId();
 				}
 				
 				DufTrace.Flow.log(0, "Task.executeTask creating the worker list");
 				// The workers are built before the task registers with the job, so a failure here
 				// leaves nothing to unregister. bRegistered guards the unregister in finally.
 				DufList workerList = getWorkerList();

				DufTrace.Flow.log(0, "Task.executeTask registering with job");
 				registerWithJob(this);
 				bRegistered = true;
 				
 				// Do we have the topology information available?
 				
				for (int j = 0; j < workerList.size(); ++j )
				{
				
					DufWorkerTarget foundTarget = null;
					DufWorkerWrapper worker = (DufWorkerWrapper)workerList.get(j);
					String instance = worker.getParamMgr().getParam(DufXmlTag.eInstance);
					
					if (DufUtil.isEmpty(instance)) {
						instance = workItem.getRequest().getParam(DufXmlTag.eInstance);
					}
					
					if (DufUtil.isEmpty(instance) == false) {
						String ipA = worker.getNode().getIPAddr();
						
						if (DufUtil.isEmpty(ipA) == false) {
							// Targets are keyed by the instance name followed by the node's IP
							// address.
							foundTarget = DufWorkerTarget.Mgr.findTarget(instance+ipA);
						  
							// Fallback to see if there was a host name...
							// If the target was not found, cut off everything after the period in the host name and try again
							if (foundTarget == null) {
	
						          // The retry drops everything from the first period, so
						          // "inst.dom" becomes "inst" and the key becomes "inst" + IP.
						          int index = instance.indexOf(".");
							
						          if (index >= 0) {
						              instance = instance.substring(0,index);
							          foundTarget = DufWorkerTarget.Mgr.findTarget(instance+ipA);
						          }
						    }
						}
					}
					
					// Every worker ends up with a non-null target. When no match is found, it gets
					// an empty DufWorkerTarget.
					if (foundTarget == null) {
						foundTarget = new DufWorkerTarget();
					}
					worker.setTarget(foundTarget);
				}
 				
            	// Now let's call the coordinator to get this job rollin'

				DufWfCoordinator coord = new DufWfCoordinator();
				coord.execute(workItem, this, workerList );
				
				// After the coordinator returns, only workers whose call is done are deleted.
				for(int j=0;j<workerList.size();j++)
				{
					DufWorkerWrapper worker = (DufWorkerWrapper)workerList.get(j);
					if (worker.isCallDone()) {
						worker.deleteWorker();
					}
				}
			}
 			finally
 			{
 				if (bRegistered) {
 					unregisterWithJob();
 				}
 			}
	
		} // end of executeTask

	}  // end of Task class	
	
	/**
	 * TASK Manager for all task in a worker thread.
	 *
	 */
	static public class TaskMgr {
		
		//
		// STATIC WORKER HELP METHODS
		//
		
		public static void createAndExecuteTasks(DufWorkItem workItem) throws DufException {
			DufTrace.Flow.log(0, "TaskMgr.createAndExecuteTasks begin");
			
			// Get the parent task guid and set it on the new task.
			
			String parentGUID = getParentGUID(workItem.getRequest());
			
			// Load the plan and foreach task foreach server do the task
			
			DufTrace.Flow.log(0, "TaskMgr.createAndExecuteTasks loading the plan");
			// The plan is created and loaded under a task context with an empty GUID, which is
			// popped again before the tasks run.
			pushTaskContext(workItem, "");
			DufPlan plan = DufThreadContext.getContext().getAppProfile().createPlan();
			plan.loadPlan(workItem); 
			popTaskContext();
			
			// And process the plan by foreach task and then its
			// corresponding steps.
			
			// Each task is registered in the cooridinator for this partial
			// request sent from the caller
		
			Task[] taskArray = plan.getTaskArray();
 			DufTrace.Flow.log(0, "TaskMgr.createAndExecuteTasks plan has "+taskArray.length+" task");
			
			for (int idx=0;idx<taskArray.length;idx++)
			{
				Task task = taskArray[idx];
				
				// Set the request with task information for this
				// task to be processed for this server so that
				// any chained RPC can be called from here.
				
				DufWorkItem.Request request = workItem.getRequest();
				request.addParam(DufXmlTag.eTaskDesc, task.getTaskDesc());
				
				// When the plan has more than one task, set the
				// sub request id of each task on the request.
				
				if (taskArray.length >1)
					request.setSubReqId(task.getSubTaskId());
				
				// The GUID is made before the context is pushed, so calls chained from this task
				// get its GUID as their parent through getParentGUID.
				task.createGUID(parentGUID);
				pushTaskContext(workItem, task.getTaskGUID());
				pushClipboard();
				try {
					task.executeTask(workItem);
				} 
				finally 
				{
					// Pops run in the reverse order of the pushes, even when executeTask throws.
					popClipboard();
					popTaskContext();
				}
			} // end of all tasks
		} // end of createAndExecuteTasks()
		
		public static void executeRemoteWorker(DufWorkItem workItem) throws DufException {
			DufTrace.Flow.log(0, "TaskMgr.executeRemoteWorker begin");
			
			// Get the parent task guid and set it on the new task.
			
			String parentGUID = getParentGUID(workItem.getRequest());
			pushTaskContext(workItem, parentGUID);
			try {
				DufRemoteObject.processWorkItem(workItem);
			} 
			finally 
			{
				popTaskContext();
			}
		}
		
		private static void pushClipboard() throws DufException {
			DufClipboard clipboard = new DufClipboard();
			DufThreadContext.getContext().pushClipboard(clipboard);		
		}

		private static void popClipboard() {
			DufThreadContext.getContext().popClipboard();
		}
		
		private static void pushTaskContext(DufWorkItem workItem, String parentGUID) throws DufException {
			TaskContext taskContext = new TaskContext(workItem, parentGUID);
			DufThreadContext.getContext().pushTaskContext(taskContext);
		}
		
		private static void popTaskContext() {
			TaskContext taskContext = DufThreadContext.getContext().popTaskContext();
			taskContext = null;
		}
		
		/**
		 * The thread's current task context takes precedence. The request's eTaskGUID is used only
		 * when no context has been pushed.
		 */
		private static String getParentGUID(DufWorkItem.Request request ) {
			TaskContext taskContext = DufThreadContext.getContext().getTaskContext();
			if (taskContext != null) {
				return taskContext.getTaskGUID();
			} else {
				return request.getParam(DufXmlTag.eTaskGUID);
			}
		}
	} // end of class TaskMgr
	
	/**
	 * TaskContext 
	 * container class for a task GUID and application profile
	 */
	static public class TaskContext {

		DufAppProfile	m_appProfile = null;
		String m_taskGUID = "";
		
		DufAppProfile getAppProfile() {
			return m_appProfile;
		}
		
		String getTaskGUID() {
			return m_taskGUID;
		}
		
		/**
		 * The application profile is resolved from the request's app id when the context is built.
		 */
		TaskContext(DufWorkItem workItem, String taskGUID) throws DufException {
			
			m_taskGUID = taskGUID;
			DufAppProfile.Mgr dapm = new DufAppProfile.Mgr();
			m_appProfile = dapm.getProfileUsingAppId(workItem.getRequest());
		}
		
		/**
		 * The method returns an empty string when no task context is on the thread.
		 */
		public static String getCurrentTaskGUID() {
			String taskGUID = "";			
			TaskContext taskContext = DufThreadContext.getContext().getTaskContext();
			if (taskContext != null) {
				taskGUID = taskContext.getTaskGUID();
			}
			return taskGUID;
		}
	} // end of TaskContext

} // End of DufPlan
