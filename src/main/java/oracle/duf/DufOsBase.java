package oracle.duf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * \brief This class provides access to the operating system
 * functionality.
 *
 * Instantiate only one of these objects per JVM instance. This is
 * guaranteed by enforcing a getDufOs() access method.
 *
*/

public abstract class DufOsBase implements DufOs
{
    private static DufOs m_dufOs;
    protected static DufNatives m_dufNative;

    private static final String WINDOWS = "Windows";
    private static final String WINDOWS_NT = "NT";
    private static final String UNIX = "UNIX";
    private static final String DESKTOP = "Desktop";
    private static final String UNKNOWN = "Unknown";

	private static final int MIN_BUFFERSIZE =  2 * 1024;
	private static final int MAX_BUFFERSIZE =  1024 * 1024;

    private static String m_osGroup = null;
    private static String m_osSubGroup = null;

    private String m_tmpFileName;

    /**
        * Returns previously instantiated DufOs object if available.
        * Otherwise instantiates an appropriate DufOs object and stores in a
        * static 	member variable.
        *
        */
    public static DufOs getDufOs() throws DufException
    {
        // The DufNatives object is replaced on every call, but the DufOs instance is built only
        // once. All instance wrappers read this static field, so they use whichever DufNatives was
        // set last.
        m_dufNative = new DufNatives();
        return constructInstance();
    }

    public static String getOsGroup()
    {
        // The result is cached in a static field. Unknown is stored before matching, so a name
        // that fits no group is cached as Unknown and the property is not read again.
        if (m_osGroup == null)
        {
            // Get the name of the O/S from a Java system variable.
            m_osGroup = UNKNOWN;
            String os = System.getProperty("os.name");

            // If it matches one of the names of the supported systems
            if (
                    //
                    // This is a Unix system.
                    //
                    os.equals("Solaris") ||
                    os.equals ("SunOS") ||
                    os.equals ("Linux") ||
                    os.equals ("HP-UX") ||
                    os.equals("Digital UNIX") ||
                    os.equals ("AIX") ||
                    os.equals ("Intel_Solaris") ||
                    os.equals ("SINIX_Y") ||
                    os.equals ("ReliantUNIX_M") ||
                    os.equals ("Compaq's Digital UNIX") ||
                    os.equals ("DYNIX/ptx") ||
                    os.equals ("Unixware") ||
                    os.equals ("UX/4800") ||
                    os.equals ("Hitachi_UX") ||
                    os.equals ("Iris") ||
                    os.equals ("NCOS") ||
                    os.equals ("OpenVMS") ||
                    os.equals ("IBM_MVS"))
            {
                // Indicate that this is a unix system.
                m_osGroup = UNIX;
            }
            else if ((os.startsWith("Windows")) ||
                     // Check for one of the NT OS.
                     (os.equals("NT_Alpha")))
            {
                // Indicate that this is a Windows system.
                m_osGroup = WINDOWS;
            }
            else if ((os.equals("NetWare_411")) ||
                        (os.equals("NetWare_500"))) {
                // Indicate that this is a Desktop system.
                m_osGroup = DESKTOP;
            }
        }
        return m_osGroup;
    }

    public static String getOsSubGroup()
    {
        if (m_osSubGroup == null)
        {
            // Non-Windows systems and Windows 95, 98 and Me all stay Unknown. Only the remaining
            // Windows names are marked NT.
            m_osSubGroup = UNKNOWN;

            // Get the name of the O/S from a Java system variable.
            String os = System.getProperty("os.name");

            // For Windows NT, set the subgroup name.
            if (isWindows())
            {
                // If it does not match one of the names of the non-NT systems
                if (!(os.equals("Windows 95")) &&
                    !(os.equals("Windows 98")) &&
                        !(os.equals("Windows Me")))
                {
                    // Indicate that this is a Windows NT system.
                    m_osSubGroup = WINDOWS_NT;
                }
            }
        }
        return m_osSubGroup;
    }

    public static boolean isWindows()
    {
        return getOsGroup().equals(WINDOWS);
    }

    public static boolean isWindowsNT()
    {
        return getOsSubGroup().equals(WINDOWS_NT);
    }

    public static boolean isUnix()
    {
        return getOsGroup().equals(UNIX);
    }

