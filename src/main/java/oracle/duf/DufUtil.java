/*
 * Static helpers shared across the package. They cover string and number conversions that fall
 * back to defaults instead of throwing, byte-array copying, and date and elapsed-time formatting.
 * They also find the install directory by scanning java.class.path. getDufDir caches its answer in
 * m_dufDir, which setDufDir can overwrite, and getLogDir and getConfDir build their paths on that
 * value. addClassPath reaches the system class loader's protected addURL by reflection, and
 * UniqueID hands out a rolling counter.
 */
package oracle.duf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.server.UID;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

/**
    Generic utility functions
*/
public class DufUtil {

    // static members
    private static String m_dufDir = "";
    /**
     * Signature used by addURL to look up URLClassLoader.addURL(URL) by reflection.
     */
    private static final java.lang.Class[] parameters = new Class[]{URL.class};

    /** Generates globally unique identifier
    @return globally unique identifier
    */
    public static String genGUID() {
        // Appends the value from DufNode.getLocalHostIp() directly to the UID text, with no
        // separator, so the result also varies by host.
        UID uid = new UID();
        String strUID = uid.toString();
        return strUID + DufNode.getLocalHostIp();
    }

    /**
     * Keeps only the text between the first and last colon of the UID's string form, dropping its
     * first and last fields.
     */
    public static String genNumGUID() {
        UID uid = new UID();
        String stringUid = uid.toString();
        return stringUid.substring(stringUid.indexOf(":")
                                   + 1, stringUid.lastIndexOf(":"));
    }

