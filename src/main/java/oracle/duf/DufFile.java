package oracle.duf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Just a simple file utility
 * handling IO tasks like copy to file, 
 * read from file, etc.
 * 
 */
public class DufFile {

	private static int defaultCharBufferSize = 8192;

	private static final char TYPE_CHAR = '.';

	private static final char WILDCARD_CHAR = '*';

	private static final String COPY_SUFFIX = "_copy";

	// counter for copied files
	private static int m_filesCopied = 0;

	// counter for number of directories created
	private static int m_dirsCreated = 0;

	public static final String LOGGING_LOGGER_NAME = "CopyFile";

	public static final String LOGGING_LOGGER_TEXT = "Copy File Utility";

	// input stream
	private FileInputStream m_inputStream = null;

	// output stream
	private FileOutputStream m_outputStream = null;

	// file spec
	private String m_fileSpec = null;

	// file object
	private File m_file = null;

	// offset within file
	private int m_offset = 0;

	/**
	 * Default constructor
	 */
	public DufFile() {
	}

	/**
	 * Sets file spec
	 * @param fileSpec
	 */
	public DufFile(final String fileSpec) {
		m_fileSpec = fileSpec;
		m_file = new File(m_fileSpec);
	}

	/**
	 * Returns number of files copied during lifetime of this object.
	 * @return number of files copied during lifetime of this object
	 */
	public int getFilesCopied() {
		return m_filesCopied;
	}

	/**
	 * Returns file object associated with this utility object
	 * @return file object associated with this utility object
	 */
	public File getFileObject() {
		return m_file;
	}

	/**
	 * Returns number of directories created during the lifetime of this 
	 * object
	 * @return number of directories created during the lifetime of this 
	 * object
	 */
	public int getDirsCreated() {
		return m_dirsCreated;
	}

	/**
	 * Returns file length in bytes
	 */		
	public long length() {
		if (m_file == null)
			return 0;
		return m_file.length();
	}	
	
	/**
	 * Does file exist?
	 * @return true if (result(1)) the file exists. false otherwise.
	 */
	public boolean exists() {
		return m_file.exists();
	}

	/**
	 * Does file exist?
	 * @param fileName File specification
	 * @return true if (result(1)) the file exists. false otherwise.
	 */
	public static boolean exists(final String fileName) {

		final File aFile = new File(fileName);
		return aFile.exists();
	}
	
	/**
	 * Can file be read?
	 * @return true if (result(1)) the file can be read. false otherwise.
	 */
	public boolean canRead() {
		return m_file.canRead();
	}

	/**
	 * Can file be read?
	 * @param fileName name of file
	 * @return true if (result(1)) the file can be read. false otherwise.
	 */
	public static boolean canRead(final String fileName) {

		final File aFile = new File(fileName);
		return aFile.canRead();
	}
	
	/**
	 * Can file be modified?
	 * @return true if (result(1)) the file can be written to. false otherwise.
	 */
	public boolean canWrite() {
		return m_file.canWrite();
	}

	/**
	 * Can file be written to?
	 * @param fileName name of file
	 * @return true if (result(1)) the file can be written to. false otherwise.
	 */
	public static boolean canWrite(final String fileName) {

		final File aFile = new File(fileName);
		return aFile.canWrite();
	}

	/**
	 * Create a new empty file.
	 * @param fileName name of file
	 */
	public static void create(final String fileName) throws DufException {

		final File aFile = new File(fileName);
		try {
			if (!aFile.exists()) {
				aFile.createNewFile();
			}
		}
		catch(final IOException e) {
			throw new DufException(e).pushMessage(3102, fileName);
		}
		return;
	}

	/**
	 * Delete a file (if it exists)
	 * @param fileName File specification
	 */
	public static void delete(final String fileName) throws DufException {

		final File aFile = new File(fileName);
		if (aFile.exists()) {
			aFile.delete();
		}
	}
	
