package oracle.duf.dga;

import oracle.duf.DufDbConfig;
import oracle.duf.DufException;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Data Guard template: the databases of a configuration (primary and
 * standbys) and the kind of template (a DufXmlTag id such as
 * eCreatePhysicalStandby).
 */
public class DgaTemplate extends DufDbConfig
{
  private int m_type = DufXmlTag.eNull;

  public DgaTemplate(){}

  public int getType()
  {
    return m_type;
  }

  public void setType(int type)
  {
    m_type = type;
  }

  /**
   * Write out our data to an XML parent: a template element that holds
   * the type as an attribute and the configuration.
   */
  public void writeToXml( Node parent ) throws DufException
  {
    Element elem = DufXmlUtil.createElement( parent, DufXmlTag.eTemplate );
    elem.setAttribute( DufXmlTag.strType, DufXmlTag.convertIdToString( m_type ) );

    super.writeToXml( elem );
  }

  /**
   * Fill in our data from an XML parent.
   */
  public void readFromXml( Node parent ) throws DufException
  {
    Element elem = DufXmlUtil.getFirstElement( parent );

    m_type = DufXmlTag.convertStringToId( elem.getAttribute( DufXmlTag.strType ) );
    super.readFromXml( elem );
  }
}