    public String getEnvironmentValue(String variable) throws DufException
    {
        return m_dufNative.getEnvironmentValue(variable);
    }

    public String getVersion() throws DufException
    {
        return m_dufNative.getVersion();
    }

    public boolean isDgaUser(String home) throws DufException
    {
        return m_dufNative.isDgaUser(home);
    }

    public int getPid() throws DufException
    {
        return m_dufNative.getPid();
    }

    public boolean authenticateUser(String userName, String password) throws DufException
    {
        return m_dufNative.authenticateUser(userName, password);
    }

    public boolean hasAdminPriv(String userName) throws DufException
    {
        return m_dufNative.hasAdminPriv(userName);
    }

    public boolean isOracleUser(String home, String userName) throws DufException
    {
        return m_dufNative.isOracleUser(home, userName);
    }

    public boolean isDbProcRunning(String sid) throws DufException
    {
        return m_dufNative.isDbProcRunning(sid);
    }

    public long getFreeSpace(String volName) throws DufException
    {
        return m_dufNative.getFreeSpace(volName);
    }

    public int killProc(int pid) throws DufException
    {
        return m_dufNative.killProc(pid);
    }

    public int getUid() throws DufException
    {
        return m_dufNative.getUid();
    }

    public int getGid() throws DufException
    {
        return m_dufNative.getGid();
    }

    public int setEuid(int euid) throws DufException
    {
        return m_dufNative.setEuid(euid);
    }

    public int setGid(int gid, boolean effective) throws DufException
    {
        return m_dufNative.setGid(gid, effective);
    }

    public int getFileUid(String path) throws DufException
    {
        return m_dufNative.getFileUid(path);
    }

    public int getFileGid(String path) throws DufException
    {
        return m_dufNative.getFileGid(path);
    }

    /**
     * The Desktop group has no DufOs implementation, so constructInstance rejects it as an
     * unsupported O/S.
     */
    public static boolean isDesktop()
    {
        return getOsGroup().equals(DESKTOP);
    }

    /**
        * Checks if the file system of this OS is case  sensitive or not
        *
        */

    public static boolean isFileCaseSensitive()
    {
        // All Unix File systems are case sensitive, Windows NT is case
        // insensitive
        if(isUnix())
            return true;
        else
            return false;
    }

    /**
        * Finds the unique elements in the given String array.
        * Returns a new array with duplicate elements removed, keeping
        * the order of first occurrence.
        *
        */
    public static String[] getUniqueElements( String[] elems)
    {
        // if the elements or less than two elements there is no need to process them.
        if(elems == null || elems.length < 2)
            return elems;

        // Arrays that are null or shorter than two were returned above as the same object, not a
        // copy. Matching uses equals and is quadratic in length; for example {"a","b","a"} gives
        // {"a","b"}.
        Vector elemVec = new Vector( elems.length );
        for ( int i = 0; i < elems.length ; i++ )
        {
            if (!(elemVec.contains(elems[i])))
                elemVec.addElement(elems[i]);
        }

        String[] output = new String[elemVec.size()];
        for(int i = 0; i < elemVec.size() ; i++)
            output[i] = (String) elemVec.elementAt(i);

        return output;
    }

    public String getUniqueFileName(String file)
    {
        File uniqueFile = getUniqueFile(new File(file));
        return uniqueFile.getPath();
    }

    public File getUniqueFile(File file)
    {
        // A path that does not exist is returned unchanged.
        if (file.exists())
        {
            // split the name into base name and extension and append a
            // counter to the base name until the file does not exist

            String name = file.getName();
            String extension = "";

            // For "log.txt" the candidates are "log0.txt", "log1.txt" and so on. For "data" they
            // are "data0", "data1". For ".profile" the dot is at index 0, so the base is empty and
            // the first candidate is "0.profile".
            int index = name.lastIndexOf('.');
            if (index != -1)
            {
                extension = name.substring(index);
                name = name.substring(0, index);
            }

            int i = 0;
            while (file.exists())
            {
                // The counter is appended to the original base name each time, not to the previous
                // candidate. A bare relative name has a null parent, which File treats as no
                // parent.
                file = new File(file.getParent(), name + i + extension);
                i++;
            }
        }

        return file;
    }

    /**
        * Copies a file from one directory to another
        *
        */

