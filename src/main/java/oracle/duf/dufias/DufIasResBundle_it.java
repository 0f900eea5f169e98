/*
 * Supplies Italian message text for a tool that backs up, restores, verifies, synchronizes and
 * instantiates the instances of a topology, through Java's standard resource-bundle lookup.
 * getContents hands the ResourceBundle machinery the resources table. Each row of that table pairs
 * a numeric message code, stored as a string, with a pattern whose {0}, {1} slots the caller fills
 * in. A lookup such as getString("15011") returns the pattern for that code. The public task-title
 * constants are separate from the table: they are plain English fields read directly, so no bundle
 * lookup ever returns them.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * The _it suffix lets ResourceBundle.getBundle choose this class for an Italian locale. A key
 * missing here is then looked up in the parent bundle chain. A key absent from every bundle in
 * that chain makes getString throw MissingResourceException.
 */
public class DufIasResBundle_it extends ListResourceBundle
{
  // Task titles
  public static final String RESTORE_INSTANCE_TASK =
                    "Restoring each instance in the topology";
  /**
   * Like every title here, this is a constant expression. Classes that read it take the text in
   * when they themselves are compiled, so changing the string also needs those classes rebuilt.
   */
  public static final String BACKUP_INSTANCE_TASK =
                    "Backing up each instance in the topology";
  /**
   * The text stays English even in this Italian bundle. The titles are not rows of resources, so
   * translating the bundle never touches them and getContents never returns them.
   */
  public static final String VERIFY_INSTANCE_TASK =
                    "Verifying each instance in the topology";
  /**
   * The table's message 15634 covers a failure while producing this description for a single
   * instance.
   */
  public static final String DUMP_INSTANCE_TASK =
                    "Describing each instance in the topology";
  public static final String SYNCHRONIZE_INSTANCE_TASK =
                    "Synchronizing each instance in the topology to standby topology";
  /**
   * Like the synchronize and instantiate titles, this one names the standby topology as the target
   * of the work.
   */
  public static final String SWITCHOVER_INSTANCE_TASK =
                    "Switchover each instance in the topology to standby topology";
  /**
   * This one runs the other way from the synchronize, switchover and instantiate titles: from
   * standby to primary.
   */
  public static final String FAILOVER_INSTANCE_TASK =
                    "Failover each instance in the topology from standby to primary topology";
  /**
   * The shut-down and start titles name no target topology; they act on the instances where they
   * are.
   */
  public static final String SHUTDOWN_INSTANCE_TASK =
                    "Shutting down each instance in the topology";
  public static final String START_INSTANCE_TASK =
                    "Starting each instance in the topology";
  /**
   * Instantiation progress and errors appear in the table under codes 15061 to 15066 and 15751 to
   * 15757.
   */
  public static final String INSTANTIATE_INSTANCE_TASK =
                    "Instantiating each instance in the topology to standby topology";

  /**
   * The titles from here on describe single lookups or file operations on the topology, not work
   * repeated per instance.
   */
  public static final String GET_FARM_TASK =
                    "Getting topology information";
  public static final String GET_DSA_SERVER_TASK =
                    "Getting Asg Server information";
  public static final String GET_INSTANCE_TASK =
                    "Getting instance information";
  public static final String GET_TOPOLOGY_TASK =
                    "Getting overall toplogy";
  /**
   * Unlike GET_TOPOLOGY_TASK, this covers one host. These titles take no arguments, so the host is
   * not part of the text.
   */
  public static final String GET_HOST_TOPOLOGY_TASK =
                     "Getting topology for a host";
  /**
   * WRITE and READ form a pair over a topology file. Neither carries a file name, while table
   * entries such as 15101 take the file as {0}.
   */
  public static final String WRITE_TOPOLOGY_TASK =
                     "Writing topology to file";
  public static final String READ_TOPOLOGY_TASK =
                     "Reading topology from file";
  public static final String CLONE_TOPOLOGY_TASK =
                          "Clone Topology";
  public static final String CLONE_HOME_TASK =
                          "Clone Instance";
  /**
   * Discovery progress lines sit in the table at 15100 to 15111; 15109 reports that discovery
   * finished and topology.xml was written to each home.
   */
  public static final String DISCOVER_TOPOLOGY_TASK =
                          "Discovering Topology";                   

