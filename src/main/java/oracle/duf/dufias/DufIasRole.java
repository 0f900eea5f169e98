package oracle.duf.dufias;

import oracle.duf.DufException;
import oracle.duf.DufRole;

/**
 * DufIasRole defines basic OracleAS roles that a component can have. 
 * The following is a list of basic roles that are predefined:
 * <ul>
 *    <li><code>Infrastructure</code> - Infrastructure</li>
 *    <li><code>!Infrastructure</code> - NOT Infrastructure</li>
 *    <li><code>Primary</code> - Primary</li>
 *    <li><code>Standby</code> - Standby</li>
 *    <li><code>MidTier</code> - Mid Tier</li>
 *    <li><code>!MidTier</code> - NOT Mid Tier</li>
 *    <li><code>IdMgmt</code> - Identity Management</li>
 *    <li><code>!IdMgmt</code> - NOT Identity Management</li>
 *    <li><code>OidData</code> - Has OID Data</li>
 *    <li><code>!OidData</code> - NOT Has OID Data</li>
 *    <li><code>MetaRep</code> - Schema Installed</li>
 *    <li><code>!MetaRep</code> - NOT Schema Installed</li>
 *    <li><code>Db</code> - Database</li>
 *    <li><code>!Db</code> - NOT Database</li>
 *    <li><code>Repca</code> - RepCA</li>
 *    <li><code>!Repca</code> - NOT RepCA</li>
 *    <li><code>Ias</code> - Oracle Application Server Product</li>
 * </ul>
 *  The following are possible combinary roles: 
 * <ul>
 *  <li><code>Primary;Db</code> - Primary Database</li>
 *  <li><code>Standby;Db</code> - Standby Database</li>
 *  <li><code>Primary;MetaRep</code> - Primary Schema Installed</li>
 *  <li><code>Standby;MetaRep</code> - Standby Schema Installed</li>
 *  <li><code>Primary;MidTier</code> - Primary Middle-Tier</li>
 *  <li><code>Standby;MidTier</code> - Standby Middle-Tier</li>
 *  <li><code>First;Standby</code> - First Oracle Home on Standby host</li>
 *  <li><code>First;Primary</code> - First Oracle home on Primary Host</li>
 *  <li><code>MetaRep;!IdMgmt</code> - Has MetaRep roles but not IdMgmt</li>
 *  <li><code>Standby;MetaRep;!IdMgmt</code> - Standby Schema Installed</li>
 *  <li><code>Primary;MetaRep;!IdMgmt</code> - Primary Schema Installed</li>
 *  <li><code>IdMgmt;!MetaRep</code> - IdMgmt Installed</li>
 *  <li><code>IdMgmt;!OidData</code> - No OID data installed</li>
 *  <li><code>Standby;IdMgmt;!OidData</code> - Standby schema and no OID data installed</li>
 *  <li><code>Primary;IdMgmt;!OidData</code> - Primary schema and no OID data installed</li>
 *  <li><code>OidData;Db</code> - Database with Oid data installed</li>
 *  <li><code>Standby;OidData</code> - Standby data only</li>
 *  <li><code>Primary;OidData</code> - Primary data only</li>
 *  <li><code>Standby;IdMgmt;!MetaRep</code> - Standby IdMgmt installed</li>
 *  <li><code>Primary;IdMgmt;!MetaRep</code> - Primary IdMgmt installed</li>
 *  <li><code>Standby;Db;!Repca</code> - Standby Infra</li>
 *  <li><code>Primary;Db;!Repca</code> - Primary Infra</li>
 *  <li><code>Primary;!Db</code> - Primary, NOT Database</li>
 *  <li><code>Primary;!Repca</code> - Primary, NOT RepCA</li>
 * </ul>
 * <p>
 * @see DufRole
 */


public class DufIasRole extends DufRole
{
  public static final String eInfra = "Infrastructure";
  public static final String eNonInfra = "!Infrastructure";
 
  public static final String ePRIMARY = "Primary";
  public static final String eSTANDBY = "Standby";

  public static final String eMIDTIER = "MidTier";
  public static final String eNOT_MIDTIER = "!MidTier";
      
  public static final String eIM = "IdMgmt";
  public static final String eNOT_IM = "!IdMgmt";

  public static final String eOID = "OidData";
  public static final String eNOT_OID  = "!OidData";

  public static final String eMR  = "MetaRep";
  public static final String eNOT_MR = "!MetaRep";

  public static final String eDB = "Db";
  public static final String eNOT_DB = "!Db";
         
  public static final String eREPCA = "Repca";
  public static final String eNOT_REPCA = "!Repca";
  
  public static final String eIAS = "Ias";

