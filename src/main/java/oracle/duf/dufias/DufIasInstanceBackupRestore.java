/*
 * Configures, backs up and restores an application-server home by running the backup_restore
 * scripts in its script directory, and saves its settings as XML. A constructor or setHomePath
 * runs initialSetup, which reads the version properties, picks the backup-name templates for that
 * version and sets the default backup root. config, backup, restore and dcmResync each create an
 * inner Script, which builds a command line that names dsa_config.inp with "-e", runs it in the
 * script directory with ORACLE_SID and ORACLE_HOME set, and echoes the output. config first
 * rewrites dsa_config.inp through initConfigInp; backup and restore use the file as it already
 * stands. After a backup, loadLatestScriptGenBackup takes the greatest matching name in the backup
 * root as the current backup; for version 9 that directory is zipped, and the zip is unzipped
 * again after it is copied back. The copy helpers move that backup file between this host and a
 * save area on another host, keyed by instance name.
 */
package oracle.duf.dufias;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Vector;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufExecOsCmd;
import oracle.duf.DufFile;
import oracle.duf.DufFileCopyMgr;
import oracle.duf.DufIasOptic;
import oracle.duf.DufList;
import oracle.duf.DufNVFile;
import oracle.duf.DufNode;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufPlan;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlList;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;
import oracle.duf.DufZip;
import oracle.sysman.assistants.util.initParam.Parameter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Backup / Restore back end for a version 9 or 10 standalone IAS instance.
 * It implements the calling interfaces to the backup_restore scripts used
 * for the backup and restore operations on the supported versions.
 */
public class DufIasInstanceBackupRestore implements DufXmlObject
{
    //
    //  Constants
    //

    public static final String CONFIG_DIR         = "config";
    /**
     * Default script directory under the home; getHaPath uses it only when the local configuration
     * gives no script path.
     */
    public static final String HA_DIR             = "backup_restore";
    /**
     * Relative backup location; getBackupPath appends it to the home path, for example "/h" gives
     * "/h/dsa/backup" on Unix, when the local configuration has no backup path.
     */
    public static final String BACKUP_DIR         = new StringBuffer().append("dsa").append(File.separator).append("backup").toString();
    public static final String ORACLE_HOME_SYMBOL = "${OH}";
    public static final char SCRIPT_COMMENT_CHAR = '#';

    /**
     * Perl script run through a perl binary when no preferred wrapper exists: on Windows when
     * bkp_res_interface.pl is absent, elsewhere when bkp_restore.sh is absent.
     */
    public static final String BACKUP_RESTORE_PERL = "bkp_restore.pl";
    /**
     * On Windows getScriptCmd runs this script instead of bkp_restore.pl whenever it exists in the
     * script directory.
     */
    public static final String BACKUP_RESTORE_PERL_INTERFACE = "bkp_res_interface.pl";
    /**
     * DATA_DIR and CATALOG_FILE form the script directory's data/catalog.txt, which
     * copyLocalBackupToSaveArea sends along with the backup file.
     */
    public static final String DATA_DIR           = "data";
    public static final String CATALOG_FILE       = "catalog.txt";
    /**
     * Batch file that getWindowsPerl5Lib reads for its PERL5LIB setting on Windows.
     */
    public static final String BACKUP_RESTORE_BAT = "bkp_restore.bat ";
    /**
     * On non-Windows systems this wrapper is the preferred executable; if it is missing, the
     * command falls back to the home's perl binary with an include path.
     */
    public static final String BACKUP_RESTORE_SH  = "bkp_restore.sh";
    /**
     * Both the search key "PERL5LIB=" in the batch file and the environment variable name handed
     * to the scripts.
     */
    public static final String PERL5LIB_STRING    = "PERL5LIB";
    /**
     * The five names from here on are parameters in dsa_config.inp; initConfigInp matches them
     * case-insensitively and replaces their values.
     */
    private static final String CONFIG_BACKUP_PATH = "config_backup_path";
    private static final String DB_BACKUP_PATH = "database_backup_path";
    private static final String LOG_PATH = "log_path";
    private static final String ORACLE_HOME = "oracle_home";
    private static final String ORACLE_SID = "oracle_sid";
    /**
     * Only the lengths of these templates are used: a name in the backup root that starts with
     * config_bkp_ is treated as a backup when its length matches. Here the full form has 27
     * characters and the incremental form 32.
     */
    static final String BACKUP_FORMAT_9 = "config_bkp_yyyy-mm-dd_hh-mm";
    static final String BACKUP_FORMAT_INCR_9 = "config_bkp_yyyy-mm-dd_hh-mm_incr";
    /**
     * Version 10 forms carry a millisecond field and a .jar extension: 34 characters for a full
     * backup, 39 for an incremental one.
     */
    static final String BACKUP_FORMAT_10 = "config_bkp_yyyy-mm-dd_hh-mm-ms.jar";
    static final String BACKUP_FORMAT_INCR_10 = "config_bkp_yyyy-mm-dd_hh-mm-ms_incr.jar";
    /**
     * Every backup name must start with this prefix (indexOf equals 0); Script.restore removes it
     * again when it builds the restore target for versions other than 9.
     */
    static final String BACKUP_CONFIG_PREFIX = "config_bkp_";
    /**
     * Cut from the restore target so an incremental backup is restored under the same timestamp as
     * its name.
     */
    static final String BACKUP_INCR_SUFFIX = "_incr";
    /**
     * Version 9 backups are directories that this class zips into name + ".zip"; other versions
     * have the scripts produce .jar files directly.
     */
    private static final String BACKUP_JAR_FILE_EXT = ".jar";
    private static final String BACKUP_ZIP_FILE_EXT = ".zip";
    /**
     * Exclusion list in the script config directory; loadExcludeList creates it if it is missing
     * and appends home-relative paths to it before each backup that is not version 9.
     */
    private static final String EXCLUDE_FILE = "config_exclude_files.inp"; 
    /**
     * Separator-prefixed suffixes appended to the instance home; with home "/h" the listener entry
     * becomes "/h/network/admin/listener.ora".
     */
    private static final String NET_EXCLUDE_PREFIX = new StringBuffer().append(File.separator).append("network").append(File.separator).append("admin").toString();
    private static final String NETWORK_EXCLUDE_LISTENER = new StringBuffer().append(NET_EXCLUDE_PREFIX).append(File.separator).append("listener.ora").toString();
    private static final String NETWORK_EXCLUDE_TNSNAMES = new StringBuffer().append(NET_EXCLUDE_PREFIX).append(File.separator).append("tnsnames.ora").toString();
    private static final String NETWORK_EXCLUDE_SQLNET = new StringBuffer().append(NET_EXCLUDE_PREFIX).append(File.separator).append("sqlnet.ora").toString();
    private static final String OPMN_EXCLUDE_FORMFACTOR = new StringBuffer().append(File.separator).append("opmn").append(File.separator).append("conf").append(File.separator).append(".formfactor").toString();
    private static final String OPMN_EXCLUDE_OPMNXML = new StringBuffer().append(File.separator).append("opmn").append(File.separator).append("conf").append(File.separator).append("opmn.xml").toString();

    //
    // Backup, restore and configuration modes
    //
    public static final short BACKUP_COLD        = 1;
    /**
     * The incremental modes (2, 4, 6) never set the full-backup flag in Script.backup, so the
     * existing backup root and its earlier backups stay in place for them.
     */
    public static final short BACKUP_COLD_INCR   = 2;
    public static final short BACKUP_CONFIG      = 3;
    public static final short BACKUP_CONFIG_INCR = 4;
    public static final short BACKUP_ONLINE      = 5;
    public static final short BACKUP_ONLINE_INCR = 6;
    /**
     * Configuration modes passed to Script.config; CONFIG_NODB selects the configure_nodb
     * operation.
     */
    public static final short CONFIG             = 7;
    public static final short CONFIG_NODB        = 8;
    /**
     * Restore modes; RESTORE_CONFIG also makes Script.restore add a "-t" target taken from the
     * backup file name.
     */
    public static final short RESTORE_DB         = 9;
    public static final short RESTORE_CONFIG     = 10;

    //
    //  Members
    //
    protected DufIasInstance m_inst   = null;
    /**
     * Unlike the constructor that takes an instance, this neither copies the instance home path
     * nor reruns initialSetup, so the version and templates stay as they were.
     */
    public void setInstance(DufIasInstance inst) { m_inst = inst; };
    /**
     * Root for every default path (script dir, backup dir, Perl locations); initialSetup does
     * nothing while it is empty.
     */
    protected String         m_homePath = null;
    /**
     * Filled lazily by getHaPath and then kept, so a later change of home path does not recompute
     * it unless it is cleared.
     */
    protected String         m_haScriptPath = null;