    public boolean copyFile (String fromFile, String toFile)
    {
        return copyFile (fromFile, toFile, true);
    }

    public boolean copyFile (String fromFile, String toFile, boolean bHandleError)
    {
        /*
         * If both paths refer to the same file, then consider
         * it as a success.
         */
        try {
          // If the DufOs cannot be obtained, the copy is not attempted and false is returned
          // without printing the error message.
          if (getDufOs().isSamePath(fromFile, toFile)) {
              return true;
          }
        }
        catch(Exception e)
        {
          return false;
        }

        File srcfile = new File ( fromFile );
        File destfile = new File ( toFile );

        long size = srcfile.length();
		// The buffer is one hundredth of the file size, clamped to 2 KB to 1 MB. For example,
		// 500000 bytes gives 5000; 10000 bytes gives 100, raised to 2048; 1 GB gives 10 MB, cut to
		// 1 MB. A missing source has length 0 and gets 2048, then fails on open.
		int readSize = (int) (size/100);

		readSize = (readSize < MIN_BUFFERSIZE) ? MIN_BUFFERSIZE : readSize;
		readSize = (readSize > MAX_BUFFERSIZE) ? MAX_BUFFERSIZE : readSize;

	  	byte [] buffer = new byte[ readSize ];

        boolean bStatus = true;
        FileInputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = new FileInputStream ( srcfile );
            // Opening the destination creates or truncates it before any data is read, so a failed
            // copy can leave a partial destination file.
            out = new FileOutputStream ( destfile );
            int count;
            while ( (count = in.read(buffer)) > -1 )
                out.write ( buffer, 0, count );
        }
        catch ( FileNotFoundException e )
        {
            bStatus = false;
        }
        catch ( IOException e )
        {
            bStatus = false;
        }
        finally
        {
            try
            {
                if ( in != null )
                    in.close();
                if( out != null )
                {
                    out.flush();
                    out.close();
                }
            }
            catch ( IOException e )
            {
                bStatus = false;
            }
        }

        // if an error was encountered report it
        if ( !bStatus && bHandleError)
        {
            // bHandleError only controls this message; the returned status is the same either way.
            System.err.println ( "Error in file copy from <"
                                 + fromFile + "> to <" + toFile + ">" );
            bStatus = false;
        }

