package oracle.duf;

import java.util.Collection;
import java.util.Iterator;
import java.util.zip.CRC32;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Base64;

/**
 * User credentials for a host.
 */
public class DufCredentials implements DufXmlObject
{
    /**
     * Host name that marks the default credentials. setHostname stores it unchanged, and Mgr keeps
     * the fallback entry under this key.
     */
    public static final String STR_DSA_DEFAULT_CRED = "DSA_DEFAULT_CREDENTIALS";

    private String m_username = null;
    private String m_password = null;
    private String m_hostname = null;

    /**
     * The same key is passed to DufDesCrypter in encodePassword and decodePassword. Both must use
     * one key, or passwords already stored stop decoding.
     */
    private static final String KEY = "CHANGEME" ;

    /**
     * Create a copy of these credentials.
     */
    private DufCredentials cloneSelf()
    {
        // This is a field-by-field copy, so setters called on the copy do not alter the entry
        // cached in Mgr.
        DufCredentials cred = new DufCredentials();
        cred.m_username = m_username;
        cred.m_password = m_password;
        cred.m_hostname = m_hostname;

        return cred;
    }

    /**
     * Set the user name.
     *
     * @param s user name
     */
    public void setUserName( String s )
    {
        m_username = s;
    }

    /**
     * Set the password.
     *
     * @param s password
     */
    public void setPassword( String s )
    {
        m_password = s;
    }

    /**
     * Set the host name.
     *
     * @param s host name
     */
    public void setHostname( String s )
    {
        // The stored form is the IP address, plus ":port" only if a port was given. For example,
        // "host:1521" becomes "<ip>:1521". A null s throws NullPointerException outside the catch.
        // The default-name match here is case sensitive.
        try
        {
            // this is for default credential case host name is DSA_DEFAULT_CREDENTIALS
            // so we just set the host name as it is
            if (s.equals(STR_DSA_DEFAULT_CRED))
            {
               m_hostname = s;
               return;
            }

            // Could pass a host name or an IP address, with or without a port.
            DufNode node = new DufNode( s );
            // If port was passed in, use it.
            // Otherwise don't use it.
            if ( node.wasPortSpecified() )
            {
                // "IP:Port" - Take only what was passed, dropping domain name, etc.
                m_hostname = node.getIPAddr() + ":" + node.getPortStr();
            }
            else
            {
                // No need to store domain names.  Store just the IP.
                m_hostname = node.getIPAddr();
            }
        }
        catch ( DufException ex )
        {
            // Keep a host name DufNode cannot resolve as it was given
            m_hostname = s;
        }
    }

    /**
     * Get the user name.
     *
     * @return user name
     */
    public String getUserName()
    {
        return m_username;
    }

    /**
     * Get the password.
     *
     * @return password
     */
    public String getPassword()
    {
        return m_password;
    }

    /**
     * Get the host name.
     *
     * @return the host name
     */
    public String getHostname()
    {
        return m_hostname;
    }

    //=================================================================
    //
    //                  XML Processing
    //
    //=================================================================

    /**
     * Fill in our data from an XML parent.
     *
     * @param  parent  parent from which to fill in our data
     *
     * @throws  DufException  cannot read XML
     */
    public void readFromXml( Node parent )
        throws DufException
    {
        // A document node or a "body" wrapper is stepped past to its first element. Any other node
        // is read directly.
        Node elem = parent;
        if ( parent.getNodeType() == Node.DOCUMENT_NODE
            || parent.getNodeName().equalsIgnoreCase( "body" ) )
        {
            elem = DufXmlUtil.getFirstElement( parent );
        }

        DufXmlUtil.readElements( elem, this );
    }

