/*
 * Supplies the Unix flavour of the OS layer, using the oratab file as the registry of database
 * instances. Oratab reads go through getOratabReader, which tries the Linux location first and
 * then the other one; the callers parse colon-separated lines and close the reader themselves.
 * Creating a database runs orapwd to build the password file and then adds the SID to oratab;
 * deleting it only removes that entry. Windows-style service queries have no Unix meaning here and
 * all report success. The constructor loads the native OsUtils library and turns a load failure
 * into a DufException.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.assistants.util.InstanceAccessException;
import oracle.sysman.assistants.util.Oratab;

public class DufOsUnix extends DufOsBase
{
	/**
	 * Used only as the fallback location; getOratabReader opens ORATAB_FILE_LINUX first.
	 */
	public static String ORATAB_FILE = "/var/opt/oracle/oratab";
	public static String ORATAB_FILE_LINUX = "/etc/oratab";
	/**
	 * Holds the name last returned by getTempFileName, so each call derives the next name from the
	 * previous one.
	 */
	private String m_tmpFileName;

	private static String SHARED_LIBRARY_NAME = "OsUtils";
	private static String DEFAULT_INIT_DIR_NAME = "dbs";

	public static final char VARIABLE_BEGIN_MARKER = '$';
	public static final String BASE_SHELL_COMMAND = "/bin/sh ";

	public String getShellCommand() throws DufException
	{
		return BASE_SHELL_COMMAND;
	}

	/**
	 * For names ending in ".sh", a "#!/bin/sh" entry is put first and the script entries follow,
	 * so a two-entry script is written as three. Any other name is passed to the base class
	 * unchanged.
	 */
	public synchronized void writeCommandIntoFile(String filename, 
        String[]	script) throws IOException
	{
		String[]	cmdToWrite;
		if (filename.endsWith(".sh"))
		{
			cmdToWrite = new String[script.length+1];
			cmdToWrite[0] = "#!/bin/sh" + System.getProperty("line.separator");
			for (int i=1; i<cmdToWrite.length; i++)
				cmdToWrite[i] = script[i-1];
		}
		else
		{
			cmdToWrite = new String[script.length];
			cmdToWrite = script;
		}

		super.writeCommandIntoFile(filename, cmdToWrite);

		// chmod command is prepared for scripts but not executed
		if (filename.endsWith(".sh") ||
			filename.endsWith(".sql"))
		{
			String	cmd[] = {"chmod", "755", filename};
		}
	}

	/**
	 * Wraps the single string in a one-element array, so the ".sh" header logic in the array
	 * overload still applies.
	 */
	public synchronized void writeCommandIntoFile(String filename, 
        String script) throws IOException
	{
		String	scriptArray[] = new String[1];
		scriptArray[0] = script;
		writeCommandIntoFile (filename, scriptArray);
	}

	/**
	 * The first call seeds the name with /tmp/tmp.sh. Every call then passes the stored name
	 * through getUniqueFileName and keeps the result.
	 */
	public String getTempFileName() throws DufException
	{
		if (m_tmpFileName == null)
		{
			m_tmpFileName = "/tmp/tmp.sh";
		}
		m_tmpFileName = getUniqueFileName(m_tmpFileName);
		return m_tmpFileName;
	}

	public void createSymLink(String source, String dest)
	{
		try
		{
			String cmd[] = new String[4];
			cmd[0] = "/bin/ln";
			cmd[1] = "-s";
			cmd[2] = dest;
			cmd[3] = source;
		}
		catch (Exception ie)
		{
			ie.printStackTrace();
		}
	}

	public String[] enumerateSIDs ()
	{
		return enumerateSIDs(null);
	}

	/**
	 * Reads oratab lines of the form SID:HOME:flag. Example: "orcl:/u01/app/db:N" has firstIndex 4
	 * and secondIndex 16, giving SID "orcl" and home "/u01/app/db". Returns null when no oratab
	 * can be opened, and an empty array when nothing matches. On an IOException it returns the
	 * SIDs gathered so far.
	 */
	public String[] enumerateSIDs (String oracleHome)
	{
		Vector sids = new Vector();		// List of Oracle SIDs
 
		// Open file with buffering
		BufferedReader in = null;
		try {
			in = getOratabReader();
			if (in == null) {
				return null;
			}
 
			// Read lines
			String line;
			int firstIndex = 0;	// Location of first ':', add 1 for SID start
			int secondIndex = 0;	// Location of second ':', add 1 for home start

			while ((line = in.readLine()) != null) {
 
				// Traverse list and extract SID field from each line
				// skip comment lines
				if (line.startsWith("#"))
					continue;

				firstIndex = line.indexOf( (int)':');	// first entry
				// A result of -1 means no colon, and 0 means the SID field is empty; both lines
				// are skipped.
				if (firstIndex <= 0)
					continue;
					
				// skip wildcard SID
				String sid = line.substring(0, firstIndex).trim();
				if (sid.equals("*")) {
					continue;
				}
				
				// get position of second entry
				secondIndex = line.indexOf(':', firstIndex + 1);

				// The search starts at firstIndex+1, so only -1 (no second colon) can reach this
				// test.
				if (secondIndex <= 0) {
					continue;
				}

				// if Oracle home parameter specified, only add SID's identified in oratab
				// with this home path
				if (oracleHome != null) {
					// This is an exact, case-sensitive comparison of the untrimmed home field, so
					// "/u01/app/db/" does not match "/u01/app/db".
					if (oracleHome.equals(line.substring(firstIndex + 1, secondIndex))) {
						sids.addElement(line.substring(0, firstIndex).trim());
					}
					continue;
				}
			
				// SID's not filtered by Oracle home, add all SID's
				sids.addElement(line.substring(0, firstIndex).trim());
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
		
		// Move SID's to array
		String[] sidList = new String[sids.size()];
		for (int i = 0; i < sids.size(); i++) {
			sidList[i] = (String)sids.elementAt(i);
		}
		return sidList;
	}

	/**
	 * Returns null after logging if neither file opens. Otherwise the caller owns the reader and
	 * must close it.
	 */
	private BufferedReader getOratabReader()
	{
		BufferedReader in = null;

		try {
			in = new BufferedReader (new FileReader (ORATAB_FILE_LINUX));
		}
		catch (Exception e) {
			try
			{
				in = new BufferedReader (new FileReader (ORATAB_FILE));
			}
			catch (Exception ex) {
				DufTrace.Local.log(0, "Unable to open oratab file");
				return null;
			}
		}
		return in;
	}

	/**
	 * Returns "" when oratab cannot be opened. Returns null when no line's first field equals the
	 * SID, or when reading or tokenizing throws; a SID-only line with no second field makes
	 * nextToken throw.
	 */
	public String getOracleHome (String oracle_sid) {
		BufferedReader in = null;

		try {
			in = getOratabReader();
			if (in == null) {
				return "";
			}
		
			// Read lines and get ORACLE_HOME for this SID
			String line;
			int where = 0;
			int index = 0;
			while((line = in.readLine()) != null) {
				if (line.startsWith("#"))
					continue;

				// This is a cheap substring pre-filter; the exact test follows. For sid "orc", the
				// line "orcl:/u01:N" passes here but fails the token comparison.
				if (line.indexOf(oracle_sid) == -1)
					continue;

				StringTokenizer st = new StringTokenizer(line, ":");
				if (st.nextToken().trim().compareTo(oracle_sid) == 0) {
					String sHome=st.nextToken().trim();
					return sHome;
				}
			}

			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}

		return null;
	}

	public String getIFileFolder (String oracleHome)
	{
		// Example: home "/u01/app/db" gives "/u01/app/db" + separator + "dbs".
		return oracleHome + DufOs.FILE_SEPARATOR + DEFAULT_INIT_DIR_NAME;
	}

	/**
	 * Get the name of the directory where the default initialization file is located
	 */
	public String getDefaultInitDirName()
	{
		return DEFAULT_INIT_DIR_NAME;
	}

	public static void main(String[] args)
	{
		DufOsUnix   dufOs = null;
	}

	/**
	 * Package-private. A missing library becomes message 3011; a SecurityException becomes a
	 * DufException carrying its text.
	 */
	DufOsUnix() throws DufException
	{
		try
		{
			System.loadLibrary(SHARED_LIBRARY_NAME);
		}
		catch(UnsatisfiedLinkError e)
		{
			DufTrace.Local.log(0, "DufOsUnix - Unable to load library " + SHARED_LIBRARY_NAME);
			DufTrace.Local.log(0, e.toString());
			DufException de = new DufException();
			de.pushMessage(3011, e.toString());
			throw de;
		}
		catch(SecurityException e)
		{
			DufTrace.Local.log(0, "DufOsUnix - Unable to load library due to security exception "
				+SHARED_LIBRARY_NAME);
			DufTrace.Local.log(0, e.toString());
			throw new DufException(e.toString());
		}
	}

	/**
	 * Scans <home>/install/unix.rgs. A missing or unreadable file yields false.
	 */
	private boolean isInstalled (String oraclehome, String product, String version) {
		boolean			found = false;
		File			rgs = new File (oraclehome, "install/unix.rgs");
		BufferedReader	reader = null;

		try {
			reader = new BufferedReader (new FileReader (rgs));
			String	inLine;

			while ((inLine = reader.readLine()) != null) {
				// Plain substring tests: version "1.0" also matches a line containing "11.0.2".
				if (inLine.indexOf(product) != -1 && inLine.indexOf(version) != -1) {
					found = true;
					break;
				}
			}
		}
		catch (IOException e) {
			; // continue
		}
		finally {
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException ee)
				{
				}
			}
		}
		return found;
	}

	public void createDb(DufDb db) throws DufException
	{
            File	pwdFile = new File(db.getPasswordFile());
            if (pwdFile.exists())
            {
                // remove existing password file before running orapwd
                    pwdFile.delete();
            }

            // orapwd is run with the file and password arguments, and ORACLE_HOME is passed as the
            // only environment entry.
            String cmd = db.getHomeInfo().getOraPwd();
            cmd += " file=" + db.getPasswordFile() + " password=" + db.getPassword();

            DufExecOsCmd	OsCmd = new DufExecOsCmd();

            String env[] = new String[1];
            env[0] = "ORACLE_HOME=" + db.getHomePath();
            try
            {
                OsCmd.exec(cmd, env, null);
            }
            catch(Exception e)
            {
                    throw new DufException(e).pushMessage("Failed to " +
                            "create DB password file.");
            }

            // add entry to oratab
            try {
                    // If oratab cannot be accessed, the entry is not added and createDb still
                    // returns normally.
                    Oratab oratab = new Oratab(db.getHomeInfo().getPath());
                    oratab.addEntry(db.getSid(), true);
            } catch (InstanceAccessException e) {
            }
	}

	/**
	 * On Unix there is no instance service to remove. Only the oratab entry is dropped, and an
	 * InstanceAccessException is swallowed.
	 */
	public void deleteDb(DufDb db) throws DufException
	{
            // remove entry from oratab
            try {
                    Oratab oratab = new Oratab(db.getHomeInfo().getPath());
                    oratab.removeEntry(db.getSid());
            } catch (InstanceAccessException e) {
            }
	}

	/**
	 * Unix has no per-SID services, so this and the following service methods report true without
	 * doing anything.
	 */
	public boolean startSidService(String sid)
	{
		return true;
	}

	public boolean stopSidService(String sid)
	{
		return true;
	}

	public boolean stopWindowsService(String serviceName)
	{
		return true;
	}

	public boolean isSidServiceStarted(String sid)
	{
		return true;
	}

	public boolean isSidExist(String sid, String homePath) throws DufException {
		// An empty SID or home gives false without reading oratab. Oratab access errors are
		// rethrown wrapped in a DufException.
		if (DufUtil.isEmpty(sid) || DufUtil.isEmpty(homePath)) {
			return false;
		}
		
		try {
			Oratab oratab = new Oratab(homePath);
			return (oratab.isSIDPresent(sid));
		}
		catch (InstanceAccessException e) {
			throw new DufException(e);
		}
	}

	public boolean hasEnvironmentVar (String value)
	{
		if (DufUtil.isEmpty(value))
		{
			return false;
		}
		// Any '$' counts: "$ORACLE_HOME/dbs" gives true, and "/u01/dbs" gives false.
		if (value.indexOf(VARIABLE_BEGIN_MARKER) != -1)
		{
			return true;
		}
		return false;
	}

	public boolean isSamePath(String path1, String path2)
	{
		// Equal strings return true at once. Otherwise canonical forms resolve ".", ".." and
		// symbolic links, so "/u01/app/../app" matches "/u01/app". The comparison stays
		// case-sensitive, and an exception during resolution gives false.
		if (path1.equals(path2))
		{
			return true;
		}

		try
		{
			path1 = (new File(path1)).getCanonicalPath();
			path2 = (new File(path2)).getCanonicalPath();
			if (!path1.equals(path2))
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

}
