package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One archive destination. Enum-like fields hold DufXmlTag ids, and 0 means none of the setters
 * has run.
 */
public class DufDbArchDest implements DufXmlObject
{
    //-------------------------------------------------------------------
    //
    //  DATA MEMBERS
    //
    //-------------------------------------------------------------------

    // The destination number
    int m_id       = 0;

    // The destination string
    String m_dest  = null;

    // The status
    int m_status   = 0;

    // What happens when the destination cannot be archived
    // Optional/Mandatory
    int m_binding  = 0;
    
    // The target database
    // Primary/Standby
    int m_target  = 0;
    
    // The process that will do the transfer
    // ARCH/LGWR
    int m_process  = 0;
    
    // The process that will generate the data
    // ARCH/LGWR
    int m_archiver  = 0;
    
    // Number of minutes to delay data transfer after a redo
    // log switch
    int m_delayMins = 0;
    
    // Seconds to wait between reopening the destination after an error 
    int m_reopenSecs = 0;
    
    // Synchronous or asynchronous
    int m_transmitMode = 0;
    
    // public or private
    int m_type = 0;
    
    // Is affirm set
    boolean m_bAffirm = false;
    
    //-------------------------------------------------------------------
    //
    //  PUBLIC Methods
    //
    //-------------------------------------------------------------------

    // ----------------------------------------
    // Get functions
    // ----------------------------------------
    public int getId()          { return m_id; }
    public String getDest()     { return m_dest; }
    public int getStatus()      { return m_status; }
    public int getBinding()     { return m_binding; }
    public int getTarget()      { return m_target; }
    public int getProcess()     { return m_process; }
    public int getArchiver()    { return m_archiver; }
    public int getDelay()       { return m_delayMins; }
    public int getReopen()      { return m_reopenSecs; }
    public int getTransmitMode(){ return m_transmitMode; }
    public int getType()        { return m_type; }
    public boolean isAffirm()   { return m_bAffirm;}

    // ----------------------------------------
    // Set functions
    // ----------------------------------------
    public void setId( int i )                      { m_id = i; }
    public void setDest( String dest )              { m_dest = dest; }
    public void setStatus( int i )                  { m_status = i; }
    public void setBinding( int i )                 { m_binding = i; }
    public void setTarget( int i )                  { m_target = i; }
    public void setProcess( int i )                 { m_process = i; }
    public void setArchiver( int i )                { m_archiver = i; }
    public void setDelayMins( int i )               { m_delayMins = i; }
    public void setReopenSecs( int i )              { m_reopenSecs = i; }
    public void setTransmitMode( int i )            { m_transmitMode = i; }
    public void setType( int i )                    { m_type = i; }
    public void setAffirm( boolean b )              { m_bAffirm  = b; }

