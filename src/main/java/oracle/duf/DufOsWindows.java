package oracle.duf;

import java.io.File;
import java.util.Vector;

/**
 * This class has the Oracle OS specific methods for Windows that are
 * required by the Duf.
 */
public class DufOsWindows extends DufOsBase
{
	public static final char VARIABLE_MARKER = '%';

	private static final	String SHARED_LIBRARY_NAME = "OsUtils";

	private static final String ORACLE_SERVICE = "OracleService";
	private static final String ORACLE_START = "OracleStart";
	private static final String ORACLE_DB_CONSOLE = "OracleDBConsole";

	private String m_tmpFileName;
	private static String DEFAULT_INIT_DIR_NAME = "database";

    public static final String BASE_SHELL_COMMAND = "cmd.exe /c ";

    public String getShellCommand () throws DufException /* WINDOWS */
	{
		return BASE_SHELL_COMMAND;
	}

	public String getTempFileName() throws DufException /* WINDOWS */
	{
		// The base name is resolved once: TEMP, then TMP, then java.io.tmpdir. If the chosen
		// directory does not exist, "temp" is placed under java.io.tmpdir instead.
		if (m_tmpFileName == null)
		{
			// need to get temp directory first
			String tempDir = m_dufNative.getEnvironmentValue("TEMP");
			if (tempDir == null || tempDir.equals(""))
			{
				// fall back to TMP
				tempDir = m_dufNative.getEnvironmentValue("TMP");
			}
			if (tempDir == null || tempDir.equals(""))
			{
				// fall back to the Java temp directory
				tempDir = System.getProperty("java.io.tmpdir");
			}
			File dir = new File(tempDir);
			File file = new File(System.getProperty("java.io.tmpdir"), "temp");
			if (dir.exists())
			{
				file = new File(dir, "temp");
			}
			m_tmpFileName = file.getAbsolutePath();
		}
		m_tmpFileName = getUniqueFileName(m_tmpFileName);
		return m_tmpFileName;
	}

	public String getOracleHome(String oracleSid) throws DufException
    {
		String oracleHome = "";

        String path = "SYSTEM\\CurrentControlSet\\Services\\" + ORACLE_SERVICE + oracleSid;
        String imagepath = m_dufNative.getRegistryEntry(path, "ImagePath");	
		int occurAt;
		// The home is the ImagePath up to the first "\bin", compared case-insensitively. For
		// example, "C:\ORA\BIN\ORACLE.EXE" gives "C:\ORA". Without a "\bin", "" is returned.
		if ((occurAt = imagepath.toUpperCase().indexOf("\\bin".toUpperCase())) != -1)
		{
			oracleHome = imagepath.substring(0, occurAt);
		}
        return oracleHome;
    }

	public boolean stopWindowsService(String serviceName) throws DufException
	{
		// A service that is not running counts as stopped. A refused stop request returns false
		// without waiting.
		if (m_dufNative.isServiceStarted(serviceName))
			{
			DufTrace.Db.log(0, "Stopping service " + serviceName);
			if (m_dufNative.stopService(serviceName))
				return waitForServiceOperation(serviceName, false);
			else
				return false;
		}
		return true;
	}

        public void createDb(DufDb db) throws DufException
        {
			// delete orapw file
			removePasswordFile(db);

            String cmd = db.getHomeInfo().getOradim();
            cmd += " -NEW -SID " + db.getSid() + " -INTPWD ";
            // The password is masked in this copy so it never reaches the trace log.
            String logCmd = cmd + "********";
            cmd += db.getPassword();

            DufExecOsCmd    OsCmd = new DufExecOsCmd();

            // Loops only while oradim fails with 1072 (service already exists) and the user
            // chooses to retry. Any other failure, or a refusal, is rethrown.
            boolean bRetry = true;
            while(bRetry)
            {
				try
				{
					DufTrace.Db.log(0, "Executing cmd to create db instance - " + logCmd);
					OsCmd.exec(cmd);
					bRetry = false;
				}
				catch(Exception e)
				{
					DufException    d = DufException.Mgr.processException(e);
					if (d.getMsgStack().doesMsgExist("1072"))
					{
						// the service already exists
						// Ask the user if they want to retry the operation
						String msg = DufMsg.getMsg(3900, DufNode.getLocalHost());
						if (DufConsole.askBoolQuestion(msg))
							bRetry = true;
						else
							throw d;  // rethrow user selected cancel
					}
					else    // rethrow the exception if not the ServiceExists error
					{
							throw d;
					}
				}
			}
        }

