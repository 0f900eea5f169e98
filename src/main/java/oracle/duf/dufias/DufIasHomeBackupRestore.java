/*
 * Backs up and restores an application server home as an image. The outer class places an image
 * directory beside the home, reads and writes its settings as XML, and wraps failures in its own
 * message numbers. The inner Script class builds brHome options for each mode and runs them; on
 * Unix it runs them through a temporary script file, started by dsa/bin/asgexec when the uid is
 * root. A backup stores the image file name in DufClipboard under a key built from the instance
 * name. imgPullCopy reads that key to copy the file to the local node, and unPack then extracts
 * the file and deletes it.
 */
package oracle.duf.dufias;

import java.io.File;
import java.util.Vector;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufExecOsCmd;
import oracle.duf.DufFile;
import oracle.duf.DufFileCopyMgr;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufNode;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DufIasHomeBackupRestore represents an IAS Oracle Home backup information
 */
public class DufIasHomeBackupRestore extends DufIasInstanceBackupRestore
{
   /**
    * Name of the shared directory made beside the home. Each instance gets its own subdirectory
    * inside it, named by the instance short name.
    */
   private static final String IMG_BACKUP_DIR = "loha";
   private static final String IMG_BACKUP_FILE_PREFIX = "as_";
   private static final String IMG_BACKUP_FILE_TAD = "_yyyy-mm-dd_hh-mm-ms";  
   private static final String IMG_BACKUP_FILE_EXT = ".img";  
   /**
    * Suffix added to the instance name, with the whole key upper-cased. Script.backup writes the
    * image file name under this key and imgPullCopy reads it back. For an instance named as1, the
    * key is AS1CLONE_KEY.
    */
   private static final String CLONE_KEY = "CLONE_KEY";
   //   params for generate script brHome.sh
   public static final short NODE_BACKUP = 1;
   /**
    * NODE_RESTORE shares its value with IMG_BACKUP below, so these two sets of constants must not
    * be mixed when passing a mode.
    */
   public static final short NODE_RESTORE = 2;
   /**
    * Modes for Script.backup are PREPARE and IMG_BACKUP. Modes for Script.restore are SYS_INIT,
    * REGISTER and RECONFIGURE. Any other value still runs the script, with only its -m option.
    */
   public static final short PREPARE = 1;
   public static final short IMG_BACKUP = 2;
   public static final short SYS_INIT = 3;
   public static final short REGISTER = 4;
   public static final short RECONFIGURE = 5;
   
   /**
    * Parent directory of the home path. Stays null when no home path is known.
    */
   protected String m_imgBackupRoot = null;
   /**
    * Directory that holds the image for this instance: <parent of home>/loha/<short name>.
    */
   protected String m_imgBackupPath = null;
   /**
    * Full path of the image file. It is filled lazily from the directory listing, or taken from
    * the clipboard when pulling a copy.
    */
   protected String m_imgBackupFile = null;
   
   /**
    * The instance must be set before initialSetup, because the setup takes the home path and short
    * name from it.
    */
   public DufIasHomeBackupRestore(DufIasInstance inInst)
   throws DufException
   {
      m_inst = inInst;
      initialSetup();
   }
   
   /**
    * Derives the image locations from the home path. If home /u01/app/oracle/as1 belongs to
    * instance inst1, the root becomes /u01/app/oracle and the path becomes
    * /u01/app/oracle/loha/inst1.
    */
   public void initialSetup()
   throws DufException
   {   
      if (m_inst != null)
         m_homePath = m_inst.getHomePath();
      
      // Returning here leaves the parent setup and both image fields unset, so the getters return
      // null.
      if(DufUtil.isEmpty(m_homePath))
         return;  //If home path is not specified then there is nothing to set up
      
      super.initialSetup();
      
      File pFile = new File(m_homePath);
      // getParent returns null for a home path with no parent part. The image path would then
      // start with the text null.
      m_imgBackupRoot = pFile.getParent();      
      m_imgBackupPath = new StringBuffer().append(m_imgBackupRoot).append(File.separator).append(
            IMG_BACKUP_DIR).append(File.separator).append(m_inst.getShortName()).toString();
      //if loha dir not exist, then create it
      createImgBackupDir();      
   }
   
