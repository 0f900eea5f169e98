/*
 * Runs one step of a work item. setWorkItem copies the request, the response, the worker id and
 * the home path from the item. processWorkItem looks up the worker class for the request's task in
 * the application profile's plan, then reuses or creates the worker context that DufThreadContext
 * keeps under the worker id, and calls executeStep on it. executeStep always runs in the same
 * order: it reads the request parameters into fields and roles, calls the subclass's dispatchStep,
 * then logs, and it pushes the step's recovery record onto the undo stack even when the step
 * fails. A redo file of recovery records, named from the task id and local host, lets checkRedo
 * detect a subtask that was already run or a prerequisite that is missing.
 */
package oracle.duf;

/**
 * The role of Worker is to execute an assigned WorkItem.
 */

public class DufWorker
{

  protected int m_workerId;
  protected DufWorkItem m_workItem;
  protected DufWorkItem.Request m_request;
  protected DufWorkItem.Response m_response;
  protected String m_homePath = "";

  protected int m_taskId;
  protected String m_taskDesc;
  protected int m_subTaskId;
  protected int m_stepId;
  protected String m_stepDesc;
  protected int m_stepSubId;
  protected boolean m_bFirst;
  protected boolean m_bLast;
  protected DufRole m_role;
  protected int m_workerState;
  protected boolean m_bSilentMode = false;
  protected DufRecoveryMgr.RecoveryRec m_recoveryRec;
  /**
   * finallyStepProcessing inserts each step's record at index 0, so this list runs newest first.
   */
  protected DufRecoveryMgr.RecoveryRecList m_undoStack;

  /**
   * Holds the redo file name and its entries; the name is set by genSetRedoFile on an init step or
   * by setUndoFile.
   */
  protected DufRecoveryMgr.RedoMgr m_redoMgr = null;
  /**
   * Set from the Redo qualifier in preStepProcessing, or by checkRedo when the redo file already
   * holds an entry for the current subtask.
   */
  protected boolean m_bRedo = false;

  public
      DufWorker()
  {
    m_undoStack = new DufRecoveryMgr.RecoveryRecList();
    m_redoMgr = new DufRecoveryMgr.RedoMgr();
    m_role = new DufRole();
  }

  //////////////////////////////////////////////////////////////////////////////////
  // Gets / Sets
  //////////////////////////////////////////////////////////////////////////////////

  public void
      setWorkerId(int workerId)
  {
    m_workerId = workerId;
  }

  public int
      getWorkerId()
  {
    return m_workerId;
  }

  public String
      getHomePath()
  {
    return m_homePath;
  }

  protected int
      getTaskId()
  {
    return m_taskId;
  }

  protected String
      getTaskIdString()
  {
    return DufXmlTag.convertIdToString(m_taskId);
  }

  protected void
      setTaskId(int inTaskId)
  {
    m_taskId = inTaskId;
  }

  protected String
      getTaskDesc()
  {
    return m_taskDesc;
  }

  protected void
      setTaskDesc(String inDesc)
  {
    m_taskDesc = inDesc;
  }

  protected DufRecoveryMgr.RecoveryRecList
      getUndoStack()
  {
    return m_undoStack;
  }

  protected boolean
      isSilentMode()
  {
    return m_bSilentMode;
  }

  /**
   * Hook that does the step's actual work; it runs after preStepProcessing has filled the step
   * fields, and postStepProcessing runs only if it returns normally.
   */
  protected void
      dispatchStep() throws DufException
  {
  }

  protected String
      getUndoFile()
  {
    return m_redoMgr.getFileName();
  }

  protected void
      setUndoFile(String fileName)
  {
    m_redoMgr.setFileName(fileName);
  }
  
  protected DufRecoveryMgr.RedoMgr getRedoMgr()
  { 
    return m_redoMgr;
  }

  protected void
      addRole(String inRole)
  {
    m_role.addRole(inRole);
  }

  protected void
      removeRole(String inRole)
  {
    m_role.removeRole(inRole);
  }

  protected DufRole
      getRole()
  {
    return m_role;
  }

