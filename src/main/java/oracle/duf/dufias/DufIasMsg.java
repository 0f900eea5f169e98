/*
 * Declares the integer message identifiers of the dufias package, grouped into numeric bands for
 * informational, warning and error messages, and offers three static predicates that classify an
 * identifier by the band it falls in. The predicates look only at the number, so a code's category
 * follows from its value, never from its name. There is no state and no instance is needed, so the
 * predicates may be called in any order. New codes must be placed inside the right band for the
 * predicates to classify them as intended.
 */
package oracle.duf.dufias;

import oracle.duf.DufMsg;

public class DufIasMsg extends DufMsg
{
    /**
     * Zero lies outside every band, so isInformational, isWarning and isError all return false for
     * it.
     */
    public static final int DUFIAS_SUCCESS             = 0;
    
    /**
     * The minimum and maximum constants mark band limits rather than messages; because the
     * predicates compare strictly, 15000 and 15299 themselves are not reported as informational.
     */
    public static final int DUFIAS_MIN_INFORMATIONAL = 15000;
    public static final int DUFIAS_MAX_INFORMATIONAL = 15299;
    /**
     * Informational values are not contiguous; 15018 and 15030 to 15040, for example, have no
     * constant here.
     */
    public static final int DUFIAS_INFO_BACKUP_START = 15011;
    public static final int DUFIAS_INFO_CONFIGNODB_SCRIPT = 15012;
    public static final int DUFIAS_INFO_BACKUPCONFIG_SCRIPT = 15013;
    public static final int DUFIAS_INFO_BACKUP_COMPLETED = 15014;
    public static final int DUFIAS_INFO_UNDO_START = 15015;
    public static final int DUFIAS_INFO_UNDO_END = 15016;
    public static final int DUFIAS_INFO_COPY_START = 15017;
    public static final int DUFIAS_INFO_RESTORE_START = 15019;
    public static final int DUFIAS_INFO_RESTORECONFIG_SCRIPT = 15020;
    public static final int DUFIAS_INFO_ZIP_BACKUP = 15021;
    public static final int DUFIAS_INFO_UNZIP_BACKUP = 15022;
    public static final int DUFIAS_INFO_COPY_LOCAL_BACKUPFILE = 15023;
    public static final int DUFIAS_INFO_COPY_SAVE_BACKUPFILE = 15024;
    public static final int DUFIAS_INFO_DELETE_BACKUPFILE = 15025;
    public static final int DUFIAS_INFO_DCMRESYNC_SCRIPT = 15026;
    public static final int DUFIAS_INFO_OPMN_STARTALL = 15027;
    public static final int DUFIAS_INFO_COPY_CATALOG = 15028;
    public static final int DUFIAS_INFO_ALREADY_CONFIGURED = 15029;
    /**
     * Farm-level progress codes continue the informational band from 15041; they still pass
     * isInformational because they stay below 15299.
     */
    public static final int DUFIAS_INFO_SYNCFARM_COMPLETED = 15041 ;
    public static final int DUFIAS_INFO_BACKUPFARM_START = 15043 ;
    public static final int DUFIAS_INFO_RESTOREFARM_START = 15044 ;
    public static final int DUFIAS_INFO_LOAD_FARMINFO = 15045 ;
    public static final int DUFIAS_INFO_BACKUPFARM = 15046 ;
    public static final int DUFIAS_INFO_RESTOREFARM = 15047 ;
    public static final int DUFIAS_INFO_DB_BACKUP_START = 15048 ;
    public static final int DUFIAS_INFO_DB_RESTORE_START = 15049 ;
    public static final int DUFIAS_INFO_DB_COPYZIP = 15050 ;
    public static final int DUFIAS_INFO_DB_UNZIP = 15051 ;
    public static final int DUFIAS_INFO_DB_RESTORE = 15052 ;
    public static final int DUFIAS_INFO_SYNCFARM = 15053 ;
    public static final int DUFIAS_INFO_ATTEMPT_OPMNRELOAD = 15054 ;
    
