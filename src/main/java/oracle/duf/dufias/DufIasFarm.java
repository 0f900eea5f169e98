/*
 * Holds a farm name and a list of instance headers. loadInstances asks DufIasOptic for the iAS
 * instances of the current home; in debug mode it falls back to the first application home with a
 * non-empty list. For each instance it resolves a host IP, stores a header, and can start an ASG
 * server; it then rejects names that are duplicated when case is ignored. Any failure clears the
 * header list and is rethrown as a DufException, so after a call the list is either fully loaded
 * or empty. The XML methods write and read the name and header list under a "farm" element.
 */
package oracle.duf.dufias;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufIasOptic;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;
import oracle.ias.opmn.optic.IasInstance;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An IAS Farm is an object containing a list of IAS Instances.
 *
 */
public class DufIasFarm implements DufXmlObject
{
    protected String m_name;
    /**
     * loadInstances fills this list once; while it is non-empty, later loadInstances calls return
     * at once.
     */
    protected DufIasInstance.HeaderList m_instHeaderList;

    /** Default Constructor */
    public DufIasFarm()
    {
        m_instHeaderList = new DufIasInstance.HeaderList();
    }
    
    /** 
     * Constructor given the new farm name
     * @param name - Name of this new farm */
    public DufIasFarm(String name)
    {
        m_instHeaderList = new DufIasInstance.HeaderList();
        m_name = name;
    }

    /** 
     * Gets the name of this farm. */
    public String getName()
    {
        return m_name;
    }
    
    /** 
     * Sets the name of this farm.
     * @param inName - Name of this farm */
    public void setName(String inName)
    {
        m_name = inName;
    }

    /** 
     * Gets the list of instance headers. */
    public DufIasInstance.HeaderList getInstanceHeaderList()
    {
        return m_instHeaderList;
    }
    
    /** 
     * Loads IAS Farm instances.
     * @param bStartServer - True if ASG Server is to be started. */
    public void loadInstances(boolean bStartServer)
        throws DufException
    {
      boolean bFoundInstList = false;
      List instanceList = null;
      // The error from the current home is kept rather than thrown, so it is reported only if no
      // fallback home yields instances.
      DufException lookupErr = null;
      
      try
      {
          // Already loaded: returns without starting servers, even when bStartServer is true.
          if (m_instHeaderList.size() > 0)
              return;
              
          new DufHomeMgr();
          String homePath = DufHomeMgr.getCurrentHomePath();
          
          try
          {
              // try the current home path first
              instanceList = DufIasOptic.getIasInstanceList(homePath);
          }
          catch(DufException de)
          {
              // If the debug fallback then finds instances, this error is dropped.
              lookupErr = de;
          }
          
          // Homes are tried in list order and the search stops at the first non-empty list.
          // homePath then names that home and is also used to start the ASG servers. Errors during
          // the scan end it quietly.
          if (DufThreadContext.getLocalConfig().getDufDebug())
          {
             try
             {
                if (null == instanceList ||
                    instanceList.isEmpty())
                {
                   DufIasHomeMgr.HomeInfo tHome = null;
                   DufIasHomeMgr iasHomeMgr = new DufIasHomeMgr();
                   DufHomeMgr.HomeInfoList homeList =
                       iasHomeMgr.getAppHomeList();
                        
                   for (int i=0; i<homeList.size(); i++)
                   {
                      tHome = (DufIasHomeMgr.HomeInfo)homeList.get(i);
                      homePath = tHome.getPath();
                      instanceList = DufIasOptic.getIasInstanceList(homePath);
                      if (null != instanceList &&
                          !instanceList.isEmpty())
                      {
                         break;
                      }
                   }
                } // if null or empty instanceList
             } // try
             catch(DufException de)
             {
                 // ignored; continue with whatever list was found
             }
          } // if in debug mode
                      
          if (null != instanceList &&
              !instanceList.isEmpty())
          {
              bFoundInstList = true;
          }
          
          // No instances and no lookup error: returns normally with an empty list.
          if (!bFoundInstList)
          {
              if (null != lookupErr)
                  throw lookupErr;
              return;
          }
          
          DufTrace.Ias.log(0,
              "DufIasFarm.loadInstances - has " + instanceList.size() + " instances");
          
          for(int j=0;j<instanceList.size();j++)
          {
              IasInstance instance = (IasInstance)instanceList.get(j);
              String hostName = instance.getName();
              
              
              DufTrace.Ias.log(0,
                  "DufIasFarm.loadInstances - instance = " + hostName);

              // Everything up to and including the first dot is dropped, so "inst1.myhost.domain"
              // resolves as "myhost.domain"; a name without a dot is used whole.
              if(-1 != hostName.indexOf("."))
              {
                 hostName = hostName.substring(hostName.indexOf(".") + 1,hostName.length());
              }
             
              // The header keeps the full instance name; only the host field gets the shortened
              // name.
              DufIasInstance.Header dufInstanceHeader = 
                      new DufIasInstance.Header(instance.getName());
              dufInstanceHeader.setHostName(hostName);
              InetAddress ipAddr = null;

              DufTrace.Ias.log(0,
                      "DufIasFarm.loadInstances - resolving address for host " + hostName);
              try
              {
                  ipAddr = InetAddress.getByName(hostName); 
                  dufInstanceHeader.setHostIp(ipAddr.getHostAddress());
                  // A header is added only after its host resolves. A resolution failure throws
                  // messages 3030 and 15630, and the outer catch then clears the headers added so
                  // far.
                  m_instHeaderList.add(dufInstanceHeader);
              }
              catch(UnknownHostException e)
              {
                  DufTrace.Local.log(0,
                      "Error: instance " + instance.getName() + 
                      " has a hostname that cannot be resolved ");
                  DufException d = 
                      new DufException(3030,
                                       hostName);
                  throw d.pushMessage(15630,instance.getName());
              }
              
              if (bStartServer)
              {
                  // start ASG server on each Node
                  try {
                      // Uses the resolved IP and the home the list came from. A failed start is
                      // ignored, so the remaining instances are still loaded.
                      DufIasOptic.startAsgServer(ipAddr.getHostAddress(),homePath,instance.getName());
                  } catch(DufException e) {
                      // failures to start the ASG server are ignored
                  }
              }
          }
          
          // This runs after every header is added and any servers are started, so a duplicate
          // still empties the list even though servers may already be running.
          checkForDuplicateInstance();
      }
      catch (Exception e)
      {
         // Non-Duf exceptions are also converted by processException, so callers only see
         // DufException.
         m_instHeaderList.clear();
         DufException dufE = 
             DufException.Mgr.processException(e,true);
         throw dufE;
      }        
    }
    