    /**
     * Directory where the scripts write backups, with log and db subdirectories; initialSetup sets
     * it to getBackupPath() and each XML read or setter can replace it.
     */
    protected String         m_scriptBackupRoot = null;
    /**
     * Version 9 only: the newest backup directory found by loadLatestScriptGenBackup, which is the
     * source for zip and the target for unzip.
     */
    protected String         m_scriptBackupDir = null;
    /**
     * Full path of the local backup file (zip for version 9, jar otherwise); getBackupFileName
     * fills it on demand from the newest backup in the root.
     */
    protected String         m_scriptBackupFile = null;

    /**
     * Goes into the scripts' environment as ORACLE_SID when non-empty, and into dsa_config.inp
     * only when initConfigInp is asked to configure the SID.
     */
    protected String         m_dbSid   = null;

    // Remote backup destination properties.
    protected String         m_backupDestHost = null;
    /**
     * Root of the save area on the destination host, taken from a user template or from XML.
     */
    protected String         m_backupDestRoot = null;
    /**
     * Full path of the copied backup on the destination host; copyLocalBackupToSaveArea sets it
     * and copySaveAreaBackupToLocal reads it.
     */
    protected String         m_backupDestFile = null;

    // Backup mode properties
    protected int            m_fileBackupMode = 0;
    /**
     * Both modes are stored as ids, written to XML as tag names and filled from a user template by
     * setTemplateParams.
     */
    protected int            m_dbBackupMode = 0;
    /**
     * Exposed only through getBackupInpFiles; nothing in this class adds to it.
     */
    protected DufList        m_backupInpFileList = new DufList();

    //  Final Backup File
    protected DufList        m_backupFileList = new DufList();

    /**
     * Set by initialSetup for versions 9 and 10; hasFullbackup and loadLatestScriptGenBackup
     * compare name lengths against these two templates.
     */
    protected String            m_backupFormat;
    protected String            m_backupIncFormat;

    /**
     * Version source; stays null until a non-empty home path has gone through initialSetup, and
     * every version check returns false while it is null.
     */
    protected DufIasProperty    m_property  = null;

    //
    //  Methods
    //

    /**
     * Constructor
     */
    public DufIasInstanceBackupRestore() { }

    /**
     * Constructor
     */
    public DufIasInstanceBackupRestore(DufIasInstance inInst) throws DufException
    {
        // An instance without a home path leaves the object unset up: no properties, no templates
        // and no backup root.
        m_inst = inInst;
        if (m_inst != null && !DufUtil.isEmpty(m_inst.getHomePath()))
            {
                m_homePath = m_inst.getHomePath();
                initialSetup();
            }
    }


    /**
     * Constructor
     */
    public DufIasInstanceBackupRestore(String homePath) throws DufException
    {
        // initialSetup still runs with an empty path, but then it only keeps any earlier
        // properties and returns before setting templates or the root.
        m_homePath = homePath;
        initialSetup();
    }

    /**
     * Initializes our version specific things.
     */
    public void initialSetup()
        throws DufException
    {
        // An empty path does not clear m_property, so properties from an earlier home remain in
        // force.
        if (!DufUtil.isEmpty(m_homePath))
            m_property = new DufIasProperty(m_homePath);

        // Without properties there is no version, so the templates and the default backup root are
        // left untouched.
        if (m_property == null)
            return;

        // Version specific stuff
        if (isVersion9())
            {
                // Version 9 is tested first, so the version 10 templates are used only when
                // isVersion9 is false.
                DufTrace.Detail.log(0, "InitialSetup in InstanceBackupRestore: Version 9 = true");
                m_backupFormat = BACKUP_FORMAT_9;
                m_backupIncFormat = BACKUP_FORMAT_INCR_9;
            }
        else if (isVersion10())
            {
                DufTrace.Detail.log(0, "InitialSetup in InstanceBackupRestore: Version 10 = true");
                m_backupFormat = BACKUP_FORMAT_10;
                m_backupIncFormat = BACKUP_FORMAT_INCR_10;
            }

        // The backup root is reset to the default after this, which overrides any root set before
        // this call.
        DufTrace.Detail.log(0, "InitialSetup in InstanceBackupRestore: ");

        // Set up the default backup location.  This can be overridden by calling setScriptBackupRoot with
        // something else.
        setScriptBackupRoot(getBackupPath());

    }

    public DufIasInstance getInstance() { return m_inst; }


    /**
     * Delegates to the instance, so it needs m_inst; the error paths of backup and restore call it
     * when they add their messages.
     */
    public String getName()
    {
        return m_inst.getName();
    }

    /**
     * With no properties all three version checks return false, so an unknown version takes the
     * non-9 paths, for example the .jar extension and the exclusion list.
     */
    public boolean isVersion9() throws DufException
    {
        if (m_property != null)
            return m_property.isVersion9();
        else
            return false;
    }
    public boolean isVersion10() throws DufException
    {
        if (m_property != null)
            return m_property.isVersion10();
        else
            return false;
    }
    
    /**
     * When true, Script chooses the backup_instance_* and restore_instance operations, and
     * runDcmResync does nothing.
     */
    public boolean isVersion1013OrLater() throws DufException
    {
        if (m_property != null)
            return m_property.isVersion1013OrLater();
        else
            return false;
    }
    
    /*
     * Home path accessor methods
     */
    public String getHomePath() {return m_homePath;}

    /**
     * Reruns initialSetup, which rereads the version and resets the backup root to its default,
     * replacing a root set earlier with setScriptBackupRoot.
     */
    public void setHomePath(String inPath)
        throws DufException
    {
        m_homePath = inPath;

        // Set up the version specific stuff
        initialSetup();
    }

    /*
     * Backup/Restore script path accessor methods
     */
    protected String getHaPath()
    {
        // See if we stored the script path as part of our system configuration.
        if (DufUtil.isEmpty(m_haScriptPath))
            {
                // Takes the script path from the local configuration first, and only then builds
                // home + "/backup_restore"; with home "/h" that gives "/h/backup_restore".
                m_haScriptPath = DufThreadContext.getLocalConfig().getHaPath();

                if (DufUtil.isEmpty(m_haScriptPath))
                    m_haScriptPath = new StringBuffer().append(m_homePath).append(File.separator).append(HA_DIR).toString();
            }

        return m_haScriptPath;
    }

    /**
     * With no home path this reports false even when a configured script path exists.
     */
    protected boolean isHaDirExist()
    {
        if (DufUtil.isEmpty(m_homePath))
            return false;
        else
            return DufFile.existsAndIsDir(getHaPath());
    }

    /**
     * Source template config.inp, which initConfigInp copies; it is never written here.
     */
    public String getIasConfigFileName()
    {
        String retFile = "";

        if (!DufUtil.isEmpty(getHaPath()))
            retFile = new StringBuffer().append(getHaPath()).append(File.separatorChar).append(CONFIG_DIR).append(File.separatorChar).append("config.inp").toString();

        return retFile;
    }

    /**
     * Working copy that initConfigInp rewrites and every script command names with "-e".
     */
    public String getDsaConfigFileName()
    {
        String retFile = "";

        if (!DufUtil.isEmpty(getHaPath()))
            retFile = new StringBuffer().append(getHaPath()).append(File.separatorChar).append(CONFIG_DIR).append(File.separatorChar).append("dsa_config.inp").toString();

        return retFile;
    }

    public String getScriptBackupRoot()
    {
        return m_scriptBackupRoot;
    }

    /**
     * Replaces the default set by initialSetup; readElement also routes the stored root through
     * this setter.
     */
    public void setScriptBackupRoot(String path)
    {
        m_scriptBackupRoot = path;
    }

    // Backup root and directory (e.g dsa./backup/config_bkp_yyyy-mm-dd_mm)
    public String getScriptBackupDir()
    {
        return m_scriptBackupDir;
    }

    public void setScriptBackupDir(String path)
    {
        m_scriptBackupDir = path;
    }

    /*
     * Backup file accessor methods 
     * (destination backup file when copying from one host to another, or
     *  local backup file).
     */
    public String getBackupDestHost()
    {
        return m_backupDestHost;
    }
    public void setBackupDestHost(String inHost)
    {
        m_backupDestHost = inHost;
    }

    // Backup root and directory (e.g dsa./backup/config_bkp_yyyy-mm-dd_mm)
    public String getBackupDestRoot()
    {
        return m_backupDestRoot;
    }
    public void setBackupDestRoot(String inDir)
    {
        m_backupDestRoot = inDir;
    }

    // Full file spec (e.g dsa./backup/config_bkp_yyyy-mm-dd_mm.jar)
    public String getBackupDestFile()
    {
        return m_backupDestFile;
    }
    public void setBackupDestFile(String inSpec)
    {
        m_backupDestFile = inSpec;
    }

