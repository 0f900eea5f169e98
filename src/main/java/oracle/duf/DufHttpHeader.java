package oracle.duf;

import java.util.Enumeration;
import java.util.Vector;

/**
 This object encapsulates a DataGuard Facility HTTP header

 There are 4 types of HTTP headers: request command, request response,
 file transfer request, callback request.  The DufCmd header is used
 to differentiate between them.  A request command header may be sent
 to execute a DUF command and receive a response message at completion,
 i.e. read database, startup.  A request response header is sent as a
 response.
 The format of a request command header and response header is as follows:

 <pre>
   first header line (request) : POST /DUF1 HTTP/1.1
   first header line (response): HTTP/1.1 number OK
   Content-Length: length of body
   Host: hostname of sending node
   DufCmd: Request <or> Response <or> FileTransfer <or> CallBack
   Control-char
   body of message
   </pre>

   A file transfer request is sent in place of a response header.  The format
   of a file transfer request is:

   <pre>
   first header line: HTTP/1.1 number OK
   Content-Length: length of the file
   Host: hostname of sending node
   DufCmd: FileTransfer
   Control-char
   </pre>

   A callback request is recognized by a DufCmd header containing CallBack.

 @see    java.util.Vector
 */
public class DufHttpHeader
{

    //HTTP header values:
    public static final int    Duf_HTTP_HEADER_SIZE = 1024;
    public static final int    Duf_HTTP_LINE_SIZE = 256;
    public static final String Duf_NL = "\n";
    public static final String Duf_COLUMN = ": ";
    public static final char   Duf_NL_CHAR = '\n';
    public static final char   Duf_COLUMN_CHAR = ':';

    /**
     * Set from the full length of the buffer given to processHeader; it bounds the line scan
     * there, so it must be set before that scan starts.
     */
    private long      m_headerLen;
    private String    m_firstLine;

    /*
       Host: <hostname that creates the message (client or server)>
       */
    private String  m_host;

    /*
       DufCmd: "Request" <or> "Response" <or> "FileTransfer"
       <or> "CallBack"
       */
    private String  m_dufCmd;  // entities: Request Response FileTransfer CallBack

    /*
       User name and password of a client request
       */
    private String  m_userName;
    private String  m_password;

    /*
       Content-Length: <bytes in body>
       */
    private long m_cLength;

    /*
       FromNode: <hostname of server node>
       */
    private String m_from;

    /*
       Duf handle
       */
    private long m_DufHandle;

    /*
       Server hostname
       */
    private String m_server;

    /*
       Sequence: <unique value per message set>
       */
    private long m_sequence;

    /*
       RESPONSE HEADERS:
       header line: HTTP/1.1 result-value, OK
       */
    private long m_status;

    /*
       Callback handle
       */
    private long m_cbHandle;

    /*
       Maintain an array of flag values to indicate which headers are
       written by buildHeaders.
       */
    private boolean m_headerMask[] = new boolean[ eMaxTags ];

    private Vector m_headerList;

    /***    Functions    **************************************************/

    /**
      Returns a boolean indicating whether message is a request message
      @return          boolean
      @see             DufHttpHeader
      */
    private boolean m_bRequest;
    public boolean isRequestMsg()
    {
        return ( m_bRequest );
    }

    /**
      Returns a boolean indicating whether message is a callback message
      @return          boolean
      @see             DufHttpHeader
      */
    private boolean m_bCallback;
    public boolean isCallbackMsg()
    {
        return ( m_bCallback );
    }

    /**
      Returns a boolean indicating whether message is a file transfer message
      @return          boolean
      @see             DufHttpHeader
      */
    private boolean m_bFileTransfer;
    public boolean isFileTransferMsg()
    {
        return ( m_bFileTransfer );
    }

    /**
        Constructor
        */
    DufHttpHeader()
    {
        int i;

        m_cbHandle          = 0;
        m_cLength           = 0;
        m_DufHandle         = 0;
        m_sequence          = 0;
        m_from              = null;
        m_status            = 0;
        m_bRequest          = false;
        m_bCallback         = false;
        m_bFileTransfer     = false;

        for ( i=0; i< eMaxTags; i++ )
        {
            m_headerMask[i] = false;
        }
        m_headerList = new Vector();

        // All three tags start enabled, so buildHeaders always writes Content-Length, Host and
        // DufCmd, in tag order, unless a mask is cleared.
        setHeaderMask(eContentLength);
        setHeaderMask(eHost);
        setHeaderMask(eDufCmd);
    }

