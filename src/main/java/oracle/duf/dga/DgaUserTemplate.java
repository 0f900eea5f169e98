/*
 * Keeps a name/value parameter file that holds the primary database's protection and backup
 * settings and the new standby's instance name, file-name conversions and home. write() takes
 * these from a DgaTemplate's primary and new-standby DufDb objects, adds them to the file and
 * saves it. read() parses the file's uncommented parameters into the m_ fields, and update()
 * copies the set fields back onto a DgaTemplate. read must therefore run before update, or update
 * works from the defaults of 0 and null. Backup mode and size are not applied by update; callers
 * get them from getBackupMode and getBackupSize.
 */
package oracle.duf.dga;

import java.util.Date;
import java.util.Enumeration;

import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufInitParam;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlTag;
import oracle.sysman.assistants.util.initParam.Parameter;

public class DgaUserTemplate extends DufInitParam
{
  /**
   * Platform line separator; it ends the dated header comment and adds the blank line after the
   * written entries.
   */
  public final static String eol = System.getProperty ("line.separator");

  // class wide definition of strings.
  public final static String PRIMARY_PROTECTION  = "primary_protection";
  /**
   * Parameter keys shared by write and read; read compares them case-insensitively, so
   * "PRIMARY_BACKUP_SIZE" in the file still matches.
   */
  public final static String PRIMARY_BACKUP_SIZE = "primary_backup_size";
  public final static String PRIMARY_BACKUP_MODE = "primary_backup_mode";
  public final static String STANDBY_INSTANCE_NAME    = "standby_instance_name";
  public final static String STANDBY_DBFILE_CONVERT   = "standby_dbfile_convert";
  public final static String STANDBY_LOGFILE_CONVERT  = "standby_logfile_convert";
  public final static String STANDBY_ORACLE_HOME      = "standby_oracle_home";

  /**
   * Zero means the protection was not found in the file; update only applies a value above 0.
   */
  protected int m_protection = 0;
  protected String m_dbFileNameConvert = null;
  protected String m_logFileNameConvert = null;
  protected String m_sid = null;
  protected String m_home = null;
  protected int m_backupMode = 0;
  protected int m_backupSize = 0;
  boolean m_bLoaded = false;     // internal rep is loaded.

  public int getBackupMode()      {return m_backupMode;}
  public int getBackupSize()      {return m_backupSize;}

  public DgaUserTemplate(String fileSpec, boolean bCreate) throws DufException
  {
    super(fileSpec, bCreate);
    m_bLoaded = true;
  }

  //
  // write a user template from the input Dga template.
  //
  public void write( DgaTemplate inTemplate ) throws DufException
  {
    String comment;
    try {
      DufDb pDb = inTemplate.getPrimary();
      DufDb sbDb = inTemplate.getNewStandby();
      // The header records when the file was written, using Date.toString of the current time.
      comment = "# Dga Template  --  " + new Date(System.currentTimeMillis()).toString() + eol;
      addComment(comment);
      addParameterNoWild(PRIMARY_PROTECTION, DufXmlTag.convertIdToString (pDb.getProtection()));
      // The trailing hint lists the same three words that getProtId accepts when the file is read
      // back.
      String prot = "     #(maxPerformance maxAvailability maxProtection)";
      addComment(prot);
      // Backup mode is written only when it is positive and not eNull, and size is nested inside
      // that test. So with mode 0 and size 100, neither entry is written.
      if( pDb.getBackupMode() > 0 && 
            pDb.getBackupMode() != DufXmlTag.eNull) {
        addParameterNoWild(PRIMARY_BACKUP_MODE, DufXmlTag.convertIdToString (pDb.getBackupMode()));
        comment = "     #(offline online)";
        addComment(comment);
        if( pDb.getBackupSize() > 0 && pDb.getBackupSize() != DufXmlTag.eNull) {
          addParameterNoWild(PRIMARY_BACKUP_SIZE, pDb.getBackupSize());
        }
      }
      if(!DufUtil.isEmpty(sbDb.getSid())) 
          addParameterNoWild(STANDBY_INSTANCE_NAME, sbDb.getSid());
      if(!DufUtil.isEmpty(sbDb.getDbFileNameConvert())) 
          addParameterNoWild(STANDBY_DBFILE_CONVERT, sbDb.getDbFileNameConvert());
      if(!DufUtil.isEmpty(sbDb.getLogFileNameConvert())) 
          addParameterNoWild(STANDBY_LOGFILE_CONVERT, sbDb.getLogFileNameConvert());
      // The standby home is written only if the primary home is empty or the two differ ignoring
      // case. With "/u01/db" and "/U01/DB" it is left out.
      if(!DufUtil.isEmpty(sbDb.getHomeName()) && 
          ( DufUtil.isEmpty(pDb.getHomeName()) || 
            !sbDb.getHomeName().equalsIgnoreCase(pDb.getHomeName()) ) ) 
        addParameterNoWild(STANDBY_ORACLE_HOME, sbDb.getHomeName());
      addComment(eol);

      save(true);
    } catch( Exception e ) {
      DufException dufE = new DufException(e);
      throw dufE;
    }
  }