	/**
	 * Wait until file exists..
	 * @param fileName Name of file
	 * @param loopSleep Sleep time between file existence checks in millieseconds
	 * @param loopCount Maximum number of checks
	 * @param bDeleteFile Delete file, if found
	 * @return true if (result(1)) the file exists. false otherwise.
	 */
	public static boolean waitUntilFileExist(final String fileName, final int loopSleep, final int loopCount, final boolean bDeleteFile) {
	
		boolean bFound = false;
		try {
			
			final File aFile = new File(fileName);
			for (int i = 0; i < loopCount; i++) {
				if (aFile.exists()) {
					bFound = true;
					if (bDeleteFile) {
						aFile.delete();
					}	
					break;
				}
				
				// do timer wait here..
				DufUtil.sleep(loopSleep);
			}
		}
		catch(final Exception e) {
		}
	
		return bFound;
	}

	/**
	 * Wait until file no longer exists..
	 * @param fileName Name of file
	 * @param loopSleep Sleep time between file existence checks in millieseconds
	 * @param loopCount Maximum number of checks
	 * @return true if (result(1)) the file no longer exists. false otherwise.
	 */
	public static boolean waitUntilFileDoesntExist(final String fileName, final int loopSleep, final int loopCount) {
	
		boolean bFound = false;
		try {
			
			final DufFile aFile = new DufFile(fileName);
			for (int i = 0; i < loopCount; i++) {
				if (!aFile.exists()) {
					bFound = true;
					break;
				}
				
				// do timer wait here..
				DufUtil.sleep(loopSleep);
			}
		}
		catch(final Exception e) {
		}
	
		return bFound;
	}
	
	/**
	 * Determine whether filespec identifies directory
	 * @return true if (result(1)) the file is a directory. false otherwise.
	 */
	public boolean isDirectory() {
		return m_file.isDirectory();
	}

	/**
	 * Determine whether filespec identifies directory
	 * @param fileName File specification
	 * @return true if (result(1)) the file is a directory. false otherwise.
	 */
	public static boolean isDirectory(final String fileName) {

		final File aFile = new File(fileName);
		return aFile.isDirectory();
	}

	/**
	 * Is object a valid directory? (i.e., it exists and is a directory)
	 * @return true if (result(1)) the object is a valid directory, false otherwise.
	 */
	public boolean existsAndIsDir() {

		return (m_file.exists() && m_file.isDirectory());
	}

	/**
	 * Is object a valid directory? (i.e., it exists and is a directory)
	 * @return true if (result(1)) the object is a valid directory, false otherwise.
	 */
	public static boolean existsAndIsDir(final String fileName) {

		final File aFile = new File(fileName);
		return (aFile.exists() && aFile.isDirectory());
	}

	/**
	 * Read contents of file embedded in m_fileSpec attribute
	 * and return as a string.
	 * @return contents of file embedded in m_fileSpec attribute
	 * as a string.
	 */
	public String readFileContent() throws DufException {
		
		return readFileContent(m_fileSpec);
	}	
	
	/**
	 * Read contents of file passed as input and return 
	 * a string containing contents...
	 * @param inFile file to read from
	 * @return contents of file passed as input
	 */
	public static String readFileContent(final String inFile) throws DufException {

		final LinkedList list = new LinkedList();
		ReadFileContent(inFile, list);
		
		final int num = list.size();
		final StringBuffer sbBuf = new StringBuffer();
		final String newLineChar	= System.getProperty("line.separator");
		for (int i =0; i < num; i++) {
			if (i > 0) {
				sbBuf.append(newLineChar);
			}
			sbBuf.append((String) list.get(i));
		}

		return sbBuf.toString();
	}

