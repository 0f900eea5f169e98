package oracle.duf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class DufRmanMgr extends DufCmdExec {

	public static final String RMAN_ERROR_FAC = "RMAN-";

	//==============================================================================================
	public static boolean isRmanError(String str) {
		// Matches anywhere in the string.
		if (str.indexOf(RMAN_ERROR_FAC) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	//==============================================================================================
	public void startSession(String home, DufCredentials credential, String oracleNetService)
			throws DufException {
		// rman nocatalog, then connect target username/password@<service> on stdin
		
		
		try {
			String cmd = home + File.separator + "bin" + File.separator + "rman ";

			cmd = cmd + "nocatalog";

			// Passing env replaces the whole inherited environment, so the child sees only
			// ORACLE_HOME. On Windows or with an empty home, the environment is inherited.
			if (!DufUtil.isEmpty(home) && !DufOsBase.isWindows()) {
				String[] env = new String[1];
				env[0] = "ORACLE_HOME=" + home;

				m_process = Runtime.getRuntime().exec(cmd, env);
			} else {
				m_process = Runtime.getRuntime().exec(cmd);
			}
		} catch (Exception e) {
			DufException DufE = new DufException(e);
			DufE.pushMessage("Failed to initialize DufRmanMgr");
			throw DufE;
		}

		//next, get an input stream connected to the process stdout
		m_results = new DufResults();

		m_outputReader = new BufferedReader(new InputStreamReader(m_process.getInputStream()));

		//result output thread
		m_readerThread = DufThreadContext.createThread(this);
		// Set before start so the reader thread uses them from its first line.
		setPrompt("RMAN>");
		setName("RmanMgr");
		setTrace("oracle.duf.DufTrace.Db");
		m_readerThread.start();

		//start another thread to monitor the stderr stream
		ErrorStreamReader err = new ErrorStreamReader(m_process.getErrorStream());
		// stderr is drained on its own thread so the child cannot block on a full pipe.
		OutputStream child_out = m_process.getOutputStream();

		new Thread(err).start();

		//wrap the stdin stream into a PrintWriter
		m_writer = new PrintWriter(child_out);

		//connect to the target database through stdin
		enterInput("connect target " + credential.getUserName() + "/" + credential.getPassword()
				+ "@" + oracleNetService + ";");

		//Finally, make sure things are working and connected to DB instance
		enterInput("show all;");
		// Covers output from both connect and "show all;". Any RMAN- line aborts the session
		// start.
		DufResults results = getResults();

		// check for errors and throw if any error found
		DufMsgStack errMsg = results.getRmanError();

		if ((errMsg != null) && (!errMsg.isEmpty())) {
			DufException e = new DufException(errMsg);
			e.pushMessage("Error connecting to RMAN");
			throw e;
		}

		// Fewer than 20 lines are dropped before results are fetched again.
		if (results.size() < 20)  // need at least 20 lines of results with 1st connect
			results.clear();

		results = getResults();
	}

	//==============================================================================================
	public Vector getDataFileVec(Vector v) {
		// Keeps each line from its last space onward, leading space included: "1 500 SYSTEM
		// /u01/a.dbf" becomes " /u01/a.dbf". Stops at the first empty line, and every line must
		// contain a space.
		Vector out = new Vector(v.size());

		for (int i = 0; i < v.size(); i++) {
			String fileName = (String)v.elementAt(i);

			if (fileName.length() > 0)
				out.addElement(fileName.substring(fileName.lastIndexOf(' ')));
			else
				break;
		}

		return out;
	}

	//==============================================================================================
	public Vector getDbFiles() throws DufException {
		enterInput("report schema;");

		try {
			// Gives RMAN a second to produce the report before collecting it.
			Thread.currentThread().sleep(1000);
		} catch (Exception e) {
		}

		DufResults results = getResults();

		// remove everything before the first line containing the digit '1'
		while (results.size() > 0) {
			String fileName = (String)results.elementAt(0);

			if (fileName.indexOf('1') >= 0)
				break;

			results.remove(0);
		}

		Vector fileNames = getDataFileVec(results);

		return fileNames;
	}

	//==============================================================================================
	public void copyDataFiles(Vector src, String destDir, DufCredentials credential,
			String sbServiceName) throws DufException {
		boolean bCopyDone = false;
		DufConsole.displayMsg("RMAN Copy - Starting data file copy");

		enterInput("connect auxiliary " + credential.getUserName() + "/" + credential.getPassword()
				+ "@" + sbServiceName + ";");

		int i = 0;
		String cmd = "copy ";

		// Datafile numbers are 1-based positions in src, so src must be in RMAN file-number order.
		// Two files give "copy datafile 1 to '<dir>/a.dbf', datafile 2 to '<dir>/b.dbf'; ".
		while (i < src.size()) {
			String fileName = (String)src.elementAt(i++);

			// Only the base name is kept, split on this platform's separator.
			fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
			cmd = cmd + "datafile " + i + " to '" + destDir + File.separator + fileName;

			if (i < src.size())
				cmd = cmd + "', ";
			else
				cmd = cmd + "'; ";
		}

		enterInput(cmd);

		DufResults results = fetchResults();

		// Polls each second and returns only after "Finished copy at" appears. Any RMAN- line
		// throws instead.
		while (!bCopyDone) {
			try {
				synchronized (results) {
					results.wait(1000);
					results = fetchResults(); // check ourself since we may see more updates

					// check for errors and throw if any error found
					DufMsgStack errMsg = results.getRmanError();

					if ((errMsg != null) && (!errMsg.isEmpty())) {
						DufException e = new DufException(errMsg);
						e.pushMessage("Error copying data files");
						throw e;
					}

					// check if last output was "Finished copy at "..
					String lastOutput = (results.size() >= 2) ? (String)results.elementAt(results.size() - 2) : "";

					if (lastOutput.indexOf("Finished copy at") >= 0) {
						bCopyDone = true;
						DufConsole.displayMsg("RMAN Copy - Completed data file copy");
					}
				}
			} catch (InterruptedException e) {
			} // ignore
		} // end while not done
	} // end method

	//==============================================================================================
	public void exit() throws DufException {
		enterInput("exit;");
	}

	//==============================================================================================
	// TESTING 
	public static void main(String[] args) {
		try {
			DufRmanMgr rmanMgr = new DufRmanMgr();
			DufCredentials cred = new DufCredentials();
			cred.setUserName("sys");
			cred.setPassword("pw");
			rmanMgr.startSession("/private1/db92", cred, "db92");
			Vector v = rmanMgr.getDbFiles();
			int i = 0;
			int j = v.size();

			System.out.println("Datafiles Returned: " + j);

			while (i < j)
				System.out.println((String)v.elementAt(i++));

			rmanMgr.copyDataFiles(v, "/private1/db92/db92sb", cred, "db921");
			rmanMgr.exit();
		} catch (DufException e) {
		}
	}

	//End main	
}
