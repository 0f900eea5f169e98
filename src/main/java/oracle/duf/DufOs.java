/*
 * Declares the operating-system operations the package needs without knowing the platform:
 * deleting and naming files, writing and running command scripts, reading environment values and
 * user, group and process ids, and creating, deleting and starting database instances and their
 * services. The interface holds no state, so each call's behaviour comes from the implementing
 * class.
 */
package oracle.duf;

import java.io.File;
import java.io.IOException;

/**
 * \brief Operating system services used by DUF.
 *
 * Implemented by DufOsBase and its platform classes (DufOsUnix,
 * DufOsWindows); obtain the instance through DufOsBase.getDufOs().
 */
public interface DufOs
{
    /**
     * Taken from the running JVM, so it is the separator of the platform this process runs on: '/'
     * on Unix, '\' on Windows.
     */
    public static final String FILE_SEPARATOR = File.separator;

    public boolean deleteFile(String filename);
    public void recDelete(String dirName);
    public String getUniqueFileName(String file);
    public void writeCommandIntoFile(String filename, String script) throws IOException;
    public boolean execProgNReturnStatus(String[] args, String[] env) throws IOException;
    public boolean isSamePath(String path1, String path2);
    public String getDefaultInitDirName();

    /**
     * From here on every operation declares DufException, unlike the file and process helpers
     * above, so callers must catch it for each of these queries.
     */
    public String getEnvironmentValue(String variable) throws DufException;
    public boolean isDgaUser(String home) throws DufException;
    public boolean isOracleUser(String home, String userName) throws DufException;
    public boolean isDbProcRunning(String sid) throws DufException;
    public long getFreeSpace(String volName) throws DufException;
    public int getPid() throws DufException;
    public int killProc(int pid) throws DufException;
    public int getUid() throws DufException;
    public int setEuid(int euid) throws DufException;
    public int setGid(int gid, boolean effective) throws DufException;
    public int getFileUid(String path) throws DufException;
    public int getFileGid(String path) throws DufException;
    public String getOracleHome(String oracleSid) throws DufException;

    public void createDb(DufDb db) throws DufException;
    public void deleteDb(DufDb db) throws DufException;
    public boolean isSidExist(String sid, String homePath) throws DufException;
    public boolean isSidServiceStarted(String sid) throws DufException;
    public boolean startSidService(String sid) throws DufException;
    public boolean stopWindowsService(String serviceName) throws DufException;
}
