/*
 * Defines the ASG_IAS plan as a fixed table of tasks, each binding a task tag to the fully
 * qualified name of the worker class that runs it, a description, and an ordered array of steps.
 * Every step pairs a step tag and a label with two numbers and a role expression made of
 * semicolon-separated role names, some prefixed with an exclamation mark. The step arrays are
 * instance fields initialised in textual order, so each exists before the task table that refers
 * to it is built, and getAllTasks hands that table to callers.
 */
package oracle.duf.dufias;

import oracle.duf.DufPlan;
import oracle.duf.DufXmlTag;

public class DufIasPlan extends DufPlan
{
    public static final String APP_ID_IAS = "ASG_IAS";

    /**
     * Package prefix shared by every worker class name below; each of those strings begins with
     * exactly this text, so renaming or moving the package means updating this value and all of
     * them together.
     */
    public static final String  iasPackagePrefix = "oracle.duf.dufias."; 
    
    /**
     * Worker classes are named by strings rather than class references, so a misspelt or moved
     * class is not caught at compile time; this generic worker serves every single-step task in
     * the table, while each multi-step task has its own worker class.
     */
    public static final String  IasWorkerClass = "oracle.duf.dufias.DufIasWorker";
    public static final String  BackupInstanceClass = "oracle.duf.dufias.DufIasWorkerBackupInstance";
    public static final String  CloneHomeClass = "oracle.duf.dufias.DufIasWorkerCloneHome";
    public static final String  CloneTopologyClass = "oracle.duf.dufias.DufIasWorkerCloneTopology";
    public static final String  FailoverInstanceClass = "oracle.duf.dufias.DufIasWorkerFailOverInstance";
    public static final String  InstantiateDBClass   = "oracle.duf.dufias.DufIasWorkerInstantiateDB";
    public static final String  RestoreInstanceClass = "oracle.duf.dufias.DufIasWorkerRestoreInstance";
    public static final String  ShutdownInstanceClass = "oracle.duf.dufias.DufIasWorkerShutdownInstance";
    public static final String  StartInstanceClass   = "oracle.duf.dufias.DufIasWorkerStartInstance";
    public static final String  SwitchOverInstanceClass   = "oracle.duf.dufias.DufIasWorkerSwitchOverInstance";
    public static final String  SyncInstanceClass = "oracle.duf.dufias.DufIasWorkerSyncInstance";

    /**
     * Backup runs five steps: init for All, two steps for Ias nodes (the first with an empty
     * label, the second the copy step), a gather-information step limited to First, then undo for
     * Ias. Tags run from eStep1 upward in array order, the same consecutive numbering every step
     * array here follows.
     */
    final Step[] backupFarmSteps = {
        new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
        new Step(DufXmlTag.eStep2, "", 1, 3, new DufIasRole("Ias")),
        new Step(DufXmlTag.eStep3, "copy step", 1, 3, new DufIasRole("Ias")),
        new Step(DufXmlTag.eStep4, "gather information step", 0, 2, new DufIasRole("First")),
        new Step(DufXmlTag.eStep5, "undo step", 1, 4, new DufIasRole("Ias")),
    };

