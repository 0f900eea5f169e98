/*
 * Supplies the French texts for DUF-IAS messages through java.util.ListResourceBundle. A static
 * table pairs numeric key strings with French messages, and many of them hold
 * java.text.MessageFormat placeholders such as {0} for instance, host, path or step values.
 * ResourceBundle.getBundle selects this class for a French locale under the base name
 * oracle.duf.dufias.DufIasResBundle, and the base class then calls getContents to build its key
 * lookup from that table. Beside the table sit English task-description constants that are not
 * table entries, so code reaches them by direct field reference rather than by getString. The
 * class keeps no state of its own beyond the shared static table.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * Application Specific Resource Bundle for DUF-IAS. The resource bundle is a  
 * collection of resources that are specific to this application. 
 * This resource bundle is ideally suited for language/country/locale 
 * localization.
 */
public class DufIasResBundle_fr extends ListResourceBundle 
{

  // IAS Task strings
  public static final String RESTORE_INSTANCE_TASK     = 
    "Restoring each instance in the topology";
  /**
   * This constant and the other task descriptions around it are compile-time String constants, so
   * javac copies their text into each class that reads them, and a changed value shows up in those
   * classes only after they are recompiled. They stay in English even in this French bundle, and
   * none is a key of the resources table, so a lookup in this class's table cannot yield them.
   */
  public static final String BACKUP_INSTANCE_TASK      = 
    "Backing up each instance in the topology";
  /**
   * Like the backup and restore descriptions, this text describes an action repeated for each
   * instance of the topology. It matches per-instance table messages such as 15084, which reports
   * verifying one named instance.
   */
  public static final String VERIFY_INSTANCE_TASK      = 
    "Verifying each instance in the topology";
  /**
   * The field is named DUMP but its text says describing. The table's 15634 message reports an
   * error while dumping information for a single instance, the per-instance counterpart of this
   * task.
   */
  public static final String DUMP_INSTANCE_TASK        = 
    "Describing each instance in the topology";
  /**
   * The synchronize, switchover and instantiate texts all describe work directed toward the
   * standby topology. The table's 15041 to 15054 keys carry the progress messages for topology
   * synchronization.
   */
  public static final String SYNCHRONIZE_INSTANCE_TASK = 
    "Synchronizing each instance in the topology to standby topology";
  /**
   * The switchover text has the same standby-bound wording as synchronize. The table's 15757 entry
   * is the error for a failed start of the topology switch operation.
   */
  public static final String SWITCHOVER_INSTANCE_TASK  = 
    "Switchover each instance in the topology to standby topology";
  /**
   * Of these task texts, only this one runs the other way, from the standby topology to the
   * primary one.
   */
  public static final String FAILOVER_INSTANCE_TASK    = 
    "Failover each instance in the topology from standby to primary topology";
  public static final String SHUTDOWN_INSTANCE_TASK    = 
    "Shutting down each instance in the topology";
  public static final String START_INSTANCE_TASK       = 
    "Starting each instance in the topology";
  /**
   * Instantiation progress and error texts in the table sit in the 15061 to 15066 and 15751 to
   * 15756 key ranges. Both ranges use the same standby-topology wording as this description.
   */
  public static final String INSTANTIATE_INSTANCE_TASK   = 
    "Instantiating each instance in the topology to standby topology";

  /**
   * From here on, the constants describe reading, writing, discovering and cloning topology data
   * rather than steps run on each instance.
   */
  public static final String GET_FARM_TASK             = 
    "Getting topology information";
  public static final String GET_DSA_SERVER_TASK       = 
    "Getting Asg Server information";
  public static final String GET_INSTANCE_TASK         = 
    "Getting instance information";
  public static final String GET_TOPOLOGY_TASK         = 
    "Getting overall toplogy";
  /**
   * This is the per-host counterpart of the overall topology description declared just before it.
   */
  public static final String GET_HOST_TOPOLOGY_TASK   = 
    "Getting topology for a host";
  /**
   * The write and read descriptions form a pair: one for saving topology to a file and one for
   * loading it back from a file.
   */
  public static final String WRITE_TOPOLOGY_TASK       = 
    "Writing topology to file";
  public static final String READ_TOPOLOGY_TASK       = 
    "Reading topology from file";
  /**
   * Cloning has two descriptions, one for a whole topology and one for a single target. The
   * table's 15702 to 15705 errors report failures in each of the two clone operations.
   */
  public static final String CLONE_TOPOLOGY_TASK       = 
    "Clone Topology";
  
