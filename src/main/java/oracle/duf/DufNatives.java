/*
 * Gives Java callers operating-system operations implemented in the DufNatives native library,
 * which the constructor loads before any other method can work. Most public methods pass their
 * arguments unchanged to a matching native method and return its result as is, with no checks or
 * state of their own. When a native call raises UnsatisfiedLinkError, as the JVM does when the
 * loaded library lacks that function, the wrapper rethrows it as a DufException carrying message
 * 3011 and the error text, so callers handle a single exception type. Results that signal failure
 * through their return value are left for the caller to check.
 */
package oracle.duf;

/**
 * Platform specific operating system calls.
 */
public class DufNatives
{
    /**
     * Create and initialize an instance.
     * @throws DufException
     */
    public DufNatives() throws DufException
    {
        // Loading runs on every construction; the JVM treats repeat loads of the same library by
        // the same class loader as no-ops, so creating more than one instance does not load it
        // again.
        try
        {
            //
            // loadLibrary() will throw an UnsatisfiedLinkError 
            // if the library is not found.
            //

            System.loadLibrary("DufNatives");

        }
        catch (UnsatisfiedLinkError e)
        {
            // A missing or unlinkable library is traced twice at level 0, first the fixed text and
            // then the error, before it is reported as message 3011.
            DufTrace.Local.log(0, "DufNatives - Failed to load library DufNatives");
            DufTrace.Local.log(0, e.toString());
            
            DufException de = new DufException();
            de.pushMessage(3011, e.toString());
            
            throw de;
        }

        catch (SecurityException e)
        {
            // A refusal by the security manager is traced the same way but wrapped with only the
            // exception text and no message id, unlike the link-error path.
            DufTrace.Local.log(0, "DufNatives - Unable to load library due to security exception ");
            DufTrace.Local.log(0, e.toString());
            
            throw new DufException(e.toString());
        }
    }
    
    private native String getVersionNative();
    
    /**
     * Unlike the other wrappers, this one pushes the link error without the 3011 id and uses
     * toString, whose text includes the error class name, instead of getLocalizedMessage.
     */
    public String getVersion() throws DufException
    {
        try
        {
            return getVersionNative();
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(e.toString());
            
            throw de;
        }
    }
    private native String getEnvironmentValueNative(String variableName);
    
