/*
 * Models one named worker target with a policy, an Enabled/Disabled state and dependency names
 * kept in XML, plus resolved dependency and group lists. Mgr.initTargets must run after reading:
 * it indexes the targets by name, turns dependency names into target references, collects the
 * targets that share a group id, and stores the list in DufJob. On a worker failure,
 * processFailure either rethrows (mandatory target), rethrows with a group message (too few group
 * members still enabled), or disables the target and its dependencies and has DufJob propagate the
 * change.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufWorkerTarget implements DufXmlObject {

  // ++++++++++++++++++++
  // Data
  // ++++++++++++++++++++

  // mandatory, optional, ignore
  private DufWorkerPolicy m_policy                     = new DufWorkerPolicy();

  // name of the worker
  private String          m_targetName                 = "";

  // set of worker targets that we depend on
  private TargetList      m_dependencyList             = new TargetList();

  // Same as mention above, but defined in the xml file
  private DufXmlStringList  m_dependencyNameList         = 
    new DufXmlStringList ("dependency");

/**
 * Holds the targets that share this target's group id, this target included. Only
 * Mgr.buildInternalTargetLists fills it, and only for group policies whose minimum success count
 * is above zero.
 */
private TargetList 			m_groupList							= new TargetList();

  // state of target, enabled or disabled
  // The target can be disabled if some dependency target fails
  public final static String STATE_ENABLED  = "Enabled"; 
  public final static String STATE_DISABLED = "Disabled"; 
  /**
   * The state is compared with equals against the exact constants. A state read from XML as any
   * other string, such as "enabled", makes both isEnabled and isDisabled return false.
   */
  private String m_state = STATE_ENABLED;

  // ++++++++++++++++++++
  // Access
  // ++++++++++++++++++++

  public TargetList getGroupList() 
  { 
    return m_groupList; 
  }

  public TargetList getDependencyList() 
  { 
    return m_dependencyList; 
  }

  public void setState(String val)    { m_state = val;    }
  public String getState()            { return m_state;   }
  public boolean isEnabled()          { return m_state.equals(STATE_ENABLED); }
  public boolean isDisabled()         { return m_state.equals(STATE_DISABLED);}

  public void disable()               { m_state = STATE_DISABLED; }

  /**
   * Disables the targets this one depends on, not the targets that depend on it. The list stays
   * empty until Mgr.initTargets has resolved the dependency names.
   */
  public void disableDependencies() 
  {
    for (int i=0; i < m_dependencyList.size(); i++)
    {
      DufWorkerTarget target = (DufWorkerTarget) m_dependencyList.get(i);
      target.disable();
    }
  }

  public void setTargetName(String val)   { m_targetName = val; }
  public String getTargetName()           { return m_targetName; } 
  
  public boolean isMandatory() { return m_policy.isMandatory(); }
  public boolean isOptional () { return m_policy.isOptional();  }
  public boolean isIgnore   () { return m_policy.isIgnore();    }
	public boolean isGroup    () { return m_policy.isGroup();     }

  /**
   * An ignore policy disables the target at once. Setting a non-ignore policy later does not
   * enable it again.
   */
  public void setPolicy(DufWorkerPolicy policy)
  {
    m_policy = policy;
    if (m_policy.isIgnore())
    {
      disable();
    }
  }

  public DufWorkerPolicy getPolicy() 
  { 
    return m_policy; 
  }

  // ++++++++++++++++++++
  // XML
  // ++++++++++++++++++++
  public void readFromXml (Node parent) throws DufException 
  {
    DufXmlUtil.readAllElements (parent, this);
  }

  /**
   * DufXmlUtil.readAllElements calls this for each child element. The state is stored exactly as
   * read, and dependency names stay plain strings until Mgr.initTargets resolves them.
   */
  public void readElement(Element elem, int tag, String value)   
                                                      throws DufException
  {
    if (DufXmlTag.eName == tag)
    {
      m_targetName = value;
    }

    if (DufXmlTag.eState == tag)
    {
      m_state = value; 
    }

    // policy
    else if (DufXmlTag.ePolicy == tag)
    {
      m_policy.readFromXml (elem);
    }

    else if (DufXmlTag.isListEqual(elem, tag, DufXmlTag.eDependency))
    {
      m_dependencyNameList.readFromXml(elem);
    }

  } // end readElement

  /**
   * Writes only the name, state, policy and dependency names. The resolved dependency list and the
   * group list are not written; they are rebuilt by Mgr.initTargets.
   */
  public void writeToXml(Node parent) throws DufException 
  {
    Element elem = DufXmlUtil.createElement(parent, "workerTarget");

    DufXmlUtil.createElementWithText  (elem, "name",  m_targetName);
    DufXmlUtil.createElementWithText  (elem, "state", m_state);

    m_policy.     writeToXml(elem);
    m_dependencyNameList.writeToXml(elem);
  }

	// Function to add dependencies using string items
  public void addDependency (String workerName) 
  {
    m_dependencyNameList.add(new String(workerName));
  }

  /**
   * Counts the enabled members of the group list, this target included, against the policy
   * minimum. Example: with a minimum of 2 and three members, one disabled leaves 2 enabled and no
   * failure; two disabled leave 1, and 1 < 2 reports failure.
   */
  public boolean hasGroupFailed()
  {
    int enabledCount = 0;

    for (int i=0; i < m_groupList.size(); i++)
    {
      DufWorkerTarget target = (DufWorkerTarget) m_groupList.get(i);
      if (target.isEnabled())
      {
        enabledCount++;
      }
    }

    if (enabledCount < m_policy.getGroupMinSucceed())
      return true;

    return false;
  }

  /**
   * A mandatory target rethrows the exception unchanged. Otherwise the target is disabled first,
   * so its own failure counts in hasGroupFailed.
   */
  public void processFailure(DufException de) 
                            throws DufException
  {
    if (isMandatory())
    {
      throw de;
    }
    else
    {
      disable();
      if (hasGroupFailed())
      {
        de.pushMessage (4903, 
                          Integer.toString(m_policy.getGroupMinSucceed()),
                          m_policy.getGroupId());
        
        throw de;
      }
      
      else
      {
				disable();
				// Reached only while the group still meets its minimum.
				disableDependencies();
        DufJob.Mgr.propagateWorkerTargets();
      }
    }
  }

  ////////////////////
  // List 
  ////////////////////
  public static class TargetList
    extends DufXmlList
  {
    public void writeToXml(Node parent) throws DufException
    {
      super.writeToXml (parent, "workerTarget");
    }
    
    public void readFromXml(Node parent) throws DufException
    {
      super.readFromXml (parent, "workerTarget");
    }

    protected DufXmlObject createListItem()
    {
      return new DufWorkerTarget();
    }
  }


