/*
 * Defines the DGA message ids as int constants and sorts an id into a kind by range: 10000 to
 * 10999 is informational, 11000 to 11999 is a warning and 12000 to 13999 is an error. The
 * create-standby step ids come in parallel sets. Informational 10000 to 10011 line up with errors
 * 13000 to 13011 one step at a time, and the undo ids 10015 to 10017 line up with 13015 to 13017.
 */
package oracle.duf.dga;

import oracle.duf.DufMsg;

public class DgaMsg extends DufMsg
{
  /**
   * Zero is below every range, so isInformational, isWarning and isError all return false for it,
   * and it is not counted as an informational message.
   */
  public static final int DGA_SUCCESS = 0;

  /**
   * Inclusive lower bound of the informational block. It equals the first step id below and the
   * minimum message id that DgaAppProfile reports, 10000.
   */
  public static final int DGA_MIN_INFORMATIONAL         = 10000;
  public static final int DGA_MAX_INFORMATIONAL         = 10999;
          
  /**
   * Ids 10000 to 10011 follow the prepare, copy and finish phases of a physical standby create in
   * order, with five, three and four ids per phase.
   */
  public static final int DGA_INFO_CR_PHY_PREPARE_INIT = 10000;
  public static final int DGA_INFO_CR_PHY_PREPARE_CHK_STBY  = 10001;
  public static final int DGA_INFO_CR_PHY_PREPARE_PRIMARY_PROC = 10002;
  public static final int DGA_INFO_CR_PHY_PREPARE_STANDBY_PROC = 10003;
  public static final int DGA_INFO_CR_PHY_PREPARE_SQLNET = 10004;
  public static final int DGA_INFO_CR_PHY_COPY_INIT = 10005;
  public static final int DGA_INFO_CR_PHY_COPY_VAL_STANDBY = 10006;
  public static final int DGA_INFO_CR_PHY_COPY_COPY = 10007;
  public static final int DGA_INFO_CR_PHY_FINISH_INIT = 10008;
  public static final int DGA_INFO_CR_PHY_FINISH_PREP_PRIM = 10009;
  public static final int DGA_INFO_CR_PHY_FINISH_CONF_PRIM = 10010;
  public static final int DGA_INFO_CR_PHY_FINISH_CONF_STBY = 10011;
  /**
   * One success id per phase, in the same prepare, copy, finish order as the step ids above.
   */
  public static final int DGA_INFO_CREATE_STANDBY_PREPARE_SUCCESS = 10012;
  public static final int DGA_INFO_CREATE_STANDBY_COPY_SUCCESS = 10013;
  public static final int DGA_INFO_CREATE_STANDBY_FINISH_SUCCESS = 10014;
  public static final int DGA_INFO_UNDO_CR_PHY_PREPARE = 10015;
  public static final int DGA_INFO_UNDO_CR_PHY_COPY = 10016;
  public static final int DGA_INFO_UNDO_CR_PHY_FINISH = 10017;
  public static final int DGA_INFO_UNDO_CR_PHY_PREPARE_DONE = 10018;
  public static final int DGA_INFO_UNDO_CR_PHY_COPY_DONE = 10019;
  public static final int DGA_INFO_UNDO_CR_PHY_FINISH_DONE = 10020;

  public static final int DGA_INFO_CR_TEMPLATE_PREPARE = 10021;
  public static final int DGA_INFO_CR_TEMPLATE_PRIM_PROC = 10022;
  public static final int DGA_INFO_CR_TEMPLATE_STDBY_PROC = 10023;
  public static final int DGA_INFO_CR_TEMPLATE_FINISH = 10024;
  public static final int DGA_INFO_CR_TEMPLATE = 10025;
  public static final int DGA_INFO_CR_STBY_DB_COMPLETED = 10026;