	/**
	 * Reads contents of file passed as input and stores 
	 * as individual elements in string list passed as input
	 * @param inFile file to read from
	 * @param strList linked list of strings (one element per line of output)
	 * @throws Exception exception
	 */
	public static void ReadFileContent(final String inFile, final LinkedList strList) throws DufException {

		DufException dufExc 	= null;
		BufferedReader l_br			= null;

		try {
			final File p_file = new File(inFile);
			final FileReader fr = new FileReader(p_file);
			l_br = new BufferedReader(fr);

			String l_szLine = null;
			while ((l_szLine = l_br.readLine()) != null) {
				final String s = new String(l_szLine);
				strList.add(s);	
			}
		}
		catch (final Exception ex) {
			dufExc = new DufException(ex);
		}
		finally {
			try {
				if (l_br != null)
					l_br.close();
			}
			catch (final Exception ex) {
				if (dufExc == null) {
					dufExc = new DufException(ex);
				}
				else {
					dufExc.pushMessage(ex.getLocalizedMessage());
				}
			}
		}
		
		if (dufExc != null) {
			throw dufExc.pushMessage(3100, inFile);
		}
		
		return;
	}

	
	/**
	 * Does file contain string passed as input?
	 * @param inFile file to read and search
	 * @param searchString string to search for
	 * @throws Exception exception
	 */
	public static boolean searchFileContent(final String inFile, final String searchString) throws DufException {

		DufException dufExc 	= null;
		BufferedReader l_br			= null;
		boolean bFound = false;
		
		try {
			final File p_file = new File(inFile);
			final FileReader fr = new FileReader(p_file);
			l_br = new BufferedReader(fr);

			String l_szLine = null;
			while (((l_szLine = l_br.readLine()) != null) && (!bFound)) {
				final String s = new String(l_szLine);
				if (s.indexOf(searchString) > -1) {
					bFound = true;	
				}
			}
		}
		catch (final Exception ex) {
			dufExc = new DufException(ex);
		}
		finally {
			try {
				if (l_br != null)
					l_br.close();
			}
			catch (final Exception ex) {
				if (dufExc == null) {
					dufExc = new DufException(ex);
				}
				else {
					dufExc.pushMessage(ex.getLocalizedMessage());
				}
			}
		}
		
		if (dufExc != null) {
			throw dufExc.pushMessage(3100, inFile);
		}

		return bFound;
	}	

	/**
	 * return line containing search string 
	 * @param inFile file to read and search
	 * @param searchString string to search for
	 * @throws Exception exception
	 */
	public static String searchAndGetFileContent(final String inFile, final String searchString) throws DufException {

		DufException dufExc 	= null;
		BufferedReader l_br			= null;
		boolean bFound = false;
		String retString = null;
		
		try {
			final File p_file = new File(inFile);
			final FileReader fr = new FileReader(p_file);
			l_br = new BufferedReader(fr);

			String l_szLine = null;
			while (((l_szLine = l_br.readLine()) != null) && (!bFound)) {
				final String s = new String(l_szLine);
				if (s.indexOf(searchString) > -1) {
					bFound = true;	
					retString = s;
				}
			}
		}
		catch (final Exception ex) {
			dufExc = new DufException(ex);
		}
		finally {
			try {
				if (l_br != null)
					l_br.close();
			}
			catch (final Exception ex) {
				if (dufExc == null) {
					dufExc = new DufException(ex);
				}
				else {
					dufExc.pushMessage(ex.getLocalizedMessage());
				}
			}
		}
		
		if (dufExc != null) {
			throw dufExc.pushMessage(3100, inFile);
		}

		return retString;
	}
	
	/**
	 * Close streams associated with this object
	 */
	public void close() throws DufException {

		try {
			if (m_outputStream != null)
				m_outputStream.close();
			if (m_inputStream != null)
				m_inputStream.close();
		} catch (final Exception ex) {
			throw new DufException(ex).pushMessage(3109, m_fileSpec);
		}

		return;
	}

	/**
	 * Writes contents of String passed as input to a file
	 * @param outFile File to write String buffer to
	 * @param contents String buffer containing output
	 * @throws Exception exception
	 */
	public static void writeFileContents(final String outFile, final String contents) throws DufException {

		DufException dufExc 	= null;
		FileWriter fr				= null;

		try {
			final File  p_file = new File(outFile);
			fr = new FileWriter(p_file);
			fr.write(contents.toCharArray(), 0, contents.length());
		}
		catch (final Exception ex) {
			dufExc = new DufException(ex);
		}
		finally {
			try {
				if (fr != null)
					fr.close();
			}
			catch (final Exception ex) {
				if (dufExc == null) {
					dufExc = new DufException(ex);
				}
				else {
					dufExc.pushMessage(ex.getLocalizedMessage());
				}
			}
		}
		
		if (dufExc != null) {
			throw dufExc.pushMessage(3101, outFile);
		}

		return;
	}
	
	/**
	 * Writes contents of the string list passed as 
	 * input to a file, one line per element
	 * @param outFile Output file specification
	 * @param stringList list of Strings
	 * @throws Exception exception
	 */
	public static void writeStringList(final String outFile, final DufList stringList) throws DufException {
		
		writeStringList(outFile, stringList, false);
	}

