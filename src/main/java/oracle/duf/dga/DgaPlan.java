/*
 * Defines the Data Guard task plan: a table of tasks, each pairing a task id and optional phase
 * tag with a worker class name, a description, two node settings and an ordered array of steps
 * tagged with roles. getAllTasks hands that table to the DufPlan framework. Each task's
 * determineUsageWorker reads the request body of the enclosing plan's work item into a
 * DgaTemplate. It then calls createWorker for the host of every primary database, every new
 * standby, and existing standbys only for the verify, dump, switchover and failover tasks. The
 * inner Task class needs an enclosing DgaPlan instance because it reads that plan's m_workItem.
 */
package oracle.duf.dga;

import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufPlan;
import oracle.duf.DufRole;
import oracle.duf.DufServerInfo;
import oracle.duf.DufThreadContext;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

/**
 * Supplies the Data Guard task table to the generic plan base class and decides which database
 * hosts get a worker for each task.
 */
public class DgaPlan extends DufPlan
{
    // role constants
    public static final String        eWfPrimary                        = "Primary"; 
    public static final String        eWfStandby                        = "Standby";     

    // checkin point
    public static final int     CREATE_STANDBY_PREPARE_PRIMARY_STATE_1  = 1;

    /**
     * Every checkin state constant here has the value 1, so they can be told apart only by name,
     * not by value.
     */
    public static final int     CREATE_STANDBY_PREPARE_STANDBY_STATE_1  = 1;

    public static final int     VERIFY_CONFIG_PRIMARY_STATE_1  = 1;

    public static final int     VERIFY_CONFIG_STANDBY_STATE_1  = 1;


    // Worker class Names
    public static final String dgaPackagePrefix =
                                "oracle.duf.dga."; 
    /**
     * These strings are passed as the taskClass of the entries in s_AllTask, and each one starts
     * with dgaPackagePrefix. The compiler does not check them, so renaming a worker class means
     * updating its string here by hand.
     */
    public static final String DgaWorkerClass =
                                "oracle.duf.dga.DgaWorker"; 
    public static final String CreateLogStandbyClass =
                                "oracle.duf.dga.DgaWorkerCrLogStandby"; 
    public static final String CreatePhyStandbyClass =
                                "oracle.duf.dga.DgaWorkerCrPhyStandby"; 
    public static final String CreateTemplateClass =
                                "oracle.duf.dga.DgaWorkerCrTemplate"; 
    public static final String DeletePhyStandbyClass =
                                "oracle.duf.dga.DgaWorkerDelPhyStandby"; 
    public static final String DumpConigClass =
                                "oracle.duf.dga.DgaWorkerDumpConfig";
    public static final String FailoverPhyStandbyClass =
                                "oracle.duf.dga.DgaWorkerFailoverPhyStandby";
    public static final String SwitchoverPhyStandbClass =
                                "oracle.duf.dga.DgaWorkerSwitchoverPhyStandby";
    public static final String VerifyConfigClass =
                                "oracle.duf.dga.DgaWorkerVerifyConfig"; 

