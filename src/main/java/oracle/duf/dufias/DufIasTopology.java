package oracle.duf.dufias;

import java.io.File;
import java.util.HashMap;

import oracle.duf.DufClientAPI;
import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufList;
import oracle.duf.DufNode;
import oracle.duf.DufOraNet;
import oracle.duf.DufRole;
import oracle.duf.DufServerInfo;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTopology;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufWorkerPolicy;
import oracle.duf.DufWorkerTarget;
import oracle.duf.DufXmlList;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlStringList;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DufIasTopology class stores the topology for a SOI.  It contains a list of hosts
 * and the instances on the hosts.  The topology also contains some data from the response from
 * the discovery server used to create the topology.
 */

public class DufIasTopology extends DufTopology  {

    private HostList m_hostList = new HostList();
    private String m_role = "";
    private String m_topologyName = "";
    private String m_discoveryHost = "";
    private String m_topologyId = "";

    /**
     * set the role to primary
     */
    public void setPrimaryRole() {
        m_role = "Primary";
    }

    /**
     * set the role to standby
     */
    public void setStandbyRole() {
        m_role = "Standby";
    }

    /**
     * determine if the role is primary
     * @return true if the role is primary
     */
    public boolean isPrimaryRole() {
        // Exact, case-sensitive comparison. A role read from XML or set through setRole with any
        // other spelling is neither primary nor standby.
        return m_role.equals("Primary");
    }

    /**
     * determine if the role is standby
     * @return true if the role is standby
     */
    public boolean isStandbyRole() {
        return m_role.equals("Standby");
    }

    /**
     * get the list of hosts
     * @return a list of hosts
     */
    public HostList getHostList() {
        return m_hostList;
    }

    /**
     * get the topology name.  This is the name specified by the user
     * on the SOI creation command line
     * @return the topology name entered on the command line
     */
    public String getTopologyName() {
        return m_topologyName;
    }

    /**
     * set the topology name
     * @param topologyName topology name
     */
    public void setTopologyName(String topologyName) {
        m_topologyName = topologyName;
    }

    /**
     * get the discovery server host name
     * @return the discovery server host name
     */
    public String getDiscoveryHost() {
        return m_discoveryHost;
    }

    /**
     * set the discovery server host name
     * @param disHost the discovery hostname
     */
    public void setDiscoveryHost(String disHost) {
        m_discoveryHost = disHost;
    }

    /**
     * get the topology role
     * @return the topology role
     */
    public String getRole() {
        return m_role;
    }

    /**
     * set the topology role
     * @param role role of topology
     */
    public void setRole(String role) {
        m_role = role;
    }

    /**
     * read the topology from an xml document
     * @param parent parent node starting point
     * @throws DufException
     */
    public void readFromXml(Node parent) throws DufException {
        DufXmlUtil.readAllElements(parent, this);
    }

    // override
    public void readElement(Element elem, int tag, String value) throws DufException {
        if (DufXmlTag.eDiscoveryHost == tag) {
            m_discoveryHost = value;
        }
        else if (DufXmlTag.eRole == tag) {
            m_role = value;
        }
        else if (DufXmlTag.isListEqual(elem, tag, DufXmlTag.eHost)) {
            m_hostList.readFromXml(elem);
        }
    }

    // override
    public void writeToXml(Node parent) throws DufException {
        Element elem = DufXmlUtil.createElement(parent, "topology");
        DufXmlUtil.createElementWithText(elem, "discoveryHost", m_discoveryHost);

        // the role is not written out when doing topology file IO
        if (!DufThreadContext.getContext().getTopologyFileIO()) {
            DufXmlUtil.createElementWithText(elem, "role", m_role);
        }

        m_hostList.writeToXml(elem);
    }

    /**
     * get the Ip address of the first host
     * @return the first host Ip address
     */
    public String getFirstIp()  {
        // A null first entry is treated as no host and gives "".
        Host host = (Host) m_hostList.get(0);
        if (host == null) return "";

       return  host.getHostIp();
    }

    /**
     * clone the topology
     * @return a clone of the topology
     * @throws DufException
     */
    public DufIasTopology cloneSelf() throws DufException {
        // Deep copy made by writing to an XML document and reading it back, so only what
        // writeToXml emits survives. The topology name and id are not written, so the copy has
        // them empty. When the thread's topology-file-IO flag is set, the role and host IPs are
        // left out as well.
        DufIasTopology outTopology = new DufIasTopology();
        XMLDocument topologyDoc = new XMLDocument();

        writeToXml(topologyDoc);
        outTopology.readFromXml(topologyDoc);

        return outTopology;
    }

    /**
     * determine if no host in this topology has any instance headers or instances
     * @return true if this topology has no instances beneath it.
     */
    public boolean isInstanceCountZero() throws DufException {
        // Both headers and full instances count, and an empty host list counts as zero.
        for (int i = 0; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            if (host.m_instanceHeaderList.size() > 0 || host.m_instanceList.size() > 0) {
                return false;
            }
        }
        return true;
    }
    
    public void removeAllInstanceHeadersExcept(String instanceName) throws DufException {
        for (int i = 0; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            int numInstances = host.m_instanceHeaderList.size()-1;

            // Walks backwards because remove(j) shifts later entries down, and a forward walk
            // would skip the entry after each removal. Hosts left without headers are kept.
            for (int j = numInstances; j > -1; j--) {
                DufIasInstance.Header instanceHeader = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                if (!DufIasInstance.areInstNamesEqual(instanceHeader.getName(), instanceName)) {
                    host.m_instanceHeaderList.remove(j);
                }
            }
        }
    }

