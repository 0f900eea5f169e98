/*
 * Runs the create-physical-standby workflow one step at a time, routing the inherited subtask and
 * step ids (prepare, copy, finish) to calls on a single provider object. Each step wrapper turns
 * any failure into a DufException through DufException.Mgr.processException and pushes a
 * step-specific message code before rethrowing. The "Owner" role check splits the work: the owner
 * handles redo records, progress messages and primary-side calls, while other roles run the
 * standby-side counterparts. Undo steps walk m_undoStack and reverse matching recorded steps, and
 * createRecoveryRec builds the records those loops match on.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufRole;
import oracle.duf.DufXmlTag;

public class DgaWorkerCrPhyStandby extends DgaWorker
{

  /**
   * One provider instance serves every step and also supplies the primary and standby sids stored
   * in each recovery record.
   */
  protected DgaProviderCrPhyStandby m_provider = new DgaProviderCrPhyStandby();

  //dispatch from the parent. We dispatch based on tasks, subTasks and 
  //steps. When we get to the step level then just call the step 
  //provider. 
  public void dispatchStep() throws DufException
  {
   // The redo flag is pushed to the provider before every dispatch, so whichever step runs sees
   // the current m_bRedo value.
   m_provider.setRedo(m_bRedo);
   if( m_subTaskId == DufXmlTag.ePrepare ) {
     if( m_stepId == DufXmlTag.eStep1 ) {
       prepareInit();
       // Only the owner checks for redo after init; this prepare-phase call passes no subtask,
       // while copy and finish pass ePrepare.
       if(DufRole.isRoleReqMet ("Owner", getRole()))
           checkRedo ();
     } else if( m_stepId == DufXmlTag.eStep2 ) {
	     prepareCheckStandby();
     } else if( m_stepId == DufXmlTag.eStep3 ) {
	     preparePrimaryProcessing();
     } else if( m_stepId == DufXmlTag.eStep4 ) {
	     prepareStandbyProcessing();
     } else if( m_stepId == DufXmlTag.eStep5 ||
               m_stepId == DufXmlTag.eStep6 ) {
       // Steps 5 and 6 share one handler; inside it the role picks primary or standby Sql*Net
       // configuration.
       prepareSqlnet();
     } else if( m_stepId == DufXmlTag.eStep7 ) {
       if(DufRole.isRoleReqMet ("Owner", getRole())) {
         writeRedoRecord();
         // we can directly display to the command line, because the only
         // time we get here is when standby is different from primary 
         // which is the case when sid is not present to save private
         // info.
    	   displayMsg(10012);
       }
     } else if( m_stepId == DufXmlTag.eStep8 ||
               m_stepId == DufXmlTag.eStep9 ) {
       // Steps 8 and 9 both trigger the prepare undo pass over the recorded steps.
       prepareUndo();
     }
  }
    else if( m_subTaskId == DufXmlTag.eCopy ) {
      if( m_stepId == DufXmlTag.eStep1 ) {
        copyInit();
        if(DufRole.isRoleReqMet ("Owner", getRole())) 
          checkRedo (DufXmlTag.ePrepare);
      } else if( m_stepId == DufXmlTag.eStep2 ) {
        copyCheckStandby();
      } else if( m_stepId == DufXmlTag.eStep3 ) {
        copyProcessing();
      } else if( m_stepId == DufXmlTag.eStep4 ) {
        // check ownership, only the requestor play the role of the "Owner"
        if(DufRole.isRoleReqMet ("Owner", getRole())) {
          // The owner records the completed copy before reporting it; other roles do nothing in
          // this step.
          writeRedoRecord();
          displayMsg(10013);
        }
      }
    } else if( m_subTaskId == DufXmlTag.eFinish ) {
      if( m_stepId == DufXmlTag.eStep1 ) {
        finishInit();
        if (DufRole.isRoleReqMet("Owner", getRole()))
          checkRedo(DufXmlTag.ePrepare);
      } else if( m_stepId == DufXmlTag.eStep2 ){
	finishPreparePrimary();
      } else if( m_stepId == DufXmlTag.eStep3 ||
                 m_stepId == DufXmlTag.eStep4) {
	finishProcessing();
      } else if( m_stepId == DufXmlTag.eStep5 ||
   	         m_stepId == DufXmlTag.eStep6) {
	// check ownership
        if(DufRole.isRoleReqMet ("Owner", getRole())) {
          // The owner clears the redo state and shows two completion messages, while any other
          // role runs the standby verification. That verification sits outside a wrapper, so its
          // exceptions reach the caller without an added message code.
          cleanUpRedo();
          displayMsg(10014);
          displayMsg(10026);
		} else
          m_provider.finishCrePhyStandbyVerify();
              
      } else if( m_stepId == DufXmlTag.eStep7 ||
                 m_stepId ==  DufXmlTag.eStep8 ) {
          finishUndo();
      } 
    }
  }

  private void prepareInit() throws DufException
  {
    try {
      m_provider.preparePhyInit(m_workItem);
    } catch( Exception e ) {
      // Any exception, checked or not, is turned into a DufException, and code 13000 is pushed so
      // the caller can tell the failure came from prepare init.
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13000);
      throw de;
    }

  }

  private void prepareCheckStandby() throws DufException
  {
    try {
      m_provider.preparePhyCheckStandby();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13001);
      throw de;
    }
  }

  private void preparePrimaryProcessing() throws DufException
  {
    try {
      m_provider.preparePhyPrimary();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13002);
      throw de;
    }

  }

  private void prepareStandbyProcessing() throws DufException
  {
    try {
      m_provider.preparePhyStandby();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13003);
      throw de;
    }

  }

  private void prepareSqlnet() throws DufException
  {
    try {
      // This is the same "Owner" test as in dispatchStep, so the requestor configures the primary
      // side and every other role configures the standby side.
      if(DufRole.isRoleReqMet ("Owner", getRole()))
        m_provider.configSqlnetPrimary();
      else
        m_provider.configSqlnetStandby();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13004);
      throw de;
    }

  }

  private void prepareUndo() throws DufException
  {
    try {
      // undo the recorded prepare steps; undo errors are ignored
      displayMsg(10015);
      // Records are read from index 0 upward in stored order, and the shared field m_recoveryRec
      // is overwritten on each pass.
      for(int i=0; i< m_undoStack.size(); i++){
        m_recoveryRec = (DufRecoveryMgr.RecoveryRec)m_undoStack.get(i);
        // Only prepare-phase records are acted on, and of those only steps 5, 4 and 3 have an undo
        // action.
        if(m_recoveryRec.getSubTask() == DufXmlTag.ePrepare){
          if(m_recoveryRec.getStep() == DufXmlTag.eStep5) {
            // The empty catch lets the loop continue after a failed undo. Exceptions other than
            // DufException fall through to the outer catch, which ends the loop and rethrows them
            // with code 13017.
            try {
              if(DufRole.isRoleReqMet ("Owner", getRole()))
                m_provider.undoConfigSqlnetPrimary();
              else
                m_provider.undoConfigSqlnetStandby();
            } catch( DufException de) {
        }
          } else if(m_recoveryRec.getStep() == DufXmlTag.eStep4){
            try {
              m_provider.undoPreparePhyStandby();
            } catch( DufException de) { }
          } else if(m_recoveryRec.getStep() == DufXmlTag.eStep3){
            try {
              m_provider.undoPreparePhyPrimary();
            } catch( DufException de) { }
          }
        }
      }
      // The closing message is shown only if the whole loop finishes without an uncaught
      // exception.
      displayMsg(10018);

    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13017);
      throw de;
    }

  }

  private void copyInit() throws DufException
  {
    try {
      m_provider.copyFilesPrimaryInit(m_workItem);
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13005);
      throw de;
    }

  }

  private void copyCheckStandby() throws DufException
  {
    try {
      m_provider.copyCheckStandby();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13006);
      throw de;
    }

  }

  private void copyProcessing() throws DufException
  {
    try {
      m_provider.copyFilesPrimary();
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13007);
      throw de;
    }
  }

  private void finishInit() throws DufException
  {
    try {
       displayMsg(10008);
       m_provider.finishPhyPrimaryInit(m_workItem);
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13008);
      throw de;
    }
    
  }

  private void finishPreparePrimary() throws DufException
  {
    try {
      // Non-owner roles skip this step entirely and return without error.
      if(DufRole.isRoleReqMet ("Owner", getRole())) {
    	displayMsg(10009);
        m_provider.finishCrePhyPreparePrimary();
      }
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13009);
      throw de;
    }
  }

  private void finishProcessing() throws DufException
  {
    try {
      if(DufRole.isRoleReqMet ("Owner", getRole())){
        displayMsg(10010);
        m_provider.finishCrePhyPrimary();
	}else{
        displayMsg(10011);
        m_provider.finishCrePhyStandby();
      }
    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      // The role is checked again so the pushed code matches the branch that failed: 13010 for the
      // owner's primary work, 13011 for the standby.
      if(DufRole.isRoleReqMet ("Owner", getRole())) {
        de.pushMessage(13010);
      } else {
        de.pushMessage(13011);
      }
      throw de;
    }
  }

  private void finishUndo() throws DufException
  {
    try {
      // undo all finishing steps again.
      displayMsg(10017);
      for(int i=0; i< m_undoStack.size(); i++){
        m_recoveryRec = (DufRecoveryMgr.RecoveryRec)m_undoStack.get(i);
        // Only records for finish step 3 are reversed, using the primary or standby undo chosen by
        // role. As in prepareUndo, undo errors of type DufException are swallowed per record.
        if((m_recoveryRec.getSubTask() == DufXmlTag.eFinish)
          && (m_recoveryRec.getStep() == DufXmlTag.eStep3)){
          try {
            if(DufRole.isRoleReqMet ("Owner", getRole()))
              m_provider.undoFinishCrePhyPrimary();
            else
              m_provider.undoFinishCrePhyStandby();
          } catch( DufException de) {
          }
        }
      }
      displayMsg(10020);

    } catch( Exception e ) {
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13017);
      throw de;
    }

  }

  /**
   * Method createRecoveryRec creates a recovery record for the current
   * step, to be used for undo if there is a problem.
   * 
   * @return DufRecoveryMgr.RecoveryRec recoveryRec
   */
  protected DufRecoveryMgr.RecoveryRec createRecoveryRec() throws DufException
  {
    // The task, subtask and step ids stored here are what the undo loops later compare through
    // getSubTask and getStep to decide which action to reverse.
    DufRecoveryMgr.RecoveryRec rr = new DufRecoveryMgr.RecoveryRec();
    rr.setTask(m_taskId);
    rr.setSubTask(m_subTaskId);
    rr.setStep(m_stepId);
    // Both sids are read from the provider when the record is created, so the record keeps the
    // values the provider holds at this step.
    rr.getParamMgr().addParam(DufXmlTag.ePrimary, m_provider.getPrimarySid());
    rr.getParamMgr().addParam(DufXmlTag.eStandby, m_provider.getStandbySid());

    return rr;
  }
}