	/**
	 * Writes contents of the string list passed as 
	 * input to a file, one line per element
	 * @param outFile Output file specification
	 * @param stringList list of Strings
	 * @param bAppend Append to output file contents?
	 * @throws Exception exception
	 */
	public static void writeStringList(final String outFile, final DufList stringList, final boolean bAppend) throws DufException {
	
		DufException dufExc 	= null;
		FileWriter fr				= null;
		final String newLineChar	= System.getProperty("line.separator");
	
		try {
			final File  p_file = new File(outFile);
			fr = new FileWriter(outFile, bAppend);
			final int numLines = stringList.size();
			for (int i = 0; i < numLines; i++) {
				fr.write(((String) stringList.get(i)) + newLineChar);
			}
		}
		catch (final Exception ex) {
			throw new DufException(ex);
		}
		finally {
			try {
				if (fr != null)
					fr.close();
			}
			catch (final Exception ex) {
				if (dufExc == null) {
					dufExc = new DufException(ex);
				}
				else {
					dufExc.pushMessage(ex.getLocalizedMessage());
				}
			}
		}
		
		if (dufExc != null) {
			throw dufExc.pushMessage(3104, outFile);
		}

		return;
	}
	
	/**
	 * Writes string passed as input to this object's file spec..
	 * @param outString string to write
	 */
	public void writeString(final String outString) throws DufException {
		FileWriter fileWriter = null;
		final String newLineChar	= System.getProperty("line.separator");
		try {
			fileWriter = new FileWriter(m_fileSpec, true);
			fileWriter.write(outString + newLineChar);
			fileWriter.flush();
			fileWriter.close();
		}
		catch (final Exception ex) {
			if(fileWriter!=null){
				try {
					fileWriter.close();
                } catch (final Exception e){
                	// empty catch
                }
                fileWriter = null;
            }
			final DufException d = DufException.Mgr.processException(ex);
			throw d;
		}
	}
	
	
	/**
	 * Prepare to read from this file
	 */
	public void openRead() throws DufException {

		try {
			m_inputStream = new FileInputStream(m_file);
			m_offset = 0;
		} catch (final IOException e) {
			throw new DufException(e).pushMessage(3104,
					m_fileSpec);
		}
		return;
	}

	/**
	 * Read next 'numBytes' from this file
	 */
	public int readNext(final byte[] buffer, 
						  final int  bytesToRead) throws DufException
	{
		try {
			int bytesRead = m_inputStream.read(buffer, 0, bytesToRead);
			if (bytesRead == 0) {
				bytesRead = -1;
			}
			
			return bytesRead;
		} catch (final IOException e) {
			throw new DufException(e).pushMessage(3100, m_fileSpec);
		}
	}

	/**
	 * Prepare to write to this file
	 */
	public void openWrite() throws DufException {

		try {
			// delete/re-create target file
			if (m_file.exists()) {
				m_file.delete();
			}
			m_file.createNewFile();
			m_outputStream = new FileOutputStream(m_file);
			m_offset = 0;
		} catch (final IOException e) {
			throw new DufException(e).pushMessage(3104,
					m_fileSpec);
		}
		return;
	}

	/**
	 * Write next 'bytesToWrite' bytes to this file
	 */
	public void writeNext(final byte[] buffer, 
						  final int  bytesToWrite) throws DufException
	{
		try {
			m_outputStream.write(buffer, 0, bytesToWrite);
			m_offset += bytesToWrite;
		} catch (final IOException e) {
			throw new DufException(e).pushMessage(3100, m_fileSpec);
		}
		return;
	}

	/**
	 * Generate name for destination file.
	 * Compose a new name from the source file name by inserting
	 * the suffix passed as input before the file type (if exists).
	 * <h5>Example:</h5>
	 * p_srcFile = "zz.jpg", p_suffix = "abc" => TempFileName = "zzabc.jpg"
	 * @param p_srcFile Source file name
	 * @param p_suffix Suffix to add to the file name
	 * @return Destination file name generated from source file name..
	 */
	public String makeDestFile(final String p_srcFile, final String p_suffix) {

		String stem = new String();
		String dest = new String();;

		final int dotIdx = p_srcFile.lastIndexOf('.');
		// Source file doesn't have a type
		if (dotIdx == -1) {
			stem = p_srcFile;
			dest = stem + p_suffix;
		} 
		// Source file does have a type
		else {
			stem += p_srcFile.substring(0, dotIdx);
			dest = stem + p_suffix;
			dest += p_srcFile.substring(dotIdx, p_srcFile.length());
		}

		return dest;
	}

