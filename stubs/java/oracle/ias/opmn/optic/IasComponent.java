/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.IasComponent), which
 * can't be had: an ias-component of opmn.xml; start and stop set the states
 * of its processes in the state file, 406 when none of them changes.
 */
package oracle.ias.opmn.optic;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class IasComponent extends OpticNode
{
    private OpmnState m_state;

    IasComponent(OpmnState state, String name)
    {
        super(name);
        m_state = state;
    }

    /**
     * Start and stop only rewrite the process states in opmn.state and ignore options in this
     * stub, unlike OPMN, which actually launches or ends the component's processes.
     */
    public void start(String options) throws OpticControlException
    {
        change(OpmnState.ALIVE);
    }

    public void stop(String options) throws OpticControlException
    {
        change(OpmnState.STOPPED);
    }

    private void change(String status) throws OpticControlException
    {
        synchronized (OpmnState.class)
        {
            Properties states = m_state.load();
            boolean changed = false;
            for (Iterator t = getChildren().iterator(); t.hasNext();)
                for (Iterator s = ((OpticNode) t.next()).getChildren().iterator(); s.hasNext();)
                {
                    List procs = ((OpticNode) s.next()).getChildren();
                    for (Iterator p = procs.iterator(); p.hasNext();)
                    {
                        String key = ((OpticNode) p.next()).getName();
                        if (!status.equals(states.getProperty(key, OpmnState.STOPPED)))
                        {
                            states.setProperty(key, status);
                            changed = true;
                        }
                    }
                }
            if (!changed)
                throw new OpticControlException(new OpmnResponse(406,
                    "No processes of component " + getName() + " to " + (status == OpmnState.ALIVE ? "start" : "stop")));
            m_state.save(states);
        }
    }
}