    /**
      Method for setting a server request HTTP header
      @param dufCmd
      @see             DufHttpHeader
      */
    public void setRequest( String dufCmd )
    {
        m_firstLine = "POST /DUF1 HTTP/1.1" + Duf_NL;
        setDufCmd( dufCmd );
        setHost( DufNode.getLocalHost() );
    }

    /**
      Method for setting a server response HTTP header
      @see         DufHttpHeader
      */
    public void setResponse()
    {
        // The status is copied into the first line now, so setStatus must run before this call; a
        // later setStatus does not change the line. Example: status 200 gives "HTTP/1.1 200 OK\n".
        m_firstLine = strOkStart + " " +
                      String.valueOf( getStatus() ) + " " + strOk + Duf_NL;
        setDufCmd( strResponse );
        setHost( DufNode.getLocalHost() );
    }

    /**
      Method for setting a file transfer HTTP header
      @see         DufHttpHeader
      */
    public void setFileResponse()
    {
        // Same first line as a response; only the DufCmd value, FileTransfer, tells the receiver
        // that file bytes follow.
        m_firstLine = strOkStart + " " +
                      String.valueOf( getStatus() ) + " " + strOk + Duf_NL;
        setDufCmd( strFile );
        setHost( DufNode.getLocalHost() );
    }

    /**
      Method for building an HTTP header before putting on a transmission
      buffer
      @return       String the HTTP header defined when called
      @see          DufHttpHeader
      */
    public String buildHeaders()
    {
        String thisHeader  = new String();
        String headerBuf   = new String();
        int    i;

        // m_firstLine starts null, so setRequest, setResponse or setFileResponse must run first;
        // it already ends in a newline.
        headerBuf = getFirstLine();

        for( i=0; i<eMaxTags; i++ )
        {
            if ( m_headerMask[ i ] == true )
            {
                switch( i )
                {
                    case eContentLength:
                        thisHeader = buildContentLength(); break;
                    case eHost:
                        thisHeader = buildHost(); break;
                    case eDufCmd:
                        thisHeader = buildDufCmd(); break;
                    default:
                }
                headerBuf = headerBuf + thisHeader;
            }
        }

        // The empty line ends the header. Example: "HTTP/1.1 200 OK\nContent-Length: 5\nHost:
        // h\nDufCmd: Response\n\n".
        headerBuf = headerBuf + Duf_NL;
        return( headerBuf );
    }

    /**
      Method for parsing the header field values in the header list
      @see         DufHttpHeader
      */
    void parseHeaders()
    {
        int     headerNum;
        String  header;
        Enumeration         e;
        Vector  headerList;

        headerList = getHeaderList();
        e = headerList.elements();
        while( e.hasMoreElements() )
        {
            header = (String)e.nextElement();
            headerNum = getHeaderNum( header );

            // Lines whose names are not in m_headerTbl get -1 and are ignored. From, Server and
            // Sequence are not parsed here.
            switch( headerNum )
            {
                case eContentLength:
                    parseContentLength( header ); break;
                case eHost:
                    parseHost( header ); break;
                case eDufCmd:
                    parseDufCmd( header ); break;
                default:
            }
        }
    }

    /**
      Method for splitting a received header into lines and parsing them
      @param buf the header text
      @see         DufHttpHeader
      */
    void processHeader( String buf )
    {
        int     i, j;
        String  line;
        Vector headerList;

        setHeaderLen( buf.length() );
        // The first line is skipped and never parsed. If buf has no newline, i becomes 0, the
        // loop's first indexOf fails, and no lines are collected.
        i = buf.indexOf( Duf_NL_CHAR );

        i += 1;
        line = buf.substring( 0, i );

        headerList = getHeaderList();
        //may already be filled in
        headerList.removeAllElements();

        // Scanning stops at an empty line, which is the header terminator, or at the end of buf. A
        // final line with no trailing newline is never added.
        for( j=0; ( ( i < getHeaderLen() ) && ( buf.charAt(i) != Duf_NL_CHAR ) ); i=j )
        {
            j = buf.indexOf( Duf_NL_CHAR, i );
            if( j == -1 ) break;
            j += 1;
            // Each kept line includes its newline, which parseLong and parseString use to find
            // where the value ends.
            line = buf.substring( i, j );

            if( line.startsWith( strDufCmd ) )
            {
                setFirstLine( line );
                // The value is tested by substring, in this order: Request, CallBack,
                // FileTransfer. A Response value sets no flag. This class only ever sets these
                // flags to true and never clears them.
                if( -1 != line.indexOf( strRequest ) )
                {
                    m_bRequest = true;
                }
                else if( -1 != line.indexOf( strCallback ) )
                {
                    m_bCallback = true;
                }
                else if( -1 != line.indexOf( strFile ) )
                {
                    m_bFileTransfer = true;
                }
            }

            headerList.addElement( line );

        }

        parseHeaders();
    }

