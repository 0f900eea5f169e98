/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.OpmnProcess), which
 * can't be had: one process of a process set; its status ("Alive" or
 * "Stopped") is read from the state file each time it is asked.
 */
package oracle.ias.opmn.optic;

public class OpmnProcess extends OpticNode
{
    private OpmnState m_state;
    private String m_key;

    OpmnProcess(OpmnState state, String key)
    {
        super(key);
        m_state = state;
        m_key = key;
    }

    public String getStatus()
    {
        return m_state.load().getProperty(m_key, OpmnState.STOPPED);
    }
}