    /**
     * Compares every pair of headers ignoring case and throws message 15633 with the later name at
     * the first match; for example, "Inst1" and "inst1" fail.
     */
    private void checkForDuplicateInstance()
        throws DufException
    {
       // compare each instance with the list of instances thereafter,
       // to see if there are any duplicate names (case ignore)
       String instanceName = null;
       int instCount = m_instHeaderList.size();
       // Zero or one header cannot contain a duplicate.
       if(instCount <= 1)
       {
         return;
       }
       
       // The outer loop stops one short because the last header has no later header to compare
       // with.
       int instCompares = instCount - 1;
       
       for(int i=0; i<instCompares; i++)
       {
         DufIasInstance.Header instHeader = 
                  (DufIasInstance.Header)m_instHeaderList.get(i);
         instanceName = instHeader.getName();
         
         for(int j=i+1; j<instCount; j++)
         {
           DufIasInstance.Header instHeader2 =
                  (DufIasInstance.Header)m_instHeaderList.get(j);
           if(instanceName.equalsIgnoreCase(instHeader2.getName()))
           {
              DufTrace.Ias.log(0,
                "DufInstance name is duplicated in farm" 
                + instHeader2.getName());
              DufException de = new DufException();
              de.pushMessage(15633, 
                             instHeader2.getName());
              throw de;
           }
         }
       }
    }

    
    // DufXmlObject implementation - begin ---------------------------
    
    /** @see oracle.duf.DufXmlObject#readFromXml */
    public void readFromXml(Node parent) 
        throws DufException
    {
        Node elem = parent;
        // Given the document itself or a "body" node, descends to the first element before the
        // child elements are handed to readElement.
        if (parent.getNodeType() == Node.DOCUMENT_NODE ||
            parent.getNodeName().equalsIgnoreCase("body"))
        {
            elem = DufXmlUtil.getFirstElement(parent);
        }
        DufXmlUtil.readElements(elem, this); 
    }
    
    /** @see oracle.duf.DufXmlObject#readElement */
    public void readElement(Element elem, int tag, String value)
        throws DufException
    {
        if (DufXmlTag.eName == tag)
        {
            m_name = value;
        }
        else if (DufXmlTag.isList(tag))
        {
            int listType = DufXmlUtil.getListType(elem);
            // Only list elements whose type is instance header are read; other lists are skipped.
            if (listType == DufXmlTag.eIasInstanceHeader)
            {
                m_instHeaderList.readFromXml(elem);
            }
        }
    } 

    /** @see oracle.duf.DufXmlObject#writeToXml */
    public void writeToXml(Node parent) 
        throws DufException
    {
        Element elem = DufXmlUtil.createElement(parent, "farm");
        DufXmlUtil.createElementWithText(elem, "name", m_name);
        // The name is always written; an empty header list is left out, so reading the XML back
        // leaves the constructor's empty list.
        if (m_instHeaderList != null && m_instHeaderList.size() > 0)
            m_instHeaderList.writeToXml(elem);
    }
    
    // DufXmlObject implementation - end -----------------------------
}
