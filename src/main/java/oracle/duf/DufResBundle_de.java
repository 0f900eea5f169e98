/*
 * Supplies German texts for a message catalog through the java.util ListResourceBundle mechanism.
 * When a bundle named oracle.duf.DufResBundle is requested for a German locale,
 * ResourceBundle.getBundle picks this class by its _de suffix and calls getContents, which hands
 * back the static resources table. That table maps numeric-string keys to message strings, and
 * many of those strings carry positional placeholders such as {0} and {1} for the caller to fill.
 * Alongside the table, the class declares public String constants holding English step, task and
 * field labels, which callers read directly as fields and which play no part in the key lookup.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/**
 * The class is public and has only the implicit public no-argument constructor, so
 * ResourceBundle.getBundle can create it reflectively. ListResourceBundle leaves getContents as
 * the one abstract method, and inherited lookups such as getString and getObject read from the
 * table it returns. A key missing here is looked up next in the parent bundle that getBundle links
 * in from less specific locale names. If no bundle in that chain has the key, getString throws
 * MissingResourceException.
 */
public class DufResBundle_de extends ListResourceBundle
{
  /**
   * Each of these fields is public static final and set from a string literal, which makes it a
   * compile-time constant that javac copies into every class that reads it. After changing a text,
   * recompile those classes, or they keep the old value. None of these values is a key in the
   * resources table below, so they bypass the bundle's key lookup and its locale selection and
   * read the same whichever locale is requested.
   */
  public static final String BACKUP_STEP          = "backup step";
  public static final String BACKUPDB_STEP        = "backupDB step";
  public static final String CHECK_STANDBY_STEP   = "check standby step";
  public static final String CLEANUP_STEP         = "cleanup step";
  public static final String COPY_STEP            = "copy step";
  public static final String DELETE_PRIMARY_STEP  = "delete primary step";
  public static final String DELETE_STANDBY_STEP  = "delete standby step";
  public static final String FINISH_STEP          = "finish step";
  public static final String GATHER_INFO_STEP     = "gather information step";
  public static final String INIT_STEP            = "init step";
  public static final String INSTANTIATEDB_STEP   = "instantiateDB step";
  public static final String MONITOR_STEP         = "monitor step";
  public static final String ORACLENET_STEP       = "Oracle Net processing step";
  public static final String PREPARE_STEP         = "prepare step";
  public static final String PRIMARY_PROC_STEP    = "primary processing step";
  public static final String RECORD_PERS_RECORD_STEP = "record persistant record step";
  public static final String RESTORE_STEP         = "restore step";
  public static final String RESTOREDB_STEP       = "restoreDB step";
  public static final String STANDBY_PROC_STEP    = "standby processing step";
  public static final String SWITCHOVER_STEP      = "switchover step";
  public static final String FAILOVER_STEP        = "failover step";
  public static final String SYNCHRONIZE_STEP     = "synchronize step";
  public static final String UNDO_STEP            = "undo step";
  public static final String VERIFY_STEP          = "verify step";
  /**
   * Unlike the step constants around them, the two task texts read as progress sentences rather
   * than ending in "step". Like all the constants here, they are fixed literals with no
   * placeholders, so nothing formats them before display.
   */
  public static final String FILE_COPY_TASK       = "Copying files to remote host";
  public static final String GET_SERVER_INFO_TASK = "Getting server information";
  /**
   * The instance-level texts from here through RESYNC_INSTANCE_STEP end in "step" like the earlier
   * step constants and are equally plain literals, kept separate from the database-level texts
   * such as SWITCHOVER_STEP and FAILOVER_STEP.
   */
  public static final String START_INSTANCE_STEP  = "starting instance step";
  public static final String START_AND_RESYNCE_INSTANCE_STEP  = "starting and resyncing instance step"; 
  public static final String SHUTDOWN_INSTANCE_STEP = "shutting down instance step";
  public static final String SWITCHOVER_INSTANCE_STEP = "instance switchover step";
  public static final String FAILOVER_INSTANCE_STEP = "instance failover step";
  public static final String RESYNC_INSTANCE_STEP   = "resync instance step";
  public static final String CLONE_HOME_STEP        = "clone home step";
  public static final String UNPACK_STEP            = "unpack step";
  /**
   * The text names opmn even though the field is called RELOAD_STEP. Message 1112 in the table
   * separately reports an opmnctl reload command line through its {0} placeholder.
   */
  public static final String RELOAD_STEP            = "opmn reload step";
  /**
   * DUMP_FARM is written as a title-case heading, and the constants after it are short single
   * labels such as Name, Host or Version. They are constants of the same kind as the step texts,
   * so the compile-time copying rule noted above applies to them too.
   */
  public static final String DUMP_FARM              = "Dump Farm";
  public static final String NAME                   = "Name";
  public static final String INSTANCE               = "Instance";
  public static final String ORACLE_HOME_NAME       = "Oracle Home Name";
  public static final String ORACLE_HOME_PATH       = "Oracle Home Path";
  public static final String TYPE                   = "Type";
  public static final String VERSION                = "Version";
  public static final String OIDHOST                = "OidHost";
  public static final String OIDPORT                = "OidPort";
  public static final String VIRTUAL_HOST           = "VirtualHost";
  /**
   * The field name says DSA while the text says Asg. The two constants at the end of the list use
   * the same DSA prefix for texts about the Asg server and differ only in the words outside and
   * inside.
   */
  public static final String DSA_SERVER_PORT        = "Asg Server Port";
  public static final String INFRA_DB               = "Infrastructure DB";
  public static final String HOST                   = "Host";
  public static final String IP                     = "Ip";
  public static final String OS_ARCH                = "Operation System Arch";
  public static final String OS_VERSION             = "Operation System Version";
  public static final String OS_NAME                = "Operation System Name";
  public static final String JAVA_HOME              = "Java Home";
  public static final String JAVA_VERSION           = "Java Version";
  public static final String JAVA_CLASS_VERSION     = "Java Class Version";
  public static final String DSA_SERVER_RUNNING_OUT_OPMN   = "Asg Server running outside of OPMN";
  public static final String DSA_SERVER_RUNNING_IN_OPMN   = "Asg Server running inside of OPMN";