    /**
     * Removes and returns the first matching header, then stops. A name without "." is a short
     * name and must match exactly one header in the whole topology: none throws 15780 and several
     * throw 15784. The count runs before any removal, so a failed lookup leaves the topology
     * untouched. A name with "." must equal the full header name, ignoring case.
     */
    public DufIasInstance.Header removeInstanceHeader(String instanceName) throws DufException {
        boolean bFound = false;
        boolean bFullyQual = true;

        // if the instance name is not fully qualified then look for a single
        // instance with name
        if (instanceName.indexOf(".") == -1) {
           bFullyQual = false;

           /* look for instance name */
           int instCount = 0;

           DufIasInstance.HeaderList headerList = Mgr.getAllInstanceHeadersInTopology( this );
           for (int j=0; j < headerList.size(); j++) {
                DufIasInstance.Header header = (DufIasInstance.Header) headerList.get(j);

                String curInstName = DufUtil.getPrefix( header.getName(), ".");
                if( curInstName.equalsIgnoreCase( instanceName )) {
                    instCount++;
                }
           }

           /*
            * there should be at most one instance with this name!!
            * and we need at least one....
            */
           if (instCount == 0) {
               throw new DufException().pushMessage( 15780, instanceName );
           }
           else if (instCount > 1) {
               throw (new DufException().pushMessage( 15784, instanceName ) );
           }
        }

        for (int i = 0; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            int numInstances = host.m_instanceHeaderList.size()-1;

            // Scanned from the end so a removal cannot shift an index that has not been visited
            // yet.
            for (int j = numInstances; j > -1; j--) {
                DufIasInstance.Header instanceHeader = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                boolean bRemove = false;

                // If fully qualified instance name then see if it is there
                if (bFullyQual) {
                    if (instanceHeader.getName().equalsIgnoreCase( instanceName ) ) {
                        bRemove = true;
                    }
                }
                else {
                    String curInstName = DufUtil.getPrefix(instanceHeader.getName(), ".");
                    if (curInstName.equalsIgnoreCase( instanceName)) {
                        bRemove = true;
                    }
                }

                if (bRemove) {
                    DufIasInstance.Header header = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                    host.m_instanceHeaderList.remove(j);
                    // A host left with no headers is removed even if its full instance list is not
                    // empty. Removing index i here is safe because the method returns straight
                    // after.
                    if (host.m_instanceHeaderList.size() == 0)  {
                        m_hostList.remove(i);
                    }
                    return header;
                }
            }
        }

        // Reached only for a fully qualified name that matched nothing; short names were already
        // checked above.
        throw new DufException().pushMessage( 15780, instanceName );
    }

    /**
     * dump the topology
     * @param outFile dump the output to a file.  If none then dump to the console
     * @throws DufException
     */
    public void dump(String outFile) throws DufException{

        /*
         * If we have an output file delete the existing one first
         */
        if (!DufUtil.isEmpty(outFile)) {
            // Each host is written by its own dumpHost call, so any earlier file is removed before
            // the first one.
            File f = new File(outFile);
            f.delete();
        }

        for (int i = 0; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            dumpHost(host.getInstanceList(), outFile);
        }
    }

     /**
     * determine if the ip addresses exist in the topology
     * @return true if the IP addresses exist in the topology
     */
    public boolean doIpAddressesExist()   {
        // Returns true as soon as one host has a non-empty IP.
        for (int i=0 ; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            if ( !DufUtil.isEmpty( host.getHostIp() ) )    {
                return true;
            }
        }
        return false;
    }

    /**
     * get the host names in the topology
     * @return the list of host names in the topology
     */
    public DufXmlStringList getHostNameList()   {
        DufXmlStringList hostNameList = new DufXmlStringList("host");

        for (int i=0 ; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            hostNameList.add( new String( host.getName() ));
        }

        return hostNameList;
    }

    /**
     * update the ip addresses in the topology from a node list
     * @param nodeList - list of nodes to use to update Ip addresses
     * @throws DufException
     */
    public void updateIpAddresses(DufNode.List nodeList) throws DufException    {
        for (int i=0; i < nodeList.size(); i++) {
            DufNode node = (DufNode) nodeList.get(i);
            updateHostIp(node);
        }
    }

    /**
     * update the hosts whose name matches a node
     * @param node look for host that matches this node.
     * @throws DufException
     */
    public void updateHostIp(DufNode node) throws DufException  {
        // Host names are compared exactly and case-sensitively. Every matching host is updated,
        // and a node naming no host changes nothing.
        for (int i=0; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            if (host.m_name.equals( node.getHostName() ))   {
                host.updateHostInfo(node);
            }
        }
    }

    /**
     * Create a list of instances that can be backed up and then later restored.
     * @return the list of instances that can be backed up.
     * @throws DufException
     */
    public DufIasInstanceBackupRestore.List createInstanceBackupRestoreList() throws DufException {
        DufIasInstanceBackupRestore.List instanceBackupList = new DufIasInstanceBackupRestore.List();

        for ( int i=0 ; i < m_hostList.size() ; i++ ) {
            Host host = (Host) m_hostList.get(i);
            // A host with headers contributes one new instance per header, and its full instances
            // are ignored. Full instances are used only for a host that has no headers.
            if( host.m_instanceHeaderList.size() > 0) {
                for( int j=0; j < host.m_instanceHeaderList.size(); j++) {
                    DufIasInstance inst  = new DufIasInstance( (DufIasInstance.Header) host.m_instanceHeaderList.get(j));
                    DufIasInstanceBackupRestore backupInst = new DufIasInstanceBackupRestore(inst);
                    instanceBackupList.add( backupInst );
                }
            }
            else  if( host.m_instanceList.size() > 0) {
                for( int j=0; j < host.m_instanceList.size(); j++) {
                    DufIasInstanceBackupRestore backupInst  = new DufIasInstanceBackupRestore( (DufIasInstance) host.m_instanceList.get(j) );
                    instanceBackupList.add( backupInst );
                }
            }
        }
        return instanceBackupList;
    }

