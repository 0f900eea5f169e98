/*
 * Stand-in for OPMN's opmnctl (OPMN can't be had): the commands that DUF runs,
 * startall, stopall, start, reload and status, on the state file that the
 * optic stand-in reads.  Run by the opmnctl script as OpmnCtl <home> <command>.
 */
package oracle.ias.opmn.optic;

import java.util.Iterator;
import java.util.Properties;

public class OpmnCtl
{
    /**
     * No process is run in this stub: each command only prints opmnctl-style messages and rewrites
     * opmn.state, unlike opmnctl, which starts and stops OPMN and the processes it manages.
     */
    public static void main(String[] args)
    {
        String home = args[0];
        String command = args.length > 1 ? args[1] : "";
        OpmnState state = new OpmnState(home);
        Properties states = state.load();
        boolean up = state.isUp();

        if (command.equals("start") || command.equals("startall"))
        {
            if (up && command.equals("start"))
            {
                System.out.println("opmnctl: opmn is already running.");
                return;
            }
            System.out.println(command.equals("start") ? "opmnctl: starting opmn..."
                               : "opmnctl: starting opmn and all managed processes...");
            states.setProperty("opmn", "up");
            if (command.equals("startall"))
                setAll(home, states, OpmnState.ALIVE);
            state.save(states);
        }
        else if (command.equals("stopall"))
        {
            if (!up)
                notRunning();
            System.out.println("opmnctl: stopping opmn and all managed processes...");
            setAll(home, states, OpmnState.STOPPED);
            states.setProperty("opmn", "down");
            state.save(states);
        }
        else if (command.equals("reload"))
        {
            if (!up)
                notRunning();
            // Reload only prints its message in this stub, unlike opmnctl, which makes OPMN reread
            // its configuration.
            System.out.println("opmnctl: reloading opmn...");
        }
        else if (command.equals("status"))
        {
            if (!up)
                notRunning();
            System.out.println("Processes in Instance: " + instanceNames(home));
            System.out.println("---------------------------------+--------------------+---------");
            System.out.println("ias-component                    | process-type       |  status ");
            System.out.println("---------------------------------+--------------------+---------");
            for (Iterator i = processes(home); i.hasNext();)
            {
                OpmnProcess p = (OpmnProcess) i.next();
                String[] parts = p.getName().split("\\.");
                System.out.println(String.format("%-33s| %-19s| %s", parts[0], parts[1], p.getStatus()));
            }
        }
        else
        {
            System.out.println("usage: opmnctl startall | stopall | start | reload | status");
            System.exit(1);
        }
    }

    private static void notRunning()
    {
        System.out.println("Unable to connect to opmn.");
        System.out.println("Opmn may not be up.");
        System.exit(2);
    }

    private static void setAll(String home, Properties states, String status)
    {
        for (Iterator i = processes(home); i.hasNext();)
            states.setProperty(((OpmnProcess) i.next()).getName(), status);
    }

    /**
     * The processes of opmn.xml, read as if OPMN were up.
     */
    private static Iterator processes(String home)
    {
        java.util.List all = new java.util.ArrayList();
        for (Iterator i = cluster(home).getChildren().iterator(); i.hasNext();)
            for (Iterator c = ((OpticNode) i.next()).getChildren().iterator(); c.hasNext();)
                for (Iterator t = ((OpticNode) c.next()).getChildren().iterator(); t.hasNext();)
                    for (Iterator s = ((OpticNode) t.next()).getChildren().iterator(); s.hasNext();)
                        all.addAll(((OpticNode) s.next()).getChildren());
        return all.iterator();
    }

    private static String instanceNames(String home)
    {
        StringBuffer names = new StringBuffer();
        for (Iterator i = cluster(home).getChildren().iterator(); i.hasNext();)
            names.append(names.length() == 0 ? "" : ", ").append(((OpticNode) i.next()).getName());
        return names.toString();
    }

    private static IasCluster cluster(String home)
    {
        try
        {
            return new OpmnQuery(null, 0, OpmnHostPort.LOCAL, home).readCluster();
        }
        catch (OpticBadConnectException e)
        {
            System.out.println(e.getMessage());
            System.exit(1);
            return null;
        }
    }
}
