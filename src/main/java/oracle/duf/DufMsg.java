/*
 * Holds the numeric message ids used across the program and maps each id to a text in a
 * locale-specific resource bundle. Callers first register bundles with loadResBundle; each bundle
 * covers an inclusive id range tied to an application id, and all registrations live in one static
 * list shared by every lookup. getMsg, getFacility and getResString find the registered range
 * containing an id by scanning that list in registration order, then read the text from that
 * range's bundle. The two- and three-argument getMsg overloads fill the text's placeholders with
 * MessageFormat. The is* predicates classify an id by range or by exact match against reserved
 * codes, without consulting any bundle.
 */
package oracle.duf;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

// This class defines all constants associated with facilities and message Ids.
// A facility is an application or subsystem and the message Ids that fall within
// the associated range are in a resource bundle with a fully qualified name 
// of the facility. 
//
// For example, the msg ranges for the Duf application are: 
// DUF_MIN_INFORMATIONAL - DUF_MAX_INFORMATIONAL
// DUF_MIN_WARNING - DUF_MAX_WARNING 
// DUF_MIN_ERRORS - DUF_MAX_ERRORS
//
// This class supports multiple facilities
//

public class DufMsg {

  /**
   * Holds the ResBundleInfo entries in the order loadResBundle added them. Lookups scan it front
   * to back, so when two registered ranges overlap, the earlier entry answers for the shared ids.
   * Nothing is ever removed, so registering the same range twice leaves the first registration in
   * effect.
   */
  private static DufList m_resBundleList =  new DufList(); 
  /**
   * Returned by the lookup methods when no text is found, so callers get a non-null string rather
   * than null. The isEmpty checks in the formatting getMsg overloads rely on this.
   */
  public static final String EMPTY_STRING = "";
	
	/**
	 * One registered facility: a bundle plus the id range it answers for. Instances are built only
	 * by loadResBundle and are only read afterwards.
	 */
	private static class ResBundleInfo {
		ResourceBundle bundle;	// Resource bundle 
		String appId;			      // Application Id
		/**
		 * Both bounds are inclusive in getResBundle. A range whose minimum exceeds its maximum
		 * matches no id.
		 */
		int    minMsgId;	    	// Minimum msg id for this application 
		int    maxMsgId;		    // Maximum msg id for this application
	}


	/**
	 * Zero lies below every range declared here, so getFacility returns the empty string and
	 * getMsg returns empty text for it, unless some bundle is registered with a range that
	 * includes zero.
	 */
	public static final int DUF_SUCCESS= 0;	

  // The following are reserved by for special facilities supported 
  // by the Duf program
	public static final int   DUF_SYSTEM_MSG = 100;	
	/**
	 * These reserved codes lie below DUF_MIN_INFORMATIONAL, so isInformational, isWarning and
	 * isError all return false for them. Only the exact-match predicates isSystem, isOracle,
	 * isJdbc and isRman recognize them.
	 */
	public static final int   DUF_ORA_MSG = 300;
	public static final int   DUF_JDBC_MSG = 400;
	public static final int   DUF_RMAN_MSG = 500;
	
	/**
	 * Informational id range. getMsg finds these texts only if a bundle registered through
	 * loadResBundle covers the range, and getResString depends on a bundle covering the lower
	 * bound, 1000.
	 */
	public static final int    DUF_MIN_INFORMATIONAL = 1000;
	public static final int    DUF_MAX_INFORMATIONAL = 1999;
	
