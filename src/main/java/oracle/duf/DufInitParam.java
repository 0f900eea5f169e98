package oracle.duf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.assistants.util.initParam.IFile;
import oracle.sysman.assistants.util.initParam.InitParameterFile;

/**
  This is a class for getting and adding values to a database initx.ora
  parameter file.
 */
public class DufInitParam
 {

  protected boolean m_bLoaded = false;
  protected InitParameterFile m_InitParamFile = null;

  private String m_exceptionType = null;
    private String m_ifile = null;

  public static final String PARAM_WILDCARD_PREFIX = "*.";
 

    public static final String PARAM_IFILE = "IFILE";
    /**
      Constructor
      @param pfile The parameter file name string
      @param bCreate The boolean value indicating whether to create or append if file exists
      @exception       DufException
      @see             InitParameterFile
      */

    public DufInitParam(String pfile, boolean bCreate) throws DufException
    {
        try
        {
            m_InitParamFile = new InitParameterFile(pfile, bCreate);
            m_bLoaded = true;
        }
        catch (FileNotFoundException e)
        {
            // FileNotFoundException is a subclass of IOException, so this catch must stay before
            // the IOException one or it would never be reached. Both push message 3528 with the
            // file name.
            DufException dufE = new DufException.FileNotFound(e);
            dufE.pushMessage( 3528 , pfile );
            throw dufE;
        }
        catch (IOException e)
        {
            DufException dufE = new DufException(e);
            dufE.pushMessage( 3528 , pfile );
            throw dufE;
        }
    }

    /**
      Constructor
      @param pfile The parameter file name string
      @exception       DufException
      @see             InitParameterFile
      */
    public DufInitParam( String pfile ) throws DufException
    {
        try
        {
            m_InitParamFile = new InitParameterFile( pfile, false );
            m_bLoaded = true;
        }
        catch (FileNotFoundException e)
        {
            DufException dufE = new DufException.FileNotFound(e);
            dufE.pushMessage( 3528 , pfile );
            throw dufE;
        }
        catch (IOException e)
        {
            DufException dufE = new DufException(e);
            dufE.pushMessage( 3528 , pfile );
            throw dufE;
        }
    }

    /**
      Function to get the database parameter file name
      @return      String
      @see              InitParameterFile
      */
    public String getPfile()
    {
        return m_InitParamFile.getName();
    }


    /**
      Function to set the database parameter file name
      @param name String name to set the parameter file to
      @see              InitParameterFile
      */
    public void setName( String name )
    {
        m_InitParamFile.setName(name);
    }

    /**
      Function to get the parameter file name
      @return      String
      @see              InitParameterFile
      */
    public String getName()
    {
        return m_InitParamFile.getName();
    }

    /**
      Function returns the exception type
      @return      String
      @see              DufInitParam
      */
    public String getExceptionType()
    {
        return m_exceptionType;
    }

    /**
      Method for getting the ifile name for pfile
      @return      String
      @see              DufInitParam
      */
    public String getIFile()
    {
      // When not loaded, the name cached by the last loaded call is returned, or null if there was
      // none. Only the first IFILE entry is used.
      if ( !m_bLoaded ) 
          return m_ifile;
        
      Enumeration iFiles = m_InitParamFile.getIFiles();
      if ( !iFiles.hasMoreElements() )
          return null;
      IFile iFile = (IFile)iFiles.nextElement();
      m_ifile = iFile.getInitFileName();
      
      return m_ifile;
    }  

    /**
      Method for getting an integer value for a parameter
      @param param The String value used as parameter
      @return      Integer
      @see              DufInitParam
      */
    public Integer getIntValue ( String param )
    {
        Integer value = null;

        if ( DufUtil.isEmpty( param ) )  return( value );
        // The plain name is tried first, then the "*."-prefixed name. toInteger returns null for a
        // missing, empty or non-numeric value. Example: "*.processes" with value " 150 " gives
        // 150.
        value = toInteger( m_InitParamFile.getValue( param ) );

        if( value == null ) {
            String wcParam =  PARAM_WILDCARD_PREFIX + param;
            value = toInteger( m_InitParamFile.getValue( wcParam ) );
        }

        return( value );
    }

    private static Integer toInteger( String s )
    {
        if ( DufUtil.isEmpty( s ) )  return null;
        try {
            return Integer.valueOf( s.trim() );
        }
        catch ( NumberFormatException e ) {
            return null;
        }
    }
    /**
      Method for getting the value for a parameter
      @param param The String value used as parameter
      @return      String
      @see              DufInitParam
      */
    public String getValue( String param )
    {
        String value = "";

        if ( DufUtil.isEmpty( param ) )  return( value );
        value = m_InitParamFile.getValue( param );

        if( DufUtil.isEmpty( value ) ) {
            String wcParam =  PARAM_WILDCARD_PREFIX + param;
            value = m_InitParamFile.getValue( wcParam );
        }
        // This method never returns null; a missing parameter gives "".
        if ( DufUtil.isEmpty( value ) ) {
            value = "";
        }

        return( value );
    }

    /**
      Function for setting the value for a parameter
      @param param The String value used as parameter
      @param  value The String value of the value
    @see        InitParameterFile
    */

    public void setParameter ( String param, String value )
    {
        // The prefix is added whenever "*." does not appear anywhere in the name. Example:
        // "processes" is written as "*.processes". The NoWild variants write the name exactly as
        // given.
        if (param.indexOf( PARAM_WILDCARD_PREFIX ) == -1) {
            param = PARAM_WILDCARD_PREFIX + param;
        }

        m_InitParamFile.setParameter( param, value );
    }

    public void setParameterNoWild ( String param, String value )
    {
        m_InitParamFile.setParameter( param, value );
    }

    /**
      Function for setting the value for a parameter
      @param param The String value used as parameter
      @param  value The integer value of the value
      @see         InitParameterFile
      */

    public void setParameter ( String param, int value )
    {
        if (param.indexOf( PARAM_WILDCARD_PREFIX ) == -1) {
            param = PARAM_WILDCARD_PREFIX + param;
        }

        m_InitParamFile.setParameter( param, value );
    }

    public void setParameterNoWild ( String param, int value )
    {
        m_InitParamFile.setParameter( param, value );
    }

    /**
      Adds a parameter with a String value.
      @param param String value used as parameter
      @param value String value of the parameter
      @see         InitParameterFile
      */

    public void addParameterNoWild ( String param, String value )
    {
        m_InitParamFile.addParameter( param, value );
    }

    public void addParameter ( String param, String value )
    {
        if (param.indexOf( PARAM_WILDCARD_PREFIX ) == -1) {
            param = PARAM_WILDCARD_PREFIX + param;
        }

        m_InitParamFile.addParameter( param, value );
    }

    /**
      Adds a parameter with an integer value.
      @param param String value used as parameter
      @param value integer value of the parameter
      @see         InitParameterFile
      */
    public void addParameterNoWild ( String param, int value )
    {
        m_InitParamFile.addParameter( param, value );
    }

    public void addParameter ( String param, int value )
    {
        if (param.indexOf( PARAM_WILDCARD_PREFIX ) == -1) {
            param = PARAM_WILDCARD_PREFIX + param;
        }

        m_InitParamFile.addParameter( param, value );
    }

    /**
      Function to get the parameters
      @return      Enumeration
      @see         InitParameterFile
      */

    public Enumeration getParameters ()
    {
        return m_InitParamFile.getParameters();
    }


    /**
      Function for adding a comment
      @param comment String value of the comment
      @see         InitParameterFile
      */

    public void addComment ( String comment )
    {
        m_InitParamFile.addComment( comment );
    }

    /**
      Function for commenting a parameter
      @param param String value used as parameter
      @see         InitParameterFile
      */

    public void commentParameter( String param )
    {
        m_InitParamFile.commentParameter( param );
    }

    /**
      Method for deleting a parameter.
      @param param String value used as parameter
      @return      Boolean value indicating success or failure
      @see         InitParameterFile
      */

    public boolean deleteParameter ( String param )
    {
        String value = null;

        // An empty name, or a parameter missing under both the plain and the "*." name, counts as
        // success. Only the first form that has a value is deleted.
        if ( DufUtil.isEmpty( param ) )  return true;
        value = m_InitParamFile.getValue( param );

        if( !DufUtil.isEmpty( value ) ) {
          return ( m_InitParamFile.deleteParameter( param ) );
        }
        else {
            String wcParam =  PARAM_WILDCARD_PREFIX + param;
            value = m_InitParamFile.getValue( wcParam );
            if( !DufUtil.isEmpty( value ) ){
              return ( m_InitParamFile.deleteParameter( wcParam ) );
          }
        }

        return true;
    }

    /**
      Method for setting the parameter filename
      @param pfile String name of parameter file
      @param bReload Boolean value whether to reload file
      @see         InitParameterFile
      */
    public void setPfile ( String pfile, boolean bReload )
    {
        m_InitParamFile.setName( pfile );

        // Clearing m_bLoaded makes write() and write(boolean) return without saving, and makes
        // getIFile return its cached value. save(boolean) still writes.
        if ( bReload ) {
            m_bLoaded = false;
        }
    }

    /**
      Method for saving the database parameter file
      @param bFlag  flag passed on to InitParameterFile.save
      @exception   DufException
      @see         InitParameterFile
      */

    public void save ( boolean bFlag )
    throws DufException
    {
        try
        {
            m_InitParamFile.save( bFlag );
        }
        catch ( IOException e)
        {
            DufException dufE = new DufException(e);
            dufE.pushMessage( 3529 , this.getPfile());
            throw dufE;
        }
    }

    /**
      Method for saving the database parameter file if it was loaded
      @exception   DufException
      @see         InitParameterFile
      */

    public void write ()
    throws DufException
    {

      if ( !m_bLoaded ) return;
        try
        {
            m_InitParamFile.save();
        }
        catch ( IOException e)
        {
            DufException dufE = new DufException(e);
            dufE.pushMessage( 3529 , this.getPfile());
            throw dufE;
        }
    }

    public void write (boolean bFlag)
    throws DufException
    {

      if ( !m_bLoaded ) return;
      try
        {
            m_InitParamFile.save(bFlag);
        }
        catch ( IOException e)
        {
            DufException dufE = new DufException(e);
            dufE.pushMessage( 3529 , this.getPfile());
            throw dufE;
        }
    }

    /**
      Method for adding log archival destination for this data facility
      @param archDest The archive destination to add
      @param bEnable  boolean value whether the destination is enabled
      @see         InitParameterFile
      */

    public void addArchDest( DufDbArchDest archDest, boolean bEnable )
    {
        boolean bUpdate = false;
        String destVal = null;
        String stateVal = null;
        

        // Example: id 2 gives "log_archive_dest_2" and "log_archive_dest_state_2". Both are
        // written with the "*." prefix.
        String currentDest = "log_archive_dest_" + archDest.getId();
        String currentDestState = "log_archive_dest_state_" + archDest.getId();

        //Check if log_archive_dest_n value to be used already exists
        String value  = getValue( currentDest );
        if ( value != null ) {
            if ( value.length() > 0 ){

                // An existing value that names a SERVICE, or contains this destination after
                // position 0, is replaced in place; otherwise both entries are added.
                if ( ( value.indexOf( "SERVICE" ) >= 0 ) ||
                     ( value.indexOf( archDest.getDest() ) > 0 ) ){
                    
                    bUpdate = true;
                }
            }
        }

        destVal = archDest.buildArchDest();

        //Set the log_archive_state_dest_n value
        stateVal = "ENABLE";
        // A disabled destination is written as DEFER rather than left out, so its slot stays
        // defined.
        if( !bEnable ) {
          stateVal = "DEFER";
        }
        if( bUpdate ) {
            setParameter( currentDest, destVal );
            setParameter( currentDestState, stateVal );
        }
        else {
            addParameter( currentDest, destVal );
            addParameter( currentDestState, stateVal );
        }
    }

    /**
      Method for removing all log archival destinations
      @see         InitParameterFile
      */

    public void removeAllArchDest()
    {
        //Check of log_archive_dest_n and delete them
        for( int i = 1; i <= 10; i++ ){

            boolean bFoundDest = false;
            boolean bFoundState = false;
            boolean bReqState = false;
            String value = "";

            String currentDest = "log_archive_dest_" + i;
            String sValue = "";
            String currentState = "log_archive_dest_state_" + i;

            // getValue returns "" rather than null, so deleteParameter runs for every slot from 1
            // to 10. It changes nothing when neither name form has a value.
            value  = getValue( currentDest );
            if ( value != null ) {
                bFoundDest = true;
                deleteParameter( currentDest );
            }

            sValue  = getValue( currentState );
            if ( sValue != null ) {
                bFoundState = true;
                deleteParameter( currentState );
            }
        }
    }

    /**
      Method for setting a log archival destination status to ENABLE
      @param dbServiceName
      @see         InitParameterFile
      */

    public void enableArchDest(String dbServiceName)
    {
        //Check of log_archive_dest_n and update its state
        for( int i = 1; i <= 10; i++ ){

            String value = null;
            String currentDest = "log_archive_dest_" + i;
            value = getValue( currentDest );

            if ( value != null ) {
                int begin  = value.indexOf( "SERVICE"  );
                if ( begin >= 0 ) {

                    // Example: "SERVICE = stby LGWR" gives "stby". The name starts after "=" and
                    // any spaces and ends at the next space or at the end of the value. The
                    // comparison ignores case.
                    begin  = value.indexOf( "=", begin );

                    begin++;

                    while ( begin < value.length() && value.charAt( begin ) == ' ' )
                    begin++;

                    int end = value.indexOf( ' ', begin );
                    // the service name may be the last entry of the value
                    if ( end == -1 ) {
                        end = value.length();
                    }
                    String service = value.substring( begin, end);

                    if ( ( service.compareToIgnoreCase(dbServiceName) ) == 0 ) {
                    
                        //we found the archive is
                        currentDest = "log_archive_dest_state_" + i;

                        //Now set its value to on (enable)
                        setParameter( currentDest, "ENABLE" );
                        // Only the first slot whose service matches is enabled.
                        return;
                    }
                }
            }
        }
    }

    /**
    Main method for test code.
      */
    public static void main( String[] args )
    {
        try {
            DufInitParam params = new DufInitParam( "D:\\dga\\test_param.ora" );

            params.setPfile( "D:\\dga\\test_param.ora", false );
          
            // Builds a value that spans lines by ending each line with a backslash, then reads it
            // back through a second instance to compare it with the joined single-line form.
            String entry = "(c:\\test1,d:\\test1," + "\\" +
System.getProperty("line.separator") + "c:\\test2,d:\\test2,"
 + "\\" + System.getProperty("line.separator") + "c:\\test3,d:\\test3)";
 
            params.setParameter( "dbFileNameConvert", entry );

            params.write();
            DufInitParam params2 = new DufInitParam( "D:\\dga\\test_param.ora" );
            
            String readEntry = params2.getValue( "dbFileNameConvert" );
            readEntry.trim();
            
            String compareStr = "(c:\\test1,d:\\test1,c:\\test2,d:\\test2,c:\\test3,d:\\test3)";
           
            boolean found;
            
            if ( readEntry.equals( compareStr ) ) {
                 found = true;
            } else {
                 found = false;
            }
        }
          catch (Exception e)
        {
        }
    }
}
