/*
 * Runs the server's accept loop on the port from the local config, handing each accepted socket to
 * a DufServerConnection on its own thread. The accept call times out every LISTEN_WAKEUP_TIMER
 * milliseconds so the loop can check the static stop flag set by stopListening; once it is set,
 * the loop closes every accepted socket and the server socket and returns. Before listening, a
 * start in no-listen mode is coordinated through sync files named by DufServerProcess.
 * listenForConnections wraps the loop and prints failures instead of propagating them.
 */
package oracle.duf;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

//----------------------------------------------------------------------------
// Server Mainline
//----------------------------------------------------------------------------
public class DufServerListener
{

  //constants
  public static final int LISTEN_WAKEUP_TIMER = 2000;

  //members
  static boolean  m_bStopListening;


  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public DufServerListener()
  {
    // The flag is static, so constructing a listener clears any stop request made earlier through
    // stopListening.
    m_bStopListening = false;
  }


  //---------------------------------------------------------------------------
  // stopListening
  //---------------------------------------------------------------------------
  public static void stopListening() { m_bStopListening = true; }


  //---------------------------------------------------------------------------
  // listenForConnections
  //---------------------------------------------------------------------------
  public void listenForConnections()
  {
    try
    {
      WaitForClientConnection();
    }
    catch (DufException exc)
    {
      exc.printMsgStack();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }


  //---------------------------------------------------------------------------
  // WaitForClientConnection
  //---------------------------------------------------------------------------
  public void WaitForClientConnection() throws DufException
  {
    boolean  bRestart = false;

    try
    {
      // if server was started with the 'nolisten' option, then wait for syn
      // file indicating that ok to listen now
      if (DufFile.exists(DufServerProcess.getStartNoListenFile())){
        // No-listen handshake: the start file is consumed, the started-no-listen file is created,
        // and then the enable-listen file is awaited; listening goes ahead whether or not it
        // appears.
        DufTrace.Net.log(0, "DufServerListner: Found syn file indicating to start server but don't listen ");
        DufFile.delete(DufServerProcess.getStartNoListenFile());
        bRestart = true;
        DufTrace.Net.log(0, "DufServerListner: Create sync file indicating that started and not listening ");
        DufFile.create(DufServerProcess.getStartedNoListenFile());
        DufTrace.Net.log(0, "DufServerListner: Wait for sync file inicating that ok to listen ");
        if (!DufFile.waitUntilFileExist(DufServerProcess.getEnableListenFile(), LISTEN_WAKEUP_TIMER, 30, true)) {
          DufTrace.Net.log(0, "DufServerListner: Timed-out waiting sync file indicating that can start to listen - will try anyway ");
        }
      }
      // open server port
      //
      int port = DufThreadContext.getLocalConfig().getMyPort();
      ServerSocket   serverSocket;
      try{
        // A bind failure becomes error 3612 carrying the configured port.
        serverSocket = new ServerSocket(port);
      }catch(Exception e){
        DufConfig conf = new DufConfig();
        String strPort = DufUtil.intToString(DufThreadContext.getLocalConfig().getMyPort());
        throw new DufException(e).pushMessage(3612,strPort);

      }
      String strPort = new Integer(serverSocket.getLocalPort()).toString();
      DufTrace.Local.log(0, "Server waiting for client on port " + strPort);
      System.out.println("Server waiting for client on port " + strPort);

      //keep list of sockets so can be closed at shutdown
      DufList sList = new DufList();
      for(;;)
      {
        Socket newSocket = null;
        try
        {
          //
          // Set socket timeout so that the stop flag is checked
          // periodically, and then listen...
          //
          serverSocket.setSoTimeout(LISTEN_WAKEUP_TIMER);
          // The started-listen file is created once, on the first pass after a no-listen start,
          // just before the first accept.
          if (bRestart) {
            // started in nolisten mode - continue reg cycle
            DufTrace.Net.log(0, "DufServerListner: Create sync file indicating that starting to listen ");
            DufFile.create(DufServerProcess.getStartedListenFile());
            bRestart = false;
          }

          newSocket = serverSocket.accept();
          // Accepted sockets are kept so a stop request can close them all.
          sList.add(newSocket);
          DufTrace.Local.log(0, "New client connection accepted " + newSocket.getInetAddress() + ":" + newSocket.getPort());
          // Turning linger off means close returns without waiting for unsent data.
          newSocket.setSoLinger(false, 0);

          // Create thread to process socket connection
          //
          Thread t = DufThreadContext.createThread(new DufServerConnection(newSocket));
          t.start();
        }
        //always go into loop unless asked to stop
        catch (SocketTimeoutException se)
        {
          // A timeout is the normal wake-up; unless a stop was requested, the loop simply accepts
          // again.
          if ( m_bStopListening){
            for (int i =0; i < sList.size(); i++){
              Socket sock = (Socket)sList.get(i);
              sock.close();
            }
            serverSocket.close();
            return;
          }
        }
      } //end wait loop
    }
    // In case some fatal failure...
    //
    catch (Exception e)
    {
      // Any other exception, such as an IOException from accept or close, ends the loop and is
      // rethrown wrapped with message 4900.
      DufException DufEx = new DufException(e);
      DufEx.pushMessage(4900);
      throw DufEx;
    }

  }

}