	/**
	 * Ids in this block are not contiguous; 1009, 1010 and 1016 to 1019 are unassigned, among
	 * others. The decimal text of each id, such as "1001", is the key getMsg reads from the
	 * bundle, so the bundle must hold a text under that key.
	 */
	public static final int    DUF_INFO_DISPLAY_HELP                = 1000;
  public static final int    DUF_INFO_START_COPY                  = 1001;
  public static final int    DUF_INFO_COMPLETE_COPY               = 1002;
  public static final int    DUF_INFO_CREATED_DIR                 = 1003;
  public static final int    DUF_INFO_DELETED_DIR                 = 1004;
  public static final int    DUF_INFO_DELETED_FILE                = 1005;
  public static final int    DUF_INFO_SERVER_STARTED              = 1006;
  public static final int    DUF_INFO_DELETING_REMOTE_FILE        = 1007;
  public static final int    DUF_INFO_DELETING_REMOTE_DIR         = 1008;
  public static final int    DUF_INFO_DB_NO_MRP                   = 1011;
  public static final int    DUF_INFO_DB_SHUTDOWN_DB              = 1012;
  public static final int    DUF_INFO_DB_NO_SHUTDOWN_DB           = 1013;
  public static final int    DUF_INFO_DB_SHUTDOWN                 = 1014;
  public static final int    DUF_INFO_DB_TEST_CONNECT             = 1015;
  public static final int    DUF_INFO_WARNING_BEGIN               = 1020;
  public static final int    DUF_INFO_WARNING_END                 = 1021;
  public static final int    DUF_INFO_START_STEP                  = 1025;
  public static final int    DUF_INFO_COMPLETED_STEP              = 1026;
  public static final int    DUF_INFO_SETNEWPRIMARY_HELP          = 1027;
  public static final int    DUF_INFO_DISCOVER_HELP               = 1028;
  public static final int    DUF_INFO_FAILOVER_HELP               = 1029;
  public static final int    DUF_INFO_CONNECT_SUCCESS             = 1030;
  public static final int    DUF_INFO_CONNECT_HELP                = 1031;
  public static final int    DUF_INFO_DISCONNECT_HELP             = 1032;
  public static final int    DUF_INFO_QUIT_HELP                   = 1033;
  public static final int    DUF_INFO_EXIT_HELP                   = 1034;
  public static final int    DUF_INFO_STARTUP_ASG_HELP            = 1035;
  public static final int    DUF_INFO_SHUTDOWN_ASG_HELP           = 1036;
  public static final int    DUF_INFO_SETCRED_HELP                = 1037;
  public static final int    DUF_INFO_SETPRIMARY_HELP             = 1039;
  public static final int    DUF_INFO_SETSTANDBY_HELP             = 1040;
  public static final int    DUF_INFO_SETTRACE_HELP               = 1041;
  public static final int    DUF_INFO_INST_HELP                   = 1042;
  public static final int    DUF_INFO_SYNC_HELP                   = 1043;
  public static final int    DUF_INFO_DUMP_HELP                   = 1044;
  public static final int    DUF_INFO_VERIFY_HELP                 = 1045;
  public static final int    DUF_INFO_SHUTDOWN_LOCAL              = 1046;
  public static final int    DUF_INFO_SHOW_OPERATION_HELP         = 1047;
  public static final int    DUF_INFO_STOP_OPERATION_HELP         = 1048;
  public static final int    DUF_INFO_SWITCHOVER_HELP             = 1049;
  public static final int    DUF_INFO_UPDATE_TNSENTRY             = 1050;
  public static final int    DUF_INFO_UPDATE_LISTENER             = 1051;
  public static final int    DUF_INFO_REMOVE_TNSENTRY             = 1052;
  public static final int    DUF_INFO_REMOVE_LISTENER             = 1053;
  public static final int    DUF_INFO_HOST_RESOLVE                = 1054;
  public static final int    DUF_INFO_HOST_RESOLVE_MULTIPLE       = 1055;
  public static final int    DUF_INFO_PUT_STRING                  = 1056;
  public static final int    DUF_INFO_STARTING_SERVER             = 1057;
  public static final int    DUF_INFO_DB_PRIMARY_CONNECT          = 1058;
  public static final int    DUF_INFO_DB_STANDBY_CONNECT          = 1059;
  public static final int    DUF_INFO_DB_PRIMARY_SHUTDOWN         = 1060;
  public static final int    DUF_INFO_DB_STANDBY_SHUTDOWN         = 1061;
  public static final int    DUF_INFO_DB_PRIMARY_STARTING         = 1062;
  public static final int    DUF_INFO_DB_STANDBY_STARTING         = 1063;
  public static final int    DUF_INFO_DB_PRIMARY_QUERY            = 1064;
  public static final int    DUF_INFO_DB_STANDBY_QUERY            = 1065;
  public static final int    DUF_INFO_DB_STANDBY_DELETE           = 1066;
  public static final int    DUF_INFO_DB_COPY_ARCHIVELOGS         = 1067;
  public static final int    DUF_INFO_DB_QUERY                    = 1068;
  public static final int    DUF_INFO_DB_ROLE                     = 1069;
  public static final int    DUF_INFO_DB_NOT_FOUND_IN_TOPOLOGY    = 1070;
  public static final int    DUF_INFO_DB_CREDENTIALS_NOT_VALIDATED= 1071;
  public static final int    DUF_INFO_DB_CANCEL_MRP               = 1072;
  public static final int    DUF_INFO_STARTUP_TOPOLOGY_HELP       = 1073;
  public static final int    DUF_INFO_SHUTDOWN_TOPOLOGY_HELP      = 1074;
  public static final int    DUF_INFO_STOP_COMPONENT              = 1075;
  public static final int    DUF_INFO_START_COMPONENT             = 1076;
  public static final int    DUF_INFO_SUCC_LDAPBIND               = 1077;
  public static final int    DUF_INFO_DB_START                    = 1078;
  public static final int    DUF_INFO_DB_STOP                     = 1079;
  public static final int    DUF_INFO_DISCOVER_WARN_OPMN          = 1080;
  public static final int    DUF_INFO_STOP_DBCONSOLE              = 1081;
  public static final int    DUF_INFO_RELOAD_TOPOLOGY_HELP        = 1082;
  public static final int    DUF_INFO_RELOAD_HELP                 = 1083;
  public static final int    DUF_INFO_INOPMN_RESTART_SERVER       = 1090;
  public static final int    DUF_INFO_OUTOPMN_RESTART_SERVER      = 1091;
  public static final int     DUF_INFO_ADD_INSTANCE_HELP           = 1110;
  public static final int     DUF_INFO_REMOVE_INSTANCE_HELP        = 1111;
  public static final int     DUF_INFO_OPMN_RELOAD                 = 1112;
  public static final int     DUF_INFO_RUN_EMCTL                   = 1113;
  public static final int     DUF_INFO_RECONNECT_SUCCESS           = 1114;
  public static final int     DUF_INFO_RUN_HELP                    = 1115;
	