    /**
     *  Fill in our data from a single XML element.
     *
     *  @param  elem   element to be read
     *  @param  tag    tag id of this element
     *  @param  value  value of this element
     *
     *  @throws  DufException  cannot read XML
     */
    public void readElement( Element elem, int tag, String value )
        throws DufException
    {
                // Tags not listed here are ignored, leaving the fields as they were.
                if   ( DufXmlTag.eHost == tag )     m_hostname = value;
        else    if   ( DufXmlTag.eUserName == tag ) m_username = value;

        // The password is encrypted and BASE64 encoded.  Convert it back.
        else    if   ( DufXmlTag.ePassword == tag ) m_password = decodePassword( value );
    }

    /**
     * Write out our data to an XML parent.
     *
     * @param  parent  parent into which to write our data
     *
     * @throws  DufException  cannot write to XML
     */
    public void writeToXml( Node parent )
        throws DufException
    {
        // The element name must match the "credentials" name that List uses, or lists written here
        // will not read back.
        Element elem = DufXmlUtil.createElement( parent, "credentials" );
        DufXmlUtil.createElementWithText( elem, "host", m_hostname );
        DufXmlUtil.createElementWithText( elem, "username", m_username );

        // The password is encrypted and BASE64 encoded.
        DufXmlUtil.createElementWithText( elem, "password", encodePassword( m_password ) );
    }


    //=================================================================
    //
    //                  WorkItem Processing
    //
    //=================================================================

    /**
     * Fill in our data from a work item.
     *
     * NOTE: Does not expect "Request", "credentials" container element.
     *
     * @param workItem - one work item
     *
     * @throws  DufException - cannot read work item
     */
    public void loadFromWorkItem( DufWorkItem workItem )
        throws DufException
    {
        // The password param holds encodePassword output, so writer and reader must share the same
        // encoded format.
        DufWorkItem.Request request = workItem.getRequest();
        m_hostname = request.getParam( DufXmlTag.eHost );
        m_username = request.getParam( DufXmlTag.eUserName );

        // The password is encrypted and BASE64 encoded.  Convert it back.
        m_password = decodePassword( request.getParam( DufXmlTag.ePassword ) );
   }

    /**
     * Write out our data to an work item.
     *
     * NOTE: Does not write "Request", "credentials" container element.
     *
     * @param  workItem  into which to write our data
     *
     * @throws  DufException  cannot write to work item
     */
    public void storeInWorkItem( DufWorkItem workItem )
        throws DufException
    {
        DufWorkItem.Request request = workItem.getRequest();
        request.addParam( DufXmlTag.eHost, m_hostname );
        request.addParam( DufXmlTag.eUserName, m_username );

        // The password is encrypted and BASE64 encoded.
        request.addParam( DufXmlTag.ePassword, encodePassword( m_password ) );
    }


    //=================================================================
    //
    //                  List Class
    //
    //=================================================================

    /**
     * List of credentials
     */
    static public class List extends DufXmlList
    {
        /**
         * Write out our data to an XML parent.
         *
         * @param  parent  parent into which to write our data
         *
         * @throws  DufException  cannot write to XML
         */
        public void writeToXml( Node parent )
            throws DufException
        {
            super.writeToXml( parent, "credentials" );
        }

        /**
         * Fill in our data from an XML parent.
         *
         * @param  parent  parent from which to fill in our data
         *
         * @throws  DufException  cannot read XML
         */
        public void readFromXml( Node parent )
            throws DufException
        {
            super.readFromXml( parent,"credentials" );
        }

        /**
         * Create one DufXmlObject in a list.
         */
        protected DufXmlObject createListItem()
        {
            return new DufCredentials();
        }
    }


    //=================================================================
    //
    //                  Credential Manager Class
    //
    //=================================================================

    /**
     * For clients this caches all credentials already entered by user.
     * This is in memory cache only.  It is lost on exit of program.
     */
    static public class Mgr
    {
        /**
         * Keys are "ip", "ip:port" or STR_DSA_DEFAULT_CRED. Host values are the caller's objects,
         * not copies, and one object may sit under several keys.
         */
        private DufSynchronizedMap m_credentialMap = new DufSynchronizedMap();