    // All steps in task "create standby template"
    final DufPlan.Step createTemplateSteps[] =  
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1, 
                            new DufRole("All")),  
            new DufPlan.Step(DufXmlTag.eStep2, "primary processing step", 0,
                            2, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "standby processing step", 0,
                            2, new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "finish step", 0,
                            2, new DufRole("Owner")),            
        };   

    // Prepare Phase steps in Task "create physical standby database"  
    final DufPlan.Step createPhysicalStandbyPrepareSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "check standby step", 0, 2,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "primary processing step", 0,
                            3, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "standby processing step", 0,
                            3, new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep5, "Oracle Net processing step", 0,
                            3, new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep6, "Oracle Net processing step", 0,
                            3, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep7, "record persistant record step", 0,
                            3, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep8, "undo step", 0, 4,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep9, "undo step", 0, 4,
                new DufRole("Owner")),
        };

    // copy phase step in create physical standby db task      
    final DufPlan.Step createPhysicalStandbyCopySteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "check standby step", 0, 2,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "copy step", 0,
                            2, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "record persistant record step", 0,
                            3, new DufRole("Owner")),
        };

    // finish phase steps in create physical standby db task      
    final DufPlan.Step createPhysicalStandbyFinishSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "prepare step", 0, 2,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "finish step", 0, 3,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "finish step", 0, 3,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep5, "verify step", 0,
                            3, new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep6, "verify step", 0,
                            3, new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep7, "undo step", 0, 4,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep8, "undo step", 0, 4,
                new DufRole("Owner")),
        };
        
    /**
     * Only three steps: an init step for "All", then two steps that share the number 3 and differ
     * only in role, "Owner" versus "!Owner". Unlike the create tables, this one has no undo rows.
     */
    final DufPlan.Step deletePhysicalStandbySteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "delete standby step", 0, 3, 
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "delete primary step", 0, 3, 
                new DufRole("!Owner")),
        };

    // Prepare Phase steps in Task "create logical standby database"
    final DufPlan.Step createLogicalStandbyPrepareSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "", 0, 3, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep3, "", 0, 3, 
                new DufRole("All")),
        };

    /**
     * This table is the same as the logical prepare and finish tables: an "All" init step followed
     * by two "All" steps with empty descriptions.
     */
    final DufPlan.Step createLogicalStandbyCopySteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "", 0, 3, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep3, "", 0, 3, 
                new DufRole("All")),
        };

    /**
     * This is the third copy of the same three-step logical layout, used by the finish phase.
     */
    final DufPlan.Step createLogicalStandbyFinishSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "", 0, 3, 
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep3, "", 0, 3, 
                new DufRole("All")),
        };

    /**
     * The cleanup step runs for "All" and carries 2, while the two processing steps before it
     * carry 3. Every other table shown uses 2 only on steps that come right after init.
     */
    final DufPlan.Step verifyConfigSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "primary processing step", 0, 3,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "standby processing step", 0, 3,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "cleanup step", 0, 2,
                new DufRole("All")),
        };

    /**
     * This is the verify layout without the trailing cleanup step: init, then one primary step and
     * one standby step, split by role.
     */
    final DufPlan.Step dumpConfigSteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "primary processing step", 0, 3,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "standby processing step", 0, 3,
                new DufRole("!Owner")),
        };        

    /**
     * The steps come in pairs, one "Owner" and one "!Owner" row each for prepare, switchover,
     * finish and undo. Within each pair the array order sets which role is listed first, and the
     * finish pair lists "!Owner" first. In every table in this class, the value 4 appears only on
     * undo rows.
     */
    final DufPlan.Step switchoverPhyStandbySteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "prepare step", 0, 3,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep3, "prepare step", 0, 3,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep4, "switchover step", 0, 3,
                            new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep5, "switchover step", 0, 3,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep6, "finish step", 0, 3,
                new DufRole("!Owner")),        
            new DufPlan.Step(DufXmlTag.eStep7, "finish step", 0, 3,
                new DufRole("Owner")),
            new DufPlan.Step(DufXmlTag.eStep8, "undo step", 0, 4,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep9, "undo step", 0, 4,
                new DufRole("Owner")),
        };

    /**
     * Failover has no prepare or finish rows. After init it holds one failover pair and one undo
     * pair, and the undo pair again carries 4.
     */
    final DufPlan.Step failoverPhyStandbySteps[] =
        new DufPlan.Step[]
        {
            new DufPlan.Step(DufXmlTag.eStep1, "init step", 0, 1,
                new DufRole("All")),
            new DufPlan.Step(DufXmlTag.eStep2, "failover step", 0, 3,
                new DufRole("Owner")),                                
            new DufPlan.Step(DufXmlTag.eStep3, "failover step", 0, 3,
                new DufRole("!Owner")),            
            new DufPlan.Step(DufXmlTag.eStep4, "undo step", 0, 4,
                new DufRole("!Owner")),
            new DufPlan.Step(DufXmlTag.eStep5, "undo step", 0, 4,
                new DufRole("Owner")),
        };

    /**
     * This is an instance field despite its prefix. It must be, because each DgaPlan.Task is an
     * inner-class object built against this plan. The create-standby task ids each appear three
     * times and are told apart by taskSubId (ePrepare, eCopy, eFinish). eConnect and eGetDbInfo
     * run the generic DgaWorkerClass with an empty description and the inherited
     * defaultSingleStep. The two numbers before each step array are nodeUsage then nodePolicy:
     * mostly 3,1; verify and dump use 3,2; connect and failover use 1,1; getDbInfo uses 2,1.
     */
    final DgaPlan.Task s_AllTask[] =
    {
            new DgaPlan.Task(DufXmlTag.eCreateTemplate,
                      CreateTemplateClass,
                      "Creating a standby template", 
                       DufXmlTag.eNull,
                       3, 1, createTemplateSteps),                
            new DgaPlan.Task(DufXmlTag.eCreatePhysicalStandby,
                      CreatePhyStandbyClass,
                      "Creating physical standby database - prepare phase",
                      DufXmlTag.ePrepare,
                      3, 1, createPhysicalStandbyPrepareSteps),
            new DgaPlan.Task(DufXmlTag.eCreatePhysicalStandby,
                      CreatePhyStandbyClass,
                      "Creating physical standby database - copy phase",
                      DufXmlTag.eCopy,
                      3, 1, createPhysicalStandbyCopySteps),
            new DgaPlan.Task(DufXmlTag.eCreatePhysicalStandby,
                      CreatePhyStandbyClass,
                      "Creating physical standby database - finish phase",
                      DufXmlTag.eFinish,
                      3, 1, createPhysicalStandbyFinishSteps),
            new DgaPlan.Task(DufXmlTag.eDeletePhysicalStandby,
                           DeletePhyStandbyClass,
                           "Deleting a physical standby database", 
                           DufXmlTag.eNull,
                           3, 1, deletePhysicalStandbySteps),
            new DgaPlan.Task(DufXmlTag.eCreateLogicalStandby,
                      CreateLogStandbyClass,
                      "Creating logical standby database - prepare phase",
                      DufXmlTag.ePrepare,
                      3, 1, createLogicalStandbyPrepareSteps),
            new DgaPlan.Task(DufXmlTag.eCreateLogicalStandby,
                      CreateLogStandbyClass,
                      "Creating logical standby database - copy phase",
                      DufXmlTag.eCopy,
                      3, 1, createLogicalStandbyCopySteps),
            new DgaPlan.Task(DufXmlTag.eCreateLogicalStandby,
                      CreateLogStandbyClass,
                      "Creating logical standby database - finish phase",
                      DufXmlTag.eFinish,
                      3, 1, createLogicalStandbyFinishSteps),        
            new DgaPlan.Task(DufXmlTag.eConnect,
                       DgaWorkerClass,
                       "",
                       DufXmlTag.eNull,
                       1, 1, defaultSingleStep),        
            new DgaPlan.Task(DufXmlTag.eVerifyConfig,
                       VerifyConfigClass,
                       "Verifying farm configuration", 
                       DufXmlTag.eNull,
                       3, 2, verifyConfigSteps),
            new DgaPlan.Task(DufXmlTag.eDumpConfig,
                       DumpConigClass,
                       "Dumping farm configuration", 
                       DufXmlTag.eNull,
                       3, 2, dumpConfigSteps),
            new DgaPlan.Task(DufXmlTag.eSwitchoverPhyStandby,
                       SwitchoverPhyStandbClass,
                       "Switching over standby database", 
                       DufXmlTag.eNull,
                       3, 1, switchoverPhyStandbySteps),
            new DgaPlan.Task(DufXmlTag.eFailoverPhyStandby,
                       FailoverPhyStandbyClass,
                       "Failing over standby database", 
                       DufXmlTag.eNull,
                       1, 1, failoverPhyStandbySteps),
            new DgaPlan.Task(DufXmlTag.eGetDbInfo,
                       DgaWorkerClass,
                       "",
                       DufXmlTag.eNull,
                       2, 1, defaultSingleStep),                                           
    };   

    /**
     * Returns the instance array itself without a copy, so any change a caller makes to an element
     * is seen by this plan.
     */
    public DufPlan.Task[] getAllTasks()
    {
        // The DgaPlan.Task elements are upcast to the base task type that the framework expects.
        return s_AllTask;
    }
   
    /**
     * This class is declared non-static so that determineUsageWorker can reach the enclosing plan
     * through DgaPlan.this.
     */
    public class Task extends DufPlan.Task
    {

        /**
         * The constructor forwards all arguments unchanged; the only behaviour this subclass adds
         * is the override below.
         */
        public Task(int taskId, String taskClass, String taskDesc, int taskSubId, int nodeUsage,
                    int nodePolicy, DufPlan.Step[] steps)
        {
            super(taskId, taskClass, taskDesc, taskSubId, nodeUsage, nodePolicy, steps);
        }


        // create workers on the hosts of the primary and the relevant standby databases
        public void determineUsageWorker() throws DufException
        {
            // Every branch that calls createWorker first overwrites iPort, so this local-config
            // port is never actually passed to createWorker.
            int iPort = DufThreadContext.getLocalConfig().getMyPort();
            // The work item belongs to the enclosing plan, so every task in s_AllTask reads the
            // same request.
            DufWorkItem workItem = DgaPlan.this.m_workItem;
            DufWorkItem.Request request = workItem.getRequest();
            boolean bIncludeExistingStandby = false;
            boolean bPrimaryOnly = false;
            
            // getBody fills the empty template from the request body, and the database list comes
            // from that filled template.
            DgaTemplate template = new DgaTemplate(); 
            request.getBody(template);
                    
            // these tasks also work on already existing standbys
            if (m_taskId == DufXmlTag.eVerifyConfig || 
                m_taskId == DufXmlTag.eDumpConfig ||
                m_taskId == DufXmlTag.eSwitchoverPhyStandby ||
                m_taskId == DufXmlTag.eFailoverPhyStandby )
            {
                // For these four task ids, standbys that already exist also get workers. For every
                // other task, including delete and the create phases, a standby gets a worker only
                // if isNew() is true.
                bIncludeExistingStandby = true;
            }

            DufDb.DbList dbList = template.getDbList();

            // createWorker is called once per matching list entry, in list order. Two entries on
            // the same host therefore produce two calls. An entry whose role is neither primary
            // nor standby gets no worker.
            for (int i=0; i<dbList.size(); i++)
            { 
                DufDb db = (DufDb)dbList.get(i);
        
                // A primary gets a worker for every task, whatever the two flags say.
                if (db.getRole() == DufXmlTag.ePrimary)
                {
                    // The port comes from the database's own host and home path, so two homes on
                    // one host can resolve to different ports.
                    iPort = DufServerInfo.Mgr.getPortGivenFilePath(
                                db.getHost(), db.getHomePath());
                    createWorker(db.getHost(), iPort);  
                }
                else if (db.getRole() == DufXmlTag.eStandby && !bPrimaryOnly)  
                {
                    // A new standby gets a worker for every task, whether or not existing standbys
                    // are included.
                    if (db.isNew())
                    {
                        iPort = DufServerInfo.Mgr.getPortGivenFilePath(
                                db.getHost(), db.getHomePath());
                        createWorker(db.getHost(), iPort);  
                    }
                    else
                        if (db.isExisting() && bIncludeExistingStandby)
                        {
                            // Example: a list holding a primary and one existing standby yields
                            // two createWorker calls for eVerifyConfig, but only the primary's
                            // call for eCreatePhysicalStandby.
                            iPort = DufServerInfo.Mgr.getPortGivenFilePath(
                                db.getHost(), db.getHomePath());                
                            createWorker(db.getHost(), iPort);                                   
                        }
                }
            } // end of for loop
        }    
    }         
}
