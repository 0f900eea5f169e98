/*
 * Supplies the German message table for a Java ResourceBundle family. getContents hands
 * ListResourceBundle the static resources array, whose pairs map decimal-string keys to German
 * progress, success and error texts for standby creation, templates, switchover and failover.
 * ListResourceBundle reads that array on the first lookup and then answers getString or getObject
 * by key. The public String constants sit outside the array and keep English text, so they are
 * read as plain fields and no key lookup returns them.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
* Diese Getyp-Klasse encapsuliert die Liste der Meldungen für Data Guard-Assistent 
*/
public class DgaResBundle_de extends ListResourceBundle {

   /**
    * This is an English task label held as a compile-time constant. It is not a key in resources,
    * so choosing the German locale does not change it, and other classes that read it get the
    * literal compiled into their own code.
    */
   public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
   /**
    * Like the other task labels, this value matches the same-named field in DgaResBundle_es word
    * for word, so the text is the same whichever class a caller reads it from.
    */
   public static final String VERIFY_CONFIG_TASK = "Verifying farm configuration";
   /**
    * Template creation's German step texts live under keys 10021 to 10025, and its failures under
    * 13020 to 13023.
    */
   public static final String CREATE_TEMPLATE_TASK = "Creating a standby template";
   /**
    * The array has no delete-phase keys; the nearest entry is 10054, which reports removal of a
    * standby instance.
    */
   public static final String DELETE_PHYSICAL_STANDBY_TASK = "Deleting a physical standby database";
   /**
    * The prepare, copy and finish labels divide standby creation the same way the array does.
    * Prepare steps are keys 10000 to 10004, copy steps 10005 to 10007 and finish steps 10008 to
    * 10011. Each phase's success message is 10012, 10013 or 10014, and the undo start and end
    * messages follow at 10015 to 10020.
    */
   public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK = "Creating physical standby database - prepare phase";
   /**
    * Failure texts for the copy phase are its step keys plus 3000, for example 10007 (file copy)
    * fails as 13007.
    */
   public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK = "Creating physical standby database - copy phase";
   /**
    * For example, the finish step at 10010 (primary configuration) fails with the message at 10010
    * + 3000 = 13010.
    */
   public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK = "Creating physical standby database - finish phase";
   /**
    * None of the keys in resources holds a German step or failure message for logical standbys, so
    * these three English strings are the only text describing that work.
    */
   public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK = "Creating logical standby database - prepare phase";
   public static final String CREATE_LOGICAL_STANDBY_COPY_TASK = "Creating logical standby database - copy phase";
   public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK = "Creating logical standby database - finish phase";
   /**
    * Failover progress uses keys 10061 to 10063, and its single failure text is 13061, which is
    * the first step key plus 3000.
    */
   public static final String FAILOVER_PHYSICAL_STANDBY_TASK = "Failing over standby database";
   /**
    * Switchover steps are keys 10031 to 10037, with status messages at 10038 to 10044. Its
    * failures do not follow the +3000 rule and sit at 13051 to 13055 instead. Keys 10041, 10044,
    * 13052 and 13053 each take a switchover status as {0}.
    */
   public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK = "Switching over standby database";

