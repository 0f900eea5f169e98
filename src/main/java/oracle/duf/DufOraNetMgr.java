package oracle.duf;

/**
 * Oracle Net management for a database: its tnsnames.ora entries and
 * the SIDs of its listeners.  Each database's Oracle home is found as
 * DufDb finds it (DufDbHomeMgr); the work is done by DufOraNet.
 */
public class DufOraNetMgr
{
   private static final String REMOTE_SUFFIX = "_REMOTE";

   public DufOraNetMgr()
   {
   }

   /**
    * Return the connect descriptor of a tns alias in the given home (null:
    * the database home of this host).
    */
   public String getTnsEntryGivenAlias(String alias, String homePath)
      throws DufException
   {
      return new DufOraNet(dbHome(homePath)).getServiceAliasValue(alias);
   }

   public String getHostGivenTnsAlias(String alias, String homePath)
      throws DufException
   {
      return new DufOraNet(dbHome(homePath)).getHostFromServiceAlias(alias);
   }

   public String getHostGivenTnsEntry(String entry, String homePath)
      throws DufException
   {
      return new DufOraNet(dbHome(homePath)).getHostFromServicDesc(entry);
   }

   /**
    * Return the tns entry of the database, in the form alias=descriptor.
    */
   public String getTnsEntry(DufDb db) throws DufException
   {
      String alias = db.getNetServiceName();
      return alias + "=" + getTnsEntryGivenAlias(alias, db.getHomeInfo().getPath());
   }

   /**
    * Write a tns entry (alias=descriptor) into the database home of this host.
    */
   public void putTnsGivenEntry(String entry) throws DufException
   {
      int index = entry.indexOf("=");
      String alias = entry.substring(0, index).trim();
      String desc = entry.substring(index + 1).trim();

      new DufOraNet(dbHome(null)).addTNSEntryGivenEntry(alias, desc, true);
   }

   /**
    * The given Oracle home, else the database home of this host, found as
    * DufSqlPlus finds it.
    */
   private String dbHome(String homePath) throws DufException
   {
      if (!DufUtil.isEmpty(homePath))
      {
         return homePath;
      }
      DufDbHomeMgr.HomeInfo home = new DufDbHomeMgr().getHighestDbHome();
      if (home == null)
      {
         throw new DufException.NoValidOracleHome();
      }
      return home.getPath();
   }

   public void removeTnsEntry(DufDb db) throws DufException
   {
      new DufOraNet(db.getHomeInfo().getPath()).deleteTNSEntry(db.getNetServiceName());
   }

   /**
    * The service name under which the database is known on the other
    * host when both databases share a service name.
    */
   public String getRemoteServiceName(DufDb db) throws DufException
   {
      String name = db.getNetServiceName();
      if (name.toUpperCase().indexOf(REMOTE_SUFFIX) != -1)
      {
         return name;
      }
      int index = name.indexOf(".");
      if (index == -1)
      {
         return name + REMOTE_SUFFIX;
      }
      return name.substring(0, index) + REMOTE_SUFFIX + name.substring(index);
   }

   /**
    * Rewrite the tns entry (alias=descriptor) of a database for use on the
    * other database's host: its alias becomes the given one, or the
    * remote service name, and its address names the database's host.
    */
   public String generateRemoteEntry(String entry, DufDb db, DufDb otherDb,
                                     String alias)
      throws DufException
   {
      String desc = entry.substring(entry.indexOf("=") + 1).trim();
      String host = DufOraNet.getValueFromDESC(desc, "HOST");

      if (!DufUtil.isEmpty(host) && !DufUtil.isEmpty(db.getHost()))
      {
         desc = DufOraNet.updateValueInDESC(desc, "HOST", db.getHost());
      }
      if (DufUtil.isEmpty(alias))
      {
         alias = getRemoteServiceName(db);
      }
      return alias + "=" + desc;
   }

   /**
    * Register the database's SID with the listeners of its home and add
    * its tns entry, then reload the listeners.
    */
   public void addDbToListenerAndTns(DufDb db) throws DufException
   {
      String homePath = db.getHomeInfo().getPath();
      DufOraNet oraNet = new DufOraNet(homePath);
      String[] listeners = oraNet.getListeners();
      String globalDbName = db.getDbName();
      String domain = db.getDbDomain();

      if (!DufUtil.isEmpty(domain))
      {
         globalDbName = globalDbName + "." + domain;
      }
      for (int i = 0; i < listeners.length; i++)
      {
         oraNet.addSidToListener(listeners[i], globalDbName, homePath, db.getSid());
      }
      oraNet.addTNSEntry(listeners, null, db.getNetServiceName(), globalDbName,
                         db.getSid(), true);
      oraNet.reloadListener(listeners);
   }

   public void removeDbFromListener(DufDb db) throws DufException
   {
      DufOraNet oraNet = new DufOraNet(db.getHomeInfo().getPath());
      String[] listeners = oraNet.getListeners();

      for (int i = 0; i < listeners.length; i++)
      {
         oraNet.deleteSidFromListener(listeners[i], db.getSid());
      }
      oraNet.reloadListener(listeners);
   }
}
