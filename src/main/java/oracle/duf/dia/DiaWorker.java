package oracle.duf.dia;

import java.io.File;
import java.util.Vector;

import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufDumpNode;
import oracle.duf.DufException;
import oracle.duf.DufExecOsCmd;
import oracle.duf.DufFileCopyLocal;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufNode;
import oracle.duf.DufOsBase;
import oracle.duf.DufResults;
import oracle.duf.DufServerInfo;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlStringList;
import oracle.duf.DufXmlTag;

/**
 * Dispatches on the request id rather than the step id. An unrecognised id raises error 3018 with
 * the id's tag name.
 */
public class DiaWorker extends DufWorker
{
  /*****************************************************************************
   * Dispatch on the request id and execute the given functionality.
   *
   * @throws DufException
   */
  public void dispatchStep() throws DufException
  {
    int id = m_request.getReqId();

    if (DufXmlTag.eRunSql == id)
      runSql(m_workItem);
    else if (DufXmlTag.eExecCmd == id)
      execCmd(m_workItem);
    else if (DufXmlTag.eReload == id)
      reload();
    else if (DufXmlTag.eFileCopyLocal == id)
    {
      DufFileCopyLocal localCopy = new DufFileCopyLocal();

      localCopy.processWorkItem(m_workItem);
      localCopy.checkStatus();
    }
    else if (DufXmlTag.eDumpHost == id)
    {
      DufWorkItem.Response response = m_workItem.getResponse();

      String host = m_request.getParam(DufXmlTag.eDestHost);

      DufDumpNode nodeDump = new DufDumpNode(host);
      nodeDump.load();

      response.addBody(nodeDump);
    }
    else if (DufXmlTag.eResolveHost == id)
    {
      DufWorkItem.Response response = m_workItem.getResponse();

      DufXmlStringList hostNameList = new DufXmlStringList("host");

      // Fills the list from the request body's "host" elements, then resolves each name to a node
      // for the response.
      m_request.getBody(hostNameList);

      DufNode.List nodeList = DufNode.Mgr.resolveHosts(hostNameList);

      response.addBody(nodeList);
    }
    else if (DufXmlTag.eGetDufServerInfo == id)
    {
      DufServerInfo.List serverList = DufServerInfo.Mgr.getLocalServerList();

      DufTrace.Flow.log(0, "DufDiaWorker.executeCommand() getDufServerInfo -  ");

      DufWorkItem.Response response = m_workItem.getResponse();
      response.addBody(serverList);
    }
    else
    {
      throw new DufException(3018, DufXmlTag.convertIdToString(id));
    }
  }

  /*****************************************************************************
   * run sql.
   *
   * @throws DufException
   */
  private void runSql(DufWorkItem workItem) throws DufException
  {
    DufWorkItem.Request request = workItem.getRequest();

    String cmd = request.getParam(DufXmlTag.eData);

    String dbServiceName = request.getParam(DufXmlTag.eDbServiceName);

    DufDb db = new DufDb();

    db.setNetServiceName(dbServiceName);

    /* First, load the database. */
    db.loadDbFromClipBoard();
    // The database and its credentials come from the clipboard; only the net service name comes
    // from the request. Startup mode is used only when the eStartDB qualifier is present.
    db.loadDbCredFromClipBoard();

    /* If the startup option is ON, connect primary with startup option. */
    if (request.doesQualExist(DufXmlTag.eStartDB))
      db.connect(true);
    else
      db.connect(false);

    boolean bDbConnect = true;

    boolean bJdbcConnect = false;

    try
    {
      // With eConnectOnly, only a JDBC connection is opened. The eData command is not run and no
      // data is added to the response.
      if (request.doesQualExist(DufXmlTag.eConnectOnly))
      {
        db.connectJdbc();

        bJdbcConnect = true;
      }
      else
      {
        DufResults results = new DufResults();

        results = db.executeSQL(cmd);

        String output = results.getSimpleResults();

        DufWorkItem.Response response = workItem.getResponse();

        response.addCdataParam(DufXmlTag.eData, output);
      }
    }
    finally
    {
      // Runs whether or not the SQL throws, so the connection made above is always released. The
      // JDBC connection is closed only if it was opened.
      if (bDbConnect)
        db.disconnect();

      if (bJdbcConnect)
        db.disconnectJdbc();
    }
  }

