/*
 * Reads commands either from the program arguments or interactively from standard input, splits
 * each line into whitespace-separated tokens held in m_cmdArray, and dispatches on the first token
 * to the built-in commands (connect, disconnect, exit, quit, help, echo, ignore errors, @script)
 * or to the subclass hooks processSpecificOneLine and processSpecificHelp. parseCmdString must run
 * before processOneLine, since every accessor reads that shared token array, and nested scripts
 * refill it for each of their lines. Connect parses host and credentials through the nested
 * CredentialsParser, which reads tokens back from the owning command line, and the resulting
 * DufNetClient stays in m_netClient until disconnect or another connect. Counters for echo,
 * ignore-error and script depth decide how commands are shown and whether a failure stops
 * processing.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Vector;

//-----------------------------------------------------------------------------
// CLASS: DufBaseClientCmdLine
//
// Parses the client command line and manages all the necessary state.
//-----------------------------------------------------------------------------
public class DufBaseClientCmdLine
{
    /**
     * Word that must follow connect; processConnect compares it case-insensitively, so "connect
     * asg" and "connect ASG" both pass.
     */
    public static final String STR_DUF                = "ASG";
    public static final String STR_DUFL               = "asg";

    private static final String STR_ECHO_CMD_PREFIX     = ">>";
    /**
     * Keys are minimum prefixes matched case-insensitively against the first token, so conn,
     * connect and CONNECT all select connect.
     */
    private static final String STR_CONN_KEY            = "conn";
    private static final String STR_CONN_SYNTAX         = "connect " + STR_DUFL + 
        " [<host>] [<ias administrator account>/<password>]";
    private static final String STR_DISCON_KEY          = "discon";
    private static final String STR_DISCON_SYNTAX       = "disconnect ";
    private static final String STR_EXIT_SYNTAX         = "exit";
    /**
     * The exit key is the whole word, so a shorter prefix such as exi is not recognised as exit.
     */
    private static final String STR_EXIT_KEY            = "exit";
    /**
     * Only two letters are needed for quit, so qu, qui and quit all end processing.
     */
    private static final String STR_QUIT_KEY            = "qu";
    private static final String STR_QUIT_SYNTAX         = "quit";
    private static final String STR_HELP_KEY            = "help";
    private static final String STR_HELP_SYNTAX         = "help [<command>]";
    private static final String STR_HOSTNAME            = "hostname";

    /**
     * Tokens of the current command; parseCmdString clears and refills it for each line, so it
     * always holds whichever line was parsed last, including lines read from a script.
     */
    protected Vector m_cmdArray;
    /**
     * Connection opened by connect; null when not connected, after disconnect, or after a failed
     * connect.
     */
    protected DufNetClient m_netClient = null;
    /**
     * Nesting counter: each "ignore errors on" adds one, each "off" removes one but not below
     * zero, and while it is above zero a false command status is turned into true.
     */
    protected int m_ignoreError;
    /**
     * Uses the same on/off nesting as m_ignoreError; processScript reads it to decide whether
     * comment lines are shown.
     */
    protected int m_echo; // echo command on console if > 0
    protected boolean m_prompt = true;
    protected String m_defaultAppId; 

    /**
     * Created on first read and then reused, so characters buffered beyond one line are not lost
     * between calls.
     */
    private BufferedReader m_stdin = null; // shared reader for standard input

    /**
     * Incremented on entering processScript and decremented in its finally block, so it equals the
     * current script nesting depth; while above zero an error stops the running script.
     */
    private int m_scriptCount = 0; // if >0 then we are running scripts, thus
                                   // echoed commands are shown in the console

    protected DufBaseClientCmdLine(String cmdLine[], String defaultAppId)
    {
        // Starts with room for 12 tokens and grows by 6 at a time; the arguments are copied in
        // order, so a command given on the process command line is processed without reading
        // standard input.
        m_cmdArray = new Vector(12, 6);

        for (int i = 0; i < cmdLine.length; i++)
        {
            m_cmdArray.add(i, cmdLine[i]);
        }

        m_ignoreError = 0;
        m_echo = 0;
        m_defaultAppId = defaultAppId;
    }

    protected String getDefaultAppId()
    {
        return m_defaultAppId;
    }

    protected int getNumTokens()
    {
        return m_cmdArray.size();
    }

    // NOTE: getToken and tokenStartsWith read the ith-element of the
    //       m_cmdArray. They do not parse based on spaces; the command
    //       string is split once in parseCmdString.
    protected String getToken(int i)
    {
        String tmpStr;
        // Out-of-range indices, including negative ones, give an empty string instead of throwing,
        // which lets callers probe optional tokens such as getToken(ind + 2).
        if (m_cmdArray.size() > i && i >= 0)
        {
            String s = (String) m_cmdArray.elementAt(i);
            tmpStr = s.trim().trim();
                                                                        
            return tmpStr;
        }

        return "";
    }

    protected String getKeyword(int i)
    {
        // The trimmed token is returned as is; keywords are not lower-cased here, so
        // case-insensitive checks go through tokenStartsWith.
        String token = getToken(i);

        return token;
    }

    protected String getEntireCmd()
    {
        StringBuffer sb = new StringBuffer();

        // Each token is followed by one space, so tokens a and b give "a b " with a trailing
        // blank.
        for (int i = 0; i < m_cmdArray.size(); i++)
        {
            sb.append(getToken(i));
            sb.append(" ");
        }

        return sb.toString();
    }

    protected boolean tokenStartsWith(int ind, String inTestStr)
    {
        String lcInTestStr;

        // Indices past the end give false, so optional arguments such as the on/off after echo can
        // be tested without a size check.
        if (ind >= m_cmdArray.size())
            return false;

        // Both sides are lower-cased, making the prefix test case-insensitive: token ECHO with
        // prefix echo gives true.
        lcInTestStr = inTestStr.toLowerCase();

        String s = (String) m_cmdArray.elementAt(ind);
        s = s.trim().trim();
        s = s.toLowerCase();

        return s.startsWith(lcInTestStr);
    }

    /**
     * Tests whether inKey begins with inTestStr, ignoring case; the key is the longer string, so
     * ("connect", "conn") is true and ("conn", "connect") is false.
     */
    protected boolean tokenStartsWith(String inKey, String inTestStr)
    {
        String lcInTestStr = inTestStr.toLowerCase();
        String lcInKey     = inKey.toLowerCase();

        return lcInKey.startsWith(lcInTestStr);
    }

    protected void removeEmptyStrings()
    {
        String str;
        // Walks from the end so that removing an element does not shift the indices still to be
        // visited; parseCmdString yields empty entries for repeated blanks, e.g. "a  b" gives a,
        // "" and b, which this reduces to a and b.
        int ind = m_cmdArray.size();

        while (ind > 0)
        {
            str = ((String) m_cmdArray.get(--ind)).trim();
            if (str.length() == 0)
                m_cmdArray.remove(ind);
        }
    }

    protected void echoCommand() throws DufException
    {
        echoCommand("");
    }

    protected void echoCommand(String password) throws DufException
    {
        String  cmd = getEntireCmd();

        if (DufUtil.isEmpty(cmd))
        {
            cmd = "";
        }
        // Only the last occurrence of the password in the rebuilt command is masked, since the
        // password comes after host and user name on the line.
        if (!DufUtil.isEmpty(password))
        {
            int index = cmd.lastIndexOf(password);
            if (index != -1)
            {
                String newcmd = 
                    new StringBuffer().append(cmd.substring(0, index))
                        .append(DufCredentials.getMaskPasswordString(password))
                        .append(cmd.substring(index + password.length()))
                        .toString();
                cmd = newcmd;
            }
        }

        // Inside a script the echoed command goes to the console so the user sees which line runs;
        // interactively it is only logged, since the user has just typed it.
        if (m_scriptCount > 0)
        {
            DufConsole.displayConsoleOutput(new StringBuffer().append(">>").append(cmd).toString());
        }
        else
        {
            DufConsole.logConsoleOutput(new StringBuffer().append(">>").append(cmd).toString());
        }
    }


    protected void readOneLine(String prompt) throws DufException
    {
        // The prompt is printed without a newline so the typed input follows it on the same line.
        System.out.print(prompt);
        String cmdStr = "";
        try
        {
            if (m_stdin == null)
                m_stdin = new BufferedReader(new InputStreamReader(System.in));
            cmdStr = m_stdin.readLine();
            if (cmdStr == null)
                cmdStr = STR_EXIT_KEY; // end of input ends interactive mode

            // The line replaces the current token array; an IOException is ignored and then
            // parseCmdString is not called.
            parseCmdString(cmdStr);
        }
        catch (IOException e) { }
    }

    /**
     * Returns after one command when arguments were supplied; otherwise loops until processOneLine
     * returns false, which happens on exit, quit, end of input (read as exit) or a handler that
     * returns false while errors are not ignored.
     */
    protected void processBaseInput(String prompt) throws DufException
    {
        if (m_cmdArray.size() > 0)
        {
            // a command line was already parsed, process it once
            processOneLine();
        }
        else
        {
            // interactive mode: read and process lines until done
            do
            {
                readOneLine(prompt);
            }
            while (processOneLine());
        }

        return;
    }

    /**
     * Dispatches the parsed line and reports whether processing should go on. An empty array, or
     * one holding only blank tokens, is a no-op that returns true.
     */
    protected boolean processOneLine() throws DufException
    {
        boolean bStatus = true;
        boolean bFound = false;
        boolean bDone = false;
        String   verbStr;

        if (m_cmdArray.size() == 0)
        {
            return true;
        }

        // Blank tokens must go before token 0 is read; a line with leading blanks parses to an
        // empty first token that would otherwise hide the verb.
        removeEmptyStrings();

        verbStr = getKeyword(0).trim();

        if (verbStr.length() == 0)
            return true;

        try
        {
            // Only the first character picks a branch; the branch then requires the full keyword
            // prefix, so a word such as cat reaches case c, fails the conn test and falls through
            // to processSpecificOneLine.
            switch (Character.toLowerCase(verbStr.charAt(0)))
            {
                case '@':
                {
                    int len;
                    String scriptName;
                    len = verbStr.length();
                    // The script name must be attached to @, as in @setup.txt; with "@ setup.txt"
                    // the first token is just @ and the name is empty.
                    scriptName = verbStr.substring(1, len).trim();

                    processScript(scriptName);

                    bFound = true;
                    break;
                }

/******************************************************************************/
/*                                    C                                       */
/******************************************************************************/
                case 'c':
                {
                    if (tokenStartsWith(0, STR_CONN_KEY))
                    {
                        processConnect();
                        bFound = true;
                    }
                    break;
                }

/******************************************************************************/
/*                                    D                                       */
/******************************************************************************/
                case 'd':
                {
                    if (tokenStartsWith(0, STR_DISCON_KEY))
                    {
                        processDisconnect(); 
                        bFound = true;
                    }
                    break;
                }

/******************************************************************************/
/*                                    E                                       */
/******************************************************************************/
                case 'e':
                {
                    if (tokenStartsWith(0, STR_EXIT_KEY))
                    {
                        bDone = true;
                        bFound = true;
                    }
                    else if (tokenStartsWith(0, "echo"))
                    {
                        bFound = true;
                        // on and off adjust a counter rather than a flag, so each off undoes one
                        // on and extra offs leave it at zero.
                        if (tokenStartsWith(1, "on"))
                        {
                            m_echo++;
                        }
                        else if (tokenStartsWith(1, "off"))
                        {
                            if (m_echo > 0)
                                m_echo--;
                        }
                    }
                    break;
                }

/******************************************************************************/
/*                                    H                                       */
/******************************************************************************/
                case 'h':
                {
                    if (tokenStartsWith(0, STR_HELP_KEY))
                    {
                        bFound = true;
                        // help alone lists the commands; otherwise token 1 selects the topic.
                        if (getNumTokens() < 2)
                        {
                            processHelp(STR_HELP_KEY, null);
                        }
                        else
                        {
                            processHelp((String) getKeyword(1), null);
                        }
                    }
                    break;
                }

/******************************************************************************/
/*                                    I                                       */
/******************************************************************************/
                case 'i':
                {
                    if (tokenStartsWith(0, "ign"))
                    {
                        bFound = true;
                        // The full form is ignore errors on|off, each word matched by prefix, so
                        // ign err on works too; any other second or third word is accepted with no
                        // change.
                        if (tokenStartsWith(1, "err"))
                        {
                            if (tokenStartsWith(2, "on"))
                            {
                                m_ignoreError++;
                            }
                            else if (tokenStartsWith(2, "off"))
                            { 
                                if (m_ignoreError > 0)
                                    m_ignoreError--;
                            }
                        }
                    }
                    break;
                }

/******************************************************************************/
/*                                    Q                                       */
/******************************************************************************/
                case 'q':
                {
                    if (tokenStartsWith(0, STR_QUIT_KEY))
                    {
                        bDone = true;
                        bFound = true;
                    }
                    break;
                }
            }   // end switch

            // Verbs not handled above go to the subclass. A DufException with id 3004 from it
            // means the subclass does not know the verb either and leads to the 3004 error below,
            // which carries the verb; any other exception goes to the outer handler.
            if (!bFound)
            {
                try
                {
                    bStatus = processSpecificOneLine();
                    bFound = true;
                }
                catch (DufException e)
                {
                    // 3004: unknown command
                    if (e.getId() != 3004)
                        throw e;

                    bFound = false;
                }
            }

            if (!bFound)
            {
                throw new DufException(3004, verbStr);
            }
        } // end try
        catch (DufException e)
        {
            // Errors are displayed here rather than propagated, so interactive mode keeps reading
            // after a failed command; bStatus is forced false only inside a script.
            DufMsgStack msgStack = e.getMsgStack();
            if (msgStack.size() > 0)
            {
                String msg = msgStack.format();
                DufConsole.displayConsoleOutput(msg);
            }

            if (m_scriptCount > 0)
            {
                // if we are running a script and we get an error, 
                // we should stop running the script
                bStatus = false;
            }
        }

        // Checked before the ignore-error override, so exit and quit end processing even while
        // errors are ignored.
        if (bDone)
        {
            return false;
        }
      
        // With ignore errors on, a false status becomes true, so a script carries on past failing
        // lines.
        if (!bStatus && m_ignoreError > 0) // ignore all errors
            bStatus = true;             

        return bStatus;
    }


    //---------------------------------------------------------------------
    //                     processSpecificOneLine
    //---------------------------------------------------------------------
    public boolean processSpecificOneLine() throws DufException
    {
        // Subclasses return true to continue, false to stop, and throw DufException 3004 for a
        // verb they do not know. This default returns false without throwing, so processOneLine
        // treats any verb reaching it as handled and stops.
        return false;
    }

    //---------------------------------------------------------------------
    //                     processHelp
    //---------------------------------------------------------------------
    public void processHelp(String helpTarget, String secTarget)
    {
        boolean bFound = false;
        try
        {
            // An empty target, or one starting with help, lists all commands; secTarget is only
            // passed on to processSpecificHelp.
            if (DufUtil.isEmpty(helpTarget) || helpTarget.startsWith(STR_HELP_KEY))
            {
                helpDumpCommands();
            }
            else
            {
                // The switch lowers the first character, but startsWith below is case-sensitive,
                // so help Connect reaches case c yet falls through to processSpecificHelp.
                switch (Character.toLowerCase(helpTarget.charAt(0)))
                {
                    case 'c':
                    {
                        if (helpTarget.startsWith(STR_CONN_KEY))
                        {
                            DufConsole.displayConsoleOutput("\n" + STR_CONN_SYNTAX + "\n");
                            DufConsole.displayConsoleOutput(DufConsole.formatMsg(1031, STR_DUF, STR_DUFL));
                            bFound = true;
                        }
                        break;
                    }
                    case 'd':
                    {
                        if (helpTarget.startsWith(STR_DISCON_KEY))
                        {
                            DufConsole.displayConsoleOutput("\n" + STR_DISCON_SYNTAX + "\n");
                            DufConsole.displayConsoleOutput(DufConsole.formatMsg(1032, STR_DUF));
                            bFound = true;
                        }
                        break;
                    }
                    case 'e':
                    {
                        if (helpTarget.startsWith(STR_EXIT_KEY))
                        {
                            DufConsole.displayConsoleOutput("\n" + STR_EXIT_SYNTAX + "\n");
                            DufConsole.displayConsoleOutput(DufConsole.formatMsg(1034, STR_DUF));
                            bFound = true;
                        }
                        break;
                    }
                    case 'q':
                    {
                        if (helpTarget.startsWith(STR_QUIT_KEY))
                        {
                            DufConsole.displayConsoleOutput("\n" + STR_QUIT_SYNTAX + "\n");
                            DufConsole.displayConsoleOutput(DufConsole.formatMsg(1033, STR_DUF));
                            bFound = true;
                        }
                        break;
                    }
                }

                // Topics not matched here, including base keywords typed in another case, go to
                // the subclass, which prints nothing by default.
                if (!bFound)
                {
                    processSpecificHelp(helpTarget, secTarget);
                }
            }
        }
        catch (DufException e)
        {
            // Help errors are displayed and swallowed, so asking for help never throws to the
            // calling command.
            DufMsgStack msgStack = e.getMsgStack();
            if (msgStack.size() > 0)
            {
                String msg = msgStack.format();
                DufConsole.displayConsoleOutput(msg);
            }
        }
    }

    //---------------------------------------------------------------------
    // helpDumpCommands
    //---------------------------------------------------------------------
    public void helpDumpCommands()
    {
        // Base commands are listed first, then the subclass appends its own through
        // helpDumpSpecificCommands.
        DufConsole.displayConsoleOutput("    " + STR_CONN_SYNTAX + "\n");
        DufConsole.displayConsoleOutput("    " + STR_DISCON_SYNTAX + "\n");
        DufConsole.displayConsoleOutput("    " + STR_EXIT_SYNTAX + "\n");
        DufConsole.displayConsoleOutput("    " + STR_QUIT_SYNTAX + "\n");    
        helpDumpSpecificCommands();
    }

    //---------------------------------------------------------------------
    // helpDumpSpecificCommands
    //---------------------------------------------------------------------
    public void helpDumpSpecificCommands()
    {

    }

    //---------------------------------------------------------------------
    // processSpecificHelp
    //---------------------------------------------------------------------
    public void processSpecificHelp(String helpTarget, String secTarget)
    {

    }

    //---------------------------------------------------------------------
    // processScript
    //---------------------------------------------------------------------
    protected void processScript(String scriptName) throws DufException
    {
        int     numLines;
        LinkedList<String> strList; 
        String  origStr;
        int     len;
        int     i;

        // Raised before the file is read, so any exception from reading it still reaches the
        // finally decrement.
        m_scriptCount++;
        try
        {
            strList = new LinkedList();
            // All lines are read into the list before any is run.
            DufFile.ReadFileContent(scriptName, strList);
            numLines = strList.size();

            for (i = 0; i < numLines; i++)
            {
                // Get a line and strip the extra spaces.
                origStr = ((String) strList.get(i)).trim();

                len     = origStr.length();
                if (len == 0)
                    continue;

                // Lines starting with # or / are comments; they are printed only while echo is on
                // and are never parsed.
                if (   (origStr.charAt(0) == '#') 
                    || (origStr.charAt(0) == '/'))
                {
                    // comment line
                    if (m_echo > 0)
                       DufConsole.displayConsoleOutput(new StringBuffer().append(">>").append(origStr).toString());

                    continue;
                } 
                else
                {
                    // Each line overwrites the shared token array and runs through processOneLine,
                    // so a nested @ line recurses into processScript and raises m_scriptCount
                    // again.
                    parseCmdString(origStr);

                    // False stops this script only (exit or quit here, or a failing line while
                    // errors are not ignored); the processOneLine call for the @ command then
                    // returns true, so an enclosing script continues with its next line.
                    if (!processOneLine()) 
                        return;
                }
            }
        }
        finally
        {
            // always count down, even if the script errors out, so we do
            // not stay in script mode
            m_scriptCount--;
        }
    }


    
    
    //---------------------------------------------------------------------
    // processConnect
    //---------------------------------------------------------------------
    protected void processConnect() throws DufException
    
    {
        CredentialsParser credParser;
        
    
        try {
        
                // do some quick sanity checking for the "connect <DUFL>"
                // portion first. Parsing for hostname:port, /password etc
                // will be done seperately in CredentialsParser.parseCmdLine.
                if (getNumTokens() < 2 ||
                   !getKeyword(1).equalsIgnoreCase(STR_DUF)) 
                {
                    throw new DufException(3008, STR_DUF);
                }
        
                    credParser = new CredentialsParser(this);
                    int ind = 2;
                  
                    // Host allowed but not required, credentials optional (cached ones are looked
                    // up), no service name.
                    ind = credParser.parseCmdLine(
                                   ind, 
                                   true, 
                                   false, 
                                   false, 
                                  false);
       } catch(DufException de) {
            // On any parse error the connect syntax and help text are shown before the error
            // propagates.
            processHelp(STR_CONN_KEY, null);
            throw de;
        }
    
        String password = credParser.getPassword();
        
        // Echo happens only after parsing so the password is known and can be masked.
        echoCommand(password);

        String hostname = credParser.getHostname() ;
        DufNode testNode = new DufNode (hostname) ;
        // A local host given without a port gets the configured local port appended, e.g. local
        // name h becomes h:<port> with the port from the thread's local config; a remote host or
        // an explicit port is left as typed.
        if(testNode.isLocal() && ! testNode.wasPortSpecified () ) {
            int localPort = DufThreadContext.getLocalConfig().getMyPort () ;
            hostname += ":"+DufUtil.intToString(localPort) ;
        }

        //do the work (connect!)
        try {
           this.m_netClient = DufClientAPI.connect (
           hostname,
           credParser.getUsername(),
           credParser.getPassword(), 
           getDefaultAppId(),
           true);
        } catch (Exception e) {
           // Any failure leaves m_netClient null and is rethrown as a DufException, so
           // processOneLine reports it through its message stack.
           m_netClient = null ;
           DufException de = new DufException(e) ;
           throw de; 
        }

        // Message 1030 is filled from the server name and port reported by the connected client.
        int port = m_netClient.getPort();
        String successMsg = DufMsg.getMsg(
                                    1030, 
                                    m_netClient.getServerName(), 
                                    DufUtil.intToString(port));
        DufConsole.displayFormattedMsg(successMsg);
        
    }
    
    

    //---------------------------------------------------------------------
    // processDisconnect
    //---------------------------------------------------------------------
    private void processDisconnect()
        throws DufException
    {
        // The command is echoed before disconnecting, so it is shown or logged even if disconnect
        // fails.
        echoCommand();

        try
        {
            DufClientAPI.disconnect(m_netClient);
        }
        finally
        {
            // release the connection whether or not disconnect succeeded
            m_netClient = null;
        }
    }

    //---------------------------------------------------------------------
    // parseCmdString
    //---------------------------------------------------------------------
    protected void parseCmdString(String cmdStr)
        throws DufException
    {
        int cmdCount = 0;
        int left = 0;
        int len = cmdStr.length();
        int charInd;

        // Clearing first means the array holds only this line's tokens.
        m_cmdArray.clear(); 

        charInd = 0;
        while (charInd < len)
        {
            char c = cmdStr.charAt(charInd++);
            // A token ends at a space or tab or at the last character; the delimiter is part of
            // the substring and removed by trim. Consecutive blanks yield empty tokens, e.g.
            // "connect  asg" gives connect, an empty string and asg, which processOneLine removes
            // later. An empty line yields no tokens.
            if (   (c == ' ' || c == '\t')
                || (charInd == len))
            {
                m_cmdArray.add(cmdCount++, cmdStr.substring(left, charInd).trim());
                left = charInd;
            }
        }

        return;
    }

    protected void parseString(String inStr, DufXmlStringList strList)
    {
        int begin = 0;
        int end = 0;
        int len = inStr.length();

        if (len == 0)
            return; // nothing to do

        // Splits on commas, trimming each part and skipping empty ones, e.g. " a, ,b " adds a and
        // b; the text after the last comma is added after the loop.
        end = inStr.indexOf(',', begin);
        while (end != -1)
        {
            String s = new String(inStr.substring(begin, end)).trim();
            if (!s.equals(""))
                strList.add(s);

            begin = (end + 1);
            end = inStr.indexOf(',', begin);
        }

        String s = new String(inStr.substring(begin, len)).trim();
        if (!s.equals(""))
            strList.add(s);
    }

    //---------------------------------------------------------------------
    // CLASS: CredentialsParser
    //---------------------------------------------------------------------
    public static class CredentialsParser 
    {

        public String   getHostname() { return m_hostname; };
        public String   getUsername() { return m_username; };
        public String   getPassword() { return m_password; };
        public String   getServicename() { return m_servicename; };
        
        /**
         * Empty until parseCmdLine fills them.
         */
        private String  m_hostname = "";
        private String  m_username = "";
        private String  m_password = "";
        private String  m_servicename = "";
        /**
         * Owning command line whose token array is read by index.
         */
        private DufBaseClientCmdLine m_clientCmdLine = null; 
        
        public CredentialsParser(DufBaseClientCmdLine clientCmdLine)
        {
            m_clientCmdLine = clientCmdLine;
        }

        /**
         * ind is the index of the first token after the command words; the return value is the
         * index just past the last token consumed, e.g. connect ASG host1 admin/pw parsed from 2
         * sets host host1, user admin, password pw and returns 4.
         */
        public int parseCmdLine(
            int ind,
            boolean bHostAllowed, 
            boolean bHostRequired, 
            boolean bUserPassRequired,
            boolean bServiceNameAllowed )
        throws DufException
        {
            String token = null;
            int sepInd;

            // Without a host slot the credentials are read from ind directly.
            if(bHostAllowed == false) {
                token = m_clientCmdLine.getToken(ind);
            } else {
                // parse/verify hostname
                procHostname(bHostRequired, ind);                
                // procHostname leaves m_hostname empty when it judges token ind not to be a host;
                // then the local host becomes the default and ind still points at the credentials.
                if(m_hostname.length() > 0) {
                    ind++;
                    token = m_clientCmdLine.getToken(ind);
                }
                else {
                    // set the default
                    if(!bHostRequired ) {
                        m_hostname = DufNode.getLocalHost();
                    }
                    token = m_clientCmdLine.getToken(ind);
                }
            }
            
            //
            // username/password
            //
            if (DufUtil.isEmpty(token)) {
                // now try to see if we have credentials cached for this
                // host or not.
                if(bUserPassRequired) {
                    DufException DufEx = new DufException(3021);
                    throw DufEx;
                } else {
                    // No credentials on the line: the ones cached for the host are used; when none
                    // are cached, or credentials are required, error 3021 is raised.
                    DufCredentials cred = DufSession.getCredentialsMgr().getCredentials(m_hostname);  
                    if(cred != null) {
                        m_username = cred.getUserName();
                        m_password = cred.getPassword();
                    }
                    else {
                        DufException DufEx = new DufException(3021);
                        throw DufEx;
                    } 
                }
                
            } 
            else {
                // Accepted forms are user/pw in one token, user/ followed by pw, user followed by
                // /pw, and user / pw; ind is advanced past every token used.
                sepInd = token.indexOf ("/") ;
                if (sepInd == -1)
                {
                    ind++;
                    token = m_clientCmdLine.getToken(ind);
                    if (token.startsWith("/") == false)
                    {
                        DufException DufEx = new DufException(3021);
                        throw DufEx;
                    }

                    // Token ind - 1 is the user name that preceded the slash token.
                    m_username = m_clientCmdLine.getToken(ind - 1) ;

                    // A bare / means the password is the next token.
                    if (token.length() == 1)
                    {
                        ind++;
                        m_password = m_clientCmdLine.getToken(ind);
                    }
                    else
                    {
                        m_password = token.substring(1).trim();
                    }
                    
                } else {
                    int len = token.length ();
                    
                    m_username = token.substring (0, sepInd).trim();
                    
                    // password
                    m_password = token.substring(sepInd + 1, len).trim();
                    
                    // user/ with nothing after the slash takes the next token as the password.
                    if (m_password.length() == 0)
                    {
                        ind++;
                        m_password = m_clientCmdLine.getToken(ind);
                    }
                }
            }

            // verify creds
            if(DufUtil.isEmpty(m_username) || DufUtil.isEmpty(m_password) ||
                (bServiceNameAllowed && m_password.startsWith("@")))
            {
                // User and password must both be non-empty; with service names allowed, a password
                // starting with @ has nothing before the service part and is rejected too.
                DufException DufEx = new DufException(3021);
                throw DufEx;
            }

            // check if Service name was appended to password
            if(bServiceNameAllowed) {
                // Splits at the first @, e.g. pw@svc gives password pw and service svc; a password
                // without @ leaves the service empty.
                sepInd = m_password.indexOf("@") ;
                if (sepInd != -1) {
                    m_servicename = m_password.substring(sepInd + 1, 
                        m_password.length ()).trim();
                    m_password = m_password.substring(0, sepInd).trim();
                }
            }
            
            ind++; // position ind at the next slot
            return(ind);
            
        }
        
        // check if the user supplied a hostname or not. The delimiter
        // between user and password is a /
        private void procHostname(boolean bHostRequired, int index) 
        throws DufException
        {
            
            // Decides from token shapes alone whether token index is a host; no name lookup is
            // done.
            String token = m_clientCmdLine.getToken(index);
            
            // When a host is required, a token that contains / or is followed by a token starting
            // with / looks like credentials, so error 3008 reports the missing hostname.
            if (bHostRequired) {                            
                if(DufUtil.isEmpty(token)) {
                  throw new DufException(3008, STR_HOSTNAME);
                }
                String nextToken = m_clientCmdLine.getToken(index + 1);
                // the password typed will have the / and hence the hostname will be empty. 
                if(-1 != token.indexOf("/") || nextToken.startsWith("/")) {
                  throw new DufException(3008, STR_HOSTNAME);
                }
                m_hostname = token;
            }
            else {
                // the user might not be supplying a hostname - which is okay, in 
                // which case he/she should supply the Username/Password  in the 
                // format of UNAME/PASS 
                if(m_clientCmdLine.m_cmdArray.size() == index + 1) {
                    // this is the last token; only if it contains a slash
                    // can we assume it is the uname/pass
                    if(-1 == token.indexOf("/")) {
                        // we cant be sure if its a password or a hostname, 
                        // so just assume its a hostname, caller might get
                        // an exception later 
                        m_hostname = token;        
                    }    
                }
                else {
                    
                    // A following token containing / is taken as credentials, so this token is the
                    // host.
                    String nextToken = m_clientCmdLine.getToken(index + 1);
                    if ((-1 != nextToken.indexOf("/")))
                    {
                        // we are safe to assume the token is a hostname and nextToken 
                        // is username/password.
                        m_hostname = token;
                    }
                    else
                    {
                        // we dont know if the user supplied a hostname or a 
                        // username. If the token after next starts with a /
                        // then we can be sure this is a hostname.
                        String tkn = m_clientCmdLine.getToken(index + 2);
                        // For host user /pw the token two ahead starts with /, so the first token
                        // is the host; otherwise m_hostname stays empty and the token is read as a
                        // user name.
                        if (tkn.startsWith("/"))
                            m_hostname = token;
                    }
                }
            }
        }
        
    }

    private static void displayError(DufWorkItem workItem)
    {
        DufWorkItem.Response response = workItem.getResponse();
        // Status 0 means there is nothing to report.
        if (response.getStatus() == 0)
            return; // nothing to do

        // Note: writeToXmlString and readFromXmlString may throw an exception
        // but since we can't do anything with the error, it is ignored
        try
        {
            String testStr = workItem.getResponse().writeToXmlString();
            DufWorkItem testWorkItem = new DufWorkItem();
            testWorkItem.getResponse().readFromXmlString(testStr);

            // The messages shown come from the original response, not from the reread copy.
            DufMsgStack msgStack = response.getMsgStack();
            if (msgStack.size() > 0)
            {
                // get all the msg from the stack
                String errorMsg = msgStack.format();
                DufConsole.displayConsoleOutput(errorMsg);
            }
        }
        catch (Exception e) 
        {
            // nothing better to do with the error
        }
    }    
}
