/*
 * Runs operating-system commands as child processes, either without waiting (execNoWait) or
 * blocking until they finish (exec), with an environment built by merging the caller's variables
 * over a static list that loadAllEnvVars captures from the current process. On Windows the command
 * goes through cmd.exe /C, and elsewhere the string is passed straight to Runtime.exec. A blocking
 * exec keeps its state in a CmdBlock, which is shared by the calling thread, a WaitDoneThread that
 * waits for the process, and two ReaderThreads that collect stdout and stderr lines into one
 * Vector. The caller polls that block every three seconds, checks for job cancellation, and throws
 * a DufException on a background failure or a non-zero exit code. For root on Unix, execHomeUid
 * instead writes the command to a script and runs it through an asgexec helper.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////
//
//  DufExecOsCmd class
//
////////////////////////////////////////////////////////////////////////
public class DufExecOsCmd {
    /**
     * Reader type codes passed to ReaderThread; they only choose which label a reader writes to
     * the trace log.
     */
    private final int      OUTPUT_READER  = 1;
    private final int      ERROR_READER   = 2;

    /**
     * Replaced at the start of each blocking exec, so getOutput reports only the latest exec on
     * this instance; execNoWait never sets it.
     */
    CmdBlock m_cmdBlock = null;
    /**
     * Static and shared by every instance; loadAllEnvVars fills it with NAME=value strings, and
     * until that runs it is empty, so only caller-supplied variables are used.
     */
    private static DufList  m_envList = new DufList();

    //////////////////  execNoWait() //////////////////
    public void execNoWait( String command ) throws DufException {
        // Runs with the merged default environment and no working directory.
        execNoWait( command, null, null );
    }
    //////////////////  execNoWait() //////////////////
    public void execNoWait( String command, String[] envp, File dir ) throws DufException {
        int      exitVal = 0;
        DufTrace.Runcmd.log( 0, "execNoWait called");
        // A null result means neither the static list nor envp holds anything, and the child then
        // inherits this JVM's environment.
        String[]  allEnv = combineEnvVars( envp, true );
        if ( allEnv == null )
            DufTrace.Runcmd.log( 0, " No environmental varibles after setupEnvVar");
        else
        {
            for(int i = 0; i < allEnv.length; i++)
                DufTrace.Runcmd.log( 0, " Environment Variable "+allEnv[i] );
        }           
        try
        {
            // Three slots are needed only for the cmd.exe form; on Unix only the first is used.
            String[] cmd = new String[3];
            Runtime rt = Runtime.getRuntime();

            if ( DufOsBase.isWindows() )
            {
                cmd[0] = "cmd.exe";
                cmd[1] = "/C";
                cmd[2] = command;

                DufTrace.Runcmd.log( 0, "executing the following: cmd.exe /C " + command );
                // With no merged variables this overload passes neither an environment nor dir, so
                // dir has no effect in that case.
                if ( allEnv == null )
                    rt.exec( cmd );
                else
                    rt.exec( cmd, allEnv, dir );
            }
            else
            {
                // Runtime.exec(String) splits the command on whitespace and starts it without a
                // shell, so quoting, pipes and redirection are not interpreted on this path.
                cmd[0] = command;
                if ( allEnv == null )
                    rt.exec( cmd[0] );
                else
                    rt.exec( cmd[0], allEnv, dir );
                DufTrace.Runcmd.log( 0, "executing the following: cmd.exe /C " + command );
            }
        }
        catch( Throwable t )
        {
            DufTrace.Local.log( 0, "Exception occurred in execNoWait" );
            // The throwable's message is pushed first, then message 4040 on top of it.
            DufException  e = new DufException().pushMessage( t.getMessage() );
            throw e.pushMessage( 4040 );
        }

          return;
      }
    //////////////////  getOutput() ////////////////////
    public Vector getOutput() {
        // Returns the live Vector of the last exec, not a copy; before any exec it is a fresh
        // empty Vector.
        if ( m_cmdBlock == null )
            return new Vector();
        else
            return m_cmdBlock.m_output;
    }

    ////////////////////////////////////////////////
    public void execHomeUid( String inHomePath, String inCmd )
        throws DufException
    {
        // Waits for the command and shows its output.
        execHomeUid( inHomePath, inCmd, null, null, true, true );
    }
    ////////////////////////////////////////////////
    public void execHomeUidNoWait( String inHomePath, String inCmd )
        throws DufException
    {
        // Starts the command without waiting; nothing is displayed.
        execHomeUid( inHomePath, inCmd, null, null, true, false );
    }
    ////////////////////////////////////////////////
    public void execHomeUid( String inHomePath, String inCmd, String[] inEnvp, File inDir )
        throws DufException
    {
        execHomeUid( inHomePath, inCmd, inEnvp, inDir, true, true );
    }
    ////////////////////////////////////////////////
    public void execHomeUidNoWait( String inHomePath, String inCmd, String[] inEnvp, File inDir )
        throws DufException
    {
        execHomeUid( inHomePath, inCmd, inEnvp, inDir, true, false );
    }
    //////////////////  execHomeUid() //////////////////
    ////////////////////////////////////////////////////
    public void execHomeUid( String inHomePath, String inCmd, String[] inEnvp, File inDir,
            boolean bOutput, boolean bWait )
        throws DufException
    {
        DufOs dufOs = DufOsBase.getDufOs();
        String fileName = null;

        // Only root on Unix takes the script path; everyone else runs inCmd directly.
        if ((DufOsBase.isUnix()) && (dufOs.getUid() == 0))  {
            // The GUID gives each script its own name, execUid followed by the GUID and .sh,
            // inside inHomePath.
            String random = DufUtil.genNumGUID();
            String shortFileName = "execUid" + random + ".sh";
            fileName = inHomePath + File.separatorChar + shortFileName;
            DufFile.writeFileContents( fileName, inCmd );
            // This exec replaces m_cmdBlock, and the exec below replaces it again, so getOutput
            // afterwards returns the asgexec run's output.
            exec( "chmod +x " + fileName );
            // The helper receives the uid that owns the Duf directory, the script's short name and
            // its full path.
            String finalCmd = inHomePath + File.separatorChar + "dsa" + File.separatorChar
                    + "bin" + File.separatorChar + "asgexec " + 
                    dufOs.getFileUid(DufUtil.getDufDir()) + " " + shortFileName + " " + fileName;
            
            if ( bWait ) {
                // The waited path always collects output even when bOutput is false; here bOutput
                // only controls display.
                exec( finalCmd, inEnvp, inDir );
            } else {
                execNoWait( finalCmd, inEnvp, inDir );
            }
            // Output exists only after a waited run, so nothing is shown in the no-wait case.
            if ( bOutput && bWait ) {
                Vector results = getOutput();
                for (int i = 0; i < results.size(); i++) {
                      DufConsole.displayMsg( (String)results.get(i), 3 );
                }
            }
            // The script is removed only after a waited run; in no-wait mode the file stays in
            // inHomePath.
            if ( bWait ) dufOs.deleteFile(fileName);
        } else {
            if ( bWait ) {
                // Unlike the root path, bOutput reaches exec here and decides whether the
                // background thread waits for the readers after a zero exit.
                exec( inCmd, inEnvp, inDir, bOutput );
            } else {
                execNoWait( inCmd, inEnvp, inDir );
            }
        }
    }
    //////////////////  exec() ////////////////////
    public void exec( String command ) throws DufException {
        exec( command, null, null, true );
    }
    //////////////////  exec() ////////////////////
    public void exec( String command, String[] envp, File dir )
        throws DufException
    {
        exec( command, envp, dir, true );
    }
    //////////////////  exec() ////////////////////
    public void exec( String command, String[] envp, File dir, boolean bOutput )
        throws DufException
    {
        DufTrace.Runcmd.log( 0, "exec called");
        // Cleared first so that if combineEnvVars fails, getOutput returns an empty Vector instead
        // of the previous run's lines.
        m_cmdBlock = null;
        String[]  allEnv = combineEnvVars( envp, true );
        if ( allEnv == null )
            DufTrace.Runcmd.log( 0, " No environmental varibles after setupEnvVar");
        else
        {
            for(int i = 0; i < allEnv.length; i++)
                DufTrace.Runcmd.log( 0, " Environment Variable "+allEnv[i] );
        }           

        // A null m_envp passed to Runtime.exec makes the child inherit this JVM's environment, and
        // a null m_dir means the current working directory.
        m_cmdBlock = new CmdBlock(command, allEnv, dir, bOutput);
        String[] cmd = new String[3];
        Runtime rt = Runtime.getRuntime();
        try
        {
            if ( DufOsBase.isWindows() )
            {
                cmd[0] = "cmd.exe";
                cmd[1] = "/C";
                cmd[2] = m_cmdBlock.m_command;
    
                DufTrace.Runcmd.log( 0, "Executing " + cmd[0] + " " + cmd[1] + " " + cmd[2] );
                // If the process cannot start, the error is stored in the block and thrown before
                // any background thread is created.
                m_cmdBlock.m_proc = rt.exec( cmd, m_cmdBlock.m_envp, m_cmdBlock.m_dir );
            }
            else
            {
                cmd[0] = m_cmdBlock.m_command;

                DufTrace.Runcmd.log( 0, "Executing " + cmd[0] );
                m_cmdBlock.m_proc = rt.exec( cmd[0], m_cmdBlock.m_envp, m_cmdBlock.m_dir);
            }
        }
        catch( Throwable t )
        {
            DufTrace.Local.log( 0, "Exception occurred in ExecThread" );
            m_cmdBlock.m_exception = DufException.Mgr.processException( t, false );
            throw m_cmdBlock.m_exception;
        }

        // The helper thread waits for the process and drains its streams, and it calls setDone in
        // a finally block, which is what ends the loop below.
        WaitDoneThread   doneThread = new WaitDoneThread( m_cmdBlock );
        Thread t = DufThreadContext.createThread( doneThread );
        t.start();

        // Polls instead of joining so that job cancellation is noticed while the command runs;
        // completion is seen up to three seconds late.
        while ( ! m_cmdBlock.isDone() )
        {
            try
            {
                DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() - Checking if job cancelled" );
                DufJob.throwIfJobCancelled();
                DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() - Sleeping" );
                DufUtil.sleep( 3000 );  // wait 3 seconds
            }
            catch( DufException e )
            {
                DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() - Exception" );
                // Destroys the child before rethrowing so that a cancelled job does not leave the
                // command running.
                killProc( m_cmdBlock.m_proc );  // kill external process if necessary
                throw e;
            }
        }

        // A failure in the waiting or reading threads takes precedence over the exit code.
        if ( m_cmdBlock.m_exception != null )
        {
            DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() " +
                    "Throwing exception generated from background thread" );
            throw m_cmdBlock.m_exception;
        }
        if ( m_cmdBlock.m_exitVal != 0 )
        {
            // For a non-zero exit, the exception carries captured output lines pushed from the
            // last line back toward the first, and then message 4040 with the exit code.
            m_cmdBlock.m_exception = new DufException();
            if ( m_cmdBlock.m_output.size() > 0 )
            {
                for (int i = m_cmdBlock.m_output.size() - 1; i != 0; i--)
                {
                    String   line = (String)m_cmdBlock.m_output.get(i);
                    m_cmdBlock.m_exception.pushMessage( line );
                }
            }
            // An exit code of 3, for example, is added as the string argument "3" of message 4040.
            m_cmdBlock.m_exception.pushMessage( 4040, DufUtil.intToString( m_cmdBlock.m_exitVal ) );
            DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() " +
                "Throwing exception because return code is non-zero" );
            throw m_cmdBlock.m_exception;
        }

        DufTrace.Runcmd.log( 0, "exec done.  returning " + m_cmdBlock.m_exitVal );

          return;
      }

    //////////////////////////////////////////////////////////////////////////
    //  loadAllEnvVars() method
    //////////////////////////////////////////////////////////////////////////
    public static void loadAllEnvVars()
        throws DufException
    {
        // Any failure, including one from getEnvProcess, is converted into a DufException.
        try
        {
            Process p;
            if ( DufOsBase.isWindows() )
            {
                String[] cmd = new String[3];

                cmd[0] = "cmd.exe";
                cmd[1] = "/C";
                cmd[2] = "set";

                // Windows lists its variables with "set"; on other systems getEnvProcess locates
                // an env program.
                p = Runtime.getRuntime().exec( cmd );
            }
            else
            {
                p = getEnvProcess();
            }
            BufferedReader   br = new BufferedReader( new InputStreamReader(p.getInputStream()) );

    // Read current env vars and load them as it is
            String     line = "";
            // Each call appends to the static list without clearing it, so a second call
            // duplicates every entry.
            while ((line = br.readLine()) != null)
            {
                // StringTokenizer drops empty tokens, so the value is rebuilt by joining the
                // remaining tokens with "=": "A=b=c" gives name A and value b=c, and "A=" gives an
                // empty value. An empty line has no token, so nextToken throws and the whole load
                // fails.
                StringTokenizer   st = new StringTokenizer( line, "=" );
                String        name = st.nextToken();
                String        val = "";
                while ( st.hasMoreTokens() )
                {
                    val += st.nextToken() + (st.hasMoreTokens() ? "=" : "");
                }

                m_envList.add( name + "=" + val );
            }
        }
        catch( Throwable t )
        {
            DufTrace.Local.log( 0, " Exception occurred in loadAllEnvVars" );
            DufException    de = DufException.Mgr.processException( t, false );
            throw de;
        }
    }
    /**
     * Returns the first env program that starts, trying the two absolute paths before a PATH
     * lookup, and throws message 4031 when none of the three can be launched.
     */
    private static Process getEnvProcess()
        throws DufException
    {
    // Here we are first looking for "/bin/env" and then
    // typical "/usr/bin/env". If none of the command works
    // then finally we are looking env command with PATH.
        String[]   envCmds = { "/bin/env", "/usr/bin/env", "env" };

        for (int i = 0; i < envCmds.length; i++)
            try
            {
                // Runtime.exec throws when the program cannot be started, which moves the loop on
                // to the next candidate.
                Process   p = Runtime.getRuntime().exec( envCmds[i] );
                InputStreamReader   sr = new InputStreamReader( p.getInputStream() );
                return p;
            }
            catch ( Throwable e )
            {
                continue;
            }
        throw new DufException( 4031 );
    }


