/*
 * Models which workers a request must hear success from, and moves that policy to and from XML. A
 * DufWorkerPolicy holds one target name, a success requirement string, a group id, a group minimum
 * and a request id, and writes itself as a flat "policy" element. Mgr reads a document of instance
 * lists whose attributes apply to every instance name inside them, builds one DufWorkerPolicy per
 * name in its PolicyList, and numbers Group lists in reading order. On write, PolicyList regroups
 * the policies into lists per requirement and group id, in the order Mandatory, Optional, Ignore,
 * Group.
 */
package oracle.duf;

import java.util.HashMap;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A worker policy dictates what success requirements must be
 * met before a command proceeds with a request
 * A policy can require its worker to be successful, or dont care,
 * or be part of a group that obeys a minimum success requirement.
 */
public class DufWorkerPolicy implements DufXmlObject
{
  public static final String SUCCESS_REQUIREMENT_MANDATORY = "Mandatory";
  public static final String SUCCESS_REQUIREMENT_OPTIONAL = "Optional";
  public static final String SUCCESS_REQUIREMENT_IGNORE = "Ignore";
  public static final String SUCCESS_REQUIREMENT_GROUP = "Group";

  private String m_targetName = "";
  private int m_groupMinSucceed = 0;
  private String m_groupId = "";
  /**
   * Defaults to Mandatory. The is* tests below compare case-insensitively, so "mandatory" also
   * counts as mandatory.
   */
  private String m_successRequirement = SUCCESS_REQUIREMENT_MANDATORY;
  /**
   * Request id compared against DufXmlTag constants in hasPeerDependencies. Defaults to 0.
   */
  private int m_requestID = 0;

  public void
      setTargetName(String val)
  {
    m_targetName = val;
  }

  public String
      getTargetName()
  {
    return m_targetName;
  }

  public void
      setSuccessRequirement(String val)
  {
    m_successRequirement = val;
  }

  public String
      getSuccessRequirement()
  {
    return m_successRequirement;
  }

  public void
      setGroupId(String val)
  {
    m_groupId = val;
  }

  public String
      getGroupId()
  {
    return m_groupId;
  }

  public void
      setGroupMinSucceed(int val)
  {
    m_groupMinSucceed = val;
  }

  public int
      getGroupMinSucceed()
  {
    return m_groupMinSucceed;
  }

  public void
      setReqID(int val)
  {
    m_requestID = val;
  }

  public int
      getReqID()
  {
    return m_requestID;
  }

  public boolean
      isMandatory()
  {
    return m_successRequirement.equalsIgnoreCase(SUCCESS_REQUIREMENT_MANDATORY);
  }

  public boolean isOptional()
  {
    return m_successRequirement.equalsIgnoreCase(SUCCESS_REQUIREMENT_OPTIONAL);
  }

  public boolean isIgnore()
  {
    return m_successRequirement.equalsIgnoreCase(SUCCESS_REQUIREMENT_IGNORE);
  }

  public boolean isGroup()
  {
    return m_successRequirement.equalsIgnoreCase(SUCCESS_REQUIREMENT_GROUP);
  }

  /**
   *  a peer dependency is a need of a farm between all its nodes to perform certain actions
   */
  public boolean
      hasPeerDependencies()
  {
    // True for every request id except eFailOverFarm and eVerifyTopology, which need no
    // coordination between the farm's nodes.
    boolean bReturn = true;

    if (m_requestID == DufXmlTag.eFailOverFarm ||
        m_requestID == DufXmlTag.eVerifyTopology)
    {
      bReturn = false;
    }

    return bReturn;
  }
  
///////////////////////////////////////////////////////////////////////////
// Xml Operations
///////////////////////////////////////////////////////////////////////////  

  public void
      readFromXml(Node parent) throws DufException
  {
    DufXmlUtil.readAllElements(parent, this);
  }

