/*
 * Holds static server-wide state: a lifecycle of running, shutdown pending and shutdown final,
 * plus the list of live thread contexts. When the last context is removed while m_bAutoStartup is
 * set, the state moves to pending and a ShutdownThread counts down m_shutdownSecs. If the state
 * then reaches final, the server is stopped through DufIasOptic. A new client connection puts the
 * state back to running, which makes the final move fail and cancels the stop.
 */
package oracle.duf;

public class DufServerContext
{

	private static final int STATE_RUNNING          = 1;
    private static final int STATE_SHUTDOWN_PENDING  = 2;
	private static final int STATE_SHUTDOWN_FINAL  = 3;

	private static int m_state                     = STATE_RUNNING;

	private static DufList m_ThreadContextList     = new DufThreadContext.List();

	private static String  m_ipAddr                = "";
	private static boolean m_bAutoStartup          = false;  //  starts turned off
    private static boolean m_bAutoStartupDetermined = true;

    private static Thread			m_JavaShutdownThread	= null;
    private static ShutdownThread	m_shutdownThread		= null;
    private static int				m_shutdownSecs			= 0;		// secs until server shuts down after no more connections from users

	/**
	 * Counts down in m_sleepSecs steps under its own lock, and can be given a new remaining time
	 * while it sleeps.
	 */
	private static class ShutdownThread extends DufThreadContext.ShutdownThread
	{

		private int		m_sleepSecs = 2; 
        private int		m_shutdownSecs = 0;  
        private synchronized void setShutdownSecs( int secs )
		{
			m_shutdownSecs = secs;
		}  
        
		private synchronized int getShutdownSecs()
		{
			return m_shutdownSecs;
		}
        private synchronized void reduceShutdownSecs()
		{
			// The time drops by one step and is clamped at zero: 5 seconds runs 5, 3, 1, 0,
			// sleeping 2 seconds each time, about 6 seconds in all.
			m_shutdownSecs -= m_sleepSecs;

            if ( m_shutdownSecs < 0 )
                m_shutdownSecs = 0;
		}
 		public void runThread()
		{
            try
			{
				DufTrace.Opmn.log(0, "ShutDownThread running");
                while (getShutdownSecs()>0)
                {
                    DufUtil.sleep(1000*m_sleepSecs);
                    reduceShutdownSecs();
                }
				DufTrace.Opmn.log(0, "ShutDownThread done sleeping");

                // setServerState returns the resulting state, so equality here means the move from
                // pending to final happened; a reset to running in the meantime makes it fail.
                if (STATE_SHUTDOWN_FINAL == DufServerContext.setServerState(DufServerContext.STATE_SHUTDOWN_FINAL))
                {
                    DufHomeMgr serverHomeMgr = new DufHomeMgr();
                    String serverHome = serverHomeMgr.getCurrentHomePath();
    
                    DufTrace.Opmn.log(0, "Server is in shutdown final state.");	
                    DufTrace.Opmn.log(0, "Calling OPTIC to shutdown server.");
                    DufTrace.Opmn.log(0, "ShutdownThread: ip = "+m_ipAddr);
                    DufTrace.Opmn.log(0, "ShutdownThread: server home = "+serverHome);
                    DufTrace.Opmn.log(0, "ShutdownThread: instance = "+DufIasOptic.getCurrentInstanceName());
                    
                    DufIasOptic.stopAsgServer(m_ipAddr, serverHome, DufIasOptic.getCurrentInstanceName());
                }
                else
                    DufTrace.Opmn.log(0, "DufServerContext - ASG Auto Shutdown cancelled since state is not STATE_SHUTDOWN_FINAL");

            }
            catch (Throwable t)
            {
                // If the stop call fails, the JVM exits by itself with status 0.
                DufTrace.Local.log(0, "Exception calling OPMN to do autoshut down.  ASG server is stopping itself");
			    Runtime.getRuntime().exit(0);            
            }

		}
	}