	/**
	 * Delete object's file
	 * @return True if (result(1)) file deleted - false otherwise..
	 */
	public boolean delete() {
		if (m_file != null) {
			return m_file.delete();
		}
		
		return false;
	}

	
	/**
	 * Delete file specified.
	 * @param delSpec File specification to be deleted.
	 * @return true
	 * @exception Exception indicates error in deleting file.
	 */
	private boolean _deleteFile(final String delSpec) throws DufException {

		final File delFile = new File(delSpec);

		// Try to delete existing file - if it exists - a failed delete is ignored
		try {
			if (delFile.exists() && delFile.delete()) {
			}
		}
		catch (final Exception ex) {
			final DufException dufEx = new DufException(ex);
			dufEx.pushMessage(3103, delFile.getAbsolutePath());
			throw dufEx;
		}

		return true;
	}

	/**
	 * Copies specified file(s) to specified target location.
	 * </p>
	 * @param srcSpec Source file specification.
	 * @param dstSpec Destination file specification.
	 */
	public void copyFile(final String srcSpec, final String dstSpec) throws DufException {

		final File srcFile = new File(srcSpec);
		final File dstFile = new File(dstSpec);

		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;
		final char[] buf = new char[defaultCharBufferSize];
		final byte[] bbuf = new byte[defaultCharBufferSize];
		int read = 0;
		int written = 0;
		boolean opCompleted = false;
		Date endTime = null;

		final Date beginTime = new Date();

		try {
 			if (srcFile.exists() == false) {
				throw new DufException(3105, srcFile.getAbsolutePath());
			}

			// File exists - can we read it?
			if (srcFile.canRead() == false) {
				throw new DufException(3100, srcFile.getAbsolutePath());
			}
			
			// Execute copy operation..
			inStream = new BufferedInputStream(new FileInputStream(srcFile));
			outStream = new BufferedOutputStream(new FileOutputStream(dstFile));

			while ((read = inStream.read(bbuf, 0, defaultCharBufferSize)) != -1) {
				outStream.write(bbuf, 0, read);
				written += read;
			}

			// set file operations completed flag so that the copy gets counted
			opCompleted = true;

			endTime = new Date();
			final String copyTime = (new Long((endTime.getTime() - beginTime.getTime()) / 1000)).toString();

		} catch (final Exception ex) {
			final DufException DufE = new DufException(ex.getLocalizedMessage());
			DufE.pushMessage(3609, srcFile.getAbsolutePath(), dstFile.getAbsolutePath());
			throw DufE;
		}

		endTime = new Date();
		Long copyTimeL = new Long((endTime.getTime() - beginTime.getTime()) / 1000);
		if (copyTimeL.longValue() <= 0) {
			copyTimeL = new Long(1);
		}
		final String copyTime = copyTimeL.toString();
		
		// Close streams that we opened.. flush output stream
		try {
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
		} catch (final Exception ex) {
			final DufException DufE = new DufException(ex.getLocalizedMessage());
			throw DufE;
		}
		if (opCompleted == true) {
			++m_filesCopied;
		}
	}

