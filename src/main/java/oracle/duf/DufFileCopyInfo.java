/*
 * Describes one file transferred between nodes, with its paths, direction, ascii or binary type,
 * size, id, copy flags and progress, and converts it to and from a fileCopy XML element. Static
 * helpers work over a FileList: checkFiles validates paths and, on the source node, fills in size,
 * id and copy flags; GetNextFileToCopy hands out each unassigned entry once; and loadMap indexes
 * the entries by id in a FileMap. Ids come from a shared counter and must be assigned before
 * loadMap, since the map is keyed on them.
 */
package oracle.duf;

import java.io.File;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 This class is used to represent files that get transmitted from
 node to node.
 */
//////////////////////////////////////////////////////////////////
public class DufFileCopyInfo implements DufXmlObject
    {
    public static final int  FILE_TYPE_ASCII = 1;
    public static final int  FILE_TYPE_BINARY = 2;
    public static final int  FILE_PUT = 1, FILE_GET = 2;

    /**
     * generateFileId increments before returning, so the first id handed out is 2.
     */
    private static int m_nextFileId = 1;         // is set properly in generateFileId
    public static final String COPY_KEY = "CopyFileKey";
    public static final String COPY_PARALLELISM_KEY = "CopyParallelismKey";

    // flags
    public static final int DO_NOT_COPY = 1;
    /**
     * Values for m_flags set by checkFiles; 0 means neither, as for files whose hosts differ.
     */
    public static final int DO_LOCAL_COPY = 2;

    /**
     * 0 until checkFiles runs on the source node or readElement reads an id.
     */
    public int             m_fileId = 0;
    public int             m_fileType = 0;           // FILE_TYPE_ASCII, FILE_TYPE_BINARY
    public int             m_request = 0;            // FILE_PUT, FILE_GET
    public long             m_fileSize = 0;
    public int              m_flags = 0;
    /**
     * Set only by GetNextFileToCopy and not written to XML, so a deserialized entry starts
     * unassigned.
     */
    public boolean         m_bCopyAssigned = false;
  
     public String      m_srcFileSpec = null;
     public String      m_destFileSpec = null;


    /**
     * Updates go through m_bytesWrittenLock in addToBytesWritten, readElement and writeToXml.
     */
    public long          m_bytesWritten = 0;
    private Object     m_bytesWrittenLock = new Object();

    //////////////////////////////////////////////////////////////////
    // ctors
    public DufFileCopyInfo()
        {
        }

    //////////////////////////////////////////////////////////////////
    // ctors
    public DufFileCopyInfo( String destFileSpec, String srcFileSpec, int request, int fileType )
        {
        m_destFileSpec = destFileSpec;
        m_srcFileSpec = srcFileSpec;
        m_request = request;
        m_fileType = fileType;
        }

    //////////////////////////////////////////////////////////////////
    // generateFileId()
    public synchronized static int generateFileId()
        {
        // Ids run from 1 to Integer.MAX_VALUE - 1: from 2147483646 the increment reaches
        // MAX_VALUE, which is reset to 1 and returned. Because the method is static synchronized,
        // concurrent callers get distinct values within one cycle.
        m_nextFileId++;
        if ( m_nextFileId == Integer.MAX_VALUE )    // wrap around if it gets too big
            m_nextFileId = 1;

        return m_nextFileId;
        }

    //////////////////////////////////////////////////////////////////
    // addToBytesWritten()
    public void addToBytesWritten( long num )
        {
        // Concurrent progress increments are serialized by this lock.
        synchronized( m_bytesWrittenLock )
            {
            m_bytesWritten += num;
            }
        }

    //////////////////////////////////////////////////////////////////
    // readFromXml()
    public void readFromXml( Node parent )
            throws  DufException
        {
        Element elem = (Element)parent;
        // Accepts either the fileCopy element itself or a parent, in which case the parent's first
        // child element is read.
        if ( ! elem.getNodeName().equals( "fileCopy" ) )
            elem = DufXmlUtil.getFirstElement( parent );

        DufXmlUtil.readElements( elem, this );
        }

    //////////////////////////////////////////////////////////////////
    // readElement()
    public void readElement( Element elem, int tag, String value )
            throws  DufException
        {
        // Tags not listed here are ignored, and their fields keep their current values.
        if ( DufXmlTag.eRequest == tag )
            {
            m_request = DufUtil.stringToInt( value );
            }
        else if ( DufXmlTag.eId == tag )
            {
            m_fileId = DufUtil.stringToInt( value );
            }
        else if ( DufXmlTag.eType == tag )
            {
            m_fileType = DufUtil.stringToInt( value );
            }
        else if ( DufXmlTag.eSize == tag )
            {
            m_fileSize = DufUtil.stringToLong( value );
            }
        else if ( DufXmlTag.eFlags == tag )
            {
            m_flags = DufUtil.stringToInt( value );
            }
        else if ( DufXmlTag.eBytesWritten == tag )
            {
            synchronized( m_bytesWrittenLock )
                {
                m_bytesWritten = DufUtil.stringToLong( value );
                }
            }
        else if ( DufXmlTag.eSrcFileSpec == tag )
            {
                m_srcFileSpec = value;
            }
        else if ( DufXmlTag.eDestFileSpec == tag )
            {
                m_destFileSpec = value;
            }
        }

    //////////////////////////////////////////////////////////////////
    // writeToXml()
    public void writeToXml( Node parent )
            throws  DufException
        {
        // Writes one child element per field; m_bCopyAssigned is not written.
        Element elem = DufXmlUtil.createElement( parent, "fileCopy" );

        DufXmlUtil.createElementWithText( elem, "request", DufUtil.intToString( m_request ) );
        DufXmlUtil.createElementWithText( elem, "id", DufUtil.intToString( m_fileId ) );
        DufXmlUtil.createElementWithText( elem, "type", DufUtil.intToString( m_fileType ) );
        DufXmlUtil.createElementWithText( elem, "size", DufUtil.longToString( m_fileSize ) );
        DufXmlUtil.createElementWithText( elem, "flags", DufUtil.intToString( m_flags ) );
        synchronized( m_bytesWrittenLock )
            {
            DufXmlUtil.createElementWithText( elem, "bytesWritten", DufUtil.longToString( m_bytesWritten ) );
            }
        DufXmlUtil.createElementWithText( elem, "srcFileSpec", m_srcFileSpec );
        DufXmlUtil.createElementWithText( elem, "destFile", m_destFileSpec );
        }


    //////////////////////////////////////////////////////////////////
    // checkFiles()
    public static void checkFiles( String m_srcHost, String m_destHost, FileList fileList, boolean bSourceNode )
            throws DufException
        {
        // Validation stops at the first failing entry, and entries before it have already been
        // updated.
        int  num = fileList.size();

        for ( int i = 0; i < num ; i++ )
            {
            DufFileCopyInfo   fileInfo = (DufFileCopyInfo)fileList.get( i );
            String ptr     = null;

            // The source node checks source paths and any other node checks destination paths;
            // either must be absolute, or 3108 is thrown.
            if( bSourceNode)
                  ptr  = fileInfo.m_srcFileSpec;
            else
                ptr = fileInfo.m_destFileSpec;

            File  file = new File( ptr );

            if ( ! file.isAbsolute() )
                throw new DufException( 3108, ptr );

            if( bSourceNode )
               {
                // Existence, readability and size are checked only on the source node, where the
                // file is read.
                if ( ! file.exists() )
                    throw new DufException( 3105, ptr );

                if ( ! file.canRead() )
                    throw new DufException( 3106, ptr );

                // calc the size of the file
                fileInfo.m_fileSize = file.length();

                // generate an id for the file
                fileInfo.m_fileId = generateFileId();

                // set up a local copy if on the same node
                if ( m_srcHost.equalsIgnoreCase( m_destHost ) )
                    {
                    // On the same host, compared ignoring case, identical paths need no copy and
                    // are marked fully written: a 500-byte file gets m_bytesWritten 500. Different
                    // paths are copied locally, and when the hosts differ m_flags is left
                    // unchanged.
                    if ( fileInfo.m_srcFileSpec.equals( fileInfo.m_destFileSpec ) )
                        {
                        fileInfo.m_flags = DO_NOT_COPY;
                        fileInfo.m_bytesWritten = fileInfo.m_fileSize;
                        }
                    else
                        fileInfo.m_flags = DO_LOCAL_COPY;
                    }
                }

            }
        }


    //////////////////////////////////////////////////////////////////
    // GetNextFileToCopy()
    public static synchronized DufFileCopyInfo GetNextFileToCopy( FileList fileList )
        {
        // Static synchronized, so two workers cannot claim the same entry; it marks and returns
        // the first unassigned entry, or null when all entries are assigned or the list is empty.
        DufFileCopyInfo             fileInfo = null;

        int    num = fileList.size();
        for ( int i = 0; i < num ; i++ )
            {
            fileInfo = (DufFileCopyInfo)fileList.get( i );

            if ( ! fileInfo.m_bCopyAssigned )
                {
                fileInfo.m_bCopyAssigned = true;
                break;
                }
            else
                {
                // Reset so that ending the loop without a match returns null instead of the last
                // entry.
                fileInfo = null;
                }
            }
        return fileInfo;
        }
    
    //////////////////////////////////////////////////////////////////
    // loadMap
    public static void loadMap( FileList fileList, FileMap map )
        {
        // Keys on m_fileId, so ids must already be set; entries sharing an id replace each other,
        // and the later one is kept.
        int    num = fileList.size();

        for ( int i = 0; i < num; i++ )
            {
            DufFileCopyInfo   info = (DufFileCopyInfo)fileList.get( i );
            map.put( info );
            }
        }

    /////////////////////////////////////////////////////////////////
    //  Class FileList - Use a FileList to avoid the overhead of 
    // using a generic list.
    /////////////////////////////////////////////////////////////////
    public static class FileList extends DufXmlList
        {
        /////////////////////////////////////////////////////////////////
        //  add
        public void add( String destFile, String srcFile, int request, int fileType )
            {
            // A new entry has id 0, size 0 and no flags until checkFiles runs.
            DufFileCopyInfo   info = new DufFileCopyInfo( destFile, srcFile, request, fileType );
            add( info );
            }
            /////////////////////////////////////////////////////////////////
            //  writeToXml
            public void writeToXml( Node parent )
                throws DufException
                {
                // Each item uses the same fileCopy element name that writeToXml creates for a
                // single entry.
                super.writeToXml( parent, "fileCopy" );
                }
            /////////////////////////////////////////////////////////////////
            //  readFromXml
            public void readFromXml( Node parent )
                throws DufException
                {
                super.readFromXml( parent, "fileCopy" );
                }
            /////////////////////////////////////////////////////////////////
            //  createListItem
            protected DufXmlObject createListItem()
                {
                // Returns an entry with every field at its default, which readElement can then
                // fill.
                return new DufFileCopyInfo();
                }
        } // end class FileList


    /////////////////////////////////////////////////////////////////////
    // Class FileMap - use a FileMap to avoid the overhead of 
    // dealing with generic maps.
    /////////////////////////////////////////////////////////////////////
    public static class FileMap extends HashMap
        {
        /**
         * Only these two methods lock the map; inherited HashMap methods do not.
         */
        public synchronized DufFileCopyInfo get( int fileId )
            {
            // Boxes the int so the call reaches HashMap.get(Object) and not this overload.
            return (DufFileCopyInfo)get( new Integer( fileId ) );
            }
        public synchronized void put( DufFileCopyInfo fti )
            {
            // Keyed by the entry's current id, so an entry stored before its id is assigned goes
            // under 0.
            put( new Integer( fti.m_fileId ), fti );
            }
        }
    }
