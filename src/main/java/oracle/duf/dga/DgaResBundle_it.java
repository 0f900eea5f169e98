/*
 * Holds Italian text for the numbered DGA messages as a ListResourceBundle, so
 * ResourceBundle.getBundle with an Italian locale returns this table. getString then maps a key
 * such as "13052" to its Italian sentence. The keys match the French (Canada) bundle key for key,
 * so code looks up one number and gets the language of the chosen locale. English task-title
 * constants sit beside the table but are read as static fields, not through the bundle.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 * The _it suffix makes getBundle choose this class for any Italian locale, such as it_IT or it_CH,
 * unless a more specific DgaResBundle_it_XX class exists. Keys absent here fall back to the parent
 * bundle in the chain, if one is loaded. The implicit public no-argument constructor is the one
 * getBundle uses.
 */
public class DgaResBundle_it extends ListResourceBundle
{
 
   //task level descriptions:
   public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
   /**
    * These titles stay in English here too and are not rows of the table. getKeys never lists
    * them, and switching locale does not change them.
    */
   public static final String VERIFY_CONFIG_TASK = "Verifying farm configuration";   
   /**
    * Template progress runs from 10021 to 10025 and its step errors from 13020 to 13023. Key 12001
    * reports a template failure globally, and its text contains a line break.
    */
   public static final String CREATE_TEMPLATE_TASK = "Creating a standby template";
   /**
    * As constant expressions, these titles are embedded in every referencing class at compile
    * time, so an edit here needs those callers rebuilt. The table's instance-removal text is key
    * 10054: formatting it with "stby1" gives: Eliminazione istanza di database in standby "stby1".
    */
   public static final String DELETE_PHYSICAL_STANDBY_TASK = "Deleting a physical standby database";
   
   /**
    * Each of the three physical-creation phases has progress, completion, undo-start, undo-done
    * and error keys. For prepare these are 10000 to 10004, 10012, 10015, 10018 and 13000 to 13004.
    */
   public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK = "Creating physical standby database - prepare phase";
   /**
    * Copy phase: progress keys 10005 to 10007, completion 10013, undo 10016 and 10019, errors
    * 13005 to 13007.
    */
   public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK = "Creating physical standby database - copy phase";
   /**
    * Finish phase: progress keys 10008 to 10011, completion 10014, undo 10017 and 10020, errors
    * 13008 to 13011.
    */
   public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK = "Creating physical standby database - finish phase";
   
   /**
    * The table has no row worded for a logical standby, so these three titles are the only
    * logical-standby text here.
    */
   public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK = "Creating logical standby database - prepare phase";
   public static final String CREATE_LOGICAL_STANDBY_COPY_TASK = "Creating logical standby database - copy phase";   
   public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK = "Creating logical standby database - finish phase";   
   /**
    * Failover text in the table covers progress keys 10061 to 10063 and error key 13061.
    */
   public static final String FAILOVER_PHYSICAL_STANDBY_TASK = "Failing over standby database";
   /**
    * Switchover uses phases 10031 to 10037, status steps 10038 to 10044 and errors 13051 to 13055.
    * Formatting 13052 with "X" gives a sentence ending in: Lo stato è "X", followed by a trailing
    * space.
    */
   public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK = "Switching over standby database";   
   

