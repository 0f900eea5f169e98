/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.ProcessType), which can't be
 * had, as OPMN itself can't: a node of the model read from opmn.xml.
 */
package oracle.ias.opmn.optic;

public class ProcessType extends OpticNode
{
    ProcessType(String name)
    {
        super(name);
    }
}
