/*
 * Reads and writes a backup template parameter file through the DufInitParam base, covering five
 * parameters: destination host, destination root, restore template, and the config-file and
 * database backup modes. write adds a timestamped header comment, then each parameter that is set,
 * and saves. read walks the loaded parameters, skips commented ones and matches names
 * case-insensitively into the fields. Backup modes are held as tag ids: getBackupModeId maps
 * "full" or "incremental" text to an id, and write turns the id back into text.
 */
package oracle.duf.dufias;

import java.util.Date;
import java.util.Enumeration;

import oracle.duf.DufException;
import oracle.duf.DufInitParam;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlTag;
import oracle.sysman.assistants.util.initParam.Parameter;

public class DufIasUserTemplate extends DufInitParam
{
   /**
    * The platform line separator ends the header comment and the file's closing comment.
    */
   public static final String eol = System.getProperty("line.separator");


  //backup template parameter names.
  public static final String BACKUP_DEST_HOST         = "backup_dest_host";
  public static final String BACKUP_DEST_ROOT         = "backup_dest_root";
  public static final String RESTORE_TEMPLATE         = "restore_template";
  public static final String CONFIG_FILE_BACKUP_MODE  = "config_file_backup_mode";
  public static final String DB_BACKUP_MODE           = "db_backup_mode";


  // member variables.
  protected String m_destHost = null;
  protected String m_destRoot = null;
  protected String m_restoreTemplate = null;
  /**
   * Zero means unset for both modes: write leaves a zero mode out, and getBackupModeId returns
   * zero for empty text.
   */
  protected int     m_configFileBackupMode = 0;
  protected int     m_dbBackupMode = 0;

  /**
  * This constructor is used to create an empty template.
  */
  public DufIasUserTemplate()
    throws DufException
  {
    // An empty file spec with creation turned off.
    super("",false);
  }

  /**
  * This constructor is used to create an template.
  * @param fileSpec      The full path template file.
  * @param bCreate       If the template file be created if it doesn't exist.
  */
  public DufIasUserTemplate(String fileSpec, boolean bCreate)
    throws DufException
  {
    super(fileSpec,bCreate);
    m_bLoaded = true;
  }
  
  public String getDestHost() 
  { 
    return m_destHost;
  }
  public void   setDestHost(String inHost) 
  { 
    m_destHost = inHost;
  }
  public String getDestRoot() 
  { 
    return m_destRoot;
  }
  public void   setDestRoot(String inDir) 
  { 
    m_destRoot = inDir;
  }
  public String getRestoreTemplate() 
  { 
    return m_restoreTemplate;
  }
  public void   setRestoreTemplate(String inTemp) 
  {
    m_restoreTemplate = inTemp;
  }
  public int  getConfigFileBackupMode() 
  { 
    return m_configFileBackupMode;
  }
  public void   setConfigFileBackupMode(int inMode) 
  {
    m_configFileBackupMode = inMode;
  }
  public int    getDbBackupMode() 
  {
    return m_dbBackupMode;
  }
  public void   setDbBackupMode(int inMode) 
  {
    m_dbBackupMode = inMode;
  }

  public void write() throws DufException
  {
    try
    {     
      // The header holds the current time, e.g. "# Ias Backup Template  --  " followed by
      // Date.toString() and the line separator.
      String comment =   "# Ias Backup Template  --  " +
                        (new Date(System.currentTimeMillis())).toString()  + eol;
 
      addComment(comment);
     
      // Null or empty string fields are left out of the file entirely.
      if (!DufUtil.isEmpty(m_destHost))
      {
        addParameterNoWild(DufIasUserTemplate.BACKUP_DEST_HOST, m_destHost);
      }
      if (!DufUtil.isEmpty(m_destRoot))
      {
        addParameterNoWild(DufIasUserTemplate.BACKUP_DEST_ROOT, m_destRoot);
      }
      if (!DufUtil.isEmpty(m_restoreTemplate))
      {
        addParameterNoWild(DufIasUserTemplate.RESTORE_TEMPLATE, m_restoreTemplate);
      }
      // A mode is written only when positive and not eNull, as its tag text, followed by a comment
      // listing the two accepted values.
      if (m_configFileBackupMode > 0 && m_configFileBackupMode!= DufXmlTag.eNull)
      {
        addParameterNoWild(DufIasUserTemplate.CONFIG_FILE_BACKUP_MODE, DufXmlTag.convertIdToString(m_configFileBackupMode));
        comment = "     #(full incremental)";
        addComment(comment);
      }
      if (m_dbBackupMode > 0&& m_dbBackupMode != DufXmlTag.eNull)
      {
        addParameterNoWild(DufIasUserTemplate.DB_BACKUP_MODE, DufXmlTag.convertIdToString(m_dbBackupMode));
        comment = "     #(full incremental)";
        addComment(comment);
      }
      addComment(eol);
 
      // Everything added above is persisted by this single save.
      save(true);
    }
    catch (Exception e)
    {
      // Any exception from building or saving is wrapped in a DufException.
      DufException dufE = new DufException(e);
      throw dufE;
    }
  }
  
  public void read() throws DufException
  {
    try
    {
    Enumeration params = getParameters();
     while (params.hasMoreElements())
     {
       Parameter parameter = (Parameter) params.nextElement();
       // Commented-out parameters and unrecognised names are ignored; if a name appears twice, the
       // later value overwrites the earlier.
       if (parameter.isCommented() == false)
       {
         if (parameter.getName().equalsIgnoreCase(DufIasUserTemplate.BACKUP_DEST_HOST))
         {
           m_destHost = parameter.getValue();
         }
         else if (parameter.getName().equalsIgnoreCase(DufIasUserTemplate.BACKUP_DEST_ROOT))
         {
           m_destRoot =  parameter.getValue();
         }
         else if (parameter.getName().equalsIgnoreCase(DufIasUserTemplate.RESTORE_TEMPLATE))
         {
          m_restoreTemplate = parameter.getValue();
         }
         else if (parameter.getName().equalsIgnoreCase(DufIasUserTemplate.CONFIG_FILE_BACKUP_MODE))
         {
           m_configFileBackupMode = getBackupModeId(parameter.getValue());
         }
         else if (parameter.getName().equalsIgnoreCase(DufIasUserTemplate.DB_BACKUP_MODE))
         {
           m_dbBackupMode = getBackupModeId(parameter.getValue());
         }
       }
     }
    }
    catch (DufException e)
    {
      // Only a DufException, such as an invalid mode from getBackupModeId, gets message 3540 with
      // the template name added before it is rethrown.
      e.pushMessage(3540, getName());
      throw e;
    }
  }


  public int getBackupModeId(String mode)
    throws DufException
  {
    // Empty text maps to 0 (unset); matching is case-insensitive, so "FULL" yields the same id as
    // "full", and any other text throws 15608 with the bad value.
    if (DufUtil.isEmpty(mode))
    {
      return 0;
    }
    else if (mode.equalsIgnoreCase("full"))
    {
      int retId = DufXmlTag.convertStringToId("full");
      return retId;
    }
    else if (mode.equalsIgnoreCase("incremental"))
    {
      int retId = DufXmlTag.convertStringToId("incremental");
      return retId;
    }
    else
    {
      // invalid backup mode
      throw new DufException(15608, mode);
    }
  }
}