   public String getImgBackupRoot() {
      return m_imgBackupRoot;
   }

   
   public String getImgBackupPath() {
      return m_imgBackupPath;
   }
   
   public String getImgBackupFileExt() {
      return IMG_BACKUP_FILE_EXT;
   }

   /**
    * Works the image name out on first use by listing the image directory. A Script is built here
    * only to reach its private setImageBackupName; that method writes m_imgBackupFile on this
    * outer object. If the directory is empty or missing, the result stays null.
    */
   public String getImgBackupFileName()
   throws DufException 
   { 
      if(DufUtil.isEmpty(m_imgBackupFile) && !DufUtil.isEmpty(m_imgBackupPath))
         new Script().setImageBackupName();
               
      return m_imgBackupFile;
   }
   
   /**
    * Returns false both when no image name can be found and when the named file is gone.
    */
   public boolean imgBackupFileExist() 
   throws DufException
   {
      String fileName = getImgBackupFileName();
      if(DufUtil.isEmpty(fileName))
         return false;
      
      File backupFile = new File(fileName);
      return backupFile.exists();
   }

   //parameter parent can be an Element or a Document
   public void readFromXml(Node parent)
   throws DufException
   {
      // Accepts a whole document, or a wrapper element named body in any letter case. Either way
      // it moves to the first element, so that readElements sees the iasInstanceBackupInfo element
      // itself.
      Node elem = parent;
      if(parent.getNodeType() == Node.DOCUMENT_NODE ||
            parent.getNodeName().equalsIgnoreCase("body"))
         elem = DufXmlUtil.getFirstElement(parent);
      
      DufXmlUtil.readElements(elem, this);
   }
   
   /**
    * Called back by DufXmlUtil.readElements with each element's tag id and text. Tags not listed
    * here are ignored without error. The script backup root goes through its setter, while the
    * other values are assigned directly.
    */
   public void readElement(Element elem, int tag, String value)
   throws DufException
   {
      if (DufXmlTag.eIasInstance == tag)
      {
         // An instance read from XML is created only when none was given to the constructor.
         // Otherwise the existing instance is filled in place.
         if(m_inst == null)
            m_inst = new DufIasInstance();
         m_inst.readFromXml(elem);
      }
      else if (DufXmlTag.eHomePath == tag)
         m_homePath = value;
      else if (DufXmlTag.eHaScriptPath == tag)
         m_haScriptPath = value;
      else if (DufXmlTag.eScriptBackupRoot == tag)
         setScriptBackupRoot(value);
      else if (DufXmlTag.eScriptBackupDir == tag)
         m_scriptBackupDir = value;
      else if (DufXmlTag.eScriptBackupFile == tag)
         m_scriptBackupFile = value;
      else if (DufXmlTag.eSid == tag)
         m_dbSid = value;
      else if (DufXmlTag.eBackupDestHost == tag)
         m_backupDestHost = value;
      else if (DufXmlTag.eBackupDestRoot == tag)
         m_backupDestRoot = value;
      else if (DufXmlTag.eBackupDestFile == tag)
         m_backupDestFile = value;
      else if (DufXmlTag.eFileBackupMode == tag)
         m_fileBackupMode = DufXmlTag.convertStringToId(value);
      else if (DufXmlTag.eDbBackupMode == tag)
         m_dbBackupMode = DufXmlTag.convertStringToId(value);
   }   
   
