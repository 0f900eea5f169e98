/*
 * Serves one client socket on its own session thread: it reads a request, dispatches it through
 * DufServerDispatcher and writes back the response, until a Disconnect ends the loop. Failures
 * while handling a request become an error response that carries a message stack, while failures
 * reading or sending become a Disconnect. Cleanup then deletes the thread's session and closes the
 * socket, each step guarded so that one failing does not skip the other.
 */
package oracle.duf;

import java.net.Socket;

public class DufServerConnection extends DufThreadContext.SessionThread
{
	static final int		MAX_NET_BUFFER_SIZE = 16000;

    private static final String KEY = "Duf_1_0_0";

	DufException			lastException;

	private int				m_port;
	private DufNetIo		m_netIo = null;

	public DufServerConnection(Socket sock)
	{
		m_netIo = new DufNetIo(sock);
		m_port = DufThreadContext.getLocalConfig().getMyPort();
	}

	public void runThread()
	{
		DufSession.setNetServer(m_netIo);
		boolean hadException = false;

		try
		{
            m_netIo.createStreams();
            processClientRequests();
        }
        catch (Exception ex)
        {
			// Only the message text is kept, and the message stack is dumped after cleanup, not
			// before it.
			lastException = new DufException(ex.getLocalizedMessage());
		}
		finally
		{
            try
			{
				DufSession.Mgr.deleteSession(DufThreadContext.getSession());
			}
            catch (Exception ex)
			{
				DufTrace.Local.log(0, "DufServerConnection.runThread() Error deleting session");
			}

            try
			{
				m_netIo.closeSocket();
			}
            catch (Exception ex)
			{
				DufTrace.Local.log(0, "DufServerConnection.runThread() Error closing NetIO");
			}
		}
		if(lastException!=null)
			lastException.dumpMsgStack();
		System.gc();
	}

	private void processClientRequests()
	{
		try
		{
			// Each pass uses a fresh DufWorkItem; the loop ends by a Disconnect, caught below so
			// the thread ends normally, or by any other exception, which reaches runThread.
			while (true)
			{
				DufWorkItem workItem = new DufWorkItem();

				getRequestFromClient(workItem.getRequest());

				processOneRequest(workItem);

				sendResponseToClient(workItem.getResponse());

				//  Close socket upon receiving a disconnect response
				if (workItem.getResponse().getStatus() == 3020)
				{
					// A response status of 3020 ends the connection, after that response has
					// already been sent.
					throw new DufException.Disconnect();
				}

			}
		}
		catch (DufException.Disconnect e)
		{
		}
		return;
	}

	private void getRequestFromClient(DufWorkItem.Request request) throws DufException.Disconnect
	{
		try
		{
            String inXmlBuf = m_netIo.recvRequestFromClient();

			request.setXmlRequest(inXmlBuf);
			request.readFromXmlString(inXmlBuf);
			// The remote version is recorded only once the XML has been parsed without error.
			m_netIo.setRemoteDufVersion(request.getDufVersion());
		}
		catch (DufException.Disconnect e)
		{
			throw e;
		}
		catch (DufException.NetworkSend e)
		{
            DufTrace.Local.log(0, "DufServerConnection.getRequestFromClient: "+DufMsg.getMsg(3603));
			throw new DufException.Disconnect();
		}
		catch (Throwable t)
		{
			// Other read or parse failures are logged and swallowed, so the loop still dispatches
			// the partly filled request.
			DufTrace.Local.log(0, "DufServerConnection.getRequestFromClient - Exception occurred");
			DufException.processException(t,true);
		}

	}

	private void processOneRequest(DufWorkItem workItem) throws DufException.Disconnect
	{
		DufWorkItem.Request request = workItem.getRequest();
		DufWorkItem.Response response = workItem.getResponse();

		try
		{
			DufServerDispatcher.dispatchWorkItem(workItem);
		}
		catch (DufException.Disconnect e)
		{
			throw e;
		}
		catch (DufException.NetworkSend e)
		{
			DufTrace.Local.log(0, DufMsg.getMsg(3603));
			formatErrorResponse(response, new DufException().pushMessage(3603));
		}
		catch (DufException.Shutdown e)
		{
            // A Shutdown sleeps two seconds and then exits the whole JVM with status 0, so no
            // response is sent.
            DufUtil.sleep(2000); //2 seconds

            Runtime.getRuntime().exit(0);            
		}
		catch (DufException.BadSession e)
		{
            // A bad session gets no answer; the connection is dropped.
            DufTrace.Local.log(0, "DufServerConnection.processOneRequest: "+DufMsg.getMsg(3009));
			throw new DufException.Disconnect();
		}
		catch (DufException e)
		{
			DufTrace.Local.log(0, "DufServerConnection.processOneRequest - DufException occurred");
			DufException dex = DufException.processException(e,false);
			formatErrorResponse(response, dex);
		}
		catch (Throwable t)
		{
			DufTrace.Local.log(0, "DufServerConnection.processOneRequest - Exception occurred");
			DufException dex = DufException.processException(t,true);
			formatErrorResponse(response, dex);
		}
	}

	private void formatErrorResponse(DufWorkItem.Response response, Throwable t)
	{
		// The status becomes the exception's id, and message 4950, naming this host's name, IP and
		// configured port, is put at the front of the stack before the stack is saved on the
		// response.
		DufException dex = DufException.processException(t,true);
		response.setStatus(dex.getId());
		dex.addFirst(4950, DufNode.getLocalHost(),
			DufNode.getLocalHostIp(), DufUtil.intToString(DufThreadContext.getLocalConfig().getMyPort()));
		response.saveMsgStack(dex.getMsgStack());
	}

	private void sendResponseToClient(DufWorkItem.Response response) throws DufException.Disconnect
	{
		try
		{
			// The sent flag is set before writing, so a response is never written twice, even if
			// the write fails.
			if (!response.isResponseSent())
			{
				response.setResponseSent();

				String strResponse = response.writeToXmlString();

				m_netIo.sendResponse(strResponse);
			}
		}
		catch (DufException e)
		{
			DufTrace.Local.log(0, "DufServerConnection.sendResponseToClient - DufException occurred");
			DufException.processException(e,false);
			// Any failure to send drops the connection, since the client can no longer be
			// answered.
			throw new DufException.Disconnect();
		}
		catch (Throwable t)
		{
			DufTrace.Local.log(0, "DufServerConnection.sendResponseToClient - Exception occurred sending a response to the client - server is disconnecting");
			DufException.processException(t,true);
			throw new DufException.Disconnect();
		}
	}

}