  /**
   * The ListResourceBundle base class calls this the first time the bundle needs its keys and
   * copies the rows into its own lookup map, so later lookups do not call it again. If two rows
   * share a key, the later row replaces the earlier one. A null key or value makes that load throw
   * NullPointerException.
   */
  public Object[][]  getContents() { return resources; }

  static final Object[][] resources =
  {
      {"0", "Completato" }, 
      {"15010", "Avvio dell'inizializzazione dell'operazione di backup della topologia" }, 
      {"15011", "Avvio del backup dell''istanza \"{0}\"" }, 
      {"15012", "Configurazione dello script di backup" }, 
      {"15013", "Esecuzione del backup dei file di configurazione dell'istanza. L'operazione potrebbe richiedere alcuni minuti." }, 
      {"15014", "Backup dell''istanza \"{0}\" completato" }, 
      {"15015", "*** Avvio dell''annullamento del backup per l''istanza \"{0}\"" }, 
      {"15016", "Annullamento del backup per l''istanza \"{0}\" completato" }, 
      {"15017", "Avvio della copia del file zip di backup locale \"{0}\" in \"{1}\"" }, 
      {"15018", "Avvio dell'inizializzazione dell'operazione di ripristino della topologia" }, 
      {"15019", "Avvio del ripristino dell''istanza \"{0}\"" }, 
      {"15020", "Ripristino dei file di configurazione dell'istanza. L'operazione potrebbe richiedere alcuni minuti." }, 
      {"15021", "Compressione della directory di backup \"{0}\" in \"{1}\"" }, 
      {"15022", "Estrazione di \"{0}\" in \"{1}\"" }, 
      {"15023", "Copia del file di backup \"{0}\" da \"{1}\" [{2}] in \"{3}\" su \"{4}\"" }, 
      {"15024", "Copia del file di backup \"{0}\" da \"{1}\" in \"{2}\" [{3}] su \"{4}\"" }, 
      {"15025", "Eliminazione del file di backup \"{0}\"" }, 
      {"15026", "Esecuzione dell'opzione restore_config -F DCM-resyncforce nello script bkp_restore.pl" }, 
      {"15027", "Esecuzione del comando opmnctl startall" }, 
      {"15028", "Copia del file di catalogo di backup {0} da {1} [{2}] a {3}" }, 
      {"15029", "Il database sembra essere gi\u00e0 configurato con un database in standby. Ricreare un'istanza del database in standby?" }, 
      {"15041", "Sincronizzazione topologia completata" }, 
      {"15043", "Avvio del backup della topologia" }, 
      {"15044", "Avvio del ripristino della topologia" }, 
      {"15045", "   Caricamento delle informazioni della topologia" }, 
      {"15046", "   Backup e copia dei dati della topologia del database in standby" }, 
      {"15047", "   Ripristino dei dati della topologia del database in standby" }, 
      {"15048", "Avvio del backup/sincronizzazione del database \"{0}\"" }, 
      {"15049", "Avvio del ripristino/sincronizzazione del database \"{0}\"" }, 
      {"15050", "Copia del file zip \"{0}\" da \"{1}\" in \"{2}\"" }, 
      {"15051", "Avvio dell''estrazione del database \"{0}\"" }, 
      {"15052", "Avvio del ripristino del database \"{0}\"" }, 
      {"15053", "Sincronizzazione della topologia" }, 
      {"15054", "Esecuzione del comando opmnctl reload" }, 
      {"15061", "Creazione di un'istanza della topologia completata" }, 
      {"15062", "Avvio dell'operazione di creazione di un'istanza della topologia - passo inizializzazione" }, 
      {"15063", "Questo \u00e8 l'host Infrastructure del database primario" }, 
      {"15064", "Questo \u00e8 l'host Infrastructure del database in standby" }, 
      {"15065", "Creazione di un'istanza del database" }, 
      {"15066", "Fine creazione di un'istanza del database" }, 
      {"15080", "Verifica della topologia del database primario {0}" }, 
      {"15081", "Verifica della topologia del database primario {0}" }, 
      {"15082", "Verifica della topologia del database in standby {0}." }, 
      {"15083", "Verifica che la topologia sia simmetrica nella configurazione del database primario e in quella del database in standby" }, 
      {"15084", "Verifica dell''istanza {0}" }, 
      {"15085", "Verifica che l''istanza {0} sia simmetrica nella configurazione del database primario e in quella del database in standby." }, 
      {"15086", "La directory HA esiste per l''istanza {0}" }, 
      {"15087", "I nomi host sono simmetrici per l''istanza {0}" }, 
      {"15088", "Il nome e il percorso home sono simmetrici per l''istanza {0}" }, 
      {"15100", "Ricerca delle istanze all'interno della topologia che utilizzano OPMN" }, 
      {"15101", "Topologia aggiunta al file di topologia \"{0}\"" }, 
      {"15103", "Ricerca della topologia sull''host \"{0}\" con l''indirizzo IP \"{1}\"" }, 
      {"15104", "Connessione al server OID sull''host \"{0}\" che utilizza la porta SSL \"{1}\" e il nome utente \"{2}\"" }, 
      {"15105", "Recupero della lista di database da OID" }, 
      {"15106", "Raccolta delle informazioni sul database per il SID \"{0}\" dall''host \"{1}\"" }, 
      {"15107", "Recupero della lista di istanze da OID" }, 
      {"15108", "Raccolta delle informazioni sull''istanza per \"{0}\" dall''host \"{1}\"" }, 
      {"15109", "Ricerca della topologia completata. Il file topology.xml \u00e8 stato scritto in ciascuna home della topologia." }, 
      {"15110", "Creazione dei file dei criteri sull''host locale nella directory \"{0}\"" }, 
      {"15111", "Generazione dei criteri predefiniti per questa operazione" }, 
      {"15115", "Esecuzione dell'opzione node_restore sys_init nello script bkp_restore." }, 
      {"15116", "Esecuzione dell'opzione node_restore inst_register nello script bkp_restore." }, 
      {"15117", "Esecuzione dell'opzione di preparazione node_backup nello script bkp_restore. L'operazione potrebbe richiedere alcuni minuti." }, 
      {"15118", "Esecuzione dell'opzione node_backup image_backup nello script bkp_restore. L'operazione potrebbe richiedere alcuni minuti." }, 
      {"15119", "Esecuzione dell'opzione di configurazione nello script bkp_restore." }, 
      {"15120", "Decompressione del backup dell'immagine nell'host di destinazione. L'operazione potrebbe richiedere alcuni minuti." }, 
      {"15121", "Eseguire {0} come root. Immettere \"S\u00ec\" una volta completato lo script, \"No\" in caso di mancata riuscita." }, 

      {"15305", "Avviso: problema durante la raccolta delle informazioni di riepilogo per il backup" }, 
      {"15306", "Avviso durante il processo di annullamento" }, 
      
      {"15604", "Errore durante il completamento della creazione del database in standby fisico" },
      {"15605", "Errore durante la creazione del database in standby fisico" }, 
      {"15606", "Esecuzione della sincronizzazione del database sulla topologia del database primario non riuscita" }, 
      {"15607", "Esecuzione della sincronizzazione del database sulla topologia del database in standby non riuscita" }, 
      {"15608", "Modalit\u00e0 di backup non valida specificata nel file modello \"{0}\"" }, 
      {"15609", "Recupero dei file di backup del database non riuscito" }, 
      {"15610", "Per poter creare un'istanza per la topologia il database REPCA deve essere configurato in modo da avere un database in standby." }, 
      {"15611", "Nessuna destinazione del log di archivio in standby valida." },

      {"15620", "Specificata una topologia non valida." }, 
      {"15621", "Errore durante il tentativo di verificare la topologia \"{0}\"" }, 
      {"15622", "Errore durante il tentativo di verificare l''istanza \"{0}\"" }, 
      {"15623", "La topologia \"{0}\" non \u00e8 simmetrica alla topologia \"{1}\"" }, 
      {"15624", "\u00c8 stata specificata una topologia non valida. La topologia \"{0}\" non contiene istanze valide." }, 
      {"15625", "Impossibile trovare un''istanza \"{0}\" corrispondente nella topologia \"{1}\"" }, 
      {"15626", "Le topologie non sono simmetriche. Il nome della topologia \"{0}\" non \u00e8 uguale a quello della topologia \"{1}\"." }, 
      {"15627", "L''istanza \"{0}\" non \u00e8 simmetrica. I nomi delle Oracle home sono differenti: \"{1}\" , \"{2}\"." }, 
      {"15628", "L''istanza \"{0}\" non \u00e8 simmetrica. I percorsi delle Oracle home sono differenti: \"{1}\" ,\"{2}\"." }, 
      {"15629", "L''istanza \"{0}\" non \u00e8 simmetrica. I nomi host sono differenti: \"{1}\", \"{2}\"." }, 
      {"15630", "Impossibile trovare l''istanza \"{0}\" specificata" }, 
      {"15631", "Le topologie del database primario e del database in standby sembrano essere identiche in quanto hanno entrambe l''istanza {0} sull''host {1}" }, 
      {"15632", "Impossibile trovare la home che contiene l''istanza \"{0}\"" }, 
      {"15633", "\u00c8 stata specificata una topologia non valida. La topologia contiene un''istanza duplicata denominata {0}." }, 
      {"15634", "Si \u00e8 verificato un errore durante l''esecuzione del dump delle informazioni per l''istanza \"{0}\"" }, 


      {"15681", "\u00c8 necessario specificare una directory di backup" }, 
      {"15682", "Inizializzazione file di configurazione non riuscita: \"{0}\"" }, 
      {"15683", "La directory HA non esiste nella Oracle home \"{0}\"" }, 
      {"15684", "Generazione file di configurazione per lo script di backup e ripristino non riuscita" }, 
      {"15685", "Backup dei dati di configurazione per l''istanza \"{0}\" non riuscito" }, 
      {"15686", "Ripristino dei dati di configurazione per l''istanza \"{0}\" non riuscito" }, 
      {"15687", "Recupero dei file di backup del database non riuscito" }, 
      {"15688", "Errore durante l'esecuzione dello script di configurazione" }, 
      {"15689", "Errore durante l'esecuzione dello script di backup" }, 
      {"15690", "Errore durante l'esecuzione dello script di ripristino" }, 
      {"15691", "Nessun file zip trovato" }, 
      {"15692", "Il file di configurazione \"{0}\" \u00e8 vuoto" }, 
      {"15693", "Nessun file zip specificato" }, 
      {"15694", "Errore durante l''esecuzione del passo - {0} del backup della topologia" }, 
      {"15695", "Errore durante l''esecuzione del passo - {0} del ripristino della topologia" }, 
      {"15696", "Errore durante l'inizializzazione dell'operazione di backup della topologia" }, 
      {"15697", "Errore durante l'operazione di backup della topologia - passo di backup" }, 
      {"15698", "Errore durante l'operazione di backup della topologia - passo di copia" },
      {"15699", "Errore durante l'inizializzazione dell'operazione di ripristino della topologia" }, 
      {"15700", "Nessun file di backup trovato" }, 
      {"15701", "Ripristino della configurazione con opzione DCM-resyncforce per l''istanza \"{0}\" non riuscito" }, 
      {"15702", "Errore durante l'inizializzazione dell'operazione di copia dell'istanza" }, 
      {"15703", "Errore durante l'inizializzazione dell'operazione di copia della topologia" }, 
      {"15704", "Errore: la home dell''istanza da copiare {0} esiste gi\u00e0." },
      {"15705", "Errore durante la copia dell''istanza {0}. La copia richiede l''arresto di OPMN, pertanto il server DSA deve essere avviato utilizzando asgctl. " }, 
      {"15706", "Arresta il backup dell'immagine della home su richiesta dell'utente" }, 
      {"15707", "Arresta il ripristino dell'immagine della home su richiesta dell'utente" }, 

      {"15721", "Inizializzazione di un oggetto di database DUF non riuscita" }, 
      {"15722", "Nessuna informazione della topologia disponibile per eseguire l'operazione della topologia" }, 
      {"15723", "Nessuna istanza trovata nella lista di backup della topologia" }, 
      {"15724", "Recupero della lista di host in standby non riuscito" }, 
      {"15725", "Backup dei dati di configurazione OracleAS per la topologia \"{0}\" non riuscito" }, 
      {"15726", "Ripristino dei dati di configurazione OracleAS per la topologia \"{0}\" non riuscito" }, 
      {"15727", "Backup del database OracleAS Infrastructure \"{0}\" non riuscito" }, 
      {"15728", "Ripristino del database OracleAS Infrastructure \"{0}\" non riuscito" }, 
      {"15729", "Esecuzione dell'operazione di sincronizzazione della topologia non riuscita" }, 

      {"15751", "Errore durante l''esecuzione del passo {0} di creazione di un''istanza della topologia" }, 
      {"15752", "Caricamento delle informazioni della topologia remota non riuscito" }, 
      {"15753", "Errore durante la preparazione della creazione di un''istanza della topologia sull''host \"{0}\"" }, 
      {"15754", "Errore durante la creazione di un''istanza del database \"{0}\"" }, 
      {"15755", "Errore durante il completamento della creazione di un''istanza del database \"{0}\"" }, 
      {"15756", "Errore durante l'inizializzazione dell'operazione di creazione di un'istanza della topologia" }, 
      {"15757", "Errore durante l'inizializzazione dell'operazione di switchover della topologia" }, 

      {"15770", "L''istanza \"{0}\" specificata nel file di topologia non corrisponde all''istanza \"{2}\" nella home \"{2}\"" },
      {"15771", "La versione del file di topologia \"{0}\" \u00e8 errata. Eliminare il file e rieseguire la ricerca della topologia." },
      {"15772", "Il file di topologia non contiene una voce per l''host di ricerca automatica \"{1}\"" },
      {"15773", "La topologia del database in standby non contiene una voce per l''istanza del database primario \"{0}\"" },
      {"15774", "Il nome host \"{0}\" nel descrittore di rete della topologia del database in standby per il database \"{1}\" restituisce un indirizzo di host primario {2}" },
      {"15775", "Il nome host \"{0}\" della topologia del database in standby per l''istanza \"{1}\" restituisce un indirizzo di host primario" },
      {"15776", "Errore durante la ricerca della topologia da OID" },
      {"15777", "Errore: non sono state specificate le informazioni su OID necessarie per accedere al server" },
      {"15778", "Errore durante il recupero delle informazioni sul database per il SID \"{0}\" dall''host \"{1}\". Questa istanza verr\u00e0 esclusa dal file topology.xml." },
      {"15779", "Errore durante il recupero delle informazioni per l''istanza \"{0}\" dall''host \"{1}\". Questa istanza verr\u00e0 esclusa dal file topology.xml." },
      {"15780", "Errore: impossibile trovare l''istanza \"{0}\" nella topologia" },
      {"15781", "Avvertenza: impossibile aggiornare il file della topologia sull''host \"{0}\" nella home \"{1}\" " },
      {"15782", "Errore: l''istanza \"{0}\" esiste gi\u00e0 nella topologia" },
      {"15783", "Errore: non sono state specificate le informazioni di host e porta OID necessarie per accedere al server" },
      {"15784", "Errore: nome istanza \"{0}\" ambiguo. Specificare un nome istanza completamente qualificato" },
      {"15785", "ERRORE: nella topologia non \u00e8 presente l''istanza che esiste nella home dove \u00e8 in esecuzione il server ASG. \n\u00c8 necessario prima trovare o aggiungere l''istanza alla home \"{0}\" sull''host \"{1}\"" },
      {"15786", "ERRORE: impossibile rimuovere l''istanza \"{0}\" poich\u00e9 esiste nella home dove \u00e8 in esecuzione il server ASG.\n\u00c8 possibile connettersi ad un altro server ASG nella topologia per rimuovere l''istanza o \u00e8 possibile rimuovere prima tutte le altre istanze."},
      
  }; // message table

}