        public void deleteDb(DufDb db) throws DufException
        {
            // The service must be stopped before oradim can delete it. Failure to stop gives
            // message 3546.
            if(!stopSidService(db.getSid()))
            {
				throw new DufException().pushMessage(3546);
			}

            // delete service
            String cmd = db.getHomeInfo().getOradim();
            cmd += " -DELETE -SID " + db.getSid();

            DufExecOsCmd    OsCmd = new DufExecOsCmd();

            try
            {
                DufTrace.Db.log(0, "Executing cmd to delete db instance - " + cmd);
                OsCmd.exec(cmd);
            }
            catch(Exception e)
            {
                DufException d = DufException.Mgr.processException(e);
                // On delete, 1072 means the service was already gone, so the password file is
                // still removed.
                if (d.getMsgStack().doesMsgExist("1072"))
                {
					;   // this exception means that the service did not exists
                }
				else
				{
                    throw d;
				}
            }

			// delete orapw file
			removePasswordFile(db);
        }

	public void removePasswordFile(DufDb db) throws DufException
	{
		// remove it in case we have left it and want to create a new one
		File    f = new File(  db.getHomeInfo().getPath() +
                           File.separatorChar + "database" +
                           File.separatorChar + "PWD" + db.getSid() + ".ora");
		if (f.exists())
		{
			boolean bSuccessFileOper = f.delete();
			if (bSuccessFileOper == false)
			{
				// the file could not be deleted, so try to rename it out of the way
				DufTrace.Db.log(0, "Unable to delete password file. Will try to rename " + f.getName());

				// Tries at most one rename: the loop stops at the first "_N" name (N from 1 to
				// 499) that does not exist, whether or not the rename succeeds. If all 499 names
				// exist, the method ends in message 3545.
				for (int i = 1; i < 500; i++)
				{
					// start with _1 and use the first name that does not already exist
					Integer counter = new Integer(i);
					File tempFile = new File(f.getName() + "_" + counter.toString());
					if (tempFile.exists() == false )
					{
						bSuccessFileOper = f.renameTo(tempFile);
						if (bSuccessFileOper == true )
						{
							DufTrace.Db.log(0, "Successful rename of password file  " + f.getName() + "to " + tempFile.getName());
							break;
						}
						else
						{
							DufTrace.Db.log(0, "UnSuccessful rename of password file  " + f.getName() + "to " + tempFile.getName());
							break;
						}
					}
				}
			}
			else
				DufTrace.Db.log(0, "Password file " + f.getName() + " was deleted");
				
				
			// This is reached both when delete fails and rename fails, and when no free rename
			// name was found.
			if (bSuccessFileOper == false)
			{
				DufTrace.Db.log(0, "Unable to rename or delete password file" + f.getName());
				DufException de = new DufException();
				de.pushMessage(3545, f.getName());
				throw de;
			}
		}
	}

	public boolean startSidService(String sid) throws DufException
	{
		if (DufUtil.isEmpty(sid))
		{
			throw new DufException().pushMessage(3546);
		}

		DufTrace.Db.log(0, "Starting service " + ORACLE_SERVICE + sid);
		if (m_dufNative.startService(ORACLE_SERVICE + sid))
		{
			return waitForServiceOperation(ORACLE_SERVICE + sid, true /* start */);
		}
		return false;
	}

