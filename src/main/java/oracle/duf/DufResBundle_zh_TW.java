/*
 * Supplies the Traditional Chinese (Taiwan) message texts of the DUF program through the standard
 * Java resource bundle lookup, along with public string constants that serve as step, task and
 * report labels. Each row of the table pairs a numeric message key, held as a string, with its
 * text, which may carry {0}, {1} placeholders. ListResourceBundle pulls the table through
 * getContents on first use and answers getString and getObject from it. The keys fall in the
 * ranges that the table's own comments mark: 0 for success, the 1000s for progress and help text,
 * the 2000s for warnings, and 3000 upward for errors grouped by area. The constants are separate
 * static fields read by name, and none of their names is a key in the table.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/* Chinese ResourceBundle (Taiwan) */

public class DufResBundle_zh_TW extends ListResourceBundle{
 /**
  * Labels for the stages an operation runs through. Each field is a compile-time constant, so any
  * class that reads it gets the literal copied into its own class file when that class is
  * compiled. A change to a value here reaches such a class only after that class is recompiled as
  * well. These names are not table keys, so getString("BACKUP_STEP") does not find this text in
  * this bundle's table.
  */
 final static public String BACKUP_STEP =             "backup step";
 /**
  * Differs from the BACKUP_STEP text only by the DB suffix. Every value in the step and task lists
  * here is distinct, so the text alone tells any two stages apart.
  */
 final static public String BACKUPDB_STEP =           "backupDB step";
 final static public String CHECK_STANDBY_STEP =      "check standby step";
 final static public String CLEANUP_STEP =            "cleanup step";	
 /**
  * Plain lowercase labels like this one are shown exactly as written. Nothing in this class
  * capitalises them or translates them for the zh_TW locale.
  */
 final static public String COPY_STEP =               "copy step";
 final static public String DELETE_PRIMARY_STEP =     "delete primary step";
 final static public String DELETE_STANDBY_STEP =     "delete standby step";
 final static public String FINISH_STEP =             "finish step";
 /**
  * The value spells out the word that the constant name shortens. Output uses the value, so either
  * the name or the text can change without touching the other, as long as every reference to the
  * name is updated.
  */
 final static public String GATHER_INFO_STEP =        "gather information step";

 final static public String INIT_STEP =               "init step";
 final static public String INSTANTIATEDB_STEP =      "instantiateDB step";
 final static public String MONITOR_STEP =            "monitor step";
 /**
  * The only step label that starts with capitals. It is used as written, so its casing reaches
  * output unchanged.
  */
 final static public String ORACLENET_STEP =          "Oracle Net processing step";

 /**
  * Prepare is a separate label from INIT_STEP. Each constant is an independent literal, so editing
  * one never changes another.
  */
 final static public String PREPARE_STEP =            "prepare step";
 final static public String PRIMARY_PROC_STEP =       "primary processing step";
 final static public String RECORD_PERS_RECORD_STEP = "record persistant record step";
 final static public String RESTORE_STEP =            "restore step";
 final static public String RESTOREDB_STEP =          "restoreDB step";
 /**
  * Paired with PRIMARY_PROC_STEP: one label is for the work on the standby side and the other for
  * the primary side.
  */
 final static public String STANDBY_PROC_STEP =       "standby processing step";
 final static public String SWITCHOVER_STEP =         "switchover step";
 /**
  * FAILOVER_STEP breaks the alphabetical order that the earlier constants keep. Declaration order
  * has no effect, because every field is read by its name, not its position.
  */
 final static public String FAILOVER_STEP =           "failover step";
 final static public String SYNCHRONIZE_STEP =        "synchronize step";
 final static public String UNDO_STEP =               "undo step";
 final static public String VERIFY_STEP =             "verify step";
 /**
  * Two task labels mixed in with the steps. Unlike every step label here, they read as ongoing
  * actions and do not end in the word step, so that suffix does not mark every label in this list.
  */
 final static public String FILE_COPY_TASK =          "Copying files to remote host";
 final static public String GET_SERVER_INFO_TASK =    "Getting server information";
 /**
  * Per-instance variants of the stage labels. The wide gaps before the values are source alignment
  * only and add nothing to the strings.
  */
 final static public String START_INSTANCE_STEP =                 "starting instance step";
 /**
  * The constant name and its text spell the resync part differently. References use the name
  * exactly as declared, and output shows only the text. The spaces after the semicolon lie outside
  * the literal.
  */
 final static public String START_AND_RESYNCE_INSTANCE_STEP =     "starting and resyncing instance step";  
 final static public String SHUTDOWN_INSTANCE_STEP =              "shutting down instance step";
 /**
  * Instance-level counterparts of SWITCHOVER_STEP and FAILOVER_STEP. The word order is reversed,
  * so these texts stay distinct from those two.
  */
 final static public String SWITCHOVER_INSTANCE_STEP =            "instance switchover step";
 final static public String FAILOVER_INSTANCE_STEP =              "instance failover step";
 /**
  * Resync label at instance level. It is distinct from START_AND_RESYNCE_INSTANCE_STEP, which
  * covers starting and resyncing together in one stage.
  */
 final static public String RESYNC_INSTANCE_STEP =                "resync instance step";
 
final static public String CLONE_HOME_STEP =   "clone home step";
final static public String UNPACK_STEP = "unpack step";
/**
 * The reload label names opmn, the same tool that message 1112 in the table names through its
 * opmnctl reload command text.
 */
final static public String RELOAD_STEP = "opmn reload step";