   /**
    * Gibt das Array mit Zeichenfolgenschlüsseln und -werten zurück.
    *
    * @return Das Array mit der Ressource.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself. ListResourceBundle builds its lookup from this array, and
      // each row must be a two-element array holding a String key and a non-null value, otherwise
      // that loading step throws.
      return resources;
   }


   /**
    * Keys are decimal strings, not numbers, so a lookup must pass text such as "13000". Gaps such
    * as 10026 to 10030 and 10045 to 10049 have no entry, and asking getString for a missing key
    * throws MissingResourceException unless a parent bundle supplies it. Key 12500 is the only
    * message with two slots: {0} is the instance name and {1} is the host. DgaResBundle_es uses
    * the same keys, so one key picks the same message in both languages.
    */
   static final Object[][] resources = {

{"0", "Erfolgreich abgeschlossen."}
,{"10000", "Physisches Standby erstellen:Vorbereiten - Initialisierung."}
,{"10001", "Physisches Standby erstellen:Vorbereiten - Standby überprüfen."}
,{"10002", "Physisches Standby erstellen:Vorbereiten - Primärverarbeitung."}
,{"10003", "Physisches Standby erstellen:Vorbereiten - Standby-Verarbeitung."}
,{"10004", "Physisches Standby erstellen:Vorbereiten - SQLNET-Konfiguration."}
,{"10005", "Physisches Standby erstellen:Kopieren - Initialisierung."}
,{"10006", "Physisches Standby erstellen:Kopieren - Standby validieren."}
,{"10007", "Physisches Standby erstellen:Kopieren - Datei kopieren."}
,{"10008", "Physisches Standby erstellen:Beenden - Initialisierung."}
,{"10009", "Physisches Standby erstellen:Beenden - Primärvorbereitung."}
,{"10010", "Physisches Standby erstellen:Beenden - Primärkonfiguration."}
,{"10011", "Physisches Standby erstellen:Beenden - Standby-Konfiguration."}
,{"10012", "Vorbereitung für das Erstellen von physischem Standby erfolgreich abgeschlossen."}
,{"10013", "Kopiervorgang für das Erstellen von physischem Standby erfolgreich abgeschlossen."}
,{"10014", "Vorgang zum Beenden für das Erstellen von physischem Standby erfolgreich abgeschlossen."}
,{"10015", "Beginn des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Vorbereiten."}
,{"10016", "Beginn des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Kopieren."}
,{"10017", "Beginn des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Beenden."}
,{"10018", "Abschluss des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Vorbereiten."}
,{"10019", "Abschluss des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Kopieren."}
,{"10020", "Abschluss des Rückgängig-Vorgangs für das Erstellen von physischem Standby:Beenden."}
,{"10021", "Template erstellen - Initialisierung."}
,{"10022", "Template erstellen - Primärverarbeitung."}
,{"10023", "Template erstellen - Standby-Verarbeitung."}
,{"10024", "Template erstellen - Beenden."}
,{"10025", "Es wird ein Template für den angegebenen Vorgang erstellt."}
,{"10031", "Switchover - Initialisierung."}
,{"10032", "Switchover - Primärvorbereitung."}
,{"10033", "Switchover - Standby-Vorbereitung."}
,{"10034", "Switchover - Primärverarbeitung."}
,{"10035", "Switchover - Standby-Verarbeitung."}
,{"10036", "Switchover - Primärbeendigung."}
,{"10037", "Switchover - Standby-Beendigung."}
,{"10038", "Die Primärdatenbank ist bereit für den Switchover."}
,{"10039", "Switchover-Status wird aus der Datenbank abgerufen."}
,{"10040", "Standby Redo Logs werden in der Primärdatenbank erstellt."}
,{"10041", "Die Primärdatenbank wird wiederverwendet, da der Switchover-Status \"{0}\" lautet."}
,{"10042", "Switchover der Standby-Datenbank auf die Primärrolle erfolgt."}
,{"10043", "Switchover der Primärdatenbank auf die Standby-Rolle erfolgt."}
,{"10044", "Es wird gewartet, bis der Switchover-Status TO STANDBY lautet. Jetzt lautet er \"{0}\"."}
,{"10050", "Es wird sichergestellt, dass sich die Datenbank \"{0}\" im ARCHIVELOG-Modus befindet."}
,{"10051", "Die Parameterdatei \"{0}\" für die Standby-Datenbank wird erstellt."}
,{"10052", "Die Kontrolldatei \"{0}\" für die Standby-Datenbank wird erstellt."}
,{"10053", "Die Instance \"{0}\" für die Standby-Datenbank wird erstellt."}
,{"10054", "Die Instance \"{0}\" für die Standby-Datenbank wird gelöscht."}
,{"10055", "Die Primärdatenbank wird nach Datendateien abgefragt."}
,{"10056", "Der Speicherort der Datendatei auf dem Standby-Host wird überprüft."}
,{"10061", "Failover bei physischer Standby-Datenbank - Initialisierung."}
,{"10062", "Failover bei physischer Standby-Datenbank - Standby-Datenbank aktivieren."}
,{"10063", "Failover bei physischer Standby-Datenbank - Neue Primärdatenbank wurde gestartet."}
,{"10101", "Die Infrastructure-Standby-Datenbank wird neu gestartet."}
,{"10102", "Die Infrastructure-Standby-Datenbank wird gestartet."}
,{"10103", "Die ID-Daten für die neue Primärdatenbank werden geladen."}
,{"10104", "Die ID-Daten für die Primärdatenbank werden geladen."}
,{"10105", "Die ID-Daten für die Standby-Datenbank werden geladen."}
,{"10106", "Temporärer Tablespace wird in der Standby-Datenbank erstellt."}
,{"10107", "Informationen zum temporären Tablespace für den Standby-Server werden gespeichert."}
,{"10108", "Job Queue Scheduler wird gestoppt."}
,{"10109", "Advanced Queues Time Manager wird gestoppt."}
,{"10110", "Die alte Primärdatenbank wird heruntergefahren."}
,{"10111", "Die alte Primärdatenbank wird als neue Standby-Datenbank gestartet."}
,{"10112", "Die neue Primärdatenbank wird heruntergefahren."}
,{"10113", "Die neue Primärdatenbank wird gestartet."}
,{"10114", "Das Managed Recovery in der Standby-Datenbank wird gestartet."}
,{"10115", "Managed Recovery in der Standby-Datenbank wird abgeschlossen."}
,{"10116", "Das Archivierungsziel in der neuen Standby-Datenbank wird ausgesetzt."}
,{"10117", "Das Managed Recovery in der neuen Standby-Datenbank wird aktiviert."}
,{"10118", "Das Archivierungsziel in der neuen Primärdatenbank wird aktiviert."}
,{"10119", "Die Log-Archivierung in der neuen Primärdatenbank wird gestartet."}
,{"12001", "Fehler beim Erstellen eines DGA-Template\n."}
,{"12500", "Die Instance \"{0}\" für die Standby-Datenbank ist auf dem Host \"{1}\" bereits vorhanden."}
,{"13000", "Fehler beim Erstellen von physischem Standby: Vorbereiten - Initialisierung."}
,{"13001", "Fehler beim Erstellen von physischem Standby: Vorbereiten - Standby überprüfen."}
,{"13002", "Fehler beim Erstellen von physischem Standby: Vorbereiten - Primärverarbeitung."}
,{"13003", "Fehler beim Erstellen von physischem Standby: Vorbereiten - Standby-Verarbeitung."}
,{"13004", "Fehler beim Erstellen von physischem Standby: Vorbereiten - SQLNET-Konfiguration."}
,{"13005", "Fehler beim Erstellen von physischem Standby: Kopieren - Initialisierung."}
,{"13006", "Fehler beim Erstellen von physischem Standby: Kopieren - Standby validieren."}
,{"13007", "Fehler beim Erstellen von physischem Standby: Kopieren - Datei kopieren."}
,{"13008", "Fehler beim Erstellen von physischem Standby: Beenden - Initialisierung."}
,{"13009", "Fehler beim Erstellen von physischem Standby: Beenden - Primärvorbereitung."}
,{"13010", "Fehler beim Erstellen von physischem Standby: Beenden - Primärkonfiguration."}
,{"13011", "Fehler beim Erstellen von physischem Standby: Beenden - Standby-Konfiguration."}
,{"13015", "Fehler bei der Ausführung des Rückgängig-Vorgangs für das Erstellen von physischem Standby: Vorbereiten."}
,{"13016", "Fehler bei der Ausführung des Rückgängig-Vorgangs für das Erstellen von physischem Standby: Kopieren."}
,{"13017", "Fehler bei der Ausführung des Rückgängig-Vorgangs für das Erstellen von physischem Standby: Beenden."}
,{"13020", "Fehler beim Erstellen von Template: Initialisierung."}
,{"13021", "Fehler beim Erstellen von Template: Primärverarbeitung."}
,{"13022", "Fehler beim Erstellen von Template: Standby-Verarbeitung."}
,{"13023", "Fehler beim Erstellen von Template: Beenden."}
,{"13051", "Fehler bei Switchover für physisches Standby."}
,{"13052", "Die Primärdatenbank hat nicht den geeigneten Status für die Ausführung eines Switchovers. Der Status lautet \"{0}\" "}
,{"13053", "Die Standby-Datenbank hat nicht den geeigneten Status für die Ausführung eines Switchovers. Der Status lautet \"{0}\" "}
,{"13054", "Fehler beim Wechsel der Datenbankrolle von Primär zu Standby."}
,{"13055", "Fehler beim Wechsel der Datenbankrolle von Standby zu Primär."}
,{"13061", "Fehler beim Failover der physischen Standby-Datenbank."}};
}