/////////////////////////////////////////////////////////////////
//
//  Private methods
//
/////////////////////////////////////////////////////////////////

    private String[]   combineEnvVars( String[] envp, boolean bPrecident )
        throws DufException
    {
        // Puts the caller's entries first, then the static list's entries whose names are not
        // already in envp, so caller values win. For example, envp {"A=1"} with list {"A=0","B=2"}
        // gives a 3-slot array, skips A=0 with dupEnvCount 1, and returns {"A=1","B=2"}.
        String[] env = null;
        String[] finalEnv = null;
        int         dupEnvCount;

        try
        {
            if ( ( m_envList.size() == 0 ) && (( envp == null ) || ( envp.length == 0 ) ) )
                return finalEnv; // both empty, return null
    
            // Sized for every entry; slots left empty by skipped duplicates all fall at the end,
            // so the trim below copies only the first length minus dupEnvCount elements.
            if ( envp != null )
                env = new String[m_envList.size() + envp.length];
            else
                env = new String[m_envList.size()];
            
            // j keeps its value after the copy loop, so static entries are appended right after
            // the caller's.
            int j = 0;
            if ( envp != null )
            for (j = 0; j < envp.length; j++)
                env[j] = envp[j];
    
            dupEnvCount = 0;
            for (int i = 0; i < m_envList.size(); i++)
            {
                String  propEnv = (String)m_envList.get( i );
                if ( envp != null )
                {
                    if ( isAlreadyDef(propEnv, envp))
                    {
                        dupEnvCount++;
                    }
                    else
                    {
                        env[j] = propEnv;
                        j++;
                    }
                }
                else
                {
                    env[j] = propEnv;
                    j++;    
                }
            }
        }
        catch( Throwable t )
        {
            DufTrace.Local.log( 0, " Exception occurred in combineEnvVars" );
            DufException    de = DufException.Mgr.processException( t, false );
            throw de;
        }

        finalEnv = new String[env.length - dupEnvCount];
        for (int i = 0; i < finalEnv.length; i++)
        {
            finalEnv[i] = env[i];
        }
        return finalEnv;
    }

    /**
     * Compares only names, the text before the first "=", so "PATH=/x" matches any envp entry
     * named PATH whatever its value; the comparison is case-sensitive.
     */
    private boolean isAlreadyDef(String propEnv, String[] envp)
    {
        boolean bFound = false;
        String[] propEnvArr = propEnv.split( "=" );
        String  propEnvName = propEnvArr[0];

        for (int i = 0; i < envp.length; i++)
        {
            String[] exEnvArr = envp[i].split( "=" );
            if ( propEnvName.equals(exEnvArr[0])  )
            {
                  bFound = true;
                break;
            }
        }
        return bFound;
    }