	/**
	 * Copies specified file(s) to specified target location.
	 * </p>
	 * @param fileInfo information about copy operation in progress..
	 */
	public void copyFile(final DufFileCopyInfo fileInfo) throws DufException {

		final File srcFile = new File(fileInfo.m_srcFileSpec);
		final File dstFile = new File(fileInfo.m_destFileSpec);

		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;
		final char[] buf = new char[defaultCharBufferSize];
		final byte[] bbuf = new byte[defaultCharBufferSize];
		int read = 0;
		int written = 0;
		int i = 0;
		boolean opCompleted = false;
		Date endTime = null;

		final Date beginTime = new Date();

		try {
 			if (srcFile.exists() == false) {
				throw new DufException(3105, srcFile.getAbsolutePath());
			}

			// File exists - can we read it?
			if (srcFile.canRead() == false) {
				throw new DufException(3100, srcFile.getAbsolutePath());
			}
			
			DufJob.throwIfJobCancelled();

			// Execute copy operation..
			inStream = new BufferedInputStream(new FileInputStream(srcFile));
			outStream = new BufferedOutputStream(new FileOutputStream(dstFile));

			while ((read = inStream.read(bbuf, 0, defaultCharBufferSize)) != -1) {
				outStream.write(bbuf, 0, read);
				written += read;
				fileInfo.addToBytesWritten(read);
				DufJob.throwIfJobCancelled();
			}
		} catch (final Exception ex) {
			try {
				if (inStream != null)
					inStream.close();
			} catch (final Exception e) {
			}
			try {
				if (outStream != null)
					outStream.close();
			} catch (final Exception e) {
			}
			final DufException DufE = new DufException(ex.getLocalizedMessage());
			DufE.pushMessage(3609, srcFile.getAbsolutePath(), dstFile.getAbsolutePath());
			throw DufE;
		}
		
		opCompleted = true;
		endTime = new Date();

		final String copyTime = (new Long((endTime.getTime() - beginTime.getTime()) / 1000)).toString();

		// Close streams that we opened.. flush output stream
		try {
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
		} catch (final Exception ex) {
			final DufException DufE = new DufException(ex.getLocalizedMessage());
			throw DufE;
		}
		
		if (opCompleted == true) {
			++m_filesCopied;
		}
	}
	/**
	 * Generates file selection filter for java file selection
	 * functionality. This is based on the 'type' of the file (ie the
	 * string following the last period in the file's name).
	 */
	private static FilenameFilter filterByFileType(final String afn) {

		final FilenameFilter filter = new FilenameFilter() {

			String fn = afn;
			public boolean accept(final File dir, String n) {
				
				final File checkFile = new File(dir, n);

				// Directory always meets the tortured criteria
				// of being accepted..
				if (checkFile.isDirectory()) {
					return true;
				}

				// get the file name stem
				final String stem = checkFile.getName();

				final int idx = stem.lastIndexOf(TYPE_CHAR);
				if (idx == -1) {
					return true;
				}

				return fn.equalsIgnoreCase(stem.substring(idx + 1, stem.length()));
			}
		};

		return filter;

	}

	/**
	 * Makes directory (and all necessary parents) for
	 * spec name passed as input.
	 * @param dirSpec directory spec (or file spec whose parent is used)
	 * @return true when the directory exists or was created
	 */
	public boolean makeDirectory(final String dirSpec) throws DufException {

		File fObj = new File(dirSpec);
		try {
			String dirName = null;
			// if candidate is not directory itself, must get the parent
			if (fObj.isDirectory()) {
				dirName = fObj.getAbsolutePath();
			} else {
				dirName = fObj.getParent();
			}

			fObj = new File(dirName);
			// directory already there - nothing to do
			if (fObj.exists()) {
				return true;
			}

			if (!fObj.mkdirs()) {
				throw new DufException(3110, fObj.getAbsolutePath());
			}
			++m_dirsCreated;
		} catch (final Exception ex) {
			final DufException de = new DufException(ex);
			de.pushMessage(3110, fObj.getAbsolutePath());
			throw de;
		}

		return true;
	}