   /**
    * Writes one iasInstanceBackupInfo element. The nested instance is written only when present.
    * The script backup directory and file are left out when empty, while every other value is
    * always written, even if empty.
    */
   public void writeToXml(Node parent)
   throws DufException
   {
      Element elem = DufXmlUtil.createElement(parent, "iasInstanceBackupInfo");
      if(m_inst != null)
         m_inst.writeToXml(elem);
      
      DufXmlUtil.createElementWithText(elem, "homePath", m_homePath);
      DufXmlUtil.createElementWithText(elem, "haScriptPath", m_haScriptPath);
      DufXmlUtil.createElementWithText(elem, "scriptBackupRoot",
            getScriptBackupRoot());
      if(!DufUtil.isEmpty(m_scriptBackupDir))
         DufXmlUtil.createElementWithText(elem, "scriptBackupDir",
               m_scriptBackupDir);
      
      if(!DufUtil.isEmpty(m_scriptBackupFile))
         DufXmlUtil.createElementWithText(elem, "scriptBackupFile",
               m_scriptBackupFile);
      
      DufXmlUtil.createElementWithText(elem, "sid", m_dbSid);
      DufXmlUtil.createElementWithText(elem, "backupDestHost", m_backupDestHost);
      DufXmlUtil.createElementWithText(elem, "backupDestRoot", m_backupDestRoot);
      DufXmlUtil.createElementWithText(elem, "backupDestFile", m_backupDestFile);
      // The mode ids are stored as strings and turned back into ids by convertStringToId when
      // read.
      DufXmlUtil.createElementWithText(elem, "fileBackupMode", DufXmlTag.convertIdToString(m_fileBackupMode));
      DufXmlUtil.createElementWithText(elem, "dbBackupMode", DufXmlTag.convertIdToString(m_dbBackupMode));
   }

   /*
    * gerenrte/sed the brHome script and embed the config parameters
    * called for pre disaster recovery, from menu, configBackupDatabase, configBackupHome,
    * configure_nodb, configure 
    */
   public void config(int mode) 
   throws DufException
   {
      // Any DufException from the checks, the input prompts or the script is passed through
      // processException, and then message 15684 is pushed on top.
      try
      {
         // Make sure the oracle home is still there.
         if (!isHaDirExist())
            throw new DufException().pushMessage(15683, getHomePath());
   
         // Input is gathered before the script is built, so the script command reflects what the
         // user just entered.
         initConfigInp(true);   // Prompt and collect the input.
   
         Script script = new Script();
         script.config(mode);	 
      }
      catch(DufException e)
      {
         DufException dufEx = DufException.Mgr.processException(e);
         dufEx.pushMessage(15684);
         throw dufEx;
      }      
   }

   //create an "loha" dir if it's not exist
   private void createImgBackupDir() 
   {
      // mkdir creates only the last directory of m_imgBackupPath, and its result is not checked.
      // Script.backup later rebuilds the full path with mkdirs before an image backup.
      File loha = new File(m_imgBackupPath);
      if (!loha.exists())
      {
          loha.mkdir();
      }
   }

   /*
    * image backup, called from menu, imgBackup/imgRestore
    * image restore also call it.
    */
   public boolean imgBackup(int mode) 
   throws DufException 
   {
       // 15685
       boolean bOkBackup = true;
       try 
       {

           Script script = new Script();
           script.backup(mode);	 
       }
       catch(DufException e)
       {
           DufException dufEx = DufException.Mgr.processException(e);
           dufEx.pushMessage(15685, getName());
           throw dufEx;
       }     
       return bOkBackup;
   }

   /*
    *   src host could be a remote or local node.
    */
   public void imgPullCopy(String srcHost, boolean bOut) 
   throws DufException 
   {
       // Reads the image file name that Script.backup stored on the source node and copies that
       // same path to the local node. The path must therefore exist in the same form on both
       // hosts.
       String key = "";
       // Pull copy exported backup files 	 
       new DufFileCopyMgr();
       key = m_inst.getName() + CLONE_KEY;
       m_imgBackupFile = DufClipboard.get(key.toUpperCase());
       // bOut only controls whether the copy message is shown; the copy itself runs either way.
       if (bOut) 
      {
         DufNode srcNode = new DufNode(srcHost);
         DufConsole.displayMsg(15023, m_imgBackupFile, srcHost,
                               srcNode.getIPAddr(), DufNode.getLocalHostIp(),
                               m_imgBackupFile);
      }
      DufFileCopyMgr.copyFile(srcHost, DufNode.getLocalHostIp(), m_imgBackupFile);

   }