  /**
   * The text reads Clone Instance while the field is CLONE_HOME_TASK. Callers refer to the field,
   * so rewording the text changes only what is displayed.
   */
  public static final String CLONE_HOME_TASK           = 
    "Clone Instance";
  /**
   * Discovery progress texts 15100 to 15111 and discovery errors 15776 to 15779 in the table
   * report the steps and failures of the operation this text names.
   */
  public static final String DISCOVER_TOPOLOGY_TASK    = 
    "Discovering Topology";



  /**
   * ListResourceBundle reads element 0 of each inner array as the key, which must be a String, and
   * element 1 as the message. In Java literals \' is a plain apostrophe, so \'\' puts two
   * apostrophes into the string. MessageFormat turns a doubled apostrophe into one and treats a
   * lone apostrophe as the start of quoted text, inside which placeholders are not replaced. For
   * example, formatting 15011 with inst1 gives Démarrage de la sauvegarde de l'instance "inst1".
   * The 15785 and 15786 texts join literals with +, which javac folds into one string, and their
   * \n adds a line break.
   */
  final static Object[][] resources = 
    {
     {
         "0",
         "L'opération a réussi"
      },
     {
         "15010",
         "Démarrage de l'initialisation de l'opération Sauvegarde de la topologie."
      },
     {
         "15011",
         "Démarrage de la sauvegarde de l\'\'instance \"{0}\""
      },
      {
         "15012",
         "Configuration du script de sauvegarde"
      },
      {
         "15013",
         "Sauvegarde des fichiers de configuration d\'instance. Cette opération peut durer plusieurs minutes"
      },
      {
         "15014",
         "Sauvegarde de l\'\'instance \"{0}\" terminée"
      },
      {
         "15015",
         "*** Démarrage de l\'\'annulation de la sauvegarde de l\'\'instance \"{0}\""
      },
      {
         "15016",
         "Annulation de la sauvegarde de l\'\'instance \"{0}\" terminée"
      },
      {
         "15017",
         "Démarrage de la copie du fichier Zip de sauvegarde local \"{0}\" vers \"{1}\""
      },
      {
         "15018",
         "Démarrage de l'initialisation de l'opération Sauvegarde de la topologie."
      },
      {
         "15019",
         "Démarrage de la restauration de l\'\'instance \"{0}\""
      },
      {
         "15020",
         "Restauration des fichiers de configuration d\'instance. Cette opération peut durer plusieurs minutes"
      },
      {
         "15021",
         "Compression du répertoire de sauvegarde \"{0}\" vers \"{1}\""
      },
      {
         "15022",
         "Décompression de \"{0}\" vers \"{1}\""
      },
      {
         "15023",
         "Copie du fichier de sauvegarde \"{0}\" à partir de \"{1}\" [{2}] vers \"{3}\" dans \"{4}\""
      },
      {
         "15024",
         "Copie du fichier de sauvegarde \"{0}\" à partir de \"{1}\" [{2}] vers \"{3}\" sur \"{4}\""
      },
      {
         "15025",
         "Suppression du fichier de sauvegarde \"{0}\""
      },
      {
         "15026",
         "Exécution de l\'option restore_config -F DCM-resyncforce dans le script bkp_restore.pl"
      },
      {
         "15027",
         "Exécution de la commande opmnctl startall"
      },
      {
         "15028",
         "Copie du fichier de catalogue de sauvegarde {0} de {1} [{2}] vers {3}"
      },
      {
         "15029",
         "Cette base de données est déjà configurée avec une base de données de secours. Voulez-vous réinstancier cette dernière ?"
      },
      {
         "15041",
         "La synchronisation de la topologie a réussi"
      },
      {
         "15043",
         "Démarrage de la sauvegarde de la topologie"
      },
      {
         "15044",
         "Démarrage de la restauration de la topologie"
      },
      {
         "15045",
         "   Chargement des informations de la topologie."
      },
      {
         "15046",
         "   Sauvegarde et copie des données vers la topologie de secours."
      },
      {
         "15047",
         "   Restauration des données dans la topologie de secours."
      },
      {
         "15048",
         "Démarrage de la sauvegarde/synchronisation de la base de données \"{0}\""
      },
      {
         "15049",
         "Démarrage de la restauration/synchronisation de la base de données \"{0}\""
      },
      {
         "15050",
         "Copie du fichier Zip \"{0}\" à partir de \"{1}\" vers \"{2}\""
      },
      {
         "15051",
         "Démarrage de la décompression de la base de données \"{0}\""
      },
      {
         "15052",
         "Démarrage de la restauration de la base de données \"{0}\""
      },
      {
         "15053",
         "Synchronisation de la topologie"
      },
      {
         "15054",
         "Exécution de la commande opmnctl reload"
      },
      {
         "15061",
         "L\'instanciation de la topologie a réussi."
      },
      {
         "15062",
         "Démarrage de l\'opération d\'instanciation de la topologie - Etape d\'initialisation"
      },
      {
         "15063",
         "Il s\'agit de l\'hôte d\'infrastructure principal"
      },
      {
         "15064",
         "Il s\'agit de l\'hôte d\'infrastructure de secours"
      },
      {
         "15065",
         "Instanciation de la base de données"
      },
      {
         "15066",
         "Finition de l\'instanciation de la base de données"
      },
      {
         "15080",
         "Vérification de la topologie principale {0}"
      },
      {
         "15081",
         "Vérification de la topologie principale {0}"
      },
      {
         "15082",
         "Vérification de la topologie de secours {0}"
      },
      {
         "15083",
         "Vérification de la symétrie de la topologie dans les deux configurations : principale et de secours"
      },
      {
         "15084",
         "Vérification de l\'\'instance {0}"
      },
      {
         "15085",
         "Vérification de la symétrie de l\'\'instance {0} dans les deux configurations : principale et de secours"
      },
      {
         "15086",
         "Le répertoire HA existe pour l\'\'instance {0}"
      },
      {
         "15087",
         "Les noms d\'\'hôte sont symétriques pour l\'\'instance {0}"
      },
      {
         "15088",
         "Le nom et le chemin du répertoire d\'\'origine Oracle Home sont symétriques pour l\'\'instance {0}"
      },
      {
         "15100",
         "Repérage des instances de topologie à l\'aide d\'OPMN"
      },
      {
         "15101",
         "Topologie ajoutée au fichier de topologie \"{0}\""
      },
      {
         "15103",
         "Repérage de la topologie sur l\'\'hôte \"{0}\" avec l\'\'adresse IP \"{1}\""
      },
      {
         "15104",
         "Connexion au serveur OID sur l\'\'hôte \"{0}\" via le port SSL \"{1}\" et le nom utilisateur \"{2}\""
      },
      {
         "15105",
         "Obtention de la liste de bases de données à partir d\'OID"
      },
      {
         "15106",
         "Collecte des informations de base de données pour le SID \"{0}\" depuis l\'\'hôte \"{1}\""
      },
      {
         "15107",
         "Obtention de la liste d\'instances à partir d\'OID"
      },
      {
         "15108",
         "Collecte des informations d\'\'instance pour \"{0}\" depuis l\'\'hôte \"{1}\""
      },
      {
         "15109",
         "La topologie a été repérée. Un fichier topology.xml a été écrit dans chaque répertoire d\'origine Oracle Home de cette topologie."
      },
      {
         "15110",
         "Création de fichiers de règles sur l\'\'hôte local dans le répertoire \"{0}\""
      },
      {
         "15111",
         "Génération de la règle par défaut pour cette opération"
      },
      {
         "15115",
         "Exécution de l\'option node_restore sys_init dans le script bkp_restore."
      },
      {
         "15116",
         "Exécution de l\'option node_restore inst_register dans le script bkp_restore."
      },
      {
         "15117",
         "Exécution de l\'option node_backup prepare dans le script bkp_restore. Cette opération peut durer plusieurs minutes"
      },
      {
         "15118",
         "Exécution de l\'option node_backup image_backup dans le script bkp_restore. Cette opération peut durer plusieurs minutes"
      },
      {
         "15119",
         "Exécution de l\'option configure dans le script bkp_restore."
      },
      {
         "15120",
         "Décompression de la sauvegarde d\'image sur l\'hôte cible. Cette opération peut durer plusieurs minutes"
      },
      {
         "15121",
         "Exécutez {0} en tant qu\'\'utilisateur racine (root). Indiquez Oui une fois l\'\'exécution du script réussie. Sinon, indiquez Non."
      },
      {
         "15305",
         "Avertissement : un problème est survenu lors de la collecte des informations récapitulatives de la sauvegarde"
      },
      {
         "15306",
         "Avertissement lors du traitement de l\'annulation"
      },
      {
         "15604",
         "Erreur lors de la finition de la création d\'une base de données de secours physique"
      },
      {
         "15605",
         "Erreur lors de la création d\'une base de données de secours physique"
      },
      {
         "15606",
         "Echec lors de l\'opération de synchronisation de base de données dans la topologie principale"
      },
      {
         "15607",
         "Echec de l\'opération de synchronisation de base de données dans la topologie de secours"
      },
      {
         "15608",
         "Mode de sauvegarde non valide indiqué dans le fichier de modèle \"{0}\""
      },
      {
         "15609",
         "Echec de l\'obtention des fichiers de sauvegarde de la base de données"
      },
      {
         "15610",
         "Vous devez configurer la base de données REPCA afin d\'utiliser une base de données de secours, avant de pouvoir instancier la topologie."
      },
      {
         "15611",
         "Il n\'existe aucune destination de journal d\'archivage de secours valide."
      },
      {
         "15620",
         "La topologie indiquée n\'est pas valide"
      },
      {
         "15621",
         "Erreur lors de la tentative de vérification de la topologie \"{0}\""
      },
      {
         "15622",
         "Erreur lors de la vérification de l\'\'instance \"{0}\""
      },
      {
         "15623",
         "La topologie \"{0}\" n\'\'est pas symétrique à la topologie \"{1}\""
      },
      {
         "15624",
         "La topologie indiquée n\'\'est pas valide. La topologie \"{0}\" ne contient aucune instance valide"
      },
      {
         "15625",
         "L\'\'instance \"{0}\" correspondante est introuvable dans la topologie \"{1}\""
      },
      {
         "15626",
         "Les topologies ne sont pas symétriques car le nom de la topologie \"{0}\" est différent du nom de la topologie \"{1}\""
      },
      {
         "15627",
         "L\'\'instance \"{0}\" n\'\'est pas symétrique car les noms de répertoire d\'\'origine Oracle Home \"{1}\" et \"{2}\" sont différents"
      },
      {
         "15628",
         "L\'\'instance \"{0}\" n\'\'est pas symétrique car les chemins d\'\'accès de répertoire d\'\'origine Oracle Home \"{1}\" et \"{2}\" sont différents"
      },
      {
         "15629",
         "L\'\'instance \"{0}\" n\'\'est pas symétrique, car les noms d\'\'hôte \"{1}\" et \"{2}\" sont différents"
      },
      {
         "15630",
         "L\'\'instance indiquée (\"{0}\") est introuvable"
      },
      {
         "15631",
         "Les topologies principale et de secours semblent identiques car elles ont toutes deux l\'\'instance {0} sur l\'\'hôte {1}"
      },
      {
         "15632",
         "Le répertoire d\'\'origine contenant l\'\'instance \"{0}\" est introuvable"
      },
      {
         "15633",
         "La topologie indiquée n\'\'est pas valide. Elle contient une instance en double portant le nom {0}"
      },
      {
         "15634",
         "Erreur lors du vidage des informations pour l\'\'instance \"{0}\""
      },
      {
         "15681",
         "Vous devez indiquer un répertoire de sauvegarde"
      },
      {
         "15682",
         "Echec de l\'\'initialisation du fichier de configuration : \"{0}\""
      },
      {
         "15683",
         "Le répertoire HA n\'\'existe pas dans le répertoire d\'\'origine Oracle Home \"{0}\""
      },
      {
         "15684",
         "Echec de la génération du fichier de configuration pour le script de sauvegarde et de restauration"
      },
      {
         "15685",
         "Echec de la sauvegarde des données de configuration de l\'\'instance \"{0}\""
      },
      {
         "15686",
         "Echec de la restauration des données de configuration pour l\'\'instance \"{0}\""
      },
      {
         "15687",
         "Echec de l\'obtention des fichiers de sauvegarde de la base de données"
      },
      {
         "15688",
         "Erreur lors de l\'exécution du script de configuration"
      },
      {
         "15689",
         "Erreur lors de l\'exécution du script de sauvegarde"
      },
      {
         "15690",
         "Erreur lors de l\'exécution du script de restauration"
      },
      {
         "15691",
         "Aucun fichier Zip détecté"
      },
      {
         "15692",
         "Le fichier de configuration \"{0}\" est vide"
      },
      {
         "15693",
         "Aucun fichier Zip indiqué"
      },
      {
         "15694",
         "Erreur lors de l\'\'exécution de l\'\'étape {0} de l\'\'opération Sauvegarde de la topologie"
      },
      {
         "15695",
         "Erreur lors de l\'\'exécution de l\'\'étape {0} de l\'\'opération Restauration de la topologie"
      },
      {
         "15696",
         "Erreur lors de l\'initialisation de l\'opération Sauvegarde de la topologie"
      },
      {
         "15697",
         "Erreur lors de l\'opération Sauvegarde de la topologie - étape Sauvegarde"
      },
      {
         "15698",
         "Erreur lors de l\'opération Sauvegarde de la topologie - étape Copie"
      },
      {
         "15699",
         "Erreur lors de l\'initialisation de l\'opération Restauration de la topologie"
      },
      {
         "15700",
         "Aucun fichier de sauvegarde trouvé"
      },
      {
         "15701",
         "Echec de la restauration de la configuration avec l\'\'option DCM-resyncforce pour l\'\'instance \"{0}\""
      },
      {         
         "15702",
         "Erreur lors de l\'initialisation de l\'opération de clonage d\'instance"
      },
      {         
         "15703",
         "Erreur lors de l\'initialisation de l\'opération de clonage de topologie"
      },
      {        
         "15704",
         "Erreur : le répertoire d\'\'origine Oracle Home de l\'\'instance à cloner ({0}) existe déjà"
      },
      {        
         "15705",
         "Erreur lors du clonage de l\'\'instance {0}. Cette opération exige qu\'\'OPMN soit arrêté. Par conséquent, vous devez démarrer le serveur DSA via asgctl "
      },
      {        
         "15706",
         "Arrêter la sauvegarde de l\'image du répertoire d\'origine Oracle Home en réponse à la demande de l\'utilisateur"
      },
      {        
         "15707",
         "Arrêter la restauration de l\'image du répertoire d\'origine Oracle Home en réponse à la demande de l\'utilisateur"
      },
      {
       "15721", "Echec de l'initialisation de l'objet de base de données DUF"
      },
      {
       "15722", "Aucune information de topologie n'est disponible pour l'exécution de l'opération sur la topologie"
      },
      {
       "15723", "Aucune instance n'a été détectée dans la liste de l'opération Sauvegarde de la topologie"
      },
      {
       "15724", "Echec de l'obtention de la liste d'hôtes de secours"
      },
      {
       "15725", 
       "Echec de la sauvegarde des données de configuration OracleAS pour la topologie \"{0}\""
      },
      {
       "15726", 
       "Echec de la restauration des données de configuration OracleAS pour la topologie \"{0}\""
      },
      {
       "15727",
       "Echec de la sauvegarde de la base de données d\'\'infrastructure OracleAS \"{0}\""
      },
      {
       "15728",
       "Echec de la restauration de la base de données d\'\'infrastructure OracleAS \"{0}\""
      },
      {
       "15729",
       "Echec de l'exécution de l'opération Synchronisation de la topologie"
      },
      {
       "15751",
       "Erreur lors de l\'\'exécution de l\'\'étape {0} de l\'\'opération d\'\'instanciation de la topologie"
      },
      {
       "15752",
       "Echec du chargement des informations de la topologie distante"
      },
      {
       "15753",
       "Erreur lors de la préparation de l\'\'instanciation de la topologie sur l\'\'hôte \"{0}\""
      },
      {
       "15754",
       "Erreur lors de l\'\'instanciation de la base de données \"{0}\""
      },
      {
       "15755",
       "Erreur lors de la finalisation de l\'\'instanciation de la base de données \"{0}\""
      },
      {
       "15756",
       "Erreur lors de l'exécution de l'opération d'instanciation de la topologie"
      },
      {
       "15757",
       "Erreur lors de l'initialisation de l'opération de permutation de topologies"
      },
      {
       "15770",
       "L\'\'instance \"{0}\", spécifiée dans le fichier de topologie, ne correspond pas à l\'\'instance \"{2}\" dans le répertoire d\'\'origine \"{2}\""
      },
      {
       "15771",
       "La version du fichier de topologie \"{0}\" est incorrecte. Supprimez ce fichier et effectuez un nouveau repérage de la topologie"
      },
      {
       "15772",
       "Le fichier de topologie ne contient aucune entrée pour l\'\'hôte de repérage \"{1}\""
      },
      {
       "15773",
       "La topologie de secours ne contient aucune entrée pour l\'\'instance principale \"{0}\""
      },
      {
       "15774",
       "Le nom d\'\'hôte \"{0}\", dans le descripteur réseau de la topologie de secours pour la base de données \"{1}\", est résolu en une adresse d\'\'hôte principal ({2})"
      },
      {
       "15775",
       "Le nom d\'\'hôte de topologie de secours ({0}) pour l\'\'instance \"{1}\" est résolu en une adresse d\'\'hôte principal"
      },
      {
       "15776",
       "Erreur lors du repérage de la topologie depuis OID"
      },
      {
       "15777",
       "Erreur : les informations OID nécessaires pour l\'accès au serveur n\'ont pas été spécifiées"
      },
      {
       "15778",
       "Erreur lors de l\'\'obtention des informations de base de données pour le SID \"{0}\" depuis l\'\'hôte \"{1}\". Cette instance sera exclue du fichier topology.xml"
      },
      {
       "15779",
       "Erreur lors de l\'\'obtention des informations de l\'\'instance \"{0}\" depuis l\'\'hôte \"{1}\". Cette instance sera exclue du fichier topology.xml"
      },
      {
       "15780",
       "Erreur : l\'\'instance \"{0}\" est introuvable dans la topologie"
      },
      {
       "15781",
       "Avertissement : impossible de mettre à jour le fichier de topologie sur l\'\'hôte \"{0}\" dans le répertoire d\'\'origine Oracle Home \"{1}\" "
      },
      {
       "15782",
       "Erreur : l\'\'instance \"{0}\" existe déjà dans la topologie"
      },
      {
       "15783",
       "Erreur : les informations d'hôte et de port OID nécessaires pour l'accès au serveur n'ont pas été spécifiées"
      },
      { "15784",
        "Erreur : le nom d\'\'instance \"{0}\" est ambigu. Spécifiez le nom d\'\'instance entièrement qualifié"
      },
      { "15785",
        "ERREUR : il manque à la topologie l\'\'instance qui existe dans le répertoire d\'\'origine Oracle Home où le serveur ASG est exécuté.\n" +
        "Vous devez d\'\'abord repérer ou ajouter cette instance dans le répertoire d\'\'origine \"{0}\" sur l\'\'hôte \"{1}\""
      },
      { "15786",
        "ERREUR : vous ne pouvez pas enlever l\'\'instance \"{0}\" car elle existe dans le répertoire d\'\'origine Oracle Home où le serveur ASG est exécuté.\n" +
        "Vous pouvez vous connecter à un autre serveur ASG dans la topologie pour enlever cette instance ou enlever d\'\'abord toutes les autres instances."
      },

    };

  /**
   * ListResourceBundle calls this method on the first key lookup and copies each pair into its own
   * map, so getString("15011") returns that French text. A key missing here goes on to the parent
   * bundle in the getBundle chain, or ends in MissingResourceException when no bundle has it. Keys
   * 15010 to 15121 are mostly progress and status texts, 15305 and 15306 are warnings, and 15604
   * upward are mostly errors. A null key or value in the table makes that first load fail with
   * NullPointerException.
   */
  public Object[][] getContents() 
  { 
    // The shared static array is returned itself, not a copy. The base class reads it only once
    // into its lookup map, so a later change to the array does not reach a bundle that has already
    // loaded it, but does reach any bundle loaded afterwards.
    return resources; 
  }
}
