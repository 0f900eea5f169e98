/*
 * Packs files into a zip archive, either from a list of names or by walking a directory tree, and
 * extracts an archive to disk. The zip-building path shares instance state: createZip opens the
 * output stream in m_outZip, then itself or addDir writes each entry and copies the file bytes
 * through copyInputStream, and m_hasEntry records whether anything was written. addDir therefore
 * only works after createZip has set m_outZip. unZip checks every entry path with checkEntryPath
 * before creating any directory or file for it.
 */
package oracle.duf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DufZip
{
  static final int BUFFER_SIZE = 4096;

  /**
   * Buffered stream for the file currently being copied into the archive; it is replaced for each
   * file.
   */
  private BufferedInputStream m_origin = null;
  /**
   * Archive stream opened by createZip and written to by addDir, which is why these methods keep
   * state and cannot run concurrently on one instance.
   */
  private ZipOutputStream m_outZip = null;
  /**
   * Set once the first entry is written; the directory form of createZip uses it to detect an
   * empty source tree.
   */
  private boolean m_hasEntry = false;

  /**
   * Copy data from one stream to another
   */
  public static final void copyInputStream(InputStream in,
                                           OutputStream out,
                                           boolean bCloseOut)
         throws IOException 
  {
    byte[] buffer = new byte[BUFFER_SIZE];
    int len;
    // read returns -1 at end of stream, so the loop stops only then; a zero-length read is simply
    // written as nothing.
    while((len = in.read(buffer)) >= 0)
    {
      out.write(buffer, 0, len);
    }
    in.close();
    // The zip callers pass false so the archive stays open for further entries, while unZip passes
    // true to close each extracted file.
    if (bCloseOut)
    {
      out.close();
    }
  }

  /**
   * Create a zip file from a list of multiple input files
   * Note: This method is not reentrant
   */
  public void createZip(String[] sourceFiles,
                        String inDir,
                        String zipFile)
                        throws DufException
  {
    try
    {
      FileOutputStream dest = new FileOutputStream(zipFile);
      m_outZip = new ZipOutputStream(new BufferedOutputStream(dest));
      for(int i = 0; i < sourceFiles.length; i++)
      {
        ZipEntry entry = null;
        // Empty names are skipped rather than producing an entry.
        if (!DufUtil.isEmpty(sourceFiles[i]))
        {
          //add a zip entry for this source file
          FileInputStream fi = null;
          // With no input directory, each name is opened as given; either way the entry name is
          // the bare source name, not the joined path.
          if (DufUtil.isEmpty(inDir))
          {
            fi = new FileInputStream(sourceFiles[i]);
          }
          else
          {
            fi = new FileInputStream(inDir + File.separatorChar +
                                     sourceFiles[i]);
          }
          m_origin = new BufferedInputStream(fi, BUFFER_SIZE);
          System.out.println("Adding: " + sourceFiles[i]);
          entry = new ZipEntry(sourceFiles[i]);
          m_outZip.putNextEntry(entry);

          //check to see if we have any entries
          if (!m_hasEntry) m_hasEntry = true;

          //copy the file to the zip
          copyInputStream(m_origin, m_outZip, false);
        }
      }
      m_outZip.close();
      dest.close();
    }
    catch (Exception e)
    {
      DufException dufE = new DufException(e);
      // Any failure, including a missing source file, is reported as message 3121 with the archive
      // name.
      dufE.pushMessage(3121, zipFile);
      throw dufE;
    }
  }

  /**
   * Create a zip file from an entire directory
   * Note: This method is not reentrant
   */
  public void createZip(String sourceFiles,
                        String zipFile)
                        throws DufException
  {
    try
    {
      //confirm valid parameters
      if (DufUtil.isEmpty(sourceFiles) || DufUtil.isEmpty(zipFile))
      {
        throw new DufException().pushMessage(3124);
      }

      DufJob.throwIfJobCancelled();

      FileOutputStream dest = new FileOutputStream(zipFile);
      m_outZip = new ZipOutputStream(new BufferedOutputStream(dest));

      // Reset before walking the tree so a previous call on this instance cannot hide an empty
      // directory.
      m_hasEntry = false;
      addDir(sourceFiles, null);

      //check for an empty zipfile
      if (!m_hasEntry)
      {
        dest.close();
        // An empty tree fails with FileEmpty, which the first catch rethrows unchanged so the
        // generic handler below does not wrap it as 3121.
        throw new DufException.FileEmpty().pushMessage(3122);
      }

      m_outZip.close();
      dest.close();
    }
    catch (DufException.FileEmpty e)
    {
      throw e;
    }
    catch (Exception e)
    {
      DufException dufE = new DufException(e);
      dufE.pushMessage(3121, zipFile);
      throw dufE;
    }
  }

  /**
   * Append a directory zip file onto an existing ZipOutputStream object
   */
  public void addDir(String inDir, String outDir)
                        throws DufException
  {
    try
    {
      byte[] data = new byte[BUFFER_SIZE];

      //read the list of files in the input directory
      File f = new File(inDir);
      String[] files = f.list();
      // Subdirectories recurse with outDir extended by the directory name, so entry names stay
      // relative to the top directory; for example a file x.txt in sub under the root becomes
      // entry "sub" + separator + "x.txt".
      for (int i = 0; i < files.length; i++)
      {
        File f1 = new File(inDir + File.separatorChar + files[i]);
        if(f1.isDirectory())
        {
          // A null outDir marks the top level, where names get no prefix.
          if (outDir == null)
          {
            addDir(inDir + File.separatorChar + files[i], files[i]);
          }
          else
          {
            addDir(inDir + File.separatorChar + files[i], 
                   outDir + File.separatorChar + files[i]);
          }
        }
        else
        {
          //add a zip entry for this source file
          ZipEntry entry = null;
          FileInputStream fi = new FileInputStream(inDir + File.separatorChar +
                                                   files[i]);
          m_origin = new BufferedInputStream(fi, BUFFER_SIZE);
          if (outDir == null)
          {
            System.out.println("Adding: " + files[i]);
            entry = new ZipEntry(files[i]);
          }
          else
          {
            System.out.println("Adding: " + outDir + File.separatorChar +
                               files[i]);
            entry = new ZipEntry(outDir + File.separatorChar + files[i]);
          }
          m_outZip.putNextEntry(entry);

          //check to see if we have any entries
          if (!m_hasEntry) m_hasEntry = true;

          //copy the file to the zip
          copyInputStream(m_origin, m_outZip, false);
        }
      }
    }
    catch (Exception e)
    {
      DufException dufE = new DufException(e);
      // Failures are reported as message 3123 with the directory being read; nested calls wrap
      // their own failure before it reaches here.
      dufE.pushMessage(3123, inDir);
      throw dufE;
    }
  }

  /**
   * Unzip all the files to the current directory or the output directory
   */
  public void unZip(String zipFileName, String outDirName)
                        throws DufException
  {
    if (zipFileName == null || zipFileName.length() < 1)
    {
      throw new DufException().pushMessage(3124);
    }

    //check that the zip file exists
    File file = new File(zipFileName);
    // A missing archive gets its own FileNotFound error before any opening is attempted.
    if (!file.exists()) throw new DufException.FileNotFound()
                          .pushMessage(3105, zipFileName);

    //open the zip file
    try
    {
      ZipFile zipFile = new ZipFile(zipFileName);

      Enumeration entries = zipFile.entries();
      while(entries.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry)entries.nextElement();
        // Runs before anything is created, so a rejected entry stops the extraction with an
        // IOException that is wrapped as 3125.
        checkEntryPath(outDirName, entry.getName());
        //if the entry has a directory more than 1 deep, create the directory
        //structure under the target directory
        int i = 0;
        String currentDirName = null;
        // Takes the last '/' or platform separator; for "a/b/c.txt" i is 3 and "a/b" is created.
        // An index of 0, a leading separator only, creates nothing.
        if ((i = Math.max(entry.getName().lastIndexOf('/'),
                 entry.getName().lastIndexOf(File.separatorChar))) > 0)
        {
          File currentDir = null;
          currentDirName = entry.getName().substring(0, i);
          // An output name of one character or less is treated the same as none, so files go to
          // the current directory.
          if (outDirName != null && outDirName.length() > 1)
          {
            currentDir = new File(outDirName + File.separatorChar +
                                  currentDirName);
          }
          else
          {
            currentDir = new File(currentDirName);
          }        
          if (!currentDir.exists())
          {
            System.err.println("Extracting directory: " + currentDir.getPath());
            currentDir.mkdirs();
          }
        }

        // Directory entries only need the directories made above, so no file is written for them.
        if (entry.isDirectory())
        {
          continue;
        }

        //extract the file to the target directory
        if (outDirName != null && outDirName.length() > 1)
        {
          System.err.println("Extracting file: " + outDirName +
                             File.separatorChar + entry.getName());
          copyInputStream(zipFile.getInputStream(entry),
                          new BufferedOutputStream(new FileOutputStream(
                          outDirName + File.separatorChar + entry.getName())),
                          true);
        }
        else
        {
          System.err.println("Extracting file: " + entry.getName());
          copyInputStream(zipFile.getInputStream(entry),
                          new BufferedOutputStream(
                          new FileOutputStream(entry.getName())), true);
        }
      }
      zipFile.close();
    }
    catch (IOException e)
    {
      DufException dufE = new DufException(e);
      dufE.pushMessage(3125, zipFileName);
      throw dufE;
    }
  }

  /**
   * Confirm that an entry extracts to a location below the output directory
   */
  private static void checkEntryPath(String outDirName, String entryName)
         throws IOException
  {
    String baseName;
    String entryPathName;
    // Mirrors unZip's choice of target, with "." standing for the current directory.
    if (outDirName != null && outDirName.length() > 1)
    {
      baseName = outDirName;
      entryPathName = outDirName + File.separatorChar + entryName;
    }
    else
    {
      baseName = ".";
      entryPathName = entryName;
    }
    String basePath = new File(baseName).getCanonicalPath();
    // The trailing separator stops a sibling such as "/out2/x" from passing as inside "/out".
    if (!basePath.endsWith(File.separator))
    {
      basePath = basePath + File.separator;
    }
    String entryPath = new File(entryPathName).getCanonicalPath();
    // Canonical paths resolve ".." and links first; with base "/tmp/out", entry "../x" resolves to
    // "/tmp/x" and is rejected.
    if (!entryPath.startsWith(basePath))
    {
      throw new IOException("Zip entry is outside of the target directory: " +
                            entryName);
    }
  }

  public static void main(String argv[])
  {
    try
    {
      DufZip zip = new DufZip();
      zip.unZip("c:\\zip\\myfigs.zip", null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