  static final Object[][] resources =
  {
    { "0",    "Erfolgreich abgeschlossen."},
    { "1001", "Beginn des Kopierens von \"{0}\" nach \"{1}\"." },
    { "1002", "Abschluss des Kopierens von \"{0}\". Dieser Vorgang dauerte {1} Sekunden." },
    { "1003", "Das Verzeichnis \"{0}\" wurde erstellt."},
    { "1004", "Das Verzeichnis \"{0}\" wurde gel\u00f6scht."},
    { "1005", "Die Datei \"{0}\" wurde gel\u00f6scht."},
    { "1006", "Der Server wartet auf den Client an Port {0}"},
    { "1007", "Die Remote-Datei {0} wird auf dem Host {1} gel\u00f6scht"},
    { "1008", "Das Remote-Verzeichnis {0} wird auf dem Host {1} gel\u00f6scht"},

    { "1011", "Kein MRP" },
    { "1012", "Um diesen Vorgang ausf\u00fchren zu k\u00f6nnen, muss die Datenbank heruntergefahren werden. M\u00f6chten Sie fortfahren?" },
    { "1013", "Der Benutzer m\u00f6chte die Datenbank nicht herunterfahren." },
    { "1014", "Die Datenbank-Instance {0} wird heruntergefahren ..." },
    { "1015", "Anmeldung bei der Datenbank {0} wird gepr\u00fcft"},

    // warning and end warning
    { "1020", "**********  WARNING  **********" },
    { "1021", "********  END WARNING  ********" },
    { "1025", "{0} von {1} gestartet" },
    { "1026", "{0} von {1} abgeschlossen" },
    { "1027", "Definiert die Datenbank, die das Ziel des failover-Befehls ist.\n"+
              "Nach dem Failover wird diese Datenbank zur Prim\u00e4rdatenbank.\n"
    },
    { "1028", "Topologieinformationen in einer oder mehreren Farmen ermitteln.\n"+
              "Wenn Sie OID in Ihrer Topologie verwenden, sollten Sie die OID-Informationen angeben,\n"+
              "um sicherzustellen, dass alle Instances ermittelt werden.\n"+
              "Wenn Sie OID nicht verwenden, werden nur Instances innerhalb einer Farm ermittelt.\n"
    },
    { "1029", "Failover des Standby zur Prim\u00e4rdatenbank.\n" },

    // connect command
    { "1030", "Erfolgreich angemeldet bei {0}:{1}" },
    { "1031", "Melden Sie sich \u00fcber den iAS-Administrator-Account beim {0}-Server an.\n"+
              "Der lokale Host ist der Standard.\n"+
              "Wenn die ID-Daten zuvor f\u00fcr den Host \u00fcber den \n"+
              "Befehl \"set credentials\" definiert wurden, ist <ias administrator account>/Kennwort nicht erforderlich.\n"
    },

    // disconnect command
    { "1032", "Trennen Sie die Verbindung zum {0}-Server.\n" },

    // exit command
    { "1033", "Verlassen Sie den {0}-Client.\n" },

    // quit command
    { "1034", "Beenden Sie den {0}-Client.\n" },

    // start command
    { "1035", "Starten Sie den lokalen {0}-Server.\n" },

    // shutdown command
    { "1036", "Fahren Sie den {0}-Server herunter. Es ist entweder der lokale Server oder der Server, der derzeit verbunden ist mit \n" },

    // set credentials command
    { "1037", "Legen Sie die ID-Daten zum Herstellen einer Verbindung zum {0}-Server\n"+
              "auf dem angegebenen Host fest. Dieser Befehl wird ben\u00f6tigt, wenn der Remote-Server einen\n"+
              "anderen Betriebssystem-Account als der Server verwendet, zu dem derzeit die Verbindung besteht.\n"
    },

    // topology command
    { "1039", "Definiert die Prim\u00e4rdatenbank, die das Ziel der {0}-Befehle sein wird\n"},

    // backup create command
    { "1040", "Definiert die Standby-Datenbank, die erstellt wird.\n"},

    // set trace command
    { "1041", "Optional: Aktivieren oder deaktivieren Sie das Tracing.\n"},

    // instantiate topology command
    { "1042", "Erstellen Sie eine Standby-Topologie mit einer vorhandenen Topologie als Quelle\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"instantiate topology\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  set primary database sys/syspw@sales_db\n"+
              "  instantiate topology  to standby_topology_host\n"
    },
    // sync topology command
    { "1043", "Synchronisieren Sie die bei der Prim\u00e4r-Topologie vorgenommenen \u00c4nderungen mit der Standby-Topologie\n\n"+
              "G\u00fcltige Angaben f\u00fcr backup_mode sind: full, incremental (Standard)\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"sync topology\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  set primary database sys/syspw@sales_db\n"+
              "  sync topology to standby_topology_host\n"
    },
    // dump topology command
    { "1044", "Zeigen Sie die Topologieinformationen an\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"dump topology\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  dump topology\n"
    },

    // verify topology command
    { "1045", "Stellen Sie sicher, dass die Topologie richtig f\u00fcr das Disaster Recovery konfiguriert ist\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"verify topology\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  verify topology\n"
    },

    { "1046", "Es besteht keine Verbindung zu einem DUF-Server. Der lokale Server wird heruntergefahren..."},

    // show oper command
    { "1047", "Zeigen Sie die Vorg\u00e4nge an, die auf dem ASG-Server ausgef\u00fchrt werden\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"show oper\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  show oper\n"
    },

    // stop oper command
    { "1048", "Stoppen Sie einen Vorgang, der auf dem ASG-Server ausgef\u00fchrt wird\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"stop oper\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  stop oper 3\n"
    },

    // switchover topology command
    { "1049", "Switchover der Rollen der Prim\u00e4r- und Standby-Topologien\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"switchover topology\":\n\n"+
              "  connect {0} host_foo <ias administrator account>/pass\n"+
              "  set primary database sys/syspw@sales_db\n"+
              "  switchover topology to standby_topology_host\n"
    },

    // updating tnsnames entry
    { "1050", "Der Net Service-Eintrag f\u00fcr \"{0}\" wird in der Datei \"tnsnames\" aktualisiert."},

    // updating listener entry
    { "1051", "Der Net Service-Listener-Eintrag f\u00fcr \"{0}\" wird in der Listener-Datei aktualisiert."},

    // deleting tnsnames entry
    { "1052", "Der Net Service-Eintrag f\u00fcr \"{0}\" wird aus der Datei \"tnsnames\" entfernt."},

    // deleting listener entry
    { "1053", "Der Net Service-Listener-Eintrag f\u00fcr \"{0}\" wird aus der Listener-Datei entfernt."},

    //checking server's host name
    { "1054", "Der Host {0} l\u00f6st den Host {1} nach {2} auf."},
    { "1055", "Der Host {0} l\u00f6st den Host {1} auf nach: "},
    { "1056", " {0}"},

    // waiting
    { "1057", "Es wird darauf gewartet, dass der ASG-Server auf dem Host {0} mit Port {1} gestartet wird"},

    { "1058", "Es wird eine Anmeldung bei der Prim\u00e4rdatenbank {0} ausgef\u00fchrt"},
    { "1059", "Es wird eine Anmeldung bei der Standby-Datenbank {0} ausgef\u00fchrt"},
    { "1060", "Die Prim\u00e4rdatenbank {0} wird heruntergefahren"},
    { "1061", "Die Standby-Datenbank {0} wird heruntergefahren"},
    { "1062", "Die Prim\u00e4rdatenbank {0} wird gestartet"},
    { "1063", "Die Standby-Datenbank {0} wird gestartet"},
    { "1064", "Informationen aus der Prim\u00e4rdatenbank {0} werden abgerufen"},
    { "1065", "Informationen aus der Standby-Datenbank {0} werden abgerufen"},
    { "1066", "Die Standby-Datenbank {0} wird gel\u00f6scht"},
    { "1067", "Kopieren Sie alle fehlenden Archive Log-Dateien vom Prim\u00e4r-Host zum Standby-Host, und f\u00fchren Sie den Vorgang erneut aus."},
    { "1068", "Informationen aus der Datenbank {0} werden abgerufen"},
    { "1069", "Die Datenbankrolle ist {0}"},
    { "1070", "Warnung: Es wird keine Datenbankanmeldung vorgenommen. Die Instance wurde nicht in der Topologie gefunden"},
    { "1071", "Die Datenbank-ID-Daten wurden erfolgreich festgelegt, aber noch nicht validiert"},
    { "1072", "Managed Recovery-Vorgang f\u00fcr {0} wird abgebrochen"},
    { "1073", "Startup the topology.\n",
      "Below is an example of startup topology:\n\n"+
      "  connect {0} host_foo <ias administrator account>/pass\n"+
      "  startup topology\n"
    },
    { "1074", "Shutdown the topology.\n",
      "Below is an example of shutdown topology:\n\n"+
      "  connect {0} host_foo <ias administrator account>/pass\n"+
      "  shutdown topology\n"
    },
    { "1075", "Die Komponente {0} wird heruntergefahren"},
    { "1076", "Die Komponente {0} wird gestartet"},
    { "1077", "Timeout beim Ausf\u00fchren des {0}-Befehls, um zu validieren, dass OID gestartet wurde.\n"+
              " Beheben Sie das Problem, damit der Befehl erneut ausgef\u00fchrt werden kann.\n"+
              " Kann der Vorgang jetzt erneut ausgef\u00fchrt werden?  "},
    { "1078", "Es wird \"{0}\" f\u00fcr den Start der Datenbank ausgegeben"},
    { "1079", "Es wird \"{0}\" f\u00fcr das Herunterfahren der Datenbank ausgegeben"},
    { "1080", "Warnung: Wenn der OID Bestandteil der Umgebung ist, sollte er f\u00fcr die Discovery verwendet werden"},
    { "1081", "Konsolen-Service {0} der Oracle-Datenbank wird gestoppt"},
    { "1082", "Reload the topology.\n",
      "Below is an example of reload topology:\n\n"+
      "  connect {0} host_foo <ias administrator account>/pass\n"+
      "  reload topology\n"
    },

    { "1083", " Laden Sie den Server {0} neu, der derzeit verbunden ist mit \n"},

    { "1110", "F\u00fcgen Sie eine Instance zur Topologie hinzu\n\n"+
              "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"add\":\n\n"+
              "  add instance core3.mid.com on host mid\n"
    },
    { "1111", "Entfernen Sie eine Instance aus der Topologie\n\n"+
               "Unten finden Sie ein Beispiel f\u00fcr den Befehl \"remove\":\n\n"+
               "  remove instance core3.mid.com\n"
    },
    { "1112", "Der Befehl opmnctl reload wird ausgef\u00fchrt: \"{0}\"."},

    // user warnings
    { "2010", "Warnung: Unbekannte Trace-Flag-Option angegeben - {0} ."},
    { "2011", "Warnung: Keine Trace-Flag-Option angegeben."},

    { "2015", "Warnung: Worker wurde fehlerhaft ausgef\u00fchrt. Der Job wird jedoch entsprechend der aktuellen Policy weiter ausgef\u00fchrt."},
    { "2016", "Warnung: Worker ist deaktiviert."},

    // server-side errors
    { "3000", "Serverfehler \"{0}\"." },
    { "3001", "Ung\u00fcltiges Argument \"{0}\"." },
    { "3002", "Ung\u00fcltiger Log-Pfad \"{0}\"." },
    { "3003", "Befehlszeilenwert \"{0}\" ung\u00fcltig." },
    { "3004", "Befehlszeilenaktion \"{0}\" ung\u00fcltig." },
    { "3005", "Befehlsargument \"{0}\" ung\u00fcltig. Befehle m\u00fcssen mit einem Bindestrich beginnen."},
    { "3006", "Beim Befehlszeilenargument \"{0}\" fehlt ein erforderlicher Wert."},
    { "3007", "Das Befehlszeilenargument \"{0}\" hat den falschen Wert \"{1}\"."},
    { "3008", "Das erforderliche Befehlszeilenargument \"{0}\" fehlt."},
    { "3009", "Ung\u00fcltige Session-ID." },
    { "3010", "Mehrfach vorhandene Session-ID." },
    { "3011", "Fehler wegen unerf\u00fclltem Link f\u00fcr \"{0}\" in Library \"DufNatives\"."},
    { "3012", "Pr\u00fcfsummenfehler im Kennwort."},
    { "3013", "Vorgang nicht erfolgreich."},
    { "3014", "Ung\u00fcltige Befehlszeile."},
    { "3015", "Fehler beim Abrufen von lokalem Host-Namen."},
    { "3016", "Kein Verschl\u00fcsselungsschl\u00fcssel."},
    { "3017", "Fehler beim Verschl\u00fcsseln der Daten."},
    { "3018", "Fehler wegen fehlendem Plan f\u00fcr die angegebene Anforderung \"{0}\". Verarbeitung nicht m\u00f6glich."},
    { "3019", "Der Server erkennt die Anwendungs-ID nicht."},

    { "3020", "Berechtigen von Benutzer \"{0}\" nicht erfolgreich. Geben Sie den richtigen Benutzernamen und das korrekte Kennwort ein." },
    { "3021", "F\u00fcr die Berechtigungspr\u00fcfung wurde kein Benutzername und/oder Kennwort angegeben."},
    { "3022", "Berechtigen von Benutzer \"{0}\" nicht erfolgreich. Der Benutzer ben\u00f6tigt Administratorrechte f\u00fcr das Serversystem."},
    { "3023", "Fehler: Keine Verbindung zu einem DUF-Server."},
    { "3024", "Berechtigen von Benutzer \"{0}\" nicht erfolgreich. Es muss der Eigent\u00fcmer-Account des Oracle-Standardverzeichnisses verwendet werden."},
    { "3025", "Der Vorgang wurde abgebrochen."},

    { "3026", "Die {0}-Task muss erfolgreich abgeschlossen sein, bevor die {1}-Task ausgef\u00fchrt werden kann."},

    { "3027", "Fehler w\u00e4hrend der Ausf\u00fchrung von {0} bei Schritt - {1}."},
    { "3028", "Der DFU-Server konnte auf dem Host {0} nicht gestartet werden."},
    { "3029", "Starten von {0}-Server mit Exception nicht erfolgreich."},
    { "3030", "Fehler: Aufl\u00f6sen von Host-Name {0} nicht m\u00f6glich."},

    { "3031", "Fehler, ung\u00fcltiger Benutzername \"{0}\". Nur der Account \"{1}\" kann eine Verbindung zum ASG-Server herstellen." },
    { "3032", "Starten von {0} Server auf Host {1} nicht erfolgreich. Starten Sie den Server auf dem angegebenen Host, und stellen Sie erneut eine Verbindung her." },
    { "3033", "Fehler, der Server wird heruntergefahren."},
    { "3034", "Ung\u00fcltige Befehlszeilenangabe: -  {0}."},
    { "3035", "ASG-Serverprozess {0} mit Fehler {1} konnte nicht beendet werden."},
    { "3036", "Ung\u00fcltige Version angegeben: -  {0}."},

    // IO messages
    { "3100", "Fehler beim Lesen der Datei \"{0}\"." },
    { "3101", "Fehler beim Schreiben der Datei \"{0}\"." },
    { "3102", "Fehler beim Erstellen der Datei \"{0}\"." },
    { "3103", "Fehler beim L\u00f6schen der Datei \"{0}\"." },
    { "3104", "Fehler beim \u00d6ffnen der Datei \"{0}\"." },
    { "3105", "Datei \"{0}\" nicht gefunden." },
    { "3106", "Kein Lesezugriff auf die Datei \"{0}\"." },
    { "3107", "Kein Schreibzugriff auf die Datei \"{0}\"." },
    { "3108", "Die Dateispezifikation \"{0}\" muss absolut sein." },
    { "3109", "Fehler beim Schlie\u00dfen der Datei \"{0}\"" },
    { "3110", "Fehler beim Erstellen des Verzeichnisses \"{0}\"." },
    { "3111", "Fehler beim L\u00f6schen des Verzeichnisses \"{0}\"." },
    { "3112", "Fehler beim Erweitern der Dateiplatzhalter-Spezifikation \"{0}\"." },

    // zip errors
    { "3120", "Fehler beim \u00d6ffnen der Konfigurationsdatei \"{0}\"." },
    { "3121", "Fehler beim Erstellen der ZIP-Datei \"{0}\"." },
    { "3122", "Es sind keine Dateien vorhanden, die komprimiert werden k\u00f6nnen." },
    { "3123", "Fehler beim Hinzuf\u00fcgen von Dateien im Verzeichnis \"{0}\" zur ZIP-Datei." },
    { "3124", "Es ist keine ZIP-Datei angegeben." },
    { "3125", "Fehler beim Extrahieren von Dateien aus der ZIP-Datei \"{0}\"."},

    // XML messages
    { "3400", "Fehler beim Verarbeiten von XML-Dokument." },
    { "3401", "Fehler beim Verarbeiten von XML-Knoten." },
    { "3402", "Fehler beim Parsen von XML-Anforderungsnachricht."},
    { "3403", "Fehler beim Parsen von XML-Antwortnachricht."},
    { "3404", "Fehler beim Parsen von XML-Body-Zeichenfolge." },
    { "3405", "Fehler beim Schreiben des Bodys in ein XML DOM." },
    { "3406", "Fehler beim Lesen des Bodys aus einem XML DOM." },
    { "3407", "Fehler beim Schreiben eines Work Item in ein XML DOM." },
    { "3408", "Fehler beim Lesen eines Work Item aus einem XML DOM." },
    { "3409", "Fehler beim Parsen einer XML-Zeichenfolge." },
    { "3410", "Fehler beim Konvertieren von XML DOM in eine Zeichenfolge." },
    { "3411", "Fehler beim Lesen von XML DOM-Baumstruktur." },
    { "3412", "Fehler beim Lesen des XML TOPOLOGY-Objekts."},
    { "3413", "Fehler beim Schreiben des XML TOPOLOGY-Objekts."},

    // database error
    { "3501", "Initialisieren von DufDb-Klasse nicht erfolgreich." },

    { "3502", "Anmelden bei Datenbank {0} nicht erfolgreich." },
    { "3503", "\u00dcberpr\u00fcfen von Datenbank {0} nicht erfolgreich." },
    { "3504", "Starten von Datenbank {0} nicht erfolgreich." },
    { "3505", "Erstellen von pfile f\u00fcr spfile nicht erfolgreich." },
    { "3506", "Aktivieren des ARCHIVELOG-Modus f\u00fcr die Datenbank nicht erfolgreich." },
    { "3507", "Erstellen von Kontrolldatei f\u00fcr Standby-Datenbank nicht erfolgreich." },
    { "3508", "Erstellen von pfile nicht erfolgreich." },
    { "3509", "Erstellen von spfile nicht erfolgreich." },
    { "3510", "Ausgabe-Reader Thread f\u00fcr {0} beendet." },
    { "3511", "Fehler beim Erstellen von lokalem Worker Thread auf Knoten {0}." },
    { "3512", "Fehler beim Erstellen von Remote Worker Thread auf Knoten {0}." },
    { "3513", "Datenbank wurde nicht gestartet {0}." },
    { "3514", "Stoppen von Datenbank {0} nicht erfolgreich."},
    { "3515", "Abfragen von Datenbank nach dem aktuellen ARCHIVELOG-Modus nicht erfolgreich."},
    { "3516", "Abfragen von Redo Log-Informationen f\u00fcr Datenbank nicht erfolgreich."},
    { "3517", "L\u00f6schen von Standby-Redo Log f\u00fcr Datenbank nicht erfolgreich."},
    { "3518", "Starten von Managed Recovery f\u00fcr Standby-Datenbank nicht erfolgreich."},
    { "3519", "Abbrechen von Managed Recovery f\u00fcr Standby-Datenbank nicht erfolgreich."},
    { "3520", "Ermitteln von Datenbank-Instance nicht erfolgreich."},
    { "3521", "Ung\u00fcltige Datenbank-Instance \"{0}\" in Template-Datei angegeben. DUF hat die Instance \"{1}\" gefunden."},
    { "3522", "Die zum Generieren einer spfile ben\u00f6tigte pfile \"{0}\" fehlt."},
    { "3523", "Die Standby-Datenbank kann nicht denselben Service-Namen wie die Prim\u00e4rdatenbank haben."},
    { "3524", "Fehler: Die Prim\u00e4rdatenbank wurde nicht festgelegt."},
    { "3525", "Fehler: Die Standby-Datenbank wurde nicht festgelegt."},
    { "3526", "Legen Sie die Prim\u00e4rdatenbank fest, bevor Sie die Standby-Datenbank festlegen."},
    { "3527", "Die Datenbank-Tablespace-Zuordnung ist NULL."},
    { "3528", "Fehler beim Initialisieren der Init-Parameterdatei {0}."},
    { "3529", "Fehler beim Schreiben der Init-Parameterdatei {0}."},
    { "3530", "Fehler beim Festlegen des Schutzmodus f\u00fcr die Datenbank {0}."},
    { "3531", "Fehler beim \u00d6ffnen der Datenbank im schreibgesch\u00fctzten Modus f\u00fcr die Datenbank {0}"},
    { "3532", "Abrufen des Init-Parameterwerts aus \"{0}\" nicht erfolgreich."},
    { "3533", "F\u00fcr die Datenbank \"{0}\" wurde kein Benutzername und/oder Kennwort angegeben."},
    { "3534", "Die Standby-Datenbank kann nicht denselben Host wie die Prim\u00e4rdatenbank haben."},
    { "3535", "Erstellen von Standby-Redo Log nicht erfolgreich."},
    { "3536", "Abrufen der Liste der Standby-Datenbanken aus Log-Archivziel nicht erfolgreich."},
    { "3537", "Hinzuf\u00fcgen der Standby-Datenbank als Log-Archivziel nicht erfolgreich."},
    { "3538", "Entfernen der Standby-Datenbank als Log-Archivziel nicht erfolgreich."},
    { "3539", "Fehler: Die neue Prim\u00e4rdatenbank wurde nicht festgelegt."},
    { "3540", "Fehler beim Verarbeiten der Template-Datei \"{0}\"."},
    { "3541", "In der Template-Datei \"{0}\" wurde ein ung\u00fcltiger Datenbankschutz angegeben."},
    { "3542", "Abfragen von Datenbankrolle nicht erfolgreich."},

    { "3543", "Fehler beim Verarbeiten von Befehl. Es muss eine Verbindung zu einem OracleAS Guard-Server in der Prim\u00e4r-Topologie bestehen."},
    { "3544", "Fehler beim Verarbeiten von Befehl. Es muss eine Verbindung zu einem OracleAS Guard-Server in der Standby-Topologie bestehen."},
    { "3545", "Fehler beim Entfernen der alten Kennwortdatei %1, w\u00e4hrend eine neue Datenbank erstellt wird."},
    { "3546", "Fehler: Es wird erwartet, dass die Datenbank-SID einen Wert hat, sie ist jedoch leer."},
    { "3547", "Fehler beim Speichern von DB-ID-Daten in die Zwischenablage des Servers."},
    { "3548", "Fehler beim Speichern von DB-Informationen in die Zwischenablage des Servers."},

    { "3549", "Fehler beim Bereinigen der Datenbank auf dem Standby-Host."},
    { "3550", "Es wurde kein g\u00fcltiges Oracle-Standardverzeichnis ermittelt."},
    { "3551", "Das Oracle Data Guard-Standardverzeichnis muss denselben Eigent\u00fcmer wie das Standardverzeichnis f\u00fcr den Datenbankserver haben." },
    { "3552", "Das angegebene Oracle-Standardverzeichnis \"{0}\" wurde nicht gefunden."},
    { "3553", "Beim Abrufen der Liste der Oracle-Standardverzeichnisse im System ist ein Fehler aufgetreten."},
    { "3554", "Das Oracle-Standardverzeichnis mit der SID {0} kann nicht gefunden werden."},
    { "3555", "Fehler beim Zugriff auf den Standardverzeichnisbestand. Stellen Sie sicher, dass die Bestandsdatei vorhanden ist. "},
    { "3556", "Fehler: Standardverzeichnis in Pfad \"{0}\" nicht gefunden"},


    // network errors
    { "3600", "Fehler beim Herstellen einer Verbindung zum Server: Unbekannter Knoten {0}." },
    { "3601", "Fehler beim Herstellen einer Verbindung zum Server-Host {0} an Port {1}" },
    { "3602", "Protokollfehler bei Kopiervorgang f\u00fcr die Datei." },
    { "3603", "Fehler beim Senden von Netzwerkdaten." },
    { "3604", "Fehler beim Empfangen von Netzwerkdaten auf {0} von {1}" },
    { "3605", "Der Kopiervorgang f\u00fcr die Datei wurde beendet." },
    { "3606", "Fehler beim Herstellen einer Verbindung zum Dateikopie-Server {0} an Port {0}." },
    { "3607", "Fehler beim \u00d6ffnen von Dateikopie-Server-Socket auf {0} mit Port {0}." },
    { "3608", "Fehler beim Herstellen einer Verbindung zur Zwischenablage." },
    { "3609", "Fehler beim Kopieren von \"{0}\" nach \"{1}\"." },
    { "3610", "Fehler beim Starten von Online-Backup."},
    { "3611", "Fehler beim Beenden von Online-Backup."},
    { "3612", "Fehler beim \u00dcberwachen von Server-Port {0}."},
    {"3613", "\u00dcberlauf des Netzwerkpuffers ermittelt."},

    // SQL*Plus errors
    { "3700", "SQL*Plus-Ausf\u00fchrung von SQL-Anweisung nicht erfolgreich: {0}." },
    { "3701", "Starten von SQL*Plus nicht erfolgreich: {0}."},

    { "3751", "Registrieren von Oracle JDBC-Treiber nicht erfolgreich: oracle.jdbc.OracleDriver."},
    { "3752", "Es besteht keine JDBC-Verbindung zur Datenbank."},
    { "3753", "Anmeldung bei Datenbank nicht erfolgreich."},
    { "3754", "Abmeldung von Datenbank nicht erfolgreich."},
    { "3755", "Ausf\u00fchren von SQL-Anweisung nicht erfolgreich."},
    { "3756", "Ausf\u00fchren von SQL-Abfrage nicht erfolgreich."},
    { "3757", "Schlie\u00dfen von Oracle-Ergebnismenge oder Statement-Objekt nicht erfolgreich."},
    { "3758", "Diese Methode kann nicht verwendet werden, um die physische Standby-Datenbank zu \u00fcberpr\u00fcfen."},
    { "3759", "Die Abfrage zur \u00dcberpr\u00fcfung der Datenbank hat keine Daten zur\u00fcckgegeben."},
    { "3760", "Abfragen der Archive Log-Zielinformationen nicht erfolgreich."},
    { "3761", "Abfragen der Redo Log-Informationen nicht erfolgreich."},
    { "3762", "Verarbeiten der Ergebnisse aus der SQL-Anweisung nicht erfolgreich."},
    { "3763", "Abfragen von Datendateien der Datenbank nicht erfolgreich."},
    { "3764", "Abfragen der von der Datenbank verwendeten Log-Dateien nicht erfolgreich."},
    { "3765", "Abfragen der Tablespace-Informationen nicht erfolgreich."},

    // opmn
    { "3800", "Verbindung mit OPMN Manager nicht erfolgreich."},
    { "3801", "Abrufen von Topologieinformationen von OPMN Manager auf \"{0}\" nicht erfolgreich."},
    { "3802", "Stoppen von OPMN-Komponente \"{0}\" nicht erfolgreich."},
    { "3803", "Starten von OPMN-Komponente \"{0}\" nicht erfolgreich."},
    { "3804", "Entfernen von Topologieeintrag aus \"{0}\" nicht erfolgreich."},

    // windows service
    { "3900", "Fehler beim Erstellen des Oracle Datenbank-Service, da der Service bereits f\u00fcr das L\u00f6schen markiert wurde.\n"+
              "Beenden Sie den Windows Dienstkontroll-Manager auf Knoten \"{0}\"\n"+
              "M\u00f6chten Sie den Vorgang wiederholen?"
    },

    // oracle net error
    { "4000", "Abrufen der Net Services-Standarddom\u00e4ne f\u00fcr {0} nicht erfolgreich."},
    { "4001", "Fehler beim Hinzuf\u00fcgen des Eintrags f\u00fcr den Net Service-Namen f\u00fcr {0}." },
    { "4002", "Fehler beim Abrufen des Eintrags f\u00fcr den Net Service-Namen f\u00fcr {0}." },
    { "4003", "Fehler beim Abrufen des Host-Namens f\u00fcr den Net Service-Eintrag f\u00fcr {0}." },
    { "4004", "Fehler beim Abrufen des Host-Namens aus der Net Service-Beschreibung." },
    { "4005", "Fehler beim Abrufen der Net Service-Listener-Informationen." },
    { "4006", "Fehler beim Erstellen des Net Service-Standard-Listeners." },
    { "4007", "Fehler beim Hinzuf\u00fcgen des SID-Eintrags \"{0}\" zum Net Service-Listener \"{1}\"." },
    { "4008", "Fehler beim Generieren von Befehlskript f\u00fcr Net Service-Listener-Befehl: {0}." },
    { "4009", "Fehler beim Ausf\u00fchren von Befehlskript f\u00fcr Net Service-Listener-Befehl: {0}." },
    { "4010", "Fehler beim Hinzuf\u00fcgen des Net Service-TNS-Eintrags f\u00fcr {0}." },
    { "4011", "Fehler beim L\u00f6schen des SID-Eintrags \"{0}\" aus Net Service-Listener \"{1}\"." },
    { "4012", "Fehler beim Speichern der Listener-Konfiguration." },
    { "4013", "Fehler beim L\u00f6schen des Net Service-TNS-Eintrags f\u00fcr {0}." },
    { "4014", "Fehler beim Starten des TNS-Listeners mit dem Befehl \"lsnrctl\"." },

    // oracle home error
    { "4030", "Der Befehl \"{0}\" konnte aufgrund eines Timeouts nicht ausgef\u00fchrt werden."},
    { "4031", "Fehler beim Abrufen von Umgebungsvariablen mit dem enve-Befehl"},

    // oracle tns names error
    { "4040", "Fehler beim Ausf\u00fchren von externem Programm oder Skript. Der Fehler-Code lautet \"{0}\""},
    { "4041", "Abrufen von Wert f\u00fcr \"{0}\" aus TNS-Namensdeskriptor \"{1}\" nicht erfolgreich."},
    { "4042", "Aktualisieren von Wert f\u00fcr \"{0}\" f\u00fcr TNS-Namensdeskriptor \"{1}\" nicht erfolgreich."},
    { "4043", "Der TNS-Deskriptoreintrag \"{0}\" konnte nicht mit dem Eintrag \"{1}\" verglichen werden."},
    { "4044", "Generieren von Remote-TNS-Namensdeskriptor nicht erfolgreich f\u00fcr den Service-Namen."},
    { "4045", "Abrufen von Remote-TNS-Service-Name nicht erfolgreich f\u00fcr den Service-Namen."},

    // OID exception
    { "4101", "Herstellen einer Verbindung zu OID-Server auf Host \"{0}\", Port \"{1}\" nicht erfolgreich."},
    { "4102", "Herstellen einer Verbindung zu OID-Server \u00fcber SSL auf Host \"{0}\", Port \"{1}\" nicht erfolgreich."},
    { "4103", "Der Benutzer muss den Host, den Port, den Benutzernamen und das Kennwort f\u00fcr den OID-Server angeben."},
    { "4104", "Abrufen von Wert f\u00fcr Attribut \"{0}\" von OID-Server nicht erfolgreich"},
    { "4105", "Abrufen der Attribute f\u00fcr DN \"{0}\" von OID-Server nicht erfolgreich"},
    { "4106", "Abrufen der Oracle Application Server-Instances vom OID-Server nicht erfolgreich"},
    { "4107", "Abrufen der Infrastructure-Datenbanken von OID-Server nicht erfolgreich"},

    // topology file issue
    { "4111", "Auf dem Server ist keine Topologiedatei vorhanden. Sie m\u00fcssen den Befehl \"discover topology\" ausf\u00fchren"},
    { "4112", "Instance \"{0}\" kann nicht in der Topologiedatei gefunden werden"},

    // server runtime errors
    { "4900", "Auf dem Server ist eine Exception aufgetreten." },
    { "4901", "Auf dem Server ist eine Null Pointer Exception aufgetreten." },
    { "4902", "Objekt f\u00fcr den Schl\u00fcssel \"{0}\" nicht in Zwischenablage gefunden." },
    { "4903", "Der mindestens ben\u00f6tigte Erfolgswert von {0} wurde f\u00fcr die Worker der Gruppe {1} nicht erf\u00fcllt" },
    { "4904", "Fehler beim Laden von Java-Klasse \"{0}\"." },

    { "4950", "Auf Host \"{0}\" mit IP \"{1}\" und dem Port \"{2}\" ist ein Fehler aufgetreten"},
    };

    /**
     * ListResourceBundle calls this when it builds its lookup table for the bundle. It reads each
     * row as a pair, with element 0 the String key and element 1 the value, and a null in either
     * throws NullPointerException. Every value in this table is a String, so getString works for
     * each key. Lookup is by exact string, so a caller holding the number 1001 must pass "1001".
     * Under java.text.MessageFormat, key 1001 with arguments a.txt and /tmp gives: Beginn des
     * Kopierens von "a.txt" nach "/tmp".
     */
    public Object[][] getContents() {
      // This returns the shared static array itself, not a copy, so every instance of the bundle
      // reads one table. Because resources is package-private and its rows are mutable, any code
      // in oracle.duf that writes into it changes what this method hands to a bundle that has not
      // yet built its lookup table.
      return resources;
    }

}