	/**
	 * Copies specified file(s) to specified target location.
	 * <p>
	 * @param srcSpec Specification of source to be copied:
	 * -b <path_and_file_spec> <path_or_fileName> where
	 * path_and_file_spec could be path\*.* or path\filename
	 * and path_or_filename can be path\ or path\filename...
	 * directory must be specified for transfer of multiple files
	 * @param rFlag Recursion flag
	 */
	public void copyFile(final String srcSpec, final String dstSpec, final String afn, final boolean rFlag) throws DufException {

		final File srcFile = new File(srcSpec);
		final File dstFile = new File(dstSpec);

		final ArrayList processList = new ArrayList();
		int processUnits = 0;
		String currDstSpec = new String(dstFile.getAbsolutePath());

		try {
			if (srcFile.exists() == false) {
				throw new DufException(3105, srcFile.getAbsolutePath());
			}
			if (srcFile.canRead() == false) {
				throw new DufException(3100, srcFile.getAbsolutePath());
			}

			// If this is a directory copy operation.. treat is as such..

			if (srcFile.isDirectory()) {
				processList.add(srcFile);
				++processUnits;

				for (int i = 0; i < processUnits; i++) {
					
					final File currFile = (File) processList.get(i);
					File [] list = null;
					
					if (afn != null && afn.length() != 0) {
						list = currFile.listFiles(filterByFileType(afn));
					} else {
						list = currFile.listFiles();
					}
					
					if (i > 0) {
						// mirror the sub directory path below the destination
						final String relativePath = currFile.getAbsolutePath().substring(srcFile.getAbsolutePath().length());
						currDstSpec = dstFile.getAbsolutePath() + relativePath;
					} else {
						currDstSpec = dstFile.getAbsolutePath();
					}
					final File currDstFile = new File(currDstSpec);
					for (int j = 0; j < list.length; j++) {
						if (list[j].isDirectory()) {
							if (rFlag) {
								processList.add(new File(list[j].getAbsolutePath()));
								++processUnits;
							}
						} else {
							if (!currDstFile.exists()) {
								makeDirectory(currDstFile.getAbsolutePath() + File.separatorChar + list[j].getName());
							}
							
							copyFile(list[j].getAbsolutePath(), 
									 currDstFile.getAbsolutePath() + File.separatorChar +  list[j].getName());									
						}
					}
				}
			} else {

				String dirName = null;
				// if candidate is not directory itself, must get the parent
				if (dstFile.isDirectory()) {
					dirName = dstFile.getAbsolutePath();
				} else {
					dirName = dstFile.getParent();
				}

				final File dirFile = new File(dirName);
				if (!dirFile.exists()) {
					makeDirectory(dirFile.getAbsolutePath());
				}

				// Determine actual destination spec..

				String actualDstSpec = new String();

				if (dstFile.isDirectory()) {
					actualDstSpec = dstFile.getAbsolutePath() + File.separatorChar + srcFile.getName();
				} else {
					actualDstSpec = dstFile.getAbsolutePath();
				}

				// Delete target file if it exists..
				_deleteFile(actualDstSpec);

				// Make call to copy the file..
				copyFile(srcFile.getAbsolutePath(), actualDstSpec);

			}

		} catch (final Exception ex) {
			final DufException de = new DufException(ex);
			de.pushMessage(3609, srcFile.getAbsolutePath(), dstFile.getAbsolutePath());

			throw de;
		}

	} // end copyFile

	/**
	 * Generate list of files from the specification passed as input
	 * whose names contain the filter string.
	 * @param spec Specification of files for filename generation
	 * @param filter string the file names must contain
	 */
	public static DufList searchFile(final String spec, final String filter) throws DufException {
		
		final DufList tempFileList = new DufList();
		final DufList outFileList = new DufList();
		expandFileSpec(spec, tempFileList);
		for (int i = 0;i < tempFileList.size(); i++) {
			final String fileName = (String )tempFileList.get(i);
			if (fileName.indexOf(filter) > -1) {
				outFileList.add(fileName);
			}
		}

		return outFileList;
	}

	
	/**
	 * Recursively adds all files matching the specification to the list
	 * passed as input.
	 */
	public static void expandFileSpec(final String spec, final DufList inFileList) throws DufException {
		
		try {
			File currFile = null;
			final int idx = spec.indexOf('*');
			if (idx == -1) {
				currFile = new File(spec);
				if (!currFile.isDirectory()) {
					inFileList.add(spec);
					return;
				}
			} else {
				currFile = new File(spec.substring(0, idx - 1));
			}

			final File[] fileList = currFile.listFiles();
			if (fileList != null) {
				for (int i = 0; i < fileList.length; i++) {
					if (fileList[i].isDirectory()) {
						String expand = new String();
						if (idx > -1) {
							expand = fileList[i].getAbsolutePath() + File.separatorChar + spec.substring(idx);
						} else {
							expand = fileList[i].getAbsolutePath();
						}
						expandFileSpec(expand, inFileList);
					} else if (idx == -1 || matchesWildCard(fileList[i].getName(), spec.substring(idx))) {
						inFileList.add(fileList[i].getAbsolutePath());
					}
				}
			}

		} catch (final Exception ex) {
			final DufException de = new DufException(ex);
			de.pushMessage(3112, spec);
			throw de;
		}

	}