        /**
         * Add user credentials for the host named in them.
         *
         * @param  cred   credentials to add for host
         *
         * @throws  DufException  invalid host name(s)
         */
        public synchronized void setCredentials( DufCredentials cred )
            throws DufException
        {
            String hostName = cred.getHostname();

            // Unlike setHostname, this check ignores case. A null host name throws
            // NullPointerException.
            if (hostName.equalsIgnoreCase(STR_DSA_DEFAULT_CRED)) {
                setDefaultCredtials(cred);
            }
            else
            {
                // hostName can be a host name or an IP address, with or
                // without a port; DufNode constructor can handle all that.
                DufNode tempNode = new DufNode( hostName );

                DufXmlStringList IPs = tempNode.getIPAddrList();

                String portStr = "";
                // The port suffix is added only when hostName contains ':'. A host that resolves
                // to two IPs given with ":1521" yields two keys: "ip1:1521" and "ip2:1521".
                if ( hostName.indexOf( ":" ) != -1 )
                {
                    portStr = ":" + tempNode.getPortStr();
                }

                for ( int j=0; j < IPs.size(); j++ )
                {
                    String ipStr = (String) IPs.get( j ) ;
                    // A later put for the same key replaces the earlier credentials.
                    m_credentialMap.put( ipStr + portStr, cred );
               }
           }
        }

        /**
         * Add list of user credentials.
         *
         * @param  credList   list of host creds to add
         *
         * @throws  DufException  invalid host name(s) in list
         */
        public synchronized void setCredentials( List credList )
            throws DufException
        {
            // Stops at the first host that fails to resolve. Entries already added stay in the
            // map.
            for ( int i=0; i < credList.size(); i++ )
            {
                DufCredentials cred = (DufCredentials) credList.get( i );
                setCredentials( cred );
            }
        }

        /**
         * Set default credentials.
         *
         * @param  cred  credentials to set as a default
         *
         * @throws  DufException  invalid host name
         */
        public synchronized void setDefaultCredtials( DufCredentials cred )
            throws DufException
        {
            // A fresh object is stored, so later changes to cred do not reach the default. Its
            // host name is always STR_DSA_DEFAULT_CRED.
            DufCredentials defCred = new DufCredentials();
            defCred.setUserName( cred.getUserName() );
            defCred.setPassword( cred.getPassword() );
            defCred.setHostname( STR_DSA_DEFAULT_CRED );

            m_credentialMap.put( STR_DSA_DEFAULT_CRED, defCred );
        }

        /**
         * Get default credentials.
         *
         * @throws  DufException
         */
        private DufCredentials getDefaultCredentials()
            throws DufException
        {
            DufCredentials cred = null;
            cred = (DufCredentials) m_credentialMap.get( STR_DSA_DEFAULT_CRED );

            return cred;
        }

        /**
         * Get user credentials.  OK to return null.
         *
         * @param  hostname  valid string representing host name
         *
         * @throws  DufException  invalid hostname
         */
        private DufCredentials lookupCredentials( String hostname )
            throws DufException
        {
            DufCredentials cred = null;

            // hostname can be a host name or an IP address, with or
            // without a port; DufNode constructor can handle all that.
            DufNode inputNode = new DufNode( hostname );

            DufXmlStringList IPs = inputNode.getIPAddrList();

            // First do a full lookup with the port number.
            String port = inputNode.getPortStr();
            // Exact "ip:port" keys are tried first over every resolved IP, then bare "ip" keys. An
            // entry stored without a port therefore serves any port on that IP.
            if ( !DufUtil.isEmpty( port ) )
            {
                for ( int i=0; i < IPs.size(); i++ )
                {
                    String ip  = (String) IPs.get( i );

                    cred = (DufCredentials) m_credentialMap
                        .get ( ( ip  + ":" + port ) );

                     if ( cred != null)
                     {
                         return cred;
                     }
                }
            }


            // Try without port numbers.

            // Don't forget to check every IP before giving up.
            for ( int i=0; i < IPs.size(); i++ )
            {
                String ip  = (String) IPs.get( i );
                cred = (DufCredentials) m_credentialMap.get( ip );
                if (cred != null)
                {
                    return cred;
                }
            }

            return null;
        }