  /*****************************************************************************
   * Reload the server config file.
   *
   * @throws DufException
   */
  private void reload() throws DufException
  {
    DufServerInfo.Mgr.commonLoadInfo();
  }

  /*****************************************************************************
   * Execute a command.
   *
   * @throws DufException
   */
  private void execCmd(DufWorkItem workItem) throws DufException
  {
    DufWorkItem.Request request = workItem.getRequest();

    String cmdStr = request.getParam(DufXmlTag.eCmd);

    String homePath = request.getParam(DufXmlTag.eHomePath);

    DufExecOsCmd cmdExec = new DufExecOsCmd();

    if (DufUtil.isEmpty(homePath))
      homePath = DufHomeMgr.getCurrentHomePath();

    Vector cmdVec = DufUtil.parseString(cmdStr);

    // If the parsed command is empty, get(0) throws an ArrayIndexOutOfBoundsException. That
    // happens outside the try below, so it is not tagged with message 4040.
    String filename = (String) cmdVec.get(0);

    String fullFilename = checkFileInHome(homePath, filename);

    // For a command "foo -x", this tries foo, foo.bat, foo.sh and foo.exe in that order. The first
    // one that is a regular file inside the home wins.
    if (fullFilename == null)
    {
      fullFilename = checkFileInHome(homePath, filename + ".bat");

      if (fullFilename == null)
      {
        fullFilename = checkFileInHome(homePath, filename + ".sh");

        if (fullFilename == null)
          fullFilename = checkFileInHome(homePath, filename + ".exe");
      }
    }

    if (fullFilename == null)
      throw new DufException(3557, filename, homePath);

    try
    {
      /* Substitute the full name into the command string, and build it
       * back into a string. */
      cmdVec.set(0, fullFilename);
      cmdStr = DufUtil.buildString(cmdVec);

      File pathFile = new File(homePath);

      // Runs with the home as the working directory. The output lines are shown on the console,
      // not returned in the response.
      cmdExec.exec(cmdStr, null, pathFile);

      Vector results = cmdExec.getOutput();

      for (int i = 0; i < results.size(); i++)
      {
        DufConsole.displayFormattedMsg((String) results.get(i));
      }
    }
    catch (Exception e)
    {
      // Any failure, including a DufException, is tagged with message 4040 and the rebuilt command
      // string.
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(4040, cmdStr);
      throw de;
    }

    workItem.getResponse();
  }

  /**
   * Check if the given filename is inside the homePath.
   *
   * @param homePath the path of the Oracle Home.
   *
   * @param filename the filename to check.
   *
   * @return the canonical path of the file.  This path will be null if the file was
   *         not found inside the home path.
   *
   * @throws DufException if there is a failure.
   */
  private String checkFileInHome(String homePath, String filename) throws DufException
  {
    // The name is first tried relative to the process working directory. Only if that is not a
    // regular file is it tried under homePath.
    File f = new File(filename);

    /* If the filename is not found, try it with a prepended homePath. */
    if (!f.exists() || !f.isFile())
      filename = homePath + File.separator + filename;

    f = null;

    f = new File(filename);

    if (!f.exists() || !f.isFile())
      return (null);

    try
    {
      // The canonical form resolves ".." and links, so the prefix check tests the real location.
      // For example, with home "/u01/home", "../bin/x" resolves to "/u01/bin/x" and is rejected.
      filename = f.getCanonicalPath();
    }
    catch (Throwable t)
    {
      throw DufException.Mgr.processException(t);
    }

    /* On windows, we need to compare lowercased versions. */
    if (DufOsBase.isWindows())
    {
      filename = filename.toLowerCase();

      homePath = homePath.toLowerCase();
    }

    // homePath itself is not canonicalised, so this match succeeds only when the caller's homePath
    // is already in canonical form.
    if (filename.startsWith(homePath))
      return (filename);

    return (null);
  }
}
