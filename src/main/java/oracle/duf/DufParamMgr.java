/*
 * Holds an ordered set of tagged string parameters, keyed by integer tag, and writes and reads
 * them as XML "param" elements. Each Param is held twice: in a ParamList, which fixes the order
 * and drives XML output, and in a HashMap from tag to Param, which serves lookups. The add methods
 * update both structures, so each add leaves a tag at most once. Typed setters and getters turn
 * ints, longs and booleans into strings and back, and a missing tag reads as "". After readFromXml
 * fills the list, the map is rebuilt from it, and getParam and doesQualExist also rebuild it when
 * the map is empty but the list is not.
 */
package oracle.duf;

import java.util.HashMap;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufParamMgr implements DufXmlObject
{
  protected ParamList m_paramList = new ParamList();														// param list
  /**
   * Must hold the same Param objects as m_paramList; changing only one of them makes getParam and
   * getParamIndex disagree.
   */
  private HashMap m_paramMap = new HashMap();															// hash map for param tag -> param mapping

  public int size()
  { return m_paramList.size(); }
  
  public boolean isEmpty()
  { return m_paramList.isEmpty(); }
  
  public Param get(int i)
  { return (Param)m_paramList.get(i); }
  
  // note: 여기서 추가한 param의 m_val은 null이다. 
  // 이는 형식만 빌려줄때 사용할 수 있다. 예를 들어, 결과문서에서 그대로 물려줄 qual의 지정과 같은 경우...
  public void addQual(int tag)
  {
  	Integer key = new Integer(tag); 
  	// Unlike addParam, an existing tag is left alone, so its earlier value is not overwritten with
  	// null.
  	if (!m_paramMap.containsKey(key)) {  // if not contains, ==> add
  		Param param = new Param(tag, null);
  		m_paramList.add(param);
  		m_paramMap.put(key, param); 
  	}
  }
  
  public void addParam(int tag, String value)
  {
  	addParam(tag, value, false);  // default: not cdata.
  }
  
  public void addParamList(DufParamMgr pm)
  {
  	// Params from pm override same-tagged ones here, and each override moves that entry to the end
  	// of the list.
  	for (int i = 0; i < pm.size(); i++) {
  		addParam(pm.get(i));
  	}
  }
  
  public void addParam(Param p)
  {
  	// The cdata flag of p is not carried over; the copy is always written as a plain attribute.
  	addParam(p.getTag(), p.getValue(), false); // default: not cdata.
  }
  
  public void addCdataParam(int tag, String value)
  {
  	addParam(tag, value, true);
  }
  
  private void addParam(int tag, String value, boolean bCdata)
  {
  	Integer key = new Integer(tag); 
  	// Replacing removes the old entry and appends the new one, so the tag moves to the end of the
  	// output order: with tags 1,2,3, addParam(2, "x") gives 1,3,2.
  	if (m_paramMap.containsKey(key)) {  // if contains, remove existing one and replace(override with new one!)
  		int index = getParamIndex(tag);
  		if (index >= 0)
  			m_paramList.remove(index);
  		m_paramMap.remove(key);
  	}
  	Param param = new Param(tag, value, bCdata);
  	m_paramList.add(param);
  	m_paramMap.put(key, param); 
  }
  
  public void addParam(int tag, int val)
  { addParam(tag, DufUtil.intToString(val)); }

  public void addParam(int tag, long val)
  { addParam(tag, DufUtil.longToString(val)); }
  
  public void addParam(int tag, boolean val)
  { 
    String strVal;
    // Stored as "1" or "0", the form getParamBool reads back.
    if (val)
      strVal = "1";
    else
      strVal = "0";
    addParam(tag, strVal); 
  }
  
  // return "" if not found or nothing.
  public String getParam(int tag)
  { 
    String value;
    int numParams = m_paramList.size();
    if (numParams == 0)
      return ""; // no param or now hash map
    
    if (m_paramMap.size() == 0) {		// if hash map was not created, create hash map
	    for (int i = 0; i < numParams; i++)
	    {
	      Param p = (Param) m_paramList.get(i);
	      m_paramMap.put(new Integer(p.m_tag), p);
	    }
    }
    // For a tag added by addQual this gives null, not "", because its stored value is null.
    Param p = (Param) m_paramMap.get(new Integer(tag));
    if (p == null)
      value = "";
    else
      value = p.m_val;
    return value;
  }
  
  public int getParamTag(int tag)
  { 
    String strParam = getParam(tag);
    // Reads the stored value as a tag name and maps it back to its tag id.
    return DufXmlTag.convertStringToId(strParam);
  }
  
  public int getParamInt(int tag)
  {
    String strParam = getParam(tag);
    return DufUtil.stringToInt(strParam);
  }
  
  public long getParamLong(int tag)
  {
    String strParam = getParam(tag);
    return DufUtil.stringToLong(strParam);
  }
  

  public boolean getParamBool(int tag)
  {
    String strParam = getParam(tag);
    // Only exactly "1" counts as true; "", "0" or "true" all give false.
    if (strParam.equals("1"))
      return true;
    else
      return false;
  }
  
  /**
   * Reports presence even for addQual entries whose value is null, which getParam cannot tell
   * apart from a missing tag.
   */
  public boolean doesQualExist(int tag)
  {
  	int numParams = m_paramList.size();
    if (numParams == 0)
      return false; // no param or now hash map
    
    if (m_paramMap.size() == 0) {		// if hash map was not created, create hash map
	    for (int i = 0; i < numParams; i++)
	    {
	      Param p = (Param) m_paramList.get(i);
	      m_paramMap.put(new Integer(p.m_tag), p);
	    }
    }
    Param p = (Param) m_paramMap.get(new Integer(tag));
    if (p == null)
      return false;
    else
      return true;
  }
  
  /**
   * Linear scan for the first match in list order, or -1 if the tag is absent.
   */
  public int getParamIndex(int tag)
  {
  	int retIndex = -1;
  	for (int i = 0; i < m_paramList.size(); i++) {
  		Param p = (Param) m_paramList.get(i);
  		if (p.getTag() == tag) {
			retIndex = i;
			break;
		}
  	}
  	return retIndex;
  }
  
  public boolean isParamValEqual(int tag, String inVal)
  {
    String val = getParam(tag);
    // Case-insensitive, and a missing tag reads as "", so comparing an absent tag with "" gives
    // true.
    if (val.equalsIgnoreCase(inVal))
      return true;
    return false;
  }
  
  public boolean isParamValEqual(int tag, int inVal)
  {
    int val = getParamInt(tag);
    if  (val == inVal)
      return true;
    return false;
  }
  
  public static class Param implements DufXmlObject // xml param structure
  {
		public int m_tag;
		public String m_val;
		public boolean m_bCdata;
	  
	  Param()
	  { m_tag = 0; m_val = null; m_bCdata = false; }
	
	  Param(int tag, String val)
	  { m_tag = tag; m_val = val; m_bCdata = false; }
	
	  Param(boolean bCdata)
	  { m_tag = 0; m_val = null; m_bCdata = bCdata; }

	  Param(int tag, String val, boolean bCdata)
	  { m_tag = tag; m_val = val; m_bCdata = bCdata; }

	  public int getTag()
      { return m_tag; }

	  public String getValue()
	  { return m_val; }
      
      /**
       * The tag's name becomes the attribute name, and m_val becomes either its value or a CDATA
       * child.
       */
      public void writeToXml(Node parent) throws DufException
      {
          Element param = DufXmlUtil.createElement(parent, "param");
          String strTag = DufXmlTag.convertIdToString(m_tag);
		  if (m_bCdata) {
			  param.setAttribute(strTag, "");
			  DufXmlUtil.createCDATASection(param, m_val);
		  } else {
	          param.setAttribute(strTag, m_val);
		  }          
      }
	
      // 다음과 같은 형태만 지원 (param 태그까지만으로 NODE 전달)
      // <param rs_dir_desc="" />
      // <param rs_dir_desc=""><![CDATA[설명문]]></param>
      // 다음과 같은 형태는 아님 (하위 태그가 더 있어서 param 태그로 접근 못함)
      // <param inf_sv="0" cnt_id="6">4-1</param>
      public void readFromXml(Node node) throws DufException
      {
		  XMLElement elem = (XMLElement) node;
		  // Only the first attribute is read, and its name is taken as the tag.
		  Node attrNode = elem.getFirstAttribute();
		  String strTag = attrNode.getNodeName();
		  m_tag = DufXmlTag.convertStringToId(strTag);

		  m_val = DufXmlUtil.getCDATA(elem);
		  // Non-empty CDATA content wins. Otherwise the attribute value is used, and m_bCdata
		  // records which source was used so that writeToXml produces the same form again.
		  if (DufUtil.isEmpty(m_val)) {
			  m_val = attrNode.getNodeValue();
			  m_bCdata = false;
		  } else	
			  m_bCdata = true;
	  }
	
	  public void readElement(Element elem, int tag, String value) throws DufException
	  {
	  }
  }
  
  public static class ParamList extends DufXmlList
  {       
      public void writeToXml(Node parent) throws DufException
      {
          super.writeToXml(parent, "param");
      }
      
      public void readFromXml(Node parent) throws DufException
      { 
          super.readFromXml(parent, "param"); 
      }
      
      /**
       * Supplies DufXmlList with a blank Param for each "param" element, which the list then fills
       * through readFromXml.
       */
      protected DufXmlObject createListItem()
      {
          return new Param();
      }
  }

  public void writeToXml(Node parent) throws DufException
  {
      m_paramList.writeToXml(parent);
  }
  
  public void readFromXml(Node parent) throws DufException
  {
      m_paramList.readFromXml(parent);
      // If the XML repeats a tag, the map keeps the last entry while getParamIndex finds the
      // first.
      m_paramMap.clear();		// rebuild hash map from the param list
      for (int i = 0; i < m_paramList.size(); i++)
      {
        Param p = (Param) m_paramList.get(i);
        m_paramMap.put(new Integer(p.m_tag), p);
      }
  }
  
  public void readElement(Element elem, int tag, String value) throws DufException
  {
  }
} // DufParamMgr