    /**
      Method for getting the header number of a header line
      @param buf the header line
      @return      the header number, or -1 if unknown
      @see         DufHttpHeader
      */
    int getHeaderNum( String buf )
    {
        String      headerName;
        int ret, i;

        i = buf.indexOf( Duf_COLUMN_CHAR );

        if (i != -1) {
            // The name is everything before the first colon, with no trimming, so "Host :" does
            // not match. Example: "content-length: 12\n" gives 0.
            headerName = buf.substring( 0, i );

            for( i=0; i < eMaxTags; i++ )
            {
                if( ( ret = m_headerTbl[i].getName().compareToIgnoreCase( headerName ) ) == 0 )
                {
                    return( i );
                }
            }
        }
        else {
            //problem, headerName missing or corrupt
        }
        return( -1 );
    }

    /**
      Method for creating an Authentication header; returns an empty header
    */
    String buildAuthentication()
    {
        String buffer = new String();
        return( buffer );
    }

    /**
      Method for creating an Authorization header; returns an empty header
    */
    String buildAuthorization()
    {
        String buffer = new String();
        return( buffer );
    }

    /**
      Method for creating a Content Length field header
      @return      String
      @see         DufHttpHeader
      */
    String buildContentLength()
    {
        String buffer = new String();

        buffer = m_headerTbl[ eContentLength ].getName() +
                 Duf_COLUMN + getContentLength() + Duf_NL;
        return( buffer );
    }

    /**
      Method for creating a Host header
      @return      String the host header
      @see         DufHttpHeader
      */
    String buildHost()
    {
        String buffer = new String();

        buffer = m_headerTbl[ eHost ].getName() + Duf_COLUMN +
                  getHost() + Duf_NL;
        return( buffer );
    }

    /**
      Method for creating a dufCmd header
      @return      String
      @see         DufHttpHeader
      */
    String buildDufCmd()
    {
        String buffer = new String();

        buffer = m_headerTbl[ eDufCmd ].getName() + Duf_COLUMN +
                getDufCmd() + Duf_NL;
        return( buffer );
    }

    /**
      Method for parsing and returning a long value found in a header line
      @param buf
      @return      long
      @see         DufHttpHeader
      */
    long parseLong( String buf )
    {
        long   val = 0;
        int    j;

        int i = buf.indexOf( Duf_COLUMN_CHAR );  //skip past name:
        if( i == -1 ) return( val );
        i++;

        //get header value
        try
        {
            // Spaces after the colon are skipped. The value runs to the first newline in buf, so
            // the line must end in a bare '\n'; a '\r' left in the value makes Long.parseLong
            // throw.
            for ( ; buf.charAt( i ) == ' '; i++ )  ;

            // An empty value gives 0. A line with no newline makes substring throw
            // IndexOutOfBoundsException, which is caught, so 0 is also returned. A
            // NumberFormatException is not caught and reaches the caller. Example:
            // "Content-Length:  42\n" gives 42.
            if( buf.charAt( i ) != Duf_NL_CHAR )
            {
                j = buf.indexOf( Duf_NL_CHAR );
                val = Long.parseLong( buf.substring( i, j ) );
            }
        }
        catch ( IndexOutOfBoundsException e )
        {
        }

        return( val );
    }

    /**
      Method for parsing and returning a string value found in a header line
      @param buf
      @return      String
      @see         DufHttpHeader
      */
    String parseString( String buf )
    {
        String pStr = "";
        int j;

        int i = buf.indexOf( Duf_COLUMN_CHAR );  //skip past name:
        if( i == -1 ) return( pStr );

        try
        {
            //get header value
            for ( i=i+1; buf.charAt(i) == ' '; i++ );
            
              // As in parseLong, but the value is returned as is, including any trailing spaces or
              // '\r'. An empty value, a missing colon or a missing newline gives "".
              if( buf.charAt(i) != Duf_NL_CHAR )
            {
                j = buf.indexOf( Duf_NL_CHAR );
                pStr = buf.substring( i, j );
            }
        }
        catch ( IndexOutOfBoundsException e )
        {
        }

        return( pStr );
    }