   /*
    *  unpack the backup image
    */
   public void unPack()
   throws DufException
   {
      String unPackCmd = null;
      String imgLoc = null;

      if (DufOsBase.isWindows()) 
      {
         imgLoc = DufThreadContext.getLocalConfig().getJarLoc();
         if (DufUtil.isEmpty(imgLoc)) {
             new DufHomeMgr();
             imgLoc = DufHomeMgr.getCurrentHomePath() + File.separator +
                 "jdk" + File.separator + "bin" + File.separator + "jar.exe";
             if (!DufFile.exists(imgLoc)) {
                 // Assume it's in path.
                 imgLoc = "jar.exe";
             }
         }
         // jar has no target directory option, so on Windows the files land in the working
         // directory given to exec below, which is the current home.
         unPackCmd = imgLoc + " -xf ";
      } 
      else 
      {
          imgLoc = DufThreadContext.getLocalConfig().getTarLoc();
          if (DufUtil.isEmpty(imgLoc)) {
              imgLoc = File.separator + "bin" + File.separator + "tar";
              if (!DufFile.exists(imgLoc)) {
                  // Assume it's in path.
                  imgLoc = "tar";
              }
          }
          // -C / extracts relative to the file system root and -p keeps the stored permissions.
          // The archive paths must therefore be complete paths without the leading slash.
          unPackCmd = imgLoc + " -C / -xpf ";
      }

      unPackCmd += m_imgBackupFile;
      DufTrace.Detail.log(0,"Image unpack command: " + unPackCmd);
      DufExecOsCmd execCmd = new DufExecOsCmd();
      try {
          new DufHomeMgr();
          execCmd.exec(unPackCmd, null, new File(DufHomeMgr.getCurrentHomePath()));
      }
      catch (DufException e) {
          // On failure the exception is rethrown before the delete below, so the image file is
          // kept only when extraction fails.
          throw e.pushMessage(15690);
      }
      deleteImgBackup();
   }

   /*
    *  delete the backup image file, after unpack we no need the image file anymore
    */
   public void deleteImgBackup()
   throws DufException
   {
      DufOs dufOs = DufOsBase.getDufOs();
      try {
          dufOs.deleteFile(m_imgBackupFile);
      }
      catch (Exception e) { }  // Ignore exceptions.
   }
   
   /*
    * image restore is based on image backup file a prerequisite, 
    * so if there is no image backup file here, it will stop 
    * the restore process.
    */
   public void imgRestore(int mode) 
   throws DufException 
   {
       try 
       {	 
           // Make sure the oracle home restore source exists
           if (DufUtil.isEmpty(getScriptBackupRoot()))
              throw new DufException().pushMessage(15681);
           
           // Make sure the oracle home is still there.
           if (!isHaDirExist())
              throw new DufException().pushMessage(15683, getHomePath());

           Script script = new Script();
           script.restore(mode);	 
       }
       catch(DufException e)
       {
           DufException dufEx = DufException.Mgr.processException(e);
           dufEx.pushMessage(15686, getName());
           throw dufEx;
       } 
   }

   /**
    * IAS Oracle Home brHome.sh script
    */
   public class Script extends DufIasInstanceBackupRestore.Script
   {
      private static final String STR_NODE_BACKUP = "node_backup";
      private static final String STR_NODE_RESTORE = "node_restore";
      /**
       * Passed after -o for PREPARE, so the script receives prepare -F noDCM as its operation.
       */
      private static final String STR_PREPARE = "prepare -F noDCM";
      private static final String STR_IMAGE_BACKUP = "image_backup";
      private static final String STR_SYS_INIT = "sys_init";
      private static final String STR_INST_REGISTER = "inst_register";
      private static final String STR_INST_RECONFIGURE = "inst_reconfigure";

      public Script()
      {
         super();
      }