	/**
	 * Warning id range, tested by isWarning. The warnings assigned below use 2010 to 2021.
	 */
	public static final int DUF_MIN_WARNING                          = 2000;
	public static final int DUF_MAX_WARNING                          = 2999;
	
	public static final int DUF_WARNING_INVALID_TRACE_FLAG           = 2010;
	public static final int DUF_WARNING_NO_TRACE_FLAGS_SPECIFIED     = 2011;
	public static final int	DUF_WARNING_WORKER_ERROR_POLICY_CONTINUE = 2015;
	public static final int	DUF_WARNING_WORKER_DISABLED              = 2016;
	/**
	 * Warnings 2020 and 2021 share name suffixes with informational ids 1090 and 1091 and with
	 * error ids 3040 and 3041. Each is a separate bundle key with its own text.
	 */
	public static final int  DUF_WARNING_INOPMN_RESTART_SERVER        = 2020;
	public static final int  DUF_WARNING_OUTOPMN_RESTART_SERVER       = 2021;

	
  /**
   * The error range spans 3000 through 4999, twice as wide as the informational and warning
   * ranges. isError tests it with inclusive bounds, so both 3000 and 4999 count as errors.
   */
  public static final int DUF_MIN_ERRORS                  = 3000;
  public static final int DUF_MAX_ERRORS                  = 4999;

  /**
   * Shares the value 3000 with DUF_MIN_ERRORS, so it is both the lowest error id and a message key
   * of its own.
   */
  public static final int DUF_ERROR                     = 3000; 
  public static final int DUF_ERROR_INVALID_ARGUMENTS   =  3001;
  public static final int DUF_ERROR_INVALID_LOG_PATH    =  3002;
  public static final int DUF_ERROR_INVALID_COMMAND_LINE_VALUE =  3003;
  public static final int DUF_ERROR_INVALID_COMMAND_ACTION     =  3004;
  public static final int DUF_ERROR_INVALID_COMMAND_ARGUMENT_NOHYPHEN   =  3005;
  public static final int    DUF_ERROR_ARGUMENT_MISSING_VALUE      = 3006;
  public static final int    DUF_ERROR_ARGUMENT_INCORRECT_VALUE      = 3007;
  public static final int    DUF_ERROR_MISSING_REQUIRED_ARGUMENT    = 3008;
  public static final int    DUF_ERROR_INVALID_SESSION_ID  = 3009;
  public static final int    DUF_ERROR_DUPLICATE_SESSION_ID  = 3010;
  public static final int    DUF_ERROR_UNSATISFIED_LINK_LIBRARY  = 3011;
  public static final int    DUF_ERROR_PASSWORD_CHECKSUM   = 3012;
  public static final int	DUF_ERROR_OPERATION             = 3013;
	public static final int    DUF_ERROR_INVALID_COMMAND_LINE_SPEC = 3014;
	public static final int    DUF_ERROR_GETTINGLOCALHOST     = 3015;
	public static final int    DUF_ERROR_NO_ENCRYPT_KEY       = 3016;
	public static final int    DUF_ERROR_ENCRYPT              = 3017;
	public static final int    DUF_ERROR_PLANNOTFOUND         = 3018;
	public static final int    DUF_ERROR_UNKNOWN_APPLICATION  = 3019;
	public static final int    DUF_ERROR_AUTHENTICATE_USER    = 3020;
	public static final int    DUF_ERROR_NO_AUTHENTICATION_INFO = 3021;
	public static final int    DUF_ERROR_NOT_ADMIN             = 3022;
	public static final int    DUF_ERROR_NO_CONNECTION_TO_SERVER = 3023;
	public static final int    DUF_ERROR_NOT_ORACLE_USER         = 3024;
	public static final int    DUF_ERROR_JOB_CANCELLED           = 3025;
	public static final int    DUF_ERROR_MUST_RUN_PREV_REQUIRED_TASK = 3026;
	public static final int    DUF_ERROR_TASK_STEP               = 3027;
  public static final int    DUF_ERROR_START_DUFSERVER         = 3028;
  public static final int    DUF_ERROR_START_SERVER            = 3029;
  public static final int    DUF_ERROR_RESOLVEINGHOST          = 3030;  
  public static final int    DUF_ERROR_USERACCOUNT             = 3031;
  public static final int    DUF_ERROR_START_SERVER_CONNECT    = 3032;
  public static final int    DUF_ERROR_SERVER_SHUTTING_DOWN    = 3033;
  public static final int    DUF_ERROR_INVALID_COMMAND_LINE    = 3034;
  public static final int    DUF_ERROR_KILL_ASG_SERVER         = 3035;
  public static final int    DUF_ERROR_INVALID_VERSION_SPECIFIED = 3036;
  public static final int    DUF_ERROR_RECONNECT               = 3037;
  public static final int    DUF_ERROR_DUPLICATE_SERVER_PORT   = 3038;
  public static final int    DUF_ERROR_INOPMN_RESTART_SERVER   = 3040;
  public static final int    DUF_ERROR_OUTOPMN_RESTART_SERVER   = 3041;
  /**
   * Ids 3100 to 3125 are named for file, directory, wildcard, configuration-file and zip
   * operations.
   */
  public static final int DUF_ERROR_READING_FILE          = 3100;  
  public static final int DUF_ERROR_WRITING_FILE     =  3101;
  public static final int DUF_ERROR_CREATING_FILE       =  3102;
  public static final int DUF_ERROR_DELETING_FILE       =  3103;
  public static final int DUF_ERROR_OPENING_FILE        =  3104;
  public static final int DUF_ERROR_FILE_NOT_FOUND     =  3105;    
  public static final int DUF_ERROR_FILE_READ_ACCESS     =  3106;    
  public static final int DUF_ERROR_FILE_WRITE_ACCESS     =  3107;    
  public static final int DUF_ERROR_FILE_SPEC_NOT_ABSOLUTE= 3108;     
  public static final int DUF_ERROR_FILE_CLOSE         =    3109;    
  public static final int DUF_ERROR_CREATING_DIR       =    3110;    
  public static final int DUF_ERROR_DELETING_DIR       =    3111;    
	public static final int    DUF_ERROR_EXPANDING_WILDCARD  = 3112;   
	public static final int    DUF_ERROR_OPENING_CONFIG_FILE  = 3120;   
	public static final int    DUF_ERROR_ZIP_CREATE_FILE      =  3121;   
	public static final int    DUF_ERROR_ZIP_NO_FILE          =  3122; 
    public static final int    DUF_ERROR_ZIP_ADD_FILE         =  3123;   
    public static final int    DUF_ERROR_ZIP_NO_FILE_SPECIFIED =  3124; 
    public static final int    DUF_ERROR_ZIP_EXTRACT_FILE      =  3125; 
    