    /**
     * Restore has init for All, then copy, restore and undo, each for Ias nodes; unlike the backup
     * undo step, this undo step uses 0 rather than 1 as its first number.
     */
    final Step[] restoreBackupFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "copy step", 1, 3, new DufIasRole("Ias")),
       new Step(DufXmlTag.eStep3, "restore step", 1, 3, new DufIasRole("Ias")),
       new Step(DufXmlTag.eStep4, "undo step", 0, 4, new DufIasRole("Ias")),
    };

    /**
     * Instantiation alternates between sides: Primary Db prepares, First Standby shuts down,
     * Standby Db prepares, Primary Db instantiates, Standby Db finishes and First Primary
     * synchronises before undo. Only steps 5 to 7 add !Repca to their role expression, and every
     * step here uses 0 as its first number.
     */
    final Step[] instantiateFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "verify step", 0, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep3, "prepare step", 0, 3, new DufIasRole("Primary;Db")),
       new Step(DufXmlTag.eStep4, "shutting down instance step", 0, 3, new DufIasRole("First;Standby")),
       new Step(DufXmlTag.eStep5, "prepare step", 0, 3, new DufIasRole("Standby;Db;!Repca")),
       new Step(DufXmlTag.eStep6, "instantiateDB step", 0, 3, new DufIasRole("Primary;Db;!Repca")),
       new Step(DufXmlTag.eStep7, "finish step", 0, 3, new DufIasRole("Standby;Db;!Repca")),
       new Step(DufXmlTag.eStep8, "synchronize step", 0, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep9, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Sync backs up and restores on the First Primary node, then backs up the database on Primary
     * Db and restores it on Standby Db before reloading on Standby nodes. The finish step uses 2
     * rather than 3 as its second number, unlike its neighbours.
     */
    final Step[] syncFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "backup step", 0, 3, new DufIasRole("Primary;Db")),
       new Step(DufXmlTag.eStep3, "backup step", 0, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep4, "restore step", 0, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep5, "backupDB step", 0, 3, new DufIasRole("Primary;Db")),
       new Step(DufXmlTag.eStep6, "restoreDB step", 0, 3, new DufIasRole("Standby;Db")),
       new Step(DufXmlTag.eStep7, "opmn reload step", 0, 3, new DufIasRole("Standby")),
       new Step(DufXmlTag.eStep8, "finish step", 0, 2, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep9, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Start brings tiers up in the order MetaRep, OidData, IdMgmt, MidTier, and shutdownFarmSteps
     * below holds the same role expressions in exactly the reverse order, so the two arrays are
     * kept as mirror images. Neither array ends with an undo step, unlike the other multi-step
     * arrays.
     */
    final Step[] startFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "starting instance step", 1, 2, new DufIasRole("MetaRep;!IdMgmt")),
       new Step(DufXmlTag.eStep3, "starting instance step", 1, 2, new DufIasRole("OidData")),
       new Step(DufXmlTag.eStep4, "starting instance step", 1, 2, new DufIasRole("IdMgmt;!OidData")),
       new Step(DufXmlTag.eStep5, "starting instance step", 1, 2, new DufIasRole("MidTier")),
    };

    /**
     * Shutdown takes MidTier down first and MetaRep;!IdMgmt last; every step after init uses the
     * numbers 1 and 2, matching the start sequence step for step.
     */
    final Step[] shutdownFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "shutting down instance step", 1, 2, new DufIasRole("MidTier")),
       new Step(DufXmlTag.eStep3, "shutting down instance step", 1, 2, new DufIasRole("IdMgmt;!OidData")),
       new Step(DufXmlTag.eStep4, "shutting down instance step", 1, 2, new DufIasRole("OidData")),
       new Step(DufXmlTag.eStep5, "shutting down instance step", 1, 2, new DufIasRole("MetaRep;!IdMgmt")),
    };

    /**
     * Switchover shuts down the Standby side before the Primary side (both limited to First),
     * synchronises, performs the switchover on Primary Db nodes, then starts, resyncs and verifies
     * on the First Standby node before undo.
     */
    final Step[] switchOverFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "prepare step", 0, 3, new DufIasRole("Db")),
       new Step(DufXmlTag.eStep3, "shutting down instance step", 1, 3, new DufIasRole("First;Standby")),
       new Step(DufXmlTag.eStep4, "shutting down instance step", 1, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep5, "synchronize step", 0, 2, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep6, "instance switchover step", 0, 3, new DufIasRole("Primary;Db")),
       new Step(DufXmlTag.eStep7, "starting and resyncing instance step", 1, 3, new DufIasRole("First;Standby")),
       new Step(DufXmlTag.eStep8, "verify step", 0, 3, new DufIasRole("First;Standby")),
       new Step(DufXmlTag.eStep9, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Failover names no Standby role: after a Db prepare step, every step targets Primary nodes,
     * shutting down, failing over on Db nodes, restarting with resync and verifying, with undo for
     * All last.
     */
    final Step[] failOverFarmSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "prepare step", 0, 3, new DufIasRole("Db")),
       new Step(DufXmlTag.eStep3, "shutting down instance step", 1, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep4, "instance failover step", 0, 3, new DufIasRole("Primary;Db")),
       new Step(DufXmlTag.eStep5, "starting and resyncing instance step", 1, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep6, "verify step", 0, 3, new DufIasRole("First;Primary")),
       new Step(DufXmlTag.eStep7, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Clone topology applies Primary;!Repca to both its clone home and finish steps, between the
     * usual init and undo steps.
     */
    final Step[] cloneTopologySteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "clone home step", 1, 3, new DufIasRole("Primary;!Repca")),
       new Step(DufXmlTag.eStep3, "finish step", 0, 3, new DufIasRole("Primary;!Repca")),
       new Step(DufXmlTag.eStep4, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Clone home prepares on Primary MetaRep nodes and backs up on Primary, then copies, unpacks
     * and restores on Standby before Primary cleans up. Cleanup therefore follows the Standby
     * restore, and undo comes last for All.
     */
    final Step[] cloneHomeSteps = {
       new Step(DufXmlTag.eStep1, "init step", 0, 1, new DufIasRole("All")),
       new Step(DufXmlTag.eStep2, "prepare step", 0, 3, new DufIasRole("Primary;MetaRep")),
       new Step(DufXmlTag.eStep3, "backup step", 0, 3, new DufIasRole("Primary")),
       new Step(DufXmlTag.eStep4, "copy step", 0, 3, new DufIasRole("Standby")),
       new Step(DufXmlTag.eStep5, "unpack step", 0, 3, new DufIasRole("Standby")),
       new Step(DufXmlTag.eStep6, "restore step", 0, 3, new DufIasRole("Standby")),
       new Step(DufXmlTag.eStep7, "cleanup step", 0, 3, new DufIasRole("Primary")),
       new Step(DufXmlTag.eStep8, "undo step", 0, 4, new DufIasRole("All")),
    };

    /**
     * Must stay below every step array it names: instance field initialisers run in textual order,
     * so a Task built earlier would receive null for any array declared after it. Every task
     * passes DufXmlTag.eNull and the numbers 2 and 1 in the same positions. Single-step tasks
     * share defaultSingleStep from DufPlan, which is ready before these initialisers run because
     * DufPlan is initialised first.
     */
    final Task[] s_AllTask = { 
       new Task(DufXmlTag.eShutdownFarm,
                ShutdownInstanceClass,
                "Shutting down each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                shutdownFarmSteps),
       new Task(DufXmlTag.eStartFarm,
                StartInstanceClass,
                "Starting each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                startFarmSteps),
       new Task(DufXmlTag.eGetDsaServerInfo,
                IasWorkerClass,
                "Getting ASG Server information",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eGetInstance,
                IasWorkerClass,
                "Getting instance information",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eGetTopology,
                IasWorkerClass,
                "Getting overall topology",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eBackupFarm,
                BackupInstanceClass,
                "Backing up each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                backupFarmSteps),
       new Task(DufXmlTag.eReadTopology,
                IasWorkerClass,
                "Reading topology from file",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eRestoreFarm,
                RestoreInstanceClass,
                "Restoring each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                restoreBackupFarmSteps),
       new Task(DufXmlTag.eSyncFarm,
                SyncInstanceClass,
                "Synchronizing each instance in the topology to standby topology",
                DufXmlTag.eNull, 2, 1,
                syncFarmSteps),
       new Task(DufXmlTag.eSwitchoverFarm,
                SwitchOverInstanceClass,
                "Switchover each instance in the topology to standby topology",
                DufXmlTag.eNull, 2, 1,
                switchOverFarmSteps),
       new Task(DufXmlTag.eFailOverFarm,
                FailoverInstanceClass,
                "Failover each instance in the topology from standby to primary topology",
                DufXmlTag.eNull, 2, 1,
                failOverFarmSteps),
       new Task(DufXmlTag.eInstantiateFarm,
                InstantiateDBClass,
                "Instantiating each instance in the topology to standby topology",
                DufXmlTag.eNull, 2, 1,
                instantiateFarmSteps),
       new Task(DufXmlTag.eVerifyTopology,
                IasWorkerClass,
                "Verifying each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eVerifyInstance,
                IasWorkerClass,
                "Verifying each instance in the topology",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eWriteTopology,
                IasWorkerClass,
                "Writing topology to file",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eCloneTopology,
                CloneTopologyClass,
                "Clone Topology",
                DufXmlTag.eNull, 2, 1,
                cloneTopologySteps),
       new Task(DufXmlTag.eCloneHome,
                CloneHomeClass,
                "Clone Instance",
                DufXmlTag.eNull, 2, 1,
                cloneHomeSteps),
       new Task(DufXmlTag.eDiscoverTopology,
                IasWorkerClass,
                "Discovering Topology",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),
       new Task(DufXmlTag.eRestartServer,
                IasWorkerClass,
                "Writing topology to file",
                DufXmlTag.eNull, 2, 1,
                defaultSingleStep),

    };

    /**
     * Returns the same array built for this instance on every call, not a copy, so changes to its
     * elements are seen by every later caller on the same plan object.
     */
    public Task[] getAllTasks() { return s_AllTask; }

}
