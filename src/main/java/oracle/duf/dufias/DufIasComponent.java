package oracle.duf.dufias;

import oracle.duf.DufException;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlList;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An IAS Instance Component
 */
public class DufIasComponent implements DufXmlObject
{
    protected String m_name;
    protected boolean m_bLaunchSuccess;
    
    /** Default Constructor. */
    public DufIasComponent()
    {
    }
    
    /** Constructor given a name for this component.
     * @param name - Name of this component. */
    public DufIasComponent(String name)
    {
        m_name = name;
    }
    
    /** 
     * Sets the name of this component. 
     * @param s - Name of this component. */
    public void setName(String s)
    {
        m_name = s;
    }

    /** 
     * Gets the name of this component. */
    public String getName()
    {
        return m_name;
    }

    /** 
     * Sets the success of the component launch. 
     * @param b - LaunchSuccess status of this component. */
    public void setLaunchSuccess(boolean b)
    {
        m_bLaunchSuccess = b;
    }

    /** 
     * Gets the launch success state of this component. */
    public boolean getLaunchSuccess()
    {
        return m_bLaunchSuccess;
    }

    // DufXmlObject implementation - begin ---------------------------

    /** @see oracle.duf.DufXmlObject#readFromXml */
    public void readFromXml(Node parent) 
        throws DufException
    {
        // A document node or a body element, in any case, is unwrapped to its first child element;
        // any other node is read as the component element itself.
        Node elem = parent;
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
        // Tags other than name and launchSuccess are ignored, so a tag that is absent leaves its
        // field unchanged.
        if (DufXmlTag.eName == tag)
        {
            m_name = value;
        }
        else if (DufXmlTag.eLaunchSuccess == tag)
        {
            m_bLaunchSuccess = DufUtil.stringToBoolean(value);
        }
    } 

    /** @see oracle.duf.DufXmlObject#writeToXml */
    public void writeToXml(Node parent) 
        throws DufException
    {
        // This element name must match the one the List below passes to DufXmlList, or written
        // items are not read back.
        Element elem = DufXmlUtil.createElement(parent, "iasComponentInfo");
        DufXmlUtil.createElementWithText(elem, "name", m_name);
        DufXmlUtil.createElementWithText(elem, "launchSuccess", m_bLaunchSuccess);        
    }
    
    // DufXmlObject implementation - end -----------------------------

    /** 
     * A List of DufIasComponent objects. */
    public static class List extends DufXmlList
    {
        /**
         * Checks if component name is already in the list.
         * @param inName - Name of component to inspect. */
        public boolean doesExist(String inName)
        {
            // The match is case-sensitive and scans the whole list, while the farm's duplicate
            // check ignores case.
            boolean bFound = false;
            int num = size();
            for (int i = 0; i < num; i++)
            {
                DufIasComponent comp = (DufIasComponent)get(i);
                if (comp.getName().equals(inName))
                {
                    bFound = true;
                }
            }
            return bFound;            
        }
        
        // DufXmlObject implementation - begin ---------------------------
        
        /** @see oracle.duf.DufXmlObject#writeToXml */
        public void writeToXml(Node parent) 
            throws DufException
        {
            super.writeToXml(parent, "iasComponentInfo");
        }
        
        /** @see oracle.duf.DufXmlObject#readFromXml */
        public void readFromXml(Node parent) 
            throws DufException
        {
            super.readFromXml(parent, "iasComponentInfo");
        } 
    
        /**
         * Each item read from XML starts as a fresh component, so launchSuccess stays false unless
         * its tag sets it.
         */
        protected DufXmlObject createListItem()
        {
            return new DufIasComponent();
        }        

        // DufXmlObject implementation - end -----------------------------

    } // List
}