    /**
     * Ids 3400 to 3413 are named for XML document, node, parse, print and DOM read or write steps.
     */
    public static final int    DUF_ERROR_XML_DOCUMENT             =  3400;
    public static final int    DUF_ERROR_XML_NODE                 =  3401;
    public static final int    DUF_ERROR_XML_PARSE_REQUEST        =  3402;
    public static final int    DUF_ERROR_XML_PARSE_RESPONSE       =  3403;
    public static final int    DUF_ERROR_XML_READ_BODY_STRING     =  3404;
    public static final int    DUF_ERROR_XML_WRITE_BODY_DOM       =  3405;
    public static final int    DUF_ERROR_XML_READ_BODY_DOM        =  3406;
    public static final int    DUF_ERROR_XML_WRITE_WORKITEM_DOM   =  3407;
    public static final int    DUF_ERROR_XML_READ_WORKITEM_DOM    =  3408;
    public static final int    DUF_ERROR_XML_PARSE                =  3409;
    public static final int    DUF_ERROR_XML_PRINT                =  3410;
    public static final int    DUF_ERROR_XML_DOM_READ             =  3411;
    public static final int    DUF_ERROR_XML_READ_TOPOLOGY_DOM    =  3412;
    public static final int    DUF_ERROR_XML_WRITE_TOPOLOGY_DOM   =  3413;
	
