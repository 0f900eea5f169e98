/*
 * Supplies German text for the dufias messages through Java's ResourceBundle mechanism.
 * getContents hands the framework a static table of string keys and message patterns, which
 * ResourceBundle loads on first lookup and then uses to answer getString calls. The numeric keys
 * carry progress notes, confirmation prompts, warnings and errors for backup, restore,
 * synchronize, instantiate, verify, discover and clone work on a topology, and key "0" reports
 * success. The patterns use java.text.MessageFormat placeholders such as {0}, so callers format
 * the returned string with their own arguments. Alongside the table, public task-name constants
 * hold English labels that sit outside the keyed table.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * German resource bundle for dufias
 */
public class DufIasResBundle_de extends ListResourceBundle
{
   /*
    * major tasks
    */
   public static final String RESTORE_INSTANCE_TASK             =
      "Restoring each instance in the topology";
   /**
    * Like every task constant in this class, this is a compile-time constant, so javac copies its
    * text into each class that reads it. Editing the value only takes effect after those callers
    * are recompiled. The table's matching wording is in keys 15011 to 15014 and in failure 15685.
    */
   public static final String BACKUP_INSTANCE_TASK              =
      "Backing up each instance in the topology";
   /**
    * English label for the verify step. The table's verification progress texts run from 15080 to
    * 15088, and its verification failures start at 15620, such as 15623 for topologies that are
    * not symmetric.
    */
   public static final String VERIFY_INSTANCE_TASK              =
      "Verifying each instance in the topology";
   /**
    * The text speaks of describing instances rather than dumping them. The table's counterpart
    * failure is 15634, which reports that information for an instance could not be output.
    */
   public static final String DUMP_INSTANCE_TASK                =
      "Describing each instance in the topology";
   /**
    * The direction is primary to standby. Progress keys 15046 and 15047 back up data and then
    * restore it into the standby topology, 15041 reports success and 15729 reports failure.
    */
   public static final String SYNCHRONIZE_INSTANCE_TASK         =
      "Synchronizing each instance in the topology to standby topology";
   /**
    * Switchover targets the standby topology, the same direction as synchronize. The table holds
    * its initialisation failure under 15757.
    */
   public static final String SWITCHOVER_INSTANCE_TASK         =
      "Switchover each instance in the topology to standby topology";
   /**
    * Unlike the other topology-wide labels, this one names the opposite direction, from standby to
    * primary.
    */
   public static final String FAILOVER_INSTANCE_TASK         =
      "Failover each instance in the topology from standby to primary topology";
   /**
    * Pairs with START_INSTANCE_TASK below. The only table text about stopping is 15705, where
    * cloning requires OPMN to be stopped.
    */
   public static final String SHUTDOWN_INSTANCE_TASK            =
      "Shutting down each instance in the topology";
   /**
    * The matching progress text is 15027, which reports that opmnctl startall is running.
    */
   public static final String START_INSTANCE_TASK               =
      "Starting each instance in the topology";
   /**
    * The table's instantiation wording is 15061 for success, 15062 to 15066 for progress and 15751
    * to 15756 for failures. Key 15610 also requires the REPCA database to have a standby before
    * the topology can be instantiated.
    */
   public static final String INSTANTIATE_INSTANCE_TASK         =
      "Instantiating each instance in the topology to standby topology";
   /**
    * The text is about topology information. Key 15045 is the table's progress line for loading
    * it.
    */
   public static final String GET_FARM_TASK                     =
      "Getting topology information";
   /**
    * The text names an Asg server, which the table spells ASG in 15785 and 15786, messages about
    * the home where that server runs.
    */
   public static final String GET_DSA_SERVER_TASK               =
      "Getting Asg Server information";
   /**
    * Matching progress texts are 15107, which lists instances from OID, and 15108, which collects
    * one instance's details. Key 15779 reports that an instance whose details failed is left out
    * of topology.xml.
    */
   public static final String GET_INSTANCE_TASK                 =
      "Getting instance information";
   /**
    * Covers the whole topology, in contrast to GET_HOST_TOPOLOGY_TASK below, which is limited to
    * one host.
    */
   public static final String GET_TOPOLOGY_TASK                 =
      "Getting overall toplogy";
   /**
    * The per-host counterpart in the table is 15103, whose two placeholders take the host name and
    * its IP address.
    */
   public static final String GET_HOST_TOPOLOGY_TASK            =
      "Getting topology for a host";
   /**
    * Matching table texts are 15101, which names the topology file written to, 15109, which says
    * topology.xml went into the homes, and 15781, which warns when one host's file cannot be
    * updated.
    */
   public static final String WRITE_TOPOLOGY_TASK               =
      "Writing topology to file";
   /**
    * Reading failures appear as 15770, an instance that does not match the one in its home, and
    * 15771, a topology file of the wrong version that must be deleted and discovered again.
    */
   public static final String READ_TOPOLOGY_TASK                =
      "Reading topology from file";
   /**
    * The text is a short title, not a progressive phrase like the labels above. Key 15703 holds
    * the table's initialisation failure for it.
    */
   public static final String CLONE_TOPOLOGY_TASK                =
      "Clone Topology";
   /**
    * Its text says Clone Instance. Related table failures are 15702 for initialisation, 15704 for
    * a target home that already exists and 15705 for OPMN having to be stopped.
    */
   public static final String CLONE_HOME_TASK                =
      "Clone Instance";
	/**
	 * Discovery wording in the table starts at 15100. It includes 15104 for the OID connection and
	 * 15776 to 15778 for failures.
	 */
	public static final String DISCOVER_TOPOLOGY_TASK            =
      "Discovering Topology";

