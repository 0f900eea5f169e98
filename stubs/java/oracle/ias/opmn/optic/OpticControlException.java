/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic), which can't be had:
 * a control request (start, stop) that OPMN refused, with its responses.
 */
package oracle.ias.opmn.optic;

import java.util.ArrayList;
import java.util.List;

public class OpticControlException extends Exception
{
    private List m_responses = new ArrayList();

    OpticControlException(OpmnResponse response)
    {
        super(response.getHttpResponse());
        m_responses.add(response);
    }

    public List getOpmnResponseList()
    {
        return m_responses;
    }
}
