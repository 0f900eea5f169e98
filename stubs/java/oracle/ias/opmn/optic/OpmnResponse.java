/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.OpmnResponse), which
 * can't be had: OPMN's answer to a control request (HTTP-style status).
 */
package oracle.ias.opmn.optic;

public class OpmnResponse
{
    private int m_status;
    private String m_response;

    OpmnResponse(int status, String response)
    {
        m_status = status;
        m_response = response;
    }

    public int getHttpStatus()
    {
        return m_status;
    }

    public String getHttpResponse()
    {
        return m_response;
    }
}