    /**
     * Instantiation progress codes occupy 15061 to 15066, well inside the informational band.
     */
    public static final int DUFIAS_INFO_INSTANTIATEFARM_COMPLETED = 15061 ;
    public static final int DUFIAS_INFO_INSTANTIATEFARM_INIT = 15062 ;
    public static final int DUFIAS_INFO_INSTANTIATEFARM_PRIMARY_INFRA = 15063 ;
    public static final int DUFIAS_INFO_INSTANTIATEFARM_STANDBY_INFRA = 15064 ;
    public static final int DUFIAS_INFO_INSTANTIATEFARM_DB = 15065 ;
    public static final int DUFIAS_INFO_INSTANTIATEFARM_DB_FINISH = 15066 ;
    
    /**
     * Verification progress codes start at 15080; 15080 is above 15000 and below 15299, so
     * isInformational(15080) returns true.
     */
    public static final int DUFIAS_INFO_VERIFY_FARM = 15080;
    public static final int DUFIAS_INFO_VERIFY_PRIMARY_FARM = 15081;
    public static final int DUFIAS_INFO_VERIFY_STANDBY_FARM = 15082;
    public static final int DUFIAS_INFO_VERIFY_TOPOLOGY_SYMMETRY = 15083;
    public static final int DUFIAS_INFO_VERIFY_INSTANCE = 15084;
    public static final int DUFIAS_INFO_VERIFY_INSTANCE_SYMMETRY = 15085;
    public static final int DUFIAS_INFO_VERIFY_HA_DIR = 15086;
    public static final int DUFIAS_INFO_VERIFY_HOST_SYMMETRY = 15087;
    /**
     * The identifier is spelled INFOR, unlike its neighbours, and callers must use that exact
     * spelling.
     */
    public static final int DUFIAS_INFOR_VERIFY_HOME_SYMMETRY = 15088;
    
    
    /**
     * Topology discovery progress codes start at 15100 and skip 15102.
     */
    public static final int DUFIAS_INFO_TOPOLOGY_OPMN = 15100 ;
    public static final int DUFIAS_INFO_TOPOLOGY_WRITE_FILE = 15101 ;
    public static final int DUFIAS_INFO_TOPOLOGY_DISCOVER = 15103;
    public static final int DUFIAS_INFO_TOPOLOGY_OID_CONNECT = 15104;
    public static final int DUFIAS_INFO_TOPOLOGY_OID_GET_DBLIST = 15105;
    public static final int DUFIAS_INFO_TOPOLOGY_OID_GET_DBINFO = 15106;
    public static final int DUFIAS_INFO_TOPOLOGY_OID_GET_INSTANCELIST = 15107;
    public static final int DUFIAS_INFO_TOPOLOGY_OID_GET_INSTANCE_INFO = 15108;
    public static final int DUFIAS_INFO_TOPOLOGY_DISCOVER_SUCCESS = 15109;

    public static final int DUFIAS_INFO_CREATING_POLICY_FILES = 15110;
    public static final int DUFIAS_INFO_CREATING_DEFAULT_POLICY = 15111;
    
    /**
     * Node backup and restore progress codes run from 15114 to 15118.
     */
    public static final int DUFIAS_INFO_NODE_RESTORE_INST_RECONFIG = 15114;
    public static final int DUFIAS_INFO_NODE_RESTORE_SYS_INIT = 15115;
    public static final int DUFIAS_INFO_NODE_RESTORE_INST_REG = 15116;
    public static final int DUFIAS_INFO_NODE_BACKUP_PREPARE = 15117;
    public static final int DUFIAS_INFO_NODE_BACKUP_IMAGE_BCK = 15118;
    public static final int DUFIAS_INFO_BACK_CONFIG = 15119;
    public static final int DUFIAS_INFO_UNPACK_IMAGE = 15120;
    /**
     * Though named as a prompt, 15121 falls in the informational band, so isInformational returns
     * true for it.
     */
    public static final int DUFIAS_PROMPT_CLONE = 15121;
    public static final int DUFIAS_INFO_SWITCHOVER_COMPLETED = 15122;
    /**
     * Despite the WARNING in its name, 15123 lies in the informational band:
     * isInformational(15123) is true and isWarning(15123) is false, because the warning band
     * starts above 15300.
     */
    public static final int DUFIAS_INFO_CLONE_RECONFIGURE_WARNING = 15123;
    