    /**
     * Ids 3501 to 3557 are named for database operations and home lookups; 3500 is unassigned.
     */
    public static final int    DUF_ERROR_DB_INIT_DUFDB                =  3501;
    public static final int    DUF_ERROR_DB_CONNECT                   =  3502;
    public static final int    DUF_ERROR_DB_VERIFY                    =  3503;
    public static final int    DUF_ERROR_DB_START                     =  3504;
    public static final int    DUF_ERROR_DB_CREATE_INCLUDE_PFILE      =  3505;
    public static final int    DUF_ERROR_DB_SET_ARCHIVELOG            =  3506;
    public static final int    DUF_ERROR_DB_CREATE_SBCTL              =  3507;
    public static final int    DUF_ERROR_DB_CREATE_PFILE              =  3508;
    public static final int    DUF_ERROR_DB_CREATE_SPFILE             =  3509;
    public static final int    DUF_ERROR_OUTPUT_READER_TERM           =  3510;
    public static final int    DUF_ERROR_CREATE_LOCAL_WORKER          =  3511;
    public static final int    DUF_ERROR_CREATE_REMOTE_WORKER         =  3512;
    public static final int    DUF_ERROR_DB_NOT_STARTED               =  3513;
    public static final int    DUF_ERROR_DB_STOP                      =  3514;
    public static final int    DUF_ERROR_QUERY_ARCHIVELOG             =  3515;    
    public static final int    DUF_ERROR_QUERY_REDOLOG                =  3516;    
    public static final int    DUF_ERROR_DROP_REDOLOG                 =  3517;    
    public static final int    DUF_ERROR_START_MRP                    =  3518;    
    public static final int    DUF_ERROR_CANCEL_MRP                   =  3519;    
    public static final int    DUF_ERROR_DB_SID_EXIST                 =  3520;
    public static final int    DUF_ERROR_DB_SID_INVALID               =  3521;
    public static final int    DUF_ERROR_DB_MISSING_PFILE             =  3522;
    public static final int    DUF_ERROR_DUPLICATE_SERVICENAME        =  3523;
    public static final int    DUF_ERROR_NO_PRIMARY_DATABASE          =  3524;
    public static final int    DUF_ERROR_NO_STANDBY_DATABASE          =  3525; 
    public static final int    DUF_ERROR_SET_PRIMARY_FIRST            =  3526; 
    public static final int    DUF_ERROR_NULL_TABLESPACE_MAP          =  3527;
    public static final int    DUF_ERROR_DB_INIT_PARAM_FILE           =  3528;
    public static final int    DUF_ERROR_DB_WRITING_PARAM_FILE        =  3529;
    public static final int    DUF_ERROR_SET_PROTECTION_MODE          =  3530;
    public static final int    DUF_ERROR_DB_OPEN_READONLY             =  3531;
    public static final int    DUF_ERROR_DB_GET_INIT_PARAM            =  3532;
    public static final int    DUF_ERROR_DB_NO_CREDENTIAL             =  3533;
    public static final int    DUF_ERROR_DB_SAME_HOST                 =  3534;   
    public static final int    DUF_ERROR_DB_CREATE_SB_REDOLOG         =  3535;    	
    public static final int    DUF_ERROR_DB_GET_SB_LIST               =  3536;
    public static final int    DUF_ERROR_DB_ADD_SB_ARCHDEST           =  3537;
    public static final int    DUF_ERROR_DB_REMOVE_SB_ARCHDEST        =  3538;
    public static final int    DUF_ERROR_NO_NEW_PRIMARY_DATABASE      =  3539;
    public static final int    DUF_ERROR_PROCESSING_TEMPLATE_FILE     =  3540;
    public static final int    DUF_ERROR_INVALID_PROT_SPECIFIED       =  3541;
    public static final int    DUF_ERROR_QUERY_DB_ROLE                =  3542;
    public static final int    DUF_ERROR_NOT_PRIMARY                  =  3543;
    public static final int    DUF_ERROR_NOT_STANDBY                  =  3544;
    public static final int    DUF_ERROR_DELETEING_OLD_PWDFILE        =  3545;
    public static final int    DUF_ERROR_DB_EMPTY_SID                 =  3546;
    public static final int    DUF_ERROR_DB_STORE_CREDENTIAL          =  3547;
    public static final int    DUF_ERROR_DB_STORE_INFO                =  3548;
    public static final int    DUF_ERROR_DB_CLEAN_STANDBY             =  3549;
    public static final int    DUF_ERROR_FIND_VALID_HOME              =  3550;
    public static final int    DUF_ERROR_DIFFERENT_HOMEOWNER          =  3551;
    public static final int    DUF_ERROR_INVALID_SPECIFED_HOME        =  3552;
    public static final int    DUF_ERROR_LOAD_HOME_LIST               =  3553;
    public static final int    DUF_ERROR_HOME_NOT_FOUND_FOR_SID       =  3554;
    public static final int    DUF_ERROR_HOME_INVENTORY_NOT_FOUND     =  3555;
    public static final int    DUF_ERROR_HOME_NOT_FOUND_IN_PATH       =  3556;
    public static final int    DUF_ERROR_RUN_FILE_NOT_IN_HOME         =  3557;
    
    
    
    /**
     * Ids 3600 to 3613 are named for network, file copy and online-backup steps.
     */
    public static final int    DUF_ERROR_NET_UNKNOWN_HOST             =  3600;
    public static final int    DUF_ERROR_NET_CONNECT                  =  3601;
    public static final int    DUF_ERROR_NET_FILE_COPY_PROTOCOL       =  3602;
    public static final int    DUF_ERROR_NET_SEND                     =  3603;
    public static final int    DUF_ERROR_NET_RECEIVE                  =  3604;
    public static final int    DUF_ERROR_COPY_ABORT                   =  3605;
    public static final int    DUF_ERROR_NET_COPY_CONNECT             =  3606;
    public static final int    DUF_ERROR_NET_COPY_SERVER_SOCKET       =  3607;
    public static final int    DUF_ERROR_NET_NOCLIPBOARD_CONNECTION   =  3608;
    public static final int    DUF_ERROR_FILE_COPY                    =  3609;
    public static final int    DUF_ERROR_BEGIN_ONLINEBACKUP           =  3610;
    public static final int    DUF_ERROR_END_ONLINEBACKUP             =  3611;
    public static final int    DUF_ERROR_NET_LISTEN                   =  3612;
    public static final int    DUF_ERROR_NET_BUFFER_OVERFLOW          =  3613;
    
    /**
     * Ids 3700 and 3701 are named for SQL statements; 3702 to 3750 are unassigned.
     */
    public static final int    DUF_ERROR_SQL_STATMENT                  =  3700;
    public static final int    DUF_ERROR_SQL_START                     =  3701;
	