        /**
         * Get a copy of the user credentials for a host, falling back to
         * the default credentials.  Returns null if none are found.
         *
         * @param  hostname  valid host name
         *
         * @throws  DufException  invalid host name
         */
        public synchronized DufCredentials getCredentials( String hostname )
            throws DufException
        {
            // If DufNode cannot resolve hostname, the exception propagates and the default is not
            // tried.
            DufCredentials cred = lookupCredentials( hostname );

            // Based on lookup above.  If not found look up default cred.
            if ( cred == null )
            {
                cred = getDefaultCredentials();
            }

            // If still not found return null
            if ( cred == null )
            {
                return null;
            }

            // A copy is returned so callers cannot change the cached entry through it.
            return cred.cloneSelf();
        }

        /**
         * Get user credentials for the local host, through the normal
         * credentials lookup of the session's credentials manager.
         *
         * @throws  DufException  invalid host name
         */
        public static DufCredentials getLocalCredentials()
            throws DufException
        {
            // Goes through the session's manager, not any particular instance, using the local
            // host's full name.
            DufNode localNode = new DufNode( DufNode.getLocalHost() );
            return DufSession.getCredentialsMgr().getCredentials
                                          ( localNode.getFullHostName() );
        }

        /**
         * Get list of all user credentials we have currently
         *
         */
        public List getAllCredentials()
        {
            // An entry stored under several keys appears once per key, so the list can repeat an
            // object. The default entry is included.
            List credList = new List();

            Collection coll = m_credentialMap.values();
            Iterator iter = coll.iterator();
            while ( iter.hasNext() )
            {
                DufCredentials cred = (DufCredentials) iter.next();
                credList.add( cred );
            }

            return credList;
        }

        /**
         * Replace all user credentials with the given list.
         * An empty or null list leaves the current credentials unchanged.
         *
         * @param  credList  - new list of credentials to be used by this client
         * @throws DufException  - can't reset all credntials
         */
        public void resetAllCredentials( List credList )
            throws DufException
        {
            // The return comes before the clear, so this method cannot empty the map.
            if ( credList == null || credList.isEmpty() )
            {
                return;
            }

            // If a host in credList fails to resolve, the map keeps only the entries added before
            // the failure.
            m_credentialMap.clear();
            setCredentials( credList );
         }
    }

    /**
     * Get a string of '*' as long as the given password.
     */
    public static String  getMaskPasswordString( String password)
    {
        // Only the length is kept: "abc" gives "***". A null password throws NullPointerException.
        String maskedPassword = "";
        for ( int i = 0; i < password.length(); i++ )
        {
           maskedPassword += "*";
        }
        return maskedPassword;
    }

    /**
     * Layout before Base64: byte 0 is the checksum text length, then the CRC32 of the ciphertext
     * as decimal digits, then the ciphertext. decodePassword expects exactly this.
     */
    static String encodePassword( String password) throws DufException
    {
        byte[] encryptPwd = null;
        // Do not encrypt a null string!!

        if ( DufUtil.isEmpty( password ) )
        {
            // Values DufUtil.isEmpty accepts are returned unchanged, matching decodePassword, so
            // they round-trip as is.
            return password;
        }

        try
        {
            DufDesCrypter crypt = new DufDesCrypter( KEY) ;
            encryptPwd = crypt.encrypt( password );
        }
        catch ( Exception ex)
        {
            // Any encryption failure is reported as message 3017, the same as decode failures.
            throw new DufException( ex ).pushMessage( 3017 );
        }

        // Build: checksum length byte + CRC32 checksum string bytes
        // + encrypted password bytes, then BASE64 encode the whole.
        //
        CRC32 checksum = new CRC32();
        checksum.update( encryptPwd );

        // CRC32 values run 0 to 4294967295, so the text has 1 to 10 digits. For example, 305419896
        // gives 9 bytes and a total of 1 + 9 + ciphertext length.
        Long checksumLong = new Long( checksum.getValue() ) ;
        String checksumString = checksumLong.toString();

        // convert checksum to the array of bytes...
        //
        byte[] checksumBytes = checksumString.getBytes() ;

        // Now need array of bytes  length = checksumBytes + encryptPwd + 1
        //
        int arraySize = encryptPwd.length + checksumBytes.length + 1 ;
        byte[] totalPwd = new byte[ arraySize ];

        // First byte holds the length of the checksum
        //
        totalPwd[0] = ( byte ) checksumBytes.length ;

        // concatenate checksum
        for (int i=0; i < checksumBytes.length; i++) {
            totalPwd [i+1] = checksumBytes[ i ];
        }

        // concatente encrypted pwd bytes..
        for (int i=0; i < encryptPwd.length; i++) {
            totalPwd [i+1+checksumBytes.length] = encryptPwd[ i ];
        }

        // Now put it ALL together in BASE64
        //
        return (Base64.getEncoder().encodeToString( totalPwd )) ;
    }