    // Function to check if String is empty
    public static boolean isEmpty(String s) {
        if (s == null || s.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Null becomes the empty string; any other value, including an empty one, is returned
     * unchanged.
     */
    public static String checkStr(String s) {
        if (s == null)
            return "";
        else
            return s;
    }

    // Replace old string with new string in a given string
    public static String replace(String s,
                                 String oldString,
                                 String newString) {
        // Only the first occurrence is replaced, e.g. replace("a-b-c", "-", "+") gives "a+b-c". If
        // s, oldString or newString is null or empty, s comes back unchanged, so an empty
        // newString cannot be used to delete text.
        String retString = s;
        if(!isEmpty(s)
           && !isEmpty(oldString)
           && !isEmpty(newString)) {
            int ind = s.indexOf(oldString);
            if (ind >= 0) {
                if (ind == 0) {
                    retString = newString + s.substring(oldString.length());
                } else {
                    retString = retString.substring(0, ind)
                                + newString
                                + retString.substring(ind + oldString.length());
                }
            }
        }
        return retString;
    }

    // Convert string to integer
    public static int stringToInt(String str) {
        // Any parse failure, such as null, "12x" or a value outside int range, yields 0, so a
        // result of 0 cannot be told apart from a parsed "0".
        int retInt = 0;

        try {
            Integer val = new Integer(0);
            retInt = val.parseInt(str);
        }
        catch (Exception e) {
            return 0;
        }
        return retInt;
    }

    // Convert integer to string
    public static String intToString(int i) {
        String str = "";
        try {
            str = String.valueOf(i);
        }
        catch (Exception e){
            return "";
        }
        return str;
    }

    // Convert string to boolean
    public static boolean stringToBoolean(String str) {
        // Boolean(String) is true only for "true" in any letter case; null and every other text
        // give false.
        Boolean b = new Boolean(str);
        return b.booleanValue();
    }

    // Convert string to long integer
    public static long stringToLong(String str) {
        // Same fallback as stringToInt: null, bad text or an overflow of the long range all return
        // 0.
        long retInt = 0;

        try {
            Long val = new Long(0);
            retInt = val.parseLong(str);
        }
        catch (Exception e) {
            return 0;
        }
        return retInt;
    }

    // Convert long integer to string
    public static String longToString(long i) {
        String str = "";
        try {
            str = String.valueOf(i);
        }
        catch (Exception e){
            return "";
        }
        return str;
    }

    // Sleep a specific time
    public static void sleep(int mills) {
        // An interrupt ends the sleep early and is swallowed, and Thread.sleep clears the thread's
        // interrupt status when it throws.
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
        }
    }

    // Prints stack trace into string
    public static String printStackTrace(Throwable t) {
        // Captures the trace in memory and decodes it with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        t.printStackTrace(ps);
        return baos.toString();
    }

    // Get full directory path, supports "." and ".."
    public static String getFullDir(String dir) {
        // Relative paths resolve against the working directory. An IOException, or a
        // NullPointerException from a null dir, is swallowed and "" is returned.
        String fullDir = "";
        try {
            fullDir = new File(dir).getCanonicalPath();
        } catch(Exception e) {}
        return fullDir;
    }

    public static String getParentDir() {
        return getFullDir("..");
    }
    public static String getCurrentDir() {
        return getFullDir(".");
    }

    // Create a string list of class path
    public static LinkedList getClassPaths() {
        // Splits the class path on path.separator, keeping the order. For example, "a.jar:b.jar"
        // gives "a.jar", then "b.jar" once indexOf returns -1. Adjacent or trailing separators add
        // empty entries, and an empty class path gives an empty list.
        LinkedList strList = new LinkedList();
        String paths = System.getProperty("java.class.path");
        String pathSep = System.getProperty("path.separator");
        int prevInd = 0, nextInd = 0;
        int totalLen = paths.length();

        while (nextInd < totalLen) {
            nextInd = paths.indexOf(pathSep, prevInd);
            if (nextInd == -1) {
                nextInd = totalLen;
            }
            String str = paths.substring(prevInd, nextInd);
            strList.add(str);
            prevInd = nextInd + 1;
        }

        return strList;
    }

    /**
     * Matches case-insensitively but returns the text before the match from the original entry,
     * keeping its case. The first matching entry wins. A match at the very start of an entry also
     * returns "", which looks the same as no match.
     */
    private static String findSubStrStart(LinkedList paths,
                                          String subStr) {
        for (int i = 0; i < paths.size(); i++) {
            String dir = (String) paths.get(i);

            // ignore case
            String lowDir = dir.toLowerCase();
            String lowSubStr = subStr.toLowerCase();

            int foundInd = lowDir.indexOf(lowSubStr);
            if (foundInd != -1) {
                String str = dir.substring(0, foundInd);
                return str;
            }
        }
        return "";
    }

    // Get the directory where DUF JAR file resides
    public static String getDufDir() {
        // Only a non-empty result is cached, so a failed search is repeated on every call.
        if (m_dufDir.length() != 0) {
            return m_dufDir;
        }

        LinkedList paths = getClassPaths();
        String dufJar = "duf.jar";
        String dufDir = "dsa" + File.separator;
        String dufJarSpec = dufDir + "jlib" + File.separator + dufJar;

        // look for duf.jar
        String dir = findSubStrStart(paths, dufJarSpec);
        // E.g. entry "/opt/x/dsa/jlib/duf.jar" gives the prefix "/opt/x/", so the cached directory
        // becomes "/opt/x/dsa/".
        if (dir.length() > 0) {
            m_dufDir = dir + dufDir;
            return m_dufDir;
        }

        // if not found, then look for a duf dir
        dufDir = "duf" + File.separator;
        // The fallback needs a separator before "duf". For example, "/opt/duf/lib" gives the
        // prefix "/opt", and the separator is added back to make "/opt/duf/".
        dir = findSubStrStart(paths, File.separator + dufDir);
        if (dir.length() > 0) {
            m_dufDir = dir + File.separator + dufDir;
            return m_dufDir;
        }

        // if still not found, return empty string
        return "";
    }

    public static String getLogDir() {
        // When no directory is found this yields the relative path "log" plus separator;
        // getConfDir behaves the same way.
        String dir = getDufDir() + "log" + File.separator;
        return dir;
    }
    public static String getConfDir() {
        String dir = getDufDir() + "conf" + File.separator;
        return dir;
    }
    public static String getConfDirInHome(String homePath) {
        // Builds the path from homePath alone and neither reads nor changes the cached directory.
        String dir = homePath + File.separator + "dsa" + File.separator + "conf" + File.separator;
        return dir;
    }
    public static void setDufDir(String homePath) {
        // Replaces the cached directory, so later getDufDir calls return it without scanning the
        // class path.
        m_dufDir = homePath + File.separator + "dsa" + File.separator;
    }
    public static boolean isDufExist(String home) {
        // check to see if duf.jar exists
        File dufJar = new File(home + File.separator + "dsa" + File.separator +
                               "jlib" + File.separator + "duf.jar");
        if (dufJar.exists()) {
            return true;
        } else {
            return false;
        }
    }
    // Reverse convert the string to comma delimited format
    public static String reverseConvertString(String origString) {
        // Swaps each pair of comma-separated fields. For example, "a,b,c,d" gives "b,a," after the
        // first pass and "b,a,d,c" after the second; "a,b" gives "b,a".
        boolean bEndReached = false;
        String newString = "";
        String tempString = "";
        String COMMA = ",";

        int b = 0, e = 0;
        while (!bEndReached) {
            e = origString.indexOf(COMMA, b);
            if (e != -1) {
                // comma found
                tempString = origString.substring(b, e);
                b = e + 1; // Skip 1 character
                e = origString.indexOf(COMMA, b);
                if (e != -1) {
                    newString += origString.substring(b, e);
                    b = e + 1; // Skip 1 character
                    newString = newString + COMMA + tempString + COMMA;
                } else {
                    // Last string doesn't have a comma at the end
                    newString += origString.substring(b);
                    newString = newString + COMMA + tempString;
                    bEndReached = true;
                }
            } else {
                // Last string doesn't have a comma at the end
                bEndReached = true;
            }
        }

        return newString;
    }

    /**
     * Returns a single line feed on every platform.
     */
    public static String getCRLF() {
        return "\n";
    }

    /**
     * Logs and returns null when encoding fails, including for a null str, so callers must check
     * for null.
     */
    public static byte[] getUTF8(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch(Exception e) {
            DufTrace.log(0, "UTF-8 conversion error");
            return null;
        }
    }

    /**
     * Decodes len bytes starting at start; any failure, including an out-of-range slice, is logged
     * and yields null.
     */
    public static String putUTF8(byte[] buf, int start, int len) {
        try {
            return new String(buf, start, len,"UTF-8");
        } catch(Exception e) {
            DufTrace.log(0, "UTF-8 conversion error");
            return null;
        }
    }

    /**
     * Returns a new array with b1 followed by b2. For example, lengths 3 and 2 give 5 bytes, with
     * b2 at indexes 3 and 4. A null argument throws.
     */
    public static byte[] combineBytes(byte[] b1, byte[] b2) {
        int b1Len = b1.length;
        int b2Len = b2.length;
        byte[] bOut = new byte[b1Len+b2Len];

        for(int i = 0; i < b1Len; i++) {
            bOut[i] = b1[i];
        }
        for(int i = 0; i < b2Len; i++) {
            bOut[b1Len+i] = b2[i];
        }
        return bOut;
    }

    /**
     * Copies the first srcLen bytes; srcLen must not exceed srcArray.length.
     */
    public static byte[] copyBytes(byte[] srcArray, int srcLen) {
        byte[] bOut = new byte[srcLen];
        for (int i = 0; i < srcLen; i++) {
            bOut[i] = srcArray[i];
        }
        return bOut;
    }
    /**
     * destLen must be at least srcLen; the bytes past srcLen stay zero. For example, srcLen 4 and
     * destLen 8 leave the last four bytes zero.
     */
    public static byte[] realloc(byte[] srcArray, int srcLen, int destLen) {
        byte[] bOut = new byte[destLen];
        for (int i = 0; i < srcLen; i++) {
            bOut[i] = srcArray[i];
        }
        return bOut;
    }

    public static String dateToString(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
        return format.format(date);
    }
    /**
     * A null date counts as zero elapsed time. Example: 90061000 ms is 90061 s, 1501 min, 25 h and
     * 1 day, which gives "1 days, 1 hours, 1 minutes, 1 secs".
     */
    public static String getElapsedTime(Date startDate, Date endDate) {
        long mills = 0, totalSecs, totalMins, totalHours, totalDays;
        String secs, mins, hours, days;

        if (endDate != null && startDate != null) {
            mills = endDate.getTime() - startDate.getTime();
        }
        totalSecs = mills / 1000;
        totalMins = totalSecs / 60;
        totalHours = totalMins / 60;
        totalDays = totalHours / 24;
        secs = longToString(totalSecs % 60);
        mins = longToString(totalMins % 60);
        hours = longToString(totalHours % 24);
        days = longToString(totalDays);
        String str = days + " days, " +
                      hours + " hours, " +
                      mins + " minutes, " +
                      secs + " secs";
        return str;
    }

    /**
     * Strips one leading and one trailing quote, of either kind and not necessarily matching, only
     * when both ends are quotes. Otherwise the original untrimmed str is returned. The trimmed
     * text must not be empty, or charAt throws.
     */
    public static String trimQuote(String str) {
        String strTrim = str.trim();
        int startInd = 0;
        int endInd = strTrim.length()-1;
        int origEnd = endInd;
        if (strTrim.charAt(0) == '"'
            || strTrim.charAt(0) == '\'') {
            startInd = 1;
        }
        if (strTrim.charAt(endInd) == '"'
            || strTrim.charAt(endInd) == '\'') {
            endInd--;
        }
        if (startInd != 0
            && endInd != origEnd) {
            return strTrim.substring(startInd, endInd+1);
        } else {
            return str;
        }
    }

    /**
     * Null or empty names do nothing. Surrounding quotes are removed before mkdirs, which also
     * creates missing parents; its boolean result is not checked. Any exception is converted via
     * DufException.Mgr.processException.
     */
    public static void createDir(String dirName) throws DufException {
        try {
            if (!isEmpty(dirName)) {
                DufTrace.Db.log(0, "createDir called for " + dirName);
                String fn = trimQuote(dirName);
                File dirFile = new File(fn);
                DufTrace.Db.log(0, "createDir: trim output is " + fn);

                if (!dirFile.exists()) {
                    DufTrace.Db.log(0, "createDir: creating directory " + fn);
                    dirFile.mkdirs();
                } else {
                    DufTrace.Db.log(0, "createDir: directory " + fn + " already exists");
                }
            }
        }
        catch(Exception e) {
            DufException dufE = DufException.Mgr.processException(e);
            throw dufE;
        }
    }

    public static String getPrefix(String str, String endStr) {
        return getStringBeforeToken(str, endStr);
    }

    /**
     * Returns the whole string when endStr is absent; a null str throws.
     */
    public static String getStringBeforeToken(String str, String endStr) {
        int ind = str.indexOf(endStr);
        if (ind == -1) {
            return str;
        }
        return str.substring(0, ind);
    }

    /**
     * Skips the first match plus exactly one character, then trims. For example, "key = value"
     * with "=" gives "value". Absent tokens give "".
     */
    public static String getStringAfterToken(String str, String token) {
        int ind = str.indexOf(token);
        if (ind == -1) {
            return "";
        }
        String newStr = str.substring(ind+1, str.length());
        return newStr.trim();
    }

    /**
     * Char 10 is a newline and char 92 a backslash. A backslash followed only by whitespace up to
     * a newline is removed along with that newline, e.g. "a \<newline> b" becomes "a  b". Text
     * with no newline at all comes back untrimmed.
     */
    public static String removeContChars(String str) {
        int ind = str.indexOf((char)10);
        int ind1 = 0;
        if (ind == -1) {
            return str;
        }
        String inStr = str;
        String newStr = str;

        while (ind != -1) {
            ind1 = inStr.lastIndexOf((char)92, ind);
            if (ind1 == -1) {
                break;
            }
            if (inStr.substring(ind1 + 1, ind).trim().length() != 0) {
                ind = inStr.indexOf((char)10, ind + 1);
                continue;
            }
            newStr = inStr.substring(0, ind1) + inStr.substring(ind+1);
            inStr = newStr;
            ind = inStr.indexOf((char)10, ind+1);
        }
        return newStr.trim();
    }
    /**
     * Loads the class by name and calls its no-argument constructor. An empty name returns null.
     * Failures are rethrown as a DufException with message 4904 and the class name pushed onto it.
     */
    public static Object instantiateClass(String inClassName) throws DufException {
        Object retObj = null;
        if (!isEmpty(inClassName)) {
            try {
                DufTrace.WorkFlow.log(0, 
                    "Instantiating class " + inClassName);
                Class cl = Class.forName(inClassName);
                retObj = cl.newInstance();
            }
            catch(Exception e) {
                DufException d = DufException.Mgr.processException(e);
                d.pushMessage(4904, inClassName);
                throw d;
            }
        }
        return retObj;
    }
    /**
     * Formats day, month and time without a year, using the default time zone.
     */
    public static String getCurrentTimeString() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMM HH:mm:ss");
        return dateFormat.format(date);
    }
    /**
     * Converts the path to a File, then to a URL, and appends it to the system class loader.
     */
    static void addClassPath(String path) throws DufException {
        File f = new File(path);
        addClassPath(f);
    }
    private static void addClassPath(File f) throws DufException {
        try {
            addURL(f.toURL());
        } catch (IOException e) {
            throw new DufException(e);
        }
    }
    // Adds the URL to the system class loader through its protected addURL method
    private static void addURL(URL u) throws DufException {
        Class sysclass = URLClassLoader.class;
        
        try {
            // If the system class loader is not a URLClassLoader the cast fails. Like any other
            // failure here, it is logged and rethrown as a DufException.
            URLClassLoader sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
            Method method = sysclass.getDeclaredMethod("addURL", parameters);
            // addURL is protected, so access checks must be turned off before invoke can call it.
            method.setAccessible(true);
            method.invoke(sysloader, u);
        } catch (Throwable t) {
            DufException.logStackTrace(t);
            throw new DufException("Error, could not add URL to system classloader");
        }
    }
    /**
     * Splits at every single space or tab and trims each piece, so runs of blanks give empty
     * entries. For example, "a  b" becomes "a", "", "b". Empty input gives an empty Vector.
     */
    public static Vector parseString(String inStr) throws DufException {
        int strCount = 0;
        int left = 0, charInd = 0;
        int len = inStr.length();
        Vector strArray = new Vector();

        while (charInd < len) {
            char c = inStr.charAt(charInd++);
            if (c == ' ' ||
                c == '\t' ||
                charInd == len) {
                strArray.add(strCount++, inStr.substring(left, charInd).trim());
                left = charInd;
            }
        }
        return strArray;
    }
    /**
     * Joins the entries with single spaces, undoing parseString; for example, "a", "", "b" gives
     * back "a  b".
     */
    public static String buildString(Vector strArray) throws DufException {
        int strCount = strArray.size();
        StringBuffer sbuf = new StringBuffer();
        for (int i = 0; i < strCount; i++) { 
            sbuf.append(strArray.get(i));
            if (i+1 < strCount) {
                sbuf.append(" ");
            }
        }
        return sbuf.toString();
    }

    /**
     * Hands out 1 through 50000 and then starts over. After returning 50000, the next call resets
     * to 1, so IDs repeat. get is synchronized on the class, and getStr goes through it.
     */
    public static class UniqueID {
        static int current = 1;
        public synchronized static int get() {
            if (current > 50000) {
                current = 1;
            }
            return current++;
        }
        public static String getStr() {
            return DufUtil.intToString(get());
        }
    }
}
