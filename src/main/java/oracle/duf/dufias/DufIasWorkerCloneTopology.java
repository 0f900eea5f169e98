/*
 * Clones a topology in three steps. init uses the topology list in the request, the instance name
 * and the local host address to find this host's topology entry, then builds the instance and
 * gives it the Primary or Standby role that the entry reports. cloneHome reuses that topology
 * info: it marks its own header Primary and the peer Standby and sends both in one
 * cloneHomeRequest. finish does no work.
 */
package oracle.duf.dufias;

import oracle.duf.DufException;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

public class DufIasWorkerCloneTopology extends DufWorker
{
    protected DufIasInstance m_instance = null;
    private DufIasTopology.TopologyList m_topologyList = null;
    private DufIasTopology.Info m_topologyInfo = null;
    
    public void dispatchStep() throws DufException
    {
        if ( m_stepId == DufXmlTag.eStep1 )
        {
            init();
        }
        else if ( m_stepId == DufXmlTag.eStep2 )
        {
            cloneHome();
        }
        else if ( m_stepId == DufXmlTag.eStep3 )
        {
            finish();
        }
    }

    private void init() throws DufException
    {
        try
        {
            m_topologyList = new DufIasTopology.TopologyList();
            m_request.getBody(m_topologyList);

            String instName = m_request.getParam(DufXmlTag.eInstanceName);
            m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo(m_topologyList, instName, 
                                                                DufNode.getLocalHostIp());

            m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);

            // A topology that is neither primary nor standby adds no role.
            if (m_topologyInfo.myTopology.isPrimaryRole())
            {
                m_instance.loadBaseInfo("");
                m_instance.getRole().addRole("Primary");
            }
            else if (m_topologyInfo.myTopology.isStandbyRole())
                m_instance.getRole().addRole("Standby");

            m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
        }
        catch( Exception e )
        {
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15703 );
            DufTrace.Detail.log( 0, "DufIasWorkerCloneTopology.init(): "+
                                    "Exception in Init: " );
            throw de;
        }
    }

    private void cloneHome() throws DufException
    {
        try
        {
            DufIasInstance.HeaderList headerList = new DufIasInstance.HeaderList();
            // These roles are set on the headers themselves, whatever role init gave m_instance.
            m_topologyInfo.myInstanceHeader.m_role.addRole("Primary");
            m_topologyInfo.peerInstanceHeader.m_role.addRole("Standby");

            headerList.add(m_topologyInfo.myInstanceHeader);
            headerList.add(m_topologyInfo.peerInstanceHeader);

            // send out the request to agents
            // Need to send the info for both primary and standby agents
            DufIasClientAPI.cloneHomeRequest(null, headerList);
        }
        catch(DufException e)
        {
           DufTrace.Flow.log( 0, "DufIasWorkerCloneTopology.cloneHome(): "+
                                 "exception in cloneHome().");
           DufException de = DufException.Mgr.processException(e);
           throw de;
        }
    }

    /**
     * Step 3 is accepted but does no work.
     */
    private void finish() throws DufException
    {
        // nothing to do
    }
}