  /**
   * Called by DufXmlUtil.readAllElements once per child element. Tags not matched here are
   * ignored, so absent children keep their defaults. minSucceed and request text goes through
   * DufUtil.stringToInt.
   */
  public void readElement(Element elem, int tag, String value) throws DufException
  {
    if (DufXmlTag.eInstanceName == tag)
      m_targetName = value;
    else if (DufXmlTag.eSuccessRequirement == tag)
      m_successRequirement = value;
    else if (DufXmlTag.eGroupId == tag)
      m_groupId = value;
    else if (DufXmlTag.eMinSucceed == tag)
      m_groupMinSucceed = DufUtil.stringToInt(value);
    else if (DufXmlTag.eRequest == tag)
      m_requestID = DufUtil.stringToInt(value);
  }

  public void writeToXml(Node parent) throws DufException
  {
    // Writes all five fields, ints as text, as children of a new "policy" element under parent.
    Element elem = DufXmlUtil.createElement(parent, "policy");
    DufXmlUtil.createElementWithText(elem, "instanceName", m_targetName);
    DufXmlUtil.createElementWithText(elem, "successRequirement", m_successRequirement);
    DufXmlUtil.createElementWithText(elem, "groupId", m_groupId);
    DufXmlUtil.createElementWithText(elem, "minSucceed", DufUtil.intToString(m_groupMinSucceed));
    DufXmlUtil.createElementWithText(elem, "request", DufUtil.intToString(m_requestID));
  }

///////////////////////////////////////////////////////////////////////////
// Policy List and its manager
//////////////////////////////////////////////////////////////////////////

  static public class PolicyList extends DufList
  {

    /**
     * Appends one instanceList element per distinct group id among policies whose requirement
     * equals the given one. The match uses case-sensitive equals, unlike isMandatory and the other
     * is* tests.
     */
    private void
        writeInstances(Element parent, String requirement)
    {
      Element listElem = null;
      // Keyed by group id. Only Mgr sets a group id, and only for Group policies, so non-group
      // policies share the empty id and land in one list. Example: Mandatory A and B, plus Group C
      // in group "1" and D in group "2", give one Mandatory list holding A and B. They also give
      // two Group lists, one per group.
      HashMap groupElems = new HashMap();

      for (int i = 0; i < size(); i++)
      {
        DufWorkerPolicy policy = (DufWorkerPolicy) get(i);
        if (requirement.equals(policy.getSuccessRequirement()))
        {
          // one list for each group, with its minimum success count
          listElem = (Element) groupElems.get(policy.getGroupId());
          if (listElem == null)
          {
            listElem = DufXmlUtil.createElement(parent, "instanceList");
            listElem.setAttribute("successRequirement", requirement);
            // Only Group lists carry minSucceed. It is taken from the first policy met in that
            // group.
            if (policy.isGroup())
              listElem.setAttribute("minSucceed", DufUtil.intToString(policy.getGroupMinSucceed()));
            groupElems.put(policy.getGroupId(), listElem);
          }

          DufXmlUtil.createElementWithText(listElem, "instance", policy.getTargetName());
        }
      }
    }
  }

  static public class Mgr implements DufXmlObject
  {

    /**
     * Filled by readElement and only appended to. Reading a second document adds to the policies
     * already held.
     */
    private PolicyList m_policyList = new PolicyList();

    public
        Mgr()
    {
    }

    public PolicyList getPolicyList()
    {
      return m_policyList;
    }
    /**
     * These three fields carry over from one list to the next. getAttributes overwrites the first
     * two only when the attribute is non-empty, so a list lacking successRequirement inherits the
     * previous list's value. m_groupNum is the id that the next Group list will receive.
     */
    private int m_groupMinSucceed = 0;
    private String m_successRequirement = SUCCESS_REQUIREMENT_MANDATORY;
    private int m_groupNum = 1;

