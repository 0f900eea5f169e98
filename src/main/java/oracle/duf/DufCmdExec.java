/*
 * Runs commands in an external process's session and collects their output. enterInput writes a
 * command to m_writer, with optional pre- and post-processing commands around it, then waits.
 * Meanwhile a reader thread in runThread gathers output lines into m_results until a line contains
 * DufSqlPlus.DUF_TERMINATE_QUERY. The two sides share the volatile m_bReadDone flag, the m_readSeq
 * line counter and two monitors: the reader waits on m_readerMonitor until the first write is
 * flushed, and the writer polls m_bReadDone under m_writerMonitor with a timeout from the local
 * configuration. The reader thread must be running before enterInput is called, because initInput
 * waits for runThread to report that it has started.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class DufCmdExec
   extends DufThreadContext.BackgroundThread
{
   protected Process             m_process;
   protected BufferedReader m_outputReader;
   protected Thread m_readerThread;
   protected Thread              m_errorThread;
   protected PrintWriter         m_writer;
   /**
    * The reader thread waits on this monitor until enterInput sets m_bWriteDone and calls notify.
    */
   protected Object              m_readerMonitor = new Object();
   /**
    * Held by enterInput while it writes; its timed wait calls release the lock while polling for
    * the reader to finish.
    */
   protected Object              m_writerMonitor = new Object();
   /**
    * Output lines gathered by the reader since the last clear; the terminator line itself is never
    * added.
    */
   protected DufResults       m_results;
   protected boolean             m_bInit            = false;
   protected boolean             m_bReaderThreadStarted  = false;
   protected boolean             m_bReaderDone           = false; 
   /**
    * Set by the reader when the terminator line arrives, the stream ends or reading fails; cleared
    * by enterInput before each flush and polled by it afterwards.
    */
   protected volatile boolean    m_bReadDone             = false; 
   /**
    * Gate for the reader's single start-up wait; runThread checks it only before its first read.
    */
   protected boolean             m_bWriteDone            = false; 
   protected boolean             m_bInterrupted     = false;
   /**
    * While true, checkReaderSuspended blocks on this object's monitor, so whoever clears it must
    * notify the same object for the waiter to resume.
    */
   protected volatile boolean    m_bReaderSuspended = false;
   /**
    * Number of lines read since the last terminator; enterInput compares snapshots of it to tell
    * whether the reader is still producing output.
    */
   protected int                 m_readSeq;
   protected String              m_prompt;
   protected String              m_name;
    
   public void clearResults()
   {
      m_results.clear();
   }
   
   /**
    * Returns a new DufResults built from m_results instead of handing out the live buffer.
    */
   public DufResults fetchResults()
   {
      return new DufResults(m_results);
   }
   
   private DufTraceFlag m_trace = new DufTraceFlag();

   public void setPrompt( String prompt )
   {
      m_prompt = prompt;
   }

   public String getPrompt()
   {
      return m_prompt;
   }

   public void setName(String name)
   {
      m_name = name;
   }
  
   public String getName()
   {
      return m_name;
   }

   protected String[] getPreProcessingCommands()
   {
      return null;
   }
   
   protected String[] getPostProcessingCommands()
   {
      return null;
   }
   
   protected void setTrace( String className )
   {
      try
      {
         m_trace = new DufTraceFlag();
      }
      catch( Exception ex )
      {
         m_trace = new DufTraceFlag();
      }
   }

   protected DufResults getResults()
   {
      return fetchResults();
   }

   /**
    * Sends the commands in order and stops at the first that does not finish; returns how many
    * finished, e.g. with three commands where the second times out it returns 1, and if all finish
    * it returns 3.
    */
   private int enterInput( String[] commandHistory )
   {
      int i;
      for( i = 0; i < commandHistory.length; i++ )
         if( !enterInput( commandHistory[i] ) )
            return i;
      return i;
   }

   protected boolean enterInput( String command )
   {
      // Blocks until the reader thread has started; this happens only on the first call.
      initInput();

      // Drains leftover output: while a fetched buffer is non-empty, the live results are cleared
      // and the loop pauses up to 200 ms before fetching again, so late lines from an earlier
      // command are dropped instead of being mixed into this one.
      DufResults outputBuffer = fetchResults();
      try
      {
         while( outputBuffer.size() > 0 )
         {
            clearResults();
            synchronized( outputBuffer )
            {
               outputBuffer.wait( 200 );
            }
            outputBuffer = fetchResults();
         }
      }
      catch( InterruptedException ex ){}

      synchronized( m_writerMonitor )
      {
         m_bWriteDone =  false;
         String[] preCmd = getPreProcessingCommands();
         if( preCmd != null )
         {
            for( int i = 0; i < preCmd.length; i++ )
            {
               m_writer.println(preCmd[i]);
            }
         }   
 
        /**
       @trace
       @params
         command : String : Command
       */
        DufTrace.Runcmd.log(0,
            (new StringBuffer()).append("Command: ").append(command).toString());
        m_writer.println( command );

         String[] postCmd = getPostProcessingCommands();
         if( postCmd != null )
         {
            for( int i = 0; i < postCmd.length; i++ )
            {
               m_writer.println(postCmd[i]);
            }
         }   

         // Cleared before the flush so that a done flag left over from the previous command cannot
         // end the wait below early.
         m_bReadDone = false;
         m_writer.flush();
         m_bWriteDone = true;
         // Releases the reader if it is still in its initial wait in runThread.
         synchronized( m_readerMonitor )
         {
            m_readerMonitor.notify();
         }
         
         try
         {
            int count = 0;
            int currentSeq = m_readSeq;
            int readerWait = 0;
            int sleep_time = 500; // ms
            // Number of 500 ms polls that make up the timeout: the default 60 seconds gives 60 *
            // (1000 / 500) = 120 polls. The integer division gives 0 for any sleep_time above
            // 1000, so sleep_time must stay at or below 1000 for any waiting to happen.
            int retry_count = DufThreadContext.getLocalConfig().getExecTimeoutSecs() * (1000 / sleep_time);
            while( !m_bReadDone && count++ < retry_count )
            {
               // Nothing in this class notifies this monitor, so each pass sleeps up to sleep_time
               // before m_bReadDone is checked again.
               m_writerMonitor.wait(sleep_time);
               // readerWait counts consecutive polls that saw no new line and resets whenever
               // m_readSeq moves.
               if( currentSeq != m_readSeq )
               {
                  currentSeq = m_readSeq;
                  readerWait = 0;
               }
               else
                  readerWait++;
            }

            DufTrace.Runcmd.log(0, "enterInput Done");
            if (m_bReadDone)
            {
             DufTrace.Runcmd.log(0, "enterInput, m_bReadDone is true");
            }
            else
            {
             DufTrace.Runcmd.log(0, "enterInput is timed out");
            }
         }
         catch( InterruptedException e )
         {
            DufTrace.Runcmd.log(0, "Interrupted while waiting for output: ");
            m_bInterrupted = true;
         }
      }

      // Also true when the reader stopped at end of stream or on an exception, because those paths
      // set m_bReadDone as well; false when the polls ran out first.
      if( m_bReadDone )
         return true;

      return false;
   }

   /**
    * Waits once for the first write, then reads lines until end of stream or interruption, marking
    * the end of each command's output by setting m_bReadDone when a line contains the terminator
    * marker.
    */
   public void runThread()
   {
      String temp = null;
      try
      {
         m_bReaderThreadStarted  =  true;
         try
         {
            synchronized(m_readerMonitor)
            {
               while(!m_bWriteDone)
                 m_readerMonitor.wait();
            }
         }
         catch (InterruptedException e)
         {
            DufTrace.Runcmd.log(0,"Output: interrupted");
            m_bInterrupted = true;
         }
         
         m_readSeq = 0;
         clearResults();
         while( !m_bInterrupted && (temp = m_outputReader.readLine()) != null )
         {

			/**
             @trace
             @params
               temp : String : Output from Command
             */
            DufTrace.Runcmd.log(0,
                (new StringBuffer()).append("Output: ").append(temp).toString());

		   //check interrupted
            m_readSeq++;
            // Interrupt status is checked only after a line arrives, so an interrupt while
            // readLine is blocked takes effect at the next line.
            if (m_readerThread.isInterrupted())
            {
               DufTrace.Runcmd.log(0,"Output: interrupted");
               m_bInterrupted = true;
               break;
            }

		 //check if command is done
            if( temp.indexOf( DufSqlPlus.DUF_TERMINATE_QUERY) > -1 )
            {
					//  we are done
               DufTrace.Runcmd.log(0,"Output done. Setting m_bReadDone to true");
               // The terminator line is not stored, and the sequence starts again from 0 for the
               // next command.
               m_bReadDone = true;

					//set readseq to 0
                 m_readSeq = 0;
            }
            else
               m_results.addElement( temp );
         }

         m_outputReader.close();
         // At end of stream the flag is forced true so a waiting enterInput returns at its next
         // poll instead of running out its timeout.
         if( !m_bReadDone )
         {
            DufTrace.Runcmd.log(0,"Leaving output thread. Setting m_bReadDone to true");

            m_bReadDone = true;
         }
      }
      catch( Exception ex )
      {
         DufTrace.Runcmd.log(0,"Exception occurred while reading output");
         DufException.Mgr.processException(ex, true);
         m_bReadDone = true;
      }
      finally
      {
         // Runs whether the loop ended normally or by exception, marking the reader as gone.
         m_bReaderThreadStarted = false;
         m_readerThread = null;
      }
   }

   /**
    * Polls every 300 ms until runThread has set m_bReaderThreadStarted; an interrupt is recorded
    * in m_bInterrupted but the loop keeps waiting. m_bInit makes later calls return at once.
    */
   private void initInput()
   {
      if( m_bInit )
         return;

      synchronized( m_writerMonitor )
      {
         while( !m_bReaderThreadStarted )
         {
            try
            {
               DufTrace.Runcmd.log(0, "initInput: Waiting for writer monitor");
               m_writerMonitor.wait(300);
            }
            catch( InterruptedException ex )
            {
               m_bInterrupted = true;
            }
         }
      }

      m_bInit = true;
   }

   /**
    * Waits on this object's monitor while m_bReaderSuspended is true, re-reading the flag after
    * each wake-up; an interrupt ends the wait with m_bInterrupted set.
    */
   private void checkReaderSuspended()
   {
      if( m_bReaderSuspended )
      {
         synchronized( this )
         {
            try
            {
               while( m_bReaderSuspended )
               {
                  DufTrace.Runcmd.log(0, "Reader is suspended");
                  this.wait();
               }
            }
            catch( InterruptedException ex )
            {
               m_bInterrupted = true;
            }
         }
      }
   }
   
   /**
    * Destroys the process and closes the writer; the thread and output-reader fields are only set
    * to null.
    */
   protected void close()
   {
      if( m_readerThread != null )
			m_readerThread = null;
         
      if( m_errorThread != null )
         m_errorThread = null;
         
      if( m_process != null )
         m_process.destroy();
            
      if( m_outputReader != null )
         m_outputReader = null;

      if( m_writer != null )
      {
         m_writer.close();
         m_writer = null;
      }
   }

   /**
    * Copies each error-stream line to trace and standard output until end of stream, then clears
    * the outer m_errorThread reference whether it ended normally or by exception.
    */
   class ErrorStreamReader extends DufThreadContext.BackgroundThread
   {
      private BufferedReader m_reader;

      ErrorStreamReader( InputStream in )
      {
         m_reader = new BufferedReader( new InputStreamReader(in) );
      }

      public void runThread()
      {
         String err = null;

         try
         {
            while( true )
            {
               err = m_reader.readLine();
               if (err == null) {
                  DufTrace.Runcmd.log(0,"Error Stream : null err");
                  break;
               }
               /**
                @trace
                @params
                  err : String : Error Output from running commands
                */
               DufTrace.Runcmd.log(0,
                  (new StringBuffer()).append("Error Stream : ").append(err).toString());
                System.out.println(err);
               }
            
            m_reader.close();
         }
         catch( Exception ex )
         {
            ex.printStackTrace();
         }
         finally
         {
            m_reader = null;
            DufCmdExec.this.m_errorThread = null;
         }
      }
   }
}