    /**
     * The warning band holds only two named codes; 15300 and 15599 themselves are excluded by the
     * strict comparisons in isWarning.
     */
    public static final int DUFIAS_MIN_WARNING = 15300;
    public static final int DUFIAS_MAX_WARNING = 15599;
    public static final int DUFIAS_WARNING_BACKUP_GATHERINFO = 15305;
    public static final int DUFIAS_WARNING_UNDO = 15306;
    
    /**
     * The error band is the widest, 15600 to 15999, and every error constant below sits strictly
     * inside it.
     */
    public static final int DUFIAS_MIN_ERRORS = 15600;
    public static final int DUFIAS_MAX_ERRORS = 15999;
    /**
     * Database standby and synchronisation errors occupy 15604 to 15611.
     */
    public static final int DUFIAS_ERROR_DB_FINISH_CREATE_PHYSTANDBY = 15604;
    public static final int DUFIAS_ERROR_DB_CREATE_PHYSTANDBY = 15605;
    public static final int DUFIAS_ERROR_DB_PRIMARY_SYNC = 15606;
    public static final int DUFIAS_ERROR_DB_STANDBY_SYNC = 15607;
    public static final int DUFIAS_ERROR_INVALID_BACKUP_SPECIFIED = 15608;
    public static final int DUFIAS_ERROR_DB_GET_BACKUPFILES = 15609;
    public static final int DUFIAS_ERROR_DB_REPCA_NEEDS_STANDBY = 15610;
    public static final int DUFIAS_ERROR_DB_NO_VALID_STANDBY_ARCHIVE_LOG = 15611;
    
    // Specific DUF Errors below
    public static final int DUFIAS_ERROR_INVALID_FARM_OBJECT = 15620;
    /**
     * Farm and instance validation errors continue from 15620 to 15634.
     */
    public static final int DUFIAS_ERROR_VERIFY_FARM = 15621;
    public static final int DUFIAS_ERROR_VERIFY_INSTANCE = 15622;
    public static final int DUFIAS_ERROR_FARM_NOT_SYMMETRICAL = 15623;
    public static final int DUFIAS_ERROR_INVALID_FARM_OBJECT_NO_INSTANCES = 15624;
    public static final int DUFIAS_ERROR_NO_INSTANCE_FARMS_NOT_SYMMETRICAL = 15625;
    public static final int DUFIAS_ERROR_DIFFERENT_FARM_NAMES = 15626;
    public static final int DUFIAS_ERROR_INSTANCE_HOME_NAME_NOT_SYMMETRICAL = 15627;
    public static final int DUFIAS_ERROR_INSTANCE_HOME_PATH_NOT_SYMMETRICAL = 15628;
    public static final int DUFIAS_ERROR_INSTANCE_HOST_NOT_SYMMETRICAL = 15629;
    public static final int DUFIAS_ERROR_INSTANCE_NOT_FOUND = 15630; 
    public static final int DUFIAS_ERROR_STANDBY_FARM_SAME_INSTANCE = 15631; 
    public static final int DUFIAS_ERROR_HOME_FOR_INSTANCE_NOT_FOUND = 15632; 
    public static final int DUFIAS_ERROR_INVALID_FARM_DUPLICATE_INSTANCE = 15633;
    public static final int DUFIAS_ERROR_DUMP_INSTANCE = 15634;
    
