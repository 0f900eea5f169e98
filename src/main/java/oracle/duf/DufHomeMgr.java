/*
 * Reads the Oracle installer inventory to build a process-wide list of Oracle homes and, for each
 * home, descriptions of the top-level components installed in it. It also works out the current
 * home path and writes these records to and reads them from XML. Inventory access runs
 * getInventorySession, then getInventory, then getHomesFromInventory, and commonLoad walks the
 * returned homes, calling getAppDesc on each application profile's home manager. Results live in
 * static fields shared by every instance, so loadHomeList must run before the lookup methods that
 * dereference m_homeInfoList. reloadHomesIfChanged compares the cached count with the inventory
 * and reloads with the profile list saved by the last loadHomeList.
 */
package oracle.duf;

import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiVersion;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufHomeMgr {
    /**
     * Fallback inventory pointer files, tried in this order by getInventorySession when the local
     * configuration names no inventory location and the installer's default lookup fails.
     */
    private static final String UNIX_INVENTORY_FILE = "/var/opt/oracle/oraInst.loc";
    private static final String LINUX_INVENTORY_FILE = "/etc/oraInst.loc";

    /**
     * Static, so every DufHomeMgr instance, including those held by application profiles, reads
     * and writes the same lists; loadHomeList replaces both and commonLoad appends one entry per
     * existing home to each.
     */
    protected static HomeAppDescList m_homeAppDescList = null;
    protected static HomeInfoList m_homeInfoList = null;
    /**
     * Cache for getCurrentHomePath; an empty value means the path has not been resolved yet.
     */
    private static String m_currentHomePath = "";

    /**
     * Starts true so the first reloadHomesIfChanged reloads; loadHomeList clears it only after
     * load succeeds, so a failed load is retried next time.
     */
    protected static boolean m_bReloadHomeList = true;

    /**
     * Profile list remembered by loadHomeList so reloadHomes can repeat the load without
     * arguments; it must have been set before reloadHomes runs, because loadHomeList iterates it.
     */
    private static DufAppProfile.List m_appProfileList = null;

    /**
     * Returns a new empty list on every call here; loadHomeList logs whatever this returns for
     * each profile's home manager.
     */
    public HomeInfoList getAppHomeList() {
        return new HomeInfoList();
    }

    /**
     * Requires loadHomeList to have run, since m_homeInfoList is null until then.
     */
    public int getHomeCount() {
        return m_homeInfoList.size();
    }

    public HomeInfoList getHomeInfoList() {
        return m_homeInfoList;
    }

    public static HomeAppDescList getHomeAppDescList() {
        return m_homeAppDescList;
    }

    /**
     * Opens a fresh inventory session on every call instead of using the cached lists, so the
     * count reflects the inventory as it is now; a null home vector counts as 0.
     */
    public int getNumHomesOnSystem() throws DufException {
        OiiiInstallInventory oii = getInventory();
        Vector oHomes = getHomesFromInventory(oii);
        if (oHomes == null)
            return 0;
        
        return oHomes.size();
    }

    /**
     * Forces a reload when nothing is cached or the cached size differs from the inventory count,
     * e.g. 3 cached homes against 4 in the inventory. Homes whose directory is missing are never
     * cached, so while one is listed the counts differ and each call reloads.
     */
    public void reloadHomesIfChanged() {
        try {
            int numHomes = getNumHomesOnSystem();
            
            if (m_homeAppDescList == null)
                m_bReloadHomeList = true;
            else if (m_homeAppDescList.size() != numHomes)
                m_bReloadHomeList = true;
            
            if (m_bReloadHomeList) {
                DufTrace.Local.log(
                    0,
                    "Reloading homes since the home count changed to "
                        + numHomes);
                reloadHomes();
            }
        } catch (DufException d) {
            DufTrace.Local.log(0, "Exception reloading homes");
            d.dumpMsgStack();
        }
    }

    /**
     * The new instance writes the same static lists, so this refills the shared state using the
     * profile list from the last loadHomeList.
     */
    public void reloadHomes() throws DufException {
        // If we need to reload the homes make sure all instance based manager
        // are also reloaded
        m_homeAppDescList = null;
        
        DufHomeMgr mgr = new DufHomeMgr();
        mgr.loadHomeList(m_appProfileList);
    }

    private void logHomes(String app, HomeInfoList homeList) {
        DufTrace.Local.log(0, "Display homes for " + app);
        
        // Trace-only listing of one application's homes, one log line per home.
        for (int i = 0; i < homeList.size(); i++) {
            HomeInfo home = (HomeInfo) homeList.get(i);
            DufTrace.Local.log(
                0,
                "homename = " + home.getName() + " homepath = " + home.getPath());
        }
    }

    /**
     * The order matters: the shared lists are replaced, then each profile's home manager gets
     * initApp, then load fills the lists, and the reload flag is cleared only on success. Any
     * exception from load, including a DufException, is wrapped in a new DufException.
     */
    public void loadHomeList(DufAppProfile.List appProfileList) throws DufException {
        m_appProfileList = appProfileList;
        m_homeInfoList = null;
        m_homeInfoList = new HomeInfoList();
        m_homeAppDescList = null;
        m_homeAppDescList = new HomeAppDescList();
        
        // Initialize each home manager instance before "loading" home information
        for (int j = 0; j < appProfileList.size(); j++) {
            DufAppProfile appProfile = (DufAppProfile) appProfileList.get(j);
            DufHomeMgr homeMgr = appProfile.getHomeMgr();
            // Profiles without a home manager are skipped here and in both later loops.
            if (homeMgr != null)
                homeMgr.initApp();
        }
        try {
            load(appProfileList);
            m_bReloadHomeList = false;
        } catch (Exception e) {
            DufException de = new DufException(e);
            throw de;
        }
        
        //  Log the home list of each application that has a home manager.
        for (int j = 0; j < appProfileList.size(); j++) {
            DufAppProfile appProfile = (DufAppProfile) appProfileList.get(j);
            DufHomeMgr homeMgr = appProfile.getHomeMgr();
            if (homeMgr != null)
                logHomes(appProfile.getAppId(), homeMgr.getAppHomeList());
        }
    }

    /**
     * Hook run on each profile's home manager before the inventory is read; it does nothing in
     * this class.
     */
    public void initApp() {
    }

    // Load the home list for each configured application.  As the oracle inventory
    // is opened, information from the Oracle home will be "piped" into the home info
    // list for each application.  If the application has any special home requirements,
    // that is, is the home a valid installation, is the home correct, and so on, those
    // can be processed by the application instance.
    private void load(DufAppProfile.List appProfileList) throws DufException {
        // Passing a profile list and no result list selects the branch of commonLoad that fills
        // the shared static lists.
        commonLoad(appProfileList, null);
    }

    /**
     * Lists every existing home with its top-level components, using this instance's getAppDesc,
     * into a new list for the caller; the shared static lists are not touched. When the inventory
     * yields no home vector the list comes back empty.
     */
    public HomeAppDescList loadAll() throws DufException {
        HomeAppDescList homeList = new HomeAppDescList();
        commonLoad(null, homeList);
        return homeList;
    }

    /**
     * Exactly one argument is expected to be non-null: the profile list selects the shared-list
     * branch, the result list the loadAll branch. Returns false only when the inventory gave no
     * home vector; both callers ignore the result.
     */
    private boolean commonLoad(DufAppProfile.List appProfileList, HomeAppDescList homeList)
        throws DufException {
        OiiiInstallInventory oii;
        
        oii = getInventory();
        Vector oHomes = getHomesFromInventory(oii);
        
        if (oHomes == null)
            return false;
        
        // loop thru each ORACLE_HOME for the inventory
        DufTrace.Home.log(0, "Looping thru home list");
        for (int i = 0; i < oHomes.size(); i++) {
            OiiiOracleHomeInfo oohi = (OiiiOracleHomeInfo) oHomes.elementAt(i);
            
            DufTrace.Home.log(0, "Calling oohi.getLocation");
            String oraHome = oohi.getLocation();
            
            DufTrace.Home.log(0, "Calling oohi.getName");
            String oraHomeName = oohi.getName();
            
            DufTrace.Home.log(
                0,
                "Home name is " + oraHomeName + "  Location is " + oraHome);
            
            // If the home doesn't exist, then ignore it.
            File homePathFile = new File(oraHome);
            // Homes whose directory is missing are logged and left out of every list, so list
            // positions need not match inventory positions.
            if (!homePathFile.exists()) {
                DufTrace.Local.log(
                    0,
                    "Home path " + oraHome + " does not exist !!  Ignoring this home");
            } else if (oraHome != null) {
                // see if there is any app installed in this home
                HomeAppDesc homeAppDesc = new HomeAppDesc();
                homeAppDesc.setPath(oraHome);
                homeAppDesc.setName(oraHomeName);
                
                // Every profile's home manager adds its component entries to the one HomeAppDesc
                // for this home, so a home shared by two profiles carries both managers' entries.
                // The home is added to both static lists even when no manager added anything.
                if (appProfileList != null) {
                    // regular commonLoad
                    HomeInfo homeInfo = new HomeInfo();
                    homeInfo.setPath(oraHome);
                    homeInfo.setName(oraHomeName);
                    
                    for (int j = 0; j < appProfileList.size(); j++) {
                        DufAppProfile appProfile =
                            (DufAppProfile) appProfileList.get(j);
                        
                        DufHomeMgr homeMgr = appProfile.getHomeMgr();
                        if (homeMgr != null) {
                            DufTrace.Home.log(
                                0,
                                "Calling homeMgr.getAppDesc for " + appProfile.getAppId());
                            homeMgr.getAppDesc(homeAppDesc, oii, oohi);
                            DufTrace.Home.log(0, "done homeMgr.getAppDesc");
                        }
                    }
                    // Both lists get one entry per home in the same order, so index i in each
                    // refers to the same home.
                    m_homeAppDescList.add(homeAppDesc);
                    m_homeInfoList.add(homeInfo);
                } else // called from loadAll
                {
                    // The loadAll path uses this instance's own getAppDesc for each home.
                    getAppDesc(homeAppDesc, oii, oohi);
                    if (homeList != null)
                        homeList.add(homeAppDesc);
                }
            }
        } // for
        return true;
    }

    /**
     * Chains session, install area control and install inventory. A failure at either inner step
     * is converted by DufException.Mgr.processException and tagged with message 3553 before
     * rethrow, so callers see one exception type.
     */
    private OiiiInstallInventory getInventory() throws DufException {
        OiicStandardInventorySession osis;
        OiiiInstallAreaControl oiac;
        OiiiInstallInventory oii;
        
        osis = getInventorySession();
        try {
            DufTrace.Home.log(0, "Calling oisi.getInstallAreaControl");
            oiac = osis.getInstallAreaControl();
        } catch (Exception ex) {
            DufTrace.Local.log(
                0,
                "Exception calling oisi.getInstallAreaControl");
            DufException dufEx = DufException.Mgr.processException(ex);
            dufEx.pushMessage(3553);
            throw dufEx;
        }
        try {
            DufTrace.Home.log(0, "Calling oiac.getInstallInventory");
            oii = oiac.getInstallInventory();
        } catch (Exception ex) {
            DufTrace.Local.log(
                0,
                "Exception calling oiac.getInstallInventory");
            DufException dufEx = DufException.Mgr.processException(ex);
            dufEx.pushMessage(3553);
            throw dufEx;
        }
        return oii;
    }

    /**
     * If the local configuration names an inventory file, only that file is tried and failure
     * raises 3555. Otherwise the installer default, UNIX_INVENTORY_FILE and LINUX_INVENTORY_FILE
     * are tried in turn, raising 3555 if all three fail. The system property is process-wide and
     * stays set after return, so later attempts run with the last path set.
     */
    private OiicStandardInventorySession getInventorySession() throws DufException {
        OiicStandardInventorySession osis;
        final String invLocFile =
            DufThreadContext.getLocalConfig().getInventoryLoc();
        if (!DufUtil.isEmpty(invLocFile)) {
            DufTrace.Home.log(
                0,
                "Using inventory file defined in dsa.conf - " + invLocFile);
            System.setProperty("oracle.installer.invPtrLoc", invLocFile);
            osis = initSession();
            if (osis != null) {
                DufTrace.Home.log(
                    0,
                    "Inventory found at" + invLocFile);
                return osis;
            }
            DufTrace.Local.log(
                0,
                "ERROR calling osis.initSession " + "for inventory " + invLocFile);
            throw new DufException(3555);
        } else {
            osis = initSession();
            if (osis != null) {
                DufTrace.Home.log(0, "Inventory found at" + "default location");
                return osis;
            }
            System.setProperty(
                "oracle.installer.invPtrLoc",
                UNIX_INVENTORY_FILE);
            osis = initSession();
            if (osis != null) {
                DufTrace.Home.log(
                    0,
                    "Inventory found at " + UNIX_INVENTORY_FILE);
                return osis;
            }
            System.setProperty(
                "oracle.installer.invPtrLoc",
                LINUX_INVENTORY_FILE);
            osis = initSession();
            if (osis != null) {
                DufTrace.Home.log(
                    0,
                    "Inventory found at " + LINUX_INVENTORY_FILE);
                return osis;
            }
        }
        DufTrace.Local.log(
            0,
            "ERROR calling osis.initSession " + "for default all locations");
        throw new DufException(3555);
    }

    /**
     * Builds a new session on each call and returns null instead of throwing when the inventory
     * does not exist or setup fails, which lets getInventorySession move on to the next location;
     * unexpected failures also log a stack trace.
     */
    private OiicStandardInventorySession initSession() throws DufException {
        OiicStandardInventorySession osis =
            new OiicStandardInventorySession("dsa", "10.1");
        try {
            DufTrace.Home.log(0, "Calling oisi.initSession");
            osis.initSession(0);
        } catch (OiiiInventoryDoesNotExistException dne) {
            DufTrace.Home.log(
                0,
                "OiiiInventoryDoesNotExistException calling osis.initSession");
            return null;
        } catch (Exception ex) {
            DufTrace.Local.log(
                0,
                "Exception calling osis.initSession");
            DufException.logStackTrace(ex);
            return null;
        }
        return osis;
    }

    /**
     * A null inventory yields null, which callers treat as no homes; a getHomes failure becomes a
     * DufException carrying message 3553.
     */
    private Vector getHomesFromInventory(OiiiInstallInventory oii) throws DufException {
        if (oii == null)
            return null;
        
        Vector oHomes = null;
        try {
            DufTrace.Home.log(0, "Calling oisi.getHomes");
            oHomes = oii.getHomes();
        } catch (Exception ex) {
            DufTrace.Local.log(
                0,
                "Exception calling oii.getHomes()");
            DufException dufEx = DufException.Mgr.processException(ex);
            dufEx.pushMessage(3553);
            throw dufEx;
        }
        return oHomes;
    }

    // the following methods are for each application to parse the specific
    // home information and return into an app desc
    public void getAppDesc(HomeAppDesc homeAppDesc, OiiiInstallInventory oii,
        OiiiOracleHomeInfo oohi) throws DufException {
        Vector compVec;
        OiiiVersion ov;
        AppDesc appDesc = null;
        
        DufTrace.Home.log(0, "start getAppDesc");
        
        DufTrace.Home.log(
            0,
            "Calling getTopLevelComps for " + oohi.getName());
        // Components are looked up by the home's inventory index. Each one becomes an AppDesc with
        // its name and version string, appended to homeAppDesc, so calling this twice for the same
        // home appends duplicates rather than replacing entries.
        compVec = oii.getTopLevelComps(oohi.getIndex());
        
        for (int i = 0; i < compVec.size(); i++) {
            OiiiCompInstallID ociID =
                (OiiiCompInstallID) compVec.get(i);
            
            DufTrace.Home.log(
                0,
                "Calling ociID.getVersion for " + oohi.getName());
            ov = ociID.getVersion();
            
            appDesc = new AppDesc();
            appDesc.setVersion(ov.getVerString());
            appDesc.setIdName(ociID.getName());
            homeAppDesc.addAppDesc(appDesc);
        }
    }

    /**
     * Matches when either lowercased path contains the other, not only on equality, and the first
     * home in list order wins. For example, "/U01/app" matches a home at "/u01/app/db1", and so
     * does "/u01/app/db1/bin". An empty path matches the first home, since every string contains
     * the empty string. Returns null when nothing matches.
     */
    public HomeInfo getHomeInfoGivenPath(String path) {
        HomeInfo homeInfo = null;
        
        for (int i = 0; i < m_homeInfoList.size(); i++) {
            HomeInfo home = (HomeInfo) m_homeInfoList.get(i);
            
            // do case insensitive match
            if ((home.getPath().toLowerCase().indexOf(path.toLowerCase()) > -1)
                || (path.toLowerCase().indexOf(home.getPath().toLowerCase()) > -1)) {
                homeInfo = home;
                break;
            }
        }
        return homeInfo;
    }

    /**
     * Whole-name comparison ignoring case; the first match in list order wins, and null is
     * returned when none matches.
     */
    public HomeInfo getHomeInfoGivenName(String name) {
        HomeInfo homeInfo = null;
        
        for (int i = 0; i < m_homeInfoList.size(); i++) {
            HomeInfo home = (HomeInfo) m_homeInfoList.get(i);
            
            if (home.getName().equalsIgnoreCase(name)) {
                homeInfo = home;
                break;
            }
        }
        return homeInfo;
    }

    /**
     * Replaces the cached value; setting it empty makes the next getCurrentHomePath derive the
     * path again.
     */
    public static void setCurrentHomePath(String path) {
        m_currentHomePath = path;
    }

    /**
     * Tries the cached value, then the class path, then, in debug mode, the first loaded home that
     * has an opmn subdirectory. If none of these applies it throws 3550, and every successful
     * result is cached.
     */
    public static String getCurrentHomePath() throws DufException {
        // use already determined home path
        if (!DufUtil.isEmpty(m_currentHomePath)) {
            return m_currentHomePath;
        }
        // typical class path:
        // <homepath>/sysman/jlib/dsa.jar;<homepath>/dsa/jlib/duf.jar
        String path = System.getProperty("java.class.path");
        // Example on Unix: class path "/a/sysman/jlib/dsa.jar:/h1/dsa/jlib/duf.jar" is cut before
        // "duf.jar" to "/a/sysman/jlib/dsa.jar:/h1/dsa/jlib/". The last ':' then leaves
        // "/h1/dsa/jlib/", and "dsa/jlib" at index 4 gives substring(0,3), "/h1". A "duf.jar" at
        // index 0 fails the i > 0 test and falls through to the debug branch.
        int i = path.indexOf("duf.jar");
        if (i > 0) {
            path = path.substring(0, i);
            
            // find ; or : depending on OS
            DufOsBase.getDufOs();
            // The class path separator is ';' on Windows and ':' elsewhere; when no separator
            // precedes the jar, the whole prefix is kept.
            if (DufOsBase.isWindows()) {
                i = path.lastIndexOf(";");
            } else {
                i = path.lastIndexOf(":");
            }
            if (i > 0) {
                path = path.substring(i + 1);
            }
            
            i = path.indexOf("dsa" + File.separatorChar + "jlib");
            if (i > 0) {
                // Subtracting one also drops the separator in front of "dsa", so the result has no
                // trailing slash.
                path = path.substring(0, i - 1);
            }
            m_currentHomePath = path;
            
            return path;
        }
        // for debug mode, we are not sure which home dsa is running out, use the first home with an opmn directory
        else if (DufThreadContext.getLocalConfig().getDufDebug()) {
            HomeAppDescList homeAppDescList =  DufHomeMgr.getHomeAppDescList();
            for (int c=0; c<homeAppDescList.size(); c++) {
                HomeAppDesc homeAppDesc = (HomeAppDesc)homeAppDescList.get(c);
                String homePath = homeAppDesc.getPath();
                
                File dir = new File(homePath + File.separator + "opmn");
                if (dir.exists()) {
                    path = homePath;
                    break;
                }
            }
            m_currentHomePath = path;
            
            return path;
        }
        path = null;
        throw new DufException(3550);
    }

    //    DESCRIPTION:
    //  Returns true if Oracle Inventory is owned by userName.
    public boolean isHomeOwnedByUser(String userName) throws DufException {
        // Only the first cached home is checked: the flag ends the loop after one pass. A mismatch
        // raises message 3024 with the user name, and an empty list returns false.
        DufOs osCall = DufOsBase.getDufOs();
        boolean bFound = false;
        for (int i = 0; !bFound && i < m_homeInfoList.size(); i++) {
            HomeInfo home = (HomeInfo) m_homeInfoList.get(i);
            if (!osCall.isOracleUser(home.getPath(), userName))
                throw new DufException().pushMessage(3024, userName);
            bFound = true;
        }
        return bFound;
    }

    // inner classes ------------------------------
    public static class HomeInfo implements DufXmlObject {
        protected String m_path;
        protected String m_name;
        
        public HomeInfo() {
        }
        
        public void setPath(String inPath) {
            m_path = inPath;
        }

        public void setName(String inName) {
            m_name = inName;
        }

        public String getPath() {
            return m_path;
        }

        public String getName() {
            return m_name;
        }

        // implement DufXmlObject interface
        public void writeToXml(Node parent) throws DufException {
            Element elem = DufXmlUtil.createElement(parent, "homeInfo");
            DufXmlUtil.createElementWithText(elem, "path", m_path);
            DufXmlUtil.createElementWithText(elem, "name", m_name);
        }

        public void readFromXml(Node parent) throws DufException {
            DufXmlUtil.readElements(parent, this);
        }

        public void readElement(Element elem, int tag, String value)
            throws DufException {
            if (DufXmlTag.ePath == tag) {
                m_path = value;
            } else if (DufXmlTag.eName == tag) {
                m_name = value;
            }
        }
    }

    /**
     * One home plus the component entries found in it. The entry list is created with the object,
     * so addAppDesc never sees null, and on read a nested list is handed to it only when its item
     * type is eAppDesc.
     */
    public static class HomeAppDesc implements DufXmlObject {
        public void setPath(String inPath) {
            m_path = inPath;
        }
        
        public void setName(String inName) {
            m_name = inName;
        }
        
        public String getPath() {
            return m_path;
        }

        public String getName() {
            return m_name;
        }

        protected AppDescList m_appDescList = new AppDescList();
        protected String m_path;
        protected String m_name;

        public AppDescList getAppDescList() {
            return m_appDescList;
        }

        public void addAppDesc(AppDesc appDesc) {
            m_appDescList.add(appDesc);
        }

        // implement DufXmlObject interface =============================
        public void writeToXml(Node parent) throws DufException {
            Element elem = DufXmlUtil.createElement(parent, "homeAppDesc");
            DufXmlUtil.createElementWithText(elem, "name", m_name);
            DufXmlUtil.createElementWithText(elem, "path", m_path);
            m_appDescList.writeToXml(elem);
        }

        public void readFromXml(Node parent) throws DufException {
            DufXmlUtil.readElements(parent, this);
        }

        public void readElement(Element elem, int tag, String value)
            throws DufException {
            if (DufXmlTag.eName == tag)
                m_name = value;
            else if (DufXmlTag.ePath == tag)
                m_path = value;
            else if (DufXmlTag.isList(tag) && DufXmlUtil.getListType(elem) == DufXmlTag.eAppDesc) {
                m_appDescList.readFromXml(elem);
            }
        }
    }

    /**
     * One installed component's name and version. The name is written twice, as "name" and "id",
     * and either tag sets m_idName on read, so the later element wins. getVersionStr requires a
     * version to have been set.
     */
    public static class AppDesc implements DufXmlObject {
        String  m_idName;
        DufVersion m_version = null;
        
        public String getIdName() {
            return m_idName;
        }
        
        public String getVersionStr() {
        	return m_version.getVersion();
        }

        public DufVersion getVersion() {
            return m_version;
        }

        public void setIdName(String id) {
            m_idName = id;
        }

        public void setVersion(DufVersion ver) {
            m_version = ver;
        }

        /**
         * An existing DufVersion is updated in place, so a version object passed to the other
         * overload and later changed here changes for every holder of that object.
         */
        public void setVersion(String ver) {
            if (m_version == null)
                m_version = new DufVersion(ver);
            else
                m_version.setVersion(ver);
        }

        // implement DufXmlObject interface =======================================
        public void writeToXml(Node parent) throws DufException {
            Element elem = DufXmlUtil.createElement(parent, "appDesc");
            DufXmlUtil.createElementWithText(elem, "name", m_idName);
            // A missing version is written as empty text so the "version" element is always
            // present.
            if (m_version != null)
                DufXmlUtil.createElementWithText(elem, "version", m_version.getVersion());
            else
                DufXmlUtil.createElementWithText(elem, "version", "");
            DufXmlUtil.createElementWithText(elem, "id", m_idName);
        }

        public void readFromXml(Node parent) throws DufException {
            DufXmlUtil.readElements(parent, this);
        }

        public void readElement(Element elem, int tag, String value)
            throws DufException {
            if (DufXmlTag.eName == tag)
                m_idName = value;
            else if (DufXmlTag.eVersion == tag) {
                if (m_version == null)
                    m_version = new DufVersion(value);
                else
                    m_version.setVersion(value);
            }
            else if (DufXmlTag.eId == tag) {
                m_idName = value;
            }
        }
    }

    /**
     * Each list type supplies its element name and createListItem, so DufXmlList builds items of
     * the right class when reading XML.
     */
    public static class HomeAppDescList extends DufXmlList {
        public HomeAppDescList() {
            super();
        }

        public void writeToXml(Node parent) throws DufException {
            super.writeToXml(parent, "homeAppDesc");
        }

        public void readFromXml(Node parent) throws DufException {
            super.readFromXml(parent, "homeAppDesc");
        }

        protected DufXmlObject createListItem() {
            return new HomeAppDesc();
        }
    }

    /**
     * Holds the component entries of one HomeAppDesc; read items are created as AppDesc.
     */
    public static class AppDescList extends DufXmlList {
        public AppDescList() {
            super();
        }

        public void writeToXml(Node parent) throws DufException {
            super.writeToXml(parent, "appDesc");
        }

        public void readFromXml(Node parent) throws DufException {
            super.readFromXml(parent, "appDesc");
        }

        protected DufXmlObject createListItem() {
            return new AppDesc();
        }
    }

    /**
     * Holds the cached home records; read items are created as HomeInfo.
     */
    public static class HomeInfoList extends DufXmlList {
        public HomeInfoList() {
            super();
        }

        public void writeToXml(Node parent) throws DufException {
            super.writeToXml(parent, "homeInfo");
        }

        public void readFromXml(Node parent) throws DufException {
            super.readFromXml(parent, "homeInfo");
        }

        protected DufXmlObject createListItem() {
            return new HomeInfo();
        }
    }
}