//////////////////  killProc() ////////////////////
private void killProc( Process proc )
    {
    // Errors from destroy are ignored; the caller rethrows its own exception afterwards.
    try
        {
        if ( proc != null )
            {
            DufTrace.Runcmd.log( 0, "DufExecOsCmd.exec() - Killing external cmd process" );
            proc.destroy();
            }
        }
    catch ( Throwable t )
        {
        }
    }


//////////////////  WaitDoneThread class ////////////////////
private class WaitDoneThread extends DufThreadContext.BackgroundThread
    {
    /**
     * The same block the caller polls; this thread writes m_exitVal and may write m_exception.
     */
    CmdBlock        m_cmdBlock;

    WaitDoneThread( CmdBlock cmdBlock )
        {
        m_cmdBlock = cmdBlock;
        }

    /**
     * Both readers start before waitFor, so the child's output pipes keep draining while this
     * thread blocks.
     */
    public void runThread()
        {
        /////  readers
        try
            {
            ReaderThread inputThread = new ReaderThread( m_cmdBlock, m_cmdBlock.m_proc.getInputStream(), OUTPUT_READER);
            Thread       t1 = DufThreadContext.createThread( inputThread );
            t1.start();

            ReaderThread errorThread = new ReaderThread( m_cmdBlock, m_cmdBlock.m_proc.getErrorStream(), ERROR_READER);
            Thread       t2 = DufThreadContext.createThread( errorThread );
            t2.start();

            /////  wait for proc to finish
            DufTrace.Runcmd.log( 0, "WaitDoneThread: Waiting for process to finish:" );
            m_cmdBlock.m_exitVal = m_cmdBlock.m_proc.waitFor();
            DufTrace.Runcmd.log( 0, "WaitDoneThread: process done.  Exitval = " + m_cmdBlock.m_exitVal );

            // After a zero exit with output not wanted, the block is marked done without waiting
            // for the readers, which are interrupted instead.
            if ((m_cmdBlock.m_exitVal == 0) && !m_cmdBlock.m_bOutput)
                {
                DufTrace.Runcmd.log( 0, "WaitDoneThread: returning without waiting for readers." );
                t1.interrupt();
                t2.interrupt();
                return;
                }

            /////  wait for readers to finish
            while ( ! m_cmdBlock.areReadersDone() )
                DufUtil.sleep( 500 );

            }
        catch ( Throwable t )
            {
            DufTrace.Local.log( 0, "WaitDoneThread: Exception occurred in ExecThread" );
            // Stored rather than thrown, because exec reads it once isDone turns true.
            m_cmdBlock.m_exception = DufException.Mgr.processException( t, false );
            }
        finally
            {
            DufTrace.Runcmd.log( 0, "WaitDoneThread: ExecThread - setting done flag" );
            // Runs in every case, so exec's polling loop ends even when waiting failed.
            m_cmdBlock.setDone();
            }
        }
    }