    /**
     * Needs m_backupDestFile to be set, because java.io.File throws NullPointerException for a
     * null path.
     */
    public boolean backupDestFileExist()
    {
        File backupDestFile = new File(m_backupDestFile);
        return backupDestFile.exists();
    }
    /**
     * Looks for the destination path on this host's file system and deletes it through the OS
     * layer; a missing file is ignored.
     */
    public void deleteBackupDestFile()
        throws DufException
    {
        String fileName = m_backupDestFile;

        File backupDestFile = new File(fileName);

        if ( backupDestFile.exists() )
            {
                DufOs osCall = DufOsBase.getDufOs();
                osCall.deleteFile(fileName);
            }
    }

    /*
     * Backup mode accessor methods
     */
    public int getFileBackupMode() { return m_fileBackupMode; }
    public void setFileBackupMode(int inMode) { m_fileBackupMode = inMode; }
    public int getDbBackupMode() { return m_dbBackupMode; }
    public void setDbBackupMode(int inMode) { m_dbBackupMode = inMode; }
    /**
     * Copies host, root and both modes from the template; the destination file itself is set
     * later, when the backup is copied.
     */
    public void setTemplateParams(DufIasUserTemplate temp)
    {
        m_backupDestHost = temp.getDestHost();
        m_backupDestRoot = temp.getDestRoot();
        m_fileBackupMode = temp.getConfigFileBackupMode();
        m_dbBackupMode   = temp.getDbBackupMode();
    }

    /*
     * Building of the elements to be backed up involves various accessor methods
     */
    public DufList getBackupInpFiles() { return m_backupInpFileList; }

    public DufList getBackupFileList() { return m_backupFileList; }


    /*
     * Backup file name accessor methods (local backup file)
     */
    public void setBackupFileName(String fileName)
    {
        // A non-empty value stops getBackupFileName from scanning the backup root.
        m_scriptBackupFile = fileName;
    }


    // Full file spec (e.g dsa./backup/config_bkp_yyyy-mm-dd_mm.jar)
    public String getBackupFileName() throws DufException
    {
        // If the file name hasn't been set, use the latest backup
        // found in the backup dir.
        if (DufUtil.isEmpty(m_scriptBackupFile))
            loadLatestScriptGenBackup();

        // Can still be empty if the scan found no matching backup; callers such as backupFileExist
        // check for that.
        return m_scriptBackupFile;
    }
    /**
     * Only version 9 uses .zip; every other version, including one that cannot be determined, gets
     * .jar.
     */
    public String getBackupFileExt()
        throws DufException
    {
        if (isVersion9())
            return BACKUP_ZIP_FILE_EXT;
        else
            return BACKUP_JAR_FILE_EXT;
    }
    /**
     * Calling getBackupFileName may scan the backup root and set m_scriptBackupFile as a side
     * effect.
     */
    public boolean backupFileExist()
        throws DufException
    {
            String fileName = getBackupFileName();

            if (DufUtil.isEmpty(fileName))
                return false;

            File backupFile = new File(fileName);

            return backupFile.exists();
    }
    /**
     * Unlike backupFileExist it does not test for an empty name before building the File.
     */
    public void deleteBackupFile() throws DufException
    {
        String fileName = getBackupFileName();

        File backupFile = new File(fileName);

        if ( backupFile.exists() )
            {
                DufOs osCall = DufOsBase.getDufOs();
                osCall.deleteFile(fileName);
            }
    }

    /*
     * SID accessor methods
     */
    public String getDbSid() { return m_dbSid; }
    public void setDbSid(String sid) { m_dbSid = sid; }

    /*
     * Returns the backup path from our configuration,
     * or the default under the home path.
     */
    public String getBackupPath()
    {
        // Same rule as the static overload, but it uses this object's home path.
        String backupPath = DufThreadContext.getLocalConfig().getBackupPath();
        if (DufUtil.isEmpty(backupPath))
            backupPath = new StringBuffer().append(m_homePath).append(File.separator).append(BACKUP_DIR).toString();
        return backupPath;
    }
    /*
     * Returns the backup path from our configuration,
     * or the default under the given home path.
     */
    public static String getBackupPath(String homePath)
    {
        // Static form for callers that hold only a home path; a configured backup path overrides
        // the home-relative default.
        String backupPath = DufThreadContext.getLocalConfig().getBackupPath();
        if (DufUtil.isEmpty(backupPath))
            backupPath = new StringBuffer().append(homePath).append(File.separator).append(BACKUP_DIR).toString();
        return backupPath;
    }

    /**
     * Removes the whole backup root, including every earlier backup, log and db file, and then
     * recreates root/log/db. Script.backup calls it only for full backups.
     */
    private void RemoveBackupDir()
        throws DufException
    {
        if ( DufFile.existsAndIsDir( getScriptBackupRoot() ) ) {
            DufOs osCall = DufOsBase.getDufOs();
            // The message is shown only when there is something to delete.
            DufConsole.displayMsg(1004, getScriptBackupRoot());
            osCall.recDelete( getScriptBackupRoot() );
        }

        // Check and create backup directories if they do not exist.
        // These will be used when we set up the backup config.
        createBackupDir();
    }

    //
    // XML Reader Methods
    //
    public void readFromXml(Node parent) throws DufException
    {
        // A document node or a "body" element is only a wrapper, so reading starts at its first
        // element; any other node is this object's own element.
        Node elem = parent;

        // Vector up to the appropriate element.
        if ( (parent.getNodeType() == Node.DOCUMENT_NODE) ||
             parent.getNodeName().equalsIgnoreCase("body") ) {
            elem = DufXmlUtil.getFirstElement(parent);
        }

        // readElements calls readElement back once for each child tag it recognizes.
        DufXmlUtil.readElements(elem, this);
    }

    /**
     * Sets fields straight from the stored values without running initialSetup, so after a read
     * the version, templates and properties stay unset unless setHomePath is called.
     */
    public void readElement(Element elem,
                            int tag,
                            String value) throws DufException
    {
        if ( DufXmlTag.eIasInstance == tag ) {
            // The instance is created only when the XML contains one, and it is filled in place.
            if (m_inst == null)
                m_inst = new DufIasInstance();
            m_inst.readFromXml(elem);
        }
        else if ( DufXmlTag.eHomePath == tag ) {
            m_homePath = value;
        }
        else if ( DufXmlTag.eHaScriptPath == tag ) {
            m_haScriptPath = value;
        }
        else if ( DufXmlTag.eScriptBackupRoot == tag ) {
            setScriptBackupRoot(value);
        }
        else if ( DufXmlTag.eScriptBackupDir == tag ) {
            m_scriptBackupDir = value;
        }
        else if ( DufXmlTag.eScriptBackupFile == tag ) {
            m_scriptBackupFile = value;
        }
        else if ( DufXmlTag.eSid == tag ) {
            m_dbSid = value;
        }
        else if ( DufXmlTag.eBackupDestHost == tag ) {
            m_backupDestHost = value;
        }
        else if ( DufXmlTag.eBackupDestRoot == tag ) {
            m_backupDestRoot = value;
        }
        else if ( DufXmlTag.eBackupDestFile == tag ) {
            m_backupDestFile = value;
        }
        else if ( DufXmlTag.eFileBackupMode == tag ) {
            // Modes are stored as tag names and turned back into ids, the reverse of writeToXml.
            m_fileBackupMode = DufXmlTag.convertStringToId(value);
        }
        else if ( DufXmlTag.eDbBackupMode == tag ) {
            m_dbBackupMode = DufXmlTag.convertStringToId(value);
        }
    }

    //
    // XML Writer Methods
    //
    public void writeToXml(Node parent) throws DufException
    {
        // The element name matches the tag that List reads and writes, so objects written here can
        // be read back by List.
        Element elem = DufXmlUtil.createElement(parent, "iasInstanceBackupInfo");

        if ( m_inst != null ) {
            m_inst.writeToXml(elem);
        }

        DufXmlUtil.createElementWithText(elem, "homePath", m_homePath);
        DufXmlUtil.createElementWithText(elem, "haScriptPath", m_haScriptPath);
        DufXmlUtil.createElementWithText(elem, "scriptBackupRoot", getScriptBackupRoot());
        // Directory and file are written only when set; every other field is written even when it
        // is empty.
        if ( !DufUtil.isEmpty(m_scriptBackupDir) )
            DufXmlUtil.createElementWithText(elem, "scriptBackupDir", m_scriptBackupDir);

        if ( !DufUtil.isEmpty(m_scriptBackupFile) )
            DufXmlUtil.createElementWithText(elem, "scriptBackupFile", m_scriptBackupFile);

        DufXmlUtil.createElementWithText(elem, "sid", m_dbSid);

        DufXmlUtil.createElementWithText(elem, "backupDestHost", m_backupDestHost);
        DufXmlUtil.createElementWithText(elem, "backupDestRoot", m_backupDestRoot);
        DufXmlUtil.createElementWithText(elem, "backupDestFile", m_backupDestFile);
        DufXmlUtil.createElementWithText(elem, "fileBackupMode", DufXmlTag.convertIdToString(m_fileBackupMode));
        DufXmlUtil.createElementWithText(elem, "dbBackupMode", DufXmlTag.convertIdToString(m_dbBackupMode));
    }

