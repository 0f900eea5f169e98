package oracle.duf;

import java.util.HashMap;
import java.util.Stack;

/**
 * Per-thread DUF state kept in a ThreadLocal; the static accessors read the calling thread's
 * context and throw NullPointerException if none is set.
 */
public class DufThreadContext
{
	// instance variables
	private DufThreadContext	m_parent				= null;

	/**
	 * Static, so server mode applies to every thread in the process; isClient stays true until
	 * setIsServer is called.
	 */
	private static boolean		m_bServer				= false;

	private static DufThreadContext		m_mainThreadContext	= null;

	private DufNetClient		m_netClient				= null;

	private HashMap				m_workerMap				= new HashMap();

	private Stack				m_taskContextStack		= new Stack();

	private Stack				m_clipboardStack		= new Stack();
	
	private DufConfig			m_config				= null;

	private DufSession			m_session				= null;

	public boolean					m_TopologyFileIO	= false;

	private int					m_workerId;

	private int					m_threadId;
	
	public void setTopologyFileIO(boolean bFlag){m_TopologyFileIO = bFlag;}
	public boolean getTopologyFileIO(){return m_TopologyFileIO;}

	/**
	 * A list of DufThreadContext objects.
	 * 
	 */
	public static class List extends DufList
	{
	};

	// counters
	private static int				m_nextThreadId			= 0;

	private DufTrace				m_trace					= null;

	private DufAppProfile			m_appProfile			= null;

	/**
	 * Construct a new thread context.
	 * 
	 * @param parent
	 *            The parent thread.
	 */
	public DufThreadContext(DufThreadContext parent)
	{
		m_parent = parent;

		// create an unique thread id (a small number that fits in one byte)
		m_threadId = generateThreadId();
	}

	/**
	 * Get the current thread context.
	 * 
	 * @return The thread context.
	 */
	public static DufThreadContext getContext()
	{
		return DufThreadLocalStorage.getContext();
	}

	//
	// Mark DUF as running in server mode.
	//
	public static void setIsServer()
	{
		m_bServer = true;
	}

	/**
	 * Is this program running as a client or a server?
	 * 
	 * @return True iff DUF is in client mode.
	 */
	public static boolean isClient()
	{
		return m_bServer == false;
	}

	//
	// Clear the thread local storage of the current thread.
	//
	public void deleteThreadLocalStorage()
	{
		// Both calls clear the calling thread's slot, whichever context this is.
		DufThreadLocalStorage.setContext(null);
		DufThreadLocalStorage.deleteStorage();
	}

	//
	// Generate an unique thread id.
	//
	private static synchronized int generateThreadId()
	{
		m_nextThreadId++;

		// Ids run 1 to 249 and then wrap to 1, so 0 is never returned and ids repeat after 249
		// contexts; e.g. the 250th context gets id 1 again.
		if (m_nextThreadId == 250)
		{
			m_nextThreadId = 1;
		}

		return m_nextThreadId;
	}