  /**
   * Combined roles are written-out literals joined by ';', not built from the single constants
   * above. Renaming a single role therefore means editing every combined string that contains it,
   * e.g. changing "Db" touches ePRIMARY_DB, eSTANDBY_DB, eOID_DB, and the !Db and !Repca
   * combinations.
   */
  public static final String ePRIMARY_DB = "Primary;Db";
  public static final String eSTANDBY_DB = "Standby;Db";

  public static final String ePRIMARY_MR = "Primary;MetaRep";
  public static final String eSTANDBY_MR = "Standby;MetaRep";

  public static final String ePRIMARY_MIDTIER = "Primary;MidTier";
  public static final String eSTANDBY_MIDTIER = "Standby;MidTier";
  
  /**
   * "First" has no single-role constant of its own in this class. It appears only inside these two
   * combined strings.
   */
  public static final String eFIRST_STANDBY = "First;Standby";
  public static final String eFIRST_PRIMARY = "First;Primary";

  public static final String eMR_NOTIM = "MetaRep;!IdMgmt";
  public static final String eSTANDBY_MR_NOTIM = "Standby;MetaRep;!IdMgmt";
  public static final String ePRIMARY_MR_NOTIM = "Primary;MetaRep;!IdMgmt";

  public static final String eIM_NOTMR = "IdMgmt;!MetaRep";
  public static final String eIM_NOTOID = "IdMgmt;!OidData";
  public static final String eSTANDBY_IM_NOTOID = "Standby;IdMgmt;!OidData";
  public static final String ePRIMARY_IM_NOTOID = "Primary;IdMgmt;!OidData";
  
  public static final String eOID_DB = "OidData;Db";
  public static final String eSTANDBY_OID = "Standby;OidData";
  public static final String ePRIMARY_OID = "Primary;OidData";
  
  public static final String eSTANDBY_IM_NOTMR = "Standby;IdMgmt;!MetaRep";
  public static final String ePRIMARY_IM_NOTMR = "Primary;IdMgmt;!MetaRep";
  
  public static final String eSTANDBY_DB_NOTREPCA = "Standby;Db;!Repca";
  public static final String ePRIMARY_DB_NOTREPCA = "Primary;Db;!Repca";
  public static final String ePRIMARY_NOTDB = "Primary;!Db";
  public static final String ePRIMARY_NOTREPCA = "Primary;!Repca";
  

  public DufIasRole()
  { super(); }

  public DufIasRole(String inRoles)
  { super( inRoles );}

  /**
   * Maps the install type of prop to roles and only ever adds them, never clearing roles set
   * earlier. It never adds Primary, Standby, First, Infrastructure, or any "!" role; those must be
   * supplied through the String constructor or other callers of addRole. A null prop leaves the
   * roles unchanged.
   */
  public void setRole(DufIasProperty prop) throws DufException
  {
    if (prop == null )
    return;
       
    // A null install type would throw NullPointerException at the first equalsIgnoreCase call
    // below. An empty or unrecognised value falls through to the MidTier branch.
    String installType = prop.getInstallType();


    // The comparisons are exact apart from case, so "Infrastructure_ID" never matches the plain
    // "Infrastructure" branch, and the order of these tests does not affect the result.
    if (installType.equalsIgnoreCase( "Infrastructure_ID" ))
    {
      addRole(eIAS);
      addRole(eIM);
      // always add OID role whenever this is OID installation
      if ((prop.isCompInInstalledDataList("OID")) && (prop.isCompLaunchSucess( "OID")))
      {
        // OID is added only when the component is both listed as installed and reported as
        // launched; being installed alone is not enough.
        addRole(eOID);
      }
    }
   
    else if (installType.equalsIgnoreCase( "Infrastructure_META" ))
    {
       addRole(eIAS);
       addRole(eMR);
       addRole(eDB);
       // always add OID role whenever this is OID installation
       if ((prop.isCompInInstalledDataList("OID")) && (prop.isCompLaunchSucess( "OID")))
       {
         addRole(eOID);
       }
    }
    
    else if (installType.equalsIgnoreCase( "Infrastructure" ))
    {
       addRole(eIAS);
       addRole(eIM);
       addRole(eMR);
       addRole(eDB);
       // always add OID role whenever this is OID installation
       if ((prop.isCompInInstalledDataList("OID")) && (prop.isCompLaunchSucess( "OID")))
       {
         addRole(eOID);
       }
    }
    
    else if (installType.equalsIgnoreCase( "RepCa" ))
    {
       // RepCa is the one branch that does not add the Ias role.
       addRole(eDB);
       addRole(eREPCA);
    }
    else 
    { 
       // The catch all is MidTier.
    	addRole(eIAS); 
    	addRole(eMIDTIER);
    }                
  }

}