    /**
      Method for getting Authentication header value; does nothing
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseAuthentication( String headerBuf )
    {
    }

    /**
      Method for getting Authorization header value; does nothing
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseAuthorization( String headerBuf )
    {
    }

    /**
      Method for getting ContentLength header value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseContentLength( String headerBuf )
    {
        setContentLength( parseLong( headerBuf ) );
    }

    /**
      Method for getting Host header value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseHost( String headerBuf )
    {
        setHost( parseString( headerBuf ) );
    }

    /**
      Method for getting DufCmd header value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseDufCmd( String headerBuf )
    {
        setDufCmd( parseString( headerBuf ) );
    }

    /**
      Method for getting From header value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseFrom( String headerBuf )
    {
        setFrom( parseString( headerBuf ) );
    }

    /**
      Method for getting Callback Handle value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseCallbackHandle( String headerBuf )
    {
        setCallbackHandle( parseLong( headerBuf ) );
    }

    /**
      Method for getting Server hostname value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseServer( String headerBuf )
    {
        setServer( parseString( headerBuf ) );
    }

    /**
      Method for getting Sequence value
      @param headerBuf
      @see         DufHttpHeader
      */
    void parseSequence( String headerBuf )
    {
        setSequence( parseLong( headerBuf ) );
    }

    /**
      Returns a long indicating the header length
      @return      long
      @see         DufHttpHeader
      */
    long getHeaderLen()
    {
        return( m_headerLen );
    }

    /**
      Function for setting the header length
      @param val long value
      @see         DufHttpHeader
      */
    void setHeaderLen( long val )
    {
        m_headerLen = val;
    }

    /**
      Returns a String value indicating the first string in the header line
      @return      String
      @see         DufHttpHeader
      */
    String getFirstLine()
    {
        return( m_firstLine );
    }

    /**
      Function to set the first line in string header.
      @param val String value
      @see         DufHttpHeader
      */
    void setFirstLine( String val )
    {
        m_firstLine = val;
    }

    /**
      Returns a long with the content length header value
      @return      long
      @see         DufHttpHeader
      */
    long getContentLength()
    {
        return( m_cLength );
    }

    /**
      Function to set the content length header value
      @param val long value
      @see         DufHttpHeader
      */
    void setContentLength( long val )
    {
        m_cLength = val;
    }

    /**
      Returns a String value indicating the host that sent the message
      @return      String
      @see         DufHttpHeader
      */
    public String getHost()
    {
        return( m_host );
    }

    /**
      Function for setting the host
      @param val String value
      @see         DufHttpHeader
      */
    public void setHost( String val )
    {
        m_host = val;
    }

    /**
      Returns a String of the DufCmd string
      @return      String
      @see         DufHttpHeader
      */
    public String getDufCmd()
    {
        return( m_dufCmd );
    }

    /**
      Function for setting the dufCmd value
      @param val String value
      @see         DufHttpHeader
      */
    public void setDufCmd( String val )
    {
        m_dufCmd = val;
    }

    /**
      Returns a String of the from string
      @return      String
      @see         DufHttpHeader
      */
    public String getFrom()
    {
        return( m_from );
    }

    /**
      Function for setting the from value
      @param val String value
      @see         DufHttpHeader
      */
    public void setFrom( String val )
    {
        m_from = val;
    }

    /**
      Returns a long of the DufHandle
      @return      long
      @see         DufHttpHeader
      */
    public long getDufHandle()
    {
        return( m_DufHandle );
    }

    /**
      Function for setting the DufHandle
      @param val long value
      @see         DufHttpHeader
      */
    public void setDufHandle( long val )
    {
        m_DufHandle = val;
    }

    /**
      Returns a long of the Callback Handle
      @return      long
      @see         DufHttpHeader
      */
    public long getCallbackHandle()
    {
        return( m_cbHandle );
    }

    /**
      Function for setting the callback Handle
      @param val long value
      @see         DufHttpHeader
      */
    public void setCallbackHandle( long val )
    {
        m_cbHandle = val;
    }

    /**
      Returns a String of the password string
      @return      String
      @see         DufHttpHeader
      */
    public String getPassword()
    {
        return( m_password );
    }

