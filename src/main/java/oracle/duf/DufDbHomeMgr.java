/*
 * Builds and searches a list of database Oracle Homes that all instances share. While the
 * installer inventory is read, getAppDesc keeps each home's oracle.rdbms components at version
 * 9.0.0 or later, attaches a database AppDesc to the home and records a HomeInfo. getAppHomeList
 * instead rebuilds the list from the inherited home descriptors when the list is null or the
 * inherited reload flag is set. The list and the OS helper used for the owner check are static, so
 * every instance sees the same state. Lookups by path, name, version or SID scan that list and
 * return the first match or null, while AppDesc derives tool paths and the RAC flag from a home
 * path.
 */
package oracle.duf;

import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiVersion;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class DufDbHomeMgr
 *
 * Manager full information about the database Oracle Home.
 */
public class DufDbHomeMgr extends DufHomeMgr    
{
    /**
     * Lowest component version getAppDesc accepts, and also the floor that getHighestDbHome starts
     * comparing from.
     */
    private static final String       MIN_DB_VER            = "9.0.0";
    /**
     * Component id that marks a database home: getAppDesc passes it to the inventory query, and
     * loadDbList compares it ignoring case.
     */
    private static final String       COMP_ID               = "oracle.rdbms";
    /**
     * Static, so one list is shared by all instances. Whichever of getAppHomeList, getAppDesc or
     * addToHomeList runs first creates it, and initApp replaces it.
     */
    private static DufHomeMgr.HomeInfoList      m_dbHomeList  = null;
    /**
     * OS helper taken from DufOsBase.getDufOs on first need and reused afterwards, including by
     * the nested AppDesc class.
     */
    private static DufOs              m_dufOs               = null;
    private static boolean            m_bAdd                = false;

    public void initApp()
    {
        // Leaves an empty, non-null list, so the next getAppHomeList reloads only if the inherited
        // reload flag is set and otherwise returns the empty list.
        m_dbHomeList = null;
        m_dbHomeList = new DufHomeMgr.HomeInfoList();
    }

    /**
     * Provides a list of Db Oracle Home
     */ 
    public DufHomeMgr.HomeInfoList getAppHomeList()
    {
        // The flag is not reset here, so every call reloads while it stays set. An existing list
        // is cleared in place, so callers already holding it see the reloaded contents.
        if( m_dbHomeList == null || m_bReloadHomeList == true )
        {
            if( m_dbHomeList == null )
            {
                m_dbHomeList = new DufHomeMgr.HomeInfoList();
            }
            else
            {
                m_dbHomeList.clear();
            }
            loadDbList();
        }
        return m_dbHomeList;
    }