//////////////////  Reader Class ///////////////////
private class ReaderThread extends DufThreadContext.BackgroundThread
    {
    CmdBlock       m_cmdBlock;
    InputStreamReader   m_streamReader = null;
    BufferedReader      m_bufReader = null;
    int                 m_readerType;

    /**
     * Wraps the process stream using the platform default charset.
     */
    ReaderThread( CmdBlock cmdBlock, InputStream inReader, int readerType )
        {
        m_cmdBlock = cmdBlock;
        m_streamReader = new InputStreamReader( inReader );
        m_bufReader = new BufferedReader( m_streamReader );
        m_readerType = readerType;
        }

    public void runThread()
        {
        if(m_readerType == OUTPUT_READER)
                DufTrace.Runcmd.log( 0, "output reader thread is running " );
        else
             DufTrace.Runcmd.log( 0, "error reader thread is running ");

        try
            {
            String line;
            // Each reader inserts its nth line at index n of the shared Vector, so the two streams
            // interleave by timing. For example, stdout a,b with stderr x can end as a,b,x or
            // x,a,b or x,b,a. The index never exceeds the Vector's size, because the Vector
            // already holds this reader's earlier lines.
            int i = 0;

            while ( (line = m_bufReader.readLine()) != null )
                {
                if(m_readerType == OUTPUT_READER)
                       DufTrace.Runcmd.log( 0, "output result: "+line );
               else
                    DufTrace.Runcmd.log( 0, "error result: "+line );
                m_cmdBlock.addOutput( i++, line );
                }
            m_bufReader.close();
            }
        catch ( Throwable t )
            {
            DufTrace.Local.log( 0, "Exception occurred in ReaderThread" );
            // The read error goes into the shared block, where it may replace an error set by
            // another thread; setReaderDone still runs.
            m_cmdBlock.m_exception = DufException.Mgr.processException( t, false );
            }
        finally
            {
            DufTrace.Runcmd.log( 0, "Reader Thread - setting done flag" );
            // Counts toward the two completions that areReadersDone waits for.
            m_cmdBlock.setReaderDone();
            }
        }
    }

