/*
 * Models one application server instance as a header of identity fields, plus an optional home
 * record and node, and moves it to and from XML. loadBaseInfo resolves the instance against the
 * locally registered homes by path or by name, then overwrites the header with that home's values.
 * Every property getter reads through that home and yields null or false until one is set. verify
 * and verifySymmetry check a loaded instance, or compare it with another, by throwing coded
 * exceptions. The nested List and HeaderList wrap collections for XML I/O, and Header holds the
 * fields that are written out.
 */
package oracle.duf.dufias;

import java.util.HashMap;
import java.util.LinkedList;

import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufNode;
import oracle.duf.DufServerInfo;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlList;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufIasInstance implements DufXmlObject 
{

    /**
     * Filled by the constructors, the setters, readFromXml or loadBaseInfo; getHeader hands out
     * this same object, so a caller that edits it changes this instance.
     */
    private Header               m_header = new Header();
    /**
     * Stays null until loadBaseInfo matches a home or readElement reads one from XML; while it is
     * null, the home name and every property getter return null, and getInfrastructureUse returns
     * false.
     */
    protected DufIasHomeMgr.HomeInfo m_homeInfo = null;
    protected String             m_farmName;
    /**
     * Built from the header host in loadBaseInfo, or read from a host element in XML.
     */
    protected DufNode            m_node = null;

    public DufIasInstance() 
    {
    };
    
    public DufIasInstance(String instName) 
    {
        m_header.m_name = instName;
    };

    /**
     * Copies each field, and the role string through setRoles, into this instance's own Header, so
     * the two headers are separate objects afterwards.
     */
    public DufIasInstance(Header inHeader) 
    {
        m_header.copyFrom(inHeader);
    };

    public boolean isInfrastructure() 
    {
        return false;
    }


    public Header getHeader()
    {
        return m_header;
    }
    
    public void setName(String name)
    {
        m_header.m_name = name;
    }
    
    public String getName()
    {
        return m_header.m_name;
    }

    public String getShortName()
    {
        return m_header.getShortName();
    }

    public void setHostName(String hostName)
    {
        m_header.m_host = hostName;
    }
    
    public String getHostName()
    {
        return m_header.m_host;
    }

    public void setHostIp(String hostIp)
    {
        m_header.m_hostIp = hostIp;
    }
    
    public String getHostIp()
    {
        return m_header.m_hostIp;
    }

    public void setServerPort(int port)
    {
        m_header.m_serverPort = port;
    }
    
    public int getServerPort()
    {
        return m_header.m_serverPort;
    }
    
    public void setHomePath(String homePath)
    {
        m_header.m_homePath = homePath;
    }

    public String getHomePath()
    {
        return m_header.m_homePath;
    }
    
    public DufIasHomeMgr.HomeInfo getHomeInfo()
    {
        return m_homeInfo;
    }
    
    /**
     * True only when the install type equals "RepCa" exactly, case-sensitive; with no home loaded
     * the type is null and the result is false.
     */
    private boolean isRepCa() throws DufException
    {
        return ("RepCa".equals(getPropInstallType()))?true:false;        
    }

    public String getHomeName()
    {
        if (m_homeInfo==null)
            return null;

        return m_homeInfo.getName();
    }

    public DufIasProperty getProp()
    {
        if (m_homeInfo==null)
            return null;

        return m_homeInfo.getProperty();
    }

    public String getPropName()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getIasName();
    }
    
    public String getPropInstallType()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getInstallType();
    }
    /**
     * Returns false rather than throwing when no home is loaded.
     */
    public boolean  getInfrastructureUse() throws DufException {
        DufIasProperty prop = getProp();
        if (prop==null)
            return false;

        return prop.getInfrastructureUse();
    }
    public String getPropOidHost()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getOIDHost();
    }

    public String getPropOidPort()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getOIDPort();
    }

    public String getPropVirtualHost()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getVirtualHostName();
    }

    public String getPropVersion()  throws DufException
    {
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getVersion();
    }

    /**
     * A RepCa install reports its own header name as the infrastructure database instead of the
     * property value; without a home, isRepCa is false and the null check below applies.
     */
    public String getPropInfraDB()  throws DufException
    {
        if (isRepCa())
            return this.m_header.getName();
        
        DufIasProperty prop = getProp();
        if (prop==null)
            return null;

        return prop.getInfrastructureDB();
    }

    public DufNode getNode()
    {
        return m_node;
    }

    public void setFarmName(String farmName)
    {
        m_farmName = farmName;
    }

    public String getFarmName()
    {
        return m_farmName;
    }

    public DufIasRole getRole()
    {
        return m_header.m_role;
    }

    public void loadBaseInfo() throws DufException 
    {
        loadBaseInfo("");
    }
    
    /**
     * Looks up the local home matching this instance's home path or name
     * and fills the header from it; throws if none matches.
     */
    public void loadBaseInfo(String farmName) throws DufException 
    {
        // The node is built from the current header host before any lookup, so getNode returns it
        // even when this method returns early for a remote host or throws.
        m_node = new DufNode(m_header.m_host);

        DufTrace.Ias.log(0, "LoadBaseInfo : instance name  = "+m_header.getName());

        DufHomeMgr homeMgr = new DufHomeMgr();
        // Refreshes the home registry before any home list is read below.
        homeMgr.reloadHomesIfChanged();

        // For a db-only header (non-empty net descriptor), if a database home exists at the header
        // path but no app home does, one is created for it so the loop below can match it by path.
        if (m_header.isDbOnly()) {
            DufDbHomeMgr   dbHomeMgr = new DufDbHomeMgr();
            DufIasHomeMgr  iasHomeMgr =    new DufIasHomeMgr();

            DufDbHomeMgr.HomeInfo   dbHome  = dbHomeMgr.getDufDbHomeInfoGivenPath(m_header.getHomePath());
            if (dbHome!=null) {
                if (null==iasHomeMgr.getDufIasHomeInfoGivenPath(m_header.getHomePath()))
                    iasHomeMgr.createIasHomeForRepca(dbHome) ;
            }
        }
            
        // For a remote host the method returns here with no lookup and no not-found exception,
        // leaving m_homeInfo as it was.
        if (!m_node.isLocal()) return;

        DufIasHomeMgr.HomeInfo tHome = null;
        DufIasHomeMgr          iasHomeMgr =    new DufIasHomeMgr();
        DufHomeMgr.HomeInfoList homeList = iasHomeMgr.getAppHomeList();

        DufTrace.Ias.log(0, "loadBaseInfo: home count = "+homeList.size());

        // The first home whose path matches case-insensitively, or whose name matches through
        // areInstNamesEqual, wins and ends the loop; later homes are not checked.
        for (int i = 0; i < homeList.size(); i++) {
            boolean bHomesMatch        = false;
            boolean bInstanceNamesMatch = false;

            tHome = (DufIasHomeMgr.HomeInfo)homeList.get(i);
            DufTrace.Ias.log(0, "loadBaseInfo: checking home  "+tHome.getPath());

            if (tHome.getPath().equalsIgnoreCase(m_header.getHomePath())) 
                bHomesMatch = true;

            if (areInstNamesEqual(m_header.m_name, tHome.getProperty().getIasName()))
                bInstanceNamesMatch = true;

            if (!bHomesMatch && !bInstanceNamesMatch) 
                continue;

            if (DufTrace.Ias.isTraceOn())
                tHome.getProperty().writeTrace();
                
            DufTrace.Ias.log(0, "loadBaseInfo: instance found");
            // OK, We found a instance given by the name or
            // home location.
            m_homeInfo = tHome;
            m_farmName = farmName;
            m_node.load();
            m_homeInfo.getDsaServer().loadDynamicInfo();
            
            // Only a non-db-only header with an undotted name takes the home's own name, e.g.
            // "inst1" matched to a home named "inst1.hostA" becomes "inst1.hostA"; a dotted name
            // is kept as given.
            if ((!m_header.isDbOnly()) && (-1 == m_header.m_name.indexOf(".")))
                m_header.m_name  = tHome.getProperty().getIasName();

            m_header.m_role.setRole(getProp());
            // The header is overwritten with the home's port, the local host name and IP, and the
            // home's real path, so a match made by name alone also corrects the path.
            m_header.m_serverPort =  m_homeInfo.getDsaServer().getPort();
            m_header.m_host       =  DufNode.getLocalHost();
            m_header.m_hostIp     =  DufNode.getLocalHostIp();
            m_header.m_homePath   =  m_homeInfo.getPath();
            
            break;
        }

        // Throws 15632 with the instance name only if m_homeInfo is still null; a home set
        // earlier, for example from XML, stops the throw even when no home matched.
        if (m_homeInfo==null) {
            throw new DufException(15632,
                                            m_header.m_name) ;
        }

        return;
    }

    /**
     * Empty names never match. When both names are dotted, or both are undotted, the full names
     * are compared ignoring case. Otherwise the part of the dotted name before its first dot is
     * compared with the whole other name, e.g. "inst1.hostA" against "INST1" compares "inst1" with
     * "INST1" and gives true, while "inst1.a" against "inst1.b" gives false because both are
     * dotted.
     */
    public static boolean areInstNamesEqual(String instName1, String instName2) {
        if (DufUtil.isEmpty(instName1) || DufUtil.isEmpty(instName2)) 
            return false;

        boolean bName1FQ;
        if (instName1.indexOf(".")>-1) 
            bName1FQ = true;
        else 
            bName1FQ = false;
            
        boolean bName2FQ;
        if (instName2.indexOf(".")>-1) 
            bName2FQ = true;
        else 
            bName2FQ = false;

        // They are both or neither FQ. 
        if ((bName1FQ && bName2FQ) || (!bName1FQ && !bName2FQ)) 
            return (instName1.equalsIgnoreCase(instName2));
        
        String  instNameBrief1, instNameBrief2;
        if (bName1FQ)
        {
            instNameBrief1 = instName1.substring(0, instName1.indexOf(".")) ;
            instNameBrief2 = instName2 ;
        }
        else
        {
            instNameBrief1 = instName1 ;
            instNameBrief2 = instName2.substring(0, instName2.indexOf(".")) ;
        }

        return instNameBrief1.equalsIgnoreCase(instNameBrief2) ;
    }
    
     /**
      * Requires m_homeInfo to be set, since doesHaPathExist is evaluated before isRepCa. Throws
      * 15683 with the home path when that path is missing, unless the install is RepCa; on success
      * it shows message 15086 if asked.
      */
     public void verify(boolean bDisplayOutput) throws DufException 
     {
        if (!m_homeInfo.doesHaPathExist() && !isRepCa())
        {
            DufException de = new DufException(15683, getHomePath());
            throw de;
        }

        if (bDisplayOutput)
            DufConsole.displayMsg(15086, getName(), 2);

        return;
     }
    
     /**
      * Checks the host first and then the home path, both ignoring case, and throws 15629 or 15628
      * at the first mismatch with both values; this instance's host and path must be non-null. A
      * progress message follows each passing check when output is on.
      */
     public void verifySymmetry(DufIasInstance inInst, boolean bDisplayOutput) throws DufException 
     {
        //Host verification...
        if (!getHostName().equalsIgnoreCase(inInst.getHostName()))
        {
            DufException de = new DufException(15629, 
                                                        getName(), getHostName(), inInst.getHostName());
            throw de;
        }

        if (bDisplayOutput)
            DufConsole.displayMsg(15087, getName(), 3);

        // Home path verification  
        if (!getHomePath().equalsIgnoreCase(inInst.getHomePath()))
        {
            DufException de = new DufException(15628, 
                                                        getName(), getHomePath(), inInst.getHomePath());
            throw de;
        }

        if (bDisplayOutput)
            DufConsole.displayMsg(15088, getName(), 3);

        return;
    }


    public void readFromXml(Node parent) throws DufException
    {

        Node elem = parent;

        // A document node or a "body" element is stepped down to its first element, so callers may
        // pass a whole document or the instance element itself.
        if ((parent.getNodeType() == Node.DOCUMENT_NODE) ||
            parent.getNodeName().equalsIgnoreCase("body"))
            elem = DufXmlUtil.getFirstElement(parent);

        DufXmlUtil.readElements(elem, this);
    }

    /**
     * Called by DufXmlUtil.readElements for each child element; unknown tags are ignored, and an
     * existing home or node is reused, so reading updates those objects in place rather than
     * replacing them.
     */
    public void readElement(Element elem, int tag, String value) throws DufException {
        if (DufXmlTag.eIasInstanceHeader == tag) {
            m_header.readFromXml(elem);
        }
        else if (DufXmlTag.eIasHomeInfo == tag) {
            if (m_homeInfo == null) 
                m_homeInfo = new DufIasHomeMgr.HomeInfo(); 
            m_homeInfo.readFromXml(elem);
        }
        else if (DufXmlTag.eHost == tag) {
            if (null==m_node)
                m_node = new DufNode();
            m_node.readFromXml(elem);
        }
    }

    /**
     * Writes the header, then the home and node only when present, under the same tags readElement
     * recognises.
     */
    public void writeToXml(Node parent)  throws DufException
    {
        Element elem = DufXmlUtil.createElement(parent, "iasInstance");
        m_header.writeToXml(elem);

        if (m_homeInfo != null)
            m_homeInfo.writeToXml(elem);

        if (m_node != null)
            m_node.writeToXml(elem);
    }

    /**
     * Descriptions:
     *     <b>List</b> of <b>DufIasInstance</b> class objects.
     */
    public static class List extends DufXmlList 
    {

        public void writeToXml(Node parent) throws DufException 
        {
            super.writeToXml(parent, "iasInstance");
        }

        public void readFromXml(Node parent) throws DufException 
        {
            super.readFromXml(parent, "iasInstance");
        }

        /**
         * Supplies the blank instance that the base list fills while reading each "iasInstance"
         * element.
         */
        protected DufXmlObject createListItem() 
        {
            return new DufIasInstance();
        }

        //
        // returns a LinkedList of the distinct host IP addresses of the instances in this list
        //
        public LinkedList GetDistinctIpList()
        {
            // The map records IPs already seen, so each IP is added once in first-seen order; the
            // comparison is exact string equality, e.g. IPs A, B, A give [A, B].
            HashMap distIpMap = new HashMap();
            LinkedList distIpList = new LinkedList();

            for ( int i=0; i< this.size(); i++) {
                String ipStr;
                DufIasInstance inst = (DufIasInstance) this.get(i);
                ipStr = inst.getHeader().getHostIp();
                if ( distIpMap.get(ipStr) == null ) {
                    distIpMap.put(ipStr, ipStr) ;
                    String s = new String(ipStr) ;
                    distIpList.add(s) ;
                }
            }
             
            return distIpList;
        }
    }
    
    /**
     * Descriptions:
     *     Header class of <b>DufIasInstance</b> class object.
     */
    public static class Header implements DufXmlObject 
    {
        /**
         * May hold a short name or a dotted full name; getShortName and areInstNamesEqual depend
         * on the first dot.
         */
        protected String      m_name;

        protected String      m_host;
        protected String      m_hostIp;
        protected int         m_serverPort;
        protected String      m_homePath;

        /**
         * A non-empty value marks the header as db-only through isDbOnly, which changes how
         * loadBaseInfo resolves and renames the instance.
         */
        protected String      m_netDescriptor;
        protected DufIasRole  m_role = new DufIasRole();

        public Header() 
        {
        };

        public Header(String name) 
        {
            m_name = name;
        };

        /**
         * Builds a header for a database: the global database name becomes the name, and the net
         * descriptor makes it db-only; the port stays 0.
         */
        public Header(DufDb.DbInfo dbInfo)
        {
            m_name          = dbInfo.m_globalDbName;
            m_host          = dbInfo.m_hostName;
            m_hostIp        = dbInfo.m_hostIp;
            m_homePath      = dbInfo.m_homePath;
            m_netDescriptor = dbInfo.m_netDescStr;
        }

        public void copyFrom(Header inHeader) 
        {
            m_name          = inHeader.m_name;

            m_host          = inHeader.m_host;
            m_hostIp        = inHeader.m_hostIp;
            m_serverPort    = inHeader.m_serverPort;
            m_homePath      = inHeader.m_homePath;
            m_netDescriptor = inHeader.m_netDescriptor;
            m_role.setRoles(inHeader.m_role.getRoles());
        }

        public String getName()
        {
            return m_name;
        }
        
        /**
         * Returns the text before the first dot, e.g. "inst1.hostA" gives "inst1"; an undotted
         * name is returned whole. m_name must be non-null.
         */
        public String getShortName()
        {
            int dotLoc = m_name.indexOf(".");
            if (dotLoc == -1) 
                return m_name;
                
            return m_name.substring(0, dotLoc);
        }        

        public void setHostName(String hostName)
        {
            m_host = hostName;
        }
    
        public String getHostName()
        {
            return m_host;
        }

        public void setHostIp(String hostIp)
        {
            m_hostIp = hostIp;
        }
    
        public String getHostIp()
        {
            return m_hostIp;
        }

        public void setServerPort(int port)
        {
            m_serverPort = port;
        }
    
        public int getServerPort()
        {
            return m_serverPort;
        }

        public void setHomePath(String homePath)
        {
            m_homePath = homePath;
        }
    
        public String getHomePath()
        {
            return m_homePath;
        }

        public void setNetDescriptor(String netDescriptor)
        {
            m_netDescriptor = netDescriptor;
        }
    
        public String getNetDescriptor()
        {
            return m_netDescriptor;
        }
    
        public DufIasRole getRole()
        {
            return m_role;
        }

        public boolean isDbOnly()
        {
            return !DufUtil.isEmpty(m_netDescriptor); 
        }

        /**
         * Each call builds a new DufServerInfo from the current fields, so later changes to the
         * header are not reflected in an object already returned.
         */
        public DufServerInfo getDufServerObj()
        {
            DufServerInfo server = new DufServerInfo();
            server.setPort(m_serverPort);
            server.setHostName(m_host);
            server.setHostIp(m_hostIp);
            server.setHomePath(m_homePath);
            server.setIasInstanceName(m_name);

            return server;
        }

        /**
         * Adds a host parameter set keyed by the host IP, with the instance name placed under both
         * the instance-name and instance tags.
         */
        public void addInstHostParam(DufWorkItem.Request request) throws DufException
        {
            DufWorkItem.HostParam hp = request.createHostParam(getHostIp());
            hp.addParam(DufXmlTag.eInstanceName, getName());
            hp.addParam(DufXmlTag.eInstance, getName());
            hp.addParam(DufXmlTag.eHomePath, getHomePath());
        }

        public void readFromXml(Node parent) throws DufException
        {
            Node elem = parent;

            if ((parent.getNodeType() == Node.DOCUMENT_NODE) ||
                parent.getNodeName().equalsIgnoreCase("body"))
                elem = DufXmlUtil.getFirstElement(parent);

            DufXmlUtil.readElements(elem, this);
        }

        public void readElement(Element elem, int tag, String value) throws DufException {
            if (DufXmlTag.eName == tag) {
                m_name = value;
            }
            else if (DufXmlTag.eHost == tag) {
                m_host = value;
            }
            else if (DufXmlTag.eHostIp == tag) {
                m_hostIp = value;
            }
            else if (DufXmlTag.ePort == tag) {
                // The port text is converted with DufUtil.stringToInt, matching the intToString
                // form that writeToXml uses.
                m_serverPort = DufUtil.stringToInt(value);
            }else if (DufXmlTag.eHomePath == tag) {
                m_homePath = value;
            }
            else if (DufXmlTag.eNetDescriptor == tag) {
                m_netDescriptor = value;
            }
            else if (DufXmlTag.eRole == tag) {
                // Accepts the same role string that writeToXml produces from getRoles.
                m_role.setRoles(value);
            }
        }

        public void writeToXml(Node parent) throws DufException
        {
            Element elem = DufXmlUtil.createElement(parent, "iasInstanceHeader");
    
            DufXmlUtil.createElementWithText(elem, "name", m_name);

            // When the thread context marks a topology file write, host, IP and port are left out;
            // reading such a file into a new header leaves them null and the port 0 until
            // loadBaseInfo sets them.
            if (!(DufThreadContext.getContext().getTopologyFileIO()))
            {
                DufXmlUtil.createElementWithText(elem, "host", m_host);
                DufXmlUtil.createElementWithText(elem, "hostIp", m_hostIp);
                DufXmlUtil.createElementWithText(elem, "port", DufUtil.intToString(m_serverPort));
            }
            
            DufXmlUtil.createElementWithText(elem, "homePath", m_homePath);

            
            // Written only when non-empty, so a header that is not db-only produces no such
            // element and reads back as not db-only.
            if (!DufUtil.isEmpty(m_netDescriptor))
                DufXmlUtil.createElementWithText(elem, "netDescriptor", m_netDescriptor);

            DufXmlUtil.createElementWithText(elem, "role", m_role.getRoles());
        }
    }

    /**
     * Descriptions:
     *     <b>HeaderList</b> of <b>DufIasInstance.Header</b> class objects.
     */
    public static class HeaderList extends DufXmlList 
    {

        public void writeToXml(Node parent) throws DufException 
        {
            super.writeToXml(parent, "iasInstanceHeader");
        }

        public void readFromXml(Node parent) throws DufException 
        {
            super.readFromXml(parent, "iasInstanceHeader");
        }

        /**
         * Supplies a blank Header for each "iasInstanceHeader" element the base list reads.
         */
        protected DufXmlObject createListItem() 
        {
            return new Header();
        }
    }
}