    //
    // Miscellaneous Script Methods. 
    // 
    /**
     * Sets up the config.inp and dsa_config.inp for the backup_restore scripts.
     */
    public void initConfigInp( boolean bConfigureDbSid )
        throws DufException
    {
        String fileName = null;
        try {
            // A backup root is needed because the rewritten paths below are built from it.
            if (DufUtil.isEmpty(getScriptBackupRoot())){
                throw new DufException().pushMessage(15681);
            }

            // Lets make sure ha directory exists, else raise error
            if (!isHaDirExist())
                throw new DufException().pushMessage(15683, getHomePath());

            // Create the backup directory we will need
            createBackupDir();

            // Make sure that dsa_config.inp does not already exist
            if (DufFile.exists(getDsaConfigFileName()))
            {
                // An old dsa_config.inp is deleted first, so the copy always starts fresh from
                // config.inp.
                DufOs osCall = DufOsBase.getDufOs();
                osCall.deleteFile(getDsaConfigFileName());
            }

            // Copy config.inp to dsa_config.inp and open
            DufFile dsaConfigFile = new DufFile(getDsaConfigFileName());
            // From here on only the dsa copy is edited; config.inp itself is left as it was.
            dsaConfigFile.copyFile(getIasConfigFileName(), getDsaConfigFileName());
            DufNVFile config = new DufNVFile();
            config.open(getDsaConfigFileName(), false);

            // Grab the name/value pair to update fields
            DufNVFile.ConfigFile configFile = config.getConfigFile();
            // If the copy cannot be parsed into a config file, nothing is rewritten and no error
            // is raised.
            if (configFile !=null )
            {
                Enumeration params = configFile.getParameters();

                // A config.inp with no parameters at all is treated as an error.
                if (!params.hasMoreElements())
                    throw new DufException().pushMessage(15692, fileName);

                while (params.hasMoreElements())
                {
                    Parameter parameter = (Parameter) (params.nextElement());
                    // Commented-out parameters keep their values even when their names match.
                    if (!parameter.isCommented())
                    {
                        // With root "/b", config_backup_path becomes "/b", database_backup_path
                        // "/b/db" and log_path "/b/log", the same directories createBackupDir
                        // makes.
                        if (parameter.getName().equalsIgnoreCase(ORACLE_HOME))
                            parameter.setValue(m_homePath);
                        else if (parameter.getName().equalsIgnoreCase(CONFIG_BACKUP_PATH))
                            parameter.setValue(getScriptBackupRoot());
                        else if (parameter.getName().equalsIgnoreCase(DB_BACKUP_PATH))
                            parameter.setValue(new StringBuffer().append(getScriptBackupRoot()).append(File.separatorChar).append("db").toString());
                        else if (parameter.getName().equalsIgnoreCase(LOG_PATH))
                            parameter.setValue(new StringBuffer().append(getScriptBackupRoot()).append(File.separatorChar).append("log").toString());
                        else if (parameter.getName().equalsIgnoreCase(ORACLE_SID) && bConfigureDbSid)
                            parameter.setValue(getDbSid());
                    }
                }

                // Changes reach the file only here, after every parameter has been visited.
                configFile.write(true);
            }
        }

        catch (DufException e)
            {
                // Any failure in the steps above is rethrown with message 15682 added on top.
                DufException dufEx = DufException.Mgr.processException(e);
                dufEx.pushMessage(15682, fileName);
                throw dufEx;
            }
    }
    /**
     * Builds root/log and root/db without doubling a trailing separator: "/b/" and "/b" both give
     * "/b/log" and "/b/db". mkdir results are not checked, and directories that already exist are
     * left alone.
     */
    private void createBackupDir()
    {
        // Make sure the dirs exist locally, else create them
        String rootDir = getScriptBackupRoot();
        File f = new File(rootDir);
        String dbName, logName;

        // Create a log directory if it does not exist
        if (rootDir.endsWith(File.separator))
        {
            logName = new StringBuffer().append(rootDir).append("log").toString();
            dbName  = new StringBuffer().append(rootDir).append("db").toString();
        }
        else
        {
            logName = new StringBuffer().append(rootDir).append(File.separator).append("log").toString();
            dbName  = new StringBuffer().append(rootDir).append(File.separator).append("db").toString();
        }
        File log = new File(logName);
        File db  = new File(dbName);
        // The root is made first with mkdirs, because mkdir for log and db does not create missing
        // parents.
        f.mkdirs();
        log.mkdir();
        db.mkdir();

    }

    //
    // Configuration and HA Methods.  The following methods will be used for
    // operations like backup and restore.
    //
    public void config(int mode)
        throws DufException
    {
        // Order matters: the script directory check, then dsa_config.inp rewritten for the current
        // root, then the configure script run.
        try {
            // Lets make sure ha directory exists, else raise error
            if (!isHaDirExist())
                throw new DufException().pushMessage(15683,getHomePath());

            // Passing false leaves oracle_sid as it is in config.inp; a non-empty SID still
            // reaches the script through the environment.
            initConfigInp(false);

            Script script = new Script();
            script.config(mode);

        }
        catch (DufException e) {
            DufException dufEx = DufException.Mgr.processException(e);
            dufEx.pushMessage(15684);
            throw dufEx;
        }
    }

    /**
     * Runs the backup script, records the newest backup and, for version 9, zips it; bOut controls
     * the zip messages. Returns false only when the version 9 zip found an empty backup and
     * removed it.
     */
    public boolean backup(int mode, boolean bOut)
        throws DufException
    {
        boolean bOkBackup = true;

        try {
            // Version 9 backups run without the exclusion list update.
            if (!isVersion9())
                loadExcludeList();

            Script script = new Script();
            script.backup(mode);

            // The search starts from the current m_scriptBackupFile, so it moves only to a name
            // that compares greater than that value.
            loadLatestScriptGenBackup();

            // zip the file if it is version 9
            if (isVersion9())
                 bOkBackup = zip(bOut);
        }

        catch (DufException e) {
            DufException dufEx = DufException.Mgr.processException(e);
            dufEx.pushMessage(15685, getName());
            throw dufEx;
        }

        return bOkBackup;
    }

    /**
     * Needs a backup root and the script directory; dsa_config.inp is used as it stands and is not
     * rewritten here.
     */
    public void restore(int mode)
        throws DufException
    {
        try {
            if (DufUtil.isEmpty(getScriptBackupRoot()))
                throw new DufException().pushMessage(15681);

            // Lets make sure ha directory exists, else raise error
            if (!isHaDirExist())
                throw new DufException().pushMessage(15683, getHomePath());

            Script script = new Script();
            script.restore(mode);
        }

        catch (DufException e) {
            DufException dufEx = DufException.Mgr.processException(e);
            dufEx.pushMessage(15686, getName());
            throw dufEx;
        }
    }

    /**
     * Need to re-sync DCM repository after restoring configuration.
     */
    public void dcmResync()
        throws DufException
    {
        // Runs the resync, makes sure the opmn temp directory exists and then reloads opmn; every
        // error is shown on the console rather than thrown.
        try {
            // Lets make sure ha directory exists, else raise error
            if (!isHaDirExist())
                throw new DufException().pushMessage(15683, getHomePath());

            Script script = new Script();
            script.runDcmResync();

            // Make sure the opmn temp dir exists; failures are ignored
            try{
                // A failure here is ignored so that the opmn reload below still runs.
                DufIasOptic.ensureOpmnTempDirExists(getHomePath());    
            }
            catch( DufException de)
            {
            }
            
            // opmn needs a reload
            DufIasOptic.opmnReload(getHomePath());
        }
        catch (DufException e) {
            // The exception is not rethrown, so callers carry on after a failed resync; the
            // messages reach only the console.
            DufException dufEx = DufException.Mgr.processException(e);
            dufEx.pushMessage(15701, getName());
            dufEx.getMsgStack().displayToConsole();
        }
    }

