package oracle.duf;

import java.io.File;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufAppProfile implements DufXmlObject
{

    /*==========================================================================
     * Constants
     *========================================================================*/
    protected static final int DUF_MIN_MSG_ID = 0;
    /**
     * Messages outside 0..4999 fall outside the range passed to DufMsg.loadResBundle for profiles
     * that keep these defaults.
     */
    protected static final int DUF_MAX_MSG_ID = 4999;

    protected static final String DUF_RES_BUNDLE_CLASS = "oracle.duf.DufResBundle";
    public static final String ID_DUF = "ASG_DUF";
    public static final String DUF_APP_PROFILE_CLASS = "oracle.duf.DufAppProfile";

    public static final String ID_DIA = "ASG_DIA";
    public static final String DIA_APP_PROFILE_CLASS = "oracle.duf.dia.DiaAppProfile";

    public static final String ID_DGA = "ASG_DGA";
    public static final String DGA_APP_PROFILE_CLASS = "oracle.duf.dga.DgaAppProfile";

    public static final String APP_ID_IAS = "ASG_IAS";
    public static final String DUFIAS_APP_PROFILE_CLASS =
     "oracle.duf.dufias.DufIasAppProfile";

    /*==========================================================================
     * Member Data
     *========================================================================*/
    private String m_appId = null; // application ID.
    /**
     * When set, Mgr.loadProfiles replaces this entry with an instance of the named class.
     */
    private String m_appProfileClass = null; // DufAppProfile extension class.
    /**
     * Added to the class path before the profile class is instantiated, but only if the path
     * exists.
     */
    private String m_classPath = null; // Path to classes. 
    private DufHomeMgr m_homeMgr = null; // Home object mgr.
    private DufMsg m_msg = null; // Msg mgr.
    private DufResBundle m_resBundle = null; // resource bundle for this app.
    private DufPlan m_plan = null; // plan for this app.

    /*==========================================================================
     * Lifecycle
     *========================================================================*/
    /**
     *  init() is called right after the profile is read and instantiated.
     *  Use to construct resources once per application.
     */
    protected void init ()
    {
    }

    /**
     *  terminate() is called before the profile exits.
     *  use to tidy up resources one per application.
     */
    protected void terminate ()
    {
    }

    /**
     *
     * @return Return the latest valid msg ID.
     */
    protected int getMsgMaxId ()
    {
        return DUF_MAX_MSG_ID;
    }

    /**
     *
     * @return Return the oldest valid msg ID.
     */
    protected int getMsgMinId ()
    {
        return DUF_MIN_MSG_ID;
    }

    /**
     * Derived profiles can create their own derived DufPlan.
     * @return a newly allocated DufPlan.
     */
    protected DufPlan createPlan () throws DufException
    {
        return new DufPlan();
    }

    /**
     * Derived profiles can create their own derived DufHomeMgr.
     * @return a newly allocated DufHomeMgr to be used for this profile.
     */
    protected DufHomeMgr createHomeMgr () throws DufException
    {
        return new DufHomeMgr();
    }

    /**
     * Override only if you want to store messages in your own derived
     * DufMsg.  Otherwise, this is implemented by the DufMsg class.
     * @return a newly allocated DufMsg to be used for this profile.
     */
    protected DufMsg createMsg () throws DufException
    {
        return new DufMsg();
    }

    /**
     * Get resource bundle class for this application.
     * @return resource bundle class name.
     */
    protected String getResBundleClass () throws DufException
    {
        return DUF_RES_BUNDLE_CLASS;
    }

    /*==========================================================================
     * Interface to the jazn.com repository.
     *========================================================================*/
    public void validateUser (String username) throws DufException
    {
    }
    public String getUserRealm () throws DufException
    {
        return "jazn.com";
    }

    // -------------------------------------------------------------------------
    /**
     * DufXmlObject interface. 
     */
    public void readFromXml (Node parent) throws DufException
    {
        DufXmlUtil.readAllElements(parent, this);
    }

    /**
     * DufXmlObject interface. 
     */
    public void readElement (Element elem, int tag, String value) throws DufException
    {
        // Tags other than these three are ignored.
        if (DufXmlTag.eAppId == tag)
        {
            m_appId = value;
        }
        else if (DufXmlTag.eAppProfileClass == tag)
        {
            m_appProfileClass = value;
        }
        else if (DufXmlTag.ePath == tag)
        {
            m_classPath = value;
        }
    }

    // -------------------------------------------------------------------------
    /**
     * DufXmlObject interface. 
     */
    public void writeToXml (Node parent) throws DufException
    {
        Element elem = DufXmlUtil.createElement(parent, "appProfile");

        DufXmlUtil.createElementWithText(elem, "appId",
            m_appId);
        DufXmlUtil.createElementWithText(elem, "appProfileClass", m_appProfileClass);
        DufXmlUtil.createElementWithText(elem, "path",
            m_classPath);
    }

    /*==========================================================================
     *  Get
     *========================================================================*/
    public String getAppId ()
    {
        return m_appId;
    }

    public DufPlan getPlan () throws DufException
    {
        // Created on first call through the overridable factory and reused afterwards, so
        // subclasses decide the concrete type.
        if (null == m_plan)
        {
            m_plan = createPlan();
        }
        return m_plan;
    }

    public DufHomeMgr getHomeMgr () throws DufException
    {
        if (null == m_homeMgr)
        {
            m_homeMgr = createHomeMgr();
        }
        return m_homeMgr;
    }

    public DufMsg getMsg () throws DufException
    {
        // A subclass whose createMsg returns null makes loadProfiles skip loading a resource
        // bundle for it.
        if (null == m_msg)
        {
            m_msg = createMsg();
        }
        return m_msg;
    }

    /*==========================================================================
     * DufAppProfile.List - List of application profiles.
     *========================================================================*/
    public static class List extends DufXmlList
    {

        /**
         * DufXmlObject interface. 
         */
        public void writeToXml (Node parent) throws DufException
        {
            super.writeToXml(parent, "appProfile");
        }

        /**
         * DufXmlObject interface. 
         */
        public void readFromXml (Node parent) throws DufException
        {
            super.readFromXml(parent, "appProfile");
        }

        protected DufXmlObject createListItem ()
        {
            return new DufAppProfile();
        }
    }

    /*==========================================================================
     * Mgr - app profiles manager.
     *========================================================================*/
    public static class Mgr
    {

        /*
        * Constants
        */
        public static final String DEFAULT_APP_PROFILE_FILE = "app_profile.xml";

        /*
         *  Member data
         */
        private static Repository m_appRepository = new Repository(); // static member for all classes to share.

        /*========================================================================
         * Public Methods
         *======================================================================*/
        public static String getDefaultAppProfileFilespec () throws DufException
        {
            String confDir = DufUtil.getConfDir();

            return bldFilespecUsingConfDir(confDir);
        }

        public static String bldFilespecUsingConfDir (String confDir) throws DufException
        {

            // Adds a separator only when missing, so "/conf/" and "/conf" both give
            // "/conf/app_profile.xml" where the separator is "/".
            if (confDir.endsWith(File.separator))
            {
                return new StringBuffer().append(confDir).append(
                    Mgr.DEFAULT_APP_PROFILE_FILE).toString();
            }
            else
            {
                return new StringBuffer().append(confDir).append(File.separator).
                    append(Mgr.DEFAULT_APP_PROFILE_FILE).toString();
            }
        }

        /**
         * 
         * @return true if this is a DUF request otherwise it is not
         */
        public static boolean isDufRequest (DufWorkItem.Request request)
        {
            // if the Application Id is empty or null then it is not a DUF request.
            String appId = request.getParam(DufXmlTag.eAppId);

            // A null id must be caught before equalsIgnoreCase below; an empty id fails that
            // comparison and also gives false.
            if ((appId == "") || (appId == null))
            {
                return false;
            }

            return (appId.equalsIgnoreCase(DufAppProfile.ID_DUF));
        }

        /**
         * Helper method to create a DufWorkerWrapper with the "unique" ID.
         * @param nodeName DufNode associated with this worker.
         * @param port IPC port address for the worker.
         */
        public static DufWorkerWrapper createWorkerWrapper (String nodeName, int port)
        {
            int id = DufUtil.UniqueID.get();
            DufWorkerWrapper worker = new DufWorkerWrapper(id, nodeName, port);

            return worker;
        }

        /**
         * 
         * @return DufAppProfile.APP_ID_IAS string.
         */
        public static String getDefaultAppId ()
        {
            return DufAppProfile.APP_ID_IAS;
        }

        /**
         * @param request
         * @return DufAppProfile.
         * @throws DufException if Application ID is incorrect.
         */
        public static DufAppProfile getProfileUsingAppId (DufWorkItem.Request request)
            throws DufException
        {
            String appId = request.getParam(DufXmlTag.eAppId);
            // The id is taken from the request's application id parameter, so a request without it
            // resolves to the DGA profile.
            return getProfileUsingAppId(appId);
        }

        /**
         * @param appId id of the application.
         * @return DufAppProfile object.
         * @throws DufException if Application ID is incorrect.
         */
        public static DufAppProfile getProfileUsingAppId (String appId)
            throws DufException
        {
            // if the Application Id is empty or null then default to the DGA application
            if ((appId == null) || (appId.length() == 0))
            {
                appId = DufAppProfile.ID_DGA;
            }

            // get APp profile and validate.
            DufAppProfile.List appList = m_appRepository.getAppProfileList();
            int num = appList.size();

            // Matching ignores case and the first match wins, so with duplicate ids the earlier
            // list entry is returned.
            for (int i = 0; i < num; i++)
            {
                DufAppProfile profile = (DufAppProfile)appList.get(i);
                if (appId.equalsIgnoreCase(profile.getAppId()))
                {
                    return profile;
                }
            }

            // Invalid Application ID
            throw new DufException(3019);
        }

        public static DufAppProfile.List getAppProfileList () throws DufException
        {
            return m_appRepository.getAppProfileList();
        }

        /**
         * Load predefined profiles; falls back to the default profiles
         * if the profile file cannot be read.
         * @throws DufException if a profile cannot be initialized.
         */
        public void loadProfiles () throws DufException
        {
            // create m_appRepository repository
            try
            {
                // An empty filespec makes the repository use the default file under the
                // configuration directory.
                m_appRepository.readFromFile(""); // Let m_appRepository set properties from file.
            }
            catch (DufException de)
            {
                // A missing, unreadable or wrong-version file leaves the four built-in profiles;
                // other exception types are not caught here and propagate.
                loadDefaultProfiles();
            }

            /* If the profile class is not available, load it.  The
             * DufMsg mgr uses the app id to load, if necessary,
             * the correct res bundle in each instance of the  DufAppProfile.
             * So, changes the obj created by cast if cast error occurs.
             */
            DufAppProfile.List appList = m_appRepository.getAppProfileList();

            // Each entry naming a profile class is replaced in place, so list order and indexes
            // stay the same.
            for (int i = 0; i < appList.size(); i++)
            {
                DufAppProfile appProfile = (DufAppProfile)appList.get(i);

                if (!DufUtil.isEmpty(appProfile.m_appProfileClass))
                {
                    if (!DufUtil.isEmpty(appProfile.m_classPath))
                    {
                        if (DufFile.exists(appProfile.m_classPath))
                        {
                            DufUtil.addClassPath(appProfile.m_classPath);
                        }
                    }

                    // The new object is built by its class's own constructor; only the id and
                    // class name are carried over from the parsed entry.
                    DufAppProfile newProfile = (DufAppProfile)DufUtil.instantiateClass(
                        appProfile.m_appProfileClass);
                    newProfile.m_appId = appProfile.m_appId;
                    newProfile.m_appProfileClass = appProfile.m_appProfileClass;

                    //
                    // Ens up w/derived obj on list of DufAppProfile objects.
                    //
                    appList.remove(i);
                    // Putting the instance at the same index keeps later lookups by index pointing
                    // at the derived profile.
                    appList.add(i, newProfile);
                }
            }
            //
            // Check for errors & initialize all profile objects.
            //
            // This can be a lengthy process, therefore an exception
            // is thrown when an error occurs instead of an error code.
            //
            for (int i = 0; i < appList.size(); i++)
            {

                // Runs only after every replacement, so init is called on the final derived
                // objects, not on the parsed placeholders.
                DufAppProfile appProfile = (DufAppProfile)appList.get(i);

                // Let the profile init resources.
                appProfile.init();

                //
                // A DufAppProfile with a NULL DufMsg must manage its
                // own msgs.  Otherwise profiles that manage msgs 
                // must init their msg mgr.
                //
                // For now all profile will use the base class's DufMsg
                // to manage msgs.
                //
                if (appProfile.getMsg() != null)
                {
                    // Load the base properties and if the property file does not
                    // exist then an exception is thrown
                    if (!DufMsg.loadResBundle(appProfile.getResBundleClass(),
                        appProfile.getAppId(), appProfile.getMsgMinId(),
                        appProfile.getMsgMaxId()))
                    {
                        throw new DufException(DufAppProfile.DUF_MAX_MSG_ID,
                            appProfile.getResBundleClass());
                    }
                }
            }
        }

        /**
         * Load static default profiles.
         */
        private void loadDefaultProfiles () throws DufException
        {
            // Every default names a profile class, so the loop in loadProfiles replaces each one
            // with an instance of that class.
            DufAppProfile.List appList = new DufAppProfile.List();

            DufAppProfile dufDefAppProfile = new DufAppProfile();
            dufDefAppProfile.m_appId = DufAppProfile.ID_DUF;
            dufDefAppProfile.m_appProfileClass = DufAppProfile.DUF_APP_PROFILE_CLASS;
            appList.add(dufDefAppProfile);

            DufAppProfile diaDefAppProfile = new DufAppProfile();
            diaDefAppProfile.m_appId = DufAppProfile.ID_DIA;
            diaDefAppProfile.m_appProfileClass = DufAppProfile.DIA_APP_PROFILE_CLASS;
            appList.add(diaDefAppProfile);

            DufAppProfile dgaDefAppProfile = new DufAppProfile();
            dgaDefAppProfile.m_appId = DufAppProfile.ID_DGA;
            dgaDefAppProfile.m_appProfileClass = DufAppProfile.DGA_APP_PROFILE_CLASS;
            appList.add(dgaDefAppProfile);

            DufAppProfile dufiasDefAppProfile = new DufAppProfile();
            dufiasDefAppProfile.m_appId = DufAppProfile.APP_ID_IAS;
            dufiasDefAppProfile.m_appProfileClass = DufAppProfile.DUFIAS_APP_PROFILE_CLASS;
            appList.add(dufiasDefAppProfile);

            // Replaces the list as a whole instead of adding to whatever a failed read left
            // behind.
            m_appRepository.setAppProfileList(appList);

        }

        public static void terminateAll ()
        {
            // Calls terminate on every profile in list order; any cleanup is up to the profile
            // subclasses.
            DufAppProfile.List appList = m_appRepository.getAppProfileList();

            for (int i = 0; i < appList.size(); i++)
            {
                DufAppProfile appProfile = (DufAppProfile)appList.get(i);
                appProfile.terminate();
            }
        }
    }

    //=============================================================================
    /**
     * Container for the application Profiles.  
     * Class is private because it can only be initialized through the Mgr class 
     */
    private static class Repository implements DufXmlObject
    {

        /*
        * Application Profile Repository
        */
        private static final String APP_PROFILE_VERSION = "1.0";
        /**
         * Overwritten by the file's version element when read, and written back out by writeToXml.
         */
        private String m_version = APP_PROFILE_VERSION;
        private DufAppProfile.List m_appProfileList = new DufAppProfile.List();

        /*==============================================================================
         * Get
         *============================================================================*/
        private String getVersion ()
        {
            return m_version;
        }

        /*==============================================================================
         * Set
         *============================================================================*/
        private void setVersion (String version)
        {
            m_version = version;
        }

        private Repository ()
        {
        }

        private Repository (DufAppProfile.List appProfileList)
        {
            m_appProfileList = appProfileList;
        }

        private DufAppProfile.List getAppProfileList ()
        {
            return m_appProfileList;
        }

        private void setAppProfileList (DufAppProfile.List appList)
        {
            m_appProfileList = appList;
        }

        /**
         * DufXmlObject interface. 
         */
        public void readFromXml (Node parent) throws DufException
        {
            DufXmlUtil.readAllElements(parent, this);
        }

        /**
         * DufXmlObject interface. 
         */
        public void readElement (Element elem, int tag, String value) throws DufException
        {
            if (DufXmlTag.eVersion == tag)
            {
                m_version = value;
            }
            else if (DufXmlTag.isListEqual(elem, tag, DufXmlTag.eAppProfile))
            {
                // Parsed entries are added to the existing list object, which starts empty for a
                // new repository.
                m_appProfileList.readFromXml(elem);
            }
        }

        /**
         * DufXmlObject interface. 
         */
        public void writeToXml (Node parent) throws DufException
        {
            Element elem = DufXmlUtil.createElement(parent, "appProfileRepository");

            DufXmlUtil.createElementWithText(elem, "version",
                m_version);

            m_appProfileList.writeToXml(elem);
        }

        /**
         * Load Application Profile from the given filespec. 
         */
        public void readFromFile (String inFilespec) throws DufException
        {
            String filespec;

            // An empty filespec selects the default app_profile.xml under the configuration
            // directory.
            if (DufUtil.isEmpty(inFilespec))
            {
                filespec = Mgr.getDefaultAppProfileFilespec();
            }
            else
            {
                filespec = inFilespec;
            }

            // Check for the filespec's existence.
            if (!DufFile.exists(filespec))
            {
                // A DUF resource doesn't exist.
                throw new DufException(3105,
                    filespec);
            }
            else if (!DufFile.canRead(filespec))
            {
                // A DUF resource cannot be read.
                throw new DufException(3106,
                    filespec);
            }

            // read the entire contents of the file.
            String xmlStr = DufFile.readFileContent(filespec);

            // Make sure version is what we are expecting.
            int i = xmlStr.indexOf("</version");
            if (i == -1 /* The string was not found */ )
            {
                // The file is an invalid file version number {0}
                throw new DufException(15771, filespec);
            }

            // Keeps the text before the first "</version" plus the "<"; for
            // "<version>1.0</version>" this is "<version>1.0<", which contains "1.0".
            String sub = xmlStr.substring(0, i + 1);
            // The version is checked on the raw text before parsing, so a wrong version is
            // rejected without building a document.
            if (-1 == sub.indexOf(Repository.APP_PROFILE_VERSION))
            {
                // The file is an invalid file version number {0}
                throw new DufException(15771, filespec);
            }

            // create XML document
            XMLDocument doc = DufXmlUtil.parseXmlString(xmlStr);

            // Tags are read into this repository, adding profiles to the current list.
            this.readFromXml(doc);
        }

        /**
         * Write the repository as XML to the given file
         */
        public void writeToFile (String filespec) throws DufException
        {

            if (DufUtil.isEmpty(filespec))
            {
                filespec = Mgr.getDefaultAppProfileFilespec();
            }

            DufFile appFile = new DufFile();
            // Creates the directories for the target file before it is written.
            appFile.makeDirectory(filespec);

            // write contents to xml string
            String xmlStr = DufXmlUtil.writeToXmlString(this);

            // write the xml string to the given file
            DufFile.writeFileContents(filespec, xmlStr);
        }
    }
}