 // dumpFarm strings
 final static public String DUMP_FARM = "Dump Farm";
 /**
  * Field labels for the dumpFarm report, following DUMP_FARM, which holds its heading text. Like
  * the step labels, they are English compile-time constants read by field, so the same recompile
  * rule applies to any change.
  */
 final static public String NAME = "Name";
 final static public String INSTANCE = "Instance";
 /**
  * Two labels for the same home, one for its name and one for its filesystem path. The two texts
  * differ only in the last word.
  */
 final static public String ORACLE_HOME_NAME = "Oracle Home Name";
 final static public String ORACLE_HOME_PATH = "Oracle Home Path";
 final static public String TYPE = "Type";
 final static public String VERSION = "Version";
 /**
  * OidHost and OidPort are single camel-case words with no space, unlike most of the labels around
  * them. The text is used exactly as written.
  */
 final static public String OIDHOST = "OidHost";
 final static public String OIDPORT = "OidPort";
 final static public String VIRTUAL_HOST = "VirtualHost";
 /**
  * The shown text reads Asg Server Port, not wording taken from the constant's name. Output uses
  * this value, while references use the name.
  */
 final static public String DSA_SERVER_PORT = "Asg Server Port";
 /**
  * Label for the infrastructure database entry. Its text is in English, as are all the report
  * labels in this group.
  */
 final static public String INFRA_DB = "Infrastructure DB";
 final static public String HOST = "Host";
 final static public String IP = "Ip";
 /**
  * The three operating-system labels are declared in the order arch, version, name. Field order
  * does not decide print order; that rests with the code that reads the fields.
  */
 final static public String OS_ARCH = "Operation System Arch";
 final static public String OS_VERSION = "Operation System Version";
 final static public String OS_NAME = "Operation System Name";
 /**
  * The Java labels follow the same pattern as the operating-system ones: a common prefix, then a
  * last part that tells them apart.
  */
 final static public String JAVA_HOME = "Java Home";
 final static public String JAVA_VERSION = "Java Version";
 final static public String JAVA_CLASS_VERSION = "Java Class Version";
 /**
  * The two OPMN labels differ only in outside versus inside, one for each answer to whether the
  * server runs under OPMN.
  */
 final static public String DSA_SERVER_RUNNING_OUT_OPMN = "Asg Server running outside of OPMN";
 final static public String DSA_SERVER_RUNNING_IN_OPMN = "Asg Server running inside of OPMN";
 
 /**
   * Constructor.
   */
  public DufResBundle_zh_TW()
  {
    // ResourceBundle.getBundle builds bundle classes through a public no-argument constructor, so
    // this one must stay public and parameterless. The explicit super() runs the
    // ListResourceBundle setup that Java would call anyway; no state of this class is set here.
    super();
  }
  
  /**
   * ListResourceBundle calls this the first time the bundle is asked for a key or its key set,
   * then keeps its own map of the rows. For each row it reads element 0 as the String key and
   * element 1 as the value, and throws NullPointerException if either is null, so every row needs
   * both. Rows go into the map in order, so if a key were added twice the later text would win. A
   * key absent here is looked for in the parent bundle, if getBundle linked one. If no bundle has
   * it, getString throws MissingResourceException.
   */
  public Object[][] getContents() 
  {
    // Returns the one static table itself, shared by every instance, not a copy.
    // ListResourceBundle copies the rows into its map on first use, so changing the array later
    // would not change what lookups return. Keys are strings, so message 1001 is found only by
    // passing "1001"; a padded "01001" matches nothing. The placeholders are filled by whatever
    // formats the text: key 1025's pattern "開始 {0}, 共 {1}" with arguments 2 and 7 becomes "開始 2, 共
    // 7".
    return resources;
  }

  // Information
  