//////////////////  CmdBlock class ////////////////////
private static class CmdBlock
    {
    /**
     * Set by WaitDoneThread from waitFor; stays 0 if waiting fails.
     */
    int       m_exitVal = 0;
    String    m_command;
    String[]  m_envp;
    File      m_dir;
    boolean   m_bOutput;

    /**
     * Written by the reader threads, the waiting thread or exec itself; the last writer wins.
     */
    DufException  m_exception;
    Vector    m_output;
    Process   m_proc;
    boolean   m_done;
    /**
     * Number of finished readers, from 0 to 2.
     */
    int       m_readerDone;

    /**
     * Synchronized so the flag set by the background thread is visible to the polling caller.
     */
    synchronized void setDone()
        {
        m_done = true;
        }
    synchronized boolean isDone()
        {
        return m_done;
        }

    synchronized void setReaderDone()
        {
        m_readerDone++;
        }
    synchronized boolean areReadersDone()
        {
        // Exactly two readers are started per command, one for each stream.
        return m_readerDone == 2;
        }

    synchronized void addOutput( int index, String line )
        {
        // Vector.add(index, ...) inserts and shifts later elements instead of overwriting them.
        m_output.add( index, line );
        }

    CmdBlock( String command, String[] envp, File dir, boolean bOutput )
        {
        m_command = command;
        m_envp = envp;
        m_dir = dir;
        m_bOutput = bOutput;

        // Initial capacity 10; the Vector grows as lines arrive.
        m_output = new Vector( 10 );
        m_exception = null;
        m_proc = null;
        m_done = false;
        m_readerDone = 0;
        }
    }

} // class DufExecOsCmd