    /**
     * ListResourceBundle calls this on first use and fills its lookup map from the rows. Every key
     * must be a String and no key or value may be null, or loading throws.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, with no copy. ListResourceBundle reads it once
        // per instance.
        return resources;
    }

    /**
     * Rows are {key, text} with the same decimal keys as the French (Canada) bundle, gaps
     * included. An absent number such as "10030" throws MissingResourceException unless a parent
     * bundle has it. Under java.text.MessageFormat, '' gives one apostrophe. Formatting 12500 with
     * "stby1" and "hostA" therefore gives: L'istanza di database in standby "stby1" esiste già
     * sull'host "hostA".
     */
    static final Object[][] resources = 
        {    
          //INFO tasks progression & traceability of important operations of DGA.
          { "0"      , "Operazione completata." },            
          { "10000"  , "Crea database in standby fisico: prepara - inizializzazione." },
          { "10001"  , "Crea database in standby fisico: prepara - controllo database in standby." },
          { "10002"  , "Crea database in standby fisico: prepara - elaborazione database primario." },
          { "10003"  , "Crea database in standby fisico: prepara - elaborazione database in standby." },
          { "10004"  , "Crea database in standby fisico: prepara - configurazione Sqlnet." },
          { "10005"  , "Crea database in standby fisico: copia - inizializzazione." },
          { "10006"  , "Crea database in standby fisico: copia - convalida database in standby." },          
          { "10007"  , "Crea database in standby fisico: copia - copia file." },          
          { "10008"  , "Crea database in standby fisico: fine - inizializzazione." },
          { "10009"  , "Crea database in standby fisico: fine - preparazione database primario." },
          { "10010"  , "Crea database in standby fisico: fine - configurazione database primario." },
          { "10011"  , "Crea database in standby fisico: fine - configurazione database in standby." },
          { "10012"  , "Task Prepara per Crea database in standby fisico completato." },
          { "10013"  , "Task Copia per Crea database in standby fisico completato." },                  
          { "10014"  , "Task Fine per Crea database in standby fisico completato." },          
          { "10015"  , "Avvio dell'annullamento di Crea database in standby fisico: prepara." },
          { "10016"  , "Avvio dell'annullamento di Crea database in standby fisico: copia." },
          { "10017"  , "Avvio dell'annullamento di Crea database in standby fisico: fine." },
          { "10018"  , "Annullamento di Crea database in standby fisico: prepara completato." },          
          { "10019"  , "Annullamento di Crea database in standby fisico: copia completato." },          
          { "10020"  , "Annullamento di Crea database in standby fisico: fine completato." },
          { "10021"  , "Crea modello - inizializzazione." },
          { "10022"  , "Crea modello - elaborazione database primario." },
          { "10023"  , "Crea modello - elaborazione database in standby." },
          { "10024"  , "Crea modello - fine." },
          { "10025"  , "Creazione modello per operazione specificata." },          
          { "10031"  , "Switchover - inizializzazione." },          
          { "10032"  , "Switchover - preparazione database primario." },          
          { "10033"  , "Switchover - preparazione database in standby." },
          { "10034"  , "Switchover - elaborazione database primario." },
          { "10035"  , "Switchover - elaborazione database in standby." },
          { "10036"  , "Switchover - fine database primario." },
          { "10037"  , "Switchover - fine database in standby." },
          { "10038"  , "Il database primario \u00e8 pronto per l'esecuzione dello switchover." },
          { "10039"  , "Recupero dello stato dello switchover dal database." },          
          { "10040"  , "Creazione dei redo log in standby nel database primario." },          
          { "10041"  , "Esecuzione del comando RECYCLE sul database primario. Lo stato dello switchover \u00e8 \"{0}\"." },
          { "10042"  , "Esecuzione dello switchover da database in standby a ruolo primario." },
          { "10043"  , "Esecuzione dello switchover da database primario a ruolo in standby." },
          { "10044"  , "In attesa che lo stato dello switchover sia TO STANDBY. Adesso \u00e8 \"{0}\"." },
          { "10050"  , "Assicurarsi che il database \"{0}\" sia in modalit\u00e0 ARCHIVELOG." },          
          { "10051"  , "Creazione file dei parametri del database in standby \"{0}\"." },          
          { "10052"  , "Creazione control file del database in standby \"{0}\"." },
          { "10053"  , "Creazione istanza di database in standby \"{0}\"." },
          { "10054"  , "Eliminazione istanza di database in standby \"{0}\"." },          
          { "10055"  , "Esecuzione query sul database primario per i file di dati." },
          { "10056"  , "Verifica della posizione dei file di dati sull'host in standby." },          
          { "10061"  , "Failover database in standby fisico - inizializzazione." },
          { "10062"  , "Failover database in standby fisico - attivare il database in standby." },
          { "10063"  , "Failover database in standby fisico - il nuovo database primario \u00e8 avviato." },          
          { "10101"  , "Riavvio del database in standby di Infrastructure." },          
          { "10102"  , "Avvio del database in standby di Infrastructure." },                    
          { "10103"  , "Caricamento delle credenziali per il nuovo database primario." },         
          { "10104"  , "Caricamento delle credenziali per il database primario." },
          { "10105"  , "Caricamento delle credenziali per il database in standby." },
          { "10106"  , "Creazione di una tablespace temporanea nel database in standby." },
          { "10107"  , "Salvataggio delle informazioni della tablespace temporanea per il server in standby." },
          { "10108"  , "Arresto dello scheduler Job Queue." },          
          { "10109"  , "Arresto di Time Manager per la coda avanzata." },                    
          { "10110"  , "Chiusura del database primario precedente in corso." },
          { "10111"  , "Avvio del database primario precedente come nuovo database in standby in corso." },
          { "10112"  , "Chiusura del nuovo database primario in corso." },
          { "10113"  , "Avvio del nuovo database primario in corso." },
          { "10114"  , "Avvio dell'operazione di recupero gestita nel database in standby." },          
          { "10115"  , "Completamento dell'operazione di recupero gestita nel database in standby." },          
          { "10116"  , "Ritardo della destinazione dell'archivio nel nuovo database in standby." },
          { "10117"  , "Abilitazione dell'operazione di recupero gestita nel nuovo database in standby." },
          { "10118"  , "Abilitazione della destinazione dell'archivio nel nuovo database primario." },          
          { "10119"  , "Avvio dell'archiviazione del log nel nuovo database primario." },
          
          
          //ERROR en tasks failure & important issue. (global errors not tied to a single DGA command )
          { "12001"  , "Errore durante la creazione di un modello DGA\n." },
          { "12500"  , "L''istanza di database in standby \"{0}\" esiste gi\u00e0 sull''host \"{1}\"." },
                
          { "13000"  , "Errore durante l'operazione Crea database in standby fisico: prepara - inizializzazione." },
          { "13001"  , "Errore durante l'operazione Crea database in standby fisico: prepara - controllo database in standby." },
          { "13002"  , "Errore durante l'operazione Crea database in standby fisico: prepara - elaborazione database primario." },
          { "13003"  , "Errore durante l'operazione Crea database in standby fisico: prepara - elaborazione database in standby." },
          { "13004"  , "Errore durante l'operazione Crea database in standby fisico: prepara - configurazione sqlnet." },
          { "13005"  , "Errore durante l'operazione Crea database in standby fisico: copia - inizializzazione." },
          { "13006"  , "Errore durante l'operazione Crea database in standby fisico: copia - convalida database in standby." },
          { "13007"  , "Errore durante l'operazione Crea database in standby fisico: copia - copia file." },          
          { "13008"  , "Errore durante l'operazione Crea database in standby fisico: fine - inizializzazione." },
          { "13009"  , "Errore durante l'operazione Crea database in standby fisico: fine - preparazione database primario." },
          { "13010"  , "Errore durante l'operazione Crea database in standby fisico: fine - configurazione database primario." },
          { "13011"  , "Errore durante l'operazione Crea database in standby fisico: fine - configurazione database in standby." },              
          { "13015"  , "Errore durante il tentativo di annullare Crea database in standby fisico: prepara." },          
          { "13016"  , "Errore durante il tentativo di annullare Crea database in standby fisico: copia." },
          { "13017"  , "Errore durante il tentativo di annullare Crea database in standby fisico: fine." },
          { "13020"  , "Errore durante l'operazione Crea modello: inizializzazione." },
          { "13021"  , "Errore durante l'operazione Crea modello: elaborazione database primario." },
          { "13022"  , "Errore durante l'operazione Crea modello: elaborazione database in standby." },
          { "13023"  , "Errore durante l'operazione Crea modello: fine." },
          { "13051"  , "Errore durante l'esecuzione di uno switchover nel database in standby fisico." },          
          { "13052"  , "Il database primario non si trova nello stato appropriato per eseguire uno switchover. Lo stato \u00e8 \"{0}\" " },
          { "13053"  , "Il database in standby non si trova nello stato appropriato per eseguire uno switchover. Lo stato \u00e8 \"{0}\" " },                    
          { "13054"  , "Errore durante il cambio del ruolo di database da primario a in standby." },
          { "13055"  , "Errore durante il cambio del ruolo di database da in standby a primario." },          
          { "13061"  , "Errore durante il failover del database in standby fisico." }

    };



}