  /**
   * Ids do not have to be contiguous. 10027 to 10030 and 10045 to 10049 are not assigned, yet
   * isInformational still accepts them because it checks only the bounds.
   */
  public static final int DGA_INFO_SWITCHOVER_INIT             =  10031;
  public static final int DGA_INFO_SWITCHOVER_PREPARE_PRIMARY  =  10032;
  public static final int DGA_INFO_SWITCHOVER_PREPARE_STANDBY  =  10033;
  public static final int DGA_INFO_SWITCHOVER_PRIMARY          =  10034;
  public static final int DGA_INFO_SWITCHOVER_STANDBY          =  10035;
  public static final int DGA_INFO_SWITCHOVER_FINISH_PRIMARY   =  10036;
  public static final int DGA_INFO_SWITCHOVER_FINISH_STANDBY   =  10037;
  public static final int DGA_INFO_SWITCHOVER_READY_PRIMARY    =  10038;
  public static final int DGA_INFO_SWITCHOVER_GET_STATUS       =  10039;
  public static final int DGA_INFO_CREATE_SRL_PRIMARY          =  10040;
  public static final int DGA_INFO_RECYCLE_PRIMARY             =  10041;
  
  public static final int DGA_INFO_SWITCHOVER_TO_PRIMARY       =  10042;
  public static final int DGA_INFO_SWITCHOVER_TO_STANDBY       =  10043;
  public static final int DGA_INFO_WAIT_TO_STANDBY             =  10044;

  public static final int DGA_INFO_CHECK_ARCHIVELOG            =  10050;
  public static final int DGA_INFO_CREATE_STANDBY_INIT         =  10051;
  public static final int DGA_INFO_CREATE_STANDBY_CNTRL        =  10052;
  public static final int DGA_INFO_CREATE_STANDBY_INSTANCE     =  10053;
  public static final int DGA_INFO_DELETE_STANDBY_INSTANCE     =  10054;
  public static final int DGA_INFO_QUERY_DATAFILES             =  10055;
  public static final int DGA_INFO_VERIFY_DATAFILES_STANDBY        =  10056;
  
  public static final int DGA_INFO_FAILOVER_STANDBY_INIT  = 10061;
  public static final int DGA_INFO_FAILOVER_STANDBY_ACTIVATE = 10062;
  public static final int DGA_INFO_FAILOVER_START_NEW_PRIMARY = 10063;
  

  /**
   * This group starts at 10101 and still counts as informational, because the block runs to 10999.
   */
  public static final int DGA_INFO_RESTART_STANDBY = 10101;
  public static final int DGA_INFO_START_STANDBY = 10102;
  public static final int DGA_INFO_LOAD_NEW_PRIMARY_CRED = 10103;
  public static final int DGA_INFO_LOAD_PRIMARY_CRED = 10104;
  public static final int DGA_INFO_LOAD_STANDBY_CRED = 10105;
  public static final int DGA_INFO_CR_TEMPORARY_TS_STANDBY = 10106;
  public static final int DGA_INFO_SAVING_TEMPORARY_TS_STANDBY = 10107;
  public static final int DGA_INFO_STOP_JQS = 10108;
  public static final int DGA_INFO_STOP_AQTM = 10109;
  public static final int DGA_INFO_SHUTDOWN_OLD_PRIMARY = 10110;
  public static final int DGA_INFO_STARTUP_NEW_STANDBY = 10111;
  public static final int DGA_INFO_SHUTDOWN_NEW_PRIMARY = 10112;
  public static final int DGA_INFO_STARTUP_NEW_PRIMARY = 10113;
  public static final int DGA_INFO_START_MANAGED_RECOVERY = 10114;
  public static final int DGA_INFO_FINISH_MANAGED_RECOVERY = 10115;
  public static final int DGA_INFO_DEFER_ARCHIVE_DEST = 10116;
  public static final int DGA_INFO_ENABLE_MANAGED_RECOVERY_NEW = 10117;
  public static final int DGA_INFO_ENABLE_ARCHIVE_DEST_NEW = 10118;
  public static final int DGA_INFO_START_ARCHIVE_LOG_NEW = 10119;
  
  /**
   * No constant in this class falls in the warning block, yet isWarning accepts any id from 11000
   * to 11999.
   */
  public static final int DGA_MIN_WARNING               = 11000;
  public static final int DGA_MAX_WARNING               = 11999;

  // begin error messages
  public static final int DGA_MIN_ERRORS                = 12000;
  /**
   * The error block is 2000 ids wide, twice the size of the informational and warning blocks. It
   * ends at the same 13999 that DgaAppProfile reports as its maximum.
   */
  public static final int DGA_MAX_ERRORS                = 13999;
  /**
   * 12001 and 12500 are the only error ids below 13000.
   */
  public static final int DGA_ERROR_CREATE_TEMPLATE     = 12001;    
  public static final int DGA_ERROR_STANDBY_INSTANCE_EXISTS = 12500;