  public void read() throws DufException
  {
    try {
	    // parse the current file into the internal rep
	    Enumeration params = getParameters();
	    while (params.hasMoreElements()) {
	      Parameter parameter = (Parameter)params.nextElement();
	      // Commented-out entries and unknown names are skipped. If a key appears twice, the later
	      // value overwrites the earlier one.
	      if (! parameter.isCommented()) {
	        if(parameter.getName().equalsIgnoreCase(PRIMARY_PROTECTION)) {
		        m_protection = getProtId (parameter.getValue());
	        } else if(parameter.getName().equalsIgnoreCase(STANDBY_INSTANCE_NAME)) {
		        m_sid = parameter.getValue();
	        } else if(parameter.getName().equalsIgnoreCase(STANDBY_DBFILE_CONVERT)) {
		        m_dbFileNameConvert = parameter.getValue();
	        } else if(parameter.getName().equalsIgnoreCase(STANDBY_LOGFILE_CONVERT)) {
		        m_logFileNameConvert = parameter.getValue();
	        } else if(parameter.getName().equalsIgnoreCase(STANDBY_ORACLE_HOME)) {
		        m_home = parameter.getValue();
	        } else if(parameter.getName().equalsIgnoreCase(PRIMARY_BACKUP_MODE)) {
		        m_backupMode = getBackupModeId (parameter.getValue());
	        } else if(parameter.getName().equalsIgnoreCase(PRIMARY_BACKUP_SIZE)) {
		        // A non-numeric size throws NumberFormatException, which the catch below does not
		        // take, so it leaves without message 3540.
		        m_backupSize = Integer.parseInt(parameter.getValue());
    	    }
	      }
	    }
    } catch( DufException e ){
	    // Adds message 3540 with this file's name on top of the original error, then rethrows the
	    // same exception.
	    e.pushMessage(3540, getName());
      throw e;
    }
  }

  // apply the values read from the user template to the Dga template
  public void update(DgaTemplate template) throws DufException
  {
    try {
      DufDb pDb = template.getPrimary();
      DufDb sbDb = template.getNewStandby();
      // A template without a primary or new standby simply gets no changes on that side.
      if( pDb != null ) {
        if( m_protection > 0 )
          pDb.setProtection(m_protection);
      }
      if( sbDb != null ) {
        if( !DufUtil.isEmpty(m_dbFileNameConvert) ) {
          sbDb.setDbFileNameConvert(m_dbFileNameConvert);
        }
        if( !DufUtil.isEmpty(m_logFileNameConvert) ) {
          sbDb.setLogFileNameConvert(m_logFileNameConvert);
        }
        if( !DufUtil.isEmpty(m_sid) )
          sbDb.addSid(m_sid);
        if(!DufUtil.isEmpty(m_home))
          sbDb.setTargetHomeName(m_home);
      }
    } catch (Exception e) {
      DufException de = new DufException(e);
	    de.pushMessage(3540, getName());
      throw de;
    }
  }

  // convert protection name to its protection id
  public int getProtId (String prot) throws DufException
  {
    // An empty value gives 0, the "not set" value that update skips. Matching ignores case, but
    // the id is looked up with the canonical spelling: "MAXPROTECTION" becomes
    // convertStringToId("maxProtection").
    if( DufUtil.isEmpty(prot))
      return 0;
    if( prot.equalsIgnoreCase("maxPerformance") )
        return DufXmlTag.convertStringToId ("maxPerformance");
    if( prot.equalsIgnoreCase("maxAvailability") )
      return DufXmlTag.convertStringToId ("maxAvailability");
    if( prot.equalsIgnoreCase("maxProtection") )
      return DufXmlTag.convertStringToId ("maxProtection");
    // Any other word fails with 3541 and the offending text. When called from read, 3540 is then
    // pushed on top.
    throw new DufException(3541, prot);
  }

  // return backup mode id
  // input is backup mode command
  public int getBackupModeId (String mode) throws DufException
  {
    // Same rules as getProtId: empty gives 0, "ONLINE" maps through "online", and anything else
    // throws 3541.
    if( DufUtil.isEmpty(mode))
      return 0;
    if( mode.equalsIgnoreCase("offline"))
      return DufXmlTag.convertStringToId ("offline");
    if( mode.equalsIgnoreCase ("online"))
      return DufXmlTag.convertStringToId ("online");
    throw new DufException(3541, mode);
  }
}
