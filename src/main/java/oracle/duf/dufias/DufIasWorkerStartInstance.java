/*
 * Starts the components of one local instance, step by step, as driven by the DufWorker base class
 * through dispatchStep. Step 1 reads the topology list from the request body, finds the entry for
 * the named instance on this host, and loads that instance. It also records the resync and
 * switchover qualifiers and returns the instance roles in the response. Every later step either
 * starts all components, or, when the resync qualifier was present, first restores and reloads the
 * instance's opmn setup and then runs startAndResync. Later steps read m_instance, which only init
 * sets, so step 1 has to run first.
 */
package oracle.duf.dufias;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

public class DufIasWorkerStartInstance
    extends DufWorker
{
    /**
     * Set by init from the local topology entry; null until step 1 has run.
     */
    private DufIasInstance              m_instance     = null;
    private DufIasTopology.TopologyList m_topologyList = null;
    private DufIasTopology.Info         m_topologyInfo  = null;
    /**
     * True only when the request carried the eResync qualifier; it picks the resync branch for
     * every step after step 1.
     */
    private boolean	m_bResync = false;
    private boolean	m_bSwitchover = false;

    public DufIasWorkerStartInstance()
    {
    }

    /////////////////////////////////////////////////////////////////////
    // Overriding DufWorker interface
    /////////////////////////////////////////////////////////////////////
    public void dispatchStep() throws DufException
    {
        // Step 1 only initialises; any other step id falls through to the resync or plain start
        // branch.
        if(m_stepId == DufXmlTag.eStep1) {
            init();
        } else if (m_bResync) {
            // restore the opmn topology on the instance
            DufIasOptic.restoreOpmnTopology(m_instance.getHomePath());

            // A failure here is swallowed so the reload and start still run; only
            // restoreOpmnTopology above can stop the step.
            try {
		DufIasOptic.ensureOpmnTempDirExists(m_instance.getHomePath());
            } catch (DufException de) {
		// ignore failure
            }
	    DufIasOptic.opmnReload(getHomePath());
            
            startAndResync();
        } else {
            start();
        }
    }

    /**
     * Builds the shared state for later steps: the topology list, this host's topology info and
     * the loaded instance.
     */
    private void init()
    throws DufException
    {
        try {

            DufTrace.Flow.log(0, 
                          "Entered DufIasWorkerStartInstance - init()"
                          );

            m_topologyList = new DufIasTopology.TopologyList();

            m_request.getBody(m_topologyList);

			String instName = m_request.getParam(DufXmlTag.eInstanceName);
			
			// Picks the topology entries for the named instance on the local host's IP;
			// myInstanceHeader from the result identifies the instance to load.
			m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo
				(m_topologyList, instName,
				 DufNode.getLocalHostIp()
				);

			m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);
			m_instance.loadBaseInfo("");
				
			// Only the presence of the qualifier is tested; its value is never read.
			if (m_request.doesQualExist(DufXmlTag.eResync)){
				m_bResync = true;
			}
			
			if (m_request.doesQualExist(DufXmlTag.eSwitchoverFarm)){
				m_bSwitchover = true;
			}

			// populate role info
			m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
			
            DufTrace.Flow.log(0, 
                          "Exit DufIasWorkerStartInstance - init()"
                          );
        }
        catch(Exception e) {
            // Any exception, checked or runtime, is converted into a DufException so the caller
            // always sees one exception type.
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }

    private void start()
    throws DufException
    {
        try {

            DufTrace.Flow.log(0, 
                          "Entered DufIasWorkerStartInstance - start()"
                          );

            // Stops before starting anything if the job was cancelled.
            DufJob.throwIfJobCancelled();

			DufConsole.displayMsg( 15027 );

            DufIasOptic.opmnStartAllComponent(
					m_instance.getHomePath()
						);

            DufTrace.Flow.log(0, 
                          "Exit DufIasWorkerStartInstance - start()"
                          );
        }
        catch(Exception e) {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }
    
    /**
     * Starts the non-ASG components, may restore config and resync, then starts everything; the
     * cancel check between phases lets a cancelled job stop without starting the rest.
     */
    private void startAndResync() throws DufException {
    	try {
			boolean bDoResync = true;
	    	DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerStartInstance.startAndResync(): "
					+ "Starting start component"
					);

	    	DufJob.throwIfJobCancelled();
	    	DufIasOptic.startNonAsgComponentForInstance( m_instance.getName(),
	    			m_instance.getHomePath(),
	    			m_instance.getProp().getOIDHost(),
	    			m_instance.getProp().getOIDSslPort()
	    			);
	    	
	    	DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerStartInstance.startAndResync(): "
					+ "Ending start component"
					);
	    	
	    	
	    	DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerStartInstance.startAndResync(): "
					+ "Start  resync "
					);

	    	DufJob.throwIfJobCancelled();
	        DufIasInstanceBackupRestore instBackRes = new DufIasInstanceBackupRestore(m_instance.getHomePath());
	        instBackRes.m_inst = m_instance;
	        
		    // Resync is skipped for isVersion9 homes and for an instance that has the MetaRep role
		    // without IdMgmt; for example, roles MetaRep only give no resync, while MetaRep plus
		    // IdMgmt leave it enabled.
		    if (instBackRes.isVersion9()
		    		|| (m_instance.getRole().isRoleSet( "MetaRep" )
				    		&& !m_instance.getRole().isRoleSet( "IdMgmt" )
				    		)
				    ) {
		    	bDoResync = false;
		    }

			// Even when allowed, config restore and resync run only when isVersion1013OrLater is
			// false.
			if (bDoResync && !instBackRes.isVersion1013OrLater()) {
	            DufTrace.Flow.log( 0, "DufIasWorkerSwitchOverInstance.startAndResync(): Running restore_config option in bkp_restore.pl script." );
	            DufConsole.displayMsg( 15012 );
	            instBackRes.config(8);

	            DufJob.throwIfJobCancelled();
				
				// resync
				DufConsole.displayMsg( 15026 );
				DufTrace.Flow.log(0,
						"DufIasWorkerSwitchOverInstance.startAndResync(): "
						+ "resync resync step"
						);
				// dcmResync runs only after config(8) has completed, and only in this same branch.
				instBackRes.dcmResync();
			}

	    	DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerStartInstance.opmnStartAllComponent(): "
					+ "opmnctl startall "
					);

	    	DufJob.throwIfJobCancelled();

	    	DufConsole.displayMsg( 15027 );
	    	// The full start runs whether or not the resync branch ran.
	    	DufIasOptic.opmnStartAllComponent(m_instance.getHomePath());
	    	
	    	DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerStartInstance.opmnStartAllComponent(): "
					+ "opmnctl end startall"
					);
	    	    	
    	} catch (Exception e) {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
    }
    
}