  public static final int DGA_ERROR_CR_PHY_PREPARE_INIT = 13000;
  public static final int DGA_ERROR_CR_PHY_PREPARE_CHK_STBY  = 13001;
  public static final int DGA_ERROR_CR_PHY_PREPARE_PRIMARY_PROC = 13002;
  public static final int DGA_ERROR_CR_PHY_PREPARE_STANDBY_PROC = 13003;
  public static final int DGA_ERROR_CR_PHY_PREPARE_SQLNET = 13004;
  public static final int DGA_ERROR_CR_PHY_COPY_INIT = 13005;
  public static final int DGA_ERROR_CR_PHY_COPY_VAL_STANDBY = 13006;
  public static final int DGA_ERROR_CR_PHY_COPY_COPY = 13007;
  public static final int DGA_ERROR_CR_PHY_FINISH_INIT = 13008;
  public static final int DGA_ERROR_CR_PHY_FINISH_PREP_PRIM = 13009;
  public static final int DGA_ERROR_CR_PHY_FINISH_CONF_PRIM = 13010;
  public static final int DGA_ERROR_CR_PHY_FINISH_CONF_STBY = 13011;
  public static final int DGA_ERROR_UNDO_CR_PHY_PREPARE = 13015;
  public static final int DGA_ERROR_UNDO_CR_PHY_COPY = 13016;
  public static final int DGA_ERROR_UNDO_CR_PHY_FINISH = 13017;
  public static final int DGA_ERROR_CR_TEMPLATE_PREPARE = 13020;
  public static final int DGA_ERROR_CR_TEMPLATE_PRIM_PROC = 13021;
  public static final int DGA_ERROR_CR_TEMPLATE_STDBY_PROC = 13022;
  public static final int DGA_ERROR_CR_TEMPLATE_FINISH = 13023;

  public static final int DGA_ERROR_SWITCHOVER_PHYSICAL        = 13051;
  public static final int DGA_ERROR_SWITCHOVER_PRIMARY_STATE   = 13052;
  public static final int DGA_ERROR_SWITCHOVER_STANDBY_STATE   = 13053;
  public static final int DGA_ERROR_SWITCHOVER_TO_STANDBY      = 13054;
  public static final int DGA_ERROR_SWITCHOVER_TO_PRIMARY      = 13055;
  
  public static final int DGA_ERROR_FAILOVER_PHYSICAL          = 13061;
  
  /**
   * Returns 10000. No message id defined here is lower except DGA_SUCCESS.
   */
  public static int getMinMsgId()
  {
    return DGA_MIN_INFORMATIONAL;
  }

  /**
   * Computes 13999 + 1000 = 14999, which is 1000 above the highest id isError accepts and above
   * DgaAppProfile's maximum of 13999. Ids from 14000 to 14999 are inside this bound but are
   * classified as none of the three kinds.
   */
  public static int getMaxMsgId()
  {
    return DGA_MAX_ERRORS + 1000;
  }

  /**
   * Inclusive at both ends: 10000 and 10999 give true, while 9999 and 11000 give false. The three
   * range checks do not overlap, so at most one of them is true for any id.
   */
  public static boolean isInformational(int nMsgId)
  {
    if ( (nMsgId >= DGA_MIN_INFORMATIONAL) && (nMsgId <= DGA_MAX_INFORMATIONAL))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Same inclusive check over 11000 to 11999; for example, 11500 gives true.
   */
  public static boolean isWarning(int nMsgId)
  {
    if ( (nMsgId >= DGA_MIN_WARNING) && (nMsgId <= DGA_MAX_WARNING))
    {
      return true;
    }
    return false;
  }
  /**
   * Inclusive over 12000 to 13999. 13061 gives true, while 14000 gives false even though it is
   * below getMaxMsgId.
   */
  public static boolean isError(int nMsgId)
  {
    if ( (nMsgId >= DGA_MIN_ERRORS) && (nMsgId <= DGA_MAX_ERRORS))
    {
      return true;
    }
    return false;
  }
}