	/**
	 * Expand wildcard file specification.. and return list of strings
	 * upon successful completion, otherwise return null.. Do this
	 * using recursion.
	 * 
	 * @param spec file specification
	 * @return Expanded file specification list upon successful completion,
	 *         otherwise return null.
	 */
	public static String[] expandWildCardSpec(final String spec) throws DufException {
		
		final ArrayList workList = new ArrayList();
		String curr = null;
		String[] list = null;
		
		try {
			
			final int idx = spec.indexOf('*');
			if (idx == -1) {
				
				workList.add(spec);

			} else {

				curr = spec.substring(0, idx - 1);

				final File currFile = new File(curr);
				final File[] fileList = currFile.listFiles();
				if (fileList != null) {
					for (int i = 0; i < fileList.length; i++) {
						String[] elist = null;
						if (fileList[i].isDirectory()) {
							final String expand = fileList[i].getAbsolutePath() + File.separatorChar + spec.substring(idx);
							if (expand.indexOf('*') != -1) {
								elist = expandWildCardSpec(expand);
								if (elist != null) {
									for (int j = 0; j < elist.length; j++) {
										workList.add(elist[j]);
									}		
								}
							} else {
								final File expandFile = new File(expand);
								if (expandFile.exists() && expandFile.canRead()) {
									workList.add(expand);
								}
							}
						} else if (matchesWildCard(fileList[i].getName(), spec.substring(idx))) {
							workList.add(fileList[i].getAbsolutePath());
						}
					}
				}
			}

			if (!workList.isEmpty()) {
				list = new String[workList.size()];
				workList.toArray(list);
			}
		} catch (final Exception ex) {
			final DufException de = new DufException(ex);
			de.pushMessage(3112, spec);
			throw de;
		}

		return list;
	}

	/**
	 * Does name match the wildcard pattern ('*' matches any characters)?
	 */
	private static boolean matchesWildCard(final String name, final String pattern) {
		final String regex = "\\Q" + pattern.replace("*", "\\E.*\\Q") + "\\E";
		return name.matches(regex);
	}

	/**
	 * Determines whether spec passed in as one of our strings
	 * includes wildcard notation. Only looks for '*'.
	 */
	public static boolean isWildCard(final String spec) {
		
		if (spec.indexOf('*') == -1) {
			return false;
		}
		
		return true;
	}
	
	/**
     * Get the size in kilobytes (rounded up by one) of each file in the files vector
	 * @param files
	 * @return vector of file sizes
	 */
	public static Vector getFileSizes(final Vector files) {
		final Vector sizes = new Vector(files.size());
		for (int i = 0; i < files.size(); i++) {
			final String fileName = (String)files.elementAt(i);
            final File file = new File(fileName);
			final Long fileSize = new Long((file.length()/1024) + 1);
			sizes.add(i, fileSize);
		}
		
		return sizes;
	}

	/**
     * Find a file on the file system 
     * @param rootPath - where to start looking.. the root directory
	 * @param fileName - complete file name
	 * @return String that has the full file name if found.. null if cannot find
	 */
	public static String findFile(final String rootPath, final String fileName) {
		String fullRetFileName = null;
		String searchFileName = null;
		File searchFile = null;
		
		final File rootDir = new File(rootPath);
		if (!rootDir.isDirectory()) {
			return fullRetFileName;
		}
		
		// see if we found the file name in this directory
		if (rootPath.endsWith(File.separator)) {
			searchFileName = rootPath + fileName;
		} else {
			searchFileName = rootPath + File.separator + fileName;
		}
		
		searchFile = new File(searchFileName);
		
		if (searchFile.exists()) {
			return searchFile.getAbsolutePath();
		}
		
		// keep looking.. get a list of all subdirectories and recursively
		// call this method..
		final File[] files = rootDir.listFiles();
		for (int i=0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				// recursively call this method
				fullRetFileName = findFile(files[i].getAbsolutePath(), fileName);
				if (!DufUtil.isEmpty(fullRetFileName)) {
					// found it .. return this back..
					return fullRetFileName;
				}
			}
		}
		
		return fullRetFileName;
	}
	
}