    /**
     * Ids 3751 to 3765 name JDBC registration, connection, statement and query steps.
     */
    public static final int    DUF_ERROR_JDBC_REGISTER                  =  3751;
    public static final int    DUF_ERROR_JDBC_NOCONNECTION      =  3752;
    public static final int    DUF_ERROR_JDBC_CONNECT                =  3753;
    public static final int    DUF_ERROR_JDBC_DISCONNECT        =  3754;
    public static final int    DUF_ERROR_JDBC_EXECUTESQL        =  3755;
    public static final int    DUF_ERROR_JDBC_RUNQUERY          =  3756;
    public static final int    DUF_ERROR_JDBC_CLOSEQUERY        =  3757;
	public static final int    DUF_ERROR_JDBC_VERIFYMETHOD    =  3758;
	public static final int    DUF_ERROR_JDBC_VERIFYDB_NODATA =  3759;
    public static final int    DUF_ERROR_JDBC_ARCHLOGDEST_QUERY =  3760;
	public static final int    DUF_ERROR_JDBC_REDOLOG_QUERY    =  3761;	
	public static final int    DUF_ERROR_JDBC_PROCESS_RESULTS =  3762;
	public static final int    DUF_ERROR_JDBC_DATAFILE_QUERY  =  3763;
    public static final int    DUF_ERROR_JDBC_LOGFILE_QUERY   =  3764;
    public static final int    DUF_ERROR_JDBC_TABLESPACE_QUERY =  3765;
	
    /**
     * Ids 3800 to 3804 use the OPMN prefix.
     */
    public static final int    DUF_ERROR_OPMN_CONNECTION        =  3800;
    public static final int    DUF_ERROR_GETTING_FARM_INFO_FROM_OPMN  =  3801;
    public static final int    DUF_ERROR_OPMN_STOP_COMPONENT  =  3802;
    public static final int    DUF_ERROR_OPMN_START_COMPONENT =  3803;
    public static final int    DUF_ERROR_OPMNXML_REMOVE_TOPOLOGY  =  3804;
    
    /**
     * Named as a query rather than an error, yet 3900 lies between DUF_MIN_ERRORS and
     * DUF_MAX_ERRORS, so isError returns true for it.
     */
    public static final int   DUF_QUERY_CREATE_ORACLE_SERVICE_RETRY =  3900;
    
    /**
     * Ids 4000 to 4014 use the ORANET prefix. Ids 4030 to 4045 below cover command execution and
     * TNSNAME value handling.
     */
    public static final int    DUF_ERROR_ORANET_DEF_DOMAIN      =  4000;
    public static final int    DUF_ERROR_ORANET_ADD_SERV_NAME   =  4001;
    public static final int    DUF_ERROR_ORANET_GET_SERV_NAME   =  4002;
    public static final int    DUF_ERROR_ORANET_GET_HOST_SERV   =  4003;
    public static final int    DUF_ERROR_ORANET_GET_HOST_SERVDESC =  4004;
    public static final int    DUF_ERROR_ORANET_GET_LISTENER    =  4005;
    public static final int    DUF_ERROR_ORANET_CREATE_LISTENER  =  4006;
    public static final int    DUF_ERROR_ORANET_ADDSID_LISTENER  =  4007;
    public static final int    DUF_ERROR_ORANET_GEN_LISTENER_SCRIPT     =  4008;
    public static final int    DUF_ERROR_ORANET_RUN_LISTENER_SCRIPT     =  4009;
    public static final int    DUF_ERROR_ORANET_ADD_TNSENTRY     =  4010;
    public static final int    DUF_ERROR_ORANET_DELETE_SID_LISTENER     =  4011;
    public static final int    DUF_ERROR_ORANET_SAVE_LISTENER_CONFIG     =  4012;
    public static final int    DUF_ERROR_ORANET_DEL_TNSENTRY     =  4013;
    public static final int    DUF_ERROR_ORANET_START_LISTENER  =  4014;
    
    public static final int    DUF_ERROR_RUNCMD_TIMEOUT         =  4030;
    public static final int    DUF_ERROR_EXECCMD_ENV        =  4031;
    
    public static final int    DUF_ERROR_EXECCMD_FAILURE         =  4040;
    public static final int    DUF_ERROR_TNSNAME_GETVALUE         =  4041;
    public static final int    DUF_ERROR_TNSNAME_UPDATEVALUE      =  4042;
    public static final int    DUF_ERROR_TNSNAME_COMPARE_ENTRY    =  4043;
    public static final int    DUF_ERROR_TNSNAME_GENERATE_REMOTE  =  4044;
    public static final int    DUF_ERROR_TNSNAME_GET_REMOTE       =  4045;
    
    /**
     * Ids 4101 to 4107 use the OID prefix, and 4111 and 4112 cover topology lookups.
     */
    public static final int    DUF_ERROR_CONNECT_OID            =  4101;
    public static final int    DUF_ERROR_CONNECT_SSL_OID        =  4102;
    public static final int    DUF_ERROR_OID_PARAMETERS         =  4103;
    public static final int    DUF_ERROR_OID_GET_ATTRIBUTE      =  4104;
    public static final int    DUF_ERROR_OID_GET_DN_ATTRIBUTES  =  4105;
    public static final int    DUF_ERROR_OID_GET_IAS_INSTANCES  =  4106;
    public static final int    DUF_ERROR_OID_GET_INFRA_DB       =  4107;
    
