/*
 * Lists the tasks this package can run and how each one is staffed with workers. Every task except
 * the remote file copy uses DiaWorker with the default single step. The remote copy uses
 * DiaWorkerFileCopy with a four-step table. The inner Task class places workers by reading hosts
 * and ports from the enclosing plan's work item request.
 */
package oracle.duf.dia;

import oracle.duf.DufException;
import oracle.duf.DufNode;
import oracle.duf.DufPlan;
import oracle.duf.DufRole;
import oracle.duf.DufThreadContext;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

public class DiaPlan extends DufPlan
{
  public static final String diaPackagePrefix = "oracle.duf.dia.";

  public static final String DiaWorkerClass = DiaPlan.diaPackagePrefix + "DiaWorker";
  public static final String FileCopyClass = DiaPlan.diaPackagePrefix + "DiaWorkerFileCopy";

  /**
   * Step 1 applies to every role, step 2 only to the Owner, and steps 3 and 4 only to workers that
   * are not Owner, so source and destination sides split the middle work.
   */
  final Step fileCopyRemoteSteps[] = { new Step(DufXmlTag.eStep1, "", 0, 1, new DufRole("All")),
                                        new Step(DufXmlTag.eStep2, "", 0, 2, new DufRole("Owner")),
                                        new Step(DufXmlTag.eStep3, "", 0, 2, new DufRole("!Owner")),
                                        new Step(DufXmlTag.eStep4, "", 0, 3, new DufRole("!Owner")) };

  /**
   * Each entry names its handling worker class and step table. Only the remote copy departs from
   * defaultSingleStep, and only the server information task carries a description.
   */
  final Task s_AllTask[] = { new Task(DufXmlTag.eFileCopyLocal, DiaWorkerClass, "", DufXmlTag.eNull, 1, 1, defaultSingleStep),
                             new Task(DufXmlTag.eGetDufServerInfo, DiaWorkerClass, "Getting server information", DufXmlTag.eNull, 1, 1, defaultSingleStep),
                             new Task(DufXmlTag.eFileCopyRemote, FileCopyClass, "", DufXmlTag.eNull, 3, 1, fileCopyRemoteSteps),
                             new Task(DufXmlTag.eDumpHost, DiaWorkerClass, "", DufXmlTag.eNull, 3, 1, defaultSingleStep),
                             new Task(DufXmlTag.eResolveHost, DiaWorkerClass, "", DufXmlTag.eNull, 2, 1, defaultSingleStep),
                             new Task(DufXmlTag.eRunSql, DiaWorkerClass, "", DufXmlTag.eNull, 2, 1, defaultSingleStep),
                             new Task(DufXmlTag.eExecCmd, DiaWorkerClass, "", DufXmlTag.eNull, 3, 1, defaultSingleStep),
                             new Task(DufXmlTag.eReload, DiaWorkerClass, "", DufXmlTag.eNull, 3, 1, defaultSingleStep)};

  public DufPlan.Task[] getAllTasks()
  {
    return(s_AllTask);
  }

  public class Task extends DufPlan.Task
  {
    public Task(int taskId, String taskClass, String taskDesc, int taskSubId, int nodeUsage, int nodePolicy, Step steps[])
    {
      super(taskId, taskClass, taskDesc, taskSubId, nodeUsage, nodePolicy, steps);
    }

    /**************************************************************************
     * A remote file copy gets a worker on both the source and the
     * destination host; every other task gets a single worker on the
     * destination host.
     */
    public void determineUsageWorker() throws DufException
    {
      // The request comes from the enclosing plan's work item, so this must run only after that
      // plan has its work item set.
      DufWorkItem.Request request = DiaPlan.this.m_workItem.getRequest();

      if (m_taskId == DufXmlTag.eFileCopyRemote)
      {
        String srcHost = request.getParam(DufXmlTag.eSrcHost);
        String destHost = request.getParam(DufXmlTag.eDestHost);
        String strSrcPort = request.getParam(DufXmlTag.eSrcPort);
        String strDestPort = request.getParam(DufXmlTag.eDestPort);

        // The source worker is created before the destination worker, each on the port that
        // DufUtil.stringToInt derives from the request string.
        createWorker(srcHost, DufUtil.stringToInt(strSrcPort));
        createWorker(destHost, DufUtil.stringToInt(strDestPort));
      }
      else
      {
        String host = request.getParam(DufXmlTag.eDestHost);

        DufNode reqNode = new DufNode(host);

        // A local destination gets this server's own configured port; a remote destination is
        // created with port 0.
        if (reqNode.isLocal())
          createWorker(host, DufThreadContext.getLocalConfig().getMyPort());
        else
          createWorker(host, 0);
      }
    }
  } /* End class Task */
}