    /**
     * Checks for any full backups for incremental backups to be run.
     */
    public boolean hasFullbackup()
        throws DufException
    {
        // A missing root makes list() return null, and the loop then finds nothing.
        File f = new File(getScriptBackupRoot());
        String[] files = f.list();

        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].indexOf(BACKUP_CONFIG_PREFIX) == 0) {
                // Only full-length names count: 27 characters for version 9 and 34 for version 10,
                // so incremental names of 32 and 39 characters are skipped.
                if ( files[i].length() == m_backupFormat.length() ) {
                    String fullPath =
                    new StringBuffer().append(getScriptBackupRoot()).append(File.separator).append(files[i]).toString();
                    // A version 9 backup is a directory; for other versions the name must end in
                    // .jar.
                    if (isVersion9()) {
                        File item = new File(fullPath);

                        if (item.isDirectory()) {
                            return true;
                        }
                    }
                    else {
                        if ((fullPath.substring(fullPath.lastIndexOf(".")).equalsIgnoreCase(BACKUP_JAR_FILE_EXT)))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        // We did not find one.
        return false;
    }

    protected void loadLatestScriptGenBackup()
        throws DufException
    {
        // Picks the greatest matching name by String.compareTo. The timestamp fields have fixed
        // width and start with the year, so a later time sorts higher; with the same timestamp
        // ".jar" sorts before "_incr.jar" because '.' is lower than '_'.
        String fullPath = "";

        File f = new File(getScriptBackupRoot());
        String files[] = f.list();

        DufTrace.Detail.log(0, new StringBuffer().append("In loadLatestScriptGenBackup(), backup root: ").append(getScriptBackupRoot()).toString());

        // Iterate through the backup files and keep whichever is the latest.
        for (int i = 0; files != null && i < files.length; i++) {
            // Every entry in the backup root is traced, matched or not.
            DufTrace.Detail.log(0, new StringBuffer().append("In loadLatestScriptGenBackup(): ").append(files[i]).toString());
            if (files[i].indexOf(BACKUP_CONFIG_PREFIX) == 0) {
                // The length of the file name tells us it matches a full or incremental backup
                fullPath =
                new StringBuffer().append(getScriptBackupRoot()).append(File.separator).append(files[i]).toString();
                // Accepts both full and incremental lengths, so an incremental backup newer than
                // the full one becomes the current backup.
                if ( (files[i].length() == m_backupFormat.length()) ||
                     (files[i].length() == m_backupIncFormat.length()) ) {

                    // For version 9 the zip path is derived as directory + ".zip", and directory
                    // and file always change together.
                    if (isVersion9()) {
                        File item = new File(fullPath);
                        if (item.isDirectory()) {
                            if (DufUtil.isEmpty(m_scriptBackupDir))
                                {
                                    // The first directory found is taken when no directory is
                                    // recorded yet; after that a name replaces it only if it
                                    // compares greater.
                                    m_scriptBackupDir = fullPath;
                                    m_scriptBackupFile = new StringBuffer().append(fullPath).append(BACKUP_ZIP_FILE_EXT).toString();
                                } else {
                                if (m_scriptBackupDir.compareTo(fullPath) < 0) {
                                    m_scriptBackupDir = fullPath;
                                    m_scriptBackupFile = new StringBuffer().append(fullPath).append(BACKUP_ZIP_FILE_EXT).toString();
                                }
                            }
                        }
                    }
                    else {
                        fullPath =
                        new StringBuffer().append(getScriptBackupRoot()).append(File.separator).append(files[i]).toString();
                        // Only entries ending in .jar count; the extension test is
                        // case-insensitive.
                        if ((fullPath.substring(fullPath.lastIndexOf(".")).equalsIgnoreCase(BACKUP_JAR_FILE_EXT)))
                        {
                            // Any value already set (by an earlier scan, the setter or XML) is the
                            // baseline that a new name must exceed.
                            if (DufUtil.isEmpty(m_scriptBackupFile))
                                m_scriptBackupFile = fullPath;
                            else if (m_scriptBackupFile.compareTo(fullPath) < 0)
                                m_scriptBackupFile = fullPath;
                        }
                    }
                }
            }
        }
        DufTrace.Detail.log(0, new StringBuffer().append("In loadLatestScriptGenBackup(), latest backup file: ").append(m_scriptBackupFile).toString());
    }

    /**
     * Packs the version 9 backup directory into its .zip. An empty directory is reported, and both
     * the directory and the zip are removed, giving false.
     */
    private boolean zip(boolean bOut)
        throws DufException
    {
        boolean bOkZip = true;

        // creates zip files
        DufZip zip = new DufZip();
        // The message names the source directory and the target zip.
        if (bOut)
            DufConsole.displayMsg(15021, getScriptBackupDir(), getBackupFileName());

        try
            {
                // getBackupFileName may trigger a scan if no file is set yet.
                zip.createZip(getScriptBackupDir(), getBackupFileName());                
            }
        catch(DufException.FileEmpty e)
            {
                DufConsole.displayMsg(3122, 2);
                
                if ( DufFile.exists( getScriptBackupDir() ) ) 
                    {
                        // Directory and zip are removed only for the empty case, so no empty
                        // backup is left behind for loadLatestScriptGenBackup to find.
                        DufOs osCall = DufOsBase.getDufOs();
                        osCall.recDelete( getScriptBackupDir() );
                    }
                // delete empty backup file
                deleteBackupFile();
                bOkZip = false;
            }

        return bOkZip;
    }

    /**
     * Restores a version 9 backup directory from its zip. An existing directory is first renamed
     * to dir_save_N, using the first free N from 1: with _save_1 taken it becomes _save_2. Then it
     * extracts and deletes the zip.
     */
    private void unzip(boolean bOut)
        throws DufException
    {
        boolean zipFileExist = false;
        String zipFileName = getBackupFileName();
        // make sure the file exists
        if (!DufUtil.isEmpty(zipFileName))            
        {
            File zipFile = new File(zipFileName);
            zipFileExist = zipFile.exists();
        }
        // Fails with message 15691 both when no name is known and when the zip is missing.
        if (!zipFileExist)
            throw new DufException().pushMessage(15691);

        String restoreDir;
        restoreDir = getScriptBackupDir();

        File backDirFile = new File (getScriptBackupDir());
        if (backDirFile.exists())
        {
            boolean bDone = false;
            int j = 1;
            while (!bDone)
            {
                Integer ind = new Integer (j);
                // The suffix is appended to the full directory path, so the saved copy sits next
                // to the directory it replaces.
                String targName = new StringBuffer().append(getScriptBackupDir()).append("_save_").append(ind.toString()).toString();
                File targDir = new File(targName);

                if (!targDir.exists()){
                    backDirFile.renameTo(targDir);
                    bDone = true;
                }
                j++;
            }
        }

        File restoreLoc = new File(restoreDir);
        // The directory is created again, because the rename above moved it away.
        if (!restoreLoc.exists())
            restoreLoc.mkdir();

        DufZip zip = new DufZip();
        if (bOut)
            DufConsole.displayMsg(15022, zipFileName, restoreDir);

        zip.unZip(zipFileName, restoreDir );

        // Only the extracted directory remains, which is the form the version 9 restore script
        // uses.
        deleteBackupFile();
    }

    //
    // File Copying And Deleting Methods. 
    // 
    public void copyLocalBackupToSaveArea(String destHost, String destDir,  boolean bOut)
        throws DufException
    {
        // Copies the local backup to destDir/<instance name>/<backup file name> on destHost and
        // records that path as the destination file.
        DufFileCopyMgr copyMgr = new DufFileCopyMgr();

        if (!backupFileExist())
            throw new DufException().pushMessage(15700, getBackupFileName());

        File backupFile = new File(getBackupFileName());

        // Built before the copy, so setBackupDestFile later records exactly the path that was
        // copied to.
        String fullFile = getBackupFileNameInSaveArea(destDir);

        if (bOut)
            DufConsole.displayMsg(15023, getBackupFileName(), m_inst.getHostName(), m_inst.getHostIp(), destHost, fullFile);

        // The source host is given by the instance IP address, and the destination by the name
        // passed in.
        DufFileCopyMgr.copyFile(m_inst.getHostIp(), destHost, getBackupFileName(), fullFile);

        // Set the backup destination fields
        setBackupDestFile(fullFile);

        // Copy catalog.txt if present
        String catFile = new StringBuffer().append(getHaPath()).append(File.separator).append(DATA_DIR).append(File.separator).append(CATALOG_FILE).toString();
        // The catalog is copied to the identical path on the destination host, and only when it
        // exists locally.
        if (DufFile.exists(catFile))
        {
            if (bOut)
                DufConsole.displayMsg(15028, catFile, m_inst.getHostName(), m_inst.getHostIp(), destHost);

            // After this, version 9 deletes its local zip, leaving the directory created by the
            // backup.
            DufFileCopyMgr.copyFile(m_inst.getHostIp(), destHost, catFile, catFile);
        }

        // v9 removes the local backup file after copying
        if (isVersion9())
            deleteBackupFile();
    }

    /**
     * Reverse of copyLocalBackupToSaveArea: it needs the destination host and file set, either by
     * that method or from XML, and copies to the local backup file name.
     */
    public void copySaveAreaBackupToLocal(boolean bOut)
        throws DufException
    {
        DufFileCopyMgr copyMgr = new DufFileCopyMgr();

        if (bOut)
            DufConsole.displayMsg(15024, getBackupDestFile(), getBackupDestHost(), m_inst.getHostName(), m_inst.getHostIp(), getBackupFileName());

        // If no local name is set, getBackupFileName first scans the backup root to choose the
        // target name.
        DufFileCopyMgr.copyFile(getBackupDestHost(), m_inst.getHostIp(), getBackupDestFile(), getBackupFileName());

        // v9 needs an unzip on local host before restoring the backup
        if (isVersion9())
            unzip(bOut);

        // deleteBackupDestFile checks the destination path on this host's file system, not on the
        // save-area host.
        deleteBackupDestFile();
    }

    /**
     * Deletes the save-area copy of the current backup, directly when the host is local and
     * through a coordinated delete task otherwise.
     */
    public void delBackupFilefromSaveArea(String inHostName, String destDir, boolean bOut)
        throws DufException
    {
        DufNode destHost = new DufNode(inHostName);
        String fullFile = getBackupFileNameInSaveArea(destDir);

        if (destHost.isLocal())
        {
            // A missing local file is skipped without any message.
            if (DufFile.exists(fullFile))
            {
                if (bOut)
                    DufConsole.displayMsg(1005, fullFile);
                DufOs osCall = DufOsBase.getDufOs();
                osCall.deleteFile(fullFile);
            }
        }
        else { // Delete the remote file through a coordinated task.
            if (bOut)
                DufConsole.displayMsg(1007, fullFile, destHost.getName());
            // The remote delete is described as a work item (delete-file request with
            // coordination, destination host, file spec and app id) and handed to a task manager
            // that runs it.
            DufWorkItem workItem = new DufWorkItem();
            DufWorkItem.Request request = workItem.getRequest();
            request.setReqId(DufXmlTag.eDeleteFile);
            request.addQual(DufXmlTag.eUseCoord);
            request.addParam(DufXmlTag.eDestHost, destHost.getName());
            request.addParam(DufXmlTag.eFileSpec, fullFile);
            request.addParam(DufXmlTag.eAppId, "ASG_DIA");

            DufPlan.TaskMgr taskMgr = new DufPlan.TaskMgr();
            taskMgr.createAndExecuteTasks(workItem);
        }
    }

    /**
     * Creates a backup file name in the save area based on name of the instance and
     * the actual backup file name.
     */
    private String getBackupFileNameInSaveArea(String destDir)
        throws DufException
    {
        // Only the file name part of the local backup is used: with destDir "/save", instance
        // "inst1" and backup "/b/config_bkp_T.jar" the result is "/save/inst1/config_bkp_T.jar".
        File backupFile = new File(getBackupFileName());

        String fullFile = destDir;
        // A trailing separator on destDir is not doubled.
        if (!fullFile.endsWith(File.separator))
            fullFile = new StringBuffer().append(fullFile).append(File.separator).toString();
        fullFile = new StringBuffer().append(fullFile).append(m_inst.getName()).append(File.separator).append(backupFile.getName()).toString();

        return fullFile;
    }

    //
    // Database backup file retrieval methods
    //
    public String[] getDbBackupFiles(int mode)
        throws DufException
    {
        // Returns up to six database backup file names. They are read from the newest log for the
        // mode, taking the text between "=" and the next space on each line containing "piece
        // handle". Unfilled slots stay null.
        String BACKUP_FILE = "piece handle";
        int ARRAY_SIZE = 6;

        String bkpFiles[] = new String[ARRAY_SIZE];
        String fileStr = null;

        // The mode becomes a log name fragment; the backup_* strings are the same as the
        // pre-instance script operations in Script.
        if (mode == BACKUP_COLD)
            fileStr = "backup_cold";
        else if (mode == BACKUP_COLD_INCR)
            fileStr = "backup_cold_incr";
        else if (mode == BACKUP_ONLINE)
            fileStr = "backup_online";
        else if (mode == BACKUP_ONLINE_INCR)
            fileStr = "backup_online_incr";

        try {
            // Look up the latest backup log to extract the backup file names
            String logPath = new StringBuffer().append(getScriptBackupRoot()).append(File.separatorChar).append("log").toString();
            File f = new File(logPath);
            String[] files = f.list();
            String latestFile = "";

            // The newest log is the one with the greatest name, by the same lexical rule used for
            // backup names.
            for (int i = 0; i < files.length; i++)
                {
                    // The fragment must occur after the first character of the name, not at the
                    // start.
                    if (files[i].indexOf(fileStr) > 0)
                        {
                            if (DufUtil.isEmpty(latestFile))
                                {
                                    latestFile = files[i];
                                }
                            else
                                {
                                    if (latestFile.compareTo(files[i]) < 0)
                                        {
                                            latestFile = files[i];
                                        }
                                }
                        }
                }

            BufferedReader in = new BufferedReader(new FileReader(new StringBuffer().append(logPath).append(File.separatorChar).append(latestFile).toString()));
            String line = null;
            int i = 0;

            while ((line = in.readLine()) != null) {

                if (line.indexOf(BACKUP_FILE) >= 0)
                    {
                        // From "... piece handle=/b/db/x.bkp tag=..." the text from after "=" up
                        // to the next space is kept, giving "/b/db/x.bkp".
                        int c = line.indexOf("=");

                        bkpFiles[i++] = line.substring(c + 1, line.indexOf(" ", c));
                    }

                // Stop once the array is full
                if (i < ARRAY_SIZE)
                    {
                        // keep reading
                    }
                else
                    {
                        // Reading stops at six names, so later matching lines are ignored.
                        break;
                    }
            }

            return bkpFiles;

        }
        catch (Exception e)
            {
                // Every exception, including I/O errors and a missing log directory, is turned
                // into a DufException with message 15687.
                DufException d = DufException.Mgr.processException(e);
                throw d.pushMessage(15687);
            }

    }

    /**
      *  Adds the network configuration files, the opmn .formfactor file
      *  and any j2ee lock files to the backup exclusion list.
      */
    private void loadExcludeList ()
        throws DufException
    {
        try
            {
                // Reads the existing list, adds any missing default entries and lock files, and
                // writes the whole list back.
                String excludeFileName = new StringBuffer().append(getHaPath()).append(File.separator).append(CONFIG_DIR).append(File.separator).append(EXCLUDE_FILE).toString();
                File excludeFile = new File (excludeFileName);
                // Make sure that the exclude file exists, else create it
                if (!excludeFile.exists())
                    excludeFile.createNewFile();

                DufList excludeList = new DufList();
                DufFile.ReadFileContent(excludeFileName, excludeList);

                // If listener.ora, tnsnames.ora, sqlnet.ora and opmn .formfactor are not
                // in the list already, add them to the exclude list
                String homePath = m_inst.getHomePath();
                // Entries are built from the instance home, not m_homePath: with home "/h" the
                // first is "/h/network/admin/listener.ora".
                addStringIfNotExist(excludeList, new StringBuffer().append(homePath).append(NETWORK_EXCLUDE_LISTENER).toString());
                addStringIfNotExist(excludeList, new StringBuffer().append(homePath).append(NETWORK_EXCLUDE_TNSNAMES).toString()); 
                addStringIfNotExist(excludeList, new StringBuffer().append(homePath).append(NETWORK_EXCLUDE_SQLNET).toString()); 
                addStringIfNotExist(excludeList, new StringBuffer().append(homePath).append(OPMN_EXCLUDE_FORMFACTOR).toString()); 

                // If there are any j2ee lock files present at the moment we include those in exclude list
                String j2eeDir = new StringBuffer().append(homePath).append(File.separator).append("j2ee").append(File.separator).append("*").toString();
                // Lock files are collected at the time of this backup, so the list picks up new
                // ones each run and does not remove earlier ones.
                DufList j2eeFileList = DufFile.searchFile(j2eeDir, ".lock");
                for (int i = 0; i < j2eeFileList.size(); i++)
                {
                    String j2eeFile = (String)j2eeFileList.get(i);
                    // Duplicates are skipped, so running repeated backups does not grow the file
                    // with the same paths.
                    addStringIfNotExist(excludeList, j2eeFile);
                }

                // Write the exclude list back to the file
                DufFile.writeStringList(excludeFileName, excludeList);
            }

        catch (Exception e)
            {
                // I/O failures such as createNewFile errors are turned into a DufException.
                DufException de = DufException.Mgr.processException(e); 
                throw de;
            }
    }

    /**
     * Compares trimmed list entries with the untrimmed target, exactly and case-sensitively; a new
     * string is appended only when no entry matches.
     */
    private void addStringIfNotExist(DufList list, String targetStr)
    {
        for (int j = 0; j < list.size(); j++)
            {
                String nextStr = (String) list.get(j);
                nextStr = nextStr.trim();
                if (nextStr.equals(targetStr))
                    return;
            }
        list.addLast(new String(targetStr));
    }

    /**
     * A List Object Containing DufIasInstanceBackupRestore objects.
     */
    public static class List extends DufXmlList
    {
        /**
         * Each item uses the element name that writeToXml uses; createListItem supplies empty
         * objects that readFromXml then fills.
         */
        public List() { }

        public void writeToXml(Node parent)
            throws DufException
        {
            super.writeToXml(parent, "iasInstanceBackupInfo");
        }

        public void readFromXml(Node parent)
            throws DufException
        {
            super.readFromXml(parent, "iasInstanceBackupInfo");
        }

        protected DufXmlObject createListItem()
        {
            return new DufIasInstanceBackupRestore();
        }
    }

    /**
     * Inner class, so it reads the outer object's home path, script directory, SID and backup
     * file; each public operation creates a new one for a single script run.
     */
    public class Script
    {

        /**
         *  Locations for perl executables
         */
        protected static final String STR_WINDOWS_PERL_ROOT_DIR = "\\perl\\";
        /**
         * On Windows the perl image is searched for under home + "\perl\"; if it is not found the
         * bare image name is used.
         */
        protected static final String STR_WINDOWS_PERL_IMAGE_NAME = "perl.exe";
        protected static final String STR_UNIX_PERL_EXE_DIR = "/perl/bin/perl ";
        protected static final String STR_UNIX_PERL_INCLUDE_DIR = "/perl/lib ";

        protected static final String STR_BACKUP_COLD = "backup_cold";
        protected static final String STR_BACKUP_COLD_INCR = "backup_cold_incr";
        protected static final String STR_BACKUP_CONFIG_V9 = "backup_config";
        /**
         * Non-9 versions for which isVersion1013OrLater is false use these "-F noDCM" forms;
         * version 9 uses the plain forms.
         */
        protected static final String STR_BACKUP_CONFIG = "backup_config -F noDCM";
        protected static final String STR_BACKUP_CONFIG_INCR_V9 = "backup_config_incr";
        protected static final String STR_BACKUP_CONFIG_INCR = "backup_config_incr -F noDCM";
        protected static final String STR_BACKUP_ONLINE = "backup_online";
        protected static final String STR_BACKUP_ONLINE_INCR = "backup_online_incr";
        /**
         * When isVersion1013OrLater is true, both BACKUP_CONFIG and BACKUP_ONLINE map to
         * backup_instance_online.
         */
        protected static final String STR_BACKUP_INSTANCE_ONLINE = "backup_instance_online";
        protected static final String STR_BACKUP_INSTANCE_ONLINE_INCR = "backup_instance_online_incr";
        protected static final String STR_BACKUP_INSTANCE_COLD = "backup_instance_cold";
        protected static final String STR_BACKUP_INSTANCE_COLD_INCR = "backup_instance_cold_incr";
        protected static final String STR_RESTORE_DB = "restore_db";
        protected static final String STR_RESTORE_CONFIG_V9 = "restore_config";
        protected static final String STR_RESTORE_CONFIG = "restore_config -F noDCM";
        /**
         * Used only by runDcmResync after a configuration restore.
         */
        protected static final String STR_RESTORE_CONFIG_DCM_RESYNC = "restore_config -F DCM-resyncforce";
        protected static final String STR_CONFIG = "configure";
        protected static final String STR_CONFIG_NODB = "configure_nodb";
        protected static final String STR_RESTORE_INSTANCE = "restore_instance -F online";

        /**
         * Returns a properly formatted Perl5Lib line.
         */
        protected String getWindowsPerl5Lib()
            throws DufException
        {
            // Returns null except on Windows when bkp_restore.bat has a PERL5LIB= line; the result
            // is its value with %ORACLE_HOME% replaced, so "PERL5LIB=%ORACLE_HOME%\perl\lib" with
            // home "C:\h" gives "C:\h\perl\lib".
            String perl5String = null;

            if (DufOsBase.isWindows()) {
                // Read the PERL5LIB setting from bkp_restore.bat, if present.
                String workString;
                String bckBatFile = new StringBuffer().append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_BAT).toString();
                if (DufFile.exists(bckBatFile)) {
                    workString = DufFile.searchAndGetFileContent(bckBatFile, (PERL5LIB_STRING +"="));

                    if (!DufUtil.isEmpty(workString)) {
                        // Lets get rid of any linefeeds we stored and return
                        // the perl5lib string
                        workString = workString.trim();
                        int loc = workString.indexOf(PERL5LIB_STRING);
                        if (loc >= 0) {
                            // The extra 1 skips the '=' that follows the variable name.
                            workString = workString.substring(loc+(PERL5LIB_STRING.length()+1)); // get past PERL5LIB=
                            while (workString.indexOf("%ORACLE_HOME%") >= 0)
                                workString = DufUtil.replace(workString, "%ORACLE_HOME%", m_homePath);

                            perl5String = workString;
                        }
                    }
                }
            }
            return perl5String;
        }

        /**
         * Returns a string containing a properly formatted script command.
         */
        protected String getScriptCmd(String options)
        {
            // On Unix with bkp_restore.sh present and options " -m configure" it gives
            // "<ha>/bkp_restore.sh -n -e <ha>/config/dsa_config.inp  -m configure"; the doubled
            // space comes from the leading space in options.
            String cmd = null;

            if ( DufOsBase.isWindows() ) {
                String perl_exe = findPerlImg(new StringBuffer().append(m_homePath).append(STR_WINDOWS_PERL_ROOT_DIR).toString());
                if (DufUtil.isEmpty(perl_exe)) {
                    perl_exe = STR_WINDOWS_PERL_IMAGE_NAME;
                }
                cmd = new StringBuffer().append(perl_exe).append(" ").toString();
                // See if the new interface perl is here and use that vs. the perl directly
                String perlInterface = new StringBuffer().append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_PERL_INTERFACE).toString();
                // On Windows the interface script takes precedence over bkp_restore.pl.
                if (DufFile.exists(perlInterface))
                    cmd = new StringBuffer().append(cmd).append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_PERL_INTERFACE).append(" ").toString();
                else
                    cmd = new StringBuffer().append(cmd).append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_PERL).append(" ").toString();
            } else {
                //For UNIX ,use bkp_restore.sh as the executable
                String backupRestoreShell = new StringBuffer().append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_SH).toString();
                if (DufFile.exists(backupRestoreShell)) 
                    cmd = new StringBuffer().append(backupRestoreShell).append(" ").toString();
                else
                {
                    // Without the shell wrapper, the home's perl/bin/perl runs bkp_restore.pl with
                    // "-I <home>/perl/lib".
                    cmd = new StringBuffer().append(m_homePath).append(STR_UNIX_PERL_EXE_DIR).toString();
                    cmd = new StringBuffer().append(cmd).append("-I ").append(m_homePath).append(STR_UNIX_PERL_INCLUDE_DIR).toString();
                    cmd = new StringBuffer().append(cmd).append(getHaPath()).append(File.separatorChar).append(BACKUP_RESTORE_PERL).append(" ").toString();
                }
            }
            // Every command ends with "-n -e <dsa_config.inp>" followed by the caller's options,
            // on every platform.
            cmd = new StringBuffer().append(cmd).append("-n -e ").append(getDsaConfigFileName()).append(" ").toString();

            cmd = new StringBuffer().append(cmd).append(options).toString();

            return cmd;
        }

        /**
         * Runs the configuration portion of the perl backup_restore script.
         */
        protected void config(int mode)
            throws DufException
        {
            // A mode other than CONFIG or CONFIG_NODB leaves " -m " with no operation name in the
            // command.
            String modeStr = " -m ";

            String [] env = setupEnv();

            if (mode == CONFIG)
                modeStr = new StringBuffer().append(modeStr).append(STR_CONFIG).toString();
            else if (mode == CONFIG_NODB)
                modeStr = new StringBuffer().append(modeStr).append(STR_CONFIG_NODB).toString();

            //Build Command
            String cmd = getScriptCmd( modeStr);

            //Run Commad
            DufExecOsCmd execCmd = new DufExecOsCmd();

            try {
                // The script runs with the script directory as its working directory and with the
                // environment built by setupEnv.
                execCmd.exec(cmd, env, (new File(getHaPath())));

                //Print output lines to console
                Vector results = execCmd.getOutput();

                // Each line of captured output is echoed to the console after the command
                // finishes.
                for(int i=0; i<results.size(); i++)
                    {
                        DufConsole.displayMsg((String)results.get(i), 3);
                    }
            }
            catch (DufException e)
                {
                    throw e.pushMessage(15688);
                }
        }

        /**
         * Sets up the environment variables needed for configure and restore.
         */
        protected String[] setupEnv()
            throws DufException
        {
            // Two passes: the first counts the variables that are set, the second fills an array
            // of exactly that size. With a SID and a home on Unix that gives 3 entries:
            // ORACLE_SID, ORACLE_HOME and ORACLE_CONFIG_HOME.
            String env[] = null;
            String perl5Lib = null;
            int count = 0;

            if ( DufOsBase.isWindows() )
                perl5Lib = getWindowsPerl5Lib();

            // verify parameters and establish environment
            if (!DufUtil.isEmpty(getDbSid()))
                count++;

            if (!DufUtil.isEmpty(m_homePath))
                {       
                    // ORACLE_HOME and ORACLE_CONFIG_HOME both get the same home path.
                    count++; //  ORACLE_HOME     
                    count++; //  ORACLE_CONFIG_HOME
                }

            if ( !DufUtil.isEmpty(perl5Lib) )
                count++;

            env = new String[count];
            count = 0;
            if (!DufUtil.isEmpty(getDbSid()))
                env[count++] = new StringBuffer().append("ORACLE_SID=").append(getDbSid()).toString();

            if (!DufUtil.isEmpty(m_homePath))
                {
                    env[count++] = new StringBuffer().append("ORACLE_HOME=").append(m_homePath).toString();
                    env[count++] = new StringBuffer().append("ORACLE_CONFIG_HOME=").append(m_homePath).toString();
                }   

            if ( !DufUtil.isEmpty(perl5Lib) )
                env[count++] = new StringBuffer().append("PERL5LIB=").append(perl5Lib).toString();

            return env;
        }

        /**
         * Runs the backup portion of the perl backup_restore script.
         */
        private void backup(int mode)
            throws DufException
        {
            // Maps the mode to a script operation by version; COLD, CONFIG and ONLINE are full
            // backups that first clear the backup root, while their incremental forms keep it.
            String modeStr  = " -m ";
            boolean bFullBackup = false;

            //cold
            if (mode == BACKUP_COLD)
            {        	
                if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_COLD).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_COLD).toString();
                bFullBackup = true;
            }
            else if (mode == BACKUP_COLD_INCR)
            {
                if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_COLD_INCR).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_COLD_INCR).toString();
            }
            else if (mode == BACKUP_CONFIG)
            {
                if (DufIasInstanceBackupRestore.this.isVersion9())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_CONFIG_V9).toString();
                else if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_ONLINE).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_CONFIG).toString();
                bFullBackup = true;
            }
            else if (mode == BACKUP_CONFIG_INCR)
            {
                if (DufIasInstanceBackupRestore.this.isVersion9())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_CONFIG_INCR_V9).toString();   
                else if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_ONLINE_INCR).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_CONFIG_INCR).toString();
            }
            else if (mode == BACKUP_ONLINE)
            {
                if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_ONLINE).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_ONLINE).toString();
                bFullBackup = true;
            }
            else if (mode == BACKUP_ONLINE_INCR)
            {
                if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_INSTANCE_ONLINE_INCR).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_BACKUP_ONLINE_INCR).toString();
            }

            // If it's a full backup we throw out any old backups and start fresh.
            if (bFullBackup)
                {
                    try {
                        // A failed removal is only traced, and the backup script still runs.
                        RemoveBackupDir();
                    } catch (DufException de) {
                        DufTrace.Detail.log(0, "Failed trying to remove backup dir");
                    }
                }

            // The environment and command are built after the root is cleared, so createBackupDir
            // has already recreated the log and db directories.
            String [] env = setupEnv();
            String cmd = getScriptCmd( modeStr);

            DufTrace.Detail.log(0, new StringBuffer().append("Backup command: ").append(cmd).toString());

            //Run Commad
            DufExecOsCmd execCmd = new DufExecOsCmd();

            try {
                // A script failure gets message 15689 added; the caller, backup, then adds 15685.
                execCmd.exec(cmd, env, (new File(getHaPath())));

                //Print output lines to console
                Vector results = execCmd.getOutput();

                for(int i=0; i<results.size(); i++)
                    {
                        DufConsole.displayMsg((String)results.get(i), 3);
                    }
            }
            catch (DufException e)
                {
                    throw e.pushMessage(15689);
                }

            // Reached only when exec returned without throwing.
            DufTrace.Detail.log(0, "Successfully run backup script");
        }

        /**
         * Runs the restore portion of the perl backup_restore script.
         */
        private void restore(int mode)
            throws DufException
        {
            // RESTORE_DB always runs restore_db; RESTORE_CONFIG picks its operation by version in
            // the same order as backup.
            String modeStr  = " -m ";

            if (mode == RESTORE_DB)
                modeStr = new StringBuffer().append(modeStr).append(STR_RESTORE_DB).toString();
            else if (mode == RESTORE_CONFIG)
            {
                if (DufIasInstanceBackupRestore.this.isVersion9())
                    modeStr = new StringBuffer().append(modeStr).append(STR_RESTORE_CONFIG_V9).toString();
                else if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                    modeStr = new StringBuffer().append(modeStr).append(STR_RESTORE_INSTANCE).toString();
                else
                    modeStr = new StringBuffer().append(modeStr).append(STR_RESTORE_CONFIG).toString();
            }

            // The restore target is appended after the standard options, so it follows "-m
            // <operation>".
            String cmd = getScriptCmd(modeStr);

            // Pass the restore target derived from the backup file name
            if (mode == RESTORE_CONFIG)
            {
                // Grab the non-suffixed segment of the backup filename
                File inf = new File(getBackupFileName());
                // For version 10, "config_bkp_T_incr.jar" loses ".jar", then "config_bkp_", then
                // "_incr", leaving "T". Version 9 keeps the prefix, so "config_bkp_T.zip" gives
                // "config_bkp_T".
                String restoreTarget = inf.getName();
                restoreTarget = restoreTarget.substring(0, restoreTarget.indexOf(getBackupFileExt()));
                if (!isVersion9())
                {
                    restoreTarget = restoreTarget.substring(BACKUP_CONFIG_PREFIX.length());
                    int bsuffix =  restoreTarget.indexOf(BACKUP_INCR_SUFFIX);
                    if (bsuffix > -1)
                        restoreTarget = restoreTarget.substring(0, bsuffix);
                }

                cmd = new StringBuffer().append(cmd).append(" -t ").append(restoreTarget).toString();
            }

            // The environment comes from the same setupEnv used for backup and config.
            String [] env = setupEnv();

            DufTrace.Detail.log(0, new StringBuffer().append("Restore command: ").append(cmd).toString());

            //Run Command
            DufExecOsCmd execCmd = new DufExecOsCmd();

            try {
                execCmd.exec(cmd, env, (new File(getHaPath())));

                //Print output lines to console
                Vector results = execCmd.getOutput();

                for(int i=0; i<results.size(); i++)
                    {
                        DufConsole.displayMsg((String)results.get(i), 3);
                    }
            }
            catch (DufException e)
                {
                    throw e.pushMessage(15690);
                }
        }

        /**
         * Runs the resync portion of the perl backup_restore.pl to re-register the
         * applications in the DCM repository.
         */
        private void runDcmResync()
            throws DufException
        {
            // The resync runs only for versions that are neither 9 nor isVersion1013OrLater; both
            // of those return at once.
            if (DufIasInstanceBackupRestore.this.isVersion9())
                return;
            if (DufIasInstanceBackupRestore.this.isVersion1013OrLater())
                return;

            String modeStr = " -m " + STR_RESTORE_CONFIG_DCM_RESYNC;
            String cmd = getScriptCmd( modeStr);

            DufTrace.Detail.log(0, new StringBuffer().append("Dcm resync command ").append(cmd).toString());

            //Run Command
            DufExecOsCmd execCmd = new DufExecOsCmd();

            try {
                // Unlike the other runs, it passes no environment built by setupEnv, so ORACLE_SID
                // and ORACLE_HOME are not set here by this class.
                execCmd.exec(cmd, null, (new File(getHaPath())));

                //Print output lines to console
                Vector results = execCmd.getOutput();

                for(int i=0; i<results.size(); i++)
                    {
                        DufConsole.displayMsg((String)results.get(i), 3);
                    }
            }
            catch (DufException e)
                {
                    throw e.pushMessage(15690);
                }
        }

        /**
         * Returns the path to the discovered perl executable.
         */
        private String findPerlImg(String rootDir)
        {
            // An empty result makes getScriptCmd fall back to the bare "perl.exe" name.
            return DufFile.findFile(rootDir, STR_WINDOWS_PERL_IMAGE_NAME);
        }
        private String findPerlLib(String rootDir)
        {
            return DufFile.findFile(rootDir, "lib");
        }
    }


}
