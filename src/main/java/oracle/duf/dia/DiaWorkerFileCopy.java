package oracle.duf.dia;

import java.util.LinkedList;

import oracle.duf.DufClipboard;
import oracle.duf.DufException;
import oracle.duf.DufFileCopyInfo;
import oracle.duf.DufFileCopyLocal;
import oracle.duf.DufFileCopyRemote;
import oracle.duf.DufNode;
import oracle.duf.DufRole;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

/**
 * One worker runs on each host of a remote copy. The source-side worker takes the Owner role and
 * publishes the file list and parallelism on the clipboard in step 2. The destination worker reads
 * them back in step 3 and pulls the files in step 4.
 */
public class DiaWorkerFileCopy extends DufWorker
{
  private DufFileCopyInfo.FileList m_fileList = new DufFileCopyInfo.FileList();
  private String                   m_srcHost = null;
  private String                   m_destHost = null;
  private int                      m_srcPort = 0;
  private int                      m_destPort = 0;
  private boolean                  m_bLocalCopy = false;
  private LinkedList               m_copyRemoteList = new LinkedList();
  private Integer                  m_copyParallelism;
  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step.
   */
  public void dispatchStep() throws DufException
  {
    if (m_stepId == DufXmlTag.eStep1)
      init();
    else if (m_stepId == DufXmlTag.eStep2)
      prepareSrc();
    else if (m_stepId == DufXmlTag.eStep3)
      prepareDest();
    else if (m_stepId == DufXmlTag.eStep4)
      copy();
  }

  private void init() throws DufException
  {
    m_srcHost = m_request.getParam(DufXmlTag.eSrcHost);
    m_destHost = m_request.getParam(DufXmlTag.eDestHost);
    // Integer.parseInt throws NumberFormatException for a null or non-numeric port, and that
    // exception is not wrapped in a DufException here.
    m_srcPort = Integer.parseInt(m_request.getParam(DufXmlTag.eSrcPort));
    m_destPort = Integer.parseInt(m_request.getParam(DufXmlTag.eDestPort));

    /* If the source and dest hosts are the same, just do a local copy and
     * do not spawn off remote copies. */
    if (DufNode.areHostsTheSame(m_srcHost, m_destHost))
    {
      DufTrace.Copy.log(0, "DiaWorkerFileCopy - Source and Dest are the same: doing local copy");

      m_bLocalCopy = true;

      // Only the worker flagged m_bFirst performs the copy, so it happens once. Every later step
      // on every worker returns early because m_bLocalCopy is set.
      if (m_bFirst)
      {
        DufFileCopyLocal localCopy = new DufFileCopyLocal();

        localCopy.processWorkItem(m_workItem);
        localCopy.checkStatus();
      }

      return;
    }

    DufNode tempNode = new DufNode(m_srcHost);

    // Claiming Owner here makes the source-host worker run step 2 and the other worker run steps 3
    // and 4.
    if (tempNode.isLocal())
      m_response.addParam(DufXmlTag.eRole, "Owner");

    /* Each side of the remote copy reads the file list from the request. */
    m_request.getBody(m_fileList);
  }

  private void prepareSrc() throws DufException
  {
    /* Nothing to do for local copy case. */
    if (m_bLocalCopy)
      return;

    // The keys "CopyFileKey" and "CopyParallelismKey" must match the ones prepareDest reads.
    try
    {
      /* Make the selection of the files to copy determination. */
      DufFileCopyInfo.checkFiles(m_srcHost, m_destHost, m_fileList, DufRole.isRoleReqMet("Owner", getRole()));

      /* put information in clipboard for requestor to pick the data to copy */
      DufClipboard.put("CopyFileKey", m_fileList);
      DufTrace.Flow.log(0, "DiaWorkerFileCopy.prepareSrc() - returned from clipboard call");

      m_copyParallelism = new Integer(DufThreadContext.getLocalConfig().getCopyParallelism());

      DufClipboard.put("CopyParallelismKey", m_copyParallelism.toString());
    }
    catch (DufException e)
    {
      throw e;
    }
  }

  private void prepareDest() throws DufException
  {
    /* Nothing to do for local copy case. */
    if (m_bLocalCopy)
      return;

    try
    {
      // A fresh list replaces the one read from the request in init, so the destination copies
      // exactly what the source side selected.
      m_fileList = new DufFileCopyInfo.FileList();

      /* Get the data to copy from the clipboard */
      DufClipboard.get("CopyFileKey", m_fileList);

      /* Make the selection of the files to copy determination. */
      DufFileCopyInfo.checkFiles(m_srcHost, m_destHost, m_fileList, DufRole.isRoleReqMet("Owner", getRole()));

      m_copyParallelism = new Integer(DufClipboard.get("CopyParallelismKey"));
    }
    catch (DufException e)
    {
      throw e;
    }
  }

  private void copy() throws DufException
  {
    /* Nothing to do for local copy case. */
    if (m_bLocalCopy)
      return;

    DufTrace.Copy.log(0, "Copying files to destination");

    new DufFileCopyRemote(0);

    // Pulls the selected files from the source host's port to this host.
    DufFileCopyRemote.getFiles(m_srcHost, m_srcPort, m_fileList);
  }
}
