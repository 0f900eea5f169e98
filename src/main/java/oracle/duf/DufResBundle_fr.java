/*
 * Supplies the program's French user text through the standard java.util.ResourceBundle lookup.
 * The resources table maps numeric string codes to French messages, most of them written as
 * java.text.MessageFormat patterns with {0}-style slots. getContents hands that table to
 * ListResourceBundle, which loads it into its own key lookup. Alongside the table, the class
 * declares public English string constants for step, task and report labels. These constants are
 * plain fields read by name, not keys in the table, so bundle lookups never return them.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/**
 * The _fr suffix lets ResourceBundle.getBundle pick this class for a French locale under the base
 * name oracle.duf.DufResBundle. A key not found here is then sought in the parent bundles that
 * getBundle chains behind it, and getString throws MissingResourceException only when no bundle in
 * that chain has it. getBundle creates the class through its implicit public no-argument
 * constructor, so the class must stay public and keep a constructor of that form.
 */
public class DufResBundle_fr extends ListResourceBundle {
  /** Steps */
  public static final String BACKUP_STEP = "backup step";
  /**
   * Every constant here is a compile-time constant String, so the compiler copies its text into
   * each class that reads it, and a changed value reaches those classes only once they are
   * recompiled too. Their text is English even in this French class. Because they are fields
   * rather than rows of resources, getString on this bundle never returns them.
   */
  public static final String BACKUPDB_STEP = "backupDB step";
  public static final String CHECK_STANDBY_STEP = "check standby step";
  public static final String CLEANUP_STEP = "cleanup step";
  public static final String COPY_STEP = "copy step";
  public static final String DELETE_PRIMARY_STEP = "delete primary step";
  public static final String DELETE_STANDBY_STEP = "delete standby step";
  public static final String FINISH_STEP = "finish step";
  public static final String GATHER_INFO_STEP = "gather information step";
  public static final String INIT_STEP = "init step";
  /**
   * INSTANTIATEDB_STEP, BACKUPDB_STEP and RESTOREDB_STEP keep the mixed-case words instantiateDB,
   * backupDB and restoreDB in their text. That keeps each of them a different string from
   * BACKUP_STEP and RESTORE_STEP, whose text uses the plain words backup and restore.
   */
  public static final String INSTANTIATEDB_STEP = "instantiateDB step";
  public static final String MONITOR_STEP = "monitor step";
  /**
   * Unlike the lowercase step labels around it, this value begins with capitalised words. Code
   * that compares labels as exact strings depends on that casing.
   */
  public static final String ORACLENET_STEP = "Oracle Net processing step";
  public static final String PREPARE_STEP = "prepare step";
  public static final String PRIMARY_PROC_STEP = "primary processing step";
  public static final String RECORD_PERS_RECORD_STEP =
    "record persistant record step";
  public static final String RESTORE_STEP = "restore step";
  public static final String RESTOREDB_STEP = "restoreDB step";
  public static final String STANDBY_PROC_STEP = "standby processing step";
  public static final String SWITCHOVER_STEP = "switchover step";
  public static final String FAILOVER_STEP = "failover step";
  public static final String SYNCHRONIZE_STEP = "synchronize step";
  public static final String UNDO_STEP = "undo step";
  public static final String VERIFY_STEP = "verify step";

  // instance-level
  public static final String FILE_COPY_TASK = "Copying files to remote host";
  /**
   * From here to RELOAD_STEP, the two TASK values read as capitalised phrases, while the STEP
   * values keep the lowercase "... step" form of the group above. SWITCHOVER_INSTANCE_STEP and
   * FAILOVER_INSTANCE_STEP carry text that differs from SWITCHOVER_STEP and FAILOVER_STEP, so the
   * instance-level and topology-level labels never collide.
   */
  public static final String GET_SERVER_INFO_TASK = "Getting server information";
  public static final String START_INSTANCE_STEP = "starting instance step";
  /**
   * This value and START_INSTANCE_STEP both begin with "starting", so the two differ only in the
   * resyncing part of the text.
   */
  public static final String START_AND_RESYNCE_INSTANCE_STEP =
    "starting and resyncing instance step";
  public static final String SHUTDOWN_INSTANCE_STEP =
    "shutting down instance step";
  public static final String SWITCHOVER_INSTANCE_STEP =
    "instance switchover step";
  public static final String FAILOVER_INSTANCE_STEP =
    "instance failover step";
  public static final String RESYNC_INSTANCE_STEP =
    "resync instance step";
  public static final String CLONE_HOME_STEP =
    "clone home step";
  public static final String UNPACK_STEP =
    "unpack step";
  /**
   * The value names opmn although the constant name does not. Row 1112 of the table likewise
   * reports running an opmnctl reload command.
   */
  public static final String RELOAD_STEP =
    "opmn reload step";