    static String decodePassword( String value )
        throws DufException
    {
        String password = null;

        // Do not decrypt a null string!!
        if ( DufUtil.isEmpty( value ) )
        {
            return value;
        }

        try
        {
            // The MIME decoder accepts line breaks and skips characters outside the Base64
            // alphabet, so wrapped values still decode.
            byte[] totalPwd = Base64.getMimeDecoder().decode (value) ;

            // First element is the length of the checksum
            //
            int checksumLen = (int) totalPwd[0] ;
            // The first byte says how many checksum digits follow. Everything after them is
            // ciphertext.
            byte[] checksumVal = new byte[ checksumLen ] ;

            byte[] encryptPwd = new byte[ totalPwd.length - (checksumLen + 1) ] ;

            // next part contains the checksum
            //
           for (int i=0; i < checksumLen; i++) {
               checksumVal[i] = totalPwd[i+1] ;
           }

           // remaining part contains encrpytPwd
           //
           for (int i=0; i < encryptPwd.length; i++) {
               encryptPwd[i] = totalPwd [i+1+checksumLen] ;
           }

           // now validate checksum before de-crypting
           //
           CRC32 newChecksum = new CRC32();
           newChecksum.update( encryptPwd );
           Long newChecksumLong = new Long( newChecksum.getValue() ) ;
           String newChecksumString = newChecksumLong.toString();

           // make checksum value into a String again and check both
           //
           String inputChecksumString = new String( checksumVal );

           // The checksum is compared as decimal text before decrypting. The 3012 thrown here is
           // caught below and wrapped again with 3017.
           if ( !inputChecksumString.equals( newChecksumString ) )
           {
             throw new DufException( 3012 );
           }

           // Now descrypt
           //
           DufDesCrypter crypt = new DufDesCrypter( KEY) ;
           password = crypt.decrypt( encryptPwd ) ;

           return password;
        }
        catch ( Exception ex) {
            throw new DufException( ex ).pushMessage( 3017 );
        }
    }

   /**
    * Perform the validation of the username and password.
    *
    * @throws  DufException
    */
   void authenticateUser()
      throws DufException
   {
      // Order: validate the user name, fetch the realm, reject a null password, then authenticate
      // against that realm.
      DufTrace.Flow.log( 0, "DufCredentials: authenticateUser" );

      // Validate username passed in.
      DufThreadContext.getContext().getAppProfile()
                        .validateUser( m_username );

      // Get the user's realm
      String realm = DufThreadContext.getContext().getAppProfile().getUserRealm();

      // Only null is rejected here with 3021. An empty password still goes to authenticate.
      if ( m_password == null )
      {
         throw new DufException().pushMessage( 3021 );
      }

      DufAuthenticate auth = new DufAuthenticate();
      if (  !auth.authenticate(  realm,
                                 m_username,
                                 m_password ) )
      {
         // Do not show user passwords in error messages
         throw new DufException().pushMessage( 3020, m_username );
      }
   }
}