    public static final int    DUF_ERROR_TOPOLOGY_FILE_NOEXIST  =  4111;
    public static final int    DUF_ERROR_TOPOLOGY_INSTANCE_NOT_FOUND  =  4112;
    
    /**
     * Ids 4900 to 4950 are named for exceptions, class loading and server failures.
     */
    public static final int	DUF_ERROR_SERVER_EXCEPTION        =  4900;    
    public static final int	DUF_ERROR_NULL_POINTER_EXCEPTION   = 4901;    
    public static final int DUF_ERROR_OBJ_NOT_IN_CLIPBOARD     = 4902;   
    public static final int DUF_ERROR_GROUP_MIN_SUCCEED_FAILURE = 4903;
    public static final int DUF_ERROR_LOAD_CLASS   = 4904; 
    public static final int DUF_ERROR_SERVER    =  4950;
    /**
     * Uses the top value of the error range, so isError still includes it.
     */
    public static final int DUF_ERROR_RESOURCEBUNDLE_NOT_FOUND =  4999; 
    
    
	


/* ... synchronized
 * This method retrieves the ResBundleInfo for msgId from the bundle list
 */
private synchronized static ResBundleInfo getResBundle( int msgId)
   {
    	// Scans linearly, so lookup cost grows with the number of registered facilities. The
    	// method is synchronized on the DufMsg class, so concurrent calls to it run one after
    	// another.
    	int            i = 0;
    	ResBundleInfo  rbi;    	
	
    	for (i=0; i < m_resBundleList.size(); i++)
        {
	    rbi = (ResBundleInfo)m_resBundleList.get( i);
	    // Inclusive at both ends: with a bundle registered for 1000 to 1999, ids 1000, 1500 and
	    // 1999 all match and 2000 does not. The first match wins, in registration order.
	    if ((msgId >= rbi.minMsgId) && (msgId <= rbi.maxMsgId))
            {
	        return( rbi);
        }
    	}
	
        // Reached when the list is empty or no range contains msgId. Every caller in this class
        // checks for null before touching the bundle.
        return( null);
   }

    /* ... getFacility
    * return facility associated with this message code
    */
 public  String getFacility( int msgId)
   {
       	// Unlike the other lookups, this is an instance method, so callers need a DufMsg object
       	// even though it reads only the static list.
       	ResBundleInfo rbi = getResBundle( msgId);    	
   
       if (rbi == null)
       {
           // An unregistered id yields the empty string rather than null, so callers can
           // concatenate the result directly.
           return EMPTY_STRING;
       }
   	return( rbi.appId);
   }
   


 /* ... loadResBundle
    * Load the java resource bundle used to access message strings for this msgId and add to
    * the resource bundle list.
    *	resBundleClassName:   the resource bundle name. This would be the name of the message class
    *                        without a locale extension. The default locale is always used. The
    *                        java class loader will only search for bundles in the application's
    *                        class loader search path.
    *	appId:	application id corresponding to this resource bundle
    * minMsgId, maxMsgId - range of message codes for this application.
    *
*/