  //////////////////////////////////////////////////////////////////////////////////
  // Work Processing
  //////////////////////////////////////////////////////////////////////////////////

  public void
      setWorkItem(DufWorkItem workItem)
  {
    // Must be called before processWorkItem or executeStep, since both read m_request and
    // m_response.
    m_workItem = workItem;
    m_request = workItem.getRequest();
    m_response = workItem.getResponse();
    m_workerId = m_request.getParamInt(DufXmlTag.eWorkerId);
    DufThreadContext.setWorkerId(m_workerId);

    String path = m_request.getParam(DufXmlTag.eHomePath);
    // The home path is replaced only when the request carries a non-empty one; otherwise the
    // previous value is kept, which starts as the empty string.
    if (!DufUtil.isEmpty(path))
    {
      m_homePath = path;
    }
  }

  public void
      processWorkItem() throws DufException
  {
    try
    {
      // A delete-worker request only drops the stored context; the finally block still resets the
      // thread's worker id.
      if (DufXmlTag.eDeleteWorker == m_request.getReqId())
      {
        DufThreadContext.clearWorkerContext(m_workerId);
        return;
      }

      m_taskDesc = m_request.getParam(DufXmlTag.eTaskDesc);
      DufAppProfile profile = DufAppProfile.Mgr.getProfileUsingAppId(m_request);
      DufPlan plan = profile.getPlan();
      String workerclassName = plan.getWorkerClassNameGivenTaskId(m_request.getReqId());

      //
      //  The workerId is the original number matching the currently executing WorkItem.  This ID could only have
      //  been recorded in the WorkItem.Request.  Look up the workerId and if a local context exists use it.
      //  Otherwise create the new context from scratch.
      //
      DufWorker worker = instantiateWorkerClass(workerclassName);
      worker.executeStep();
    }
    finally
    {
      // Resets the context's worker id to -1 whether the step succeeded or threw.
      DufThreadContext.setWorkerId(-1);
    }
  }

  private DufWorker
      instantiateWorkerClass(String inClassName) throws DufException
  {
    DufWorker worker = null;
    // The context is keyed by this dispatcher's worker id, so a reused worker keeps its undo
    // stack, roles, redo manager and silent flag from earlier work items; a new worker gets the
    // work item before it is stored.
    worker = DufThreadContext.getWorkerContext(m_workerId);

    if (worker == null)
    {
      worker = (DufWorker) DufUtil.instantiateClass(inClassName);
      worker.setWorkItem(m_workItem);
      DufThreadContext.setWorkerContext(worker);
    }
    else
    {
      // A reused worker still receives the current work item, so its request and response belong
      // to this call.
      worker.setWorkItem(m_workItem);
    }

    return worker;
  }

  public void
      executeStep() throws DufException
  {
    // Only DufException reaches exceptionStepProcessing, which rethrows it; other exceptions
    // propagate directly, and finallyStepProcessing runs in every case.
    try
    {
      preStepProcessing();
      dispatchStep();
      postStepProcessing();
    }
    catch (DufException e)
    {
      exceptionStepProcessing(e);
    }
    finally
    {
      finallyStepProcessing();
    }
  }

  protected void
      preStepProcessing() throws DufException
  {
    // Step fields are overwritten from every request, but roles are only ever added here and
    // silent mode is only ever switched on, so both persist on a reused worker.
    m_taskId = m_request.getReqId();
    m_taskDesc = m_request.getParam(DufXmlTag.eTaskDesc);
    m_subTaskId = m_request.getSubReqId();
    m_stepId = DufXmlTag.convertStringToId(m_request.getParam(DufXmlTag.eStepId));
    m_stepDesc = m_request.getParam(DufXmlTag.eStepDesc);
    m_stepSubId = m_request.getParamInt(DufXmlTag.eStepSubId);

    if (m_request.doesQualExist(DufXmlTag.eOwner))
      addRole("Owner");

    String tRole = m_request.getParam(DufXmlTag.eRole);
    if (!DufUtil.isEmpty(tRole))
      addRole(tRole);

    m_bFirst = m_request.doesQualExist(DufXmlTag.eFirst);
    m_bLast = m_request.doesQualExist(DufXmlTag.eLast);
    m_bRedo = m_request.doesQualExist(DufXmlTag.eRedo);

    if (m_request.doesQualExist(DufXmlTag.eSilentMode))
    {
      m_bSilentMode = true;
    }

    // An init step names the redo file before the recovery record is built.
    if (isInitStep())
    {
      initRedo();
    }

    // The record captures the task, subtask and step ids just parsed, and finallyStepProcessing
    // later adds it to the undo stack.
    m_recoveryRec = createRecoveryRec();

    DufTrace.WorkFlow.log(0,
        new StringBuffer().append("Starting Step: ").append(m_stepDesc).append(" of ").append(getTaskDesc()).toString());
  }

