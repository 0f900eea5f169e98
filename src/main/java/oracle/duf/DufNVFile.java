/*
 * Wraps one configuration file. The path and create flag are set first, then open builds a
 * ConfigFile, an inner subclass of DufInitParam, which getConfigFile returns. getIntFromString
 * converts text to an int and falls back to a default value when the text is not a number.
 */
package oracle.duf;

/**
 * Config file for DUF
 *
 */
public class DufNVFile
{
    private ConfigFile m_configFile;
    private String m_fileName;
    private boolean m_bCreateFile = false;
    
    //////////////////////////////////////////////////////////////////
    public ConfigFile
    getConfigFile ()
    {
        return m_configFile;
    }
    
    //////////////////////////////////////////////////////////////////
    public void
    setFileName (String fileName)
    {
        m_fileName = fileName;
    }
    
    //////////////////////////////////////////////////////////////////
    public String
    getFileName ()
    {
        return m_fileName;
    }
    
    //////////////////////////////////////////////////////////////////
    public void
    setCreateFile (boolean createFile)
    {
        m_bCreateFile = createFile;
    }
    
    //////////////////////////////////////////////////////////////////
    public boolean
    getCreateFile ()
    {
        return m_bCreateFile;
    }
    
    //////////////////////////////////////////////////////////////////
    public void
    open() throws DufException
    {
        // Uses the values from setFileName and setCreateFile, so those must be set before this
        // call.
        open(this.getFileName(), this.getCreateFile());
    }
    
    //////////////////////////////////////////////////////////////////
    public void
    open(String fileSpec, boolean bCreate) throws DufException
    {
        // Cleared first so that a failed open leaves getConfigFile returning null rather than a
        // file opened earlier.
        m_configFile = null;
        
        try
        {
            // ConfigFile is a non-static inner class, so it needs this enclosing instance; any
            // failure becomes DufException 3120 naming the path.
            m_configFile = this.new ConfigFile(fileSpec, bCreate);
        }
        catch (Exception e)
        {
            throw new DufException(e).pushMessage(3120, 
                fileSpec);
        }
    }
    
    //////////////////////////////////////////////////////////////////
    public class ConfigFile extends DufInitParam
    {
        public ConfigFile(String fileSpec, boolean bCreate) throws DufException
        {
            super(fileSpec, bCreate);
        }
    }


	/**
	 * Examples: "42" gives 42, while "4x", " 42" with a leading space, an out-of-range
	 * "99999999999" or null all give defaultValue, because Integer.valueOf throws
	 * NumberFormatException for each of them.
	 */
	public int getIntFromString(String input, int defaultValue)
	{
		int intValue = 0;

		boolean bFoundInt = false;
		try
		{
			intValue = Integer.valueOf(input);
			bFoundInt = true;
		}
		catch (NumberFormatException nfe)
		{
			// intentionally left blank
		}

		if (!bFoundInt)
		{
			intValue = defaultValue;
		}

		return intValue;
	}
	

}
