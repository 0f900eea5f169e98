package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufDbConfig implements DufXmlObject
{
    /**
     * addPrimaryDb inserts at index 0 and addDb(list) inserts at index 1. getPrimary and the
     * standby getters search by role, not by position.
     */
    private DufDb.DbList m_dbList = new DufDb.DbList();
     
    public DufDbConfig(){}
    
    public DufDb.DbList getDbList ()
    {
        return(m_dbList);
    }
    
    /**
     * Add the database as the first entry of the list.
     * 
     * @param  db  contact information for the db
     */
    public void addPrimaryDb( DufDb db )
    {
        // Add the given database at position 0.
        m_dbList.add( 0, db );
    }

    /**
     * Add the database to the list  
     * 
     * @param  db  contact information for the db
     */
    public void addDb( DufDb db )
    {
        // Add the given database to the list
        m_dbList.add( db );
    }

    /**
     * Add all the databases to the list of standby dbs 
     * 
     * @param  dbList  list of dbs to be added.
     */
    public void addDb( DufDb.DbList dbList )
    {
        // Add the given set of database to the "standby" list
        // Starting at position 1.
        m_dbList.addAll( 1, dbList );
    }
    
    /**
     * Get the information about the current primary database. Returns 
     * NULL if there is no primary database.
     * 
     */
    public DufDb getPrimary()
    {
        DufDb dbInfo = null;
        
        // The first entry whose role is ePrimary wins. Returns null when none has that role.
        for( int i = 0; i < m_dbList.size(); i++)
        {
            DufDb tDbInfo = (DufDb)m_dbList.get( i );
            if ( tDbInfo.getRole() ==  DufXmlTag.ePrimary ) {
                 dbInfo  = tDbInfo;
                 break;
            }
        }
        
        return ( dbInfo );
    }
    
    /**
     * Get the total number Standby databases in the configuration.
     * 
     */
    public int getStandbyCount()
    {
        DufDb dbInfo = null;
        int sCount = 0;
        
        for( int i = 0; i < m_dbList.size(); i++)
        {
            // Standby Role...
            dbInfo = (DufDb)m_dbList.get( i );
            if ( dbInfo.getRole() ==  DufXmlTag.eStandby ) {
                sCount++;
            }
        }
        
        return ( sCount );
    }

    /**
     * Get the first standby database with the is_new flag set.
     * Returns NULL if there is none.
     * 
     */
    public DufDb getNewStandby()
    {
        DufDb dbInfo = null;
        
        // Only standbys with isNew set are considered, in list order.
        for( int i = 0; i < m_dbList.size(); i++)
        {
            // Standby Role...
            DufDb tDbInfo = (DufDb)m_dbList.get( i );
            if ( tDbInfo.getRole() ==  DufXmlTag.eStandby ) {
                 
                // is-new flag is YES. 
                if ( tDbInfo.isNew() ) {
                     dbInfo = tDbInfo;
                     break;
                }
            }
        }
        
        return ( dbInfo );
    }
    
    /**
     * Retrieve one of the standby databases.
     * 
     */
    public DufDb getStandby()
    {
        DufDb dbInfo = null;
        
        // Returns the first standby in list order, or null when there is none.
        for( int i = 0; i < m_dbList.size(); i++)
        {
            // Standby Role...
            DufDb tDbInfo = (DufDb)m_dbList.get( i );
            if ( tDbInfo.getRole() ==  DufXmlTag.eStandby ) {
                 dbInfo  = tDbInfo;
                 break;
            }
        }
        
        return ( dbInfo );
    }

   
   //=================================================================
   //
   //                  XML Processing
   //
   //=================================================================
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
        // Reads the list from the first element under parent, which is the "configuration" element
        // writeToXml creates for the same parent.
        Element elem = DufXmlUtil.getFirstElement( parent );
        
        m_dbList.readFromXml( elem );
    }

    
   /**
    * Write out our data to an XML parent.
    *
    * @param  parent  parent into which to write our data
    *
    * @throws  DufException  cannot write to XML
    */
   public void writeToXml( Node parent ) throws DufException
   {
        // The list is written inside a "configuration" wrapper, which readFromXml steps into.
        Element elem = DufXmlUtil.createElement( parent, "configuration" );

        m_dbList.writeToXml( elem);
   }
}