        return bStatus;
    }

    /**
        * Move File Utility Routine
        */
    public boolean moveAFile(String from, String to) {
        File old_file = new File(from);
        File new_file = new File(to);
        return moveAFile(old_file, new_file);
    }

    /**
        * Move File Utility Routine that copies the file and then deletes the source.
        * If it fails, the move may be partially complete and the caller
        * is responsible for handling this.
        */
    public boolean moveAFile(File from, File to) {
        boolean success = false;

        // The && short-circuits, so the copy runs only after the space check passes, and the
        // source is deleted only after the copy reports success.
        if(hasSpaceToMoveAFile(from, to) &&
           copyFile(from.getAbsolutePath(), to.getAbsolutePath(), false)) {
            // copy then delete instead of from.renameTo()
            from.delete();
            // This reports the copy; the outcome of the source delete is not checked, so the
            // source may still exist.
            success = true;
        }
        return success;
    }

    public boolean hasSpaceToMoveAFile(File from, File to)
    {
        // This base version reports true for any pair of files.
        return true ;
    }


    public boolean deleteFile(String filename)
    {
        boolean deleted = false;
        File file = new File(filename);
        if(file.exists())
            deleted = file.delete();
        return deleted;
    }

    public void recDelete(String dirName)
    {
        File file = new File(dirName);
        if(file.exists())
            recDelete(file);
    }

    public void recDelete(File delDir)
    {
        // list() returns null for a plain file. The loop is then skipped and the file itself is
        // deleted below.
        String[] conts = delDir.list();
        int contslen = 0;
        if (conts != null)
            contslen = conts.length;

        for (int i = 0; i < contslen; i++)
        {
            File subFile = new File(delDir, conts[i]);
            if (subFile.isDirectory())
                recDelete(subFile);
            else
                subFile.delete();
        }
        // Children are removed first because File.delete fails on a non-empty directory.
        // Individual delete failures are ignored.
        delDir.delete();
    }

    public void recDelete(File delDir, Vector nonDelDirList)
    {
        String[] conts = delDir.list();
        int contslen = 0;
        if (conts != null)
         contslen = conts.length;

        for (int i = 0; i < contslen; i++)
        {
            // The path is built as parent + separator + name and compared with exact string
            // equality, so protected entries must be given in that same form. A matched entry is
            // removed from the caller's Vector, so each entry protects one path only.
            if(!containsDir(delDir + File.separator + conts[i], nonDelDirList))
            {
                File subFile = new File(delDir, conts[i]);
                if (subFile.isDirectory())
                    recDelete(subFile, nonDelDirList);
                else
                    subFile.delete();
            }
        }
        // If a protected entry remains inside, the directory is not empty, so this delete fails
        // and the directory is kept.
        delDir.delete();
    }

    /**
        * Write the commands into a file name as given in
        * the command argument.
        *
        */

    public synchronized void writeCommandIntoFile(String filename, String[] script)
                        throws IOException
    {
        File file = new File(filename);
        file.delete();

        PrintWriter out = null;
        try
        {
            out =
            new PrintWriter(
                                 new FileWriter(file)
                            );
            // Each element is written as one line with the platform line separator. PrintWriter
            // does not throw on write errors, so an IOException here can only come from opening
            // the file.
            for (int i = 0; i < script.length; i++) out.println(script[i]);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception e)
                {
                }
            }
        }

    }

    public synchronized void writeCommandIntoFile(String filename, String script)
                        throws IOException
    {
        String[] scriptArray = new String[1];
        scriptArray[0] = script;
        // This delegates under the same instance lock, which Java locks allow to be re-entered.
        this.writeCommandIntoFile(filename, scriptArray);
    }

    /**
        * Execute a system command
        *
        */
    public void execProg(String command) throws IOException
    {
        execProg(new String [] {command});
    }

    public void execProg(String[] args) throws IOException
    {
        execProg(args, null);
    }

    public void execProg(String[] args, String[] env) throws IOException
    {
        DufNativeResult execResult = new DufNativeResult ();
        execProg (args, env, execResult);
    }

    public void execProg(String[] args, String[] env, DufNativeResult result) throws IOException
    {
        //  executes the shell command,
        //        collects the STDOUT and STDERRs separately
        //  out and err strings are returned in the result

        if (args[0] != null)
        {
            //  we have someting to execute
            Runtime rt = Runtime.getRuntime();

            // args must have at least one element. When args[0] is null, nothing runs and result
            // is left untouched.
            Process process = null;
            int status;
            try
            {
                // Execute the command under Runtime
                if (env == null)
                    process = rt.exec (args);
                else
                    process = rt.exec (args, env);


                StringBuffer inBuf    = new StringBuffer ();     // input buffer
                StringBuffer errBuf   = new StringBuffer ();     // error buffer

                // Create input stream reader and start a thread to collect the values
                // from the input stream
                CommandStreamReader  in      = new CommandStreamReader ( process.getInputStream(), inBuf );
                // stdout and stderr are drained on their own threads so the child cannot block on
                // a full pipe before waitFor returns.
                Thread      inputThread = new Thread ( in );
                inputThread.start();

                // Create error stream and start a thread to collect the values
                // from the error stream
                CommandStreamReader  err         = new CommandStreamReader ( process.getErrorStream (), errBuf ) ;
                Thread      errorThread = new Thread ( err ) ;
                errorThread.start ();

                // Wait for the process and the threads to finish executing
                try
                {
                    status = process.waitFor ();
                    // The reader threads are joined after the process exits, so both buffers are
                    // complete before they are read.
                    inputThread.join ();
                    errorThread.join ();

                    // For execution error throw an exception with required data
                    if ( status != 0 )
                    {
                        result.setStatus ( false );
                        result.setOutput ( inBuf.toString() );
                        result.setError ( errBuf.toString() );

                        // The exception message is stdout if it is non-empty, otherwise stderr.
                        // The result fields are set beforehand either way.
                        if ( inBuf.length() != 0 )
                            throw new IOException (inBuf.toString() );
                        else
                            if ( errBuf.length() != 0 )
                                throw new IOException ( errBuf.toString() );
                            else
                            {
                                // When the exit status is non-zero and both streams are empty, no
                                // exception is thrown; the call returns with status false.
                                String[] values = {args[0]};
                            }
                    }
                    else
                    {
                        result.setStatus ( true );
                        result.setOutput ( inBuf.toString() );
                        result.setError ( "" );  // empty string for error
                    }
                }
                catch ( InterruptedException ex )
                {}

            }
            catch ( IOException ex )
            {
                // IOException from exec or the exit handling is passed to the caller unchanged. An
                // interrupt while waiting returns silently, and result may not be set.
                throw ex;
            }
        }
    }

    public boolean execProgNReturnStatus(String[] args, String[] env) throws IOException
    {
        DufNativeResult execResult = new DufNativeResult ();
        this.execProg ( args, env, execResult );
        // False is returned only when the command exits non-zero with no output on either stream.
        // Other failures arrive as IOException.
        return execResult.getStatus ();
    }

    public String execProgNReturnOutput(String[] args, String[] env) throws IOException
    {
        DufNativeResult execResult = new DufNativeResult ();
        this.execProg ( args, env, execResult );
        return execResult.getOutput ();
    }

    /**
        * isFilePresent file exists utility
        */
    public static boolean isFilePresent(String filename)
    {
        return isFilePresent(new File(filename));
    }

    public static synchronized boolean isFilePresent(String dir,String subdir,String filename)
    {
        File dirFile = new File(dir,subdir);
        return isFilePresent(new File(dirFile, filename));
    }

    public static synchronized boolean isFilePresent(File dir,String filename)
    {
        return isFilePresent(new File(dir, filename));
    }

    public static boolean isFilePresent(File file)
    {
        return file.exists();
    }

    /**
        * isDirPresent file exists utility
        */
    public static synchronized boolean isDirPresent(String filename)
    {
        return isDirPresent(new File(filename));
    }

    public static boolean isDirPresent(String dir,String subdir)
    {
        // This overload and the next check existence only, so a regular file with that name also
        // yields true.
        return isFilePresent(new File(dir,subdir));
    }

    public static synchronized boolean isDirPresent(File dir,String subdir)
    {
        return isFilePresent(new File(dir, subdir));
    }

    public static boolean isDirPresent(File file)
    {
        boolean present = isFilePresent(file);
        if (present)
            present = file.isDirectory();
        return present;
    }

    protected DufOsBase()
    {

    }

    private static DufOs constructInstance () throws DufException
    {
        // Construct only if we are not created before
        if (m_dufOs == null)
        {
            String className = null;
            if (DufOsBase.isWindows())
            {
                className = "oracle.duf.DufOsWindows";
            }
            else if (DufOsBase.isUnix())
            {
                className = "oracle.duf.DufOsUnix";
            }

            // If we do not know the operation system this is a fatal error
            if (className == null)
            {
                // Desktop and Unknown systems both end here.
                DufException de = new DufException();
                de.pushMessage("Unsupported O/S");
                throw de;
            }

            DufOs dufOs                         = null;

            // Construct a class corresponding to the O/S.
            try
            {
                // The class must have an accessible no-argument constructor. Any failure,
                // including one thrown by the constructor, is wrapped with its toString as the
                // message.
                Class cls = Class.forName(className);
                dufOs = (DufOs) cls.newInstance();
            }
            catch (Exception e)
            {
                DufException de = new DufException();
                de.pushMessage(e.toString());
                throw de;
            }

            // Remember that we are instantiated to avoid trying to create it again.
            m_dufOs = dufOs;
        }

        return m_dufOs;
    }

    private boolean containsDir(String sDir,Vector nonDelDirList )
    {
        // On a match the entry is removed from the caller's list before true is returned.
        for( int i = 0;i < nonDelDirList.size(); i++)
        {
            if( ((String) nonDelDirList.elementAt(i)).equals(sDir))
            {
                nonDelDirList.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    public static String getSharedLibraryExt()
    {
        // The extension is returned without a leading dot. Every non-Unix group, including Desktop
        // and Unknown, gets "dll".
        if (isUnix())
		{
            String os = System.getProperty("os.name");
			if (os.equals("HP-UX"))
			{
				return "sl";
			}
			else
			{
				return "so";
			}
		}
		else
		{
			return "dll";
		}
    }

    public static void main(String args[])
    {
        DufOs dufOs = null;
        try
        {
            dufOs = DufOsBase.getDufOs();
            String command = "oradim -delete -sid abcde";
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