  /**
   * The labels from here to the end of the constants are capitalised field names, such as Name,
   * Host and Version, rather than step names. DUMP_FARM's value, Dump Farm, is the only one among
   * them that names an action.
   */
  public static final String DUMP_FARM = "Dump Farm";
  public static final String NAME = "Name";
  public static final String INSTANCE = "Instance";
  public static final String ORACLE_HOME_NAME = "Oracle Home Name";
  public static final String ORACLE_HOME_PATH = "Oracle Home Path";
  public static final String TYPE = "Type";
  public static final String VERSION = "Version";
  /**
   * OIDHOST, OIDPORT and VIRTUAL_HOST join their words with no space (OidHost, VirtualHost),
   * unlike multi-word labels such as "Oracle Home Name". Any exact-string use of these labels
   * depends on that spelling.
   */
  public static final String OIDHOST = "OidHost";
  public static final String OIDPORT = "OidPort";
  public static final String VIRTUAL_HOST = "VirtualHost";
  /**
   * The constant name says DSA while its text says Asg Server. The two DSA_SERVER_RUNNING
   * constants below use the same Asg wording.
   */
  public static final String DSA_SERVER_PORT = "Asg Server Port";
  public static final String INFRA_DB = "Infrastructure DB";
  public static final String HOST = "Host";
  public static final String IP = "Ip";
  /**
   * The three OS_ values and the three JAVA_ values form matching sets of labels, one for each of
   * arch or class version, version, and name or home. The OS_ texts begin with "Operation System"
   * exactly as written.
   */
  public static final String OS_ARCH = "Operation System Arch";
  public static final String OS_VERSION = "Operation System Version";
  public static final String OS_NAME = "Operation System Name";
  public static final String JAVA_HOME = "Java Home";
  public static final String JAVA_VERSION = "Java Version";
  public static final String JAVA_CLASS_VERSION = "Java Class Version";
  /**
   * This value and DSA_SERVER_RUNNING_IN_OPMN differ only in "outside of" versus "inside of". Each
   * label therefore states which of the two cases holds.
   */
  public static final String DSA_SERVER_RUNNING_OUT_OPMN =
    "Asg Server running outside of OPMN";
  public static final String DSA_SERVER_RUNNING_IN_OPMN =
    "Asg Server running inside of OPMN";

