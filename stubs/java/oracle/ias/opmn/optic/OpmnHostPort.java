/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.OpmnHostPort), which
 * can't be had: the kinds of OPMN host:port a query talks to.
 */
package oracle.ias.opmn.optic;

public class OpmnHostPort
{
    public static final int LOCAL = 0;
}