	public boolean stopSidService(String sid) throws DufException
	{
		if (DufUtil.isEmpty(sid))
		{
			DufTrace.Db.log(0, "Attempt to stop service was made without a SID");
			return true;
		}

		// need to stop these first in order so that we dont run into dependency problems
		String dependentService = ORACLE_DB_CONSOLE + sid;
		if (m_dufNative.isServiceExists(dependentService))
		{
			// service exists
			DufTrace.Db.log(0, "Stopping service " + dependentService);
			if (isServiceStarted(dependentService))
			{
				// wait for the dependent service to stop before stopping the DB service
				m_dufNative.stopService(dependentService);
				waitForServiceOperation(dependentService, false);
			}
		}

		// if the service is not started, then there is nothing to do
		if (!isServiceStarted(ORACLE_SERVICE + sid))
			return true;

		// now try to stop the base DB service
		DufTrace.Db.log(0, "Stopping service " + ORACLE_SERVICE + sid);
		if (m_dufNative.stopService(ORACLE_SERVICE + sid))
			return waitForServiceOperation(ORACLE_SERVICE + sid, false /* stop */);
			
		return false;
	}

	/**
	 * Polls up to 12 times with a 10 second wait between checks. The state is checked before each
	 * wait, so a service already in the requested state returns at once. After the 12th failed
	 * check it still waits once more and then reports a timeout without checking again, about 120
	 * seconds in total.
	 */
	private boolean waitForServiceOperation(String serviceName, boolean bWaitForStart) throws DufException
	{
		if (DufUtil.isEmpty(serviceName))
			return false;

		// The monitor is local, so nothing can notify it. wait() here acts only as a timed sleep.
		Object waitMonitor = new Object();
	
		// wait for up to 2 minutes (12 x 10 seconds) for the service to reach the requested state
		final int MAX_ITERATIONS = 12;
		int i;
		for (i = 0; i < MAX_ITERATIONS; ++i)
		{
			if (bWaitForStart)
			{
				if (isServiceStarted(serviceName))
					break;
			}
			else
			{
				if (isServiceStopped(serviceName))
					break;
			}

			synchronized (waitMonitor)
			{
				try 
				{
					waitMonitor.wait(10000);    // wait 10 seconds before loop iteration
				}
				catch (InterruptedException e) {}
			} 
		}

		// need to check that the required state - start/stop was reached in the alloted time
		if (i == MAX_ITERATIONS)
		{
			if (bWaitForStart)
				DufTrace.Local.log(0, "ERROR: Time out starting service " + serviceName);
			else
				DufTrace.Local.log(0, "ERROR: Time out stopping service " + serviceName);
			return false;
		}

		return true;
	}

	public boolean isSidServiceStarted(String sid) throws DufException
    {
		return isServiceStarted(ORACLE_SERVICE + sid);
    }

	public boolean isSidServiceStopped(String sid) throws DufException
	{
		return isServiceStopped(ORACLE_SERVICE + sid);
    }

	public boolean isServiceStarted(String serviceName) throws DufException
	{
		// Both checks return false for an empty name, so an unnamed service is neither started nor
		// stopped.
		if (DufUtil.isEmpty(serviceName))
			return false;

		return m_dufNative.isServiceStarted(serviceName);
	}

	public boolean isServiceStopped(String serviceName) throws DufException
	{
		if (DufUtil.isEmpty(serviceName))
			return false;

		return m_dufNative.isServiceStopped(serviceName);
	}

	public boolean isSidExist(String sid, String homePath) throws DufException {
		// Only the service OracleService<sid> is checked. homePath must be non-empty but is not
		// compared.
		if (DufUtil.isEmpty(sid) || DufUtil.isEmpty(homePath)) {
			return false;
		} else {
			return m_dufNative.isServiceExists(ORACLE_SERVICE + sid);
		}
	}