// ====================
//   Manager
// ====================
  
  public static class Mgr
  {

    private final static String  TARGET_CLIPBOARD_KEY  = "DufWorkerTargets";
  
    /**
     * A null or empty list leaves DufJob's target list untouched. The name map must exist before
     * the internal lists are built, because they look names up in it.
     */
    public static void initTargets(TargetList list) throws DufException
    {
      if (list != null && !list.isEmpty())
      {
        DufSynchronizedMap map = createTargetMap (list);
  
        buildInternalTargetLists (list, map);
  
        DufJob.setWorkerTargetList(list);
      }
    }
  
    private static DufSynchronizedMap createTargetMap (TargetList targetList)
    {
      DufSynchronizedMap targetMap = new DufSynchronizedMap();
  
      // put all targets in a map for easy access
      for (int i=0; i < targetList.size(); i++)
      {
        DufWorkerTarget target = (DufWorkerTarget) targetList.get(i);
        // Keyed by the exact name, so dependency lookups are case-sensitive, unlike findTarget.
        targetMap.put(target.getTargetName(), target);
      }
  
      // return the map to the caller
      return targetMap;
    }
  
    private static void buildInternalTargetLists(TargetList targetList,
                                                  DufSynchronizedMap targetMap)
    {
      
      for (int i=0; i < targetList.size(); i++)
      {
        DufWorkerTarget target = (DufWorkerTarget) targetList.get(i);
        
        // Dependencies  
        for (int j=0; j < target.m_dependencyNameList.size(); j++)
        {
          String name = (String) target.m_dependencyNameList.get(j);
  
          DufWorkerTarget dependencyTarget = (DufWorkerTarget) targetMap.get(name);
  
          // A dependency name that matches no target is dropped without an error.
          if (dependencyTarget != null)
            target.m_dependencyList.add(dependencyTarget);
        }
    
				// Groups
				for (int j=0; j<targetList.size(); j++)
				{
					DufWorkerTarget memberTarget = (DufWorkerTarget) targetList.get(j);
					
					// The inner loop visits every target, including target itself, so a qualifying
					// group target is always in its own group list. Group ids are matched ignoring
					// case.
					if (target.m_policy.isGroup() && 
						target.m_policy.getGroupMinSucceed() > 0 && 
						target.m_policy.getGroupId().equalsIgnoreCase(memberTarget.m_policy.getGroupId()))
					{
						target.m_groupList.add(memberTarget);
					}
				}
      } // end targetList
    } // end buildInternalTargetLists
  
    // function to put the target list on the clipboard.
    public static void putTargetListToClipboard(TargetList targetList) 
                                                throws DufException
    {
			DufClipboard.Root.put    (TARGET_CLIPBOARD_KEY , targetList);
    
  
    }
  
    // fucntion to get the target list from the clipboard.
    public static TargetList getTargetListFromClipboard() 
                                                         throws DufException
    {
  
      TargetList  targetList  = new TargetList();
      
			
  
      try
      {
				// If get throws, the exception is discarded and the empty list is returned.
				DufClipboard.Root.get    (TARGET_CLIPBOARD_KEY,    targetList);
      }
  
      // handle the exception if the object was not in the clipboard.
  
      catch (DufException de) 
      { 
  
  
      };
  
      return targetList;
    }
  
    // function to clear the clipboard
    public static void clearClipboard () throws DufException
    {
			// clear not implemented on clipboard target	  
    }
  
    /**
     * Matches names ignoring case and returns the first match. Returns null when DufJob holds no
     * list or no name matches.
     */
    public static DufWorkerTarget findTarget(String name) 
                                                        throws DufException
    {
      DufWorkerTarget retTarget = null;
  
      TargetList targetList = null;
      
      targetList = DufJob.getWorkerTargetList();
  
      // if there is no target list then return null
  
      if (targetList == null)
        targetList = new TargetList();
  
      for (int i=0; i < targetList.size(); i++)
      {
        DufWorkerTarget target = (DufWorkerTarget) targetList.get(i);
  
        if (target.getTargetName().equalsIgnoreCase(name))
        {
          retTarget = target;
          break;
        }
      }
  
      return retTarget;
    }
  
    /**
     * Does nothing when DufJob holds no target list. Otherwise it sends the list as the request
     * body over the given connection.
     */
    public static void setRemoteTargetList(DufNetClient netClient) 
                                           throws DufException
    {
      TargetList targetlist =  DufJob.getWorkerTargetList();
  
      // Create a work item
      if (targetlist != null)
      {
        DufWorkItem          workItem = new DufWorkItem();
        DufWorkItem.Request  request = workItem.getRequest();
  
        request.setReqId (DufXmlTag.eSetWorkerTargetList);
  
        request.addParam (DufXmlTag.eAppId, "ASG_DUF");
  
        request.addBody (targetlist);
  
        // Send the target list to the network server
        netClient.netCallServer(workItem);
  
      } // end if
    }
  }
} // end class
