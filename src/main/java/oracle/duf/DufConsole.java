package oracle.duf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;

// This class handles messages directed to the user.

public class DufConsole
{
    /**
     * These answers are static and shared, so they apply to every question asked in the process.
     */
    private static boolean bAnswerYes = false;
    private static boolean bAnswerNo  = false;
    /**
     * The last heading printed. An empty value means the next non-empty heading is always printed.
     */
    private static String m_prevPrefix = "";
    private static DufFile m_outputFile = null;

    // Clears the previous prefix to ensure that the next message output
    // will include the prefix info (host:port).
    public static void clearPrefix()
    {
        m_prevPrefix = "";
    }

    public static void displayWarningBegin()
        throws DufException
    {
        displayMsg (1020);
    }

    public static void displayWarningEnd()
        throws DufException
    {
        displayMsg (1021);
    }


    // Public method to set the boolean response for a question
    public static void setBoolQuestionReponse(boolean bReponse)
    {
        if (bReponse) {
            bAnswerYes = true;
            bAnswerNo  = false;
        } else {
            bAnswerYes = false;
            bAnswerNo  = true;
        }
    }

    // Public method to clear previous Boolean question answer so that user is prompted
    public void clearBoolQuestionReponse()
    {
        bAnswerYes = false;
        bAnswerNo  = false;
    }

    // Public method to display console messages
    public static void displayMsg (String msg)
        throws DufException
    {
       displayMsg (msg,1);
    }

    public static void displayMsg (String msg, int level)
        throws DufException
    {
        sendDisplayMsg(msg, level);
    }

    public static void displayMsg (int msgId)
        throws DufException
    {
        displayMsg (DufMsg.getMsg(msgId), 1);
    }

    public static void displayMsg (int msgId, int level)
        throws DufException
    {
        sendDisplayMsg (DufMsg.getMsg(msgId), level);
    }

    public static String formatMsg (int msgId)
        throws DufException
    {
        return DufMsg.getMsg(msgId);
    }

    public static void displayMsg (int msgId,
            String arg1)
        throws DufException
    {
        displayMsg (msgId, arg1, 1);
    }

    public static void displayMsg (int msgId,
            String arg1, int level)
        throws DufException
    {
        String         [] cmdArg = new String[1];
        cmdArg[0] = arg1;

        String formattedMsg = formatMsg (msgId, arg1);

        sendDisplayMsg (formattedMsg, level);
    }

    public static String formatMsg (int msgId,
            String arg1)
        throws DufException
    {
        String         [] cmdArg = new String[1];
        cmdArg[0] = arg1;

        // The arguments fill {0}…{n-1} in the message pattern. A single quote in the pattern is
        // MessageFormat quoting, not literal text.
        return MessageFormat.format (DufMsg.getMsg(msgId), cmdArg);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2)
        throws DufException
    {
        displayMsg (msgId, arg1,arg2, 1);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, int level)
        throws DufException
    {
        String formattedMsg = formatMsg (msgId, arg1,arg2);
        sendDisplayMsg (formattedMsg, level);
    }

    public static String formatMsg (int msgId,
            String arg1, String arg2 )
        throws DufException
    {
        String         [] cmdArg = new String[2];
        cmdArg[0] = arg1;
        cmdArg[1] = arg2;

        return MessageFormat.format (DufMsg.getMsg(msgId), cmdArg);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3)
        throws DufException
    {
        displayMsg (msgId, arg1,arg2,arg3,1);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3, int level)
        throws DufException
    {
        String formattedMsg = formatMsg (msgId, arg1,arg2,arg3);

        sendDisplayMsg (formattedMsg, level);
    }

    public static String formatMsg (int msgId,
            String arg1, String arg2, String arg3)
        throws DufException
    {
        String         [] cmdArg = new String[3];
        cmdArg[0] = arg1;
        cmdArg[1] = arg2;
        cmdArg[2] = arg3;

        return MessageFormat.format (DufMsg.getMsg(msgId), cmdArg);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4)
        throws DufException
    {
        // Defaults to level 0 where the shorter overloads use 1. Both send no level parameter and
        // are shown at level 1, but a level-1 call sends the parameter explicitly.
        displayMsg (msgId, arg1,arg2,arg3,arg4, 0);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4, int level)
        throws DufException
    {
        String formattedMsg = formatMsg (msgId, arg1,arg2,arg3,arg4);
        sendDisplayMsg (formattedMsg, level);
    }