    /**
     * Backup and restore errors jump to 15681; the numbers between 15634 and 15681 are not
     * assigned here.
     */
    public static final int DUFIAS_ERROR_NO_BACKUPDIR = 15681;
    public static final int DUFIAS_ERROR_INIT_BACKUP_CONF = 15682;
    public static final int DUFIAS_ERROR_NO_HA_DIR = 15683;
    public static final int DUFIAS_ERROR_GEN_BACKUP_CONF = 15684;
    public static final int DUFIAS_ERROR_BACKUP_INST = 15685;
    public static final int DUFIAS_ERROR_RESTORE_INST = 15686;
    public static final int DUFIAS_ERROR_GET_DB_BACKUPFILES = 15687;
    public static final int DUFIAS_ERROR_RUN_CONFIGSCRIPT = 15688;
    public static final int DUFIAS_ERROR_RUN_BACKUPSCRIPT = 15689;
    public static final int DUFIAS_ERROR_RUN_RESTORESCRIPT = 15690;
    public static final int DUFIAS_ERROR_NO_ZIPFILE = 15691;
    public static final int DUFIAS_ERROR_BR_CONFIGFILE_EMPTY = 15692;
    public static final int DUFIAS_ERROR_ZIPFILE_NOTSPECIFIED = 15693;
    public static final int DUFIAS_ERROR_BACKUP_FARM_STEP = 15694;
    public static final int DUFIAS_ERROR_RESTORE_FARM_STEP = 15695;
    public static final int DUFIAS_ERROR_BACKUP_INIT = 15696;
    public static final int DUFIAS_ERROR_BACKUP_BACKUP = 15697;
    public static final int DUFIAS_ERROR_BACKUP_COPY = 15698;
    public static final int DUFIAS_ERROR_RESTORE_INIT = 15699;
    public static final int DUFIAS_ERROR_NO_BACKUPFILE = 15700;
    public static final int DUFIAS_ERROR_DCM_RESYNC = 15701;
    public static final int DUFIAS_ERROR_CLONE_HOME_INIT = 15702;
    public static final int DUFIAS_ERROR_CLONE_TOPOLOGY_INIT = 15703;
    public static final int DUFIAS_ERROR_CLONE_HOME_EXISTS = 15704;
    public static final int DUFIAS_ERROR_STARTED_OPMN = 15705;
    /**
     * The name is spelled STOP_BACUKP and must be referenced exactly as written.
     */
    public static final int DUFIAS_ERROR_STOP_BACUKP = 15706;
    public static final int DUFIAS_ERROR_STOP_RESTORE = 15707;
    
    /**
     * Errors for database initialisation and farm-wide backup, restore and sync run from 15721 to
     * 15729.
     */
    public static final int DUFIAS_ERROR_INIT_DUFDB = 15721;
    public static final int DUFIAS_ERROR_NO_FARMINFO = 15722;
    public static final int DUFIAS_ERROR_EMPTY_INSTANCELIST = 15723;
    public static final int DUFIAS_ERROR_GET_STANDBYHOSTLIST = 15724;
    public static final int DUFIAS_ERROR_BACKUP_FARM = 15725;
    public static final int DUFIAS_ERROR_RESTORE_FARM = 15726;
    public static final int DUFIAS_ERROR_BACKUP_DB = 15727;
    public static final int DUFIAS_ERROR_RESTORE_DB = 15728;
    public static final int DUFIAS_ERROR_SYNCFARM = 15729;
    
    /**
     * Instantiation and switchover errors run from 15751 to 15757.
     */
    public static final int DUFIAS_ERROR_INSTANTIATE_FARM_STEP = 15751;
    public static final int DUFIAS_ERROR_LOAD_REMOTEFARM = 15752;
    public static final int DUFIAS_ERROR_INSTANTIATE_PREPARE = 15753;
    public static final int DUFIAS_ERROR_INSTANTIATE_DB = 15754;
    public static final int DUFIAS_ERROR_INSTANTIATE_DB_FINISH = 15755;
    public static final int DUFIAS_ERROR_INSTANTIATE_INIT = 15756;
    public static final int DUFIAS_ERROR_SWITCHOVER_INIT = 15757;
    