  protected void
      postStepProcessing() throws DufException
  {
    DufTrace.WorkFlow.log(0,
        new StringBuffer().append("Completed Step: ").append(m_stepDesc).append(" of ").append(getTaskDesc()).toString());
  }

  protected void
      exceptionStepProcessing(DufException e) throws DufException
  {
    DufTrace.Local.log(0,
        new StringBuffer().append("Exception in step: ").append(m_stepDesc).append(" of ").append(getTaskDesc()).toString());
    // Message 3027, carrying the task and step descriptions, is added to the exception before it
    // is rethrown to the caller.
    e.pushMessage(3027, getTaskDesc(), m_stepDesc);
    throw e;
  }

  protected
  void finallyStepProcessing()
  {
    /*
     * Save the undo info so rollback can work appropriately even if the task is only partially completed.
     */
    DufTrace.WorkFlow.log(0, new StringBuffer().append("DufFinalStepProcessing for " ).append(getTaskDesc()).toString());
    m_undoStack.add(0, m_recoveryRec);
  }

  //////////////////////////////////////////////////////////////////////////////////////
  //  User Interaction
  //////////////////////////////////////////////////////////////////////////////////////

  protected void
      displayMsg(int msgId) throws DufException
  {
    // Each display helper prints only when silent mode is off.
    if (!m_bSilentMode)
      DufConsole.displayMsg(msgId);
  }

  protected void
      displayMsg(int msgId, String str1) throws DufException
  {
    if (!m_bSilentMode)
      DufConsole.displayMsg(msgId, str1);
  }

  protected void
      displayMsg(int msgId, String str1, String str2) throws DufException
  {
    if (!m_bSilentMode)
      DufConsole.displayMsg(msgId, str1, str2);
  }

  protected void
      displayMsg(String str) throws DufException
  {
    if (!m_bSilentMode)
      DufConsole.displayMsg(str);
  }

  //////////////////////////////////////////////////////////////////////////////////////
  //  Redo / Recovery Processing
  //////////////////////////////////////////////////////////////////////////////////////

  protected boolean
      isInitStep()
  {
    // An init step is one whose eStepType parameter equals 1.
    return m_request.isParamValEqual(DufXmlTag.eStepType, 1);
  }

  protected void
      initRedo()
  {
    genSetRedoFile();
  }

  protected void
      cleanUpRedo() throws DufException
  {
    m_redoMgr.deleteFile();
  }
  
  /**
   * checks to see if cmd should be REDONE
   */
  protected void
      checkRedo() throws DufException
  {
    checkRedo(0);
  }

