/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.IasFarm), which can't be
 * had, as OPMN itself can't: a node of the model read from opmn.xml.
 */
package oracle.ias.opmn.optic;

public class IasFarm extends OpticNode
{
    IasFarm(String name)
    {
        super(name);
    }
}