      /**
       * Mode 7 adds configure and mode 8 adds configure_nodb to the -m option. Any other mode
       * leaves the option empty.
       */
      protected void config(int mode) 
      throws DufException
      {
         String modeStr = " -m "; 
         //setup od cfi env variable
         String[] env = setupEnv();
         DufOs dufOs = DufOsBase.getDufOs();
         String fileName = null;
         DufExecOsCmd execCmd = new DufExecOsCmd();
         //configure_nodb, configure
         if( mode == 7 )
            modeStr = modeStr + "configure";
         else if( mode == 8 )
            modeStr = modeStr + "configure_nodb";

         try
         {
            String cmd = getScriptCmd(modeStr);
            DufTrace.log(0,"getuid returned: " + dufOs.getUid());
            // On Unix with a uid of zero or below, the command is written to a file named
            // brHome<number>.sh in the HA path and made executable. It is then run through
            // asgexec, with the uid that getFileUid reports for the DUF directory, followed by the
            // short and full file names.
            if(!DufOsBase.isWindows() && dufOs.getUid()<=0)
            {
               String random = DufUtil.genNumGUID();
               String shortFileName = "brHome" + random + ".sh";
               fileName = getHaPath() + File.separatorChar + shortFileName;
               DufFile.writeFileContents(fileName, cmd);
               execCmd.exec("chmod +x " + fileName);
               String finalCmd = getHomePath() + File.separatorChar + "dsa" + File.separatorChar
                               + "bin" + File.separatorChar + "asgexec " +  dufOs.getFileUid(DufUtil.getDufDir()) + " " + shortFileName + " " + fileName;
               execCmd.exec(finalCmd, env, new File(getHaPath()));
               Vector results = execCmd.getOutput();
               for(int i=0; i<results.size(); i++)
                  DufConsole.displayMsg((String)results.get(i), 3);
               dufOs.deleteFile(fileName);
            }
            else
            {
               execCmd.exec(cmd, env, new File(getHaPath()));
               Vector results = execCmd.getOutput();
               for(int i=0; i<results.size(); i++)
                  DufConsole.displayMsg((String)results.get(i), 3);
            }
         }
         catch(DufException e)
         {
            // This Unix branch takes no action. Every failure gets message 15689 and is rethrown.
            if(!DufOsBase.isWindows())
            {
            }
            throw e.pushMessage(15689);
         }
      }
      
