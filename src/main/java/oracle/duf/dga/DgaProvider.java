/*
 * Base for Data Guard workers. It holds the primary and standby DufDb objects, lists of data and
 * log files with their sizes, and a redo flag. The SID getters return null when the matching
 * database is unset. putStandbyHomeIntoClipBoard chooses the standby's Oracle home and stores it
 * under "StandbyHome", and getStandbyHomeFromClipBoard reads that entry back when the standby has
 * no home, so the put has to happen first.
 */
package oracle.duf.dga;

import java.util.Vector;

import oracle.duf.DufClipboard;
import oracle.duf.DufDb;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufUtil;

public class DgaProvider
{
    protected DufDb    m_pDb = null;
    protected DufDb    m_sbDb = null;
    protected Vector   m_dbDataFiles = null;
    protected Vector   m_dbDataFileSizes = null;
    protected Vector   m_dbLogFiles = null;
    protected Vector   m_dbLogFileSizes = null;

    // internal fields
    protected boolean m_bRedo = false;
    
    protected boolean isRedo()
    {
        return m_bRedo;
    }

    protected void setRedo(boolean inRedo)
    {
        m_bRedo = inRedo;
    }               

    protected String getPrimarySid() throws DufException
    {
        String    pSid           = null;
        if (m_pDb != null)
            pSid = m_pDb.getSid();
        return pSid;
    }

    protected String getStandbySid() throws DufException
    {
        String    sSid           = null;
        if (m_sbDb != null)
            sSid = m_sbDb.getSid();
        return sSid;
    }           

    /**
     * Precedence order: the standby's own home name, then the primary's home name, then a home
     * whose version matches the primary's. Each later rule runs only while the home is still null.
     * Both m_pDb and m_sbDb must be set, and the primary must have home info if the version rule
     * is reached.
     */
    protected void putStandbyHomeIntoClipBoard() throws DufException
    {
      DufDbHomeMgr homeMgr = new DufDbHomeMgr();
      // home name attribute of the standby overrides all else - user wants to use the specified home
      String sbHomeName = m_sbDb.getHomeName();
      if (!DufUtil.isEmpty(sbHomeName))
            m_sbDb.setHomeInfo(homeMgr.getDufDbHomeInfoGivenName(sbHomeName));

      // otherwise use the home named on the primary db
      if (m_sbDb.getHomeInfo() == null)
      {
          String pHomeName = m_pDb.getHomeName();
          if(!DufUtil.isEmpty(pHomeName))
            m_sbDb.setHomeInfo(homeMgr.getDufDbHomeInfoGivenName(pHomeName));
      }
      // attribute home version on primary, use same version on standby
      if (m_sbDb.getHomeInfo() == null)
      {
          String pHomeVersion = m_pDb.getHomeInfo().getVersionStr();
          if (!DufUtil.isEmpty(pHomeVersion))
            m_sbDb.setHomeInfo(homeMgr.getDufDbHomeInfoGivenVersion(pHomeVersion));
      }
      if(m_sbDb.getHomeInfo() == null)
      {
          // The exception is raised only when all three lookups leave the standby without a home,
          // so nothing is put on the clipboard in that case.
          DufException DufE = new DufException(3550);
          throw DufE;
      }
      DufClipboard.put("StandbyHome", m_sbDb.getHomeInfo());        
    }

    protected void getStandbyHomeFromClipBoard() throws DufException
    {
        // A home that is already set is never overwritten. Otherwise a new HomeInfo is filled in
        // place from the "StandbyHome" clipboard entry.
        if (m_sbDb.getHomeInfo() == null)
        {
            DufDbHomeMgr.HomeInfo homeInfo = new DufDbHomeMgr.HomeInfo();
            DufClipboard.get("StandbyHome", homeInfo);
            m_sbDb.setHomeInfo(homeInfo);
        }
    }  
}
