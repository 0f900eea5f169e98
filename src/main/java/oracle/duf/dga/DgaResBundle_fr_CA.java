/*
 * Supplies French (Canada) text for the numbered DGA messages through the standard
 * ListResourceBundle mechanism. ResourceBundle asks getContents for the key/value table and
 * answers getString and getObject from it, so callers pass keys such as "10044" as strings, not as
 * ints. Keys 0 through 10119 report progress and success, 12001 and 12500 are errors not tied to
 * one command, and 13000 through 13061 are step failures that parallel the progress keys. A
 * separate group of public constants holds English task titles that sit outside the table and are
 * read as plain static fields.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a locale that resolves to fr_CA because of the
 * _fr_CA suffix on the base name DgaResBundle. A key missing from this table is then sought in the
 * parent bundle of the lookup chain, if one is loaded. No constructor is declared, so getBundle
 * instantiates the class through the implicit public no-argument constructor.
 */
public class DgaResBundle_fr_CA extends ListResourceBundle
{
 
   //task level descriptions:
   public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
   /**
    * The task titles, starting with the dump title above, are English in this French bundle and
    * are not keys of the table. getKeys and getString therefore never see them, and a caller that
    * reads them as static fields gets the same text whatever locale was requested.
    */
   public static final String VERIFY_CONFIG_TASK = "Verifying farm configuration";   
   /**
    * The table describes template creation step by step in keys 10021 to 10025. Its failures are
    * in keys 13020 to 13023 and in the global key 12001.
    */
   public static final String CREATE_TEMPLATE_TASK = "Creating a standby template";
   /**
    * Each title is a compile-time constant String, so javac copies its value into every class that
    * references it. Changing the text here reaches callers only after they are recompiled as well.
    */
   public static final String DELETE_PHYSICAL_STANDBY_TASK = "Deleting a physical standby database";
   
   /**
    * Creating a physical standby is split into three tasks. The prepare phase lines up with
    * progress keys 10000 to 10004, completion key 10012, undo keys 10015 and 10018, and error keys
    * 13000 to 13004.
    */
   public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK = "Creating physical standby database - prepare phase";
   /**
    * Copy phase: progress keys 10005 to 10007, completion 10013, undo 10016 and 10019, errors
    * 13005 to 13007. Within this physical-creation block an error key is its progress key plus
    * 3000, so copying files, 10007, fails as 13007.
    */
   public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK = "Creating physical standby database - copy phase";
   /**
    * Finish phase: progress keys 10008 to 10011, completion 10014, undo 10017 and 10020, errors
    * 13008 to 13011. The plus-3000 rule does not carry over to the template block, where
    * initialisation is 10021 but its error is 13020.
    */
   public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK = "Creating physical standby database - finish phase";
   
   /**
    * No row of the table is worded for a logical standby, so these three titles are the only
    * logical-standby text in this class.
    */
   public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK = "Creating logical standby database - prepare phase";
   public static final String CREATE_LOGICAL_STANDBY_COPY_TASK = "Creating logical standby database - copy phase";   
   public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK = "Creating logical standby database - finish phase";   
   /**
    * Failover wording in the table is limited to progress keys 10061 to 10063 and error key 13061.
    * The messages 10110 to 10119 about the old and new primary have no task prefix, so the table
    * alone does not tie them to one task.
    */
   public static final String FAILOVER_PHYSICAL_STANDBY_TASK = "Failing over standby database";
   /**
    * Switchover takes the largest share of the table: phases 10031 to 10037, status steps 10038 to
    * 10044, and errors 13051 to 13055. Keys 10041, 10044, 13052 and 13053 each take a state value
    * as argument {0}.
    */
   public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK = "Switching over standby database";   
   