	/**
	 * Set the session on the current thread.
	 * 
	 * @param session
	 *            The session.
	 */
	public static void setSession(DufSession session)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_session = session;
	}

	/**
	 * Get the session on the current thread.
	 * 
	 * @return The session or null if not set.
	 */
	public static DufSession getSession()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		return Context.m_session;
	}

	//
	// Set the trace object on the current thread.
	//
	public static void setTrace(DufTrace trace)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_trace = trace;
	}

	/**
	 * Gets the trace object.
	 * 
	 * @return The current trace object.
	 */
	public static DufTrace getTrace()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		return Context.m_trace;
	}

	/**
	 * Push a task context.
	 * 
	 * @param taskContext
	 *            The task context.
	 */
	public synchronized void pushTaskContext(DufPlan.TaskContext taskContext)
	{
		// Acts on the calling thread's context, which need not be this object; the lock is taken
		// on this, not on that context.
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_taskContextStack.push(taskContext);
	}

	/**
	 * Pop a task context.
	 * 
	 * @return The task context or null if the stack is empty.
	 */
	public synchronized DufPlan.TaskContext popTaskContext()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();

		if (Context.m_taskContextStack.size() == 0)
		{
			return null;
		}

		return (DufPlan.TaskContext)Context.m_taskContextStack.pop();
	}

	/**
	 * Get the task context.
	 * 
	 * @return The task context or null if the stack is empty.
	 */
	public synchronized DufPlan.TaskContext getTaskContext()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();

		if (Context.m_taskContextStack.size() == 0)
		{
			return null;
		}

		return (DufPlan.TaskContext)Context.m_taskContextStack.peek();
	}

	/**
	 * Sets the application profile for the thread.
	 * 
	 * @param appProfile
	 *            The application profile.
	 */
	public synchronized void setAppProfile(DufAppProfile appProfile)
	{
		m_appProfile = appProfile;
	}

	public synchronized DufAppProfile getAppProfile()
	{
		// A task context on the calling thread overrides this object's own profile; with no task
		// context the result is m_appProfile, possibly null.
		if (getTaskContext() == null)
		{
			if (m_appProfile != null)
			{
				return m_appProfile;
			}
			else
			{
				return null;
			}
		}

		return getTaskContext().getAppProfile();
	}

	/**
	 * Push a clipboard.
	 * 
	 * @param clipboard
	 *            The clipboard.
	 */
	public synchronized void pushClipboard(DufClipboard clipboard)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_clipboardStack.push(clipboard);
	}

	/**
	 * Pop a clipboard.
	 * 
	 * @return The popped clipboard or null if the stack is empty.
	 */
	public synchronized DufClipboard popClipboard()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();

		if (Context.m_clipboardStack.size() == 0)
		{
			return null;
		}

		return (DufClipboard)Context.m_clipboardStack.pop();
	}

	/**
	 * Get the current clipboard.
	 * 
	 * @return The current clipboard or null if the stack is empty.
	 */
	public synchronized DufClipboard getClipboard()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();

		if (Context.m_clipboardStack.size() == 0)
		{
			return null;
		}

		return (DufClipboard)Context.m_clipboardStack.peek();
	}

	/**
	 * Set a worker context on the thread.
	 * 
	 * @param worker
	 *            The worker.
	 */
	public static void setWorkerContext(DufWorker worker)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_workerMap.put(new Integer(worker.getWorkerId()), worker);
	}

	/**
	 * Clear a worker context from the thread.
	 * 
	 * @param workerId
	 *            The worker id.
	 */
	public static void clearWorkerContext(int workerId)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		// Stores null instead of removing the key, so the entry stays in the map; getWorkerContext
		// returns null either way.
		Context.m_workerMap.put(new Integer(workerId), null);
	}

	/**
	 * Get a worker context from the thread.
	 * 
	 * @param workerId
	 *            The worker id.
	 * @return The worker or null.
	 */
	public static DufWorker getWorkerContext(int workerId)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();

		DufWorker worker = null;
		Integer id = new Integer(workerId);

		if (Context.m_workerMap.containsKey(id))
		{
			worker = (DufWorker)Context.m_workerMap.get(id);
		}

		return worker;
	}

	/**
	 * Gets the current worker context for the thread.
	 * 
	 * @return The current worker context or null.
	 */
	public static DufWorker getCurrentWorker()
	{
		// The worker id is 0 until setWorkerId is called on this thread.
		int workerId = getWorkerId();
		return getWorkerContext(workerId);
	}

	/**
	 * Sets the network client.
	 * 
	 * @param netClient
	 *            The net client.
	 */
	public static void setNetClient(DufNetClient netClient)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_netClient = netClient;
	}

	/**
	 * Get the network client.
	 * 
	 * @return The network client or null.
	 */
	public static DufNetClient getNetClient()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		return Context.m_netClient;
	}
	
	//
	// Set a thread local config
	//
	public static void setLocalConfig(DufConfig config)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_config = config;
	}

	public static DufConfig getLocalConfig()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		return Context.m_config;
	}

	//
	// Get/set the worker id for the thread.
	//
	public static void setWorkerId(int workerId)
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		Context.m_workerId = workerId;
	}

	public static int getWorkerId()
	{
		DufThreadContext Context = DufThreadLocalStorage.getContext();
		return Context.m_workerId;
	}

	/**
	 * Thread local storage implementation.
	 */
	private static class DufThreadLocalStorage
	{
		private static ThreadLocal	tls	= new ThreadLocal();

		/**
		 * Set the thread context on the thread.
		 * 
		 * @param context
		 *            The thread context to set.
		 */
		private static void setContext(DufThreadContext context)
		{
			tls.set(context);
		}

		/**
		 * Get the thread context on the thread.
		 * 
		 * @return The thread context or null if not set.
		 */
		private static DufThreadContext getContext()
		{
			return (DufThreadContext)tls.get();
		}

		/**
		 * Clear the thread local storage of the current thread.
		 */
		private static void deleteStorage()
		{
			tls.set(null);
		}
	}

	/**
	 * Create the main thread context.
	 * 
	 * @return A DUF thread context.
	 */
	public static DufThreadContext createMainThreadContext()
	{
		m_mainThreadContext = new DufThreadContext(null);
		DufThreadLocalStorage.setContext(m_mainThreadContext);
		return m_mainThreadContext;
	}

	/**
	 * Restores the main thread context.
	 */
	public static void restoreMainContext()
	{
		// Puts the main context on the calling thread; it is null if createMainThreadContext has
		// not run.
		DufThreadLocalStorage.setContext(m_mainThreadContext);
	}

	/**
	 * Creates a thread from a runnable on the current context.
	 * 
	 * @param object
	 *            The runnable object.
	 * @return The thread.
	 */
	public static Thread createThread(DufRunnable object)
	{
		// name the thread after the runnable's class
		
		String className = object.getClass().getName();
		// The thread is only created, not started; context is captured now, not when it starts.
		Thread t = new Thread(object, className);

		// copy context to runnable

		object.m_config = getLocalConfig();
		// Needs a context on the calling thread; the task context and clipboard may be null if
		// their stacks are empty.
		object.m_taskContext = getContext().getTaskContext();
		object.m_clipboard = getContext().getClipboard();
		object.m_session = getSession();
		object.m_parentThreadContext = getContext();
		// m_workerId is not copied here and stays 0 unless set on the runnable.
		object.m_trace = getTrace();

		return t;
	}

	/**
	 * An object to initialize thread storage context for a runnable. Used by the createThread(DufRunnable) method,
	 * which copies the current context information into it.
	 */
	public abstract static class DufRunnable implements Runnable
	{
		// context copied from the creating thread
		protected DufThreadContext	m_threadContext			= null;
		protected DufThreadContext	m_parentThreadContext	= null;
		protected DufConfig			m_config				= null;
		protected DufPlan.TaskContext	m_taskContext			= null;
		protected DufClipboard		m_clipboard				= null;
		protected DufSession		m_session				= null;
		protected DufTrace			m_trace					= null;
		protected int				m_workerId				= 0;
	}

	/**
	 * DufRunnable thread for handling session requests.
	 */
	public abstract static class SessionThread extends DufRunnable
	{
		protected abstract void runThread();

		public void run()
		{
			try
			{
				m_threadContext = new DufThreadContext(m_parentThreadContext);

				// initialize thread local storage

				DufThreadLocalStorage.setContext(m_threadContext);

				// initialize the session data

				m_threadContext.setSession(DufSession.Mgr.createSession());
				m_threadContext.setLocalConfig(m_config);
				m_threadContext.setTrace(m_trace);
				m_threadContext.setWorkerId(m_workerId);

				DufServerContext.addThreadContext(m_threadContext);
				
				runThread();
			}
			catch (Exception e)
			{
				DufTrace.Local.log(0, "Exception running session thread");
			}
			finally
			{
				// Runs even when runThread throws, so the server list and thread-local slot are
				// always released.
				DufServerContext.removeThreadContext(m_threadContext);

				// free thread local storage

				m_threadContext.deleteThreadLocalStorage();

				// Dropping the references keeps a finished runnable from holding the contexts
				// reachable.
				m_threadContext = null;
				m_parentThreadContext = null;
			}
		}
	}

	/**
	 * DufRunnable thread that runs with the creating thread's session, task context and clipboard.
	 */
	public abstract static class BackgroundThread extends DufRunnable
	{
		protected abstract void runThread();

		public void run()
		{
			try
			{
				m_threadContext = new DufThreadContext(m_parentThreadContext);

				// initialize thread local storage

				DufThreadLocalStorage.setContext(m_threadContext);

				// initialize the session data

				m_threadContext.setSession(m_session);
				m_threadContext.setLocalConfig(m_config);
				m_threadContext.setTrace(m_trace);
				m_threadContext.setWorkerId(m_workerId);

				// push the inherited task context and clipboard

				m_threadContext.pushTaskContext(m_taskContext);
				m_threadContext.pushClipboard(m_clipboard);

				// initialize thread in server's list

				DufServerContext.addThreadContext(m_threadContext);

				runThread();
			}
			catch (Exception e)
			{
				DufTrace.Local.log(0, "Exception running session thread");
			}
			finally
			{
				// The pops must run before the thread-local slot is cleared, since they find the
				// stack through it.
				m_threadContext.popTaskContext();
				m_threadContext.popClipboard();

				DufServerContext.removeThreadContext(m_threadContext);

				// free thread local storage

				m_threadContext.deleteThreadLocalStorage();

				m_threadContext = null;
				m_parentThreadContext = null;
			}
		}
	}

	/**
	 * DufRunnable thread for handling a shutdown request.
	 */
	public abstract static class ShutdownThread extends DufRunnable
	{
		protected abstract void runThread();

		public void run()
		{
			try
			{
				// A shutdown thread sets no worker id and never registers with DufServerContext,
				// so there is nothing to remove in finally.
				m_threadContext = new DufThreadContext(m_parentThreadContext);

				// initialize thread local storage

				DufThreadLocalStorage.setContext(m_threadContext);

				// initialize the session data

				m_threadContext.setSession(m_session);
				m_threadContext.setLocalConfig(m_config);
				m_threadContext.setTrace(m_trace);

				runThread();
			}
			catch (Exception e)
			{
				DufTrace.Local.log(0, "Exception running session thread");
			}
			finally
			{
				// free thread local storage

				m_threadContext.deleteThreadLocalStorage();

				m_threadContext = null;
				m_parentThreadContext = null;
			}
		}
	}
}