	public String[] enumerateSIDs (String oracleHome) throws DufException /* WINDOWS */
	{
		// assumes the Oracle home uses backslashes
		
		String sids[] = enumerateSIDs();
		
		// filter based on Oracle home
		Vector	sidList = new Vector(sids.length);
		for (int i = 0; i < sids.length; i++)
		{
			String imagepath = m_dufNative.getRegistryEntry("SYSTEM\\CurrentControlSet\\Services\\" + ORACLE_SERVICE + sids[i], "ImagePath");	
			// Appending "\bin" lets an ImagePath that equals the home itself still match. For
			// example, home "C:\ora" matches "C:\ORA\BIN\ORACLE.EXE" because it contains
			// "C:\ORA\BIN".
			imagepath = imagepath + "\\bin";
			if (imagepath.toUpperCase().indexOf((oracleHome + "\\bin").toUpperCase()) != -1)
				sidList.addElement(sids[i]);
		}

		// Move SID's to array
		String[] oracleHomeSids = new String[sidList.size()];
		for (int i = 0; i < sidList.size(); i++) {
			oracleHomeSids[i] = (String)sidList.elementAt(i);
		}
		return oracleHomeSids;
	}

	public String[] enumerateSIDs () throws DufException /* WINDOWS */
	{
		// Copied into a fresh array before it is returned.
		String sids[] = m_dufNative.enumerateSIDs_impl();
		String tmp[] = new String[sids.length];
		for (int i = 0; i < sids.length; i++)
		{
			tmp[i] = sids[i];
		}
		return tmp;
	}

	public void createSymLink(String source, String dest)
	{
		// no-op on Windows
		return;
	}	

	public String getIFileFolder (String oracleHome) /* WINDOWS */
	{
		return oracleHome + DufOs.FILE_SEPARATOR + DEFAULT_INIT_DIR_NAME;
	}


	/**
	 * Get the name of the directory where the default initialization file is located
	 */
	public String getDefaultInitDirName() /* WINDOWS */
	{
		return DEFAULT_INIT_DIR_NAME;
	}


	// FOR PRIVATE USE BY INSTANCE FACTORY
	DufOsWindows () throws DufException 
    {
            try
            {
				System.loadLibrary(SHARED_LIBRARY_NAME);
            }
            catch(UnsatisfiedLinkError e)
            {
				DufTrace.Local.log(0, "DufOsWindows - Unable to load library " + SHARED_LIBRARY_NAME);
				DufTrace.Local.log(0, e.toString());
				DufException de = new DufException();
				de.pushMessage(3011, e.toString());
				throw de;
            }
            catch(SecurityException e)
            {
				DufTrace.Local.log(0, "DufOsWindows - Unable to load library due to security exception "
				    + SHARED_LIBRARY_NAME);
				DufTrace.Local.log(0, e.toString());
				throw new DufException(e.toString());
            }
	}

	public boolean hasEnvironmentVar (String value)
	{
		if (value == null || value.equals(""))
		{
			return false;
		}

		// Needs at least two '%' anywhere: "%TEMP%" and "a%b%" are true, "50%" is false.
		if (value.indexOf(VARIABLE_MARKER) == -1)
		{
			return false;
		}
		else
		{
			boolean		bVarStart = false;
			for (int i = 0; i < value.length(); i++)
			{
				char ch = value.charAt(i);
				if (ch == VARIABLE_MARKER)
				{
					if (bVarStart)
					{
						return true;
					}
					else
					{
						bVarStart = true;
					}
				}
			}
		}

		return false;
	}

	// In Windows the path is case insensitive.
	// z:\ade\beta or Z:\ADE\BETA.
	public boolean isSamePath(String path1, String path2)
	{
		// The case-insensitive check applies to both the raw and the canonical comparison. path1
		// must not be null.
		if (path1.equalsIgnoreCase(path2))
		{
			return true;
		}

		try
		{
			path1 = (new File(path1)).getCanonicalPath();
			path2 = (new File(path2)).getCanonicalPath();
			if (!path1.equalsIgnoreCase(path2))
			{
				return false;
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static void main1(String[] args)
	{
	    if (args.length != 2) 
		{
			System.out.println("Args: <first path> <2nd path>");
			System.exit(0);
	    }
	   
	    DufOs     				osUtls = null;
	    try {
		osUtls = DufOsBase.getDufOs();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    System.out.println("Check if path1 =[" + args[0] + 
			       "] is same as path2= [" + args[1] +
			       "] --->" + osUtls.isSamePath(args[0], args[1]));
	    
	}
	
}
