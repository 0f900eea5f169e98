/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic), which can't be had,
 * as OPMN itself can't: the common part of the objects of an OPMN model
 * (a name and children).
 */
package oracle.ias.opmn.optic;

import java.util.ArrayList;
import java.util.List;

abstract class OpticNode
{
    String m_name;
    List m_children = new ArrayList();

    OpticNode(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public List getChildren()
    {
        return m_children;
    }
}
