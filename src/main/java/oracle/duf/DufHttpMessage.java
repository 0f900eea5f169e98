package oracle.duf;

/**
  This object encapsulates a DataGuard Facility HTTP message
*/
public class DufHttpMessage
{

    /*****  DufHttpMessage member variables  *****
        HTTP Message
            Header
            Client message body

        DufHttpHeader:
            header line: HTTP/1.1 status OK
            Content-Length: length of body
            Host: host name
            DufCmd: command

        Message body
    */

    private byte[]  m_msgBytes = null;
    private DufHttpHeader m_header =  new DufHttpHeader();

    /**
    Function to return the message as a buffer of bytes
    @return the  message in a byte array
    @see                 DufHttpMessage
    */
    byte[] getMsgBytes()
    {
        return( m_msgBytes );
    }

    /**
      Method for building a host request message to be put into a message
      buffer and transmitted (containing an httpHeader
      @param dufCmd  string name of the command
      @param body   string value containing message body
      @exception       DufException
      @see             DufHttpMessage
      @see             DufHttpHeader
      */
    public void buildRequestMsg( String dufCmd, String body )
            throws DufException
    {
        m_header.setRequest( dufCmd );
        buildMsg( body );
    }

    /**
      Method for building a server response message to be put into a message
      buffer and transmitted (containing an httpHeader
      @param body String value containing message body
      @exception       DufException
      @see             DufHttpMessage
      */
    public void buildResponseMsg( String body )
        throws DufException
    {
        // setResponse copies the status into the first line, so set it through getHeader() before
        // this call.
        m_header.setResponse();
        buildMsg( body );
    }

    /**
      Method for building a message to be put into a message buffer
      and transmitted (containing an httpHeader
      @param body   String value containing message body
      @exception       DufException
      @see             DufHttpHeader
      @see             DufHttpMessage
    */
    private void buildMsg( String body ) throws DufException
    {
        String header;
        byte[] bodyBytes;
        byte[] headerBytes;

        bodyBytes = DufUtil.getUTF8( body );

        // The length is the UTF-8 byte count, not the character count, and must be set before
        // buildHeaders because the header text embeds it. Example: "héllo" is 5 characters but 6
        // bytes.
        m_header.setContentLength( bodyBytes.length );

        header = getHeader().buildHeaders();
        headerBytes = DufUtil.getUTF8( header );

        // The body directly follows the header's terminating empty line, so the receiver uses
        // Content-Length to know where the body ends.
        m_msgBytes = DufUtil.combineBytes( headerBytes, bodyBytes );
    }

    /**
      Method for building a file response message to be put into a message
      buffer and transmitted
      @param fileLen   length of the file
      @see             DufHttpHeader
      @see             DufHttpMessage
      */
    public void buildFileMsg( long fileLen )
    {
        String header;

        m_header.setFileResponse();
        // Only the header is built; the file's bytes are sent separately, and fileLen must equal
        // their count.
        m_header.setContentLength( fileLen );

        header = getHeader().buildHeaders();
        m_msgBytes = DufUtil.getUTF8( header );
    }

    /**
     * The sequence is not one of the tags buildHeaders writes, so this value does not appear in
     * built messages.
     */
    void setReqNum( long val )
    {
        getHeader().setSequence( val );
    }

    long GetReqNum()
    {
        return( getHeader().getSequence() );
    }


    /**
      Method for obtaining the HTTP header of this message
      @return      DufHttpHeader
      @see              DufHttpMessage
      */
    public DufHttpHeader getHeader()
    {
        return( m_header );
    }
}
