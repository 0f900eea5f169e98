package oracle.duf.dga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.duf.DufDb;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufXmlTag;

import org.junit.jupiter.api.Test;

/**
 * The recovery record of a create standby step, from which a later run takes
 * the standby's SID.
 */
class DgaWorkerCrPhyStandbyTest
{
    @Test
    void recoveryRecordKeepsPrimaryAndStandbySid() throws Exception
    {
        DgaWorkerCrPhyStandby worker = new DgaWorkerCrPhyStandby();
        worker.m_provider.m_pDb = new DufDb();
        worker.m_provider.m_pDb.addSid("orcl");
        worker.m_provider.m_sbDb = new DufDb();
        worker.m_provider.m_sbDb.addSid("orcl1");

        DufRecoveryMgr.RecoveryRec rec = worker.createRecoveryRec();
        assertEquals("orcl", rec.getParamMgr().getParam(DufXmlTag.ePrimary));
        assertEquals("orcl1", rec.getParamMgr().getParam(DufXmlTag.eStandby));
    }
}