  /**
   * checks to see if cmd should be REDONE
   * @param reqPrevSubTask checks to make sure this task was run
   *                       before current task (if > 0)
   */
  protected void
      checkRedo(int reqPrevSubTask) throws DufException
  {
    // The checks apply only to an Owner on an init step; any other caller returns without
    // checking, even when a prerequisite is given.
    if (!DufRole.isRoleReqMet("Owner", getRole()))
    {
      return;
    }

    if (!isInitStep())
    {
      return;
    }

    boolean bCorrectTask = true;
    try
    {

      // check to see if this current subtask was already ran by looking for this record in the REDO FILE
      if (m_redoMgr.doesFileExist())
      {
        // The file is read before the lookups. An entry for the current subtask marks a rerun:
        // m_bRedo is set and the Redo qualifier is added to the response.
        m_redoMgr.readFile();
        if (m_redoMgr.getEntry(m_subTaskId) != null)
        {
          DufConsole.displayMsg(new StringBuffer().append(
              "* The ").append(DufXmlTag.convertIdToString(m_subTaskId)).append(" phase was run previously.  Redoing. *** ").toString(), 2);
          m_bRedo = true;
          m_response.addQual(DufXmlTag.eRedo);
        }

        // check to see if this needs a REQUISITE TASK, and look for this record in the REDO FILE
        if (reqPrevSubTask > 0)
        {
          // With reqPrevSubTask > 0, a missing file, a missing entry or a read error all fail the
          // check; for example, checkRedo(5) against a file without subtask 5 throws message 3026
          // naming both subtasks.
          DufRecoveryMgr.RecoveryRec rr = m_redoMgr.getEntry(reqPrevSubTask);
          if (rr == null)
            bCorrectTask = false;
        }
      }
      else if (reqPrevSubTask > 0)
        // REDO file doesnt exist & this was a request task. Task can't be run
        bCorrectTask = false;
    }
    catch (DufException de)
    {
      // A read error is ignored when no prerequisite was requested.
      if (reqPrevSubTask > 0)
        bCorrectTask = false;
    }

    if (!bCorrectTask)
    {
      DufException de = new DufException();
      de.pushMessage(3026, DufXmlTag.convertIdToString(reqPrevSubTask), DufXmlTag.convertIdToString(m_subTaskId));
      throw de;
    }
  }

  ////////////////////////////////////////////////////
  // Recovery 
  ////////////////////////////////////////////////////

  protected
  DufRecoveryMgr.RecoveryRec createRecoveryRec()throws DufException
  {
    DufRecoveryMgr.RecoveryRec rr = new DufRecoveryMgr.RecoveryRec();
    rr.setTask(getTaskId());
    rr.setSubTask(m_subTaskId);
    rr.setStep(m_stepId);
    return rr;
  }  

  /**
   * writes info to REDO FILE for current processing state
   */
  protected void 
      writeRedoRecord() throws DufException
  {
    // The record is added to the manager's entries, then the whole file is written out.
    m_redoMgr.addEntry(m_recoveryRec);
    m_redoMgr.writeFile();
  }

  /**
   * writes info to REDO FILE for current processing state
   */
  protected void 
      writeRedoRecord(DufRecoveryMgr.RecoveryRec rr)throws DufException
  {
    m_redoMgr.addEntry(rr);
    m_redoMgr.writeFile();
  }

  /**
   * returns a Recovery Record for the give subtask for REDO purposes
   */
  protected
  DufRecoveryMgr.RecoveryRec getRedoRecoveryRec(int subtask)throws DufException
  {
    // retrieve from redo file to look for undo data
    DufRecoveryMgr.RecoveryRec undoRec = null;
    // Returns null when there is no redo file or it has no entry for the subtask.
    if (m_redoMgr.doesFileExist())
    {
      m_redoMgr.readFile();
      undoRec = m_redoMgr.getEntry(subtask);
    }
    return undoRec;
  }

  /**
   * Generate the name of the redo file and set the field
   */
  protected void
      genSetRedoFile()
  {
    // The name is the redo directory, then the task id string, "_", the local host and the redo
    // extension; genRedoFile builds the same shape from an explicit id and host.
    String fileName = new StringBuffer().append(DufRecoveryMgr.RedoMgr.getDirPath()).
            append(getTaskIdString()).
        append("_").
            append(DufNode.getLocalHost()).
        append(DufRecoveryMgr.RedoMgr.getFileExt()).
        toString();
    m_redoMgr.setFileName(fileName);
  }

  /**
   * Generate the name of the redo file and return it
   */
  public
  static String genRedoFile(String operId, String host)
  {
    String fileName = new StringBuffer().append(DufRecoveryMgr.RedoMgr.getDirPath()).
            append(operId).
        append("_").
            append(host).
        append(DufRecoveryMgr.RedoMgr.getFileExt()).
        toString();
    return fileName;
  }
}