    /**
     * loads a list of Db Oracle Homes 
     */
    private void loadDbList()
    {
        // For each inherited home descriptor, the first component whose id is oracle.rdbms becomes
        // one HomeInfo that carries that home's path and name.
        DufDbHomeMgr.HomeInfo  homeInfo = null;

        // verify it is valid
        if( m_homeAppDescList == null )
            return;

        //Oracle Home (OUI)
        for( int i=0; i < m_homeAppDescList.size(); i++ )
        {
            DufHomeMgr.HomeAppDesc   homeAppDesc = (DufHomeMgr.HomeAppDesc)m_homeAppDescList.get(i);
            DufHomeMgr.AppDescList   appDescList = homeAppDesc.getAppDescList();
            // Ends the component scan after the first database entry is added, so this loop yields
            // at most one HomeInfo per home.
            boolean bFound = false;

            // database installation
            for( int j=0; j < appDescList.size() && bFound == false; j++ )
            {
                DufHomeMgr.AppDesc genAppDesc = (DufHomeMgr.AppDesc)appDescList.get(j);
                if( genAppDesc.getIdName().equalsIgnoreCase(COMP_ID) )
                {
                    try 
                    { 
                        // Expects the matching descriptor to be a database AppDesc, which is how
                        // getAppDesc creates it.
                        DufDbHomeMgr.AppDesc appDesc = (DufDbHomeMgr.AppDesc)genAppDesc;
                        homeInfo = new DufDbHomeMgr.HomeInfo();
                        homeInfo.setPath(homeAppDesc.getPath());
                        homeInfo.setName(homeAppDesc.getName());
                        homeInfo.m_appDesc = appDesc;
                        if( m_dufOs == null )
                            m_dufOs = DufOsBase.getDufOs();
                        // The owner flag is stored on the AppDesc that the home descriptor and the
                        // HomeInfo share, not on the HomeInfo.
                        if( m_dufOs.isDgaUser(homeAppDesc.getPath()) == true )
                            homeInfo.m_appDesc.bSameAsDgaOwner = true;
                        addToHomeList(homeInfo);
                        bFound = true;
                    }
                    catch ( DufException e )
                    {
                        // On a DufException this home's entry is not added and bFound stays false,
                        // so the scan goes on to any later oracle.rdbms entry in the same home.
                        DufTrace.log(0, "Failed to get home owner information with error: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Finds a database Oracle Home
     */
    public void getAppDesc( DufHomeMgr.HomeAppDesc homeAppDesc, OiiiInstallInventory oii, OiiiOracleHomeInfo oohi )
        throws DufException
    {
        DufDbHomeMgr.AppDesc appDesc = null;

        // This method can run during inventory scanning before any getAppHomeList call, so the
        // shared list is created here if needed.
        if( m_dbHomeList == null )
        {
            m_dbHomeList = new DufHomeMgr.HomeInfoList();
        }
        DufTrace.Home.log(0,"getAppDesc start");
        String homeName = oohi.getName();
        DufTrace.Home.log(0,"Home Name = "+homeName);

        // Find out if this oracle home contain oracle.rdbms 
        DufTrace.Home.log(0,"Calling getCompInvEntries for "+oohi.getName());
        // All oracle.rdbms entries recorded under this home's inventory index. One home can yield
        // several.
        Vector compVec = oii.getCompInvEntries(COMP_ID,oohi.getIndex());
        for (int i = 0; i < compVec.size(); i++)
        {
            // if so, versions earlier than 9.0.0 won't be acceptable
            OiiiCompInvEntry ocie = (OiiiCompInvEntry)compVec.get(i);
            DufTrace.Home.log(0,"Calling getCompInstallID for entry "+(i+i));
            OiiiCompInstallID ociID = ocie.getCompInstallID();
            OiiiVersion ov = ocie.getVersion();
            DufVersion  curVer = new  DufVersion(ov.getVerString());
            // Example: an entry at 8.1.7 is skipped, while entries at 9.0.0 or 10.2.0 are taken.
            if( curVer.isLaterThanOrEqual(MIN_DB_VER) == true )
            {
                appDesc = new DufDbHomeMgr.AppDesc();
                appDesc.setVersion(curVer);
                appDesc.setIdName(ociID.getName());
                // Fills in tool paths, the RAC flag and the owner flag. A DufException here
                // propagates, and no later entry of this home is processed.
                appDesc.loadDbDesc(homeAppDesc.getPath());
                // Each accepted entry is attached to the home descriptor, even when addToHomeList
                // below drops its HomeInfo as a duplicate.
                homeAppDesc.addAppDesc(appDesc);

                // add it into dbHomeList
                DufDbHomeMgr.HomeInfo homeInfo = new DufDbHomeMgr.HomeInfo();
                homeInfo.setPath(homeAppDesc.getPath());
                homeInfo.setName(homeAppDesc.getName());
                homeInfo.m_appDesc = appDesc;
                if( m_dufOs == null )
                    m_dufOs = DufOsBase.getDufOs();
                if( m_dufOs.isDgaUser(homeAppDesc.getPath()) == true )
                    homeInfo.m_appDesc.bSameAsDgaOwner = true;
                // Several accepted entries in one home give HomeInfos with the same name and path,
                // so only the first reaches the list.
                addToHomeList(homeInfo);
            }
        }
    }

    /**
     * Add a database homes to the list of db Oracle Homes
     */
    private void addToHomeList(DufDbHomeMgr.HomeInfo  inHomeInfo)
    {
        // Adds to the shared list unless an entry with the same name and the same path is already
        // there, both compared ignoring case. Null input is ignored.
        boolean bFound = false;

        if( inHomeInfo == null )
            return;
        // make sure m_dbHomeList is allocated.
        if (m_dbHomeList == null) 
        { 
            m_dbHomeList = new DufHomeMgr.HomeInfoList(); 
        }
        // verify it doesn't exists
        for( int i=0; i < m_dbHomeList.size(); i++ )
        {
            DufDbHomeMgr.HomeInfo  aHome = (DufDbHomeMgr.HomeInfo)m_dbHomeList.get(i);
            // Both must match, so two entries with one path but different names are both kept.
            if( aHome.getName().equalsIgnoreCase(inHomeInfo.getName()) &&
                aHome.getPath().equalsIgnoreCase(inHomeInfo.getPath()) )
            {
                bFound = true;
                break;
            }
        }
        // Add the database Oracle Home to the list.
        if( bFound == false )
        {
            m_dbHomeList.add(inHomeInfo);
        }
    }

    /**
     * returns how many database home on the node 
     */
    public int getDbHomeCount() 
    {
        // Goes through getAppHomeList, so counting can trigger a load or reload.
        DufHomeMgr.HomeInfoList  homeList = getAppHomeList(); 
        return homeList.size();
    }

    /**
     * return DufHomeInfo of the database home
     */
    public DufDbHomeMgr.HomeInfo getTheDbHome()
    {
        DufHomeMgr.HomeInfoList  homeList = getAppHomeList();
        // Returns the first entry in list order, so the list must not be empty. getDbHomeCount can
        // be used to check that first.
        return (DufDbHomeMgr.HomeInfo)homeList.get(0);
    }

    /**
     * return DufHomeInfo of the highest version database home
     */
    public DufDbHomeMgr.HomeInfo getHighestDbHome() throws DufException
    {
        DufHomeMgr.HomeInfoList homeList = getAppHomeList();
        DufDbHomeMgr.HomeInfo   homeInfo = null;
        DufDbHomeMgr.HomeInfo   tHome    = null;
        DufVersion              curHighestVer = new DufVersion(MIN_DB_VER);
        int                     homeIndex = -1;

        // A lone home is returned without checking its version against the 9.0.0 floor.
        if( homeList.size() == 1 )
            return getTheDbHome();

        for( int i=0; i < homeList.size(); i++ )
        {
            tHome = (DufDbHomeMgr.HomeInfo)homeList.get(i);
            // The running maximum starts at 9.0.0 and moves only when the home's version is
            // strictly newer. Example: homes at 9.2.0, 10.1.0 and 10.1.0 give index 1, because the
            // later tie does not replace it.
            if( curHighestVer.isLaterThanOrEqual(tHome.m_appDesc.getVersionStr()) == false )
            {
                curHighestVer.setVersion(tHome.m_appDesc.getVersionStr());
                homeIndex = i;
            }
        }

        // homeIndex stays -1 and null is returned when the list is empty, or when there are two or
        // more homes and none is newer than 9.0.0.
        if( homeIndex >= 0 )
            homeInfo = (DufDbHomeMgr.HomeInfo)homeList.get(homeIndex);
        return homeInfo;
    }

    /**
     * Return the Db Home Info given a path.
     *
     * @param    inPath
     *                 path to the oracle home directory
     *
     * @return the corresponding oracle home, null if not found.
     */
    public DufDbHomeMgr.HomeInfo getDufDbHomeInfoGivenPath(String inPath)
    {
        // Runs the inherited change check before searching. The name and version lookups begin the
        // same way.
        reloadHomesIfChanged();

        DufDbHomeMgr.HomeInfo  homeInfo = null;
        DufDbHomeMgr.HomeInfo  tHome    = null;
 
        // Input that DufUtil.isEmpty rejects returns null without loading the list.
        if( DufUtil.isEmpty(inPath) == true )
            return homeInfo;

        DufHomeMgr.HomeInfoList homeList = getAppHomeList();
        // look for the home
        for( int i=0; i < homeList.size(); i++ )
        {
            tHome  = (DufDbHomeMgr.HomeInfo)homeList.get(i);
            // Paths are compared ignoring case, and the first matching home is returned.
            if( inPath.equalsIgnoreCase(tHome.getPath()) == true )
            {
                homeInfo = tHome;
                break;
            }
        }
        return homeInfo;
    }

    /**
     * Return the Db Home Info given a Name.
     *
     * @param    inName
     *                 Name of the oracle home directory
     *
     * @return the corresponding oracle home, null if not found.
     */
    public DufDbHomeMgr.HomeInfo getDufDbHomeInfoGivenName(String inName)
    {
        reloadHomesIfChanged();

        DufDbHomeMgr.HomeInfo  homeInfo = null;
        DufDbHomeMgr.HomeInfo  tHome    = null;
 
        if( DufUtil.isEmpty(inName) == true )
            return homeInfo;

        DufHomeMgr.HomeInfoList homeList = getAppHomeList();
        // look for the home
        for( int i=0; i < homeList.size(); i++ )
        {
            tHome  = (DufDbHomeMgr.HomeInfo)homeList.get(i);
            // Names are compared ignoring case, and the first home with that name is returned.
            if( inName.equalsIgnoreCase(tHome.getName()) == true )
            {
                homeInfo = tHome;
                break;
            }
        }
        return homeInfo;
    }


    /**
     * Return the Db Home Info given a particular version.
     *
     * @param    inVersion
     *                 version in String.
     * @return the corresponding oracle home, null if not found.
     */
    public DufDbHomeMgr.HomeInfo getDufDbHomeInfoGivenVersion(String inVersion) throws DufException
    {
        reloadHomesIfChanged();

        DufDbHomeMgr.HomeInfo  homeInfo = null;
        DufDbHomeMgr.HomeInfo  tHome    = null;

        if( DufUtil.isEmpty(inVersion) == true )
            return homeInfo;

        DufHomeMgr.HomeInfoList homeList = getAppHomeList();
        // look for the home
        for( int i=0; i < homeList.size(); i++ )
        {
            tHome  = (DufDbHomeMgr.HomeInfo)homeList.get(i);
            // Matches through DufVersion.isEqual on each home's stored version rather than by
            // comparing strings, and the first equal home wins.
            if( tHome.getVersion().isEqual(inVersion) == true )
            {
                homeInfo = tHome;
                break;
            }
        }
        return homeInfo;
    }

    /**
     * Return the Db Home Info given a particular SID.
     *
     * @param   sid(instance) name
     * @return the corresponding oracle home, null if not found.
     */
    public DufDbHomeMgr.HomeInfo getDufDbHomeInfoGivenSid(String sid) throws DufException    
    {
        String sidPath = null;

        if( m_dufOs == null )
            m_dufOs = DufOsBase.getDufOs();        
        // The OS layer maps the instance name to a home path. The path lookup then returns null if
        // that path is empty or matches no listed home.
        sidPath = m_dufOs.getOracleHome(sid);        
        DufDbHomeMgr.HomeInfo  homeInfo = getDufDbHomeInfoGivenPath(sidPath);                    
        return homeInfo;
    }

    /**
     * Class DufDbHomeMgr.HomeInfo
     *
     * Manager full information about the database Oracle Home.
     */
    public static class HomeInfo extends DufHomeMgr.HomeInfo
    {
        /**
         * Backs every getter in this class. The outer class sets it directly, or readElement
         * creates it on a version tag, and it must be non-null before any getter is used.
         */
        DufDbHomeMgr.AppDesc  m_appDesc;

        public DufDbHomeMgr.AppDesc getAppDesc()
        {
            return m_appDesc;
        }

        public String getBinDir()
        {
            return m_appDesc.m_binDir;
        }

        public String getSqlPlus()
        {
            return m_appDesc.m_sqlPlus;
        }

        public String getOraImage()
        {
            return m_appDesc.m_oraImage;
        }

        public String getLsnrCtl()
        {
            return m_appDesc.m_lsnrCtl;
        }

        public String getOradim()
        {
           return m_appDesc.m_oradim;
        }

        public String getOcopy()
        {
           return m_appDesc.m_ocopy;
        }

        public String getOraPwd()
        {
           return m_appDesc.m_oraPwd;
        }

        public String getVersionStr()
        {
            return m_appDesc.getVersionStr();
        }

        public DufVersion getVersion()
        {
            return m_appDesc.getVersion();
        }

        public boolean isDgaOwner()
        {
            return m_appDesc.isDgaOwner();
        }

        public void writeToXml(Node parent) throws DufException
        {
            // Writes a dbHomeInfo element that holds a version child followed by the base class's
            // own content.
            Element elem = DufXmlUtil.createElement(parent, "dbHomeInfo");

            DufXmlUtil.createElementWithText(elem, "version", m_appDesc.getVersionStr());
            super.writeToXml(elem);
        }

        public void readFromXml(Node parent) throws DufException
        {
            Node  elem = parent;

            // Callers may pass a whole document or a body element, in which case reading starts at
            // its first child element.
            if( parent.getNodeType() == Node.DOCUMENT_NODE || 
                parent.getNodeName().equalsIgnoreCase("body") )
            {
                elem = DufXmlUtil.getFirstElement(parent);
            }
            DufXmlUtil.readElements(elem, this); 

            // Runs only after all children are read, because loadDbDesc needs the path set by the
            // base class. Without a version element m_appDesc stays null and no tool paths are
            // derived.
            if( m_appDesc != null )
                m_appDesc.loadDbDesc(getPath());
        }

        public void readElement(Element elem, int tag, String value)
            throws DufException
        {
            // A version tag creates the descriptor on demand, a nested home-info element is read
            // whole by the base readFromXml, and every other tag goes to the base readElement.
            if( DufXmlTag.eVersion == tag )
            {
                if( m_appDesc == null )
                    m_appDesc = new DufDbHomeMgr.AppDesc();
                m_appDesc.setVersion(value);
            }
            else if( DufXmlTag.eHomeInfo == tag )
            {
                super.readFromXml(elem);
            }
            else
                super.readElement(elem, tag, value);
        }
    }  //  End of class DufDbHomeMgr.HomeInfo


    /**
     * Class DufDbHomeMgr.AppDesc
     *
     * Manager full information about the database Oracle Home Application Description.
     */
    public static class AppDesc extends DufHomeMgr.AppDesc
    {
        /**
         * Stays false unless setRac finds the RAC library file and loads it.
         */
        boolean  m_bIsRacEnabled;
        String   m_binDir;
        String   m_oraImage;
        String   m_sqlPlus;
        /**
         * Computed by loadDbDesc, but no getter in this class returns it.
         */
        String   m_srvMgr;
        String   m_lsnrCtl;
        String   m_oraPwd;
        /**
         * m_oradim and m_ocopy are set only on the non-Unix branch and stay null on Unix.
         */
        String   m_oradim;
        String   m_ocopy;
        /**
         * Set by loadDbDesc from isDgaUser, and also set by the outer class when it builds a
         * HomeInfo.
         */
        boolean  bSameAsDgaOwner = false;

        public boolean isRacEnabled()
        { return m_bIsRacEnabled; }

        public String getBinDir()
        { return m_binDir; }

        public String getSqlPlus()
        { return m_sqlPlus; }

        public String getOraImage()
        { return m_oraImage; }

        public String getLsnrCtl()
        { return m_lsnrCtl; }

        public String getOraPwd()
        { return m_oraPwd; }

        public String getOradim()
        { return m_oradim; }

        public String getOcopy()
        { return m_ocopy; }

        public boolean isDgaOwner()
        { return bSameAsDgaOwner; }

        public void loadDbDesc(String homePath) throws DufException
        {
            // Every tool path is built from homePath plus bin using the platform separator.
            // Example: home H gives H/bin/sqlplus on Unix and H\bin\sqlplus.exe otherwise.
            if( DufOsBase.isUnix() )
            {
                m_binDir   = homePath + File.separator + "bin";
                m_oraImage = m_binDir + File.separator  + "oracle";
                m_sqlPlus  = m_binDir + File.separator + "sqlplus";
                m_srvMgr   = m_binDir + File.separator + "svrmgrl";
                m_lsnrCtl  = m_binDir + File.separator + "lsnrctl";
                m_oraPwd   = m_binDir + File.separator + "orapwd";
            }
            else    // handle NT case
            {
                m_binDir   = homePath + File.separator + "bin";
                m_oraImage = m_binDir + File.separator +"oracle.exe";
                m_sqlPlus  = m_binDir + File.separator +"sqlplus.exe";
                m_srvMgr   = m_binDir + File.separator +"svrmgrl.exe";
                m_lsnrCtl  = m_binDir + File.separator +"lsnrctl.exe";
                m_oradim   = m_binDir + File.separator +"oradim.exe";
                m_ocopy    = m_binDir + File.separator +"ocopy.exe";
                m_oraPwd   = m_binDir + File.separator + "orapwd.exe";
            }
            // check if database oracle home is enabled to rac.
            setRac(homePath);

            try
            {
                if( m_dufOs == null )
                    m_dufOs = DufOsBase.getDufOs();

                // Uses the outer class's shared OS helper. A failure is logged and then rethrown,
                // so the caller still gets the DufException.
                bSameAsDgaOwner = m_dufOs.isDgaUser(homePath);
            }
            catch ( DufException e )
            {
                DufTrace.log(0, "Failed to get home owner information with error: " + e.getMessage());
                throw e;
            }
        }

        public void setRac(String homePath)
        {
            String racDLL   = null;
            String dllExt   = ".DLL";

            // Only Windows is checked, and on other systems the flag keeps its current value.
            if( DufOsBase.isWindows() )
            {
                racDLL = homePath + File.separator + "bin" +
                                   File.separator + "ORARAC9";
                // Example: home H gives H\bin\ORARAC9.DLL. The load is tried only if that file
                // exists.
                if( new File(racDLL + dllExt).exists() )
                {
                    try 
                    {
                        // Only a successful System.load sets the flag. An UnsatisfiedLinkError
                        // from the load clears it instead.
                        System.load (racDLL + dllExt);
                        m_bIsRacEnabled = true;
                    }
                    catch (java.lang.UnsatisfiedLinkError e) 
                    { 
                        m_bIsRacEnabled = false; 
                    }
                }
            }
        }

    }  //  End of class DufDbHomeMgr.AppDesc

}  //  End of class DufDbHomeMgr
