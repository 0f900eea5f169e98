/*
 * Supplies French text for numeric message codes through the standard ResourceBundle mechanism:
 * ResourceBundle.getBundle picks this class for a French locale and creates it through its public
 * no-argument constructor. On the first lookup, ListResourceBundle reads getContents once into its
 * own key map. Codes in the 10000s describe progress steps, 12001, 12500 and the 13000s describe
 * errors, and 0 reports success. A few English task labels sit beside the table as plain
 * constants; they are not bundle entries and cannot be fetched by key.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is what makes getBundle choose this class for French locales. A key absent from
 * the table is looked up in whatever parent bundle getBundle chained, and getString throws
 * MissingResourceException if none has it, so gaps such as 10026 to 10030 resolve only if a parent
 * defines them.
 */
public class DgaResBundle_fr extends ListResourceBundle
{
  /**
   * Kept public and argument-free because getBundle creates the bundle reflectively; making it
   * non-public, or replacing it with only a parameterised constructor, would stop the class from
   * loading as a bundle.
   */
  public DgaResBundle_fr()
  {
  }

  /**
   * Hands back the shared static table itself, not a copy. ListResourceBundle calls this once, on
   * the first lookup, and copies the pairs into a map, so later changes to the array do not reach
   * an already loaded bundle. A null key or value in any row makes that load throw
   * NullPointerException, and a repeated key keeps the later row.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row is a key, value pair whose key is the decimal message code as a String, so callers
   * must pass "10007", not the int 10007. Patterns containing {0} or {1} follow
   * java.text.MessageFormat syntax, where '' yields one apostrophe; 12500 formatted with "A" and
   * "B" reads L'instance de base de données de secours "A" existe déjà sur l'hôte "B". Error codes
   * 13000 to 13011 and 13015 to 13017 sit exactly 3000 above the progress steps they report on, as
   * 10007 and 13007 for file copying.
   */
  static final Object[][] resources = new Object[][]
  {
    {"0",  "Op\u00E9ration termin\u00E9e avec succ\u00E8s."},

    {"10000",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Initialisation."},
    {"10001",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - V\u00E9rification de la base de donn\u00E9es de secours."},
    {"10002",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Traitement de la base de donn\u00E9es principale"},
    {"10003",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Traitement de la base de donn\u00E9es de secours"},
    {"10004",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Configuration Sqlnet."},
    {"10005",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Initialisation."},
    {"10006",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Validation de la base de donn\u00E9es de secours."},
    {"10007",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Copie du fichier."},
    {"10008",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Initialisation."},
    {"10009",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Pr\u00E9paration de la base de donn\u00E9es principale."},
    {"10010",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Configuration de la base de donn\u00E9es principale."},
    {"10011",  "Cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Configuration de la base de donn\u00E9es de secours."},
    {"10012",  "T\u00E2che Pr\u00E9paration de Cr\u00E9ation d'une base de donn\u00E9es de secours physique termin\u00E9e avec succ\u00E8s."},
    {"10013",  "T\u00E2che Copie de Cr\u00E9ation d'une base de donn\u00E9es de secours physique termin\u00E9e avec succ\u00E8s."},
    {"10014",  "T\u00E2che Finition de Cr\u00E9ation d'une base de donn\u00E9es de secours physique termin\u00E9e avec succ\u00E8s."},

    {"10015",  "D\u00E9marrage de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration."},
    {"10016",  "D\u00E9marrage de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie."},
    {"10017",  "D\u00E9marrage de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition."},
    {"10018",  "Annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : \u00E9tape Pr\u00E9paration termin\u00E9e."},
    {"10019",  "Annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : \u00E9tape Copie termin\u00E9e."},
    {"10020",  "Annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : \u00E9tape Finition termin\u00E9e."},

    {"10021",  "Cr\u00E9ation d'un mod\u00E8le - Initialisation."},
    {"10022",  "Cr\u00E9ation d'un mod\u00E8le - Traitement de la base de donn\u00E9es principale."},
    {"10023",  "Cr\u00E9ation d'un mod\u00E8le - Traitement de la base de donn\u00E9es de secours."},
    {"10024",  "Cr\u00E9ation d'un mod\u00E8le - Finition."},
    {"10025",  "Cr\u00E9ation d'un mod\u00E8le pour l'op\u00E9ration sp\u00E9cifi\u00E9e."},

    {"10031",  "Permutation de bases de donn\u00E9es - Initialisation."},
    {"10032",  "Permutation de bases de donn\u00E9es - Pr\u00E9paration de la base de donn\u00E9es principale."},
    {"10033",  "Permutation de bases de donn\u00E9es - Pr\u00E9paration de la base de donn\u00E9es de secours."},
    {"10034",  "Permutation de bases de donn\u00E9es - Traitement de la base de donn\u00E9es principale."},
    {"10035",  "Permutation de bases de donn\u00E9es - Traitement de la base de donn\u00E9es de secours."},
    {"10036",  "Permutation de bases de donn\u00E9es - Finition de la base de donn\u00E9es principale."},
    {"10037",  "Permutation de bases de donn\u00E9es - Finition de la base de donn\u00E9es de secours."},
    {"10038",  "La base de donn\u00E9es principale est pr\u00EAte pour la permutation."},
    {"10039",  "Obtention du statut de permutation depuis la base de donn\u00E9es."},
    {"10040",  "Cr\u00E9ation des fichiers de journalisation de secours dans la base de donn\u00E9es principale."},
    {"10041",  "Recyclage de la base de donn\u00E9es principale car le statut de permutation est \"{0}\"."},
    {"10042",  "Permutation : la base de donn\u00E9es de secours devient la base principale."},
    {"10043",  "Permutation : la base de donn\u00E9es principale devient la base de secours."},
    {"10044",  "Attente du passage au statut de permutation TO STANDBY. Statut en cours : \"{0}\"."},

    {"10050",  "V\u00E9rification de l''application \u00E0 la base de donn\u00E9es \"{0}\" du mode ARCHIVELOG."},
    {"10051",  "Cr\u00E9ation du fichier de param\u00E8tres \"{0}\" de la base de donn\u00E9es de secours."},
    {"10052",  "Cr\u00E9ation du fichier de contr\u00F4le \"{0}\" de la base de donn\u00E9es de secours."},
    {"10053",  "Cr\u00E9ation de l''instance \"{0}\" de la base de donn\u00E9es de secours."},
    {"10054",  "Suppression de l''instance \"{0}\" de la base de donn\u00E9es de secours."},
    {"10055",  "Interrogation de la base de donn\u00E9es principale pour trouver les fichiers de donn\u00E9es."},
    {"10056",  "V\u00E9rification de l'emplacement du fichier de donn\u00E9es sur l'h\u00F4te de secours."},

    {"10061",  "BdD de secours physique pour le changement de base suite \u00E0 une panne de la base principale - Initialisation."},
    {"10062",  "BdD de secours physique pour le changement de base suite \u00E0 une panne de la base principale - Activation de la base de donn\u00E9es de secours."},
    {"10063",  "BdD de secours physique pour le changement de base suite \u00E0 une panne de la base principale - Nouvelle base de donn\u00E9es principale d\u00E9marr\u00E9e."},

    {"10101",  "Red\u00E9marrage de la base de donn\u00E9es de secours de l'infrastructure."},
    {"10102",  "D\u00E9marrage de la base de donn\u00E9es de secours de l'infrastructure."},
    {"10103",  "Chargement des informations d'identification et de connexion de la nouvelle base de donn\u00E9es principale."},
    {"10104",  "Chargement des informations d'identification et de connexion de la base de donn\u00E9es principale."},
    {"10105",  "Chargement des informations d'identification et de connexion de la base de donn\u00E9es de secours."},
    {"10106",  "Cr\u00E9ation du tablespace temporaire dans la base de donn\u00E9es de secours."},
    {"10107",  "Enregistrement des informations de tablespace temporaire du serveur de secours."},
    {"10108",  "Arr\u00EAt de la fonction de programmation de la file d'attente des travaux."},
    {"10109",  "Arr\u00EAt du gestionnaire de temps Advanced Queues."},
    {"10110",  "Arr\u00EAt de l'ancienne base de donn\u00E9es principale."},
    {"10111",  "D\u00E9marrage de l'ancienne base de donn\u00E9es principale en tant que nouvelle base de secours."},
    {"10112",  "Arr\u00EAt de la nouvelle base de donn\u00E9es principale."},
    {"10113",  "D\u00E9marrage de la nouvelle base de donn\u00E9es principale."},
    {"10114",  "D\u00E9marrage de la r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement dans la base de donn\u00E9es de secours."},
    {"10115",  "La r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement est termin\u00E9e dans la base de donn\u00E9es de secours."},
    {"10116",  "Mise en diff\u00E9r\u00E9 de la destination d'archive dans la nouvelle base de donn\u00E9es de secours."},
    {"10117",  "Activation de la r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement dans la nouvelle base de donn\u00E9es de secours."},
    {"10118",  "Activation de la destination d'archive dans la nouvelle base de donn\u00E9es principale."},
    {"10119",  "D\u00E9marrage de l'archivage des journaux dans la nouvelle base de donn\u00E9es principale."},

    {"12001",  "Erreur lors de la cr\u00E9ation d'un mod\u00E8le DGA\n"},

    {"12500",  "L''instance de base de donn\u00E9es de secours \"{0}\" existe d\u00E9j\u00E0 sur l''h\u00F4te \"{1}\"."},

    {"13000",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Initialisation."},
    {"13001",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - V\u00E9rification de la base de secours."},
    {"13002",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Traitement de la base principale."},
    {"13003",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Traitement de la base de secours."},
    {"13004",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration - Configuration sqlnet."},
    {"13005",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Initialisation."},
    {"13006",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Validation de la base de secours."},
    {"13007",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie - Copie de fichiers."},
    {"13008",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Initialisation."},
    {"13009",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Pr\u00E9paration de la base principale."},
    {"13010",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Configuration de la base principale."},
    {"13011",  "Erreur lors de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition - Configuration de la base de secours."},
   
    {"13015",  "Erreur lors de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Pr\u00E9paration."},
    {"13016",  "Erreur lors de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Copie."},
    {"13017",  "Erreur lors de l'annulation de la cr\u00E9ation d'une base de donn\u00E9es de secours physique : Finition."},

    {"13020",  "Erreur lors de la cr\u00E9ation d'un mod\u00E8le : Initialisation."},
    {"13021",  "Erreur lors de la cr\u00E9ation d'un mod\u00E8le : Traitement de la base de donn\u00E9es principale."},
    {"13022",  "Erreur lors de la cr\u00E9ation d'un mod\u00E8le : Traitement de la base de donn\u00E9es de secours."},
    {"13023",  "Erreur lors de la cr\u00E9ation d'un mod\u00E8le : Finition."},

    {"13051",  "Erreur lors de la permutation de bases de donn\u00E9es de secours physiques."},
    {"13052",  "L''\u00E9tat de la base de donn\u00E9es principale ne permet pas d''effectuer la permutation des bases de donn\u00E9es. Etat en cours : \"{0}\" "},
    {"13053",  "L''\u00E9tat de la base de donn\u00E9es de secours ne permet pas d''effectuer la permutation des bases de donn\u00E9es. Etat en cours : \"{0}\" "},
    {"13054",  "Erreur lors de la permutation des r\u00F4les de base de donn\u00E9es, de la base principale \u00E0 la base de secours."},
    {"13055",  "Erreur lors de la permutation des r\u00F4les de base de donn\u00E9es, de la base de secours \u00E0 la base principale."},

    {"13061",  "Erreur de la base de donn\u00E9es de secours physique lors du changement de base suite \u00E0 une panne de la base principale."},
  };
  
  /**
   * The task labels from here on are compile-time String constants, so javac copies their text
   * into every class that reads them, and an edit takes effect elsewhere only after those classes
   * are recompiled. They stay English under every locale because nothing in getContents refers to
   * them.
   */
  public static final String DUMP_CONFIG_TASK
          = "Dumping farm configuration";

  /**
   * Like the dump label above, no code in the table mentions configuration checks, so this label
   * is the only text here for that task.
   */
  public static final String VERIFY_CONFIG_TASK
          = "Verifying farm configuration";

  /**
   * Label for template creation, whose progress texts are codes 10021 to 10025 and whose failures
   * are 13020 to 13023; those error codes do not follow the 3000 offset, as 10021 pairs with
   * 13020.
   */
  public static final String CREATE_TEMPLATE_TASK
          = "Creating a standby template";      
          
  /**
   * No code in the table mentions deletion; this label is the only text here for that task.
   */
  public static final String DELETE_PHYSICAL_STANDBY_TASK
          = "Deleting a physical standby database";
          
  /**
   * Prepare phase label; table codes 10000 to 10004 report its steps, 10012 its success, 13000 to
   * 13004 its failures and 10015, 10018 and 13015 its cancellation.
   */
  public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK 
          = "Creating physical standby database - prepare phase";
          
  /**
   * Copy phase label; codes 10005 to 10007 report its steps, 10013 its success, 13005 to 13007 its
   * failures and 10016, 10019 and 13016 its cancellation.
   */
  public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK 
          = "Creating physical standby database - copy phase";
          
  /**
   * Finish phase label; codes 10008 to 10011 report its steps, 10014 its success, 13008 to 13011
   * its failures and 10017, 10020 and 13017 its cancellation.
   */
  public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK 
          = "Creating physical standby database - finish phase";
  
  /**
   * The three logical standby labels have no counterpart in the table, since every creation
   * message there names a physical standby.
   */
  public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK 
          = "Creating logical standby database - prepare phase";
          
  public static final String CREATE_LOGICAL_STANDBY_COPY_TASK 
          = "Creating logical standby database - copy phase";
          
  public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK 
          = "Creating logical standby database - finish phase";

  /**
   * Failover label; codes 10061 to 10063 report its steps and 13061 its failure.
   */
  public static final String FAILOVER_PHYSICAL_STANDBY_TASK 
          = "Failing over standby database";          

  /**
   * Switchover label; codes 10031 to 10044 report its steps and 13051 to 13055 its failures, where
   * 13052 and 13053 take the current state as {0} and 10041 and 10044 take the switchover status
   * the same way.
   */
  public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK 
          = "Switching over standby database";          
  
}
