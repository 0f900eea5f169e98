/*
 * Gives each XML tag in the DUF message exchange an integer id and a string name, and converts
 * between the two. The ids come from one shared counter that is bumped once per e declaration
 * while the class initializes, so they run 1, 2, 3 and so on in declaration order; the names are
 * fixed string literals. init copies the id/name pairs into two HashMaps, one for each direction.
 * Both conversion methods call init first, so the maps are filled on the first lookup. Lookups
 * that miss return eNull or strNull instead of throwing, and a few helpers test for, build and
 * take apart list tags, whose names end in a List suffix.
 */
package oracle.duf;

import java.util.HashMap;

import org.w3c.dom.Element;

/****************************************************************************

NAME:
   DufXmlTag.java - DUF xml tags HashMap
DESCRIPTION:
   Contains all the xml tags used by DUF server and client to communicate
   with each others.
***************************************************************************/

  public class DufXmlTag
  {
    /**
     * Maps each tag id, boxed as an Integer, to its tag name; only load writes to it and
     * convertIdToString reads it. As a static final field the map object exists before any method
     * of the class can run, but it stays empty until init or load adds pairs. Keys are compared
     * with equals, so a freshly boxed Integer of the same value finds an existing entry.
     */
    static final HashMap     m_idNameMap = new HashMap();
    /**
     * Reverse of m_idNameMap: tag name to boxed id, read by convertStringToId and, through it, by
     * getListType. Lookups are exact and case-sensitive, so "Host" does not match the entry for
     * "host". Names must stay unique for this direction to be exact: if two ids were loaded with
     * the same name, the later load would overwrite the earlier entry here, while both ids would
     * still map to that name in m_idNameMap.
     */
    static final HashMap     m_nameIdMap = new HashMap();

    /**
     * Hands out tag ids during class initialization: each e constant below reads the current value
     * and then increments it, so ids start at 1. Afterwards it holds one more than the last id
     * handed out, which is 386 with the declarations below. It stays public and writable, but
     * later writes do not affect the constants, because their values were fixed when the class
     * initialized.
     */
    public static int m_nextTagId = 1;

    /**
     * Static field initializers run in textual order, so eActive gets 1, eAdd 2, eAffirm 3, and so
     * on; inserting, removing or moving a declaration renumbers every tag declared after it. These
     * values come from an expression evaluated at run time, not a constant expression, so they
     * cannot serve as case labels in a switch and callers must compare them with ==.
     */
    public final static int eActive = m_nextTagId++;
    public final static int eAdd = m_nextTagId++;
    public final static int eAffirm = m_nextTagId++;
    public final static int eAll = m_nextTagId++;
    public final static int eAlternate = m_nextTagId++;
    public final static int eAnalyzeInfo = m_nextTagId++;
    public final static int eAppId = m_nextTagId++;
    public final static int eAppDesc = m_nextTagId++;
    public final static int eAppProfile = m_nextTagId++;
    public final static int eAppProfileClass = m_nextTagId++;
    public final static int eAppProfileRepository = m_nextTagId++;
    public final static int eArch = m_nextTagId++;
    public final static int eArchiver = m_nextTagId++;
    public final static int eAskQuestion = m_nextTagId++;
    public final static int eAsync = m_nextTagId++;
    public final static int eBackup = m_nextTagId++;
    public final static int eBackupDB = m_nextTagId++;
    public final static int eBackupFarm = m_nextTagId++;
    public final static int eBackupDestHost = m_nextTagId++;
    public final static int eBackupPath = m_nextTagId++;
    public final static int eBackupDestRoot = m_nextTagId++;
    public final static int eBackupDestFile = m_nextTagId++;
    public final static int eBackupMode = m_nextTagId++;
    public final static int eBackupSize = m_nextTagId++;
    public final static int eBadParam = m_nextTagId++;
    public final static int eBeginTime = m_nextTagId++;
    public final static int eBinding = m_nextTagId++;
    public final static int eBytesWritten = m_nextTagId++;
    public final static int eBody = m_nextTagId++;
    public final static int eBoolean = m_nextTagId++;
    public final static int eBrief = m_nextTagId++;
    public final static int eCancel = m_nextTagId++;
    public final static int eClipBoard = m_nextTagId++;
    public final static int eClipboardType = m_nextTagId++;
    public final static int eClipboardString = m_nextTagId++;
    public final static int eCloneTopology = m_nextTagId++;
    public final static int eCloneHome = m_nextTagId++;
    public final static int eCmd = m_nextTagId++;
    public final static int eCode = m_nextTagId++;
    public final static int eConfiguration = m_nextTagId++;
    public final static int eConnect = m_nextTagId++;
    public final static int eConnectOnly = m_nextTagId++;
    public final static int eConsole = m_nextTagId++;
    public final static int eCopy = m_nextTagId++;
    public final static int eCreateLogicalStandby = m_nextTagId++;
    public final static int eCreatePhysicalStandby = m_nextTagId++;
    public final static int eCreateTemplate = m_nextTagId++;
    public final static int eCredentials = m_nextTagId++;
    public final static int eComplexWorker = m_nextTagId++;
    public final static int eData = m_nextTagId++;
    public final static int eDbFile         = m_nextTagId++;
    public final static int eDbFileNameConvert = m_nextTagId++;
    public final static int eDbArchDest = m_nextTagId++;
    public final static int eDbBackupMode = m_nextTagId++;
    public final static int eDbHomeInfo = m_nextTagId++;
    public final static int eDbInfo = m_nextTagId++;
    public final static int eDbName = m_nextTagId++;
    public final static int eDbParamFileSpec = m_nextTagId++;
    public final static int eDbParamFileType = m_nextTagId++;
    public final static int eDbServiceName   = m_nextTagId++;
    public final static int eDbPassword = m_nextTagId++;
    public final static int eDbUserName = m_nextTagId++;
    public final static int eDefault = m_nextTagId++;
    public final static int eDeferred = m_nextTagId++;
    public final static int eDelay = m_nextTagId++;
    public final static int eDeleteFile = m_nextTagId++;
    public final static int eDeletePhysicalStandby = m_nextTagId++;
    public final static int eDeleteWorker = m_nextTagId++;
    public final static int eDependency = m_nextTagId++;
    public final static int eDestBackupRoot = m_nextTagId++;
    public final static int eDestBackupDir = m_nextTagId++;
    public final static int eDestination = m_nextTagId++;
    public final static int eDestFileSpec = m_nextTagId++;
    public final static int eDestDir = m_nextTagId++;
    public final static int eDestServer = m_nextTagId++;
    public final static int eDestHost = m_nextTagId++;
    public final static int eDestPort = m_nextTagId++;
    public final static int eDisabled = m_nextTagId++;
    public final static int eDisconnect = m_nextTagId++;
    public final static int eDiscoverTopology = m_nextTagId++;
    public final static int eDiscoveryHost = m_nextTagId++;
    public final static int eDisplayMsg = m_nextTagId++;
    public final static int eDisplayFormattedMsg = m_nextTagId++;
    public final static int eDisplayTrace = m_nextTagId++;
    public final static int eDoWork = m_nextTagId++;
    public final static int eDufServerInfo = m_nextTagId++;
    public final static int eDufServerProcess = m_nextTagId++;
    public final static int eDump = m_nextTagId++;
    public final static int eDumpConfig = m_nextTagId++;
    public final static int eDumpFarm = m_nextTagId++;
    public final static int eDumpInstance = m_nextTagId++;
    public final static int eDumpHost = m_nextTagId++;
    public final static int eEnvelope = m_nextTagId++;
    public final static int eElapsedTime = m_nextTagId++;
    public final static int eEndTime = m_nextTagId++;
    public final static int eError = m_nextTagId++;
    public final static int eErrRec = m_nextTagId++;
    public final static int eErrMsg = m_nextTagId++;
    public final static int eEpilogue = m_nextTagId++;
    public final static int eExecCmd = m_nextTagId++;
    public final static int eExisting = m_nextTagId++;
    public final static int eFacility = m_nextTagId++;
    public final static int eFailOverFarm = m_nextTagId++;
    public final static int eFailoverPhyStandby = m_nextTagId++;
    public final static int eFarm = m_nextTagId++;
    public final static int eFarmName = m_nextTagId++;
    public final static int eFileBackupMode = m_nextTagId++;
    public final static int eFileBeginTransfer = m_nextTagId++;
    public final static int eFileCopy = m_nextTagId++;
    public final static int eFileCopyLocal = m_nextTagId++;
    public final static int eFileCopyRemote = m_nextTagId++;
    public final static int eFileEndTransfer = m_nextTagId++;
    public final static int eFileSize = m_nextTagId++;
    public final static int eFileSpec = m_nextTagId++;
    public final static int eFinish   = m_nextTagId++;
    public final static int eFirst = m_nextTagId++;
    public final static int eFlags = m_nextTagId++;
    public final static int eFull = m_nextTagId++;
    public final static int eGatherInfo = m_nextTagId++;
    /**
     * eGet is private, so outside code cannot name it, but it still takes id 120 from the counter
     * and init loads it with strGet. convertStringToId on that name therefore returns 120, and
     * convertIdToString(120) returns the name.
     */
    private final static int eGet   = m_nextTagId++;
    public final static int eGetAutoStart = m_nextTagId++;
    public final static int eGetDbInfo = m_nextTagId++;
    public final static int eGetDsaServerInfo = m_nextTagId++;
    public final static int eGetDufServerInfo = m_nextTagId++;
    public final static int eGetFarm = m_nextTagId++;
    public final static int eGetFile = m_nextTagId++;
    public final static int eGetHostTopology = m_nextTagId++;
    public final static int eGetInstance = m_nextTagId++;
    public final static int eGetJob = m_nextTagId++;
    public final static int eGetPid = m_nextTagId++;
    public final static int eGetLastError = m_nextTagId++;
    public final static int eGetClipboard = m_nextTagId++;
    public final static int eGetTopology = m_nextTagId++;
    public final static int eGroupId = m_nextTagId++;
    public final static int eHaScriptPath = m_nextTagId++;
    public final static int eHaScriptPathExist = m_nextTagId++;
    public final static int eHeader = m_nextTagId++;
    public final static int eHome = m_nextTagId++;
    public final static int eHomeId = m_nextTagId++;
    public final static int eHomeAppDesc = m_nextTagId++;
    public final static int eHomeInfo = m_nextTagId++;
    public final static int eHomeMgr = m_nextTagId++;
    public final static int eHomeName = m_nextTagId++;
    public final static int eHomePath = m_nextTagId++;
    /**
     * eHost receives 145 from the counter. init pairs it with strHost, so the list name that
     * appendList(strHost) builds resolves back to 145 through getListType.
     */
    public final static int eHost = m_nextTagId++;
    public final static int eHostIp = m_nextTagId++;
    public final static int eHostParam = m_nextTagId++;
    public final static int eIasAppDesc = m_nextTagId++;
    public final static int eIasBackupRestoreInfo = m_nextTagId++;
    public final static int eIasComponentInfo = m_nextTagId++;
    public final static int eIasFarmBackupInfo = m_nextTagId++;
    public final static int eIasInstallDataCompInfo = m_nextTagId++;
    public final static int eIasInstance = m_nextTagId++;
    public final static int eIasInstanceHeader = m_nextTagId++;
    public final static int eIasInstanceBackupInfo = m_nextTagId++;
    public final static int eIasInstanceName = m_nextTagId++;
    public final static int eIasHomeInfo = m_nextTagId++;
    public final static int eIasPropertyInfo = m_nextTagId++;
    public final static int eId = m_nextTagId++;
    public final static int eIncremental = m_nextTagId++;
    public final static int eIndex = m_nextTagId++;
    public final static int eInfrastructure = m_nextTagId++;
    public final static int eInfrastructureDb = m_nextTagId++;
    public final static int eInit = m_nextTagId++;
    public final static int eInstallType = m_nextTagId++;
    public final static int eInstance = m_nextTagId++;
    public final static int eInstanceName = m_nextTagId++;
    public final static int eInstantiateDB = m_nextTagId++;
    public final static int eInstantiateFarm = m_nextTagId++;
    public final static int eJavaHome = m_nextTagId++;
    public final static int eJavaClassPath = m_nextTagId++;
    public final static int eJavaClassVer = m_nextTagId++;
    public final static int eJavaVersion = m_nextTagId++;
    public final static int eJob = m_nextTagId++;
    public final static int eJobId = m_nextTagId++;
    public final static int eKey = m_nextTagId++;
    public final static int eLast = m_nextTagId++;
    public final static int eLaunchSuccess = m_nextTagId++;
    /**
     * eLevel takes 179. The private eList declared right after it takes 180, so eLgwr becomes 181.
     * Outside code can reach eList only through getListTag and isList(int). Only declarations
     * advance the counter; blank lines and comments do not leave gaps.
     */
    public final static int eLevel = m_nextTagId++;
    
    // List tags corresponding to complex data. Pattern is e<Object>List
    private final static int eList = m_nextTagId++;
    
    public final static int eLgwr = m_nextTagId++;
    public final static int eLogFileNameConvert = m_nextTagId++;
    public final static int eLogical = m_nextTagId++;
    public final static int eMandatory = m_nextTagId++;
    public final static int eMaxAvailability = m_nextTagId++;
    public final static int eMaxPerformance = m_nextTagId++;
    public final static int eMaxProtection = m_nextTagId++;
    public final static int eMinSucceed    = m_nextTagId++;
    public final static int eMonitor = m_nextTagId++;
    public final static int eMonitorConfig = m_nextTagId++;
    public final static int eMsg = m_nextTagId++;
    public final static int eMsgMaxId = m_nextTagId++;
    public final static int eMsgMinId = m_nextTagId++;
    public final static int eName = m_nextTagId++;
    public final static int eNetDescriptor = m_nextTagId++;
    public final static int eNetServiceName = m_nextTagId++;
    public final static int eNew = m_nextTagId++;
    public final static int eNewPrimary = m_nextTagId++;
    public final static int eNoop        = m_nextTagId++;
    /**
     * eNull is 200. convertStringToId and getListType return it for names they cannot resolve, and
     * init loads it with strNull, so converting eNull to a string and back gives eNull again.
     * Callers cannot tell a lookup miss from a real eNull tag by the id alone.
     */
    public final static int eNull        = m_nextTagId++;
    /**
     * eNumber gets 201 and init pairs it with strNumber. That string is declared beside strList,
     * away from its alphabetical place, but only the load call ties the two together, so its
     * position has no effect.
     */
    public final static int eNumber = m_nextTagId++;
    public final static int eObject = m_nextTagId++;
    public final static int eObjType = m_nextTagId++;
    public final static int eOffline = m_nextTagId++;
    public final static int eOidHost = m_nextTagId++;
    public final static int eOidPassword = m_nextTagId++;
    public final static int eOidPort = m_nextTagId++;
    public final static int eOidSslPort = m_nextTagId++;
    public final static int eOidUsername = m_nextTagId++;
    public final static int eOnline = m_nextTagId++;
    public final static int eOperation = m_nextTagId++;
    
    public final static int eOpmn = m_nextTagId++;
    public final static int eOptional = m_nextTagId++;
    public final static int eOraNet = m_nextTagId++;
    public final static int eOsArch = m_nextTagId++;
    public final static int eOsName = m_nextTagId++;
    public final static int eOsVersion = m_nextTagId++;
    public final static int eOwner = m_nextTagId++;
    public final static int eParam = m_nextTagId++;
    public final static int eParentGUID = m_nextTagId++;
    public final static int eParentWorkerId = m_nextTagId++;
    
    public final static int ePassword = m_nextTagId++;
    public final static int ePath = m_nextTagId++;
    public final static int ePeerHomeId = m_nextTagId++;
    public final static int ePeerRequirement = m_nextTagId++;
    public final static int ePhysical = m_nextTagId++;
    public final static int ePfile = m_nextTagId++;
    public final static int ePlan = m_nextTagId++;
    public final static int ePolicy = m_nextTagId++;
    public final static int ePort = m_nextTagId++;
    public final static int ePrepare = m_nextTagId++;
    public final static int ePrepareSource = m_nextTagId++;
    public final static int ePrepareDest = m_nextTagId++;
    public final static int ePrepareSwitchover = m_nextTagId++;
    public final static int ePrepareSwitchoverPhyStandby = m_nextTagId++;
    public final static int ePrimary = m_nextTagId++;
    public final static int ePrimaryProcessing = m_nextTagId++;
    public final static int ePrivate = m_nextTagId++;
    public final static int eProcess = m_nextTagId++;
    public final static int eProgress = m_nextTagId++;
    public final static int ePropagateTargets = m_nextTagId++;
    public final static int eProtection = m_nextTagId++;
    public final static int ePublic = m_nextTagId++;
    public final static int ePutClipboard = m_nextTagId++;
    public final static int eReadTopology = m_nextTagId++;
    public final static int eRecoveryRecord = m_nextTagId++;
    public final static int eRecycle = m_nextTagId++;
    public final static int eRedo = m_nextTagId++;
    public final static int eRedoThread = m_nextTagId++;
    public final static int eRedoThreadNum = m_nextTagId++;
    public final static int eRedoThreadInst = m_nextTagId++;
    public final static int eRedoThreadStatus = m_nextTagId++;
    public final static int eRedoThreadCkpt = m_nextTagId++;
    public final static int eRedoThreadSeq = m_nextTagId++;
    public final static int eReload = m_nextTagId++;
    public final static int eRemoteObjType = m_nextTagId++;
    public final static int eRequest = m_nextTagId++;
    public final static int eReopen = m_nextTagId++;
    public final static int eRepca = m_nextTagId++;
    public final static int eResolveHost = m_nextTagId++;
    public final static int eResourceBundle = m_nextTagId++;
    public final static int eResponse = m_nextTagId++;
    public final static int eRestartServer = m_nextTagId++;
    public final static int eRestore = m_nextTagId++;
    public final static int eRestoreDB = m_nextTagId++;
    public final static int eRestoreFarm = m_nextTagId++;
    public final static int eResync   = m_nextTagId++;
    public final static int eRole   = m_nextTagId++;
    public final static int eRootServer = m_nextTagId++;
    public final static int eRootServerRequest = m_nextTagId++;
    public final static int eRunInOpmn = m_nextTagId++;
    public final static int eRunOutOpmn = m_nextTagId++;
    public final static int eRunningInOpmn = m_nextTagId++;
    public final static int eRunningOutOpmn = m_nextTagId++;
    public final static int eRunSql  = m_nextTagId++;
    public final static int eSameNode = m_nextTagId++;
    public final static int eScriptBackupRoot = m_nextTagId++;
    public final static int eScriptBackupDir = m_nextTagId++;
    public final static int eScriptBackupFile = m_nextTagId++;
    public final static int eScriptRestoreRoot = m_nextTagId++;
    
    public final static int eSelectOne = m_nextTagId++;
    public final static int eSelectMultiple = m_nextTagId++;
    public final static int eService = m_nextTagId++;
    public final static int eServerRequest = m_nextTagId++;
    public final static int eSession = m_nextTagId++;
    public final static int eSessionId = m_nextTagId++;
    public final static int eSessionAppId = m_nextTagId++;
    public final static int eSetAutoStart = m_nextTagId++;
    public final static int eSetCredentials = m_nextTagId++;
    public final static int eSetWorkerTargetList = m_nextTagId++;
    public final static int eSid = m_nextTagId++;
    public final static int eSilentMode = m_nextTagId++;
    public final static int eSize = m_nextTagId++;
    public final static int eShutdown = m_nextTagId++;
    public final static int eShutdownFarm = m_nextTagId++;
    public final static int eSimpleWorker = m_nextTagId++;
    public final static int eSourceServer = m_nextTagId++;
    public final static int eSpfile = m_nextTagId++;
    public final static int eSrcFileSpec = m_nextTagId++;
    public final static int eSrcHost = m_nextTagId++;
    public final static int eSrcPort = m_nextTagId++;
    public final static int eStandby = m_nextTagId++;
    public final static int eStandbyProcessing = m_nextTagId++;
    public final static int eStandbyHost = m_nextTagId++;
    public final static int eStandbyType = m_nextTagId++;
    public final static int eStandbyRedoLogDir = m_nextTagId++;
    public final static int eStartDufServer = m_nextTagId++;
    public final static int eStartFarm = m_nextTagId++;
    public final static int eSuccessRequirement = m_nextTagId++;
    public final static int eStartDB = m_nextTagId++;
    public final static int eState = m_nextTagId++;
    public final static int eStatus = m_nextTagId++;
    public final static int eStep = m_nextTagId++;
    public final static int eStepId = m_nextTagId++;
    public final static int eStepDesc = m_nextTagId++;
    /**
     * eStep1 to eStep15 take the consecutive ids 316 through 330 because they are declared back to
     * back. init loads each one separately with its own string, and no method here derives them
     * from a step number.
     */
    public final static int eStep1 = m_nextTagId++;
    public final static int eStep2 = m_nextTagId++;
    public final static int eStep3 = m_nextTagId++;
    public final static int eStep4 = m_nextTagId++;
    public final static int eStep5 = m_nextTagId++;
    public final static int eStep6 = m_nextTagId++;
    public final static int eStep7 = m_nextTagId++;
    public final static int eStep8 = m_nextTagId++;
    public final static int eStep9 = m_nextTagId++;
    public final static int eStep10 = m_nextTagId++;
    public final static int eStep11 = m_nextTagId++;
    public final static int eStep12 = m_nextTagId++;
    public final static int eStep13 = m_nextTagId++;
    public final static int eStep14 = m_nextTagId++;
    public final static int eStep15 = m_nextTagId++;
    public final static int eStepIndex = m_nextTagId++;
    public final static int eStepSubId = m_nextTagId++;
    public final static int eStepType = m_nextTagId++;
    public final static int eSubReqId = m_nextTagId++;
    public final static int eSubTask = m_nextTagId++;
    public final static int eSuspended = m_nextTagId++;
    public final static int eSwitchoverFarm = m_nextTagId++;
    public final static int eSwitchoverPhyStandby = m_nextTagId++;
    public final static int eSync = m_nextTagId++;
    public final static int eSyncFarm = m_nextTagId++;
    public final static int eTarget = m_nextTagId++;
    public final static int eTargetHome = m_nextTagId++;
    public final static int eTask = m_nextTagId++;
    public final static int eTaskGUID = m_nextTagId++;
    public final static int eTaskDesc = m_nextTagId++;
    public final static int eTempFile = m_nextTagId++;
    public final static int eTemplate = m_nextTagId++;
    public final static int eTestComplex = m_nextTagId++;
    public final static int eTestSimple = m_nextTagId++;
    public final static int eTimeClock = m_nextTagId++;
    public final static int eTimeStamp = m_nextTagId++;
    public final static int eToolsMgr = m_nextTagId++;    
    public final static int eTopology = m_nextTagId++;
    public final static int eTopologyRepository = m_nextTagId++;
    public final static int eTraceFacility = m_nextTagId++;
    public final static int eTraceLevel = m_nextTagId++;
    public final static int eTraceMsg = m_nextTagId++; 
    public final static int eTraceOff = m_nextTagId++; 
    public final static int eTraceOn = m_nextTagId++;
    public final static int eTraceServer = m_nextTagId++;
    public final static int eTransmitMode = m_nextTagId++;
    public final static int eType = m_nextTagId++;
    public final static int eUndo = m_nextTagId++;
    public final static int eUndoRec = m_nextTagId++;
    public final static int eUpdateJob = m_nextTagId++;
    public final static int eUseCoord = m_nextTagId++;
    public final static int eUserDir = m_nextTagId++;
    public final static int eUserHome = m_nextTagId++;
    public final static int eUserName = m_nextTagId++;
    public final static int eUserOperation = m_nextTagId++;
    public final static int eUserSpecNodeUsage = m_nextTagId++; 
    public final static int eValid = m_nextTagId++;
    public final static int eVerify = m_nextTagId++;
    public final static int eVerifyConfig = m_nextTagId++;
    public final static int eVerifyFarm = m_nextTagId++;
    public final static int eVerifyInstance = m_nextTagId++;
    public final static int eVerifyTopology = m_nextTagId++;
    public final static int eVersion = m_nextTagId++;
    public final static int eVirtualHost = m_nextTagId++;
    public final static int eWindows = m_nextTagId++;
    public final static int eWorker = m_nextTagId++;
    public final static int eWorkDescriptor = m_nextTagId++;
    public final static int eWorkerId = m_nextTagId++;
    public final static int eWorkerTarget = m_nextTagId++;
    /**
     * eWriteTopology is the last declaration and takes 385, which leaves m_nextTagId at 386. A tag
     * appended after it gets 386 without shifting any existing id, whereas one inserted earlier
     * renumbers everything after it.
     */
    public final static int eWriteTopology = m_nextTagId++;
    
    
    //
    // Tag string constants.
    //
    public final static String strActive = "active";
    /**
     * These final String fields with literal initializers are constant expressions in Java, so
     * other classes that use them hold their own copy of the value and must be rebuilt to see a
     * change. A string is tied to its id only by the matching load call in init, not by its field
     * name or its place in this list.
     */
    public final static String strAdd = "add";
    public final static String strAffirm = "affirm";
    public final static String strAll = "all";
    public final static String strAlternate = "alternate"; 
    public final static String strAnalyzeInfo = "analyzeInfo";
    public final static String strAppId = "appId";
    public final static String strAppDesc = "appDesc";
    public final static String strAppProfile = "appProfile";
    public final static String strAppProfileClass = "appProfileClass";
    public final static String strAppProfileRepository = "appProfileRepository";
    public final static String strArch = "arch";
    public final static String strArchiver = "archiver";
    public final static String strAskQuestion = "askQuestion";
    public final static String strAsync = "async";
    public final static String strBackup = "backup";
    public final static String strBackupDB = "backupDB";
    public final static String strBackupFarm = "backupFarm";
    public final static String strBackupDestHost = "backupDestHost";
    public final static String strBackupPath = "backupPath";
    public final static String strBackupDestRoot = "backupDestRoot";
    public final static String strBackupDestFile = "backupDestFile";
    public final static String strBackupMode = "backupMode";
    public final static String strBackupSize = "backupSize";
    public final static String strBadParam = "badParam";
    public final static String strBeginTime = "beginTime";
    public final static String strBinding = "binding";
    public final static String strBytesWritten = "bytesWritten";
    public final static String strBody = "body";
    public final static String strBoolean = "boolean";
    public final static String strBrief = "brief";
    public final static String strCancel = "cancel"; 
    public final static String strClipBoard = "clipBoard";
    public final static String strClipboardType = "clipBoardType";
    public final static String strClipboardString = "clipString";
    public final static String strCloneTopology = "cloneTopology";
    public final static String strCloneHome = "clipHome";
    public final static String strCode = "code";
    public final static String strCmd = "cmd";
    public final static String strConfiguration = "configuration";
    public final static String strConsole = "strConsole";
    public final static String strConnect = "connect";
    public final static String strConnectOnly = "connectOnly";
    public final static String strCopy = "copy";
    public final static String strCreatePhysicalStandby = "createPhysicalStandby";
    public final static String strCreateLogicalStandby = "createLogicalStandby";
    public final static String strCreateTemplate = "createTemplate";
    public final static String strCredentials = "credentials";
    public final static String strComplexWorker = "complexWorker";
    public final static String strData = "data";
    public final static String strDbArchDest = "dbArchDest";
    public final static String strDbBackupMode = "dbBackupMode";
    public final static String strDbHomeInfo = "dbHomeInfo";
    public final static String strDbInfo = "dbInfo";
    public final static String strDbFile = "dbFile";
    public final static String strDbFileNameConvert = "dbFileNameConvert";    
    public final static String strDbName = "dbName";
    public final static String strDbParamFileSpec = "DbParamFileSpec";
    public final static String strDbParamFileType = "DbParamFileType";
    public final static String strDbServiceName   = "dbServiceName";
    public final static String strDbPassword = "dbPassword";
    public final static String strDbUserName = "dbUsername";
    public final static String strDefault = "default";
    public final static String strDeferred = "deferred";
    public final static String strDelay = "delay";
    public final static String strDeleteFile = "deleteFile";
    public final static String strDeletePhysicalStandby = "deletePhysicalStandby";
    public final static String strDeleteWorker = "deleteWorker";
    public final static String strDependency = "dependency";
    public final static String strDestBackupRoot = "destBackupRoot";
    public final static String strDestBackupDir = "destBackupDir";
    public final static String strDestination = "destination";
    public final static String strDestFileSpec = "destFile";
    public final static String strDestDir = "destDir";
    public final static String strDestHost = "destHost";
    public final static String strDestPort = "destPort";
    public final static String strDestServer = "destServer";
    public final static String strDisabled = "disabled";
    public final static String strDisconnect = "disconnect";
    public final static String strDiscoverTopology = "discoverTopology";
    public final static String strDiscoveryHost = "discoveryHost";
    public final static String strDisplayMsg = "displayMsg";
    public final static String strDisplayFormattedMsg = "displayFormattedMsg";
    public final static String strDisplayTrace = "displayTrace";
    public final static String strDoWork = "doWork";
    public final static String strDsaServerInfo = "dsaServerInfo";
    public final static String strDufServerInfo = "dufServerInfo";
    public final static String strDufServerProcess = "dufServerProcess";
    public final static String strDump = "dump";
    public final static String strDumpConfig = "dumpConfig";
    public final static String strDumpFarm = "dumpFarm";
    public final static String strDumpInstance = "dumpInstance";
    public final static String strDumpHost = "dumpHost";
    public final static String strEnvelope = "envelope";
    public final static String strElapsedTime = "elapsedTime";
    public final static String strEndTime = "endTime";
    public final static String strEpilogue = "epilogue";
    public final static String strExecCmd = "execCmd";
    public final static String strExisting = "existing";
    public final static String strError = "error";
    public final static String strErrMsg = "errMsg";
    public final static String strErrRec = "errRecord";
    public final static String strFacility = "fac";
    public final static String strFailOverFarm = "failOverFarm";
    public final static String strFarm = "farm";
    public final static String strFarmName = "farmName";
    public final static String strFileBackupMode = "fileBackupMode";
    public final static String strFileCopy = "fileCopy";
    public final static String strFileCopyLocal = "fileCopyLocal";
    public final static String strFileCopyRemote = "fileCopyRemote";
    public final static String strFileSpec = "file";
    public final static String strFileSize = "fileSize";
    public final static String strFinish   = "finish";
    public final static String strFirst = "first";
    public final static String strFlags = "flags";
    public final static String strFull = "full";
    public final static String strGatherInfo = "gatherInfo";
    /**
     * strGet is private, like eGet. init still loads the pair, so the name can be resolved through
     * convertStringToId even though no outside code can refer to this field.
     */
    private final static String strGet   = "get";
    public final static String strGetAutoStart = "getAutoStart";    
    /**
     * strGetDbInfo is private while eGetDbInfo is public, so outside code can obtain this name
     * only through convertIdToString(eGetDbInfo).
     */
    private final static String strGetDbInfo = "getDbInfo";
    public final static String strGetDsaServerInfo = "getDsaServerInfo";
    public final static String strGetDufServerInfo = "getDufServerInfo";
    public final static String strGetFarm = "getFarm";
    public final static String strGetFile = "getFile";
    public final static String strGetHostTopology = "getHostTopology";
    public final static String strGetInstance = "getInstance";
    public final static String strGetJob = "getJob";
    public final static String strGetPid = "getPid";
    public final static String strGetLastError = "getLastError";
    public final static String strGetClipboard = "getClipboard";
    public final static String strGetTopology     = "getTopology";
    public final static String strGetTopologyFull = "getTopologyFull";    
    public final static String strGroupId = "groupId";
    public final static String strHaScriptPath = "haScriptPath";
    public final static String strHaScriptPathExist = "haScriptPathExist";
    public final static String strHeader = "header";
    public final static String strHome = "home";
    public final static String strHomeId = "homeId";
    public final static String strHomeAppDesc = "homeAppDesc";
    public final static String strHomeInfo = "homeInfo";
    public final static String strHomeMgr = "homeMgr";
    public final static String strHomeName = "homeName";
    public final static String strHomePath = "homePath";
    public final static String strHost = "host";
    public final static String strHostIp = "hostIp";
    public final static String strHostParam = "hostParam";
    public final static String strIasAppDesc = "iasAppDesc";
    public final static String strIasBackupRestoreInfo = "iasBackupRestoreInfo";
    public final static String strIasComponentInfo = "iasComponentInfo";
    public final static String strIasFarmBackupInfo = "iasFarmBackupInfo";
    public final static String strIasInstallDataCompInfo = "iasInstallDataCompInfo";
    public final static String strIasInstance = "iasInstance";
    public final static String strIasInstanceHeader = "iasInstanceHeader";
    public final static String strIasInstanceBackupInfo = "iasInstanceBackupInfo";
    public final static String strIasInstanceName = "iasInstanceName";
    public final static String strIasHomeInfo = "iasHomeInfo";
    public final static String strIasPropertyInfo = "iasPropertyInfo";
    public final static String strId = "id";
    public final static String strIndex = "index";
    public final static String strIncremental = "incremental";
    public final static String strInfrastructure = "infrastructure";
    public final static String strInfrastructureDb = "infrastructureDb";
    public final static String strInit = "init";
    public final static String strInstallType = "installType";
    public final static String strInstance = "instance";
    public final static String strInstanceName = "instanceName";    
    public final static String strInstantiateDB = "instantateDB";
    public final static String strInstantiateFarm = "instantiateFarm";
    public final static String strJavaClassPath = "javaClassPath";
    public final static String strJavaClassVer = "javaClassVer";
    public final static String strJavaHome = "javaHome";
    public final static String strJavaVersion = "javaVersion";
    public final static String strJob = "job";
    public final static String strJobId = "jobId";
    public final static String strKey = "key";
    public final static String strLast = "last";
    public final static String strLaunchSuccess = "launchSuccess";
    public final static String strLevel = "level";
    
    // List tags corresponding to complex data. Pattern is e<Object>List
    private final static String strList = "List";
    /**
     * strList, just above, is the suffix used by isList(String), appendList and getListType. These
     * helpers only test for it, append it or strip it, case-sensitively, so "hostlist" is not a
     * list name. init also loads the bare suffix with eList, so it resolves to 180 as an ordinary
     * name. strNumber is a plain tag name that init pairs with eNumber.
     */
    public final static String strNumber = "Number";

    public final static String strLgwr  = "lgwr";
    public final static String strLogFileNameConvert = "logFileNameConvert";
    public final static String strLogical = "logical";
    public final static String strMandatory = "mandatory";
    public final static String strMaxAvailability = "maxAvailability";
    public final static String strMaxPerformance = "maxPerformance";
    public final static String strMaxProtection = "maxProtection";
    public final static String strMinSucceed = "minSucceed";
    public final static String strMonitor = "monitor";
    public final static String strMonitorConfig = "monitorConfig";
    public final static String strMsg = "msg";
    public final static String strMsgMaxId = "msgMaxId";
    public final static String strMsgMinId = "msgMinId";
    public final static String strName = "name";
    public final static String strNew = "new";
    public final static String strNewPrimary = "newPrimary";
    public final static String strNetDescriptor = "netDescriptor";
    public final static String strNetServiceName = "netServiceName";
    public final static String strNoop        = "noOp";
    /**
     * strNull is the name loaded for eNull and also the fallback that convertIdToString returns
     * for any id without an entry, so a miss and eNull produce the same string.
     */
    public final static String strNull        = "";
    public final static String strObject = "object"; 
    public final static String strObjType = "objType";
    public final static String strOffline = "offline";
    public final static String strOidHost = "oidHost";
    public final static String strOidPassword = "oidPassword";
    public final static String strOidPort = "oidPort";
    public final static String strOidSslPort = "oidSslPort";
    public final static String strOidUsername = "oidUsername";
    public final static String strOnline = "online";
    public final static String strOperation = "operation";
    public final static String strOpmn = "opmn";
    public final static String strOptional = "optional";
    public final static String strOraNet = "oraNet";
    public final static String strOsArch = "osArch";
    public final static String strOsName = "osName";
    public final static String strOsVersion = "osVersion";
    public final static String strOwner = "owner";
    public final static String strParam = "param";
    public final static String strParentGUID = "parentGUID";
    public final static String strParentWorkerId = "parentWorkerId";
    public final static String strPassword = "password";
    public final static String strPath = "path";
    public final static String strPeerHomeId = "peerHomeId";
    public final static String strPeerRequirement = "peerRequirement";
    public final static String strPhysical = "physical";
    public final static String strPfile = "pfile";
    public final static String strPlan = "plan";
    public final static String strPolicy = "policy";
    public final static String strPort = "port";
    public final static String strPrepare = "prepare";
    public final static String strPrepareSource = "prepareSource";
    public final static String strPrepareDest = "prepareDest";
    public final static String strPrepareSwitchover = "prepareSwitchover";
    public final static String strPrepareSwitchoverPhyStandby = "prepareSwitchoverPhyStandby";
    public final static String strPrimary = "primary";
    public final static String strPrimaryProcessing = "primaryProcessing";
    public final static String strPrivate = "private";
    public final static String strProtection = "protection";
    public final static String strProcess = "process";
    public final static String strProgress = "progress";
    public final static String strPropagateTargets = "propagateTargets";
    public final static String strPutClipboard = "putClipboard";
    public final static String strPublic = "public";
    public final static String strReadTopology = "readTopology";
    public final static String strRecoveryRecord = "recoveryRecord";
    public final static String strRecycle = "recycle";
    public final static String strRedo = "redo";
    public final static String strRedoThread = "redoThread";
    public final static String strRedoThreadNum = "redoThreadNum";
    public final static String strRedoThreadInst = "redoThreadInst";
    public final static String strRedoThreadStatus = "redoThreadStatus";
    public final static String strRedoThreadCkpt = "redoThreadCkpt";
    public final static String strRedoThreadSeq = "redoThreadSeq";
    public final static String strReload = "reload";
    public final static String strRemoteObjType = "remoteObjType";
    public final static String strRequest = "request";
    public final static String strReopen = "reopen";
    public final static String strRepca = "repca";
    public final static String strResolveHost = "resolveHost";
    public final static String strResourceBundle = "resourceBundle";
    public final static String strResponse = "response";
    public final static String strRestartServer = "restartServer";
    public final static String strRestore = "restore";
    public final static String strRestoreDB = "restoreDB";
    public final static String strRestoreFarm = "restoreFarm";
    public final static String strResync   = "reSync";
    public final static String strRole   = "role";
    public final static String strRootServer = "rootServer";
    public final static String strRootServerRequest = "rootServerRequest";
    public final static String strRunInOpmn = "runInOpmn";
    public final static String strRunOutOpmn = "runOutOpmn";
    public final static String strRunningInOpmn = "runningInOpmn";
    public final static String strRunningOutOpmn = "runningOutOpmn";
    public final static String strRunSql  = "runsql";
    public final static String strSameNode = "sameNode";
    public final static String strScriptBackupRoot = "scriptBackupRoot";
    public final static String strScriptBackupDir = "scriptBackupDir";
    public final static String strScriptBackupFile = "scriptBackupFile";
    public final static String strScriptRestoreRoot = "scriptRestoreRoot";
    
    public final static String strSelectOne = "selectOne";
    public final static String strSelectMultiple = "selectMultiple";
    public final static String strServerRequest = "serverRequest";
    public final static String strService = "service";
    public final static String strSession = "session";
    public final static String strSessionId = "sessionId";
    public final static String strSessionAppId = "sessionAppId";
    public final static String strSetAutoStart = "setAutoStart";
    public final static String strSetCredentials = "setCredentials";
    public final static String strSetWorkerTargetList = "setWorkerTargetList";
    public final static String strSid = "sid";
    public final static String strSilentMode = "silentMode";
    public final static String strSize = "size";
    public final static String strShutdown = "shutdown";
    public final static String strShutdownFarm = "shutdownFarm";
    public final static String strSrcFileSpec = "srcFileSpec";
    public final static String strSrcHost = "srcHost";
    public final static String strSrcPort = "srcPort";
    public final static String strSimpleWorker = "simpleWorker";
    public final static String strSpfile = "spfile";
    public final static String strSourceServer = "sourceServer";
    public final static String strStandby = "standby";
    public final static String strStandbyProcessing = "standbyProcessing";
    public final static String strStandbyHost = "standbyHost";
    public final static String strStandbyType = "standbyType";
    public final static String strStandbyRedoLogDir = "standbyRedoLogDir";
    public final static String strSubReqId = "subReqId";
    public final static String strSubTask = "subtask";
    public final static String strStartDufServer = "startDufServer";
    public final static String strStartFarm = "startFarm";
    public final static String strSuccessRequirement = "successRequirement";
    public final static String strStartDB = "startDB";
    public final static String strState = "state"; 
    public final static String strStatus = "status";
    public final static String strStep = "step";
    public final static String strStepId = "stepId";
    public final static String strStepDesc = "stepDesc";
    public final static String strStep1 = "step1";
    public final static String strStep2 = "step2";
    public final static String strStep3 = "step3";
    public final static String strStep4 = "step4";
    public final static String strStep5 = "step5";
    public final static String strStep6 = "step6";
    public final static String strStep7 = "step7";
    public final static String strStep8 = "step8";
    public final static String strStep9 = "step9";
    public final static String strStep10 = "step10";
    public final static String strStep11 = "step11";
    public final static String strStep12 = "step12";
    public final static String strStep13 = "step13";
    public final static String strStep14 = "step14";
    public final static String strStep15 = "step15";
    public final static String strStepIndex = "stepIndex";
    public final static String strStepSubId = "stepSubId";
    public final static String strStepType = "stepType";
    public final static String strSuspended = "suspended";
    public final static String strSwitchoverFarm = "switchOverFarm";
    public final static String strSwitchoverPhyStandby = "switchoverPhyStandby";
    public final static String strSync = "sync";
    public final static String strSyncFarm = "syncFarm";
    public final static String strTarget = "target";
    public final static String strTask = "task";
    public final static String strTaskGUID = "taskGUID";
    public final static String strTaskDesc = "taskDesc";
    public final static String strTempFile = "tempFile";
    public final static String strTargetHome = "targetHome";
    public final static String strTemplate = "template";
    public final static String strTestComplex = "testComplex";
    public final static String strTestSimple = "testSimple";
    public final static String strTimeClock = "timeClock";
    public final static String strTimeStamp = "timeStamp";
    public final static String strToolsMgr = "toolsMgr";
    public final static String strTopology = "topology";
    public final static String strTopologyRepository = "topologyRepository";
    public final static String strTraceFacility = "traceFacility";   
    public final static String strTraceLevel = "traceLevel";
    public final static String strTraceMsg = "traceMsg";
    public final static String strTraceOff = "traceOff";
    public final static String strTraceOn = "traceOn";    
    public final static String strTraceServer = "traceServer";    
    public final static String strTransmitMode = "transmitMode";
    public final static String strType = "type";
    public final static String strUndo = "undo";
    public final static String strUndoRec = "undoRecord";
    public final static String strUpdateJob = "updateJob";
    public final static String strUseCoord = "useCoord";
    public final static String strUserDir = "userDir";
    public final static String strUserHome = "userHome";
    public final static String strUserName = "username";
    public final static String strUserOperation = "userOp";
    public final static String strUserSpecNodeUsage = "userSpecNodeUsage"; 
    public final static String strValid = "valid";
    public final static String strVerify = "verify";
    public final static String strVerifyConfig = "verifyConfig";
    public final static String strVerifyFarm ="verifyFarm";
    public final static String strVerifyInstance ="verifyInstance";    
    public final static String strVerifyTopology = "verifyTopology";    
    public final static String strVersion = "version";
    public final static String strVirtualHost = "virtualHost";
    public final static String strWindows = "windows";
    public final static String strWorker = "worker";
    public final static String strWorkDescriptor = "workDescriptor";
    public final static String strWorkerId = "workerId";
    public final static String strWorkerTarget = "workerTarget";
    /**
     * Last string constant. The string list does not have to match the e list one for one, because
     * only the load calls below decide which pairs reach the maps.
     */
    public final static String strWriteTopology = "writeTopology";
    
  // Fill the id/name maps on first use
  public static synchronized void init()
  {
    // The full load runs whenever either map is empty. Once the first call has filled them, later
    // calls skip the body but still take the class lock, because the method is static
    // synchronized. If outside code calls load before the first init, both maps are already
    // non-empty and the pairs below are never added, so extra pairs must be loaded only after init
    // has run.
    if (m_idNameMap.isEmpty() || m_nameIdMap.isEmpty())
    {
      // Each load writes one pair into both maps. The order of these calls does not matter as long
      // as no name is paired with two different ids, because HashMap lookups do not depend on
      // insertion order. A constant without a load call here cannot be resolved: convertIdToString
      // returns strNull for it, and convertStringToId of its string returns eNull.
      load(eActive, strActive);
      load(eAdd, strAdd);
      load(eAffirm, strAffirm);
      load(eAll, strAll);
      load(eAlternate, strAlternate);
      load(eAnalyzeInfo, strAnalyzeInfo);
      load(eAppId, strAppId);
      load(eAppDesc, strAppDesc);
      load(eAppProfile, strAppProfile);
      load(eAppProfileClass, strAppProfileClass);
      load(eAppProfileRepository, strAppProfileRepository);
      load(eArch, strArch);
      load(eArchiver, strArchiver);
      load(eAskQuestion, strAskQuestion);
      load(eAsync, strAsync);
      load(eBackup, strBackup);
      load(eBackupDB, strBackupDB);
      load(eBackupFarm, strBackupFarm);
      load(eBackupDestHost, strBackupDestHost);
      load(eBackupPath, strBackupPath);
      load(eBackupDestRoot, strBackupDestRoot);
      load(eBackupDestFile, strBackupDestFile);
      load(eBackupMode, strBackupMode);
      load(eBackupSize, strBackupSize);
      load(eBadParam, strBadParam);
      load(eBeginTime, strBeginTime);
      load(eBinding, strBinding);
      load(eBytesWritten, strBytesWritten);
      load(eBody, strBody);
      load(eBoolean, strBoolean);
      load(eBrief, strBrief);
      load(eCancel, strCancel);
      load(eClipBoard, strClipBoard);
      load(eClipboardType, strClipboardType);
      load(eClipboardString, strClipboardString);
      load(eCloneTopology, strCloneTopology);
      load(eCloneHome, strCloneHome);
      load(eCode, strCode);
      load(eCmd, strCmd);
      load(eConfiguration, strConfiguration);
      load(eConnect, strConnect);
      load(eConnectOnly, strConnectOnly);
      load(eConsole, strConsole);
      load(eCopy, strCopy);
      load(eCreateLogicalStandby, strCreateLogicalStandby);
      load(eCreatePhysicalStandby, strCreatePhysicalStandby);
      load(eCreateTemplate, strCreateTemplate);
      load(eCredentials, strCredentials);      
      load(eComplexWorker, strComplexWorker);
      load(eData, strData);
      load(eDbArchDest, strDbArchDest);
      load(eDbBackupMode, strDbBackupMode);
      load(eDbHomeInfo, strDbHomeInfo);
      load(eDbInfo, strDbInfo);
      load(eDbFile, strDbFile);
      load(eDbFileNameConvert, strDbFileNameConvert);
      load(eDbName, strDbName);
      load(eDbParamFileSpec, strDbParamFileSpec);
      load(eDbParamFileType, strDbParamFileType);
      load(eDbServiceName,strDbServiceName);
      load(eDbPassword, strDbPassword);
      load(eDbUserName, strDbUserName);
      load(eDefault, strDefault);
      load(eDeferred, strDeferred);
      load(eDelay, strDelay);
      load(eDeleteFile, strDeleteFile);
      load(eDeleteWorker, strDeleteWorker);
      load(eDependency, strDependency);
      load(eDestBackupRoot, strDestBackupRoot);
      load(eDestBackupDir, strDestBackupDir);
      load(eDeletePhysicalStandby, strDeletePhysicalStandby);
      load(eDestination, strDestination);
      load(eDestFileSpec, strDestFileSpec);
      load(eDestDir, strDestDir);
      load(eDestServer, strDestServer);      
      load(eDestHost, strDestHost);
      load(eDestPort, strDestPort);      
      load(eDisabled, strDisabled);
      load(eDisconnect, strDisconnect);
      load(eDiscoverTopology, strDiscoverTopology);
      load(eDiscoveryHost, strDiscoveryHost);
      load(eDisplayMsg, strDisplayMsg);
      load(eDisplayFormattedMsg, strDisplayFormattedMsg);
      load(eDisplayTrace, strDisplayTrace);
      load(eDoWork, strDoWork);
      load(eDufServerInfo, strDufServerInfo);
      load(eDufServerProcess, strDufServerProcess);
      load(eDump, strDump);
      load(eDumpConfig, strDumpConfig);
      load(eDumpFarm, strDumpFarm);
      load(eDumpInstance, strDumpInstance);
      load(eDumpHost, strDumpHost);
      load(eEnvelope, strEnvelope);
      load(eElapsedTime, strElapsedTime);
      load(eEndTime, strEndTime);
      load(eErrMsg, strErrMsg);
      load(eError, strError);
      load(eErrRec, strErrRec);
      load(eEpilogue, strEpilogue);
      load(eExecCmd, strExecCmd);
      load(eExisting, strExisting);
      load(eFacility, strFacility);
      load(eFailOverFarm, strFailOverFarm);
      load(eFarm, strFarm);
      load(eFarmName, strFarmName);      
      load(eFileBackupMode, strFileBackupMode);
      load(eFileCopy, strFileCopy);
      load(eFileCopyLocal, strFileCopyLocal);
      load(eFileCopyRemote, strFileCopyRemote);
      load(eFileSpec, strFileSpec);
      load(eFileSize, strFileSize);
      load(eFinish,strFinish);
      load(eFirst,strFirst);
      load(eFlags,strFlags);
      load(eFull,strFull);
      load(eGatherInfo, strGatherInfo);
      load(eGet, strGet);
      load(eGetAutoStart, strGetAutoStart);
      load(eGetDbInfo,strGetDbInfo);
      load(eGetDsaServerInfo, strGetDsaServerInfo);      
      load(eGetDufServerInfo, strGetDufServerInfo);
      load(eGetFarm, strGetFarm);
      load(eGetFile, strGetFile);
      load(eGetHostTopology, strGetHostTopology);
      load(eGetInstance, strGetInstance);
      load(eGetJob, strGetJob);
      load(eGetPid, strGetPid);
      load(eGetLastError, strGetLastError);
      load(eGetClipboard, strGetClipboard);
      load(eGetTopology, strGetTopology);
      load(eGroupId, strGroupId);
      load(eHaScriptPath, strHaScriptPath);
      load(eHaScriptPathExist, strHaScriptPathExist);      
      load(eHeader, strHeader);
      load(eHome, strHome);
      load(eHomeId, strHomeId);
      load(eHomeAppDesc, strHomeAppDesc);
      load(eHomeInfo, strHomeInfo);
      load(eHomeMgr, strHomeMgr);
      load(eHomeName, strHomeName);
      load(eHomePath, strHomePath);
      load(eHost, strHost);
      load(eHostIp, strHostIp);
      load(eHostParam, strHostParam);
      load(eIasAppDesc, strIasAppDesc);
      load(eIasBackupRestoreInfo, strIasBackupRestoreInfo);
      load(eIasComponentInfo, strIasComponentInfo);
      load(eIasFarmBackupInfo, strIasFarmBackupInfo);
      load(eIasInstallDataCompInfo, strIasInstallDataCompInfo);
      load(eIasInstance, strIasInstance);
      load(eIasInstanceHeader, strIasInstanceHeader);
      load(eIasInstanceBackupInfo, strIasInstanceBackupInfo);
      load(eIasInstanceName, strIasInstanceName);
      load(eIasHomeInfo, strIasHomeInfo);
      load(eIasPropertyInfo, strIasPropertyInfo);
      load(eId, strId);
      load(eIncremental, strIncremental);
      load(eIndex, strIndex);
      load(eInfrastructure, strInfrastructure);
      load(eInfrastructureDb, strInfrastructureDb);
      load(eInit, strInit);
      load(eInstallType, strInstallType);
      load(eInstance, strInstance);
      load(eInstanceName, strInstanceName);
      load(eInstantiateDB, strInstantiateDB);
      load(eInstantiateFarm, strInstantiateFarm);
      load(eJavaHome, strJavaHome);
      load(eJavaClassPath, strJavaClassPath);
      load(eJavaClassVer, strJavaClassVer);
      load(eJavaVersion, strJavaVersion);
      load(eJob, strJob);
      load(eJobId, strJobId);
      load(eKey, strKey);
      load(eLast, strLast);
      load(eLaunchSuccess, strLaunchSuccess);
      load(eLevel, strLevel);
      // The private list id is loaded with the bare suffix, so convertStringToId("List") yields
      // 180 and convertIdToString(180) yields "List". appendList and isList(String) work on the
      // suffix text and do not consult this entry.
      load(eList, strList);
      load(eLgwr, strLgwr);
      load(eLogFileNameConvert, strLogFileNameConvert);
      load(eLogical, strLogical);
      load(eMandatory, strMandatory);
      load(eMaxAvailability, strMaxAvailability);
      load(eMaxPerformance, strMaxPerformance);
      load(eMaxProtection, strMaxProtection);
      load(eMinSucceed,strMinSucceed);
      load(eMsg, strMsg);
      load(eMsgMaxId, strMsgMaxId);
      load(eMsgMinId,strMsgMinId);
      load(eMonitor, strMonitor);
      load(eMonitorConfig, strMonitorConfig);
      load(eName, strName);
      load(eNew, strNew);
      load(eNewPrimary, strNewPrimary);
      load(eNetDescriptor, strNetDescriptor);
      load(eNetServiceName,strNetServiceName);
      load(eNoop, strNoop);
      // Loading eNull keeps the fallbacks consistent: convertIdToString(eNull) yields strNull and
      // convertStringToId(strNull) yields eNull, the same values the two methods return on a miss.
      load(eNull, strNull);
      load(eNumber, strNumber);
      load(eObject, strObject);
      load(eObjType, strObjType);
      load(eOffline, strOffline);
      load(eOidHost, strOidHost);
      load(eOidPassword, strOidPassword);
      load(eOidPort, strOidPort);
      load(eOidSslPort, strOidSslPort);
      load(eOidUsername, strOidUsername);     
      load(eOnline, strOnline);
      load(eOperation, strOperation);
      load(eOptional, strOptional);
      load(eOpmn, strOpmn);
      load(eOraNet, strOraNet);
      load(eOsArch, strOsArch);
      load(eOsName, strOsName);
      load(eOsVersion, strOsVersion);
      load(eOwner, strOwner);
      load(eParam, strParam);
      load(eParentGUID, strParentGUID);
      load(eParentWorkerId, strParentWorkerId);      
      load(ePassword, strPassword);
      load(ePath, strPath);
      load(ePeerHomeId, strPeerHomeId);
      load(ePeerRequirement, strPeerRequirement);
      load(ePhysical, strPhysical);
      load(ePfile, strPfile);
      load(ePlan, strPlan);
      load(ePolicy, strPolicy);
      load(ePort, strPort);
      load(ePrepare, strPrepare);
      load(ePrepareSource, strPrepareSource);
      load(ePrepareDest, strPrepareDest);
      load(ePrepareSwitchover, strPrepareSwitchover);
      load(ePrepareSwitchoverPhyStandby, strPrepareSwitchoverPhyStandby);
      load(ePrimary, strPrimary);
      load(ePrimaryProcessing, strPrimaryProcessing);
      load(ePrivate, strPrivate);
      load(eProcess, strProcess);
      load(eProgress, strProgress);
      load(ePropagateTargets, strPropagateTargets);
      load(eProtection, strProtection);
      load(ePublic, strPublic);
      load(ePutClipboard, strPutClipboard);
      load(eReadTopology, strReadTopology);
      load(eRecoveryRecord, strRecoveryRecord);
      load(eRecycle, strRecycle);
      load(eRedo, strRedo);
      load(eRedoThread, strRedoThread);
      load(eRedoThreadNum, strRedoThreadNum);
      load(eRedoThreadInst, strRedoThreadInst);
      load(eRedoThreadStatus, strRedoThreadStatus);
      load(eRedoThreadCkpt, strRedoThreadCkpt);
      load(eRedoThreadSeq, strRedoThreadSeq);
      load(eReload, strReload);
      load(eRemoteObjType, strRemoteObjType);
      load(eRequest, strRequest);
      load(eResponse, strResponse);
      load(eRestartServer, strRestartServer);
      load(eRestore, strRestore);
      load(eRestoreDB, strRestoreDB);
      load(eRestoreFarm, strRestoreFarm);
      load(eReopen, strReopen);
      load(eRepca, strRepca);
      load(eResolveHost, strResolveHost);
      load(eResourceBundle, strResourceBundle);
      load(eResync, strResync);
      load(eRole, strRole);
      load(eRootServer, strRootServer);
      load(eRootServerRequest, strRootServerRequest);
      load(eRunInOpmn, strRunInOpmn);
      load(eRunOutOpmn, strRunOutOpmn);
      load(eRunningInOpmn, strRunningInOpmn);
      load(eRunningOutOpmn, strRunningOutOpmn);
      load(eRunSql, strRunSql);      
      
      load(eSameNode, strSameNode);
      load(eScriptBackupRoot, strScriptBackupRoot);
      load(eScriptBackupDir, strScriptBackupDir);
      load(eScriptBackupFile, strScriptBackupFile);
      load(eScriptRestoreRoot, strScriptRestoreRoot);
      load(eScriptRestoreRoot, strScriptRestoreRoot);
      load(eSelectOne, strSelectOne);
      load(eSelectMultiple, strSelectMultiple);      
      load(eService, strService);
      load(eServerRequest, strServerRequest);
      load(eSession, strSession);
      load(eSessionId, strSessionId);
      load(eSessionAppId, strSessionAppId);
      load(eSetAutoStart, strSetAutoStart);
      load(eSetCredentials, strSetCredentials);
      load(eSetWorkerTargetList, strSetWorkerTargetList);
      load(eSid, strSid);
      load(eSilentMode, strSilentMode);
      load(eSize, strSize);
      load(eShutdown, strShutdown);
      load(eShutdownFarm, strShutdownFarm);
      load(eSimpleWorker, strSimpleWorker);
      load(eSourceServer, strSourceServer);
      load(eSpfile, strSpfile);
      load(eSrcFileSpec, strSrcFileSpec);
      load(eSrcHost, strSrcHost);
      load(eSrcPort, strSrcPort);
      load(eStandby, strStandby);
      load(eStandbyProcessing, strStandbyProcessing);
      load(eStandbyRedoLogDir, strStandbyRedoLogDir);      
      load(eStandbyHost, strStandbyHost);
      load(eStandbyType, strStandbyType);
      load(eStartDufServer, strStartDufServer);
      load(eStartFarm, strStartFarm);
      load(eSuccessRequirement, strSuccessRequirement);
      load(eStartDB, strStartDB);
      load(eState, strState);
      load(eStatus, strStatus);
      load(eStepIndex, strStepIndex);
      load(eStep, strStep);
      load(eStepId, strStepId);
      load(eStepDesc, strStepDesc);
      load(eStep1, strStep1);
      load(eStep2, strStep2);
      load(eStep3, strStep3);
      load(eStep4, strStep4);
      load(eStep5, strStep5);
      load(eStep6, strStep6);
      load(eStep7, strStep7);
      load(eStep8, strStep8);
      load(eStep9, strStep9);
      load(eStep10, strStep10);
      load(eStep11, strStep11);
      load(eStep12, strStep12);
      load(eStep13, strStep13);
      load(eStep14, strStep14);
      load(eStep15, strStep15);      
      load(eStepSubId, strStepSubId);
      load(eStepType, strStepType);
      load(eSubReqId, strSubReqId);
      load(eSubTask, strSubTask);
      load(eSuspended, strSuspended);
      load(eSwitchoverFarm, strSwitchoverFarm);
      load(eSwitchoverPhyStandby, strSwitchoverPhyStandby);
      load(eSync, strSync);
      load(eSyncFarm, strSyncFarm);
      load(eTarget, strTarget);
      load(eTargetHome, strTargetHome);
      load(eTask, strTask);
      load(eTaskGUID, strTaskGUID);
      load(eTaskDesc, strTaskDesc);
      load(eTempFile, strTempFile);
      load(eTemplate, strTemplate);            
      load(eTestComplex, strTestComplex);
      load(eTestSimple, strTestSimple);
      load(eTimeClock, strTimeClock);
      load(eTimeStamp, strTimeStamp);
      load(eToolsMgr, strToolsMgr);
      load(eTopology, strTopology);
      load(eTopologyRepository, strTopologyRepository);
      load(eTransmitMode, strTransmitMode);
      load(eType, strType);
      load(eTraceFacility, strTraceFacility);
      load(eTraceLevel, strTraceLevel);
      load(eTraceMsg, strTraceMsg);
      load(eTraceOff, strTraceOff);
      load(eTraceOn, strTraceOn);
      load(eTraceServer, strTraceServer);
      load(eUndo, strUndo);
      load(eUndoRec, strUndoRec);
      load(eUpdateJob, strUpdateJob);
      load(eUseCoord, strUseCoord);
      load(eUserDir, strUserDir);
      load(eUserHome, strUserHome);
      load(eUserName, strUserName);
      load(eUserOperation, strUserOperation);
      load(eUserSpecNodeUsage, strUserSpecNodeUsage);    
      load(eValid, strValid);
      load(eVerify, strVerify);
      load(eVerifyConfig, strVerifyConfig);
      load(eVerifyFarm, strVerifyFarm);
      load(eVerifyInstance, strVerifyInstance);
      load(eVerifyTopology, strVerifyTopology);      
      load(eVersion, strVersion);
      load(eVirtualHost, strVirtualHost);      
      load(eWindows, strWindows);      
      load(eWorker, strWorker);
      load(eWorkDescriptor, strWorkDescriptor);
      load(eWorkerId, strWorkerId);
      load(eWorkerTarget, strWorkerTarget);      
      // Last built-in pair. After this, the emptiness check in init finds both maps filled and
      // skips this block on every later call.
      load(eWriteTopology, strWriteTopology);
    }
  }

  /**
   * Adds one pair to both maps, overwriting any existing entry for the same id or the same name.
   * It never removes entries: loading an existing name with a new id points the name at the new
   * id, while the old id still maps to that name. It is public and not synchronized, unlike init.
   */
  public static void load(int Id, String Name)
  {
    // The int is boxed so it can key the HashMap. The conversion methods box their argument the
    // same way, and keys match by equals, not by identity.
    m_idNameMap.put(new Integer(Id), Name);
    // The same pair is written in the other direction so the two maps stay inverses of each other.
    // HashMap accepts a null key, so a null Name would be stored and later found by
    // convertStringToId(null).
    m_nameIdMap.put(Name, new Integer(Id));
  }

  // client interface

  /**
   * convert tagId to a String
   * @param  tagId the dufXmlTag ID
   * @return string value corresponding to the tagId
   */
  public static String convertIdToString(int tagId)
  {
    // init runs on every call, so a conversion works even if nothing filled the maps beforehand.
    // After the first fill, each call costs only the class lock and the two isEmpty checks.
    init();
    // Example: eActive is 1 and init loaded it with strActive, so convertIdToString(1) finds
    // "active". An id the counter never hands out, such as 0, finds nothing.
    String str = (String) m_idNameMap.get(new Integer(tagId));
    if (str == null)
    {
      // Unknown ids fall back to strNull rather than null, so callers never receive null from this
      // method and cannot tell a miss from eNull itself.
      str = strNull;
    }
    return str;
  }

  /**
   * convert tag from String to ID
   * @param  tagName the name of xml tag
   * @return the id of xml tag
   */
  public static int convertStringToId(String tagName)
  {
    // Same lazy setup as convertIdToString. The two methods share the maps, so the first call of
    // either one fills them for both.
    init();
    // The whole name must match exactly: "active" gives 1, while "Active" or "activeX" finds
    // nothing. A null tagName looks up the null key, which is absent unless load was given a null
    // name.
    Integer ti = (Integer) m_nameIdMap.get(tagName);
    if (ti == null)
    {
      // A miss returns eNull (200) instead of throwing, so callers that must reject unknown names
      // have to compare the result with eNull.
      return eNull;
    }
    return ti.intValue();
  }

  /**
   * Function handling object lists.
   * @param tag String containing the object list tag
   * @return true if the object is a list and false otherwise.
   */
  public static boolean isList(String tag)
  {
    // Tests only the suffix, case-sensitively, and ignores the prefix: "hostList" and "fooList"
    // both return true, "hostlist" returns false, and the bare "List" also counts. A null tag
    // throws NullPointerException.
    return tag.endsWith(strList);
  }

  /**
   * Function handling object lists.
   * @param tag Object list tag in integer format
   * @return true if the object is a list and false otherwise.
   */
  public static boolean isList(int tag)
  {
    // The int form recognises only eList (180). A list name such as "hostList" has no id of its
    // own, so convertStringToId("hostList") returns eNull and isList of that id is false, even
    // though isList("hostList") is true.
    return (tag == eList);
  }

  /**
   * Function handling object lists.
   * @return Object list tag in integer format
   */
  public static int getListTag()
  {
    // The only way outside code can obtain the private eList value; isList(int) and isListEqual
    // compare against the same field.
    return eList;
  }

  /**
   * Function handling object lists.
   * @param elem XML element to compare
   * @param listTag Object list tag in integer format
   * @param objectTag Object tag to compare
   * @return true if the object is a list of the specified object and false otherwise.
   */
  public static boolean isListEqual(Element elem, int listTag, int objectTag) throws DufException
  {
    // elem is examined only when listTag is eList. For any other id the method returns false
    // without calling DufXmlUtil, so elem may then be anything, including null.
    if(isList(listTag))
    {
      // The element type is read from the element itself by DufXmlUtil.getListType, not derived
      // from a tag name. Any DufException it throws passes straight to the caller.
      int listType = DufXmlUtil.getListType(elem);
      // True only when the reported type id equals objectTag. For example, listTag eList with
      // objectTag eHost succeeds only if the helper reports 145 for elem.
      return (listType == objectTag);
    }
    // Every id other than eList ends here, including eNull, which is what convertStringToId
    // returns for an unloaded list name such as "hostList".
    return false;
  }
    
  /**
   * append the list suffix to a tag name
   * @param tag the name of xml tag
   * @return "tag"List
   */
  public static String appendList(String tag)
  {
    // Joins the name and the suffix, so appendList("host") gives "hostList", which getListType
    // maps back to eHost. It does not check that tag is a loaded name, and a null tag yields
    // "nullList" because StringBuffer.append writes "null" for a null String.
    return new StringBuffer().append(tag).append(strList).toString();
  }
  /**
   * get the id of the object tag of a list tag
   * @param inTag the name of xml tag representing a list xml
   * @return xml tag representing the objects in the list
   */
  public static int getListType(String inTag)
  {
    // Uses the same case-sensitive endsWith test as isList(String). A null inTag throws
    // NullPointerException.
    if (!inTag.endsWith(strList))
    {
      // Here eNull means the name is not a list name. An unresolvable prefix at the end also
      // yields eNull, so callers cannot tell these two cases apart from the result.
      return eNull;
    }
    
    // The name is known to end with the suffix, so lastIndexOf finds that trailing occurrence even
    // when the suffix also appears earlier: for "hostListList" it returns 8, not 4.
    int listInd = inTag.lastIndexOf(strList);
    // Keeps everything before the suffix: "hostList" gives "host" (index 4), and "hostListList"
    // gives "hostList".
    String tagName = inTag.substring(0, listInd);
    // The prefix is resolved through the name map, so "hostList" yields eHost (145). An unknown
    // prefix such as "fooList" yields eNull, and so does "hostListList", because only one suffix
    // is stripped and "hostList" is not a loaded name.
    return convertStringToId(tagName);
  }
    

}