  /**
   * This class contans a list of message IDs and corresponding strings that is 
   * displayed to explain the ID.  The string can also have substitution 
   * parameters. {0}, {1}, etc. will be substitued with 0, 1, etc passed in 
   * parameters which correspond to the message being thrown.
   */
  static final Object[][] resources =
  {
    new Object[] {"0", "順利完成." },
    new Object[] {"1001", "已開始將 \"{0}\" 複製到 \"{1}\"."},
    new Object[] {"1002", "已完成複製 \"{0}\".  花費 {1} 秒."},
    new Object[] {"1003", "已建立目錄 \"{0}\"."},
    new Object[] {"1004", "已刪除目錄 \"{0}\"."},
    new Object[] {"1005", "已刪除檔案 \"{0}\"."},	
    new Object[] {"1006", "伺服器等待連接埠 {0} 的從屬端"},
    new Object[] {"1007", "刪除主機 {1} 上的遠端檔案 {0}" },
    new Object[] {"1008", "刪除主機 {1} 上的遠端目錄 {0}" },
    new Object[] {"1011", "沒有 MRP"},
    new Object[] {"1012", "這項作業需要關閉資料庫, 要繼續?"},
    new Object[] {"1013", "使用者不想關閉資料庫."},
    new Object[] {"1014", "正在關閉資料庫執行處理 {0}..."},
    new Object[] {"1015", "檢查資料庫 {0} 的連線" },
    new Object[] {"1020", "**********  WARNING  **********"},
    new Object[] {"1021", "********  END WARNING  ********"},
    new Object[] {"1025", "開始 {0}, 共 {1}"},
    new Object[] {"1026", "已完成 {0}, 共 {1}"},
    new Object[] {"1027", "定義將作為容錯移轉命令之目標的資料庫.\n容錯移轉完成後, 此資料庫將變成主要資料庫.\n"},
    new Object[] {"1028", "在一或多個執行處理區尋找拓樸資訊.\n如果您的拓樸使用 OID, 請輸入 OID 資訊, \n以確定會尋找所有執行處理.\n如果未使用 OID, 則只會尋找某個執行處理區內的執行處理.\n"},
    new Object[] {"1029", "將待命資料庫容錯移轉至主要資料庫.\n"},
    new Object[] {"1030", "已順利連線 {0}:{1}"},
    new Object[] {"1031", "使用 ias 管理員帳戶連線 {0} 伺服器.\n本機主機為預設主機.\n如果之前使用設定證明資料命令定義主機\n證明資料, 則不需要輸入 <ias 管理員帳戶>/密碼.\n"},
    new Object[] {"1032", "中斷與 {0} 伺服器的連線.\n"},
    new Object[] {"1033", "結束 {0} 從屬端.\n"},
    new Object[] {"1034", "結束 {0} 從屬端.\n"},
    new Object[] {"1035", "啟動本機 {0} 伺服器.\n"},
    new Object[] {"1036", "關閉 {0} 伺服器. 本機伺服器或目前連線的伺服器 \n" },
    new Object[] {"1037", "設定連線指定之主機上的 {0} 伺服器所需的證明資料.\n如果遠端伺服器所使用的作業系統帳戶與目前連線之伺服器\n所使用的作業系統帳戶不同, 就需要使用此命令.\n" },
    new Object[] {"1039", "定義將為 {0} 命令之目標的主要資料庫\n" },
    new Object[] {"1040", "定義要建立的待命資料庫.\n"},
    new Object[] {"1041", "選擇性: 將追蹤功能設成開啟或關閉.\n"},
    new Object[] {"1042", "使用現有拓樸作為來源建立待命拓樸\n\n下方是一個建立拓樸範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  instantiate topology  to standby_topology_host\n"},
    new Object[] {"1043", "將主要拓樸的變更套用至待命拓樸\n\n有效的 backup_mode: 完整, 增量 (預設)\n\n下方是一個同步拓樸範例:\n\n  connect {0} host_foo <ias administrator account/pass\n  set primary database sys/syspw@sales_db\n  sync topology to standby_topology_host\n"},
    new Object[] {"1044", "顯示拓樸資訊\n\n下方是一個傾印拓樸範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  dump topology\n" },
    new Object[] {"1045", "驗證是否正確設定拓樸的災害復原\n\n下方是一個驗證拓樸範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  verify topology\n" },
    new Object[] {"1046", "沒有可連至 DUF 伺服器的連線, 正在關閉本機伺服器..."},
    new Object[] {"1047", "顯示在 ASG 伺服器執行的作業\n\n下方是一個顯示作業範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  show oper\n"},
    new Object[] {"1048", "停止在 ASG 伺服器執行的作業\n\n下方是一個停止作業範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  stop oper 3\n"},
    new Object[] {"1049", "轉換主要拓樸和待命拓樸的角色\n\n下方是一個轉換拓樸範例:\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  switchover topology to standby_topology_host\n"},
    new Object[] {"1050", "更新 tnsnames 檔案中之 \"{0}\" 的網路服務項目."},
    new Object[] {"1051", "更新監聽器檔案中之 \"{0}\" 的網路服務監聽器項目."},
    new Object[] {"1052", "移除 tnsnames  檔案之 \"{0}\" 的網路服務項目."},
    new Object[] {"1053", "移除監聽器檔案之 \"{0}\" 的網路服務項目."},
    new Object[] {"1054", "主機 {0} 將主機 {1} 解析成 {2}."},
    new Object[] {"1055", "主機 {0} 將主機 {1} 解析成: " },
    new Object[] {"1056", " {0}"},
    new Object[] {"1057", "等待在主機 {0} 上使用連接埠 {1} ASG 伺服器"},
    new Object[] {"1058", "連線主要資料庫 {0}"},
    new Object[] {"1059", "連線待命資料庫 {0}"},
    new Object[] {"1060", "關閉主要資料庫 {0}"},
    new Object[] {"1061", "關閉待命資料庫 {0}"},
    new Object[] {"1062", "啟動主要資料庫 {0}"},
    new Object[] {"1063", "啟動待命資料庫 {0}"},
    new Object[] {"1064", "收集主要資料庫 {0} 的資訊"},
    new Object[] {"1065", "收集待命資料庫 {0} 的資訊"},
    new Object[] {"1066", "刪除待命資料庫 {0}"},
    new Object[] {"1067", "請將所有遺漏的存檔日誌檔從主要主機複製到待命主機, 然後再試一次." },
    new Object[] {"1068", "收集資料庫 {0} 的資訊"},
    new Object[] {"1069", "資料庫角色為 {0}"},
    new Object[] {"1070", "警告: 不會嘗試連線資料庫.  在拓樸中找不到執行處理."},
    new Object[] {"1071", "已順利設定資料庫證明資料, 但尚未驗證"},
    new Object[] {"1072", "取消 {0} 的管理復原作業"},
    new Object[] {"1073", "Startup the topology.\n", "Below is an example of startup topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  startup topology\n"},
    new Object[] {"1074", "Shutdown the topology.\n", "Below is an example of shutdown topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  shutdown topology\n"},
    new Object[] {"1075", "關閉元件 {0}"},
    new Object[] {"1076", "啟動元件 {0}"},
    new Object[] {"1077", "執行 {0} 命令來驗證 OID 是否啟動時逾時.\n 請先更正問題, 才能重試命令.\n 準備好要重試?  "},
    new Object[] {"1078", "發出 \"{0}\" 以啟動資料庫"},
    new Object[] {"1079", "發出 \"{0}\" 以關閉資料庫"},
    new Object[] {"1080", "警告: 如果 OID 是環境的一部份, 則必須使用它來尋找"},
    new Object[] {"1081", "正在停止 Oracle 資料庫主控台服務 {0}"},
    new Object[] {"1082", "Reload the topology.\n", "Below is an example of reload topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  reload topology\n"},
    new Object[] {"1083", " 重新載入目前連線的 {0} 伺服器 \n" },
    new Object[] {"1110", "新增執行處理至拓樸\n\n下方是一新增作業範例:\n\n  add instance core3.mid.com on host mid\n"},
    new Object[] {"1111", "移除拓樸的執行處理\n\n下方是一移除作業範例:\n\n  remove instance core3.mid.com\n"},
    new Object[] {"1112", "執行 opmnctl 重新載入命令: \"{0}\"."},
    new Object[] {"2010", "警告: 指定的追蹤旗標選項不明 - {0} ."},
    new Object[] {"2011", "警告: 未指定追蹤旗標選項."},
    new Object[] {"2015", "警告: 工作 (worker) 因發生錯誤失敗, 但根據目前的原則, 將會繼續進行工作 (job)."},
    new Object[] {"2016", "警告: 工作已停用."},
    new Object[] {"3000", "伺服器錯誤 \"{0}\"."},
    new Object[] {"3001", "無效的引數 \"{0}\"."},
    new Object[] {"3002", "無效的日誌路徑 \"{0}\"."},
    new Object[] {"3003", "指定的命令行值 \"{0}\" 無效."},
    new Object[] {"3004", "指定的命令動作 \"{0}\" 無效."},
    new Object[] {"3005", "指定的命令引數 \"{0}\" 無效, 命令的開頭必須是連字號 \"-\"."},
    new Object[] {"3006", "命令行引數 \"{0}\" 遺漏必要的值."},
    new Object[] {"3007", "命令行引數 \"{0}\" 提供錯誤的值 \"{1}\"."},
    new Object[] {"3008", "遺漏必要的命令行引數 \"{0}\"."},
    new Object[] {"3009", "無效的階段作業 ID."},
    new Object[] {"3010", "重複的階段作業 ID."},
    new Object[] {"3011", "程式庫 DufNatives 中的 \"{0}\" 發生未滿足的連結錯誤."},
    new Object[] {"3012", "密碼發生總和檢驗錯誤."},
    new Object[] {"3013", "作業失敗."},
    new Object[] {"3014", "指定的命令行無效."},
    new Object[] {"3015", "取得本機主機名稱時發生錯誤."},
    new Object[] {"3016", "沒有加密金鑰."},
    new Object[] {"3017", "加密資料時發生錯誤."},
    new Object[] {"3018", "發生遺漏指定之要求 \"{0}\" 的計劃錯誤, 無法處理."},
    new Object[] {"3019", "伺服器無法辨識應用程式 ID."},
    new Object[] {"3020", "無法認證使用者 \"{0}\". 請輸入正確的使用者名稱和密碼."},
    new Object[] {"3021", "未提供要認證的使用者名稱和 (或) 密碼."},
    new Object[] {"3022", "無法授權使用者 \"{0}\". 使用者必須要有伺服器系統的管理員權限."},
    new Object[] {"3023", "錯誤: 沒有 DUF 伺服器連線."},
    new Object[] {"3024", "無法授權使用者 \"{0}\". 必須使用 Oracle 本位目錄的擁有者帳戶."},
    new Object[] {"3025", "作業已經取消."},
    new Object[] {"3026", "必須先順利完成 {0} 工作之後, 才能執行 {1} 工作."},
    new Object[] {"3027", "執行 {0} 時發生錯誤, 步驟 - {1}."},
    new Object[] {"3028", "無法啟動主機 {0} 上的 DUF 伺服器."},
    new Object[] {"3029", "無法啟動 {0} 伺服器, 發生異常狀況."},
    new Object[] {"3030", "錯誤, 無法解析主機名稱 {0}."},
    new Object[] {"3031", "錯誤, 無效的使用者名稱 \"{0}\". 只有 \"{1}\" 帳戶才能連線 ASG 伺服器."},
    new Object[] {"3032", "無法啟動主機 {1} 上的 {0} 伺服器. 啟動指定之主機上的伺服器, 然後重新連線."},
    new Object[] {"3033", "錯誤, 正在關閉伺服器."},
    new Object[] {"3034", "指定的命令行無效: -  {0}."},
    new Object[] {"3035", "無法終止 ASG 伺服器處理作業 {0}, 發生錯誤 {1}."},
    new Object[] {"3036", "指定的版本無效: -  {0}."},		
    
    //
    // I/O exception messages follow
    //
    new Object[] {"3100", "讀取檔案 \"{0}\" 時發生錯誤."},
    new Object[] {"3101", "寫入檔案 \"{0}\" 時發生錯誤."},
    new Object[] {"3102", "建立檔案 \"{0}\" 時發生錯誤."},
    new Object[] {"3103", "刪除檔案 \"{0}\" 時發生錯誤."},
    new Object[] {"3104", "開啟檔案 \"{0}\" 時發生錯誤."},
    new Object[] {"3105", "找不到 \"{0}\" 檔案."},
    new Object[] {"3106", "沒有檔案 \"{0}\" 的讀取存取權."},
    new Object[] {"3107", "沒有檔案 \"{0}\" 的寫入存取權."},
    new Object[] {"3108", "檔案規格 \"{0}\" 必須是絕對的."},
    new Object[] {"3109", "關閉檔案 \"{0}\" 時發生錯誤"},
    new Object[] {"3110", "建立目錄 \"{0}\" 時發生錯誤."},
    new Object[] {"3111", "刪除目錄 \"{0}\" 時發生錯誤."},	
    new Object[] {"3112", "擴充檔案萬用字元規格 \"{0}\" 時發生錯誤."},
    // Zip exceptions
    new Object[] {"3120", "開啟組態檔 \"{0}\" 時發生錯誤."},
    new Object[] {"3121", "建立壓縮檔 \"{0}\" 時發生錯誤."},
    new Object[] {"3122", "沒有要壓縮的檔案."},
    new Object[] {"3123", "將目錄 \"{0}\" 中的檔案加到壓縮檔時發生錯誤."},
    new Object[] {"3124", "未指定壓縮檔."},
    new Object[] {"3125", "擷取壓縮檔 \"{0}\" 的檔案時發生錯誤."},
    // XML exceptions
    new Object[] {"3400", "處理 XML 文件時發生錯誤."},
    new Object[] {"3401", "處理 XML 節點時發生錯誤."},
    new Object[] {"3402", "剖析 XML 要求訊息時發生錯誤."},
    new Object[] {"3403", "剖析 XML 回應訊息時發生錯誤."},
    new Object[] {"3404", "剖析 XML 主體字串時發生錯誤."},
    new Object[] {"3405", "將主體寫入 XML DOM 時發生錯誤."},
    new Object[] {"3406", "從 XML DOM 讀取主體時發生錯誤."},
    new Object[] {"3407", "將工作項目寫入 XML DOM 時發生錯誤."},
    new Object[] {"3408", "從 XML DOM 讀取工作項目時發生錯誤."},
    new Object[] {"3409", "剖析 XML 字串時發生錯誤."},
    new Object[] {"3410", "將 XML DOM 轉換成字串時發生錯誤."},
    new Object[] {"3411", "讀取 XML DOM 樹狀結構時發生錯誤."},
    new Object[] {"3412", "讀取 XML TOPOLOGY 物件時發生錯誤."},
    new Object[] {"3413", "寫入 XML TOPOLOGY 物件時發生錯誤."},
    // Database interface
    new Object[] {"3501", "無法起始 DufDb 類別."},
    new Object[] {"3502", "無法連線資料庫 {0}."},
    new Object[] {"3503", "無法驗證資料庫 {0}."},
    new Object[] {"3504", "無法啟動資料庫 {0}."},
    new Object[] {"3505", "無法建立 Pfile 來包括 Spfile."},
    new Object[] {"3506", "無法開啟資料庫的存檔日誌模式."},
    new Object[] {"3507", "無法建立待命資料庫控制檔."},
    new Object[] {"3508",	"無法建立 Pfile."},
    new Object[] {"3509",	"無法建立 Spfile."},
    new Object[] {"3510", "已終止 {0} 的輸出讀取器繫線."},
    new Object[] {"3511", "在節點 {0} 建立本機工作時發生錯誤."},
    new Object[] {"3512", "在節點 {0} 建立遠端工作時發生錯誤."},
    new Object[] {"3513", "資料庫未啟動 {0}."},
    new Object[] {"3514", "無法停止資料庫 {0}."},
    new Object[] {"3515", "無法查詢資料庫來判斷目前的存檔日誌模式."},
    new Object[] {"3516", "無法查詢資料庫的重做日誌資訊."},
    new Object[] {"3517", "無法刪除資料庫的待命重做日誌."},	
    new Object[] {"3518", "無法啟動待命資料庫的管理復原."},
    new Object[] {"3519", "無法取消待命資料庫的管理復原."},
    new Object[] {"3520", "無法判斷資料庫執行處理是否存在."},
    new Object[] {"3521", "樣板檔中所指定的資料庫執行處理 \"{0}\" 無效; DUF 發現執行處理 \"{1}\"."},
    new Object[] {"3522", "遺漏產生 Spfile 所需的 Pfile \"{0}\"."},
    new Object[] {"3523", "待命資料庫不能有和主要資料庫相同的服務名稱."},
    new Object[] {"3524", "錯誤: 未設定主要資料庫."},
    new Object[] {"3525", "錯誤: 未設定待命資料庫."},
    new Object[] {"3526", "請先設定主要資料庫, 再設定待命資料庫."},
    new Object[] {"3527", "資料庫表格空間對應為 NULL."},
    new Object[] {"3528", "起始初始化參數檔 {0} 時發生錯誤."},
    new Object[] {"3529", "寫入初始化參數檔 {0} 時發生錯誤."},
    new Object[] {"3530", "設定資料庫 {0} 的保護模式時發生錯誤."},
    new Object[] {"3531", "在唯讀模式開啟資料庫 {0} 時發生錯誤"},
    new Object[] {"3532", "無法從 \"{0}\" 取得初始化參數值"},
    new Object[] {"3533", "末指定資料庫 \"{0}\" 的使用者名稱和 (或) 密碼."},
    new Object[] {"3534", "待命資料庫所在的主機不能與主要資料庫所在的主機相同."},
    new Object[] {"3535", "無法建立待命重做日誌."},
    new Object[] {"3536", "無法從日誌存檔目的地取得待命資料庫清單."},
    new Object[] {"3537", "無法將待命資料庫新增為日誌存檔目的地."},
    new Object[] {"3538", "無法將待命資料庫當作日誌存檔目的地移除."},
    new Object[] {"3539", "錯誤: 未設定新主要資料庫."},
    new Object[] {"3540", "處理樣板檔 \"{0}\" 時發生錯誤."},
    new Object[] {"3541", "樣板檔 \"{0}\" 中所指定的資料庫保護無效."},
    new Object[] {"3542", "無法查詢資料庫角色."},
    new Object[] {"3543", "處理命令時發生錯誤, 必須連線主要拓樸中的 OracleAS Guard 伺服器."},
    new Object[] {"3544", "處理命令時發生錯誤, 必須連線待命拓樸中的 OracleAS Guard 伺服器."},
    new Object[] {"3545", "在建立新資料庫時嘗試移除舊密碼檔 %1 發生錯誤."},
    new Object[] {"3546", "錯誤: 資料庫 SID 值是空的."},
    new Object[] {"3547", "在伺服器的剪貼簿中儲存「DB 證明資料」時發生錯誤."},
    new Object[] {"3548", "在伺服器的剪貼簿中儲存 DB 資訊時發生錯誤."},
    new Object[] {"3549", "清除待命主機的資料庫時發生錯誤."},
    new Object[] {"3550", "找不到有效的「Oracle 本位目錄」."},
    new Object[] {"3551", "Oracle Data Guard 本位目錄的擁有者必須和資料庫伺服器本位目錄的擁有者相同."},
    new Object[] {"3552", "找不到指定的 Oracle 本位目錄 \"{0}\"."},
    new Object[] {"3553", "取得系統上的 Oracle 本位目錄清單時發生錯誤."},
    new Object[] {"3554", "找不到包含 SID {0} 的 Oracle 本位目錄."},
    new Object[] {"3555", "存取本位目錄產品目錄時發生錯誤.  請確定產品目錄檔案是否存在. "},
    new Object[] {"3556", "錯誤: 在路徑 \"{0}\" 內找不到本位目錄"},
    //
    // Connect exceptions
    //
    new Object[] {"3600", "連線伺服器時發生錯誤: 不明的節點 {0}."},
    new Object[] {"3601", "連線使用連接埠 {1} 的伺服器主機 {0} 時發生錯誤"},
    new Object[] {"3602", "「檔案複製」協定錯誤."},
    new Object[] {"3603", "傳送網路資料時發生錯誤."},
    new Object[] {"3604", "在 {0} 接收 {1} 的網路資料時發生錯誤"},
    new Object[] {"3605", "檔案複製作業已經終止."},
    new Object[] {"3606", "連線檔案複製伺服器 {0} (在連接埠 {0}) 時發生錯誤."},
    new Object[] {"3607", "開啟 {0} (使用連接埠 {0}) 的檔案複製伺服器通訊埠時發生錯誤."},
    new Object[] {"3608", "連線剪貼簿時發生錯誤."},
    new Object[] {"3609", "將  \"{0}\" 複製到 \"{1}\" 時發生錯誤."},
    new Object[] {"3610", "啟動線上備份時發生錯誤."},
    new Object[] {"3611", "結束線上備份時發生錯誤."},
    new Object[] {"3612", "監聽伺服器連接埠 {0} 時發生錯誤."},
    new Object[] {"3613", "偵測到網路緩衝區溢位."},
    //
    // SQL*Plus execution exceptions
    //
    new Object[] {"3700", "SQL*Plus 在執行以下 SQL 敘述句時失敗:  {0}."},
    new Object[] {"3701", "無法啟動 SQLl*Plus :  {0}."},
    //
    // DB Query exceptions
    //
    new Object[] {"3751", "無法註冊 Oracle JDBC 驅動程式: oracle.jdbc.OracleDriver."},
    new Object[] {"3752", "沒有連接資料庫的 JDBC 連線."},
    new Object[] {"3753", "無法連線資料庫."},
    new Object[] {"3754", "無法中斷資料庫連線."},
    new Object[] {"3755", "無法執行 SQL 敘述句."},
    new Object[] {"3756", "無法執行 SQL 查詢."},
    new Object[] {"3757", "無法關閉 Oracle 結果集或「敘述句」物件."},
    new Object[] {"3758", "無法使用此方法來驗證實體待命資料庫."},
    new Object[] {"3759", "驗證未傳回資料的 DB 查詢."},
    new Object[] {"3760", "無法查詢存檔日誌目的地資訊."},
    new Object[] {"3761", "無法查詢重做日誌資訊."},
    new Object[] {"3762", "無法處理 SQL 敘述句的結果."},
    new Object[] {"3763", "無法查詢資料庫的資料檔."},
    new Object[] {"3764", "無法查詢資料庫使用的日誌檔."},
    new Object[] {"3765", "無法查詢表格空間資訊."},
    //
    // OPMN problems
    //
    new Object[] {"3800", "嘗試連線「OPMN 管理員」失敗."},
    new Object[] {"3801", "嘗試從 \"{0}\" 的「OPMN 管理員」取得拓樸資訊失敗."},
    new Object[] {"3802", "嘗試停止 OPMN 元件  \"{0}\" 失敗."},
    new Object[] {"3803", "嘗試啟動 OPMN 元件  \"{0}\" 失敗."},
    new Object[] {"3804", "嘗試移除 \"{0}\" 的拓樸失敗."},
    
    //
    // NT service exceptions
    //
    
    new Object[] {"3900",
                  "建立 Oracle 資料庫服務時發生錯誤, 因為已將服務標記為刪除.\n" +
                  "請結束節點 \"{0}\" 的「Windows 服務控制管理員」.\n" +
                  "要重試作業?"},
    
    
    //
    // Oracle Net exceptions
    //
    
    new Object[] {"4000", "嘗試取得 {0} 的「網路服務」預設網域失敗."},
    new Object[] {"4001", "嘗試新增 {0} 的網路服務名稱項目時發生錯誤."},
    new Object[] {"4002", "嘗試取得 {0} 的網路服務名稱項目時發生錯誤."},
    new Object[] {"4003", "嘗試從 {0} 的網路服務項目取得主機名稱時發生錯誤."},
    new Object[] {"4004", "嘗試從網路服務說明取得主機名稱時發生錯誤."},
    new Object[] {"4005", "嘗試取得網路服務監聽器資訊時發生錯誤."},
    new Object[] {"4006", "嘗試建立網路服務預設監聽器時發生錯誤."},
    new Object[] {"4007", "嘗試將 SID 項目 \"{0}\" 新增至網路服務監聽器 \"{1}\" 時發生錯誤."},
    new Object[] {"4008", "產生網路服務監聽器命令的命令檔時發生錯誤: {0}."},
    new Object[] {"4009", "執行網路服務監聽器命令的命令檔時發生錯誤: {0}."},
    new Object[] {"4010", "新增 {0} 的網路服務 TNS 項目時發生錯誤."},
    new Object[] {"4011", "嘗試刪除網路服務監聽器 \"{1}\" 的 SID 項目 \"{0}\" 時發生錯誤."},
    new Object[] {"4012", "嘗試儲存監聽器組態時發生錯誤."},
    new Object[] {"4013", "刪除 {0} 的網路服務 TNS 項目時發生錯誤."},
    new Object[] {"4014", "使用 lsnrctl 命令啟動 TNS 監聽器時發生錯誤."},
    
    //
    // OSService exceptions
    //
    new Object[] {"4030", "命令 \"{0}\" 因逾時而失敗."},
    new Object[] {"4031", "使用 enve 命令取得環境變數時發生錯誤"},
    //
    // tns definition exceptions
    //
    new Object[] {"4040", "執行外部程式或命令檔時發生錯誤.  錯誤代碼為 \"{0}\"."},
    new Object[] {"4041", "無法從 TNS 名稱描述區 \"{1}\" 取得 \"{0}\" 的值."},
    new Object[] {"4042", "無法更新 TNS 名稱描述區 \"{1}\" 的 \"{0}\" 值."},
    new Object[] {"4043", "無法比較 TNS 描述區項目 \"{0}\" 與項目 \"{1}\"."},
    new Object[] {"4044", "無法產生服務名稱的遠端 TNS 名稱描述區."},
    new Object[] {"4045", "無法取得服務名稱的遠端 TNS 服務名稱."},
    //    
    // LDAP exceptions
    //
    new Object[] {"4101", "無法連線主機 \"{0}\", 連接埠 \"{1}\" 的 OID 伺服器."},
    new Object[] {"4102", "無法透過 SSL 連線主機 \"{0}\", 連接埠 \"{1}\" 的 OID 伺服器."},
    new Object[] {"4103", "使用者必須指定 OID 伺服器的主機, 連接埠, 使用者名稱和密碼."},
    new Object[] {"4104", "無法從 OID 伺服器取得屬性 \"{0}\" 的值"},
    new Object[] {"4105", "無法從 OID 伺服器取得 DN \"{0}\" 的屬性"},
    new Object[] {"4106", "無法從 OID 伺服器取得 Oracle Application Server 執行處理"},
    new Object[] {"4107", "無法從 OID 伺服器取得基礎架構資料庫"},
    new Object[] {"4111", "伺服器上沒有拓樸檔案.  您必須執行 \"discover topology\" 命令."},
    new Object[] {"4112", "在拓樸檔案中找不到執行處理 \"{0}\""},
    //
    // Other exceptions
    //
    new Object[] {"4900", "伺服器發生異常狀況."},
    new Object[] {"4901", "伺服器發生空值指標異常狀況."},
    new Object[] {"4902", "在剪貼簿中找不到索引鍵 \"{0}\" 的物件."},
    new Object[] {"4903", "群組 {1} 中的工作不符合 {0} 的最小成功值"},
    new Object[] {"4904", "載入 Java Class \"{0}\" 時發生錯誤."},
    
    //
    // Ip stuff
    //
    new Object[] {"4950", "IP \"{1}\" 連接埠 \"{2}\" 的主機 \"{0}\" 發生錯誤"},
  };
  
}