    /**
     * Topology errors run from 15770 to 15786; isError(15786) returns true since 15600 < 15786 <
     * 15999.
     */
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCE_NOMATCH = 15770;
    public static final int DUFIAS_ERROR_TOPOLOGY_FILE_VERSION = 15771;
    public static final int DUFIAS_ERROR_TOPOLOGY_NOT_FOUND = 15772;
    public static final int DUFIAS_ERROR_TOPOLOGY_MISSING_INSTANCE = 15773;
    public static final int DUFIAS_ERROR_TOPOLOGY_DUPLICATE_DB_IP = 15774;
    public static final int DUFIAS_ERROR_TOPOLOGY_DUPLICATE_INSTANCE_IP = 15775;
    public static final int DUFIAS_ERROR_TOPOLOGY_OID_READ = 15776;
    public static final int DUFIAS_ERROR_TOPOLOGY_OID_INFO_MISSING = 15777;
    public static final int DUFIAS_ERROR_TOPOLOGY_GET_DBINFO = 15778;
    public static final int DUFIAS_ERROR_TOPOLOGY_GET_INSTANCEINFO = 15779;
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCE_NOT_FOUND = 15780;
    public static final int DUFIAS_ERROR_TOPOLOGY_FILE_WRITE = 15781;
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCE_ALREADY_EXISTS = 15782;
    public static final int DUFIAS_ERROR_TOPOLOGY_OID_HOST_PORT_MISSING = 15783;
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCENAME_AMBIG = 15784;
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCE_ADD_FIRST = 15785;
    public static final int DUFIAS_ERROR_TOPOLOGY_INSTANCE_REMOVE_LAST = 15786;

    
    /**
     * isInformational
     * @param msgId
     * @return boolean
     */
    public static boolean isInformational( int msgId )
    {
        // Both bounds are exclusive; for 15011 the check 15000 < 15011 passes, while 15000 itself
        // fails here and falls through to false.
        if ( DufIasMsg.DUFIAS_MIN_INFORMATIONAL < msgId )
        {
            // The upper test is also strict, so 15299 is rejected even though it equals the
            // declared maximum.
            if ( DufIasMsg.DUFIAS_MAX_INFORMATIONAL > msgId )
            {
                return true; // msgId is currently an Informational Message
            }
        }
        // Reached for anything at or below 15000, at or above 15299, including 0 and negative
        // values.
        return false;
    }

    /**
     * isWarning
     * @param msgId
     * @return boolean
     */
    public static boolean isWarning( int msgId )
    {
        // The warning test works the same way as the informational one; 15305 passes because 15300
        // < 15305.
        if ( DufIasMsg.DUFIAS_MIN_WARNING < msgId )
        {
            // 15599 fails this strict test, so the declared maximum is not itself a warning.
            if ( DufIasMsg.DUFIAS_MAX_WARNING > msgId )
            {
                return true; // msgId is currently a Warning Message
            }
        }
        // Informational and error codes reach this line, since the bands do not overlap.
        return false;
    }

    /**
     * isError
     * @param msgId
     * @return boolean
     */
    public static boolean isError( int msgId )
    {
        // For 15604, 15600 < 15604 holds, so the inner test decides; 15600 itself is not
        // classified as an error.
        if ( DufIasMsg.DUFIAS_MIN_ERRORS < msgId )
        {
            // 15999 fails this strict comparison and is therefore not reported as an error.
            if ( DufIasMsg.DUFIAS_MAX_ERRORS > msgId )
            {
                return true; // msgId is currently an Error Message
            }
        }
        // Values outside 15600 to 15999 exclusive, such as the informational 15122 or success 0,
        // return false here.
        return false;
    }

    
}
