/*
 * iAS-specific application profile that hands the DufAppProfile base its iAS plan, home manager,
 * message and resource-bundle class, and claims message ids 15000 to 15999. It also checks the
 * admin user name and picks the user realm from the current home's properties. Both checks build a
 * DufHomeMgr before reading the current home path.
 */
package oracle.duf.dufias;

import oracle.duf.DufAppProfile;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufMsg;
import oracle.duf.DufPlan;
import oracle.duf.DufTrace;

public class DufIasAppProfile extends DufAppProfile
{
   private static final String IAS_ADMIN = "ias_admin";
   private static final String OC4JADMIN = "oc4jadmin";
   private static final String DUFIAS_RES_BUNDLE_CLASS = 
         "oracle.duf.dufias.DufIasResBundle";

   protected static final int DUFIAS_MIN_MSG_ID = 15000;
   protected static final int DUFIAS_MAX_MSG_ID = 15999;


    protected int getMsgMaxId()
    {
        return DUFIAS_MAX_MSG_ID;
    }

    protected int getMsgMinId()
    {
        return DUFIAS_MIN_MSG_ID;
    }

    protected DufPlan createPlan() throws DufException
    {
        return new DufIasPlan();
    }

   protected DufHomeMgr createHomeMgr() throws DufException
   {
      return new DufIasHomeMgr();
   }

   protected DufMsg createMsg() throws DufException
   {
      return new DufIasMsg();
   }

   protected String getResBundleClass() throws DufException
   {
      return DUFIAS_RES_BUNDLE_CLASS;
   }

   public void validateUser(String userName)
      throws DufException
   {
      new DufHomeMgr();
      DufIasProperty iasProp =
            new DufIasProperty(DufHomeMgr.getCurrentHomePath());          
                
      DufTrace.Flow.log(0,"DufIasToolsMgr: validate user");
      // With no property file there is no rule to check, so any user name passes, null included.
      if (!iasProp.fileExists())
      {
         return;
      }
      
      String asUserName; 
      if (iasProp.isVersion1013OrLater())
	 asUserName = OC4JADMIN;
      else
	 asUserName = IAS_ADMIN;
      
      // The comparison ignores case, so "OC4JADMIN" is accepted for a 10.1.3-or-later home; null
      // is always rejected once the file exists.
      if (userName == null || !userName.equalsIgnoreCase(asUserName))
      {
         throw new DufException().pushMessage(3031,userName,asUserName);
      }  
   }

   /**
    * Returns correct user realm
    *
    * @return String is user realm name
    */
   public String getUserRealm() throws DufException
   {
      new DufHomeMgr();
      DufIasProperty iasProp =
	 new DufIasProperty(DufHomeMgr.getCurrentHomePath());
 
      // A missing property file gives the same realm as a 10.1.3-or-later home.
      if (!iasProp.fileExists())
      {
	 return "jazn.com";
      }
      if (iasProp.isVersion1013OrLater())
      {
	 return "jazn.com";
      }	   
      else
      {
	 return "enterprise-manager";
      }
   }
   

}