    /**
     * Writes one host's instances, to the console when outFile is empty. An exception on one
     * instance is reported with message 15634 and the rest still run. Lines already added for the
     * failing instance remain in the output.
     */
    private void dumpHost(DufIasInstance.List instanceList, String outFile) throws DufException {
        DufList stringList = new DufList();
        stringList.add(" ");

        for (int i = 0; i < instanceList.size(); i++) {
            DufIasInstance inst = (DufIasInstance) instanceList.get(i);
            String instName = "";
            try {
                // Taken first so the failure message can name the instance even when a later
                // getter throws.
                instName = inst.getName();
                stringList.add(" Instance: " + inst.getName());
                stringList.add("    Type: " + inst.getPropInstallType());
                stringList.add("    Oracle Home Name: " + inst.getHomeName());
                stringList.add("    Oracle Home Path: " + inst.getHomePath());
                stringList.add("    Version: " + inst.getPropVersion());
                if (!DufUtil.isEmpty( inst.getPropOidHost() ))
                    stringList.add("    OidHost: " + inst.getPropOidHost());
                if (!DufUtil.isEmpty( inst.getPropOidPort() ))
                    stringList.add("    OidPort: " + inst.getPropOidPort());

                stringList.add("    VirtualHost: " + inst.getPropVirtualHost());
                stringList.add("    Host: " + inst.getHostName());
                stringList.add("    Ip: " + inst.getHostIp());

                // Add the information about the node
                DufNode iNode = inst.getNode();
                if (iNode != null)   {
                    stringList.add("    Operation System Arch: " + iNode.getOsArch());
                    stringList.add("    Operation System Version: " + iNode.getOsVersion());
                    stringList.add("    Operation System Name: " + iNode.getOsName());
                }

                // Add the ASG server info
                DufServerInfo dsa = inst.getHomeInfo().getDsaServer();
                if (dsa != null) {
                    stringList.add("    Java Home: " + dsa.getJavaHome());
                    stringList.add("    Java Version: " + dsa.getJavaVersion());
                    stringList.add("    Java Class Version: " + dsa.getJavaClassVer());
                    stringList.add("    ASG Server Port: " + dsa.getPort());

                    if (dsa.isRunningInOpmn()) {
                            stringList.add("    ASG Server running inside of OPMN");
                    }
                    if (dsa.isRunningOutOpmn()) {
                            stringList.add("    ASG Server running outside of OPMN");
                    }
                }

                stringList.add("");
                stringList.add("");
            }
            catch (Exception e) {
                DufException.processException(e, true);
                DufConsole.displayMsg(15634, instName);
            }
        }

        // Dump the output to a file if there is one
        if (!DufUtil.isEmpty(outFile))  {
            DufFile.writeStringList(outFile, stringList, true);
        }
        else  {
            for (int i=0; i < stringList.size(); i++) {
                DufConsole.displayConsoleOutput( (String) stringList.get(i) );
            }
        }
    }

    // find the instance
    DufIasInstance.Header getInstanceHeader(String instanceName)    {
        for (int i = 0 ; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);

            int j;
            for (j=0; j < host.m_instanceHeaderList.size(); j++) {
                DufIasInstance.Header header = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                if ( DufIasInstance.areInstNamesEqual( header.getName(), instanceName )) {
                    return header;
                }
            }

            for (j=0; j < host.m_instanceList.size(); j++) {
                DufIasInstance inst = (DufIasInstance) host.m_instanceList.get(j);
                if ( DufIasInstance.areInstNamesEqual( inst.getName(), instanceName )) {
                    return inst.getHeader();
                }
            }
        }