    /**
      Function for setting the password
      @param val String value
      @see         DufHttpHeader
      */
    public void setPassword( String val )
    {
        m_password = val;
    }

    /**
      Method for getting the sequence number
      @return      long
      @see         DufHttpHeader
      */
    public long getSequence()
    {
        return( m_sequence );
    }

    /**
      Function for setting the sequence number
      @param val long value
      @see         DufHttpHeader
      */
    public void setSequence( long val )
    {
        m_sequence = val;
    }

    /**
      Returns a String of the server name
      @return      String
      @see         DufHttpHeader
      */
    public String getServer()
    {
        return( m_server );
    }

    /**
      Function for setting the server name
      @param val String
      @see         DufHttpHeader
      */
    public void setServer( String val )
    {
        m_server = val;
    }


    /**
      Returns the user name
      @return      String
      @see         DufHttpHeader
    */
    public String getUserName()
    {
        return( m_userName );
    }

    /**
      Function for setting the user name
      @param val String
      @see         DufHttpHeader
      */
    public void setUserName( String val )
    {
        m_userName = val;
    }

    /**
      Returns a long of the assigned status
      @return      long
      @see         DufHttpHeader
      */
    public long getStatus()
    {
        return( m_status );
    }

    /**
      Function for setting the status code for a response
      @param val long
      @see         DufHttpHeader
      */
    public void setStatus( long val )
    {
        m_status = val;
    }

    /**
    Returns the vector of received header lines
    @return      Vector object
    @see         DufHttpHeader
    */
    Vector getHeaderList()
    {
        return m_headerList;
    }

    /**
      Function for getting the header mask of header i
      @param i
      @return  boolean value
      @see         DufHttpHeader
      */
    boolean getHeaderMask ( int i )
    {
        return( m_headerMask[i] );
    }

    /**
      Function for setting the header mask of header i
      @param i
      @see         DufHttpHeader
      */
    void setHeaderMask ( int i )
    {
        // i must be a tag from 0 to eMaxTags - 1, or the array access throws.
        m_headerMask[i] = true;
    }

    /**
      Function for clearing the headerMask for the header defined by i
      @param i
      @see         DufHttpHeader
      */
    void ClearHeaderMask( int i )
    {
        m_headerMask[i] = false;
    }

    /**
      Walks all header mask fields; no field is cleared
      */
    void ClearHeaderMask()
    {
        int i;

        for( i=0; i< eMaxTags; i++)
        {
            switch ( i )
            {
                default:
                    break;
            }
        }
    }


    /***    Objects    **************************************************/
        /*
           m_cmdTbl[] and m_headerTbl[] - static arrays of DufTableEntry
           objects.  Each of the elements in these lists is defined with a
           string name and a designation used for processing.
        */

    public static final int eCmdPost            = 0;
    public static final int eCmdOk              = 1;
    public static final String strPost          = "POST";
    public static final String strOk            = "OK";
    public static final String strOkStart       = "HTTP/1.1";

    public static DufTableEntry m_cmdTbl[] = {
      new DufTableEntry ( eCmdPost, strPost ),
      new DufTableEntry ( eCmdOk, strOk )
    };

        public static final int eContentLength      = 0;
    public static final int eHost               = 1;
    public static final int eDufCmd             = 2;
    /**
     * Sizes m_headerMask and bounds every tag loop. Adding a header means raising this value,
     * adding a table entry in the same position, and adding cases to the switches in buildHeaders
     * and parseHeaders.
     */
    public static final int eMaxTags            = 3;

        /**
         * processHeader matches this prefix with a case-sensitive startsWith. getHeaderNum matches
         * header names ignoring case, so "dufcmd:" is parsed as DufCmd but sets no message-type
         * flag.
         */
        public static final String strDufCmd        = "DufCmd";
        public static final String strRequest       = "Request";
        public static final String strResponse      = "Response";
        public static final String strFile          = "FileTransfer";
        public static final String strCallback      = "CallBack";

    /**
     * Entries must stay in the same order as the eContentLength, eHost and eDufCmd values.
     * getHeaderNum returns an entry's position as its tag, and the build methods index this table
     * by tag.
     */
    public static DufTableEntry m_headerTbl[] = {
        new DufTableEntry( eContentLength, "Content-Length" ),
        new DufTableEntry( eHost, "Host" ),
        new DufTableEntry( eDufCmd, "DufCmd" )
    };
}
