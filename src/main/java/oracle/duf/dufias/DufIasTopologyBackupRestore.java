/*
 * Holds a named topology backup/restore description made of a name, a destination backup root and
 * a list of per-instance backup/restore entries. It round-trips that state through XML:
 * readFromXml finds the element holding the fields and lets DufXmlUtil.readElements hand each
 * child to readElement, while writeToXml emits the name, the root and the list under one element.
 * The two populate overloads replace the list with one built from a source topology. They then
 * give each entry either the template parameters or a destination host taken from its peer
 * instance. The other methods walk the list to find the local instance by name, to add per-host
 * request parameters or to collect host IPs.
 */
package oracle.duf.dufias;

import oracle.duf.DufException;
import oracle.duf.DufList;
import oracle.duf.DufNode;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufIasTopologyBackupRestore implements DufXmlObject
{
  protected String                            m_name;
  protected String                            m_destBackupRoot;
  /**
   * Either populate call replaces this list rather than appending to it, so entries added earlier
   * through addInstanceBackup are dropped.
   */
  public DufIasInstanceBackupRestore.List  m_instanceBackupList = 
    new DufIasInstanceBackupRestore.List();
  
  public String getTopologyName()
  {
    return m_name;
  }
  public void setTopologyName(String name)
  {
    m_name = name;
  }
  public String getDestBackupRoot() {
    return m_destBackupRoot;
  }
  public void setDestBackupRoot(String path) {
    m_destBackupRoot = path;
  }
  public void addInstanceBackup(DufIasInstanceBackupRestore inInstBackup)
  {
    m_instanceBackupList.add(inInstBackup);
  }
  public DufIasInstanceBackupRestore.List getInstanceBackupList()
  {
    return m_instanceBackupList;
  }
  
  // DufXmlObject interface Implementation 
  public void readFromXml(Node parent) throws DufException 
  {
    Node elem = parent;
    // A document node or a "body" element only wraps the data, so reading starts at its first
    // element; any other node is read as it is.
    if (parent.getNodeType() == Node.DOCUMENT_NODE ||
        parent.getNodeName().equalsIgnoreCase("body")) 
    {
      elem = DufXmlUtil.getFirstElement(parent);
    }
    DufXmlUtil.readElements(elem, this);
  }

  public void readElement(Element elem, int tag, String value) 
                                                    throws DufException 
  {
    if (DufXmlTag.eName == tag)
    {
      m_name = value;
    }
    else if (DufXmlTag.eDestBackupRoot == tag)
    {
      m_destBackupRoot = value;
    }
    else if (DufXmlTag.isList(tag) &&
             DufXmlUtil.getListType(elem) == DufXmlTag.eIasInstanceBackupInfo)
    {
      // Only a list element whose list type is instance backup info fills the list; other tags and
      // list types are skipped without error.
      m_instanceBackupList.readFromXml(elem);
    }
  }
  
  public void writeToXml(Node parent) throws DufException 
  {
    Element elem = DufXmlUtil.createElement(parent, "iasFarmBackupInfo");
    DufXmlUtil.createElementWithText(elem, "name", m_name);
    DufXmlUtil.createElementWithText(elem, "destBackupRoot", m_destBackupRoot);
    m_instanceBackupList.writeToXml(elem);
  }

  
  public DufIasInstanceBackupRestore getInstanceBackup(String inInstName)
    throws DufException
  {
    DufIasInstanceBackupRestore retInstBackup = null;
    try
    {
      // Returns the first entry whose instance runs on the local host and whose name matches
      // case-insensitively, or null if none does; entries without an instance are skipped.
      for (int i=0; i < m_instanceBackupList.size(); i++)
      {
        DufIasInstanceBackupRestore instBackup = (DufIasInstanceBackupRestore)m_instanceBackupList.get(i);
        DufIasInstance inst = instBackup.getInstance();
        if (inst != null)
        {
          DufNode inputNode = new DufNode(inst.getHostIp());
          if (inputNode.isLocal()&& 
              inst.getName().equalsIgnoreCase(inInstName))
          {
             // The matched instance loads its base info for this topology name before the entry
             // copies its home path and runs initial setup, so setup sees the loaded home path.
             inst.loadBaseInfo(m_name);
             instBackup.setHomePath(inst.getHomePath());
             instBackup.initialSetup();
             retInstBackup = instBackup;
             break;
          }
        }
      }
    }
    catch(Exception e)
    {
      // Any exception, a DufException included, is wrapped in a new DufException.
      DufException dufE = new DufException(e);
      throw dufE;
    }
    return retInstBackup;
  }

  public void addInstHostParam(DufWorkItem.Request request)
  throws DufException
  {
    // Each entry adds one host parameter group keyed by its instance's host IP, carrying the
    // instance name and home path; every entry must have a non-null instance here.
    for (int i=0; i < m_instanceBackupList.size(); i++)
    {
      DufIasInstanceBackupRestore instBackup = (DufIasInstanceBackupRestore)m_instanceBackupList.get(i);
      DufWorkItem.HostParam hp = request.createHostParam(instBackup.getInstance().getHostIp());
      hp.addParam(DufXmlTag.eInstanceName, instBackup.getName());
      hp.addParam(DufXmlTag.eHomePath, instBackup.getHomePath());
    }
  }

  public DufList getTopologyIpList() throws DufException
  {
    DufList nodeList = new DufList();

    for (int i=0; i<m_instanceBackupList.size(); i++)
    {
      DufIasInstanceBackupRestore instBackup = (DufIasInstanceBackupRestore)m_instanceBackupList.get(i);
      // Each entry contributes its instance's host IP.
      nodeList.add( instBackup.getInstance().getHostIp());
    }
    return nodeList;
  }

  public void populate(DufIasTopology srcTopology, DufIasUserTemplate inTemplate)
  throws DufException
  {
    
    // A null source fails with message 15620 before the list is touched, so the previous list
    // survives.
    if(srcTopology==null){
      DufException de=new  DufException();
      de.pushMessage(15620);      
      throw  de;
    }

  
    m_instanceBackupList =   srcTopology.createInstanceBackupRestoreList();

    for(int i=0;i<m_instanceBackupList.size();i++)
    {
      DufIasInstanceBackupRestore backupInst=(DufIasInstanceBackupRestore)m_instanceBackupList.get(i);
      // Every entry takes its parameters from the same template.
      backupInst.setTemplateParams(inTemplate);
    }
  }
  
  public void populate(DufIasTopology srcTopology, DufIasTopology destTopology)
  throws DufException
  {

    String destHost = null;

    if(srcTopology==null|| destTopology ==null){
      DufException de=new  DufException();
      de.pushMessage(15620);      
      throw  de;
    }

  
    m_instanceBackupList =   srcTopology.createInstanceBackupRestoreList();

    for(int i=0;i<m_instanceBackupList.size();i++)
    {

      DufIasInstanceBackupRestore backupInst=(DufIasInstanceBackupRestore)m_instanceBackupList.get(i);
      

      // The source/destination pairing is looked up by instance name and host IP, and the peer
      // instance's host becomes this entry's backup destination.
      DufIasTopology.Info topologyInfo = 
                        DufIasTopology.Mgr.getTopologyInfo(srcTopology, 
                                                  destTopology,
                                                  backupInst.getName(),
                                                  backupInst.getInstance().getHostIp());


      destHost=topologyInfo.peerInstanceHeader.getHostIp();
      
      // An empty peer host aborts with a bare DufException; the list stays replaced, and entries
      // before this one keep the hosts already set.
      if (DufUtil.isEmpty(destHost))
      {
        DufException de = new DufException();
        throw de;
      }
      backupInst.setBackupDestHost(destHost);
    }
    

    
  }


}