    // ----------------------------------------
    // Set functions using values from the 
    // parameter file or XML
    // ----------------------------------------
    public void setStatus( String s )
    {
        // Each string setter trims and upper-cases its input. An unrecognised value leaves the
        // field unchanged, and null throws NullPointerException.
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "VALID" ) )
            m_status = DufXmlTag.eValid;
        else if( s.equalsIgnoreCase( "DEFERRED" ) )
            m_status = DufXmlTag.eDeferred;
        else if( s.equalsIgnoreCase( "ERROR" ) )
            m_status = DufXmlTag.eError;
        else if( s.equalsIgnoreCase( "DISABLED" ) )
            m_status = DufXmlTag.eDisabled;
        else if( s.equalsIgnoreCase( "BAD_PARAM" ) )
            m_status = DufXmlTag.eBadParam;
        else if( s.equalsIgnoreCase( "ALTERNATE" ) )
            m_status = DufXmlTag.eAlternate;
        else if( s.equalsIgnoreCase( "FULL" ) )
            m_status = DufXmlTag.eFull;
    }
    public void setBinding( String s )
    {
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "OPTIONAL" ) )
            m_binding = DufXmlTag.eOptional;
        else if( s.equalsIgnoreCase( "MANDATORY" ) )
            m_binding = DufXmlTag.eMandatory;
    }
    
    public void setTarget( String s )
    {
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "PRIMARY" ) )
            m_target = DufXmlTag.ePrimary;
        else if( s.equalsIgnoreCase( "STANDBY" ) )
            m_target = DufXmlTag.eStandby;
    }
    
    public void setProcess( String s )
    {
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "ARCH" ) )
            m_process = DufXmlTag.eArch;
        else if( s.equalsIgnoreCase( "LGWR" ) )
            m_process = DufXmlTag.eLgwr;
    }
    
    public void setArchiver( String s )
    {
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "ARCH" ) )
            m_archiver = DufXmlTag.eArch;
        else if( s.equalsIgnoreCase( "LGWR" ) )
            m_archiver = DufXmlTag.eLgwr;
    }

    public void setTransmitMode( String s )
    {
        s = s.trim().toUpperCase();
        
        // This is a prefix match, so a value with trailing options, such as "ASYNC=20", still maps
        // to eAsync.
        if( s.startsWith( "ASYNC" ) )
            m_transmitMode = DufXmlTag.eAsync;
        else if( s.startsWith( "SYNC" ) )
            m_transmitMode = DufXmlTag.eSync;
    }
    
    public void setType( String s )
    {
        s = s.trim().toUpperCase();
        
        if( s.equalsIgnoreCase( "PUBLIC" ) )
            m_type = DufXmlTag.ePublic;
        else if( s.equalsIgnoreCase( "PRIVATE" ) )
            m_type = DufXmlTag.ePrivate;
    }
    
    public boolean isStandbyTarget()
    {
        return m_target == DufXmlTag.eStandby;
    }
    
    public boolean isMandatory()
    {
        return m_binding == DufXmlTag.eMandatory;
    }
    
    public boolean isAsync()
    {
        return m_transmitMode == DufXmlTag.eAsync;
    }
    
    public boolean isLgwr()
    {
        return m_process == DufXmlTag.eLgwr;
    }
    
    /**
     * Only sets fields, never clears them. Max availability leaves transmit mode and affirm as
     * they were, and an unknown protection changes nothing.
     */
    public void setProtection( int protection )
    {
        if( protection == DufXmlTag.eMaxPerformance )
        {
            setProcess( DufXmlTag.eLgwr );
            setTransmitMode( DufXmlTag.eAsync );
        }
        else if( protection == DufXmlTag.eMaxAvailability )
        {
            setProcess( DufXmlTag.eLgwr );
        }
        else if( protection == DufXmlTag.eMaxProtection )
        {
            setProcess( DufXmlTag.eLgwr );
            setAffirm( true );
        }
    }
    
    /**
     * Example: a standby with dest "stby", mandatory, LGWR, sync and reopen 300 gives
     * "'SERVICE=stby MANDATORY LGWR SYNC REOPEN=300'". Other targets use LOCATION=.
     */
    public String buildArchDest()
    {
        String destString = null;
        
        if( isStandbyTarget() )
            destString = "'SERVICE=" + getDest();
        else
            destString = "'LOCATION=" + getDest();
        
        if( isMandatory() )
            destString += " MANDATORY";
        
        // ASYNC or SYNC is written only for LGWR. With any other process, transmit mode is left
        // out.
        if( isLgwr() )
        {
            destString += " LGWR";
            if( isAsync() )
                destString += " ASYNC";
            else
                destString += " SYNC";
        }
        
        if( isAffirm() )
            destString += " AFFIRM";
            
        // A reopen or delay of zero or less is left out of the string.
        if( getReopen() > 0 )
            destString += " REOPEN=" + getReopen();

        if( getDelay() > 0 )
            destString += " Delay=" + getDelay();
        
        destString += "'";
        
        return destString;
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
        // Reads the children of parent directly, with no document or body unwrapping.
        DufXmlUtil.readElements( parent, this );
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
           // Enum fields go through convertStringToId, the inverse of convertIdToString in
           // writeToXml. The string setters above are not used here.
           if( DufXmlTag.eId == tag )           m_id                  = DufUtil.stringToInt( value );
        else if( DufXmlTag.eDestination == tag ) m_dest                = value;
        else if( DufXmlTag.eStatus == tag )      m_status              = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eBinding == tag )     m_binding             = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eTarget == tag )      m_target              = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eProcess == tag )     m_process             = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eArchiver == tag )    m_archiver            = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eDelay == tag )       m_delayMins           = DufUtil.stringToInt( value );
        else if( DufXmlTag.eReopen == tag )      m_reopenSecs          = DufUtil.stringToInt( value );
        else if( DufXmlTag.eTransmitMode == tag ) m_transmitMode       = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eType == tag )        m_type                = DufXmlTag.convertStringToId( value );
        else if( DufXmlTag.eAffirm == tag )      m_bAffirm             = DufUtil.stringToBoolean( value );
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
        // The element name must match the "dbArchDest" name used by DestList.
        Element elem = DufXmlUtil.createElement( parent, "dbArchDest" );
        DufXmlUtil.createElementWithText( elem, "id", m_id );
        DufXmlUtil.createElementWithText( elem, "destination", m_dest );
        DufXmlUtil.createElementWithText( elem, "status", 
                                DufXmlTag.convertIdToString( m_status ) );
        DufXmlUtil.createElementWithText( elem, "binding", 
                                DufXmlTag.convertIdToString( m_binding ) );
        DufXmlUtil.createElementWithText( elem, "target", 
                                DufXmlTag.convertIdToString( m_target ) );
        DufXmlUtil.createElementWithText( elem, "process", 
                                DufXmlTag.convertIdToString( m_process ) );
        DufXmlUtil.createElementWithText( elem, "archiver", 
                                DufXmlTag.convertIdToString( m_archiver ) );
        // In minutes
        DufXmlUtil.createElementWithText( elem, "delay", m_delayMins );
        // Written in seconds, while delay above is in minutes.
        DufXmlUtil.createElementWithText( elem, "reopen", m_reopenSecs );
        DufXmlUtil.createElementWithText( elem, "transmitMode", 
                                DufXmlTag.convertIdToString( m_transmitMode ) );
        DufXmlUtil.createElementWithText( elem, "type", 
                                DufXmlTag.convertIdToString( m_type ) );
        
        DufXmlUtil.createElementWithText( elem, "affirm", m_bAffirm );
    }

    //=================================================================
    //
    //                  List Class
    //
    //=================================================================

    /**
     * List of db destinations
     */
    static public class DestList extends DufXmlList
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
            super.writeToXml( parent, "dbArchDest" );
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
            super.readFromXml( parent,"dbArchDest" );
        }

        /**
         * Create one DufXmlObject in a list.
         */
        protected DufXmlObject createListItem()
        {
            return new DufDbArchDest();
        }
    }
}