  /**
   * ListResourceBundle calls getContents on the first key lookup and copies every row into its own
   * map, so returning the shared static array itself is enough. In each row, element 0 is the key
   * and element 1 is the value. A null key or null value makes that load throw
   * NullPointerException. resources is static and filled during class initialisation, before any
   * instance can call this method, so the forward reference never sees null.
   */
  public Object[][] getContents() { return resources; }
  static final Object[][] resources =
    {
      {"0","Op\u00E9ration termin\u00E9e avec succ\u00E8s."},

      {"1001", "La copie de \"{0}\" vers \"{1}\" a commenc\u00E9."},
      {"1002","Copie de \"{0}\" termin\u00E9e. Elle a dur\u00E9 {1} seconde(s)."},
      {"1003","Le r\u00E9pertoire \"{0}\" a \u00E9t\u00E9 cr\u00E9\u00E9."},
      {"1004","Le r\u00E9pertoire \"{0}\" a \u00E9t\u00E9 supprim\u00E9."},
      {"1005","Le fichier \"{0}\" a \u00E9t\u00E9 supprim\u00E9."},
      {"1006","Le serveur est en attente du client sur le port {0}"},
      {"1007","Suppression du fichier distant {0} sur l''h\u00F4te {1}"},
      {"1008","Suppression du r\u00E9pertoire distant {0} sur l''h\u00F4te {1}"},

      // Database
      {"1011", "No MRP"},
      {"1012", "Durant cette op\u00E9ration, la base de donn\u00E9es doit \u00EAtre arr\u00EAt\u00E9e. Souhaitez-vous continuer ?"},
      {"1013", "L'utilisateur refuse d'arr\u00EAter la base de donn\u00E9es."},
      {"1014", "Arr\u00EAt de l''instance de base de donn\u00E9es {0} en cours..."},
      {"1015", "V\u00E9rification de la connexion \u00E0 la base de donn\u00E9es {0}"},

      {"1020", "**********  WARNING  **********"},
      {"1021", "********  END WARNING  ********"},

      {"1025", "D\u00E9marrage de {0} sur {1}"},
      {"1026", "{0} sur {1} termin\u00E9(e)"},

      {"1027", "D\u00E9finit la base de donn\u00E9es qui sera la cible de la commande de changement de base suite \u00E0 une panne de la base principale.\nUne fois le changement termin\u00E9, cette base deviendra la base de donn\u00E9es principale.\n"},
      {"1028", "Rep\u00E9rer les informations de topologie de plusieurs groupes d'instances (farm).\nSi vous utilisez OID dans votre topologie, fournissez les informations relatives \u00E0 OID\npour garantir le rep\u00E9rage de toutes les instances.\nSi vous n'utilisez pas OID, le rep\u00E9rage est limit\u00E9 aux instances d'un seul groupe d'instances (farm).\n"},
      {"1029", "Changement de base de donn\u00E9es suite \u00E0 une panne de la base principale - Changer la base de secours en base principale.\n"},

      {"1030", "La connexion \u00E0 {0}:{1} a r\u00E9ussi"},
      {"1031", "Connectez-vous au serveur {0} en utilisant le compte d''administrateur ias.\nL''h\u00F4te local est la valeur par d\u00E9faut.\nSi vous avez pr\u00E9alablement d\u00E9fini des informations d''identification et de connexion pour l''h\u00F4te via la\ncommande set credential, vous n''avez pas besoin d''utiliser le mot de passe de compte d''administrateur ias.\n"},
      {"1032", "D\u00E9connectez-vous du serveur {0}.\n"},
      {"1033", "Quittez le client {0}.\n"},
      {"1034", "Fermez le client {0}.\n"},
      {"1035", "D\u00E9marrez le serveur local {0}.\n"},
      {"1036", "Arr\u00EAtez le serveur {0}. Il s''agit du serveur local ou de celui auquel vous \u00EAtes actuellement connect\u00E9 \n"},
      {"1037", "D\u00E9finissez les informations d''identification et de connexion n\u00E9cessaires pour la connexion au serveur {0}\nsur l''h\u00F4te indiqu\u00E9. Cette commande est n\u00E9cessaire si le serveur distant utilise un\ncompte de syst\u00E8me d''exploitation autre que celui qu''utilise le serveur auquel vous \u00EAtes actuellement connect\u00E9.\n"},
      {"1039", "D\u00E9finit la base de donn\u00E9es principale qui sera la cible des commandes {0}\n"},
      {"1040", "D\u00E9finit la base de donn\u00E9es de secours qui va \u00EAtre cr\u00E9\u00E9e.\n"},
      {"1041", "Facultatif : activez ou d\u00E9sactivez la fonction de trace.\n"},
      {"1042","Cr\u00E9e une topologie de secours en utilisant une topologie existante comme source.\n\nVoici un exemple de commande instantiate topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  instantiate topology  to standby_topology_host\n"},
      {"1043","Synchronise toutes les modifications apport\u00E9es \u00E0 la topologie principale avec la topologie de secours.\n\nLes valeurs backup_mode valides sont les suivantes : full, incremental (valeur par d\u00E9faut)\n\nVoici un exemple de commande sync topology :\n\n  connect {0} host_foo <ias administrator account/pass\n  set primary database sys/syspw@sales_db\n  sync topology to standby_topology_host\n"},
      {"1044","Affiche les informations sur la topologie.\n\nVoici un exemple de commande dump topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  dump topology\n"},
      {"1045","V\u00E9rifie que la topologie est correctement configur\u00E9e pour la r\u00E9cup\u00E9ration apr\u00E8s incident.\n\nVoici un exemple de commande verify topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  verify topology\n"},
      {"1046","Aucune connexion \u00E0 un serveur DUF, arr\u00EAt du serveur local..."},
      {"1047","Affiche les op\u00E9rations en cours d''ex\u00E9cution sur le serveur ASG.\n\nVoici un exemple de commande show operation :\n\n  connect {0} host_foo <ias administrator account>/pass\n  show oper\n"},

      {"1048","Arr\u00EAte une op\u00E9ration en cours d''ex\u00E9cution sur le serveur ASG.\n\nVoici un exemple de commande stop operation :\n\n  connect {0} host_foo <ias administrator account>/pass\n  stop oper 3\n"},
      {"1049","Permute les r\u00F4les des topologies de secours et principale.\n\nVoici un exemple de commande switchover topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  switchover topology to standby_topology_host\n"},
      {"1050","Mise \u00E0 jour de l''entr\u00E9e de service r\u00E9seau pour \"{0}\" dans le fichier tnsnames."},
      {"1051","Mise \u00E0 jour de l''entr\u00E9e de processus d''\u00E9coute du service r\u00E9seau pour \"{0}\" dans le fichier du processus d''\u00E9coute."},
      {"1052","Suppression de l''entr\u00E9e de processus d''\u00E9coute pour \"{0}\" du fichier tnsnames."},
      {"1053","Suppression de l''entr\u00E9e de processus d''\u00E9coute pour \"{0}\" du fichier du processus d''\u00E9coute."},
      {"1054","L''h\u00F4te {0} r\u00E9sout l''h\u00F4te {1} en {2}."},
      {"1055","L''h\u00F4te {0} r\u00E9sout l''h\u00F4te {1} en : "},
      {"1056"," {0}"},
      {"1057","Attente du d\u00E9marrage du serveur ASG sur l''h\u00F4te {0} via le port {1}"},
      {"1058","Connexion \u00E0 la base de donn\u00E9es principale {0}"},
      {"1059","Connexion \u00E0 la base de donn\u00E9es de secours {0}"},
      {"1060","Arr\u00EAt de la base de donn\u00E9es principale {0}"},
      {"1061","Arr\u00EAt de la base de donn\u00E9es de secours {0}"},
      {"1062","D\u00E9marrage de la base de donn\u00E9es principale {0}"},
      {"1063","D\u00E9marrage de la base de donn\u00E9es de secours {0}"},
      {"1064","Collecte des informations depuis la base de donn\u00E9es principale {0}"},
      {"1065","Collecte des informations depuis la base de donn\u00E9es de secours {0}"},
      {"1066","Suppression de la base de donn\u00E9es de secours {0}"},
      {"1067","Copiez tous les fichiers journaux d'archivage manquants \u00E0 partir de l'h\u00F4te principal vers l'h\u00F4te de secours, puis r\u00E9essayez."},
      {"1068","Collecte des informations depuis la base de donn\u00E9es {0}"},
      {"1069","R\u00F4le de base de donn\u00E9es : {0}"},
      {"1070","Avertissement : aucune tentative de connexion \u00E0 la base de donn\u00E9es ne sera effectu\u00E9e. L'instance est introuvable dans la topologie"},
      {"1071","La d\u00E9finition des informations d'identification et de connexion de la base de donn\u00E9es a r\u00E9ussi, mais ces informations n'ont pas \u00E9t\u00E9 valid\u00E9es"},
      {"1072","Annulation de l''op\u00E9ration de r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement pour {0}"},

      {"1073",
       "Startup the topology.\n",
       "Below is an example of startup topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  startup topology\n"
      },
      {"1074","Shutdown the topology.\n",
       "Below is an example of shutdown topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  shutdown topology\n"
      },

      {"1075","Arr\u00EAt du composant {0}"},
      {"1076","D\u00E9marrage du composant {0}"},
      {"1077","D\u00E9lai de temporisation \u00E9coul\u00E9 lors de l''ex\u00E9cution de la commande {0} pour v\u00E9rifier qu''OID est d\u00E9marr\u00E9.\n Corrigez le probl\u00E8me afin de pouvoir relancer cette commande.\n Etes-vous pr\u00EAt \u00E0 r\u00E9essayer ?  "},
      {"1078","Envoi de \"{0}\" pour d\u00E9marrer la base de donn\u00E9es"},
      {"1079","Envoi de \"{0}\" pour arr\u00EAter la base de donn\u00E9es"},
      {"1080","Avertissement : si OID fait partie de votre environnement, vous devez l'utiliser pour le rep\u00E9rage"},
      {"1081","Arr\u00EAt du service de console Oracle Database {0}"},

      {"1082","Reload the topology.\n", "Below is an example of reload topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  reload topology\n"},
      {"1083"," Recharger le serveur {0} actuellement connect\u00E9 \n"},

      {"1110","Ajoute une instance \u00E0 la topologie\n\nVoici un exemple d'op\u00E9ration d'ajout (add) :\n\n  add instance core3.mid.com on host mid\n"},

      {"1111","Enl\u00E8ve une instance de la topologie\n\nVoici un exemple d'op\u00E9ration de suppression (remove) :\n\n  remove instance core3.mid.com\n"},

      {"1112","Ex\u00E9cution de la commande opmnctl reload : \"{0}\"."},

      //------------------------------------------ Command line errors
      {"2010", "Avertissement : option d''indicateur de trace inconnue sp\u00E9cifi\u00E9e - {0}."},
      {"2011", "Avertissement : aucune option d'indicateur de trace sp\u00E9cifi\u00E9e."},
      {"2015", "Avertissement : le thread actif a subi une erreur, mais le travail va continuer sur la base de la r\u00E8gle en cours."},
      {"2016", "Avertissement : le thread actif est d\u00E9sactiv\u00E9."},

      //------------------------------------------ Exception & error messages
      {"3000","Erreur de serveur \"{0}\"."},
      {"3001", "Argument non valide \"{0}\"."},
      {"3002", "Chemin de journal non valide \"{0}\"."},
      {"3003", "Valeur de ligne de commande \"{0}\" indiqu\u00E9e non valide."},
      {"3004", "Action de commande \"{0}\" indiqu\u00E9e non valide."},
      {"3005", "Argument de commande \"{0}\" indiqu\u00E9 non valide ; une commande doit commencer par un trait d''union."},
      {"3006", "Il manque une valeur obligatoire dans l''argument de ligne de commande \"{0}\"."},
      {"3007", "L''argument de ligne de commande \"{0}\" a re\u00E7u la valeur \"{1}\", non valide."},
      {"3008", "L''argument de ligne de commande obligatoire \"{0}\" est manquant."},
      {"3009", "ID de session non valide."},
      {"3010", "ID de session en double."},
      {"3011", "Erreur de lien non r\u00E9solu pour \"{0}\" dans la biblioth\u00E8que DufNatives."},
      {"3012", "Erreur de total de contr\u00F4le dans le mot de passe."},
      {"3013", "L'op\u00E9ration a \u00E9chou\u00E9."},
      {"3014", "Ligne de commande non valide sp\u00E9cifi\u00E9e."},
      {"3015", "Erreur lors de l'obtention du nom de l'h\u00F4te local."},
      {"3016", "Aucune cl\u00E9 de cryptage."},
      {"3017", "Erreur lors du cryptage des donn\u00E9es."},
      {"3018", "Erreur de plan manquant pour la demande indiqu\u00E9e ({0}) ; traitement impossible."},
      {"3019", "Le serveur ne reconna\u00EEt pas l'ID de l'application."},
      {"3020", "Echec de l''authentification de l''utilisateur \"{0}\". Entrez les nom utilisateur et mot de passe valides."},
      {"3021", "Aucun nom utilisateur et/ou mot de passe n'a \u00E9t\u00E9 fourni pour l'authentification."},
      {"3022", "Echec de l''autorisation de l''utilisateur \"{0}\". L''utilisateur doit disposer de privil\u00E8ges d''administrateur sur le syst\u00E8me serveur."},
      {"3023", "Erreur : aucune connexion au serveur DUF."},
      {"3024", "Echec de l''autorisation de l''utilisateur \"{0}\". Le compte propri\u00E9taire du r\u00E9pertoire d''origine Oracle Home doit \u00EAtre utilis\u00E9."},
      {"3025", "L'op\u00E9ration a \u00E9t\u00E9 annul\u00E9e."},
      {"3026", "La t\u00E2che {0} doit \u00EAtre termin\u00E9e avant de lancer la t\u00E2che {1}."},
      {"3027", "Erreur lors de l''ex\u00E9cution de {0} \u00E0 l''\u00E9tape - {1}."},
      {"3028", "Echec du d\u00E9marrage du serveur DUF sur l''h\u00F4te {0}."},
      {"3029", "Echec du d\u00E9marrage du serveur {0} avec une exception."},
      {"3030", "Erreur : impossible de r\u00E9soudre le nom d''h\u00F4te {0}."},
      {"3031", "Erreur, nom utilisateur \"{0}\" non valide. Seul le compte \"{1}\" peut se connecter \u00E0 un serveur ASG."},
      {"3032", "Echec du d\u00E9marrage du serveur {0} sur l''h\u00F4te {1}. D\u00E9marrez le serveur sur l''h\u00F4te indiqu\u00E9 et reconnectez-vous."},
      {"3033", "Erreur, arr\u00EAt du serveur."},
      {"3034", "Ligne de commande sp\u00E9cifi\u00E9e non valide : - {0}."},
      {"3035", "Echec de l''arr\u00EAt (kill) du processus de serveur ASG {0} avec l''erreur {1}."},
      {"3036", "Version non valide sp\u00E9cifi\u00E9e : - {0}."},

      //---------------------------- File resource errors
      {"3100", "Erreur lors de la lecture du fichier \"{0}\"."},
      {"3101", "Erreur lors de l''\u00E9criture du fichier \"{0}\"."},
      {"3102", "Erreur lors de la cr\u00E9ation du fichier \"{0}\"."},
      {"3103", "Erreur lors de la suppression du fichier \"{0}\"."},
      {"3104", "Erreur lors de l''ouverture du fichier \"{0}\"."},
      {"3105", "Fichier \"{0}\" introuvable."},
      {"3106", "Aucun acc\u00E8s en lecture au fichier \"{0}\"."},
      {"3107", "Aucun acc\u00E8s en \u00E9criture au fichier \"{0}\"."},
      {"3108", "La sp\u00E9cification de fichier \"{0}\" doit \u00EAtre absolue."},
      {"3109", "Erreur lors de la fermeture du fichier \"{0}\""},
      {"3110", "Erreur lors de la cr\u00E9ation du r\u00E9pertoire \"{0}\"."},
      {"3111", "Erreur lors de la suppression du r\u00E9pertoire \"{0}\"."},
      {"3112", "Erreur lors du d\u00E9veloppement de la sp\u00E9cification de caract\u00E8re g\u00E9n\u00E9rique de fichier \"{0}\"."},

      {"3120", "Erreur lors de l''ouverture du fichier de configuration \"{0}\"."},
      {"3121", "Erreur lors de la cr\u00E9ation du fichier Zip \"{0}\"."},
      {"3122", "Il n'y a aucun fichier \u00E0 compresser."},
      {"3123", "Erreur lors de l''ajout des fichiers du r\u00E9pertoire \"{0}\" au fichier Zip."},
      {"3124", "Aucun fichier Zip n'a \u00E9t\u00E9 indiqu\u00E9."},
      {"3125", "Erreur lors de l''extraction de fichiers \u00E0 partir du fichier Zip \"{0}\"."},

      //---------------------------- XML errors
      {"3400","Erreur lors du traitement du document XML."},
      {"3401","Erreur lors du traitement du noeud XML."},
      {"3402","Erreur lors de l''analyse du message de demande XML."},
      {"3403","Erreur lors de l''analyse du message de r\u00E9ponse XML."},
      {"3404","Erreur lors de l''analyse de la cha\u00EEne du corps XML."},
      {"3405","Erreur lors de l'\u00E9criture du corps d'un DOM XML."},
      {"3406","Erreur lors de la lecture du corps \u00E0 partir d'un DOM XML."},
      {"3407","Erreur lors de l'\u00E9criture d'un \u00E9l\u00E9ment de travail dans un DOM XML."},
      {"3408","Erreur lors de la lecture d'un \u00E9l\u00E9ment de travail \u00E0 partir d'un DOM XML."},
      {"3409","Erreur lors de l'analyse d'une cha\u00EEne XML."},
      {"3410","Erreur lors de la conversion d'un DOM XML en cha\u00EEne."},
      {"3411","Erreur lors de la lecture de l'arborescence DOM XML."},
      {"3412","Erreur lors de la lecture de l'objet XML TOPOLOGY."},
      {"3413","Erreur lors de l'\u00E9criture de l'objet XML TOPOLOGY."},


      //---------------------------- Database errors
      {"3501", "Echec de l'initialisation de la classe DufDb."},
      {"3502", "Echec de la connexion \u00E0 la base de donn\u00E9es {0}."},
      {"3503", "Echec de la v\u00E9rification de la base de donn\u00E9es {0}."},
      {"3504", "Echec du d\u00E9marrage de la base de donn\u00E9es {0}."},
      {"3505", "Echec de la cr\u00E9ation du fichier PFILE pour inclure le fichier SPFILE."},
      {"3506", "Echec de l'activation du mode Archivelog pour la base de donn\u00E9es."},
      {"3507", "Echec de la cr\u00E9ation du fichier de contr\u00F4le de la base de donn\u00E9es de secours."},
      {"3508", "Echec de la cr\u00E9ation du fichier PFILE."},
      {"3509", "Echec de la cr\u00E9ation du fichier SPFILE."},
      {"3510", "Thread de processus de lecture de sortie pour {0} interrompu."},
      {"3511", "Erreur lors de la cr\u00E9ation d''un thread actif local sur le noeud {0}"},
      {"3512", "Erreur lors de la cr\u00E9ation d''un thread actif distant sur le noeud {0}."},
      {"3513", "La base de donn\u00E9es n''est pas d\u00E9marr\u00E9e {0}."},
      {"3514", "Echec de l''arr\u00EAt de la base de donn\u00E9es {0}."},
      {"3515", "Echec de l'interrogation de la base de donn\u00E9es pour d\u00E9terminer le mode Archivelog en cours."},
      {"3516", "Echec de l'interrogation des informations du fichier de journalisation (redo log) concernant la base de donn\u00E9es. "},
      {"3517", "Echec de la suppression du fichier de journalisation (redo log) de secours de la base de donn\u00E9es. "},
      {"3518", "Echec du d\u00E9marrage de la r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement pour la base de donn\u00E9es de secours. "},
      {"3519", "Echec de l'annulation de la r\u00E9cup\u00E9ration g\u00E9r\u00E9e automatiquement pour la base de donn\u00E9es de secours."},
      {"3520", "Echec de la d\u00E9termination de l'existence de l'instance de base de donn\u00E9es."},
      {"3521", "L''instance de base de donn\u00E9es non valide \"{0}\" a \u00E9t\u00E9 indiqu\u00E9e dans le fichier mod\u00E8le ; DUF a d\u00E9tect\u00E9 l''instance \"{1}\"."},
      {"3522", "Le fichier PFILE \"{0}\" n\u00E9cessaire \u00E0 la g\u00E9n\u00E9ration d''un fichier SPFILE est manquant."},
      {"3523", "La base de donn\u00E9es de secours ne peut pas avoir le m\u00EAme nom de service que la base de donn\u00E9es principale."},
      {"3524", "Erreur : la base de donn\u00E9es principale n'a pas \u00E9t\u00E9 d\u00E9finie."},
      {"3525", "Erreur : la base de donn\u00E9es de secours n'a pas \u00E9t\u00E9 d\u00E9finie."},
      {"3526", "D\u00E9finissez la base de donn\u00E9es principale avant la base de donn\u00E9es de secours."},
      {"3527", "La topographie des tablespaces (tablespace map) de la base de donn\u00E9es est NULL."},
      {"3528", "Erreur lors de l''initialisation du fichier de param\u00E8tres d''initialisation {0}."},
      {"3529", "Erreur lors de l''\u00E9criture du fichier de param\u00E8tres d''initialisation {0}."},
      {"3530", "Erreur lors de la d\u00E9finition du mode de protection de la base de donn\u00E9es {0}."},
      {"3531", "Erreur lors de l''ouverture de la base de donn\u00E9es en mode Lecture seule pour la base de donn\u00E9es {0}"},
      {"3532", "Echec de l''obtention de la valeur du param\u00E8tre d''initialisation \u00E0 partir de \"{0}\"."},
      {"3533", "Aucun nom utilisateur et/ou mot de passe n''a \u00E9t\u00E9 indiqu\u00E9 pour la base de donn\u00E9es \"{0}\"."},
      {"3534", "La base de donn\u00E9es de secours et la base principale ne peuvent pas avoir le m\u00EAme h\u00F4te;"},
      {"3535", "Echec de la cr\u00E9ation des fichiers de journalisation de secours."},
      {"3536", "Echec de l'obtention de la liste des bases de donn\u00E9es de secours \u00E0 partir du dossier de destination du journal d'archivage."},
      {"3537", "Echec de l'ajout de la base de donn\u00E9es de secours en tant que destination du journal d'archivage"},
      {"3538", "Echec de la suppression de la base de donn\u00E9es de secours en tant que destination du journal d'archivage."},
      {"3539", "Erreur : la nouvelle base de donn\u00E9es principale n'a pas \u00E9t\u00E9 d\u00E9finie."},
      {"3540", "Erreur lors du traitement du fichier mod\u00E8le \"{0}\"."},
      {"3541", "Protection de base de donn\u00E9es non valide indiqu\u00E9e dans le fichier mod\u00E8le \"{0}\"."},
      {"3542", "Echec de l'interrogation du r\u00F4le de base de donn\u00E9es."},
      {"3543", "Erreur lors du traitement de la commande. Vous devez \u00EAtre connect\u00E9 \u00E0 un serveur OracleAS Guard dans la topologie principale."},
      {"3544", "Erreur lors du traitement de la commande. Vous devez \u00EAtre connect\u00E9 \u00E0 un serveur OracleAS Guard dans la topologie de secours."},
      {"3545", "Erreur lors de la tentative de suppression de l'ancien fichier de mots de passe %1 lors de la cr\u00E9ation de la nouvelle BdD."},
      {"3546", "Erreur, valeur de SID de base de donn\u00E9es attendue, mais le SID est vide."},

      {"3547", "Erreur lors du stockage des informations d'identification et de connexion \u00E0 la BdD dans le Presse-papiers du serveur."},
      {"3548", "Erreur lors du stockage des informations de la BdD dans le Presse-papiers du serveur."},
      {"3549", "Erreur lors du nettoyage de la base de donn\u00E9es sur l'h\u00F4te de secours."},
      {"3550", "Echec de la recherche d'un r\u00E9pertoire d'origine Oracle Home valide."},
      {"3551", "Le r\u00E9pertoire d'origine d'Oracle Data Guard doit avoir le m\u00EAme propri\u00E9taire que le r\u00E9pertoire d'origine du serveur de base de donn\u00E9es."},
      {"3552", "R\u00E9pertoire d''origine Oracle Home indiqu\u00E9 ({0}) introuvable."},
      {"3553", "Une erreur s'est produite lors de l'obtention de la liste des r\u00E9pertoires d'origine Oracle Home du syst\u00E8me."},
      {"3554", "Le r\u00E9pertoire d''origine Oracle Home contenant le SID {0} est introuvable."},
      {"3555", "Erreur lors de l'acc\u00E8s \u00E0 l'inventaire du r\u00E9pertoire d'origine Oracle Home. Assurez-vous que le fichier d'inventaire existe. "},
      {"3556", "Erreur : impossible de trouver le r\u00E9pertoire d''origine Oracle Home dans le chemin \"{0}\""},

      //---------------------------- Network errors
      {"3600", "Erreur lors de la connexion au serveur : noeud {0} inconnu."},
      {"3601", "Erreur lors de la connexion \u00E0 l''h\u00F4te serveur {0} sur le port {1}"},
      {"3602", "Erreur du protocole de copie de fichiers."},
      {"3603", "Erreur lors de l'envoi des donn\u00E9es r\u00E9seau."},
      {"3604", "Erreur lors de la r\u00E9ception des donn\u00E9es r\u00E9seau sur {0} depuis {1}"},
      {"3605", "L'op\u00E9ration de copie de fichiers a \u00E9t\u00E9 interrompue."},
      {"3606", "Erreur lors de la connexion au serveur de copie de fichiers {0} sur le port {0}."},
      {"3607", "Erreur lors de l''ouverture du socket de serveur de copie de fichiers sur {0} avec le port {0}."},
      {"3608", "Erreur lors de la connexion au Presse-papiers."},
      {"3609", "Erreur lors de la copie de \"{0}\" vers \"{1}\"."},
      {"3610", "Erreur lors du d\u00E9marrage de la sauvegarde en ligne."},
      {"3611", "Erreur lors de l'arr\u00EAt de la sauvegarde en ligne."},
      {"3612", "Erreur lors de l''\u00E9coute sur le port de serveur {0}"},
      {"3613", "D\u00E9bordement de la m\u00E9moire tampon d\u00E9tect\u00E9."},

      //--------------------------- SQL*Plus errors
      {"3700", "Dans SQL*Plus, \u00E9chec de l''ex\u00E9cution de l''instruction SQL : {0}."},
      {"3701", "Echec du d\u00E9marrage de SQL*Plus : {0}."},

      //--------------------------- JDBC errors
      {"3751", "Echec de l'inscription du pilote JDBC Oracle : oracle.jdbc.OracleDriver."},
      {"3752", "Il n'existe aucune connexion JDBC \u00E0 la base de donn\u00E9es."},
      {"3753", "Echec de la connexion \u00E0 la base de donn\u00E9es."},
      {"3754", "Echec de la d\u00E9connexion de la base de donn\u00E9es."},
      {"3755", "Echec de l'ex\u00E9cution de l'instruction SQL."},
      {"3756", "Echec de l'ex\u00E9cution de l'interrogation SQL."},
      {"3757", "Echec de la fermeture de l'ensemble de r\u00E9sultats (ResultSet) Oracle ou de l'objet Statement."},
      {"3758", "Cette m\u00E9thode ne peut pas \u00EAtre utilis\u00E9e pour v\u00E9rifier la base de donn\u00E9es de secours physique."},
      {"3759", "La v\u00E9rification de l'interrogation de BdD n'a pas renvoy\u00E9 de donn\u00E9es."},
      {"3760", "Echec de l'interrogation des informations de destination du journal d'archivage."},
      {"3761", "Echec de l'interrogation des informations du fichier de journalisation (redo log)."},
      {"3762", "Echec du traitement des r\u00E9sultats de l'instruction SQL."},
      {"3763", "Echec de l'interrogation des fichiers de donn\u00E9es de la base de donn\u00E9es."},
      {"3764", "Echec de l'interrogation des fichiers journaux utilis\u00E9s par la base de donn\u00E9es."},
      {"3765", "Echec de l'interrogation des informations d'espace disque logique."},

      //--------------------------- OPMN Manager errors
      {"3800", "Echec de la tentative de connexion \u00E0 OPMN Manager."},
      {"3801", "Echec lors de l''obtention d''informations sur une topologie \u00E0 partir d''OPMN Manager sur \"{0}\"."},
      {"3802", "Echec de la tentative d''arr\u00EAt du composant OPMN \"{0}\"."},
      {"3803", "Echec de la tentative de d\u00E9marrage du composant OPMN \"{0}\"."},
      {"3804", "Echec lors de la tentative de suppression de l''entr\u00E9e de topologie depuis \"{0}\"."},

      //--------------------------- Windows service controller errors
      {"3900","Erreur lors de la cr\u00E9ation du service Oracle Database car ce service a d\u00E9j\u00E0 \u00E9t\u00E9 marqu\u00E9 afin d''\u00EAtre supprim\u00E9.\nQuittez le module Services du Panneau de configuration Windows sur le noeud \"{0}\"\nVoulez-vous r\u00E9essayer ?"},

      //--------------------------- Oracle Net listener processing errors
      {"4000", "Echec de la tentative d''obtention du domaine par d\u00E9faut des services r\u00E9seau pour {0}."},
      {"4001", "Erreur lors de l''ajout d''une entr\u00E9e de nom de service r\u00E9seau pour {0}."},
      {"4002", "Erreur lors de l''obtention de l''entr\u00E9e de nom du service r\u00E9seau pour {0}."},
      {"4003", "Erreur lors de l''obtention du nom d''h\u00F4te \u00E0 partir de l''entr\u00E9e de service r\u00E9seau pour {0}."},
      {"4004", "Erreur lors de l'obtention du nom d'h\u00F4te \u00E0 partir de la description du service r\u00E9seau."},
      {"4005", "Erreur lors de l'obtention des informations de processus d'\u00E9coute du service r\u00E9seau."},
      {"4006", "Erreur lors de la tentative de cr\u00E9ation d'un processus d'\u00E9coute par d\u00E9faut pour le service r\u00E9seau."},
      {"4007", "Erreur lors de l''ajout de l''entr\u00E9e SID \"{0}\" au processus d''\u00E9coute de service r\u00E9seau \"{1}\"."},
      {"4008", "Erreur lors de la g\u00E9n\u00E9ration du script de commande pour la commande de processus d''\u00E9coute de service r\u00E9seau : {0}."},
      {"4009", "Erreur lors de l''ex\u00E9cution du script de commande pour la commande de processus d''\u00E9coute de service r\u00E9seau : {0}."},
      {"4010", "Erreur lors de l''ajout de l''entr\u00E9e TNS de service r\u00E9seau pour {0}."},
      {"4011", "Erreur lors de la suppression de l''entr\u00E9e SID \"{0}\" dans le processus d''\u00E9coute de service r\u00E9seau \"{1}\"."},
      {"4012", "Erreur lors de la tentative d'enregistrement de la configuration du processus d'\u00E9coute."},
      {"4013", "Erreur lors de la suppression de l''entr\u00E9e TNS de service r\u00E9seau pour {0}."},
      {"4014", "Erreur lors du d\u00E9marrage du processus d'\u00E9coute TNS \u00E0 l'aide de la commande lsnrctl."},

      //--------------------------- Task errors
      {"4030", "La commande \"{0}\" a \u00E9chou\u00E9 \u00E0 cause de la temporisation."},
      {"4031", "Erreur lors de l'obtention des variables d'environnement via la commande enve"},

      {"4040", "Erreur lors de l''ex\u00E9cution du programme externe ou du script. Code d''erreur : \"{0}\""},

      //--------------------------- TNS parsing errors
      {"4041", "Echec de l''obtention de la valeur de \"{0}\" \u00E0 partir du descripteur de nom TNS \"{1}\"."},
      {"4042", "Echec de la mise \u00E0 jour de la valeur de \"{0}\" pour le descripteur de nom TNS \"{1}\"."},
      {"4043", "Echec de la comparaison de l''entr\u00E9e de descripteur TNS \"{0}\" avec l''entr\u00E9e \"{1}\"."},
      {"4044", "Echec de la g\u00E9n\u00E9ration d'un descripteur de nom TNS distant pour le nom de service."},
      {"4045", "Echec de l'obtention du nom de service TNS distant pour le nom de service."},


      //--------------------------- OID errors
      {"4101", "Echec de la connexion au serveur OID sur l''h\u00F4te \"{0}\", port \"{1}\"."},
      {"4102", "Echec de la connexion SSL au serveur OID sur l''h\u00F4te \"{0}\", port \"{1}\"."},
      {"4103", "L'utilisateur doit pr\u00E9ciser l'h\u00F4te, le port, le nom utilisateur et le mot de passe d'acc\u00E8s au serveur OID."},
      {"4104", "Echec de l''obtention de la valeur de l''attribut \"{0}\" \u00E0 partir du serveur OID"},
      {"4105", "Echec de l''obtention des attributs pour le nom distinctif (DN) {0} \u00E0 partir du serveur OID"},
      {"4106", "Impossible d'obtenir les instances Oracle Application Server \u00E0 partir du serveur OID"},
      {"4107", "Echec de l'obtention des bases de donn\u00E9es d'infrastructure \u00E0 partir du serveur OID"},

      //--------------------------- Topology errors
      {"4111", "Aucun fichier de topologie n'existe sur le serveur. Vous devez ex\u00E9cuter la commande \"discover topology\""},
      {"4112", "L''instance \"{0}\" est introuvable dans le fichier de topologie"},

      // internal error codes (specific to Java)
      {"4900","Une exception s'est produite sur le serveur."},
      {"4901", "Une exception de pointeur NULL s'est produite sur le serveur."},
      {"4902", "Objet introuvable dans le Presse-papiers pour la cl\u00E9 \"{0}\"."},
      {"4903", "La valeur de succ\u00E8s minimale {0} n''a pas \u00E9t\u00E9 atteinte pour les threads actifs dans le groupe {1}"},
      {"4904", "Erreur lors du chargement de la classe Java \"{0}\"."},

      //------------------------ Unknown or other errors (internal error codes)
      {"4950", "Une erreur s''est produite sur l''h\u00F4te \"{0}\" (adresse IP \"{1}\" et port \"{2}\")"}
  };
}
