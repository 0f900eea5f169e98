/*
 * Carries out an instance switchover between the primary and standby topologies as a fixed series
 * of numbered steps chosen by dispatchStep. Step 1 loads the local instance, tags it with the
 * user-set Primary or Standby role and reports the roles. Step 2 prepares the infrastructure
 * database: on the primary it checks the role and proves a connection, and on the standby it
 * stores the credentials and database info on the clipboard. Steps 3 and 4 shut the topology down,
 * step 5 syncs it in full to the peer, step 6 switches the database over, step 7 restarts with a
 * forced resync, and step 8 verifies. Step 9 undoes. Fields set by early steps (m_topologyInfo,
 * m_instance, m_db) are read by later ones, so the steps depend on running in order on the same
 * object.
 */
package oracle.duf.dufias;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNode;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;
import oracle.duf.dga.DgaClientAPI;
import oracle.duf.dga.DgaTemplate;

public class DufIasWorkerSwitchOverInstance
    extends DufWorker
{
    /**
     * Created in prepareDB and reused by switchover; switchover dereferences it, so step 2 must
     * have run before step 6.
     */
    protected DufIasDB                   m_db = null;
    private DufIasTopology.TopologyList  m_topologyList = null;
    private DufIasTopology.Info          m_topologyInfo  = null;
    protected DufIasInstance             m_instance = null;
    /////////////////////////////////////////////////////////////////////
    // Overriding DufWorker interface
    /////////////////////////////////////////////////////////////////////
    /**
     *Dispatches the switchover steps.
     *
     *@exception DufException Exception thrown
     */
    public void dispatchStep() throws DufException
    {
        // Each known step id maps to one action; an id not listed here does nothing.
        if(m_stepId == DufXmlTag.eStep1) {
			init();
		}else if(m_stepId == DufXmlTag.eStep2) {
            prepareDB();
        } else if(m_stepId == DufXmlTag.eStep3) {
            shutdown();
        } else if(m_stepId == DufXmlTag.eStep4) {
            shutdown();
        } else if(m_stepId == DufXmlTag.eStep5) {
            synchronize();
        } else if(m_stepId == DufXmlTag.eStep6) {
            switchover();
        } else if(m_stepId == DufXmlTag.eStep7) {
            startAndResync();
        } else if(m_stepId == DufXmlTag.eStep8) {
            verify();
			// Shown only after verify returns without throwing.
			DufConsole.displayMsg(15122);
        } else if(m_stepId == DufXmlTag.eStep9) {
            undo();
        } 
    }

    private void init()
        throws DufException
    {
        try {
			m_topologyList = new DufIasTopology.TopologyList();
			m_request.getBody(m_topologyList);
			String instName = m_request.getParam(DufXmlTag.eInstanceName);
			m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo
				(m_topologyList, instName,
				 DufNode.getLocalHostIp()
				);

			// loadBaseInfo must run before getRole and the property getters used by later steps.
			m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);
			m_instance.loadBaseInfo("");
			
			// add user set role
			if (m_topologyInfo.myTopology.isPrimaryRole()) {
				m_instance.getRole().addRole("Primary");
			}
			else if (m_topologyInfo.myTopology.isStandbyRole()) {
				m_instance.getRole().addRole("Standby");
			}
			// populate role info
			m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
		}
        catch(Exception e) {
			DufTrace.Flow.log(0, "DufIasWorkerSwitchOverInstance.init(): exception in init.");
			DufException de = DufException.Mgr.processException(e);
			// The extra message is pushed on top of whatever processException produced, so the
			// caller sees the init-specific message as well.
			de.pushMessage(15757);
			throw de;
        }
    }

	private void prepareDB()
	throws DufException
	{
		try {
			// create db object
			if (m_db==null) {
			    m_db = new DufIasDB();
			}
			
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.loadDbCredFromClipBoard();
			// Both user name and password must be non-empty; otherwise the step fails with message
			// 3533 naming the infra database service.
			if ( DufUtil.isEmpty(m_db.getCredentials().getUserName()) 
				|| DufUtil.isEmpty(m_db.getCredentials().getPassword()) ){
				throw new DufException()
					.pushMessage(3533,
								 m_instance.getPropInfraDB()
								 );
			}
			
			m_db.setHomeName(m_instance.getHomeName());
			m_db.setHost(m_instance.getHostIp());
			m_db.setHomeName(m_instance.getHomeName());
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.setHost(m_instance.getHostIp());

			// On the primary the database must pass checkPrimaryRole and accept a connection;
			// getSid is read while connected, and the connection is closed before the step ends.
			if (m_topologyInfo.myTopology.isPrimaryRole()) {
				m_db.checkPrimaryRole();
				DufConsole.displayMsg(1058,
								m_db.getNetServiceName()
								);
	
				m_db.connect(true);
	
				DufConsole.displayMsg(1064,
								m_db.getNetServiceName()
								);
	
				m_db.getSid();
	
				m_db.disconnect();

			} else {
				// mark the database as standby
				m_db.setRole(DufXmlTag.eStandby);
				// store the standby db credentials and db info
				m_db.storeDbCredToClipBoard(DufXmlTag.eStandby);
				// On the standby nothing is connected; the role, credentials and database info are
				// kept on the clipboard under eStandby.
				m_db.storeDbToClipBoard(DufXmlTag.eStandby);
			}
		}
		catch(Exception e) {
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
	}

    private void shutdown()
        throws DufException
    {
        try {
            // No client result object is passed; failures come back only as the DufException
            // caught below.
            DufIasClientAPI.shutdownTopology( null /*client result*/,
                                              m_topologyInfo.myTopology
                                              );
        }
        catch(DufException e) {
            DufTrace.Flow.log( 0, "DufIasWorkerSwitchOverInstance.shutdown(): exception in prepareStandby()." );
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }

    private void synchronize()
	throws DufException
    {
        try {
	    	// A full sync of myTopology to peerTopology is requested, not an incremental one.
	    	String strSyncMode = "full";
			DufTrace.Flow.log( 0,
			                   "DufIasWorkerDufIasWorkerSwitchOverInstance.synchronize(): "
			                   + "Starting synchronize step"
			                   );
			DufJob.throwIfJobCancelled();
			
			DufConsole.displayMsg( 15053);
	    	DufIasClientAPI.syncTopology( null, m_topologyInfo.myTopology,
				m_topologyInfo.peerTopology, strSyncMode, true);
			DufConsole.displayMsg( 15041);
	    	DufTrace.Flow.log( 0,
	                   "DufIasWorkerDufIasWorkerSwitchOverInstance.synchronize(): "
	                   + "Ending synchronize step"
	                   );
        }
        catch(Exception e) {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }

    private void switchover()
        throws DufException
    {
        try {
			DufTrace.Flow.log( 0,
							   "DufIasWorkerDufIasWorkerSwitchOverInstance.switchover(): "
							   + "Starting switchover step"
							   );
            
            DufJob.throwIfJobCancelled();

            // The physical-standby template built from m_db describes the database that
            // switchoverPhyStandby acts on.
            DgaTemplate template = m_db.createDBTemplate(null, DufXmlTag.eCreatePhysicalStandby);

            DgaClientAPI.switchoverPhyStandby( null, template );
            
            // After the switchover, managed recovery is cancelled on a fresh connection; finally
            // closes the connection even when the cancel fails.
            try {
        		m_db.connect( false );
            	m_db.cancelManagedRecovery();
                    
            }
            finally {
                m_db.disconnect();
            }

			DufTrace.Flow.log( 0,
							   "DufIasWorkerDufIasWorkerSwitchOverInstance.switchover(): "
							   + "Ending switchover step"
							   );
        }
        catch(Exception e) {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }

    /////////////////////////////////////////////////////////////////////
    // Startup topology and also do incremental sync
    /////////////////////////////////////////////////////////////////////
    private void startAndResync()
        throws DufException
    {
        try {
	    	boolean bForceResync = true;
            // bForceResync is always true here, so the startup in step 7 resyncs every time.
            DufIasClientAPI.startupTopology( null, m_topologyInfo.myTopology, true, bForceResync );
        }
        catch(DufException e) {
            DufTrace.Flow.log( 0, "DufIasWorkerSwitchOverInstance: exception in startAndResync()." );
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }
    
    private void verify()
	throws DufException
    {
        try {
	    	DufTrace.Flow.log( 0,
	                   "DufIasWorkerDufIasWorkerSwitchOverInstance.verify(): "
	                   + "Starting verify step"
	                   );
			
			DufJob.throwIfJobCancelled();
            // Verifies the local topology against its peer; the first argument, a client result,
            // is null, as is the second.
            DufIasClientAPI.verifyTopology(null, null, m_topologyInfo.myTopology, m_topologyInfo.peerTopology );

	    	DufTrace.Flow.log(0,
	                   			"DufIasWorkerDufIasWorkerSwitchOverInstance.verify(): "
	                   			+ "Ending verify step"
	                   			);		            
        }
        catch(Exception e) {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }
    
    /**
     * Reads only the first undo record; when that record is from step 6 or later, the opmn
     * topology is restored.
     */
    private void undo()
    {
        try {

            // With an empty undo stack there is nothing to roll back.
            if (m_undoStack.size() <= 0) return;

            m_recoveryRec = (DufRecoveryMgr.RecoveryRec)m_undoStack.get(0);

            if( m_recoveryRec.getStep() >= DufXmlTag.eStep6) {
                DufIasOptic.restoreOpmnTopology(m_instance.getHomePath());
            }
        }
        catch(Exception e) {
            // Errors are shown on the console instead of thrown, and the inner catch also swallows
            // display failures, so undo never throws.
            try {
                DufConsole.displayMsg(15306);
                DufConsole.displayMsg(e.getLocalizedMessage());
            }
            catch(Exception de) {
            }
        }
    }

}