    /**
     * The variable name goes to native code unchanged, so what happens for a null or empty name is
     * decided entirely there; only UnsatisfiedLinkError is caught.
     */
    public String getEnvironmentValue(String variableName) throws DufException
    {
        try
        {
            return getEnvironmentValueNative(variableName);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
    private native boolean authenticateUserNative(String userName, String password);
    
    /**
     * The password is passed as a plain String straight to the native. A false result is returned
     * rather than thrown, so callers must test the boolean; only a link failure throws.
     */
    public boolean authenticateUser(String userName, String password) throws DufException
    {
        try
        {        
        return authenticateUserNative(userName, password);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
    private native boolean hasAdminPrivNative(String userName);
    
    public boolean hasAdminPriv(String userName) throws DufException
    {
        try
        {    
        return hasAdminPrivNative(userName);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
    private native int killProcNative(int pid);
    
    /**
     * The pid and the native's int result both pass through untouched; no range check is made and
     * no result code is interpreted here.
     */
    public int killProc(int pid) throws DufException
    {
        try
        {    
        return killProcNative(pid);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
    private native long getFreeSpaceNative(String volName);
    /**
     * The long from the native is returned without conversion or validation.
     */
    public long getFreeSpace(String volName) throws DufException
    {
        try
        {    
        return getFreeSpaceNative(volName);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }        
    }
    private native long getFileSystemProp(String volName);
    /**
     * Here the public wrapper carries the Native suffix and the private native does not, the
     * reverse of every other pair in this class; callers use this name.
     */
    public long getFileSystemPropNative(String volName) throws DufException
    {
        try
        {    
        return getFileSystemProp(volName);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }                
    }
    private native boolean isDbProcRunningNative(String sid);
    public boolean isDbProcRunning(String sid) throws DufException
    {
        try
        {    
        return isDbProcRunningNative(sid);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }    
    }
    
    /**
     * This native is public, so a direct call skips getPid and lets an UnsatisfiedLinkError reach
     * the caller instead of a DufException.
     */
    public native int getpidNative();
    
    public int getPid() throws DufException
    {
        try
        {    
        return getpidNative();
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }    
    }

	/**
	 * Both strings go to the native unchanged, and its boolean answer is returned as given.
	 */
	private native boolean isOracleUserNative(String home, String userName);
	
	public boolean isOracleUser(String home, String userName) throws DufException
	{
		try
		{	
		return isOracleUserNative(home, userName);
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}
	}

	private native boolean isDgaUserNative(String home);
	
	public boolean isDgaUser(String home) throws DufException
	{
		try
		{	
		return isDgaUserNative(home);
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}
	}
	
	private native boolean addRegistryEntryNative(String ora_grp_name, 
	                                              String ora_env_key, 
	                                              String ora_env_value, 
	                                              boolean overwrite);
	
	/**
	 * This public form always passes overwrite as true; the four-argument overload is private, so
	 * only code in this class can request false.
	 */
	public boolean addRegistryEntry(String ora_grp_name, 
                                    String ora_env_key, 
                                    String ora_env_value) throws DufException
    {
        return addRegistryEntry(ora_grp_name, ora_env_key, ora_env_value, true);
    }
    
    private boolean addRegistryEntry(String ora_grp_name, 
                                     String ora_env_key, 
                                     String ora_env_value,
                                     boolean overwrite) throws DufException
	{
	    try
	    {
	        return addRegistryEntryNative(ora_grp_name, ora_env_key, ora_env_value, overwrite);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}
    private native String getRegistryEntryNative(String ora_grp_name,
                                                 String ora_env_key);
    
    /**
     * Whatever String the native returns is passed back without a null or empty check.
     */
    public String getRegistryEntry(String ora_grp_name, String ora_env_key) throws DufException
    {
        try
        {
            return getRegistryEntryNative(ora_grp_name, ora_env_key);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
    
    private native boolean removeRegistryEntryNative(String ora_grp_name,
                                                     String ora_env_key);
    
    public boolean removeRegistryEntry(String ora_grp_name,
                                       String ora_env_key) throws DufException
    {
        try
        {
            return removeRegistryEntryNative(ora_grp_name, ora_env_key);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }
	
	private native boolean startServiceNative(String service_name);
	
	/**
	 * The five service wrappers each make one native call per invocation and keep no state, so
	 * every status query asks the native side afresh.
	 */
	public boolean startService(String service_name) throws DufException
	{
	    try
	    {
	        return startServiceNative(service_name);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}
	
	private native boolean stopServiceNative(String service_name);
	
	public boolean stopService(String service_name) throws DufException
	{
	    try
	    {
	        return stopServiceNative(service_name);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}
	
	private native boolean isServiceStartedNative(String serviceName);
	
	public boolean isServiceStarted(String serviceName) throws DufException
	{
	    try
	    {
	        return isServiceStartedNative(serviceName);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}
	
	private native boolean isServiceExistsNative(String serviceName);
	
	public boolean isServiceExists(String serviceName) throws DufException
	{
	    try
	    {
	        return isServiceExistsNative(serviceName);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}
	
	private native boolean isServiceStoppedNative(String serviceName);
	
	public boolean isServiceStopped(String serviceName) throws DufException
	{
	    try
	    {
	        return isServiceStoppedNative(serviceName);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
	    }
	}	
	
	private native String []enumerateSIDs_implNative();
    
    /**
     * The array built by the native is returned directly, with no filtering, copying or null check
     * in this wrapper.
     */
    public String [] enumerateSIDs_impl() throws DufException
    {
        try
        {
            return enumerateSIDs_implNative();
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }        
    }
    
    private native boolean startDufServerNative(String host, String username, String password, String duf_home_path);
    
    /**
     * Unlike the other wrappers it supplies a fourth argument, the current home path, which the
     * caller does not pass.
     */
    public boolean startDufServer(String host, String username, String password) throws DufException
    {
        try
        {
            // need to get the current DUF_HOME path first
            new DufHomeMgr();
            // The manager built just above is discarded, and only the static path lookup feeds the
            // native. Anything either step throws, other than UnsatisfiedLinkError, propagates
            // untouched.
            String dufHomePath = DufHomeMgr.getCurrentHomePath();
            
            return startDufServerNative(host, username, password, dufHomePath);
        }
        catch (UnsatisfiedLinkError e)
        {
            DufException de = new DufException();
            de.pushMessage(3011, e.getLocalizedMessage());
            
            throw de;
        }
    }	
	
	private native int getUidNative();
	
	/**
	 * The id comes straight from the native as an int, and nothing is cached, so each call asks
	 * again.
	 */
	public int getUid() throws DufException
	{
		try
		{
			return getUidNative();
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}
	}
	
	private native int getGidNative();
	
	public int getGid() throws DufException
	{
		try
		{
			return getGidNative();
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}
	}
	
	private native int setEuidNative(int uid);
	
	/**
	 * The native's int result is returned as is; nothing is thrown for a value that reports
	 * failure, so callers must check it.
	 */
	public int setEuid(int uid) throws DufException
	{
		try
		{
			return setEuidNative(uid);
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}
	}
	
	private native int getFileUidNative(String path);
	
	public int getFileUid(String path) throws DufException
	{
		try
		{
			return getFileUidNative(path);
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}		
	}
	
	private native int getFileGidNative(String path);
	
	public int getFileGid(String path) throws DufException
	{
		try
		{
			return getFileGidNative(path);
		}
		catch (UnsatisfiedLinkError e)
		{
	        DufException de = new DufException();
	        de.pushMessage(3011, e.getLocalizedMessage());
	        
	        throw de;
		}		
	}
	
	private native int setGidNative(int gid, boolean effectiveFlag);
	
	/**
	 * effectiveFlag is forwarded unchanged; which identity it selects is decided in native code,
	 * not here.
	 */
	public int setGid(int gid, boolean effectiveFlag) throws DufException
	{
		try
		{
			return setGidNative(gid, effectiveFlag);
		}
		catch (UnsatisfiedLinkError e)
		{
		    DufException de = new DufException();
		    de.pushMessage(3011, e.getLocalizedMessage());
		    
		    throw de;
		}		
	}
	
	private native boolean hasWritePermissionNative(String fileName);
	
	/**
	 * Only the boolean from the native is returned; no file-system check is made in Java.
	 */
	public boolean hasWritePermission(String fileName) throws DufException
	{
		try
		{
			return hasWritePermissionNative(fileName);
		}
		catch (UnsatisfiedLinkError e)
		{
		    DufException de = new DufException();
		    de.pushMessage(3011, e.getLocalizedMessage());
		    
		    throw de;
		}		
	}
	
	private native int grantSystemWritePermissionNative(String fileName);
	
	/**
	 * Grant and revoke are separate native calls returning int codes; nothing here pairs a grant
	 * with a later revoke or checks either result.
	 */
	public int grantSystemWritePermission(String fileName) throws DufException
	{
		try
		{
			return grantSystemWritePermissionNative(fileName);
		}
		catch (UnsatisfiedLinkError e)
		{
		    DufException de = new DufException();
		    de.pushMessage(3011, e.getLocalizedMessage());
		    
		    throw de;
		}		
	}
	
	private native int revokeSystemWritePermissionNative(String fileName);
	
	public int revokeSystemWritePermission(String fileName) throws DufException
	{
		try
		{
			return revokeSystemWritePermissionNative(fileName);
		}
		catch (UnsatisfiedLinkError e)
		{
		    DufException de = new DufException();
		    de.pushMessage(3011, e.getLocalizedMessage());
		    
		    throw de;
		}		
	}
	
	/**
	 * Lets holders of an instance write to the local trace channel, passing level and message
	 * through unchanged.
	 */
	public void log(int level, String msg)
	{
		DufTrace.Local.log(level, msg);
	}
	
    /**
     * Loads the library, prints the PATH value and runs two queries whose answers are discarded. A
     * DufException, including one from a failed load, is caught and ignored, so in that case
     * nothing is printed.
     */
    public static void main (String args[])
    {
        try
        {
            DufNatives n = new DufNatives();
            
            String path = n.getEnvironmentValue("PATH");
            boolean b = n.isDbProcRunning("db921");
            
            System.out.println(path);
            
            b = n.isDgaUser("/private/oracle/OraHome1");
        }
        catch (DufException de)
        {
        }
        
    }    	
}