        return null;
    }

    // add header
    void addInstanceHeader(String hostName, DufIasInstance.Header header) throws DufException  {
        for (int i = 0 ; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            // An existing host is matched by comparing its IP with hostName through
            // areHostsTheSame. A new Header filled by copyFrom is stored, not the caller's object.
            if (DufNode.areHostsTheSame( host.getHostIp(), hostName )) {
                DufIasInstance.Header newHeader= new DufIasInstance.Header();
                newHeader.copyFrom( header );
                host.m_instanceHeaderList.add( newHeader  );
                return;
            }
        }

        // else we need to create another host
        Host host = new Host();
        host.setName( hostName);
        host.setIPAddr(  DufNode.resolveHost (hostName));

        // Now add the instance and save what we have
        m_hostList.add( host );
        DufIasInstance.Header newHeader= new DufIasInstance.Header();
        newHeader.copyFrom( header );
        host.m_instanceHeaderList.add( newHeader  );
    }

    /**
     * add the host parameters of every instance header to a request
     * @param request
     * @throws DufException
     */
    public void addInstHostParam(DufWorkItem.Request request) throws DufException {
        for (int i = 0 ; i < m_hostList.size(); i++) {
            Host host = (Host) m_hostList.get(i);
            for (int j=0; j < host.m_instanceHeaderList.size(); j++) {
                DufIasInstance.Header instanceHeader = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                instanceHeader.addInstHostParam(request);
            }
        }
    }

    /**
     * class used to gather information about the primary and standby topologies that will be used
     * to perform switchover and failover operations
     */
    static public class Info {
        /** topology on the same host as the instance that can be used for switchover and failover operations */
        public DufIasTopology myTopology = null;
        /** the topology header that can be used for switchover and failover operations */
        public DufIasInstance.Header myInstanceHeader = null;
        /** topology that corresponds to the same topology and role that the current instance
         * does NOT reside on for switchover and failover operations.
         */
        public DufIasTopology peerTopology = null;
        /** the peer instance topology header that can be used for switchover and failover operations */
        public DufIasInstance.Header peerInstanceHeader = null;

        /**
         * create the list of topologies applicable to the instance
         * @return the local and peer topologies, each holding only the instance
         * @throws DufException
         */
        public TopologyList createTopologyList() throws DufException  {
            // Requires all four fields to be set; a null peer, which getTopologyInfo can leave,
            // fails when the peer name is read. Works on clones so the source topologies keep all
            // their headers. The result lists the local topology first, then the peer.
            TopologyList outList = new TopologyList();

            String myInst = myInstanceHeader.getName();
            String peerInst = peerInstanceHeader.getName();

            DufIasTopology myTop = myTopology.cloneSelf();
            DufIasTopology peerTop = peerTopology.cloneSelf();

            myTop.removeAllInstanceHeadersExcept( myInst );
            peerTop.removeAllInstanceHeadersExcept( peerInst );

            outList.add( myTop );
            outList.add( peerTop );

            return outList;
        }
    }

    /**
     * used to store a list of topologies
     */
    public static class TopologyList extends DufXmlList {

        /**
         * determine if the first topology in the list has no instances
         * @return true if the list is empty or the first topology has no instances
         * @throws DufException
         */
        public boolean isInstanceCountZero() throws DufException {
            // Only the first topology is checked; an empty list counts as zero.
            if (this.size() == 0) return true;
            DufIasTopology topology = (DufIasTopology) this.get(0);
            return topology.isInstanceCountZero();
        }

        /**
         * remove a topology
         *@param topology  - topology to remove.
         */
        public void removeTopology(DufIasTopology topology) throws DufException {
            findRemoveTopology(topology.getDiscoveryHost(), topology.getTopologyName(), true);
        }

        /**
         * find a topology
         * @param discoveryHost discovery host name
         * @param topologyName topology name
         */
        public DufIasTopology findTopology(String discoveryHost, String topologyName) throws DufException {
            return  findRemoveTopology(discoveryHost, topologyName, false );
        }

        /**
         * Matches on the IP each discovery host resolves to, so a host name and its address count
         * as the same discovery host. The topology name is compared ignoring case. With bRemove,
         * the first match is taken out of the list and still returned. Returns null when nothing
         * matches.
         */
        private DufIasTopology findRemoveTopology(String discoveryHost, String topologyName, boolean bRemove) throws DufException {
            topologyName = DufUtil.checkStr( topologyName );
            discoveryHost = DufUtil.checkStr( discoveryHost );

            // resolve the discovery hosts
            DufNode node = new DufNode( discoveryHost );
            String discoveryIP = node.getIPAddr();

            for (int i = 0; i < this.size(); i++) {
                DufIasTopology topology = (DufIasTopology) this.get(i);

                // resolve the discovery host
                DufNode topNode = new DufNode( topology.getDiscoveryHost() );
                String topIP = topNode.getIPAddr();

                if (discoveryIP.equals( topIP ) ) {
                    if ( 0 == topologyName.compareToIgnoreCase( topology.getTopologyName() ) ) {
                        if (bRemove) this.remove( i );
                        return topology;
                    }
                }
            }
            return null;
        }

        // base override
        public void writeToXml(Node parent) throws DufException {
            super.writeToXml( parent, "topology" );
        }

        // base override
        public void readFromXml(Node parent) throws DufException {
            super.readFromXml(parent, "topology");
        }

        protected DufXmlObject createListItem()
        {
            return new DufIasTopology();
        }

        /**
         * get the topology for an instance name
         * @param instanceName name of instance
         * @param targetIp the ip that the instance will be on
         * @return  the top topology for an instance name
         */
        public DufIasTopology getTopologyForInstance( String instanceName, String targetIp) throws DufException {
            // Throws 15630 when the instance is not local to targetIp, so this never returns null.
            Info summary = Mgr.getTopologyInfo(this, instanceName, targetIp );
            return summary.myTopology;
        }
    }

    /**
     * list of hosts
     */
    public static class HostList extends DufXmlList {

        // base override
        public void writeToXml(Node parent) throws DufException {
            super.writeToXml( parent, "host" );
        }

        // base override
        public void readFromXml(Node parent) throws DufException {
            super.readFromXml(parent, "host");
        }

        protected DufXmlObject createListItem() {
            return new Host();
        }
    }



    /**
     * contains the host info and the list of instances on the host
     */
    public static class Host implements DufXmlObject {

                /**
                 * A host can carry instance headers, full instances or both. Most topology methods
                 * look only at headers, while the verify, dump and backup code also reads full
                 * instances.
                 */
                private DufIasInstance.List m_instanceList = new DufIasInstance.List();
                private DufIasInstance.HeaderList m_instanceHeaderList = new DufIasInstance.HeaderList();

                public DufIasInstance.List getInstanceList() { return m_instanceList; }
                public DufIasInstance.HeaderList getInstanceHeaderList() { return m_instanceHeaderList; }
                public void clearInstanceHeaderList() { m_instanceHeaderList.clear(); }

        private String m_name = "";
                private String m_hostIp = "";

          /**
         * get the host name
         * @return the host name
         */
        public String getName() {
            return m_name;
        }

        /**
         * set the host name
         * @param name host name
         */
        public void setName(String name) {
            m_name = name;
        }

         /**
         * get the Ip address for the host
         * @return the Ip address for the host
         */
        public String getHostIp() {
            return m_hostIp;
        }

         /**
         * set the Ip address for the host
         * @param hostIp Ip address for host
         */
        public void setIPAddr(String hostIp) {
            m_hostIp = hostIp;
        }

        /**
         * update the info about the host with the node
         * @param node - node to use to update host
         * @throws DufException
         */
        public void updateHostInfo(DufNode node) throws DufException    {
            // Each header takes the node's host name and IP, so the headers follow the host after
            // resolution.
            setIPAddr( node.getIPAddr() );

            for (int i = 0; i < m_instanceHeaderList.size(); i++) {
                DufIasInstance.Header header = (DufIasInstance.Header) m_instanceHeaderList.get(i);
                header.setHostName( node.getHostName() );
                header.setHostIp( node.getIPAddr() );
            }
        }

        // base override
        public void readFromXml(Node parent) throws DufException {
                        DufXmlUtil.readAllElements(parent, this);

                        // When the flag is on during a read, every header is given this host's
                        // name. This runs after all elements are read, so m_name is known whatever
                        // the element order.
                        if (DufThreadContext.getContext().getTopologyFileIO()) {
                            /* when loading a topology from repository, set the hostname property to the host name for all instances */
                            for( int i=0; i <  m_instanceHeaderList.size() ; i++ ) {
                                DufIasInstance.Header header = (DufIasInstance.Header) m_instanceHeaderList.get(i);
                                header.setHostName( m_name );
                            }
                        }
                }

        // base override
        public void readElement(Element elem, int tag, String value) throws DufException {

                        if ( DufXmlTag.eName == tag ) {
                                m_name = value;
                        }

                        if ( DufXmlTag.eHostIp == tag ) {
                                m_hostIp = value;
                        } else if (DufXmlTag.isListEqual(elem, tag, DufXmlTag.eIasInstanceHeader)) {
                                m_instanceHeaderList.readFromXml(elem);
                        } else if(DufXmlTag.isListEqual(elem, tag, DufXmlTag.eIasInstance)) {
                                m_instanceList.readFromXml(elem);
                        }
                }

        // base override
        public void writeToXml(Node parent) throws DufException {
            Element elem = DufXmlUtil.createElement(parent, "host");

            DufXmlUtil.createElementWithText(elem, "name", m_name);

            // the host IP is not written out when doing topology file IO
            if (!DufThreadContext.getContext().getTopologyFileIO()) {
                DufXmlUtil.createElementWithText(elem, "hostIp", m_hostIp);
            }

            // Empty lists are left out of the XML entirely.
            if (m_instanceHeaderList.size() != 0) m_instanceHeaderList.writeToXml( elem );
            if (m_instanceList.size() != 0) m_instanceList.writeToXml( elem );
        }
    }

    public static class Repository implements DufXmlObject   {

        public static final String TOPOLOGY_VERSION = "1.0";

        private String m_version = TOPOLOGY_VERSION;
        private TopologyList m_topologyList = new TopologyList();


        public String getVersion() {
            return m_version;
        }

        public void setVersion(String version) {
            m_version = version;
        }

        /**
         * The list is shared, not copied, which is what lets readFromFile fill a list the caller
         * holds.
         */
        Repository(TopologyList topologyList)  {
            m_topologyList = topologyList;
        }

        Repository() {}

        public TopologyList getTopologyList() {
            return m_topologyList;
        }

        // base override
        public void readFromXml(Node parent) throws DufException {
            DufXmlUtil.readAllElements( parent , this);
        }

        // base override
        public void readElement(Element elem, int tag, String value) throws DufException {
            if (DufXmlTag.eVersion == tag) {
                m_version = value;
            }
            else if( DufXmlTag.isListEqual( elem, tag, DufXmlTag.eTopology)) {
                m_topologyList.readFromXml(elem);
            }
        }

        // base override
        public void writeToXml(Node parent) throws DufException {
            Element elem = DufXmlUtil.createElement(parent, "topologyRepository");

            DufXmlUtil.createElementWithText(elem, "version", m_version);
            m_topologyList.writeToXml(elem);
        }

         /**
         * read the topology list from a file
         * @param filespec topology file to read
         * @throws DufException
         */
        public void readFromFile( String filespec  ) throws DufException {
            if (DufUtil.isEmpty( filespec )) {
                filespec = DufIasTopology.Mgr.getDefaultTopologyFilespec();
            }

            String xmlStr = DufFile.readFileContent(filespec);

            // See if it has the good version number in it
            int i = xmlStr.indexOf("</version");
            if (i == -1) {
                throw new DufException( 15771, filespec);
            }
            String sub = xmlStr.substring(0, i+1);
            if (-1 == sub.indexOf( TOPOLOGY_VERSION ))  {
                throw new DufException( 15771, filespec);
            }

            XMLDocument doc = DufXmlUtil.parseXmlString(xmlStr);
            this.readFromXml( doc );
        }

        /**
         * write the topology list to the file
         * @param filespec file to write topology list to
         * @throws DufException
         */
        public void writeToFile( String filespec ) throws DufException {

            if (DufUtil.isEmpty( filespec )) {
                filespec = DufIasTopology.Mgr.getDefaultTopologyFilespec();
            }
            DufTrace.Topology.log( 0,  "writing topology file " + filespec );

            DufFile topFile = new DufFile();
            topFile.makeDirectory( filespec );

            // The flag makes the topology and host writers drop the role and host IPs. It lives in
            // the thread context, so the finally block must reset it even when writing fails;
            // otherwise later XML output on this thread would lose those fields too.
            DufThreadContext.getContext().setTopologyFileIO(true);
            try {
                  String xmlStr = DufXmlUtil.writeToXmlString( (DufXmlObject) this );
                  DufFile.writeFileContents( filespec, xmlStr );
             }
            finally {
                DufThreadContext.getContext().setTopologyFileIO(false);
            }
        }
    }

    /**
     * topology manager class
     */
    public static class Mgr {

        private static final String DEFAULT_TOPOLOGY_FILE = "topology.xml";

         static public String getDefaultTopologyFilespec()  throws DufException {
            String confDir = DufUtil.getConfDir();
            String outSpec = bldFilespecUsingConfDir( confDir );
            return outSpec;
        }

        /**
        * Given a confdir generate the absolute path to the topology file.
        * @param confDir with or without ending slash.
        * @return absolute path to topology.xml
        *
        */
        static public String bldFilespecUsingConfDir( String confDir )  throws DufException {
            // For example, "/conf" and "/conf/" both give "/conf/topology.xml" where the separator
            // is "/".
            if ( confDir.endsWith( File.separator ) ) {
                return confDir + DEFAULT_TOPOLOGY_FILE;
            }
            else {
                return confDir + File.separator + DEFAULT_TOPOLOGY_FILE;
            }
        }


        /**
         * resolve the host Ip addresses in the topology list
         * @param topologyList list of topologies
         * @throws DufException
         */
        static public void resolveHostIps(TopologyList topologyList) throws DufException {
            for (int i=0; i < topologyList.size(); i++ ) {
                DufIasTopology topology = (DufIasTopology) topologyList.get(i);
                DufNode.List nodeList  = DufNode.Mgr.resolveHosts( topology.getHostNameList() );
                topology.updateIpAddresses( nodeList );
            }
        }

        /**
         * replace a topology in a file
         * @param fileSpec            absolute path the file to put the topology in.  If an empty
         *                                        string then the default location is used.
         * @param topology   topology to replace into the file
         * @return                     name of the file being written to.
         * @throws DufException
         */
        static public String replaceTopologyInFile(String fileSpec, DufIasTopology topology) throws DufException {

            TopologyList topologyList = new TopologyList();

            if (DufUtil.isEmpty( fileSpec )) {
                fileSpec = getDefaultTopologyFilespec();
            }

            File f = new File(fileSpec);

            if (f.exists()) {
                // The repository fills the very list passed in, so after readFromFile topologyList
                // holds every topology in the file. A missing file simply starts from an empty
                // list.
                Repository repository = new Repository(topologyList);
                repository.readFromFile( fileSpec );   // it really fills in the topologyList
            }

            // Any stored topology with the same discovery host (compared by resolved IP) and the
            // same name, ignoring case, is removed first. The new one is then appended, so a
            // replaced entry moves to the end. Only the first match is removed.
            topologyList.removeTopology( topology );
            topologyList.add( topology );

            Repository repository = new Repository(topologyList);
            repository.writeToFile( fileSpec );

            return fileSpec;
        }

        /**
         * read the topology information from a topology file
         * @param fileSpec absolute path the topology file to read
         * @return the topology information
         * @throws DufException
         */
        static public TopologyList readTopologyList( String fileSpec ) throws DufException {
            TopologyList topologyList = new TopologyList();

            Repository repository = new Repository(topologyList);
            repository.readFromFile( fileSpec );   // it really fills in the topologyList
            return topologyList;
        }

        /**
         * get the toplogy information
         * @param top1 first topology
         * @param top2 second topology
         * @param instanceName  instance we need the topology for
         * @param targetIp the ip that the instance will be on
         * @return info on the topologies and headers found
         * @throws DufException
         */
        static public Info getTopologyInfo(DufIasTopology top1, DufIasTopology top2, String instanceName, String targetIp)   throws DufException {
            TopologyList topologyList = new TopologyList();
            topologyList.add( top1 );
            topologyList.add( top2 );
            return getTopologyInfo( topologyList, instanceName, targetIp );
        }
        /**
         * get the toplogy information
         * @param topologyList list of topologies
         * @param instanceName  instance we need the topology for
         * @param targetIp the ip that the instance will be on
         * @return info on the topologies and headers found
         * @throws DufException
         */

        static public Info getTopologyInfo(TopologyList topologyList, String instanceName, String targetIp)  throws DufException {
            DufNode.loadLocalIps();

            DufTrace.Ias.log( 0, "DufIasTopology.getTopologyInfo() instance = " + instanceName +
                                          " targetIP = " + targetIp );

            // For each topology holding the instance, the one whose header host matches targetIp
            // becomes myTopology and any other becomes peerTopology. Two local matches or two peer
            // matches throw 15631, and no local match throws 15630. peerTopology and
            // peerInstanceHeader may stay null.
            Info info = new Info();
            // loop through all the topologies
            for (int i=0; i < topologyList.size(); i++) {
                DufTrace.Ias.log( 0, "DufIasTopology.getTopologyInfo() checking topology " + (i + 1) );

                DufIasTopology top = (DufIasTopology) topologyList.get(i);

                DufIasInstance.Header header = top.getInstanceHeader( instanceName );
                if (header != null) {
                    DufTrace.Ias.log( 0, "DufIasTopology.getTopologyInfo() instance name found in topology");

                    // if the instance is on the same system as the topology then this is our topology
                   if (DufNode.areHostsTheSame( targetIp, header.getHostIp() )) {
                        DufTrace.Ias.log( 0, "DufIasTopology.getTopologyInfo() targetIp is on the same system as header IP  " + header.getHostIp());

                        if (info.myTopology != null)    {
                                DufException de = new DufException();
                                de.pushMessage( 15631, instanceName, targetIp);
                                throw de;
                        }
                        info.myTopology = top;
                        info.myInstanceHeader = header;
                   }
                   else {
                        DufTrace.Ias.log( 0, "DufIasTopology.getTopologyInfo() targetIP didn't match header IP.  This must be standby ");

                        // it is another topology
                       if (info.peerTopology != null)    {
                                DufException de = new DufException();
                                de.pushMessage( 15631, instanceName, targetIp);
                                throw de;
                        }
                        info.peerTopology = top;
                        info.peerInstanceHeader = header;
                   }
               }
            }

            if (info.myTopology == null)   {
                DufTrace.Local.log( 0, "DufIasTopology getTopologyInfo failed because the local instance " + instanceName +
                               " could not be found on this system. " +
                               "Make sure the IP used to access this instance from other nodes is visible outside the system.");

                DufException de = new DufException();
                de.pushMessage( 15630, instanceName);
                throw de;
            }
            return info;
        }


        /**
         * Checks full instances, not headers. Standby instances are keyed by their exact,
         * case-sensitive name, and a later duplicate replaces an earlier one. A primary instance
         * missing from the standby only prints 15773. One on the same host as its standby
         * counterpart throws 15775.
         */
        static public void verifyFullTopologies( DufIasTopology primaryTopology,  DufIasTopology standbyTopology) throws DufException {

                // create  a map of instances on the standby topology keyed on the instance names
                HashMap instMap = new HashMap();

                HostList hostList = standbyTopology.getHostList();
                for (int i=0; i < hostList.size(); i++) {
                        Host host = (Host) hostList.get(i);
                        for (int j=0; j < host.m_instanceList.size(); j++)  {
                            DufIasInstance instance = (DufIasInstance) host.m_instanceList.get(j);
                            instMap.put( instance.getName(), instance );
                        }
                }

                // now for each instance in the primary, make sure it is not the same as one in the standby
                hostList = primaryTopology.getHostList();
                for (int i=0; i < hostList.size(); i++) {
                   Host host = (Host) hostList.get(i);
                   for (int j=0; j < host.m_instanceList.size(); j++)  {
                        DufIasInstance primaryInstance = (DufIasInstance) host.m_instanceList.get( j );
                        DufIasInstance standbyInstance = (DufIasInstance) instMap.get( primaryInstance.getName() );
                        if ( standbyInstance == null ) {
                            DufConsole.displayMsg( 15773, primaryInstance.getName());
                            continue;
                        }
                        if (DufNode.areHostsTheSame( primaryInstance.getHostIp(), standbyInstance.getHostIp())) {
                                    throw new DufException( 15775, primaryInstance.getHostName(), standbyInstance.getName() );
                        }

                          // For database-only instances, the database hosts named in the two net
                          // descriptors are resolved through each side's discovery host. If they
                          // share an IP, 15774 is thrown.
                          if (primaryInstance.getHeader().isDbOnly()) {
                          DufOraNet oraNet = new DufOraNet("");
                          String primaryDbHost = oraNet.getHostFromServicDesc( primaryInstance.getHeader().getNetDescriptor());
                          String standbyDbHost = oraNet.getHostFromServicDesc( standbyInstance.getHeader().getNetDescriptor());
                          String primaryIP = DufClientAPI.resolveHost(null, primaryTopology.getDiscoveryHost(), primaryDbHost);
                          String standbyIP = DufClientAPI.resolveHost(null, standbyTopology.getDiscoveryHost(), standbyDbHost);

                          if (DufTrace.Topology.isTraceOn()) {
                            DufTrace.Topology.log(0, "verifyFullTopologies:  primary discovery host = " + primaryTopology.getDiscoveryHost() );
                            DufTrace.Topology.log(0, "verifyFullTopologies:  standby discovery host = " + standbyTopology.getDiscoveryHost() );
                            DufTrace.Topology.log(0, "verifyFullTopologies:  primary db host = " + primaryDbHost );
                            DufTrace.Topology.log(0, "verifyFullTopologies:  standby db host = " + standbyDbHost );
                            DufTrace.Topology.log(0, "verifyFullTopologies:  primary db IP = " + primaryIP );
                            DufTrace.Topology.log(0, "verifyFullTopologies:  standby db IP = " + standbyIP );
                          }

                          if( DufNode.areHostsTheSame( primaryIP, standbyIP) ) {
                            throw new DufException(
                                15774,
                                primaryInstance.getHostName(), standbyInstance.getName(), primaryIP);
                          }
                        }
                    }
                }

        }


        /**
         * Same pairing as verifyFullTopologies but over instance headers. A primary header with no
         * standby counterpart is skipped without any message, and there is no database host check.
         */
        static public void verifyRunTimeTopologies( DufIasTopology primaryTopology,  DufIasTopology standbyTopology) throws DufException {

            // create  a map of instances on the standby topology keyed on the instance names
            HashMap instMap = new HashMap();

            HostList hostList = standbyTopology.getHostList();
            for (int i=0; i < hostList.size(); i++) {
                    Host host = (Host) hostList.get(i);
                    for (int j=0; j < host.m_instanceHeaderList.size(); j++)  {
                        DufIasInstance.Header instance = (DufIasInstance.Header) host.m_instanceHeaderList.get(j);
                        instMap.put( instance.getName(), instance );
                    }
            }

            // now for each instance in the primary, make sure it is not the same as one in the standby
            hostList = primaryTopology.getHostList();
            for (int i=0; i < hostList.size(); i++) {
               Host host = (Host) hostList.get(i);
               for (int j=0; j < host.m_instanceHeaderList.size(); j++)  {
                    DufIasInstance.Header primaryInstance = (DufIasInstance.Header) host.m_instanceHeaderList.get( j );
                    DufIasInstance.Header standbyInstance = (DufIasInstance.Header) instMap.get( primaryInstance.getName() );
                    if (standbyInstance == null) continue;
                        if (DufNode.areHostsTheSame( primaryInstance.getHostIp(), standbyInstance.getHostIp())) {
                                        throw new DufException( 15775, primaryInstance.getHostName(), standbyInstance.getName() );
                                }
                    }
            }
        }

       /**
        * create the default policy from the topology
        * @param topology topology to use to generate the policy
        * @param mandatoryRoleString - if the instance role has any of these roles this value should match
        * @param policyList policy list that this created policy will be saved in.
        * @throws DufException
        */
        static public void createDefaultPolicyList(DufIasTopology topology, String mandatoryRoleString, DufWorkerPolicy.PolicyList policyList) throws DufException {
                // One policy per header is added to policyList. A header with any of the roles in
                // mandatoryRoleString gets Mandatory; every other header gets Optional.
                HostList hostList = topology.getHostList();
                for (int i=0; i < hostList.size(); i++) {
                        Host host = (Host) hostList.get(i);
                        DufRole mandatoryRole = new DufRole( mandatoryRoleString );

                        for (int j=0; j < host.m_instanceHeaderList.size(); j++)  {
                            DufIasInstance.Header instanceHeader = (DufIasInstance.Header) host.m_instanceHeaderList.get( j );
                            DufWorkerPolicy policy = new DufWorkerPolicy();
                            policy.setTargetName( instanceHeader.getName());

                           if ( DufRole.areAnyRolesSet( mandatoryRole, instanceHeader.getRole())) {
                                policy.setSuccessRequirement( "Mandatory" );
                            }
                            else {
                                policy.setSuccessRequirement( "Optional" );
                            }
                            policyList.add( policy );
                        }
                 }
        }

        /**
         * Reads the policy file, then builds targets for all topologies. Removing ignored
         * instances changes the topologies in the list passed in.
         */
        static public DufWorkerTarget.TargetList createWorkerTargetList(int requestId, String policyFile, TopologyList topologyList) throws DufException {

         DufWorkerTarget.TargetList targetList = new DufWorkerTarget.TargetList();

         DufWorkerPolicy.Mgr policyMgr = new DufWorkerPolicy.Mgr();

         policyMgr.readFromFile( policyFile );

         DufWorkerPolicy.PolicyList policyList =  policyMgr.getPolicyList();

         // Keyed by target name, so a later policy with the same target name replaces an earlier
         // one. Each policy is stamped with the request id before it is stored.
         HashMap policyMap = new HashMap();

         for (int i=0; i < policyList.size(); i++) {
           DufWorkerPolicy policy = (DufWorkerPolicy) policyList.get(i);
            policy.setReqID(requestId);
           policyMap.put( policy.getTargetName(), policy);
         }

         return createWorkerTargetsGivenPolicy( policyMap,  topologyList );
        }


        /**
         * Builds one worker target for each instance header in every topology, then links peer
         * dependencies. Each topology's headers are walked from a copy made by
         * getAllInstanceHeadersInTopology. Removing an ignored instance from the topology inside
         * the loop therefore does not shift the walk, and the ignored target still stays in the
         * returned list.
         */
        static private DufWorkerTarget.TargetList createWorkerTargetsGivenPolicy(HashMap policyMap, TopologyList topologyList) throws DufException {

                // now create a worker target list based on the policy map
                DufWorkerTarget.TargetList targetList = new DufWorkerTarget.TargetList();

                for (int i=0; i < topologyList.size(); i++) {
                    DufIasTopology topology = (DufIasTopology) topologyList.get( i );
                    DufIasInstance.HeaderList headerList =  getAllInstanceHeadersInTopology( topology );

                    for (int j=0; j < headerList.size(); j++) {
                        DufIasInstance.Header header = (DufIasInstance.Header) headerList.get( j );
                        String instanceName = header.getName();

                        // get policy
                        DufWorkerPolicy policy  =  findPolicyGivenInstance( policyMap, instanceName);
                        if ( policy.isGroup() ) {
                            if (!DufUtil.isEmpty( policy.getGroupId() ) )  {
                                // The header's index within its own topology is put in front of
                                // the group id. For example, group "g" on the third header (j = 2)
                                // becomes "2_g". The policy object taken from the map is changed
                                // in place.
                                Integer ind = new Integer( j );
                                policy.setGroupId( ind.toString() + "_" + policy.getGroupId());
                            }
                        }
                        DufWorkerTarget target = new DufWorkerTarget();
                        target.setTargetName( instanceName + header.getHostIp());
                        target.setPolicy( policy );

                        targetList.add( target );

                        // since is an ignore target remove the target from the topology
                        if (policy.isIgnore() ) {
                            // Called with the full header name, so removeInstanceHeader takes its
                            // fully qualified path when the name contains a ".". If this empties
                            // the host's header list, the host itself is dropped from the
                            // topology.
                            topology.removeInstanceHeader( instanceName );
                        }
                    }
                }

                // Now go setup dependencies for everyone that need to have them
                for (int i=0; i < targetList.size(); i++) {
                    DufWorkerTarget outerTarget = (DufWorkerTarget) targetList.get( i );
                    if ( outerTarget.getPolicy().hasPeerDependencies()) {
                        for (int j=0; j < targetList.size(); j++) {
                            if (j==i) // skip ourselves!
                                continue;

                            DufWorkerTarget innerTarget = (DufWorkerTarget) targetList.get( j );
                           if ( DufIasInstance.areInstNamesEqual( outerTarget.getPolicy().getTargetName() , innerTarget.getPolicy().getTargetName() )) {
                                outerTarget.addDependency( innerTarget.getTargetName() );
                           }
                        }
                    }
                }

           return targetList;
        }

        /**
          * collect all the instance headers of all hosts in a topology into a new list.
          * @return a new list holding the instance headers of the topology.
         */
        static public DufIasInstance.HeaderList getAllInstanceHeadersInTopology( DufIasTopology topology ) {
            // The new list holds the same header objects as the hosts. Changing a header changes
            // the topology, while adding to or removing from this list does not.
            DufIasInstance.HeaderList outHeaderList = new DufIasInstance.HeaderList();
            HostList hostList = topology.getHostList();

            for (int j=0; j < hostList.size(); j++) {
                Host host = (Host) hostList.get( j );
                DufIasInstance.HeaderList headerList = host.getInstanceHeaderList();

                for (int k=0; k < headerList.size(); k++) {
                    outHeaderList.add( (DufIasInstance.Header) headerList.get( k) );
                }
            }
            return outHeaderList;
        }

        /**
         * find an instance within a topology.
         * @param topology the topology to find the instance in
         * @param instanceName name of the instance to find
         * @return the instance header.  If not found the return null
         * @throws DufException
         */
        static public DufIasInstance.Header findInstance(DufIasTopology topology, String instanceName) throws DufException {
            DufIasInstance.HeaderList headerList = getAllInstanceHeadersInTopology( topology );
            DufIasInstance.Header foundHeader = null;

            // An exact name match, ignoring case, returns at once. A short-name match is kept, and
            // a second short-name match throws 15784; for example, "app" against "app.h1" and
            // "app.h2" fails. Because the scan stops at an exact match, order matters: an exact
            // "app" header found before the second short match is returned, while one placed after
            // it is never reached.
            for (int i = 0; i < headerList.size(); i++)    {
              DufIasInstance.Header header = (DufIasInstance.Header) headerList.get( i );

              String curName = header.getName();
              if (curName.equalsIgnoreCase( instanceName ))    {
                  return header;
              }

              // if the name was given as a short name then we need to
              // check this out
              String shortName = DufUtil.getStringBeforeToken( curName, "." );
              if (shortName.equalsIgnoreCase( instanceName )) {
                  if ( foundHeader != null ) {
                      throw (new DufException().pushMessage( 15784, instanceName ) );
                  }
                  foundHeader = header;
              }
          }

          return foundHeader;
        }

        /**
         * find an instance within a topology using the host name and oracle home path to match
         * @param topology the topology to find the instance in
         * @param hostName          host of instance to look for
         * @param homePath          oracle home path of instance to look for
         * @return the instance header.  If not found the return null
         * @throws DufException
         */
        static public DufIasInstance.Header findInstanceByHostAndHome(DufIasTopology topology, String hostName,
                                                                      String homePath) throws DufException {
            DufIasInstance.HeaderList headerList = getAllInstanceHeadersInTopology( topology );
            String curHome;

            for (int i = 0; i < headerList.size(); i++)    {

              DufIasInstance.Header header = (DufIasInstance.Header) headerList.get( i );
              curHome = header.getHomePath();

              if ( homePath.equalsIgnoreCase(curHome) &&
                   DufNode.areHostsTheSame(hostName, header.getHostIp()) ) {
                return (header);
              }
            }

            return null;
        }



        /**
         * find an instance within a topology. Uses:
         * 1. the instance header name
         * 2. the instance prefix name
         * 3. the role specifier
         * @param topology the topology to find the instance in
         * @return the instance header.  If not found the return null
         */
        static public DufIasInstance.Header findInstanceByNameOrRole(DufIasTopology topology, String instanceName, String role) {
            // The name pass covers every header before the role pass starts, so a name match
            // always wins over a role match. Unlike findInstance, short names are not checked for
            // uniqueness: the first hit is returned.
            DufIasInstance.HeaderList headerList = getAllInstanceHeadersInTopology( topology );

            for (int i = 0; i < headerList.size(); i++) {
                DufIasInstance.Header header = (DufIasInstance.Header) headerList.get( i );

                String curName = header.getName();
                if (curName.equalsIgnoreCase( instanceName )) {
                    return header;
                }

                String shortName = DufUtil.getStringBeforeToken( curName, "." );
                if (shortName.equalsIgnoreCase( instanceName )) {
                    return header;
                }
            }

            for (int i = 0; i < headerList.size(); i++) {
                DufIasInstance.Header header = (DufIasInstance.Header) headerList.get( i );
                // The role match is a substring test on the roles string, so the first header
                // whose roles text contains role anywhere is returned.
                if ( header.getRole().getRoles().indexOf( role ) != -1 ) {
                    return header;
                }
            }

            return null;
        }

        /**
         * See if an instance with the role that is passed in exists in any of the
         * topologies.
         * @param role The role to check for
         * @return true if a matching role role is found
         */
        static public boolean doesInstanceExistWithRole(TopologyList topologyList, String role) {
            boolean bFound = false;

            for (int i = 0; i < topologyList.size() && !bFound; i++) {
                DufIasTopology topology = (DufIasTopology) topologyList.get(i);
                DufIasInstance.HeaderList headerList = getAllInstanceHeadersInTopology(topology);

                for (int j = 0; j < headerList.size() && !bFound; j++) {
                    DufIasInstance.Header header = (DufIasInstance.Header) headerList.get(j);
                    // Substring test on the roles string, as in findInstanceByNameOrRole; the
                    // loops stop at the first hit.
                    if ( header.getRole().getRoles().indexOf( role ) != -1 ) {
                        bFound = true;
                    }
                }
            }

            return bFound;
        }




        /**
         * Looks up the exact name first, then the part before the first "."; for example,
         * "inst1.h1" falls back to "inst1". If neither is found, a new default policy is returned,
         * so the caller never gets null.
         */
        static private DufWorkerPolicy findPolicyGivenInstance(HashMap policyMap, String instanceName) {
            // First search the policy using the instance name passed in
            DufWorkerPolicy policy = (DufWorkerPolicy) policyMap.get( instanceName );

            // didn't find by name.  Must be a shortname?
            if ( policy == null ) {
                String tInstance = instanceName.substring( 0, instanceName.indexOf( "." ));
                policy = (DufWorkerPolicy) policyMap.get( tInstance );
                if (policy == null)  {
                    policy = new DufWorkerPolicy();
                }
            }

            return policy;
        }

        static private DufWorkerTarget.TargetList findTargetListGivenInstance(HashMap dependTargetMap, String instanceName) {
            // First search the target list using the instance name passed in
            DufWorkerTarget.TargetList dependTargetList = (DufWorkerTarget.TargetList) dependTargetMap.get( instanceName );

            // didn't find by name.  Must be a shortname?
            if ( dependTargetList == null ) {
                String tInstance = instanceName.substring( 0, instanceName.indexOf( "." ));
                dependTargetList = (DufWorkerTarget.TargetList) dependTargetMap.get( tInstance );
            }
            return dependTargetList;
        }

    }

}