    /**
     * ListResourceBundle calls this on the first lookup and builds its key map from the returned
     * rows. Each row must hold a String key at index 0 and a non-null value at index 1; otherwise
     * loading fails with ClassCastException or NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the one static array shared by all instances rather than a copy.
        // ListResourceBundle reads the rows once per instance while building its map.
        return resources;
    }

    static final Object[][] resources = 
        {    
          //INFO tasks progression & traceability of important operations of DGA.
          { "0"      , "Op\u00e9ration termin\u00e9e avec succ\u00e8s." },            
          { "10000"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Initialisation." },
          { "10001"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - V\u00e9rification de la base de donn\u00e9es de secours." },
          { "10002"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Traitement de la base de donn\u00e9es principale" },
          { "10003"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Traitement de la base de donn\u00e9es de secours" },
          { "10004"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Configuration Sqlnet." },
          { "10005"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Initialisation." },
          { "10006"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Validation de la base de donn\u00e9es de secours." },          
          { "10007"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Copie du fichier." },          
          { "10008"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Initialisation." },
          { "10009"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Pr\u00e9paration de la base de donn\u00e9es principale." },
          { "10010"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Configuration de la base de donn\u00e9es principale." },
          { "10011"  , "Cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Configuration de la base de donn\u00e9es de secours." },
          { "10012"  , "T\u00e2che Pr\u00e9paration de Cr\u00e9ation d'une base de donn\u00e9es de secours physique termin\u00e9e avec succ\u00e8s." },
          { "10013"  , "T\u00e2che Copie de Cr\u00e9ation d'une base de donn\u00e9es de secours physique termin\u00e9e avec succ\u00e8s." },                  
          { "10014"  , "T\u00e2che Finition de Cr\u00e9ation d'une base de donn\u00e9es de secours physique termin\u00e9e avec succ\u00e8s." },          
          { "10015"  , "D\u00e9marrage de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration." },
          { "10016"  , "D\u00e9marrage de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie." },
          { "10017"  , "D\u00e9marrage de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition." },
          { "10018"  , "Annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : \u00e9tape Pr\u00e9paration termin\u00e9e." },          
          { "10019"  , "Annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : \u00e9tape Copie termin\u00e9e." },          
          { "10020"  , "Annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : \u00e9tape Finition termin\u00e9e." },
          { "10021"  , "Cr\u00e9ation d'un mod\u00e8le - Initialisation." },
          { "10022"  , "Cr\u00e9ation d'un mod\u00e8le - Traitement de la base de donn\u00e9es principale." },
          { "10023"  , "Cr\u00e9ation d'un mod\u00e8le - Traitement de la base de donn\u00e9es de secours." },
          { "10024"  , "Cr\u00e9ation d'un mod\u00e8le - Finition." },
          { "10025"  , "Cr\u00e9ation d'un mod\u00e8le pour l'op\u00e9ration sp\u00e9cifi\u00e9e." },          
          { "10031"  , "Permutation de bases de donn\u00e9es - Initialisation." },          
          { "10032"  , "Permutation de bases de donn\u00e9es - Pr\u00e9paration de la base de donn\u00e9es principale." },          
          { "10033"  , "Permutation de bases de donn\u00e9es - Pr\u00e9paration de la base de donn\u00e9es de secours." },
          { "10034"  , "Permutation de bases de donn\u00e9es - Traitement de la base de donn\u00e9es principale." },
          { "10035"  , "Permutation de bases de donn\u00e9es - Traitement de la base de donn\u00e9es de secours." },
          { "10036"  , "Permutation de bases de donn\u00e9es - Finition de la base de donn\u00e9es principale." },
          { "10037"  , "Permutation de bases de donn\u00e9es - Finition de la base de donn\u00e9es de secours." },
          { "10038"  , "La base de donn\u00e9es principale est pr\u00eate pour la permutation." },
          { "10039"  , "Obtention du statut de permutation depuis la base de donn\u00e9es." },          
          { "10040"  , "Cr\u00e9ation des fichiers de journalisation de secours dans la base de donn\u00e9es principale." },          
          { "10041"  , "Recyclage de la base de donn\u00e9es principale car le statut de permutation est \"{0}\"." },
          { "10042"  , "Permutation : la base de donn\u00e9es de secours devient la base principale." },
          { "10043"  , "Permutation : la base de donn\u00e9es principale devient la base de secours." },
          { "10044"  , "Attente du passage au statut de permutation TO STANDBY. Statut en cours : \"{0}\"." },
          { "10050"  , "V\u00e9rification de l''application \u00e0 la base de donn\u00e9es \"{0}\" du mode ARCHIVELOG." },          
          { "10051"  , "Cr\u00e9ation du fichier de param\u00e8tres \"{0}\" de la base de donn\u00e9es de secours." },          
          { "10052"  , "Cr\u00e9ation du fichier de contr\u00f4le \"{0}\" de la base de donn\u00e9es de secours." },
          { "10053"  , "Cr\u00e9ation de l''instance \"{0}\" de la base de donn\u00e9es de secours." },
          { "10054"  , "Suppression de l''instance \"{0}\" de la base de donn\u00e9es de secours." },          
          { "10055"  , "Interrogation de la base de donn\u00e9es principale pour trouver les fichiers de donn\u00e9es." },
          { "10056"  , "V\u00e9rification de l'emplacement du fichier de donn\u00e9es sur l'h\u00f4te de secours." },          
          { "10061"  , "BdD de secours physique pour le changement de base suite \u00e0 une panne de la base principale - Initialisation." },
          { "10062"  , "BdD de secours physique pour le changement de base suite \u00e0 une panne de la base principale - Activation de la base de donn\u00e9es de secours." },
          { "10063"  , "BdD de secours physique pour le changement de base suite \u00e0 une panne de la base principale - Nouvelle base de donn\u00e9es principale d\u00e9marr\u00e9e." },          
          { "10101"  , "Red\u00e9marrage de la base de donn\u00e9es de secours de l'infrastructure." },          
          { "10102"  , "D\u00e9marrage de la base de donn\u00e9es de secours de l'infrastructure." },                    
          { "10103"  , "Chargement des informations d'identification et de connexion de la nouvelle base de donn\u00e9es principale." },
          { "10104"  , "Chargement des informations d'identification et de connexion de la base de donn\u00e9es principale." },
          { "10105"  , "Chargement des informations d'identification et de connexion de la base de donn\u00e9es de secours." },
          { "10106"  , "Cr\u00e9ation du tablespace temporaire dans la base de donn\u00e9es de secours." },
          { "10107"  , "Enregistrement des informations de tablespace temporaire du serveur de secours." },
          { "10108"  , "Arr\u00eat de la fonction de programmation de la file d'attente des travaux." },          
          { "10109"  , "Arr\u00eat du gestionnaire de temps Advanced Queues." },                    
          { "10110"  , "Arr\u00eat de l'ancienne base de donn\u00e9es principale." },
          { "10111"  , "D\u00e9marrage de l'ancienne base de donn\u00e9es principale en tant que nouvelle base de secours." },
          { "10112"  , "Arr\u00eat de la nouvelle base de donn\u00e9es principale." },
          { "10113"  , "D\u00e9marrage de la nouvelle base de donn\u00e9es principale." },
          { "10114"  , "D\u00e9marrage de la r\u00e9cup\u00e9ration g\u00e9r\u00e9e automatiquement dans la base de donn\u00e9es de secours." },
          { "10115"  , "La r\u00e9cup\u00e9ration g\u00e9r\u00e9e automatiquement est termin\u00e9e dans la base de donn\u00e9es de secours." },
          { "10116"  , "Mise en diff\u00e9r\u00e9 de la destination d'archive dans la nouvelle base de donn\u00e9es de secours." },
          { "10117"  , "Activation de la r\u00e9cup\u00e9ration g\u00e9r\u00e9e automatiquement dans la nouvelle base de donn\u00e9es de secours." },
          { "10118"  , "Activation de la destination d'archive dans la nouvelle base de donn\u00e9es principale." },          
          { "10119"  , "D\u00e9marrage de l'archivage des journaux dans la nouvelle base de donn\u00e9es principale." },

          
          
          //ERROR en tasks failure & important issue. (global errors not tied to a single DGA command )
          { "12001"  , "Erreur lors de la cr\u00e9ation d\'un mod\u00e8le DGA\n" },          
          { "12500"  , "L''instance de base de donn\u00e9es de secours \"{0}\" existe d\u00e9j\u00e0 sur l''h\u00f4te \"{1}\"." },           
          
          { "13000"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Initialisation." },
          { "13001"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - V\u00e9rification de la base de secours." },
          { "13002"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Traitement de la base principale." },
          { "13003"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Traitement de la base de secours." },
          { "13004"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration - Configuration sqlnet." },
          { "13005"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Initialisation." },
          { "13006"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Validation de la base de secours." },
          { "13007"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie - Copie de fichiers." },          
          { "13008"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Initialisation." },
          { "13009"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Pr\u00e9paration de la base principale." },
          { "13010"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Configuration de la base principale." },
          { "13011"  , "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition - Configuration de la base de secours." },              
          { "13015"  , "Erreur lors de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Pr\u00e9paration." },          
          { "13016"  , "Erreur lors de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Copie." },
          { "13017"  , "Erreur lors de l'annulation de la cr\u00e9ation d'une base de donn\u00e9es de secours physique : Finition." },
          { "13020"  , "Erreur lors de la cr\u00e9ation d'un mod\u00e8le : Initialisation." },
          { "13021"  , "Erreur lors de la cr\u00e9ation d'un mod\u00e8le : Traitement de la base de donn\u00e9es principale." },
          { "13022"  , "Erreur lors de la cr\u00e9ation d'un mod\u00e8le : Traitement de la base de donn\u00e9es de secours." },
          { "13023"  , "Erreur lors de la cr\u00e9ation d'un mod\u00e8le : Finition." },
          { "13051"  , "Erreur lors de la permutation de bases de donn\u00e9es de secours physiques." },          
          { "13052"  , "L''\u00e9tat de la base de donn\u00e9es principale ne permet pas d''effectuer la permutation des bases de donn\u00e9es. Etat en cours : \"{0}\" " },
          { "13053"  , "L''\u00e9tat de la base de donn\u00e9es de secours ne permet pas d''effectuer la permutation des bases de donn\u00e9es. Etat en cours : \"{0}\" " },                    
          { "13054"  , "Erreur lors de la permutation des r\u00f4les de base de donn\u00e9es, de la base principale \u00e0 la base de secours." },
          { "13055"  , "Erreur lors de la permutation des r\u00f4les de base de donn\u00e9es, de la base de secours \u00e0 la base principale." },          
          { "13061"  , "Erreur de la base de donn\u00e9es de secours physique lors du changement de base suite \u00e0 une panne de la base principale." }

    };



}