      /*
       * Perform an image backup
       */
      public void backup(int mode) 
      throws DufException 
      {
         DufOs dufOs = DufOsBase.getDufOs();
         String options = " -m node_backup";
         String fileName = null;

         if( mode == PREPARE )
         {
            options = options + " -o " + STR_PREPARE;
         }
         else if( mode == IMG_BACKUP )
         {
            options = options + " -o " + STR_IMAGE_BACKUP + " -P " + m_imgBackupPath;
            //start with a clean image backup dir
            RemoveImageDir();
         }
         String cmd = getScriptCmd(options);
         
         String[] env = setupEnv();
      
         DufTrace.Detail.log(0,"Image Backup command: " + cmd);
         DufExecOsCmd execCmd = new DufExecOsCmd();
         try 
         {
            //  For UNIX, the script is written to a file and run using asgexec.
            if(DufOsBase.isWindows())
            {
               execCmd.exec(cmd, env, new File(getHaPath()));
               Vector results = execCmd.getOutput();
               for(int i=0; i<results.size(); i++)
                  DufConsole.displayMsg((String)results.get(i), 3);
            } 
            else
            {
                String random = DufUtil.genNumGUID();
                String shortFileName = "brHome" + random + ".sh";
                fileName = getHaPath() + File.separatorChar + shortFileName;
                DufFile.writeFileContents(fileName, cmd);
                execCmd.exec("chmod +x " + fileName);
                DufTrace.log(0,"getuid returned: " + dufOs.getUid());
                // As root, IMG_BACKUP calls asgexec with only the two file names. PREPARE, and any
                // other mode, also passes the uid of the DUF directory, in the same way as config.
                if( dufOs.getUid() == 0 )
                {
                    if( mode == IMG_BACKUP )
                    {
                        String finalCmd = getHomePath() + File.separatorChar + "dsa" 
                                        + File.separatorChar + "bin" + File.separatorChar 
                                        + "asgexec " + shortFileName + " " + fileName;
                        execCmd.exec(finalCmd, env, new File(getHaPath()));
                        Vector results = execCmd.getOutput();
                        for(int i=0; i<results.size(); i++)
                            DufConsole.displayMsg((String)results.get(i), 3);
                    }
                    else  //option PREPARE
                    {
                        String finalCmd = getHomePath() + File.separatorChar + "dsa" 
                                          + File.separatorChar + "bin" + File.separatorChar 
                                          + "asgexec " +  dufOs.getFileUid(DufUtil.getDufDir()) + " " 
                                          + shortFileName + " " + fileName;
                        execCmd.exec(finalCmd, env, new File(getHaPath()));
                        Vector results = execCmd.getOutput();
                        for(int i=0; i<results.size(); i++)
                            DufConsole.displayMsg((String)results.get(i), 3);
                    }
                }
                else
                {
                    if( mode == IMG_BACKUP )
                    {
                        //not root: quit image backup unless the user runs the script as root
                        //Ask user  => Please run the following script as root user: /...../brHome9372356.sh (Y to continue):
                        if(!DufConsole.askBoolQuestion(DufIasMsg.getMsg(15121, fileName)))
                           throw new DufException(15706);
                    }
                    else  //PREPARE
                    {
                        execCmd.exec(cmd, env, new File(getHaPath()));
                        Vector results = execCmd.getOutput();
                        for(int i=0; i<results.size(); i++)
                           DufConsole.displayMsg((String)results.get(i), 3);
                    }
                }
                // Reached only when no exception occurred, so after a non-root image backup the
                // script is removed only after the user has answered.
                dufOs.deleteFile(fileName);
            }
         }
         catch (DufException e) 
         {
            throw e.pushMessage(15689);
         }
         
         // After an image backup, the new file in the cleared directory becomes the image name.
         // The name is published under the upper-cased clone key so that imgPullCopy on another
         // node can find it.
         if( mode == IMG_BACKUP ) {
             //set backup image name from the file in the image backup dir
             setImageBackupName();
             if(DufUtil.isEmpty(m_imgBackupFile))
                 throw new DufException("Error performing an image backup.  The backup file doesn't exist");
    
             //put the backup file name into clipboard to pull copy
             String key = m_inst.getName() + CLONE_KEY;
             DufClipboard.put(key.toUpperCase(), m_imgBackupFile);
         }
         
         DufTrace.Detail.log(0,"Successfully run node_backup option");
      }
      
      /**
       * Uses the first name returned by File.list, whose order is not defined. Because of this,
       * backup clears the directory first. When the directory is empty or cannot be listed,
       * m_imgBackupFile is left unchanged.
       */
      private void setImageBackupName()
      {
         String fullPath = "";

         File f = new File(m_imgBackupPath);
         String[] files = f.list();
         DufTrace.Detail.log(0,"In setImageBackupName(), image backup Path: " + m_imgBackupPath);
         if (files != null && files.length > 0) {
             m_imgBackupFile =  m_imgBackupPath + File.separator + files[0];
         }

         DufTrace.Detail.log(0,"In setImageBackupName(), image backup file name: " + m_imgBackupFile);
      }      
      
      //remove the image directory, just make sure that we start with a clean dir
      private void RemoveImageDir() throws DufException 
      {
         // Deletes the image directory tree if present and then recreates the full path, including
         // any missing parents such as loha.
         if (DufFile.existsAndIsDir(m_imgBackupPath)) 
         {
            DufOs osCall = DufOsBase.getDufOs();
            osCall.recDelete(m_imgBackupPath);
         }
         File f = new File(m_imgBackupPath);
         f.mkdirs();
      }
      
