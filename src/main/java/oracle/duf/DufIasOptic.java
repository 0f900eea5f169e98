/*
 * Drives the OPMN-managed components of an application-server home through the optic query API and
 * the opmnctl, emctl and ldapbind command-line tools. Lookups start from getOpmnQuery; the
 * ASG-lookup and instance-list helpers then wrap what they find in OpticComponent objects. The
 * start and stop helpers act on those wrappers and keep their bWasShutdown flag. When non-ASG
 * components are stopped, the DufClipboard records, keyed by home path, whether the EM console was
 * running, and the start and restart paths read that flag to bring the console back. The version
 * and instance name are static and shared by all callers, and further helpers edit opmn.xml to
 * remove or restore its topology section and to create its TMP directory.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.Vector;

import oracle.ias.opmn.optic.IasCluster;
import oracle.ias.opmn.optic.IasComponent;
import oracle.ias.opmn.optic.IasFarm;
import oracle.ias.opmn.optic.IasInstance;
import oracle.ias.opmn.optic.OpmnHostPort;
import oracle.ias.opmn.optic.OpmnProcess;
import oracle.ias.opmn.optic.OpmnQuery;
import oracle.ias.opmn.optic.OpmnResponse;
import oracle.ias.opmn.optic.OpticBadConnectException;
import oracle.ias.opmn.optic.OpticControlException;
import oracle.ias.opmn.optic.ProcessSet;
import oracle.ias.opmn.optic.ProcessType;

public class DufIasOptic
{
    /**
     * Kept for callers through the setter and getter; no other method of this class reads it.
     */
    private static String   m_currentInstanceName = "";
    /**
     * Shared by every caller, and getIasInstanceList reads it to choose between the farm query and
     * the single-cluster query. It stays null until setCurrentVersion first runs, and null sends
     * lookups down the cluster path.
     */
    private static DufVersion m_currentVersion = null;

    /**
     * Component name looked up first for the ASG server, with DSA as the fallback when that lookup
     * throws. Both names are left out of the non-ASG lists and out of the start and stop console
     * messages.
     */
    public static final String ASG_COMPONENT_STRING  = "ASG";
    public static final String DSA_COMPONENT_STRING  = "DSA";

    /**
     * Together with OID, the only component names that getNonAsgComponentList keeps when it builds
     * a start list.
     */
    public static final String DCM_COMPONENT_STRING  = "dcm-daemon";
    public static final String OC4J_COMPONENT_STRING = "OC4J";
    public static final String OID_COMPONENT_STRING = "OID";
    public static final String HTTP_COMPONENT_STRING = "HTTP_Server";

    /**
     * Relative to the home path. OPMNCTL_STRING builds on it, and it is also the working directory
     * for the reload command.
     */
    public static final String OPMNBIN_STRING = "opmn" + File.separatorChar
        + "bin";
    public static final String OPMNCTL_STRING = OPMNBIN_STRING + File.separatorChar
        + "opmnctl";
    public static final String OPMNXML_STRING = "opmn" + File.separatorChar
        + "conf" + File.separatorChar + "opmn.xml";
    /**
     * Ends with a space so that runEmCtl can append the command words directly, giving bin/emctl
     * status iasconsole. hasEmctl trims the space off before testing for the file.
     */
    public static final String EMCTL_STRING = "bin" + File.separatorChar
        + "emctl ";

    /**
     * Matched as a substring of each opmn.xml line by ensureOpmnTempDirExists; the path is then
     * read from the text after VALUE_CLAUSE up to the next double quote.
     */
    public static final String OPMN_TMP = "<variable id=\"TMP\"";
    public static final String VALUE_CLAUSE = "value=\"";

    /**
     * OPMN HTTP status that stopComponent and startComponent treat as no process to act on. When
     * the first response carries it, the component is logged as already stopped or started instead
     * of raising an error.
     */
    public static final int ASG_OPMN_NO_PROCESS = 406;

    public static void setCurrentInstanceName(String instanceName)
    {
        m_currentInstanceName = instanceName;
    }

    public static String getCurrentInstanceName()
    {
        return m_currentInstanceName;
    }

    /**
     * Treats the presence of opmn/conf/opmn.xml under the home as the sign that OPMN is installed;
     * no process is contacted.
     */
    public static boolean doesOpmnExist(String inHomePath)
    {
        String opmnFilePath = inHomePath 
              + File.separatorChar + OPMNXML_STRING;
        return DufFile.exists(opmnFilePath);
    }

    /**
     * Creates the shared DufVersion on the first call and updates the same object on later calls,
     * so getIasInstanceList always reads that one object.
     */
    public static void setCurrentVersion(String inVersion)
    {
        if(m_currentVersion == null)
        {
            m_currentVersion = new DufVersion(inVersion);
        }
        else
        {
            m_currentVersion.setVersion(inVersion);
        }
    }

    /**
     * OPMN counts as started only when opmn.xml exists and the ASG component lookup succeeds. An
     * OpmnNotStarted from the lookup becomes false, while any other DufException from it passes to
     * the caller.
     */
    public static boolean isOpmnStarted(String ipAddr, String iasHome, 
                                        String instanceName) throws DufException
    {
        boolean bStarted = false;
        if ( doesOpmnExist( iasHome ) == true )
        {
            try
            {
                // The returned wrapper is discarded; the call matters only for whether it throws.
                getAsgComponentGivenInstance(ipAddr, iasHome, 
                                             instanceName);

                DufTrace.Opmn.log(0,
                                  "isOpmnStarted: opmn is starrted for home "
                                  + iasHome);
                bStarted = true;
            }
            catch (DufException.OpmnNotStarted de) // Opmn not started
            {
            }
        }
        return bStarted;
    }

    public static boolean isAsgServerStarted(String ipAddr, String iasHome, 
                                             String instanceName)  
    {
        return isAsgServerStarted(ipAddr, iasHome, instanceName, false);
    }
    

    /**
     * Walks the ASG component's process types, process sets and processes, and decides from each
     * process status. A set that has processes starts out as started; a stopped process marks it
     * not started and an alive one marks it started. The stop, init, bounce and restart states are
     * polled up to ten times, one second apart, when bWait is true. Each set overwrites the
     * result, so the last set visited decides the return value, and any DufException, including
     * OPMN not running, gives false.
     */
    public static boolean isAsgServerStarted(String ipAddr, String iasHome, 
                                             String instanceName, 
                                             boolean bWait)
    {
        boolean bIsStarted = false;
        try
        {
            if ( isOpmnStarted(ipAddr, iasHome, instanceName) == true )
            {
                DufTrace.Opmn.log(0,
                                  "entering isASgStarted - for ip " + ipAddr
                                  + " home: " + iasHome
                                  + " instance: " + instanceName);
                OpticComponent asgComp = 
                        getAsgComponentGivenInstance(ipAddr, iasHome, 
                                                     instanceName);
                // The optic tree goes component, process types, process sets, processes, and the
                // nested loops follow that order.
                java.util.List prtList = asgComp.component.getChildren();
                for (int l = 0; l < prtList.size(); l++)
                {
                    ProcessType prt = (ProcessType) prtList.get(l);
                    java.util.List prsList = prt.getChildren();
                    for (int m = 0; m < prsList.size(); m++)
                    {
                        ProcessSet prs = (ProcessSet) prsList.get(m);
                        java.util.List proList = prs.getChildren();
                        if (proList.size() > 0)
                        {
                            // Assumed started until a process status says otherwise.
                            bIsStarted = true;
                            for (int prlc = 0; prlc < proList.size(); prlc++)
                            {
                                OpmnProcess proc = (OpmnProcess) proList.get( prlc );
                                String stat = proc.getStatus();
                                DufTrace.Opmn.log(0,
                                    "isASgStarted - proc state = " +  stat  );
                                    
                                // A stopped status ends the scan of this set as not started.
                                if (stat.equalsIgnoreCase("stopped"))
                                {
                                    bIsStarted = false;
                                    break;
                                }
                                else if (stat.equalsIgnoreCase("stop"))
                                {
                                    // Without bWait, a stopping process leaves the current value
                                    // as it is. With bWait, it is polled up to ten times, and the
                                    // break leaves only the poll loop, so later processes in the
                                    // set are still read.
                                    if (bWait == true)
                                    {
                                        for (int wc = 0; wc < 10; wc++)
                                        {
                                            stat = proc.getStatus();
                                            if (stat.equalsIgnoreCase("stopped"))
                                            {
                                                bIsStarted = false;
                                                break;
                                            }
                                            DufUtil.sleep(1000);
                                        }
                                    }
                                }
                                else if (stat.equalsIgnoreCase("alive"))
                                {
                                    // Example: a set with the statuses alive, stopped gives true,
                                    // because the first process breaks out of the loop and the
                                    // second status is never read.
                                    bIsStarted = true;
                                    break;
                                }
                                else if (stat.equalsIgnoreCase("init") ||
                                         stat.equalsIgnoreCase("bounce") ||
                                         stat.equalsIgnoreCase("restart")
                                     )
                                {
                                    // Transitional states are polled for about ten seconds.
                                    // Reaching alive sets true, and the break leaves only the poll
                                    // loop, so later processes are still read; if alive never
                                    // comes, the earlier value stays.
                                    if (bWait == true)
                                    {
                                        for (int wc = 0; wc < 10; wc++)
                                        {
                                            stat = proc.getStatus();
                                            if (stat.
                                                equalsIgnoreCase("alive"))
                                            {
                                                bIsStarted = true;
                                                break;
                                            }
                                            DufUtil.sleep(1000);
                                        }
                                    }
                                }
                            }
                            DufTrace.Opmn.log(0,
                                              "isASgStarted - yes");
                        }
                        else
                        {
                            // A process set with no processes is taken as not started.
                            bIsStarted = false;
                            DufTrace.Opmn.log(0,
                                              "isASgStarted - no");
                        }
                    }
                }
            }
        }
        catch (DufException de)
        {
            // Lookup failures and OPMN errors collapse to false instead of reaching the caller.
            bIsStarted = false;
        }
        return bIsStarted;
    }

    public static void startAsgServer(String ipAddr, String iasHome, 
                                      String instanceName) throws DufException
    {
        OpticComponent asgComp = 
                getAsgComponentGivenInstance(ipAddr, iasHome, instanceName);

        // In debug mode the method logs what would be started and returns. The lookup above has
        // already run, so OPMN must still be reachable.
        if (DufThreadContext.getLocalConfig().getDufDebug())
        {
            DufTrace.Opmn.log(0,
                              "Debug Mode - ** NOT ** Starting ASG server "
                              + "for instance " + asgComp.instance
                              + " on host " + asgComp.ipAddr
                              + " in home " + asgComp.homeName);
            return;
        }

        DufTrace.Opmn.log(0,
                          "Starting ASG server for instance "
                          + asgComp.instance
                          + " on host " + ipAddr
                          + " in home " + iasHome);
        
        // bRestart is false, so bWasShutdown is not checked. bSetAuto is true, so setAutoStart
        // runs after a successful start. The empty OID host and port go unused because the
        // component is ASG or DSA.
        startComponent(false, iasHome, asgComp, true, "", "");
    }

    /**
     * Starts only the dcm-daemon and OID components of the instance, OID first, because the list
     * is built with bStart true. It then starts the EM console if the clipboard flag for this home
     * is 1. startComponentList swallows failures of single components.
     */
    public static void startNonAsgComponentForInstance(String inInst, 
                                        String inHomePath,
                                        String oidHost,
                                        String oidSslPort) 
                                        throws DufException
    {
        DufTrace.Opmn.log(0,
                          "Starting nonAsg Components for instance " 
                          + inInst);

        OpticComponent.List iasCompList = 
                getNonAsgComponentList(inInst, inHomePath, true);

        startComponentList(false, inHomePath, iasCompList, false, oidHost,
                            oidSslPort);
        // emctl start iasconsole 
        String IsEmRunning = null;
        try 
        {
            // Reads the flag that stopNonAsgComponentForInstance stores under runEmctl plus the
            // home path. A missing entry or a read error leaves it null, and the console is then
            // not started.
            IsEmRunning = DufClipboard.get(DufXmlTag.eRootServer, 
                "runEmctl" + inHomePath );
        }
        catch (DufException e) { }
        
        if (IsEmRunning != null && IsEmRunning.compareTo("1") == 0)
        {
            runEmCtl(inHomePath, "start iasconsole"); 
        }
    }

    /**
     * Same flow as the start method but with bRestart true, so startComponent skips any wrapper
     * whose bWasShutdown flag is unset.
     */
    public static void restartNonAsgComponentForInstance(String inInst, 
                                        String inHomePath,
                                        String oidHost,
                                        String oidSslPort) 
                                        throws DufException
    {
        DufTrace.Opmn.log(0,
                          "Retarting nonAsg Components for instance " 
                          + inInst);

        OpticComponent.List iasCompList = 
                getNonAsgComponentList(inInst, inHomePath, true);

        startComponentList(true, inHomePath, iasCompList, false, oidHost,
                            oidSslPort);

        // emctl start iasconsole 
        String IsEmRunning = null;
        try 
        {
            IsEmRunning = DufClipboard.get(DufXmlTag.eRootServer, 
                "runEmctl" + inHomePath );
        }
        catch (DufException e) { }
        
        if (IsEmRunning != null && IsEmRunning.compareTo("1") == 0)
        {
            runEmCtl(inHomePath, "start iasconsole"); 
        }
    }

    /**
     * Launches opmnctl startall through execHomeUidNoWait without waiting for it to finish. It
     * then starts the EM console when the clipboard flag for this home is 1. A failed launch is
     * only traced, so callers never see the error.
     */
    public static void opmnStartAllComponent (String inHomePath) throws DufException
    {
        String opmnCmd = inHomePath 
              + File.separator + "opmn"
              + File.separator + "bin"
              + File.separator + "opmnctl startall";
              
        // Read before the launch so that the console start can follow a successful launch at once.
        String IsEmRunning = null;
        try 
        {
            IsEmRunning = DufClipboard.get(DufXmlTag.eRootServer, 
                "runEmctl" + inHomePath );
        }
        catch (DufException e) { }
        
        DufTrace.Opmn.log( 0, "Opmnctl command: " + opmnCmd);
        DufExecOsCmd execCmd = new DufExecOsCmd();
        try
        {
            // Success here means only that the launch did not throw; the opmnctl run may still be
            // in progress.
            execCmd.execHomeUidNoWait(inHomePath, opmnCmd);
            DufTrace.Opmn.log(0, 
                    "Successfully ran opmnctl command: " + opmnCmd);
    
            if (IsEmRunning != null && IsEmRunning.compareTo("1") == 0)
            {
                // emctl start iasconsole 
                runEmCtl(inHomePath, "start iasconsole"); 
            }
        }
        catch (DufException e)
        {
            DufTrace.Opmn.log(0, 
                "opmnctl command was unsuccessful: " + opmnCmd);
        }
    }
    
    /**
     * Runs opmnctl start through execHomeUid and waits for it, unlike the startall path; a
     * DufException from the command is traced and swallowed.
     */
    public static void opmnStart( String inHomePath)
           throws DufException 
    {
        String opmnCmd = inHomePath 
              + File.separator + "opmn"
              + File.separator + "bin"
              + File.separator + "opmnctl start";
        DufTrace.Opmn.log( 0, "Opmnctl command -- under Home UID: " + opmnCmd);
        DufExecOsCmd execCmd = new DufExecOsCmd();
        try
        {
            execCmd.execHomeUid(inHomePath, opmnCmd );

        }
        catch (DufException e)
        {
            DufTrace.Opmn.log(0, 
                "opmnctl command was unsuccessful: " + opmnCmd);
        }        
    }
        
    public static void stopAsgServer(String ipAddr, String iasHome, 
                                     String instanceName) throws DufException
    {
        stopAsgServer( ipAddr, iasHome, instanceName, false);
    }

    
   
    /**
     * Stops the ASG component. When bWait is true, it then checks isAsgServerStarted up to 20
     * times, two seconds apart, and returns as soon as the check reports not started; if it still
     * reports started after the last check, the method returns anyway. OPMN not running is taken
     * as already stopped, and other DufExceptions from the lookup or the stop propagate.
     */
    public static void stopAsgServer(String ipAddr, String iasHome, 
                                     String instanceName, boolean bWait)
                        throws DufException
    {
        try
        {
            OpticComponent asgComp = 
                    getAsgComponentGivenInstance(ipAddr, iasHome, 
                                                 instanceName);
            DufTrace.Opmn.log(0,
                              "Stopping ASG server for instance "
                              + asgComp.instance
                              + " on host " + ipAddr
                              + " in home " + iasHome);
            stopComponent(asgComp);

            // Force a wait, if requested.
            if (bWait == true)
            {
                for (int i=0; i<20; i++)
                {
					DufTrace.Opmn.log(0,
			                  "StopAsgSever: Entering wait loop to check to see if asg is stopped");

                    // bWait is passed on, so each check may itself poll a stopping process for up
                    // to ten seconds.
                    if ( isAsgServerStarted(ipAddr, iasHome, instanceName, bWait) == false)
                        return;
                    
                    DufUtil.sleep(2000);
                }
            }    
        }
        catch (DufException.OpmnNotStarted oe)
        {
        }
    }

    /**
     * When the home has emctl, stores 1 or 0 in the clipboard for whether the EM console was
     * running and stops the console if it was. It then stops every component of the instance
     * except ASG and DSA, since bStart false keeps all other names. OPMN not running ends the
     * method quietly, and other DufExceptions are rethrown.
     */
    public static void stopNonAsgComponentForInstance(String inInst, 
                                        String inHomePath)
                                        throws DufException
    {
        DufTrace.Opmn.log(0,
                              "Stopping nonAsg Components for instance "
                              + inInst);

        OpticComponent.List iasCompList = null;
        try 
        {      

            if (hasEmctl(inHomePath) == true)
            {
                // Check if em is running, and if so, stop it.
                Vector output = runEmCtl(inHomePath,"status iasconsole");
                boolean bIsEmRunning = false;
                if (output != null)
                {
                    String result;

                    // emctl status iasconsole  
                    for (int i = 0; i < output.size(); i++)
                    {
                        result = (String)output.get(i);

                        // Only a match after the first character counts. Example: a line reading
                        // Console is running. puts the match at index 8 and sets the flag.
                        if (result.indexOf("is running", 0) > 0)
                        {
                            bIsEmRunning = true;
                            DufClipboard.put(DufXmlTag.eRootServer, 
                                "runEmctl" + inHomePath, "1");
                            break;
                        }
                    }
                }
                if (bIsEmRunning == true)
                {
                    // emctl stop iasconsole
                    output = runEmCtl(inHomePath, "stop iasconsole");
                }
                else
                {
                    // Storing 0 replaces a 1 left by an earlier stop, so a later start does not
                    // launch the console.
                    DufClipboard.put(DufXmlTag.eRootServer, 
                                    "runEmctl" + inHomePath, "0");
                }
            }

            iasCompList = 
                    getNonAsgComponentList(inInst,
                                           inHomePath,
                                           false);
            // The list stop drops errors from single components, so one failing component does not
            // keep the rest running.
            stopComponent(iasCompList);
        }
        catch (DufException.OpmnNotStarted oe)
        {
        }
        catch (DufException e)
        {
            throw e;
        }
    }

    // 
    // Optic helpers.
    //
    public static java.util.List getIasInstanceList(String home)
        throws DufException
    {
        return getIasInstanceList(getOpmnQuery(home));
    }

    /**
     * Returns every IasInstance found under the farm's clusters when a known version is earlier
     * than isVersion1013OrLater, and otherwise those of the single cluster. A bad connection or an
     * unsupported operation becomes OpmnNotStarted, and any other error is wrapped in a
     * DufException; both carry message 3800.
     */
    private static java.util.List getIasInstanceList(OpmnQuery oq)
               throws DufException
    {
        LinkedList instanceList = new LinkedList();
        boolean bUseGetFarm = false;


        try
        {
            DufTrace.Opmn.log(0,
                              "calling optic to get farm");

            // First, determine if we should be calling get farm.
            if(m_currentVersion != null)
            {
                if(m_currentVersion.isVersion1013OrLater() == true)
                {
                    // 10.1.3 or later, do NOT get farm (no farm exists).
                    bUseGetFarm = false;
                }
                else
                {
                    // Not 10.1.3; thus, we DO want to get farm.
                    bUseGetFarm = true;
                }
            }

            if(bUseGetFarm == true)
            {
                IasFarm farm = oq.getIasFarm();
                // A null farm or a null cluster list gives an empty list, not an error.
                if (farm != null)
                {
                    java.util.List clusterList = farm.getChildren();
                    if (clusterList != null )
                        for ( int i=0; i<clusterList.size(); i++)
                        {
                            IasCluster cluster = (IasCluster) clusterList.get(i);

                            addInstanceToList(cluster, instanceList);
                        }
                }
             }
             else
             {
                 // 10.1.3 or later, or version unknown.
                 addInstanceToList(oq.getIasCluster(), instanceList);
             }

        }
        catch (OpticBadConnectException bc)
        {
            DufException.OpmnNotStarted oe = new DufException.OpmnNotStarted();
            oe.pushMessage( 3800 );
            throw oe;
        }
        catch (UnsupportedOperationException ue)
        {
            DufException.OpmnNotStarted oe = new DufException.OpmnNotStarted();
            oe.pushMessage( 3800 );
            throw oe;
        }
        catch (Exception e)
        {
            DufException de = new DufException( e );
            de.pushMessage(3800);
            throw de;
        }
        return instanceList;
    }


    /**
     * Appends the cluster's children in their own order. A null cluster raises
     * NullPointerException here, which the catch-all in getIasInstanceList wraps in a
     * DufException.
     */
    private static void addInstanceToList(IasCluster cluster, java.util.List instanceList)
    {
        // Add the children of cluster to the instanceList.
        instanceList.addAll(cluster.getChildren());
    }


    /**
     * Reads the instance name from dcm/config/instname under the home, and uses DufHomeMgr's
     * current home when home is null. Returns null when the file does not exist; any failure is
     * wrapped with the home path in its message.
     */
    public static String getIasInstanceName(String home) throws DufException
    {
            String localIasHome = home;
            String instName = null;

        try
        {
                if (localIasHome == null)
                { 
                    // The instance is built before the static getCurrentHomePath call and is not
                    // kept.
                    new DufHomeMgr();
                    localIasHome = DufHomeMgr.getCurrentHomePath();
                }
                    
                File instFile = new File(localIasHome 
                                         + File.separator + "dcm" 
                                     + File.separator + "config" 
                                         + File.separator + "instname");

                if (instFile.exists() == true)
                {
                    instName = DufFile.readFileContent(instFile.getAbsolutePath());
                }

                return instName;
        }
        catch (Exception e)
        {
                DufException dufE = new DufException(e);
                dufE.pushMessage("Failed to get IAS instance name from oracle "
                             + "home " + localIasHome);
                throw dufE;
        }
    }


    /**
     * Builds a local query on the home's OPMN from a null host, port 0 and OpmnHostPort.LOCAL. An
     * unsupported operation becomes OpmnNotStarted and any other failure a DufException; both
     * carry message 3800.
     */
    private static OpmnQuery getOpmnQuery(String oHomePath) throws DufException
    {
        try
        {
            DufTrace.Opmn.log(0,
                            "creating IAS query for home " + oHomePath); 

            return new OpmnQuery(null, 0, OpmnHostPort.LOCAL, oHomePath);

        }
        catch (UnsupportedOperationException ue)
        {
            DufException.OpmnNotStarted oe = new DufException.OpmnNotStarted();
            oe.pushMessage( 3800 );
            throw oe;
        }
        catch (Exception e)
        {
            DufException de = new DufException( e );
            de.pushMessage(3800);
            throw de;
        }
    }

    /**
     * Pairs an optic IasComponent with the instance, home and resolved IP it was found under. It
     * also carries the bWasShutdown flag, which stopComponent sets and startComponent clears.
     */
    private static class OpticComponent
    {
        IasComponent    component=null;
        String      instance="";
        String      homeName="";
        String      ipAddr="";

        // This is used for restarting the ASG-controlled processes
        // only if they were shutdown.
        boolean     bWasShutdown=false;

        /**
         * Typed list of OpticComponent wrappers; the helpers cast elements back on retrieval, and
         * getNonAsgComponentList puts OID entries at the front.
         */
        private static class List extends DufList { }
    }

    /**
     * Asks OPMN for the instance's ASG component and falls back to DSA when that request throws; a
     * failure of the DSA request reaches the outer handlers. Connection and unsupported-operation
     * errors become OpmnNotStarted, and isOpmnStarted relies on that to report false.
     */
    private static OpticComponent getAsgComponentGivenInstance(String ipAddr, 
                                               String iasHome, 
                                               String instanceName)
            throws DufException
    {
        OpticComponent asgComp = new OpticComponent();
        try
        {
            
            OpmnQuery oq = getOpmnQuery(iasHome);
            try
            {
                asgComp.component = oq.getIasComponent(instanceName,
                                                       ASG_COMPONENT_STRING );
            }
            catch (Exception oe)
            {
                // Fall back to the DSA component.
                asgComp.component = oq.getIasComponent(instanceName,
                        DSA_COMPONENT_STRING);
            }
            asgComp.instance = instanceName;
            asgComp.homeName = iasHome;
            // The caller's host string is resolved through DufNode, and the result is the ipAddr
            // that the start and stop trace messages print.
            DufNode node = new DufNode( ipAddr );
            asgComp.ipAddr = node.getIPAddr(); // Resolve the ipAddr
        }
        catch (OpticBadConnectException bc)
        {
            DufException.OpmnNotStarted oe = new DufException.OpmnNotStarted();
            oe.pushMessage( 3800 );
            throw oe;
        }
        catch (UnsupportedOperationException ue)
        {
            DufException.OpmnNotStarted oe = new DufException.OpmnNotStarted();
            oe.pushMessage( 3800 );
            throw oe;
        }
        catch (Exception e)
        {
        	DufException dufE = new DufException(e);
            throw dufE;
        }
        return asgComp;
    }

    /**
     * Stops each wrapper in list order and drops any DufException, so later components are still
     * tried.
     */
    private static void stopComponent(OpticComponent.List iasCompList)
            throws DufException
    {
        for (int i = 0; i < iasCompList.size(); i++)
        {
            OpticComponent dufComp = (OpticComponent) iasCompList.get(i);
            try
            {
                stopComponent( dufComp );
            }
            catch (DufException e)
            {
            }
        }
    }

    /**
     * Null wrappers or null components are skipped. ASG and DSA stop without a console message,
     * while other components show message 1075 first. Success sets bWasShutdown.
     */
    private static void stopComponent( OpticComponent dufComp ) 
            throws DufException
    {
        try
        {
            if (dufComp == null || dufComp.component == null)
                return;

            DufTrace.Opmn.log(0,
                              "Stopping ias component "
                              + dufComp.component.getName()
                              + " for host " + dufComp.ipAddr);

            if (!dufComp.component.getName().equalsIgnoreCase(ASG_COMPONENT_STRING) &&
                !dufComp.component.getName().equalsIgnoreCase(DSA_COMPONENT_STRING))
                DufConsole.displayMsg( 1075, dufComp.component.getName());
                
            dufComp.component.stop( "" );
            // Marks the wrapper as stopped here, which a later restart through startComponent
            // requires.
            dufComp.bWasShutdown = true;
        }
        catch (OpticControlException oe)
        {
            // Only the first response is examined. A status other than ASG_OPMN_NO_PROCESS becomes
            // a DufException with message 3802, while that status is logged as already stopped.
            // With an empty response list the error is dropped and bWasShutdown stays as it was.
            java.util.List respList = oe.getOpmnResponseList();
            if (respList.size() > 0)
            {
                OpmnResponse resp = (OpmnResponse)respList.get( 0 );
                if (resp.getHttpStatus() != ASG_OPMN_NO_PROCESS)
                {
                    resp.getHttpResponse();

                    DufException de = new DufException(oe);
                    de.pushMessage( 3802, dufComp.component.getName());
                    throw de;
                }
                DufTrace.Opmn.log(0,
                                  "DufIasOptic:stopComponent() component " 
                                   + dufComp.component.getName() + " is already stopped" );
            }
        }
        catch (Exception e)
        {
            // In debug mode other failures are ignored; otherwise they are traced and rethrown
            // with message 3802.
            if (!DufThreadContext.getLocalConfig().getDufDebug())
            {
                DufTrace.Local.log(0, e.toString());
                DufException de = new DufException(e);
                de.pushMessage( 3802, dufComp.component.getName());
                throw de;
            }
        }
    }

    /**
     * Starts the wrappers in list order, so OID, placed first, is started and bind-checked before
     * dcm-daemon. A DufException from one wrapper is dropped so the rest are still tried.
     */
    private static void startComponentList(boolean bRestart, String inHomePath, 
                                    OpticComponent.List iasCompList,
                                    boolean bSetAuto,
                                    String oidHost,
                                    String oidSslPort)
                        throws DufException
    {
        for (int i = 0; i < iasCompList.size(); i++)
        {
            OpticComponent dufComp = (OpticComponent) iasCompList.get(i);
            try
            {
                startComponent(bRestart, inHomePath, dufComp, bSetAuto,
                               oidHost, oidSslPort);
            }
            catch (DufException e)
            {
            }
        }
    }

    /**
     * Starts one wrapper; on restart, it leaves alone any wrapper that stopComponent did not stop.
     * After a successful start it clears bWasShutdown and calls setAutoStart if bSetAuto is set.
     */
    private static void startComponent( boolean bRestart, String homePath, OpticComponent dufComp, 
                                        boolean bSetAuto, String oidHost, String oidSslPort ) 
                throws DufException
    {
        try
        {
            if (dufComp == null || dufComp.component == null)
                return;

            if (bRestart == true)
            {
                if (dufComp.bWasShutdown == false)
                    return;
            }

            DufTrace.Opmn.log(0,
                              "Starting ias component "
                              + dufComp.component.getName()
                              + " for host " + dufComp.ipAddr);
            
            if (!dufComp.component.getName().equalsIgnoreCase(ASG_COMPONENT_STRING) 
                   && 
                 !dufComp.component.getName().equalsIgnoreCase(DSA_COMPONENT_STRING))
                DufConsole.displayMsg( 1076, dufComp.component.getName() );

            // Non-ASG components show console message 1076 before this call, matching the 1075
            // shown on stop.
            dufComp.component.start("");

            // OID is followed by an ldapbind check. If the check throws, that happens before
            // bWasShutdown is cleared, so the wrapper stays marked as stopped.
            if (dufComp.component.getName().equalsIgnoreCase(OID_COMPONENT_STRING))
            {
                checkLdapStart(homePath, oidHost, oidSslPort);
            }

            dufComp.bWasShutdown = false;
            if (bSetAuto == true)
            {
                DufIasOptic.setAutoStart(dufComp.ipAddr, dufComp.instance);
            }
        }
        catch (OpticControlException oe)
        {
            java.util.List respList = oe.getOpmnResponseList();
            if (respList.size() > 0)
            {
                OpmnResponse resp = (OpmnResponse)respList.get( 0 );
                // Same rule as stopComponent: the no-process status is logged as already started
                // and clears bWasShutdown, and any other status raises message 3803.
                if (resp.getHttpStatus() != ASG_OPMN_NO_PROCESS)
                {
                    resp.getHttpResponse();

                    DufException de = new DufException(oe);
                    de.pushMessage( 3803, dufComp.component.getName());
                    throw de;
                }
                DufTrace.Opmn.log(0,
                                  "DufIasOptic:startComponent() component " 
                                   + dufComp.component.getName() + " is already started" );

                dufComp.bWasShutdown = false;
            }
        }
        catch (Exception e)
        {
            // Also catches the DufException from checkLdapStart and wraps it again; in debug mode
            // all such failures are ignored.
            if (!DufThreadContext.getLocalConfig().getDufDebug())
            {
                if (dufComp != null && dufComp.component != null)
                {
                    DufTrace.Local.log(0,
                                       "Failed in DufIasOptic:startComponent() " 
                                       + "to start the ias component " 
                                       + dufComp.component.getName());
                }
                DufTrace.Local.log(0, e.toString());
                throw new DufException(e);
            }
        }
    }

    /**
     * Builds the ldapbind command, adding the host, the port and -U 1 only when both OID values
     * are non-empty, then waits for a bind. If the first round of attempts fails, the user is
     * asked whether to retry. A no, or a failed second round, throws message 3803 for OID.
     */
    private static void checkLdapStart(String homePath, String oidHost,
                                       String oidSslPort) 
                        throws DufException
    {
        String oidCmd = "";
        if (DufUtil.isEmpty(oidHost) == false && DufUtil.isEmpty(oidSslPort) == false)
        {
            oidCmd = "-h " + oidHost + " -p " + oidSslPort + " -U 1"; 
        }

        String ldapCmd = homePath 
                         + File.separator + "bin"
                         + File.separator + "ldapbind " + oidCmd;
        DufTrace.Opmn.log( 0, "ldapbind command: " + ldapCmd);

        // Number of one-second tries; default to 300 if the configured
        // timeout is too small.
        int oidWait = DufThreadContext.getLocalConfig().getOidStartTimeout();

        // Example: a configured timeout of 10 or less, including 0, becomes 300 tries of about one
        // second each; a timeout of 11 stays 11 tries.
        if (oidWait <= 10)
        {
            oidWait = 300;
        }

        if (testLdapBind(ldapCmd, oidWait) == false)
        {
            // Ask user if they want to retry.
            if (DufConsole.askBoolQuestion(DufMsg.getMsg( 1077, ldapCmd )) == false)
            {
                DufException de = new DufException();
                de.pushMessage( 3803, "OID");
                throw de;
            }
            else
            {
                if( testLdapBind(ldapCmd, oidWait) == false)
                {
                    DufException de = new DufException();
                    de.pushMessage( 3803, "OID");
                    throw de;
                }
            }
        }
    }

    /**
     * Runs the command up to oidWait times, sleeping one second after each failure, and returns
     * true on the first run that does not throw. An oidWait of zero or less returns false without
     * running the command; checkLdapStart always passes more than 10.
     */
    private static boolean testLdapBind(String ldapCmd, int oidWait)
        throws DufException
    {
        boolean bSuccStartOid = false;
        DufExecOsCmd execCmd = new DufExecOsCmd();
            
        for (int i = 0; i < oidWait; i++)            
        {
            try
            {
                execCmd.exec(ldapCmd);
                DufTrace.Opmn.log(0, 
                    "Successfully ran ldap bind  command: " + ldapCmd);
                bSuccStartOid = true;
                break;
            }
            catch (DufException e)
            {
                DufTrace.Opmn.log(0, 
                    "Unsuccessfully ran ldap bind  command: " + ldapCmd + " for try " + i);
                DufUtil.sleep(1000);
            }
        }
        return bSuccStartOid;
    }

    /**
     * Collects components other than ASG and DSA as wrappers: from every instance when the
     * instance name is empty, otherwise from the named instance only. With bStart true only
     * dcm-daemon and OID are kept, and with bStart false everything else is kept. OID goes to the
     * front so it is handled first, and each wrapper gets the IP of the host part of its instance
     * name.
     */
    private static OpticComponent.List getNonAsgComponentList( String inInstName,
                                                        String inHomePath,
                                                        boolean bStart)
                    throws DufException
    {
        OpticComponent.List iasCompList = new OpticComponent.List();
        boolean bForInst = DufUtil.isEmpty(inInstName) ? false : true;

        try
        {
            boolean bFound = false;
            java.util.List instanceList = getIasInstanceList(inHomePath);

            // bFound stops the outer loop once the named instance has contributed a component; if
            // it contributed none, the remaining instances are still scanned.
            for (int j = 0; j < instanceList.size() && bFound == false; j++)
            {
                IasInstance instance = (IasInstance)instanceList.get( j );
                // Example: an instance named inst1.hostA gives the host part hostA. A name without
                // a dot keeps the whole name, since indexOf gives -1 and the substring starts at
                // 0.
                String instName = instance.getName();

                // resolve the ip host part of the instance.
                String instHostName = instName.substring(instName.indexOf(".") + 1,
                                                        instName.length());

                // Instance names are compared without regard to case.
                if ((bForInst && inInstName.equalsIgnoreCase(instName)) ||
                        !bForInst)
                {
                java.util.List componentList = instance.getChildren();

                for (int k = 0; k < componentList.size(); k++)
                {
                    IasComponent component = (IasComponent)componentList.get( k );
                        component.getName();

                        // Example: for components dcm-daemon, OC4J and OID, bStart true yields
                        // OID, dcm-daemon, and bStart false yields OID, dcm-daemon, OC4J.
                        if ( !component.getName().equalsIgnoreCase(ASG_COMPONENT_STRING) &&
                             !component.getName().equalsIgnoreCase(DSA_COMPONENT_STRING) &&
                             (bStart == false || 
                                component.getName()
                                    .equalsIgnoreCase(DCM_COMPONENT_STRING) ||
                                component.getName().equalsIgnoreCase(OID_COMPONENT_STRING))
                            )
                    {
                        OpticComponent iasComp = new OpticComponent();
                        iasComp.component = component;
                        iasComp.instance = instName;
                        iasComp.homeName = inHomePath;
                        DufNode instHost = new DufNode( instHostName );
                        iasComp.ipAddr = instHost.getIPAddr();

                            if (component.getName().equalsIgnoreCase(OID_COMPONENT_STRING))
                        {
                            iasCompList.addFirst(iasComp);
                        }
                        else
                        {
                            iasCompList.addLast(iasComp);
                        }

                        if (bForInst == true)
                            bFound = true;
                    }
                }
            }
            }
        }
        catch (DufException.OpmnNotStarted oe)
        {
            // Rethrown unchanged so that callers such as stopNonAsgComponentForInstance can tell
            // OPMN not running apart from other failures.
            throw oe;
        }
        catch (Exception e)
        {
        	DufException dufE = new DufException(e);
            throw dufE;
        }
        return iasCompList;
    }

    // 
    // Autostart is not handled here.
    //
    public static void setAutoStart(String ipAddr, String instance)
    throws DufException
    {
    }
    // 
    // Autostart is not handled here.
    //
    public static boolean getAutoStart(String ipAddr, String instance)
    throws DufException
    {
        return false;
    }

    /**
     * Answers the get-autostart and set-autostart callbacks, and only when this session is a
     * client; otherwise it returns false. A get reply carries getAutoStart's result, which is
     * false. Other request ids are accepted with true and no reply parameters.
     */
    public static boolean processWorkItem(DufWorkItem workItem)
        throws DufException
    {
        if (!DufSession.isClient()) {
            return false;
        }
        
        DufWorkItem.Request request = workItem.getRequest();
        DufWorkItem.Response response = workItem.getResponse();
        int reqId = request.getReqId();
        
        if (reqId == DufXmlTag.eGetAutoStart)
        {
            DufTrace.Opmn.log (0, 
                "Client received callback to get autostart status.");

            // Get the host IP and instance.
            String ipAddr = request.getParam(DufXmlTag.eHostIp);
            String instance =  request.getParam(DufXmlTag.eInstance);

            // The reply takes its value from getAutoStart, which returns false whatever the IP and
            // instance.
            boolean bAutoStart = DufIasOptic.getAutoStart(ipAddr, instance);

            response.addParam(DufXmlTag.eBoolean, bAutoStart);
            DufTrace.Opmn.log (0,
                "Autostart status  is " + bAutoStart);
            DufTrace.Opmn.log (0,
                "Autostart info:  IP = "+ ipAddr + " instance = " + instance);

        }
        else if (reqId == DufXmlTag.eSetAutoStart)
        {
            DufTrace.Opmn.log (0, 
                "Client received callback to set autostart to TRUE");

            // Get the host IP and instance.
            String ipAddr = request.getParam(DufXmlTag.eHostIp);
            String instance =  request.getParam(DufXmlTag.eInstance);

            DufIasOptic.setAutoStart(ipAddr, instance);

            DufTrace.Opmn.log (0,
                "Autostart info:  IP = "+ ipAddr + " instance = " + instance);

        }

        return true;
    }

    /*
    Run 'opmnctl reload'
    */
    public static void opmnReload (String iasHome)
    {
        
        // Runs opmnctl reload with opmn/bin as the working directory after showing message 1112. A
        // failure is only traced, so callers never learn of it.
        try
        {

            String opmnReloadCmd = iasHome + File.separatorChar + OPMNCTL_STRING;

            if (DufUtil.isEmpty (opmnReloadCmd) == false)
            {
                opmnReloadCmd += " reload";
                DufExecOsCmd execCmd = new DufExecOsCmd ();
                DufConsole.displayMsg(1112, opmnReloadCmd);
                execCmd.exec(opmnReloadCmd, null, 
					         new File(iasHome + File.separatorChar + OPMNBIN_STRING));
            }
        }
        catch (DufException e)
        {
            DufTrace.Flow.log (0, "Failed to perform the opmnctl reload command.");
        }
    }
    /*
    Remove the topology section from opmn.xml, keeping a copy of the original
    file as opmn.xml_asg. Returns true if a topology section was removed.
    */
    public static boolean removeOpmnTopology (String iasHome) throws DufException
    {
        // Copies lines into bufList but drops everything from the line holding <topology> through
        // the line holding </topology>, both tag lines included. Example: the lines a, <topology>,
        // b, </topology>, c leave a, c.
        boolean bRemovedTopology = false;
        DufException dufExc = null;
        String topologyElement = "<topology>";
        BufferedReader br = null;
        String buffer = null;
        boolean bHasTopology = false;
        boolean bAddBuffer = true;

        DufList bufList= new DufList ();
        String opmnFilePath = iasHome + File.separatorChar + OPMNXML_STRING;

        try
        {
            File opmnFile = new File(opmnFilePath);
            FileReader fr = new FileReader (opmnFile);
            br = new BufferedReader (fr);

            while ((buffer = br.readLine ()) != null) // Get line by line and loop
            {
                String s = new String(buffer);
                if (s.indexOf (topologyElement) > -1)
                {
                    bHasTopology = true; // Has a topology section
                    bAddBuffer = false;
                }
                else if (s.indexOf("</topology>") > -1)
                {
                    bAddBuffer = true;
                    continue;
                }
                if (bAddBuffer == true)
                {   
                    bufList.add(s);
                }
            }   

            // The backup is written before opmn.xml is rewritten, so restoreOpmnTopology can bring
            // back the original. With no topology the file is left untouched and false is
            // returned.
            if (bHasTopology == true)
            {
                DufFile fileUtil = new DufFile ();

                // Copy it to the asg version
                fileUtil.copyFile (opmnFilePath, opmnFilePath + "_asg");
                
                // Write out the file without the topology
                DufFile.writeStringList (opmnFilePath, bufList);
                bRemovedTopology = true;
            }

        }
        catch (Exception ex)
        {
            // Errors are held until the reader is closed. A close failure either becomes the error
            // or adds its message to an earlier one, and message 3804 with the path is pushed
            // before the throw.
            dufExc = new DufException(ex);
        }
        finally
        {
            try
            {
                if (br != null)
                {
                    br.close ();
                }
            }
            catch (Exception ex)
            {
                if (dufExc == null)
                {
                    dufExc = new DufException(ex);
                }
                else
                {
                    dufExc.pushMessage (ex.getLocalizedMessage ());
                }
            }
        }
        if (dufExc != null)
        {
            throw dufExc.pushMessage (3804, opmnFilePath);
        }
        return bRemovedTopology;
    }

    /*
		Read opmn.xml, get the directory of the first TMP variable that has a
		value, and create it.

		Example:
		<variable id="TMP" value="/tmp/opmn"/>
	*/
	public static void ensureOpmnTempDirExists(String iasHome) throws DufException
	{
		// Scans opmn.xml for the first TMP variable line with a non-empty value, creates that
		// directory and stops there; lines with an empty value are passed over. Read and close
		// errors are handled as in removeOpmnTopology, but thrown without an added message.
		boolean bRemovedTopology = false;
		DufException dufExc = null;
		BufferedReader br = null;
		String buffer = null;
		new DufList ();
		String opmnFilePath = iasHome + File.separatorChar + OPMNXML_STRING;
		boolean bFound = false;
		String tmpPath = null;

		try
		{
			File opmnFile = new File(opmnFilePath);
			FileReader fr = new FileReader (opmnFile);
			br = new BufferedReader (fr);

			while ((buffer = br.readLine ()) != null) // Get line by line and loop
			{
				String s = new String(buffer);
				if (s.indexOf (OPMN_TMP) > -1)
				{
					// Found it...
					int valIndex = s.indexOf(VALUE_CLAUSE);
					if (valIndex > -1)
					{
						// Example: for value="/tmp/x"/> the text after the clause is /tmp/x"/>,
						// and cutting at the first quote leaves /tmp/x. With no closing quote,
						// indexOf gives -1 and substring throws, which surfaces as a DufException.
						tmpPath = s.substring(valIndex + VALUE_CLAUSE.length());

						tmpPath.trim();
						// Should be a path followed by a double quote
						tmpPath = tmpPath.substring(0, tmpPath.indexOf("\""));

						if (DufUtil.isEmpty(tmpPath) == false)
						{
							DufUtil.createDir (tmpPath);
							break;
						}
					}
				}
			}

			if (bFound && tmpPath != null)
			{
				DufUtil.createDir (tmpPath);
			}

		}
		catch (Exception ex)
		{
			dufExc = new DufException(ex);
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close ();
				}
			}
			catch (Exception ex)
			{
				if (dufExc == null)
				{
					dufExc = new DufException(ex);
				}
				else
				{
					dufExc.pushMessage (ex.getLocalizedMessage ());
				}
			}
		}
		if (dufExc != null)
		{
			throw dufExc;
		}
	}

	/*
    Restore opmn.xml from the opmn.xml_asg copy, then delete the copy.
    */    
    public static void restoreOpmnTopology (String iasHome) throws DufException
    {
        // Copies opmn.xml_asg over opmn.xml and then deletes the copy. Without the backup nothing
        // happens, so a second call after a restore changes nothing.
        String opmnFilePath = iasHome + File.separatorChar + OPMNXML_STRING;

        File asgOpmn = new File (opmnFilePath + "_asg");

        if (asgOpmn.exists())
        {
            // Copy the opmn.xml_asg back to opmn.xml
            DufFile fileUtil = new DufFile ();
            fileUtil.copyFile(opmnFilePath + "_asg", opmnFilePath);
            asgOpmn.delete ();
        }
	}

	/*
	Does this home use EM?
	*/
	public static boolean hasEmctl(String iasHome)
	{
		String emCtl = iasHome + File.separatorChar + EMCTL_STRING;

		// Trimming removes the trailing space that EMCTL_STRING keeps for runEmCtl; on Windows the
		// .bat script is checked instead.
		emCtl = emCtl.trim();
		
		if (DufOsBase.isWindows()) {
			// On Windows, it is 'emctl.bat'
			emCtl = emCtl + ".bat";
		}

		File emCtlFile = new File(emCtl);

		if (emCtlFile.exists())
		{
			// This home uses emctl
			return true;
		}
		
		return false;
	}

	/*
	Pass in a start, stop, or status command for emctl
	*/
 	public static Vector runEmCtl(String iasHome, String command)
	{
		// Shows message 1113, runs emctl with the given words through execHomeUid with bin as the
		// working directory, and returns the command's output lines. A failure is traced and
		// yields null, which stopNonAsgComponentForInstance checks before reading the lines.
		Vector output = null;

        try
        {
            String emCmd = iasHome 
                           + File.separatorChar +  EMCTL_STRING + command;

            DufExecOsCmd execCmd = new DufExecOsCmd();
            DufConsole.displayMsg(1113, emCmd);
			
			execCmd.execHomeUid(iasHome, emCmd, null, 
						new File(iasHome 
								+ File.separatorChar + "bin"));
			
            output = execCmd.getOutput();

        }
        catch (DufException e)
        {
            DufTrace.Flow.log (0, 
                "Failed to perform the emctl command: " + command + " in home " + iasHome);
        }
		
		return output;
	}
}