	public static synchronized void cancelAutoShutdown()
	{
        DufTrace.Local.log(0, "Turning off auto-shutdown of ASG server");
		// Clearing m_bAutoStartup keeps removeThreadContext from starting or resetting a
		// countdown.
		m_bAutoStartupDetermined = true;
		m_bAutoStartup = false;
	}
    
	public static synchronized void setServerStateToRunning()
	{
        DufTrace.Opmn.log(0, "setServerStateToRunning - existing state is " + m_state);
        // Unlike setServerState, this sets running from any state, even shutdown final.
        m_state = STATE_RUNNING;
	}
	/**
	 * Set the state to the desired state based on current state
	 *
	 */
	public static synchronized int setServerState(int desiredState)
	{
        DufTrace.Opmn.log(0, "setServerState - existing state is " + m_state);

		switch(desiredState)
		{
		    case STATE_RUNNING:
		    {
			    if (m_state != STATE_SHUTDOWN_FINAL)
				    m_state = STATE_RUNNING;
			    break;
		    }
		
		    case STATE_SHUTDOWN_PENDING:
		    {
			    if (m_state == STATE_RUNNING)
				    m_state = STATE_SHUTDOWN_PENDING;
			    break;
		    }
		    case STATE_SHUTDOWN_FINAL:
		    {
			    if (m_state == STATE_SHUTDOWN_PENDING)
				    m_state = STATE_SHUTDOWN_FINAL;
			    break;
		    }

		}
		
        DufTrace.Opmn.log(0, "setServerState - new state is " + m_state);
		return m_state;
	}

	static synchronized void initClientConnection() throws DufException
	{
        // A new client during a pending shutdown puts the state back to running, so the
        // countdown's final move fails; once final, the state stays final.
        setServerState(STATE_RUNNING);
	}

    static synchronized void throwIfServerShuttingDown() throws DufException
	{
        // Any state other than running, pending included, rejects work with error 3033.
        if (m_state != STATE_RUNNING)
            throw new DufException(3033);
	}

	static synchronized void addThreadContext(DufThreadContext threadContext)
	{
		m_ThreadContextList.add(threadContext);
        int size = m_ThreadContextList.size();
		DufTrace.Opmn.log(0, "DufServerContext adding thread context - size after add =  " + size);
	}

	static synchronized void removeThreadContext(DufThreadContext threadContext)
	{
        DufTrace.Opmn.log(0, "DufServerContext removing thread context - size before remove = " + m_ThreadContextList.size());
		m_ThreadContextList.remove(
		threadContext);

		// Auto-shutdown starts only when the list has just become empty, m_bAutoStartup is set and
		// the move to pending succeeds.
		if ((m_ThreadContextList.size() == 0) && m_bAutoStartup)
        {
            if (STATE_SHUTDOWN_PENDING == setServerState(STATE_SHUTDOWN_PENDING))
            {
                // An existing countdown thread is reset to the full delay instead of starting a
                // second one.
                if (m_shutdownThread != null)
                {
                    DufTrace.Opmn.log(0, "DufServerContext - updating shutdown thread timeout");
                    m_shutdownThread.setShutdownSecs(m_shutdownSecs);
                }
                else
                {
                    DufTrace.Opmn.log(0, "DufServerContext - creating shutdown thread");
                    try
                    {
                        m_shutdownThread = new ShutdownThread();
                        m_shutdownThread.setShutdownSecs(m_shutdownSecs);
				        m_JavaShutdownThread = DufThreadContext.createThread(m_shutdownThread);
                        m_JavaShutdownThread.start();
                    
                    }
                    catch (Throwable t)
                    {
                        // If the thread cannot be created, the state goes back to running so the
                        // server keeps serving.
                        DufTrace.Local.log(0, "Exception creating shutdown thread. ASG Server will not shutdown automatically.");
                        setServerStateToRunning();
                    }
                }
            }
        }
	}

}