    /**
     * Reads the success requirement and minimum success count from the list element's attributes
     */
    private void
        getAttributes(Element elem)
    {
      String successRequirement = elem.getAttribute("successRequirement");
      if (!DufUtil.isEmpty(successRequirement))
        m_successRequirement = successRequirement;

      String groupMinSucceedStr = elem.getAttribute("minSucceed");
      if (!DufUtil.isEmpty(groupMinSucceedStr))
        m_groupMinSucceed = DufUtil.stringToInt(groupMinSucceedStr);
    }

    /////////////////////////////////////////////////////
    // Xml Operations
    /////////////////////////////////////////////////////  
    public void
        readFromXml(Node parent) throws DufException
    {
      DufXmlUtil.readAllElements(parent, this);
    }

    public void readElement(Element elem, int tag, String value) throws DufException
    {

      // Only elements that isListEqual accepts for eInstance are handled, and all other children
      // are ignored.
      if (DufXmlTag.isListEqual(elem, tag, DufXmlTag.eInstance))
      {
        DufXmlStringList instanceNameList = new DufXmlStringList("instance");

        // Attributes are read before the names, so every policy built from this list gets the same
        // requirement and minimum.
        getAttributes(elem);
        instanceNameList.readFromXml(elem);
        for (int i = 0; i < instanceNameList.size(); i++)
        {
          String instanceName = (String) instanceNameList.get(i);
          DufWorkerPolicy policy = new DufWorkerPolicy();
          m_policyList.add(policy);
          policy.setTargetName(instanceName);
          policy.setSuccessRequirement(m_successRequirement);
          // A group id is the current m_groupNum as text. For example, the second Group list read
          // gets id "2".
          if (policy.isGroup())
          {
            policy.setGroupId(DufUtil.intToString(m_groupNum));
            policy.setGroupMinSucceed(m_groupMinSucceed);
          }

        }
        // The counter advances once per Group list, after all of its policies are built. Non-group
        // lists use no number.
        if (m_successRequirement.equalsIgnoreCase(SUCCESS_REQUIREMENT_GROUP))
        {
          m_groupNum++;

        }
      }
    }

    public void writeToXml(Node parent) throws DufException
    {
      Element elem = DufXmlUtil.createElement(parent, "policy");
      // Each call scans the whole list for one requirement, which fixes the output order.
      m_policyList.writeInstances(elem, SUCCESS_REQUIREMENT_MANDATORY);
      m_policyList.writeInstances(elem, SUCCESS_REQUIREMENT_OPTIONAL);
      m_policyList.writeInstances(elem, SUCCESS_REQUIREMENT_IGNORE);
      m_policyList.writeInstances(elem, SUCCESS_REQUIREMENT_GROUP);
    }

    public void
        readFromFile(String inFileSpec) throws DufException
    {
      String fileSpec = null;
      DufFile tempPolicy = new DufFile(inFileSpec);

      // A relative name is appended directly to DufUtil.getConfDir() with no separator inserted.
      if (tempPolicy.getFileObject().isAbsolute())
        fileSpec = inFileSpec;
      else
        fileSpec = new StringBuffer().append(DufUtil.getConfDir()).append(inFileSpec).toString();

      DufFile policyFile = new DufFile(fileSpec);
      String xmlStr = policyFile.readFileContent();
      XMLDocument doc = DufXmlUtil.parseXmlString(xmlStr);
      // Parses the whole file and feeds the document to readFromXml. Group numbering continues
      // from any earlier read.
      readFromXml(doc);
    }

    public void
        writeToFile(
        String filespec) throws DufException
    {
      DufFile topFile = new DufFile();
      topFile.makeDirectory(filespec);
      // Serializes through this Mgr's writeToXml.
      String xmlStr = DufXmlUtil.writeToXmlString(this);
      DufFile.writeFileContents(filespec, xmlStr);
    }
  }
}


//
// end of class DufWorkerPolicy
//