    public static String formatMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4)
        throws DufException
    {
        String         [] cmdArg = new String[4];
        cmdArg[0] = arg1;
        cmdArg[1] = arg2;
        cmdArg[2] = arg3;
        cmdArg[3] = arg4;

        return MessageFormat.format (DufMsg.getMsg(msgId), cmdArg);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4, String arg5)
        throws DufException
    {
        displayMsg (msgId, arg1,arg2,arg3,arg4,arg5, 0);
    }

    public static void displayMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4, String arg5, int level)
        throws DufException
    {
        String formattedMsg = formatMsg (msgId, arg1,arg2,arg3,arg4,arg5);
        sendDisplayMsg (formattedMsg, level);
    }

    public static String formatMsg (int msgId,
            String arg1, String arg2, String arg3, String arg4, String arg5)
        throws DufException
    {
        String         [] cmdArg = new String[5];
        cmdArg[0] = arg1;
        cmdArg[1] = arg2;
        cmdArg[2] = arg3;
        cmdArg[3] = arg4;
        cmdArg[4] = arg5;

        return MessageFormat.format (DufMsg.getMsg(msgId), cmdArg);
    }

    // Private method to call netServer to display msg
    private static void sendDisplayMsg (String msg, int level)
        throws DufException
    {
        // If client then display message locally
        if (DufSession.isClient ()) {
            outputDisplayMsg(msg, "", 0);
            return;
        }

        DufNetIo netServer = DufSession.getNetServer();
        if (netServer == null) {
            return;
        }
        DufWorkItem workItem = initWorkItem(false, DufXmlTag.eDisplayMsg, msg);

        // Add message level if > 0
        if (level > 0) {
            workItem.getRequest().addParam (DufXmlTag.eLevel, level);
        }

        netServer.netCallback(workItem);
    }

    // Public method to display a preformatted message
    public static void displayFormattedMsg (String msg)
        throws DufException
    {
        // If client then display message locally
        if (DufSession.isClient ()) {
            outputDisplayMsg(msg, "", 0);
            return;
        }

        DufNetIo netServer = DufSession.getNetServer();
        if (netServer == null) {
            return;
        }
        DufWorkItem workItem = initWorkItem(false, DufXmlTag.eDisplayFormattedMsg, msg);
        workItem.getRequest().addQual (DufXmlTag.eFull);
        netServer.netCallback(workItem);
    }

    // Public method to display progress messages
    // Nothing is output on a client
    public static void displayProgress (String msg)
        throws DufException
    {
        // If this console is a client then do nothing
        if (DufSession.isClient ()) {
            return;
        }

        DufNetIo netServer = DufSession.getNetServer();
        if (netServer == null) {
            return;
        }
        DufWorkItem workItem = initWorkItem(true, DufXmlTag.eDisplayMsg, msg);
        netServer.netCallback(workItem);
    }

    // Public method to ask a boolean question
    // A client prompts on the local console. Otherwise the question is sent
    // through the net server and the answer is read from the response;
    // without a net server the answer is yes.
    public static boolean askBoolQuestion(String msg)
        throws DufException
    {
        // If client then display message and get response locally
        if (DufSession.isClient ()) {
            return outputBoolQuestion(msg, DufNode.getLocalHost());
        }

        DufNetIo netServer = DufSession.getNetServer();
        if (netServer == null) {
            return true;
        }

        DufWorkItem workItem = initWorkItem(false, DufXmlTag.eAskQuestion, msg);
        workItem.getRequest().addQual (DufXmlTag.eBoolean);
        netServer.netCallback(workItem);

        // Get the response and return boolean result
        DufWorkItem.Response response = workItem.getResponse ();
        // Any value other than 1 counts as no.
        int resp = response.getParamInt(DufXmlTag.eBoolean);
        if (resp == 1) {
            return true;
        }
        return false;
    }

    // Private method to init work item for displayMsg or askQuestion
    private static DufWorkItem initWorkItem(boolean bProgress, int reqId, String msg)
        throws DufException
    {
        String host = null;
        DufNode dufNode = new DufNode();

        // The host parameter carries the name and IP separated by a space. The receiver uses it to
        // start the heading.
        host = DufNode.getLocalHost() + " " + DufNode.getLocalHostIp();
        int port = DufThreadContext.getLocalConfig().getMyPort();
        String homePath = "";

        DufWorker worker = DufThreadContext.getCurrentWorker ();
        if (worker != null) {
            homePath = worker.getHomePath ();
        }

        // Create a workItem and add hostName to the message
        DufWorkItem workItem = new DufWorkItem ();
        DufWorkItem.Request request = workItem.getRequest ();
        DufWorkItem.Response response = workItem.getResponse ();

        request.setReqId(reqId);
        request.addParam (DufXmlTag.eAppId, "ASG_DUF");
        request.addParam (DufXmlTag.eObjType, "strConsole");
        request.addParam (DufXmlTag.eHost, host);
        request.addParam (DufXmlTag.ePort, port);
        request.addParam (DufXmlTag.eHomePath, homePath);
        request.addParam (DufXmlTag.eMsg, msg);
        if (bProgress) {
            request.addQual (DufXmlTag.eProgress);
        }

        // Add fields so that the message be saved to the job
        String taskGUID = DufPlan.TaskContext.getCurrentTaskGUID();
        int workerId = DufThreadContext.getWorkerId();
        request.addParam (DufXmlTag.eTaskGUID, taskGUID);
        request.addParam (DufXmlTag.eWorkerId, workerId);
        // Only root saves the message to the job here.
        if (DufSession.isRootServer()) {
            DufJob.Mgr.saveConsoleMsg(bProgress, taskGUID, workerId, msg);
        }
        return workItem;
    }

    // Public method to display console messages and questions.
    // Returns false on a server (root or not), true otherwise.
    public static boolean processWorkItem(DufWorkItem workItem)
        throws DufException
    {
        if (DufSession.isServer () && !DufSession.isRootServer()) {
            return false;
        }

        DufWorkItem.Request request   = workItem.getRequest();
        DufWorkItem.Response response = workItem.getResponse();
        String              msg       = request.getParam(DufXmlTag.eMsg);
        String           homePath     = request.getParam(DufXmlTag.eHomePath);
        String              host      = request.getParam(DufXmlTag.eHost);
        String              portStr   = request.getParam(DufXmlTag.ePort);
        String                value   = request.getParam(DufXmlTag.eLevel);
        int                level;

        // A missing level means 1. sendDisplayMsg omits the level for 0 or below, so levels 0 and
        // 1 print the same on the receiving console.
        if (DufUtil.isEmpty (value)) {
            level = 1;
        } else {
            level = DufUtil.stringToInt(value);
        }
        boolean bProgress = request.doesQualExist (DufXmlTag.eProgress);

        // If this console is root then save the message to the job;
        // root does not output the message to the console
        if (DufSession.isRootServer()) {
            String taskGUID = request.getParam (DufXmlTag.eTaskGUID);
            int workerId = request.getParamInt (DufXmlTag.eWorkerId);
            DufJob.Mgr.saveConsoleMsg(bProgress, taskGUID, workerId, msg);
            return false;
        }

        // Progress messages are not output
        if (bProgress ) {
            return true;
        }


        // Build the heading from host, port and home path if a host is set
        String heading = "";
        if (!DufUtil.isEmpty (host))        {
            if (DufUtil.isEmpty (homePath)) {
                heading = host + ":"   + portStr;
            } else {
                heading = host + ":" + portStr + " (home " + homePath +")";
            }
        }

        // Output messages
        int reqId = request.getReqId();
        // A request id that matches none of these branches produces no output and still returns
        // true.
        if (reqId == DufXmlTag.eDisplayMsg) {
            outputDisplayMsg (msg, heading, level);
        }

        // Output preformatted messages
        else if (reqId == DufXmlTag.eDisplayFormattedMsg) {
            // Preformatted text is printed with no heading or indent and ignores the level.
            outputDisplayMsg (msg, "", 0);
        }

        // Output question and add response
        else if (reqId == DufXmlTag.eAskQuestion) {
            if (request.doesQualExist (DufXmlTag.eBoolean)) {
                boolean bResponse = outputBoolQuestion(msg, heading);
                response.addParam(DufXmlTag.eBoolean, bResponse);
            }
        }

        // Only reached on a client, since root and non-root servers have already returned.
        if (DufSession.isRootServer()) {
            return false;
        }
        return true;
    }

    // Private method to display based on local-host conditions.
    private static void outputDisplayMsg(String msg, String prefix, int level)
    {
        String offset = "";

        // If prefix is not empty then add an indent, further indented by level
        if (!DufUtil.isEmpty (prefix)) {
            offset = "    ";
            // The indent is four spaces plus one more for each level above 1. For example, level 3
            // gives 6 spaces, while levels 0 and 1 both give 4.
            for (int i=1; i<level; i++) {
                offset = offset + " ";
            }
            // If this message needs the prefix displayed then do so
            if (!prefix.equals(m_prevPrefix)) {
                m_prevPrefix = prefix;

                // Output blank line before host info
                displayConsoleOutput("");
                displayConsoleOutput(prefix);
            }
        }

        // Output message locally
        displayConsoleOutput(offset + msg);
    }

    // Private method to display a message returning a boolean, using local Host conditions
    static boolean outputBoolQuestion(String msg, String heading)
    {
        // If questions have been previously answered then return true or false
        if (bAnswerYes) {
            return true;
        } else if (bAnswerNo) {
            return false;
        }

        // Possible responses are yes or no
        while (true) {

            String yesno = " Yes or No";
            outputDisplayMsg (msg + yesno, heading, 0);

            // Get response from console
            String responseMsg = "no";
            try {
                BufferedReader br =
                    new BufferedReader(new InputStreamReader(System.in));
                responseMsg = br.readLine();
                DufConsole.logConsoleOutput ("response = " + responseMsg);
            } catch ( IOException e ) {
                // A read error counts as no rather than prompting again.
                return false;
            }

            // End of input counts as no
            if (responseMsg == null) {
                return false;
            }

            // Check value
            if (responseMsg.indexOf('y') == 0 || responseMsg.indexOf('Y') == 0) {
                return true;
        }

            if (responseMsg.indexOf('n') == 0 || responseMsg.indexOf('N') == 0) {
                return(false);
            }

            // The re-prompt goes straight to stdout and is not written to the console log.
            System.out.println("Please enter yes or no");
        }
    }

    // Prompts on the local console for user name and password,
    // returned as user/password
    static String getAsgConnectInfo ()
    {
        String  outResponse = null;
        String   responseMsg = null;

        System.out.println ("Enter user-name: ");
        try {
            BufferedReader br =
                new BufferedReader(new InputStreamReader(System.in));
            responseMsg = br.readLine ();
            // End of input returns null.
            if (responseMsg == null) {
                return responseMsg;
            }
            // Input that already holds '/' after the first character is taken as user/password and
            // returned as is. A '/' in first position still leads to a password prompt.
            if (responseMsg.indexOf ('/') > 0) {
                return responseMsg;
            }
            // For example, user "user1" and password "pw" give "user1/pw".
            outResponse = responseMsg + "/";
            DufReadPwd readPwd = new DufReadPwd ("Enter password: ");
            responseMsg = readPwd.getPassword ();
        } catch (IOException e) {
            // On a read error, this returns whatever was read so far, which is null or the user
            // name without a '/'.
            return responseMsg;
        }
        outResponse = outResponse + responseMsg;
        return outResponse;
    }

    public static void createConsoleFile (String filespec)
        throws DufException
    {
        // If do not want to log the console messages, return
        if (!DufThreadContext.getLocalConfig().getConsoleLog()) {
            return;
        }

        // If filespec not supplied, use duf_console.log in the log dir,
        // or duf_console_root.log when running as root on a non-Windows system.
        if (DufUtil.isEmpty (filespec)) {
            if (!DufOsBase.isWindows ()) {
                DufOs dufOs = DufOsBase.getDufOs ();
                // Uid 0 writes to a separate file name from other users.
                if (dufOs.getUid () == 0) {
                    filespec = DufUtil.getLogDir() + "duf_console_root.log";
                } else {
                    filespec = DufUtil.getLogDir() +  "duf_console.log";
                }
            } else {
                filespec = DufUtil.getLogDir() + "duf_console.log";
            }
        }
        // Until this runs, logConsoleOutput writes nothing because the file is still null.
        m_outputFile = new DufFile (filespec);

        // The session banner goes only to the log file, not to stdout.
        DufConsole.logConsoleOutput("");
        DufConsole.logConsoleOutput("**************************  New client session  ***********************");
        DufConsole.logConsoleOutput("");
        DufConsole.logConsoleOutput ("Client Host: " + DufNode.getLocalHost() + "  Client IP: " + DufNode.getLocalHostIp());
        DufConsole.logConsoleOutput ("Client Home: " + DufHomeMgr.getCurrentHomePath());
    }

    // Public method to display a message and log to file
    public static void displayConsoleOutput(String str)
    {
        // Output and logging failures are swallowed and never reach callers.
        try {
            System.out.println (str);
            System.out.flush ();
            logConsoleOutput (str);
        } catch (Exception e) {}
    }

    // Public method to display a blank line.
    public static void displayConsoleOutput()
    {
        displayConsoleOutput ("");
    }

    // Public method to write the passed string to the console file.
    public static void logConsoleOutput(String str)
    {
        // If do not want to log the console messages, return
        if (!DufThreadContext.getLocalConfig().getConsoleLog()) {
            return;
        }

        try {
            if (m_outputFile != null) {
                // Every logged line is prefixed with the current time and two spaces.
                m_outputFile.writeString(DufUtil.getCurrentTimeString ()+ "  " + str);
            }
        } catch (Exception e) {}
    }
}
