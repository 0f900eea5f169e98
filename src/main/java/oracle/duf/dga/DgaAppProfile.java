/*
 * Hooks the DGA application into the DufAppProfile base class by returning its own plan, message
 * and resource-bundle objects, the database home manager from the base package, and the message-id
 * range 10000 to 13999.
 */
package oracle.duf.dga;

import oracle.duf.DufAppProfile;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufMsg;
import oracle.duf.DufPlan;

public class DgaAppProfile extends DufAppProfile
{
  protected static final String DGA_RES_BUNDLE_CLASS = "oracle.duf.dga.DgaResBundle";
  protected static final int DGA_MIN_MSG_ID = 10000;
  /**
   * Equals DgaMsg.DGA_MAX_ERRORS, while DgaMsg.getMaxMsgId returns 1000 more than this.
   */
  protected static final int DGA_MAX_MSG_ID = 13999;

  /**
   * @hidden
   */
  protected DufPlan createPlan() throws DufException
  {
    return new DgaPlan();
  }

  /**
   * @hidden
   */
  protected DufHomeMgr createHomeMgr() throws DufException
  {
    return new DufDbHomeMgr();
  }

  /**
   * @hidden
   */
  protected DufMsg createMsg() throws DufException
  {
    return new DgaMsg();
  }

  /**
   * @hidden
   */
  protected String getResBundleClass() throws DufException
  {
    return DGA_RES_BUNDLE_CLASS;
  }

  /**
   * @hidden
   */
  protected int getMsgMaxId()
  {
    return DGA_MAX_MSG_ID;
  }

  /**
   * @hidden
   */
  protected int getMsgMinId()
  {
    return DGA_MIN_MSG_ID;
  }
}