   /**
    * Returns the messages
    * in German
    */
   public Object [][] getContents() {
      // ListResourceBundle calls this to fill its lookup map, so the returned rows decide every
      // key this bundle answers directly. It hands back the one static array, not a copy. A key
      // missing here is looked up in the bundle's parent chain, as ResourceBundle defines.
      return resources;
   }

   static final Object [][] resources =
   {
      {"0","Erfolgreich abgeschlossen"},
      { "15010",
                 "Beginn der Initialisierung des Backup-Topology-Vorgangs"},
      { "15011", "Beginn des Backups der Instance \"{0}\""},
      { "15012", "Backup-Skript wird konfiguriert"},
      { "15013", "Backup der Konfigurationsdateien f\u00fcr die Instance wird ausgef\u00fchrt. Dieser Vorgang kann einige Minuten dauern"},
      { "15014", "Abschluss des Backups der Instance \"{0}\""},
      { "15015", "*** Beginn des R\u00fcckg\u00e4ngig-Vorgangs f\u00fcr das Backup der Instance \"{0}\""},
      { "15016", "Abschluss des R\u00fcckg\u00e4ngig-Vorgangs f\u00fcr das Backup der Instance \"{0}\""},
      { "15017", "Beginn des Kopiervorgangs f\u00fcr die lokale Backup-ZIP-Datei \"{0}\" nach \"{1}\""},
      { "15018", "Beginn der Initialisierung des Restore-Topology-Vorgangs"},
      { "15019", "Beginn des Zur\u00fcckschreibens der Instance \"{0}\""},
      { "15020", "Die Konfigurationsdateien f\u00fcr die Instance werden wiederhergestellt. Dieser Vorgang kann einige Minuten dauern"},
      { "15021", "Komprimieren des Backup-Verzeichnisses \"{0}\" nach \"{1}\""},
      { "15022", "Dekomprimieren von \"{0}\" nach \"{1}\""},
      { "15023", "Kopieren der Backup-Datei \"{0}\" von \"{1}\" [{2}] nach \"{3}\" bei \"{4}\""},
      { "15024", "Kopieren der Backup-Datei \"{0}\" von \"{1}\" nach \"{2}\" [{3}] bei \"{4}\""},
      { "15025", "Die Backup-Datei \"{0}\" wird gel\u00f6scht"},
      { "15026", "Ausf\u00fchrung der Option \"restore_config -F DCM-resyncforce\" im Skript \"bkp_restore.pl\""},
      { "15027", "Der Befehl opmnctl startall wird ausgef\u00fchrt"},
      { "15028", "Kopieren der Backup-Katalogdatei {0} von {1} [{2}] nach {3}"},
      { "15029", "Die Datenbank wurde bereits mit einer Standby-Datenbank konfiguriert. M\u00f6chten Sie die Standby-Datenbank neu instanziieren?"},
      { "15041", "Die Topologie wurde erfolgreich synchronisiert"},
      { "15043", "Beginn des Backups der Topologie"},
      { "15044", "Beginn des Zur\u00fcckschreibens der Topologie"},
      { "15045", "   Topologieinformationen werden geladen"},
      { "15046", "   Backup und Kopieren der Daten in die Standby-Topologie"},
      { "15047", "   Zur\u00fcckschreiben der Daten in die Standby-Topologie"},
      { "15048", "Beginn von Backup/Synchronisation der Datenbank \"{0}\""},
      { "15049", "Beginn von Zur\u00fcckschreiben/Synchronisation der Datenbank \"{0}\""},
      { "15050", "Kopieren der ZIP-Datei \"{0}\" von \"{1}\" nach \"{2}\""},
      { "15051", "Beginn des Dekomprimierens der Datenbank \"{0}\""},
      { "15052", "Beginn des Zur\u00fcckschreibens der Datenbank \"{0}\""},
      { "15053", "Topologie wird synchronisiert"},
      { "15054", "Der Befehl opmnctl reload wird ausgef\u00fchrt"},
      { "15061", "Die Topologie wurde erfolgreich instanziiert"},
      { "15062", "Beginn des Instantiate-Topology-Vorgangs - Initialisierung"},
      { "15063", "Dies ist der Prim\u00e4r-Infrastruktur-Host"},
      { "15064", "Dies ist der Standby-Infrastruktur-Host"},
      { "15065", "Die Datenbank wird instanziiert"},
      { "15066", "Instantiierung der Datenbank beendet."},
      { "15080", "Die Prim\u00e4r-Topologie {0} wird \u00fcberpr\u00fcft"},
      { "15081", "Die Prim\u00e4r-Topologie {0} wird \u00fcberpr\u00fcft"},
      { "15082", "Die Standby-Topologie {0} wird \u00fcberpr\u00fcft"},
      { "15083", "Es wird \u00fcberpr\u00fcft, ob die Topologie sowohl in der Prim\u00e4r- als auch in der Standby-Konfiguration symmetrisch ist"},
      { "15084", "Die Instance {0} wird \u00fcberpr\u00fcft"},
      { "15085", "Es wird \u00fcberpr\u00fcft, ob die Instance {0} sowohl in der Prim\u00e4r- als auch in der Standby-Konfiguration symmetrisch ist"},
      { "15086", "Das HA-Verzeichnis ist f\u00fcr die Instance {0} vorhanden"},
      { "15087", "Die Host-Namen sind f\u00fcr die Instance {0} symmetrisch"},
      { "15088", "Der Name und der Pfad f\u00fcr das Standardverzeichnis sind f\u00fcr die Instance {0} symmetrisch"},
      { "15100", "Instances innerhalb der Topologie mit OPMN werden ermittelt"},
      { "15101", "Die Topologie wurde zur Topologiedatei \"{0}\" hinzugef\u00fcgt"},
      { "15103", "Topologie auf Host \"{0}\" mit IP-Adresse \"{1}\" wird ermittelt"},
      { "15104", "Zum OID-Server auf dem Host \"{0}\" mit dem SSL-Port \"{1}\" und dem Benutzernamen \"{2}\" wird eine Verbindung hergestellt"},
      { "15105", "Liste der Datenbanken wird aus OID abgerufen"},
      { "15106", "Datenbankinformationen f\u00fcr SID \"{0}\" werden von Host \"{1}\" erfasst"},
      { "15107", "Liste der Instances wird aus OID abgerufen"},
      { "15108", "Instance-Informationen f\u00fcr \"{0}\" werden von Host \"{1}\" erfasst"},
      { "15109", "Die Topologie wurde ermittelt. Die Datei topology.xml wurde in die jeweiligen Standardverzeichnisse in der Topologie geschrieben."},
      { "15110", "Es werden Policy-Dateien auf dem lokalen Host im Verzeichnis \"{0}\" erstellt"},
      { "15111", "Die Standard-Policy f\u00fcr diesen Vorgang wird generiert"},
      { "15115", "Ausf\u00fchrung der Option \"node_restore sys_init\" im Skript \"bkp_restore\"."},
      { "15116", "Ausf\u00fchrung der Option \"node_restore inst_register\" im Skript \"bkp_restore\"."},
      { "15117", "Ausf\u00fchrung der Option \"node_backup prepare\" im Skript \"bkp_restore\". Dieser Vorgang kann einige Minuten dauern"},
      { "15118", "Ausf\u00fchrung der Option \"node_backup image_backup\" im Skript \"bkp_restore\". Dieser Vorgang kann einige Minuten dauern"},
      { "15119", "Ausf\u00fchrung der Option \"configure\" im Skript \"bkp_restore\"."},
      { "15120", "Das Image Backup wird auf dem Ziel-Host entpackt. Dieser Vorgang kann einige Minuten dauern"},
      { "15121", "F\u00fchren Sie {0} als Root aus. Geben Sie \"Ja\" ein, nachdem das Skript erfolgreich ausgef\u00fchrt wurde, und andernfalls \"Nein\"."},
      { "15305", "Warnung: Beim Sammeln der zusammenfassenden Informationen f\u00fcr das Backup ist ein Problem aufgetreten"},
      { "15306", "Es ist eine Warnung bei der Verarbeitung des R\u00fcckg\u00e4ngig-Vorgangs aufgetreten"},
      { "15604", "Fehler beim Abschluss des Erstellvorgangs f\u00fcr die physische Standby-Datenbank"},
      { "15605", "Fehler beim Erstellen der physischen Standby-Datenbank"},
      { "15606", "Ausf\u00fchren der Datenbanksynchronisation auf der Prim\u00e4r-Topologie nicht erfolgreich"},
      { "15607", "Ausf\u00fchren der Datenbanksynchronisation auf der Standby-Topologie nicht erfolgreich"},
      { "15608", "In der Template-Datei \"{0}\" ist ein ung\u00fcltiger Backup-Modus angegeben"},
      { "15609", "Abrufen von Datenbank-Backup-Dateien nicht erfolgreich"},
      { "15610", "Die REPCA-Datenbank muss mit einer Standby-Datenbank konfiguriert sein, bevor Sie die Topologie instanziieren k\u00f6nnen."},
      { "15611", "Es ist kein g\u00fcltiges Ziel f\u00fcr das Standby-Archive Log vorhanden."},
      { "15620", "Es wurde eine ung\u00fcltige Topologie angegeben"},
      { "15621", "Fehler beim \u00dcberpr\u00fcfen der Topologie \"{0}\""},
      { "15622", "Fehler beim \u00dcberpr\u00fcfen der Instance \"{0}\""},
      { "15623", "Die Topologie \"{0}\" ist nicht mit der Topologie \"{1}\" symmetrisch"},
      { "15624", "Es wurde eine ung\u00fcltige Topologie angegeben. Die Topologie \"{0}\" enth\u00e4lt keine g\u00fcltigen Instances"},
      { "15625", "Es wurde keine \u00fcbereinstimmende Instance \"{0}\" in Topologie \"{1}\" gefunden"},
      { "15626", "Die Topologien sind nicht symmetrisch, weil der Name \"{0}\" der Topologie nicht mit dem Namen \"{1}\" identisch ist"},
      { "15627", "Die Instance \"{0}\" ist nicht symmetrisch. Grund: unterschiedliche Oracle-Standardverzeichnisse \"{1}\", \"{2}\""},
      { "15628", "Die Instance \"{0}\" ist nicht symmetrisch. Grund: unterschiedliche Pfade zum Oracle-Standardverzeichnis \"{1}\", \"{2}\""},
      { "15629", "Die Instance \"{0}\" ist nicht symmetrisch. Grund: unterschiedliche Host-Namen \"{1}\", \"{2}\""},
      { "15630", "Die angegebene Instance \"{0}\" konnte nicht gefunden werden"},
      { "15631", "Die Prim\u00e4r-Topologie und die Standby-Topologie sind voraussichtlich identisch, weil beide Topologien die Instance {0} auf dem Host {1} haben"},
      { "15632", "Das Standardverzeichnis mit der Instance \"{0}\" konnte nicht gefunden werden"},
      { "15633", "Es wurde eine ung\u00fcltige Topologie angegeben. Die Topologie enth\u00e4lt die mehrfach vorhandene Instance {0}"},
      { "15634", "Fehler beim Ausgeben von Informationen f\u00fcr Instance \"{0}\""},
      { "15681", "Geben Sie ein Backup-Verzeichnis an"},
      { "15682", "Initialisieren von Konfigurationsdatei nicht erfolgreich: \"{0}\""},
      { "15683", "Das HA-Verzeichnis ist im Oracle-Standardverzeichnis \"{0}\" nicht vorhanden"},
      { "15684", "Generieren von Konfigurationsdatei f\u00fcr Backup- und Restore-Skript nicht erfolgreich"},
      { "15685", "Backup von Konfigurationsdaten f\u00fcr Instance \"{0}\" nicht erfolgreich"},
      { "15686", "Zur\u00fcckschreiben von Konfigurationsdaten f\u00fcr Instance \"{0}\" nicht erfolgreich"},
      { "15687", "Abrufen der Datenbank-Backup-Dateien nicht erfolgreich"},
      { "15688", "Fehler beim Ausf\u00fchren des Konfigurationsskripts"},
      { "15689", "Fehler beim Ausf\u00fchren des Backup-Skripts"},
      { "15690", "Fehler beim Ausf\u00fchren des Restore-Skripts"},
      { "15691", "Es wurde keine ZIP-Datei gefunden"},
      { "15692", "Die Konfigurationsdatei \"{0}\" ist leer"},
      { "15693", "Es wurde keine ZIP-Datei angegeben"},
      { "15694", "Fehler beim Ausf\u00fchren von Schritt -  {0} von Backup-Topology"},
      { "15695", "Fehler beim Ausf\u00fchren von Schritt - {0} von Restore-Topology"},
      { "15696", "Fehler beim Initialisieren von Backup-Topology-Vorgang"},
      { "15697", "Fehler bei Backup-Topology-Vorgang - Backup"},
      { "15698", "Fehler bei Backup-Topology-Vorgang - Kopieren"},
      { "15699", "Fehler beim Initialisieren von Restore-Topology-Vorgang"},
      { "15700", "Es wurde keine Backup-Datei gefunden"},
      { "15701", "Restore von Konfiguration mit der Option DCM-resyncforce f\u00fcr Instance \"{0}\" nicht erfolgreich"},
      { "15702", "Fehler beim Initialisieren von Clone-Instance-Vorgang"},
      { "15703", "Fehler beim Initialisieren von Clone-Topology-Vorgang"},
      { "15704", "Fehler: Standardverzeichnis der zu clonenden Instance {0} ist bereits vorhanden"},
      { "15705", "Fehler beim Clonen von Instance {0}. Das Clonen setzt voraus, dass OPMN gestoppt wird. Aus diesem Grund muss der DSA-Server mit asgctl gestartet werden"},
      { "15706", "Backup des Standardverzeichnis-Images auf Benutzeranforderung stoppen"},
      { "15707", "Zur\u00fcckschreiben des Standardverzeichnis-Images auf Benutzeranforderung stoppen"},
      { "15721", "Initialisieren von DUF-Datenbankobjekt nicht erfolgreich"},
      { "15722", "Es stehen keine Topologieinformationen f\u00fcr den Topology-Vorgang zur Verf\u00fcgung"},
      { "15723", "Es wurden keine Instances in der Backup-Liste f\u00fcr die Topologie gefunden"},
      { "15724", "Abrufen von Standby-Host-Liste nicht erfolgreich"},
      { "15725", "Backup von OracleAS-Konfigurationsdaten f\u00fcr Topologie \"{0}\" nicht erfolgreich"},
      { "15726", "Zur\u00fcckschreiben von OracleAS-Konfigurationsdaten f\u00fcr Topologie \"{0}\" nicht erfolgreich"},
      { "15727", "Backup von OracleAS Infrastructure-Datenbank \"{0}\" nicht erfolgreich"},
      { "15728", "Zur\u00fcckschreiben von OracleAS Infrastructure-Datenbank \"{0}\" nicht erfolgreich"},
      { "15729", "Ausf\u00fchren von Topologiesynchronisation nicht erfolgreich"},
      { "15751", "Fehler beim Ausf\u00fchren von Schritt {0} des Instantiate-Topology-Vorgangs"},
      { "15752", "Laden von Remote-Topologieinformationen nicht erfolgreich"},
      { "15753", "Fehler beim Vorbereiten der Topologie-Instanziierung auf Host \"{0}\"."},
      { "15754", "Fehler beim Instanziieren der Datenbank \"{0}\""},
      { "15755", "Fehler beim Beenden von Instanziierung der Datenbank \"{0}\""},
      { "15756", "Fehler beim Initialisieren von Instantiate-Topology-Vorgang"},
      { "15757", "Fehler beim Initialisieren von Switchover-Topology-Vorgang"},
      { "15770", "Die in der Topologiedatei angegebene Instance \"{0}\" stimmt nicht mit der Instance \"{1}\" im Standardverzeichnis \"{2}\" \u00fcberein"},
      { "15771", "Die Topologiedatei \"{0}\" hat die falsche Version. L\u00f6schen Sie die Datei, und ermitteln Sie die Topologie neu"},
      { "15772", "Die Topologiedatei enth\u00e4lt keinen Eintrag f\u00fcr den Discovery Host \"{1}\""},
      { "15773", "Die Standby-Topologie enth\u00e4lt keinen Eintrag f\u00fcr die Prim\u00e4r-Instance \"{0}\""},
      { "15774", "Der Host-Name \"{0}\" im Net-Deskriptor der Standby-Topologie f\u00fcr die Datenbank \"{1}\" wird in die prim\u00e4re Host-Adresse \"{2}\" aufgel\u00f6st"},
      { "15775", "Der Host-Name \"{0}\" der Standby-Topologie f\u00fcr die Instance \"{1}\" wird in eine prim\u00e4re Host-Adresse aufgel\u00f6st"},
      { "15776", "Fehler beim Ermitteln der Topologie aus OID"},
      { "15777", "Fehler: Es sind keine OID-Informationen angegeben, die f\u00fcr den Zugriff auf den Server erforderlich sind"},
      { "15778", "Fehler beim Abrufen von Datenbankinformationen f\u00fcr SID \"{0}\" von Host \"{1}\". Diese Instance wird aus der Datei topology.xml ausgeschlossen"},
      { "15779", "Fehler beim Abrufen von Instance-Informationen f\u00fcr Instance \"{0}\" von Host \"{1}\". Diese Instance wird aus der Datei topology.xml ausgeschlossen"},
      { "15780", "Fehler: Instance \"{0}\" kann in der Topologie nicht gefunden werden"},
      { "15781", "Warnung: Topologiedatei auf Host \"{0}\" in Standardverzeichnis \"{1}\" kann nicht aktualisiert werden "},
      { "15782", "Fehler: Instance \"{0}\" ist bereits in der Topologie vorhanden"},
      { "15783", "Fehler: Es sind keine OID-Host- und Port-Informationen angegeben, die f\u00fcr den Zugriff auf den Server erforderlich sind"},
      { "15784", "Fehler: Instance-Name \"{0}\" ist nicht eindeutig. Geben Sie den vollst\u00e4ndigen Instance-Namen an."},
      { "15785", "FEHLER: In der Topologie fehlt die Instance aus dem Standardverzeichnis, in dem der ASG-Server ausgef\u00fchrt wird. \nErmitteln Sie zun\u00e4chst die Instance im Standardverzeichnis \"{0}\" auf Host \"{1}\", oder f\u00fcgen Sie sie hinzu."},
      { "15786", "FEHLER: Sie k\u00f6nnen die Instance \"{0}\" nicht entfernen, weil sie in dem Standarverzeichnis vorhanden ist, in dem der ASG-Server ausgef\u00fchrt wird.\nUm die Instance zu entfernen, stellen Sie entweder eine Verbindung zu einem anderen ASG-Server in der Topologie her, oder Sie entfernen zun\u00e4chst alle anderen Instances."}
   };
}