      /*
       * restore IAS instance from image backup, called from menu imgBackup/imgRestore
       */
      private void restore(int mode)
         throws DufException 
      {
         DufOs dufOs = DufOsBase.getDufOs();
         String options = " -m " + STR_NODE_RESTORE;
         if( mode == SYS_INIT )
         {
            options = options + " -o " + STR_SYS_INIT;
         }
         else if( mode == REGISTER )
         {
            options = options + " -o " + STR_INST_REGISTER;
         }
         else if( mode == RECONFIGURE )
         {
            String restoreTarget = getRestoreTarget();        
            options = options + " -o " + STR_INST_RECONFIGURE + " -t " + restoreTarget;
         }
         String cmd = getScriptCmd(options);
         String fileName = null;
         String[] env = setupEnv();
      
         DufTrace.Detail.log(0,"Image Restore command: " + cmd);
         DufExecOsCmd execCmd = new DufExecOsCmd();
         try 
         {
            //For Win, just execute the command.
            if(DufOsBase.isWindows())
            {
               execCmd.exec(cmd, env, new File(getHaPath()));
               Vector results = execCmd.getOutput();
               for(int i=0; i<results.size(); i++)
                  DufConsole.displayMsg((String)results.get(i), 3);
            } 
            else
            {
               //unix requires the script to be asgexec'd
               String random = DufUtil.genNumGUID();
               String shortFileName = "brHome" + random + ".sh";
               fileName = getHaPath() + File.separatorChar + shortFileName;
               // Only a root REGISTER run gets a shell here-document redirection appended to the
               // command text, before the command is written to the script file.
               if( mode == REGISTER && dufOs.getUid() == 0 )
                  cmd = cmd + "<< \'\\n\' \'\\n\' \'\\n\' \'\\n\'";
               DufFile.writeFileContents(fileName, cmd);
               execCmd.exec("chmod +x " + fileName);
               // Unlike config, root here is only uid zero, and asgexec receives the two file
               // names without a uid.
               if( dufOs.getUid() == 0 )
               {
                  String finalCmd = getHomePath() + File.separatorChar + "dsa" + File.separatorChar
                                  + "bin" + File.separatorChar + "asgexec " +  shortFileName + " " + fileName;
                  execCmd.exec(finalCmd, env, new File(getHaPath()));
                  Vector results = execCmd.getOutput();
                  for(int i=0; i<results.size(); i++)
                     DufConsole.displayMsg((String)results.get(i), 3);
               }
               else
               {
                  //Ask user => Please run the following script as root user: /...../brHome9372356.sh (Y to continue):
                  if(!DufConsole.askBoolQuestion(DufIasMsg.getMsg(15121, fileName)))
                     throw new DufException(15707);
               }
               dufOs.deleteFile(fileName);
            }      
         } 
         catch (DufException e) 
         {
            // Errors from writing, chmod, asgexec or the prompt get message 15690. The script file
            // is deleted only on the path with no exception.
            throw e.pushMessage(15690);
         }       
         DufTrace.Detail.log(0,"Successfully run image restore script");
      }

      /**
       * Turns the backup file name into a restore target by taking its base name and cutting it at
       * the first occurrence of the backup extension. The extension must be present, because
       * indexOf returns -1 otherwise and substring then throws.
       */
      public String getRestoreTarget()
      throws DufException
      {
         File inf = new File(getBackupFileName());
         String restoreTarget = inf.getName();

         restoreTarget = 
            restoreTarget.substring(0, 
                      restoreTarget.indexOf(getBackupFileExt()));

         // For other than version 9, the first eleven characters (the length of config_bkp_) are
         // dropped, and everything from _incr on is dropped. So
         // config_bkp_TestDb_20040318_0957_incr plus the extension yields TestDb_20040318_0957.
         if(! isVersion9())
         {
            //config_bkp_TestDb_20040318_0957_incr
            restoreTarget = 
               restoreTarget.substring("config_bkp_".length());

            int bsuffix = restoreTarget.indexOf("_incr");
            if(bsuffix > -1)
               restoreTarget = 
                  restoreTarget.substring(0, bsuffix);
         }

         return restoreTarget;
      }   
   }   // End Script Nested Class
}   // End DufIasHomeBackupRestore Class