 public static boolean loadResBundle( String resBundleClassName, String appId,
                    int minMsgId, int maxMsgId)
   {
      	// The entry is filled in completely before it is added, so a failed load leaves the list
      	// untouched.
      	ResBundleInfo rbi = new ResBundleInfo();
    
     	rbi.appId = appId;
     	rbi.minMsgId = minMsgId;
     	rbi.maxMsgId = maxMsgId;
    
     	try
        {  
            // ResourceBundle.getBundle searches the candidates for the default locale and falls
            // back to the base bundle name. If none is found, it throws MissingResourceException,
            // which the catch below turns into a false return.
            rbi.bundle = ResourceBundle.getBundle( resBundleClassName, Locale.getDefault());    	
        }
     	catch (Exception ex)
        {
             // Dropping the half-built entry and returning before the add keeps a bundle-less
             // entry out of the list, so later lookups never find a null bundle.
             rbi = null;  
             // Only the bundle name is logged; the exception itself is discarded, so the caller
             // learns of the failure only from the false result.
             DufTrace.Local.log( 0, "Error loading resource bundle " + resBundleClassName);
             return false;
        }	

   	// Appended at the end. If its range overlaps an earlier entry, getResBundle keeps answering
   	// from the earlier one for the shared ids.
   	m_resBundleList.add( rbi);
   	return( true);
   }

/* ... getResString
   return the string for the associated string tag from DUF resource bundle
*/
 public static String getResString( String msg)
// Get internal resource string, i.e. not dependent on facility or msgid.
   {
	// Starts as the empty string so every failure path below returns the empty string.
	String  str = EMPTY_STRING;
		
	// Internal strings come from whichever bundle covers DUF_MIN_INFORMATIONAL, so the main bundle
	// must be registered with a range that includes 1000 before this method is used.
	ResBundleInfo rbi = getResBundle(  DUF_MIN_INFORMATIONAL);
	if (rbi == null)
    {
	    // Logged when no registered range covers 1000, which is also the case before any
	    // loadResBundle call.
	    DufTrace.Local.log( 0, "Unable to access ind DufResBundle.java");
	    return( str);
    }
	try
	{
	   // msg is a textual key, not a numeric id. A key missing from the bundle throws
	   // MissingResourceException, caught below.
	   str = rbi.bundle.getString( msg);
	}
	catch (Throwable t)
	{
	   DufTrace.Local.log( 0, "Exception accessing DUF resource bundle");
	   // Any Throwable, errors included, is handed to DufException.Mgr.processException with its
	   // second argument true. The method then still returns the empty string.
	   DufException.Mgr.processException( t, true);
	
	}
	return( str);
   }

/* ... getMsg
 * return the local message associated with this msgId
*/                         
	 public	 static String getMsg( int msgId )
  {
	// The key is the id's decimal text, so id 1003 reads the bundle entry stored under "1003".
	Integer key = new Integer( msgId);				
	ResBundleInfo rbi = null;
	    
	rbi = getResBundle( msgId);
	if (rbi != null)
    {
         // getString throws MissingResourceException when the bundle lacks the key. Unlike
         // getResString, this method does not catch it, so a registered range with a missing entry
         // reaches the caller as an exception rather than as empty text.
         return( rbi.bundle.getString( key.toString()) );
    }
	
	 
        // An id in no registered range returns the empty string, which the formatting overloads
        // test before formatting.
        return (EMPTY_STRING);
  }

/* ... getMsg
 * return the local message associated with this msgId, formatted with one argument
 */                         
public	 static String getMsg( int msgId, String str1)
  {
       // Delegates to the single-argument getMsg, so the same range lookup and the same uncaught
       // MissingResourceException apply here.
       String msg = getMsg( msgId);
       String formattedMsg = EMPTY_STRING;
      // Formatting is skipped for empty text, so an unregistered id returns the empty string.
      // Otherwise {0} in the text is replaced by str1: a text of "Created directory {0}" with str1
      // "/tmp/a" gives "Created directory /tmp/a".
      if( !DufUtil.isEmpty( msg) ) {
          String [] cmdArg = new String[1];
          cmdArg[0]= str1;                          
          // MessageFormat treats single quotes as escape characters, so an apostrophe in the
          // bundle text must be doubled to appear in the result. A null str1 is rendered as the
          // word null.
          formattedMsg = MessageFormat.format( msg, cmdArg);
       }
      return formattedMsg;
  }

 /* ... getMsg
  * return the local message associated with this msgId, formatted with two arguments
  */                           
 public  static String getMsg( int msgId, String str1, String str2)
   {
        String msg = getMsg( msgId);
        String formattedMsg = EMPTY_STRING;
       // Same path as the one-argument form, with {0} taking str1 and {1} taking str2. A
       // placeholder with no matching argument, such as {2}, stays in the result as written.
       if( !DufUtil.isEmpty( msg) ) {
           String [] cmdArg = new String[2];
           cmdArg[0]= str1;  
           cmdArg[1]= str2;
           formattedMsg = MessageFormat.format( msg, cmdArg);
        }
       return formattedMsg;
   }

/* ... isSystem
 * Return true if this is a system message
*/
public static boolean isSystem( int msgId)
    {
	// Exact match only: 100 returns true, while 101 or any other id returns false, since the
	// reserved codes are single values rather than ranges.
	return( msgId == DUF_SYSTEM_MSG);
    }

/* ... isOracle
 * Return true if an Oracle specific message
*/
 public static boolean isOracle( int msgId)
    {
	// Compares against the single reserved value 300; no bundle lookup is involved.
	return( msgId == DUF_ORA_MSG);
    }


/* ... isJdbc
 * Return true if this is an jdbc message
*/
 public static boolean isJdbc( int msgId)
    {
	// Compares against the single reserved value 400; no bundle lookup is involved.
	return( msgId == DUF_JDBC_MSG);
    }


/* ... isRman
 * Return true if this is an rman message
*/
 public static boolean isRman( int msgId)
    {
	// Like isSystem, isOracle and isJdbc, this compares against one reserved value, here 500, so
	// its answer does not depend on loadResBundle.
	return( msgId == DUF_RMAN_MSG);
    }

/* ... isInformational
 * Return true if an informational message
*/
 public static boolean isInformational( int msgId)
    {
	// Compares only against the range constants and consults no registered bundle, so the answer
	// does not depend on loadResBundle. For example, 1500 returns true and 2500 returns false.
	return( ((msgId > DufMsg.DUF_MIN_INFORMATIONAL) && 
            (msgId < DufMsg.DUF_MAX_INFORMATIONAL)));
   }

/* ... isWarning
 * Return true if this is a warning 
*/
 public static boolean isWarning( int msgId)
    {
	// Range test only, with no bundle lookup. For example, 2015 returns true, while 1500 and 3001
	// return false.
	return( ((msgId > DufMsg.DUF_MIN_WARNING) && 
            (msgId < DufMsg.DUF_MAX_WARNING)));
    }

/* ... isError
 * return true if an error
*/
 public static boolean isError( int msgId)
    {
	// Both bounds are included, so 3000, 3900 and 4999 return true and 5000 returns false.
	return( ((msgId >= DufMsg.DUF_MIN_ERRORS) && 
            (msgId <= DufMsg.DUF_MAX_ERRORS)));
    }

}
