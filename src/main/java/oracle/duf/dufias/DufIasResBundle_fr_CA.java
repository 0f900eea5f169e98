/*
 * Supplies French-Canadian message text to Java's ResourceBundle lookup. getContents hands the
 * static resources table to ListResourceBundle, which maps each numeric-string key to a French
 * message. Many of those messages are MessageFormat patterns with {n} placeholders that callers
 * fill with instance, host, file or topology names. ResourceBundle.getBundle finds this class by
 * adding the _fr_CA suffix to the base name, and falls back to the _fr and base bundles for keys
 * it cannot find here. The class also exposes English task-name constants as static fields; they
 * are not in the table, so code reads them as fields rather than through getString.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written. The superclass handles
 * key lookup, key enumeration and delegation to the parent bundle, and it builds its lookup map
 * from the table the first time a key is asked for.
 */
public class DufIasResBundle_fr_CA extends ListResourceBundle
{

	/**
	 * ResourceBundle.getBundle creates bundle classes by reflection, which needs a public
	 * no-argument constructor. If this constructor were removed or made non-public, getBundle
	 * could not instantiate this class for the fr_CA locale. There is nothing to initialise
	 * because the message table is a static field.
	 */
	public DufIasResBundle_fr_CA()
	{
	}

	/**
	 * These task names are compile-time constants, so javac copies their values into every class
	 * that refers to them. Changing a string here therefore needs those callers recompiled as
	 * well. They stay in English even in this French bundle because getString never returns them.
	 */
	public final static String RESTORE_INSTANCE_TASK = "Restoring each instance in the topology";
	/**
	 * Backup, restore and verify make up the per-instance maintenance tasks. Each string says the
	 * action applies to every instance in the topology, not to just one.
	 */
	public final static String BACKUP_INSTANCE_TASK = "Backing up each instance in the topology";
	public final static String VERIFY_INSTANCE_TASK = "Verifying each instance in the topology";
	/**
	 * The describe task pairs with the 15634 error in the table, which reports a failure to dump
	 * information for a named instance.
	 */
	public final static String DUMP_INSTANCE_TASK   = "Describing each instance in the topology";
	/**
	 * These task names phrase their action against a standby topology. Synchronize and switchover
	 * go toward the standby, and failover goes from standby to primary. Keeping that direction in
	 * the text lets progress output show which side is being changed.
	 */
	public final static String SYNCHRONIZE_INSTANCE_TASK   = "Synchronizing each instance in the topology to standby topology";
        public final static String SWITCHOVER_INSTANCE_TASK   = "Switchover each instance in the topology to standby topology";
        public final static String FAILOVER_INSTANCE_TASK = "Failover each instance in the topology from standby to primary topology";
	/**
	 * Shutdown and start are a pair of lifecycle tasks. Both are worded to cover every instance in
	 * the topology.
	 */
	public final static String SHUTDOWN_INSTANCE_TASK   = "Shutting down each instance in the topology";
	public final static String START_INSTANCE_TASK   = "Starting each instance in the topology";
	/**
	 * Instantiation builds the standby side. The related progress and error messages are the 1506x
	 * and 1575x keys in the resources table.
	 */
	public final static String INSTANTIATE_INSTANCE_TASK   = "Instantiating each instance in the topology to standby topology";
	/**
	 * Unlike the tasks above, which change instances, the get-style tasks only gather information
	 * about the topology, a server or an instance.
	 */
	public final static String GET_FARM_TASK   = "Getting topology information";
	public final static String GET_DSA_SERVER_TASK   = "Getting Asg Server information";
	public final static String GET_INSTANCE_TASK   = "Getting instance information";
	public final static String GET_TOPOLOGY_TASK   = "Getting overall toplogy";
	/**
	 * Host topology narrows the overall-topology task to a single host. Its text is kept separate
	 * so progress output can tell the two scopes apart.
	 */
	public final static String GET_HOST_TOPOLOGY_TASK   = "Getting topology for a host";
	/**
	 * Write and read form a pair that saves topology information to a file and loads it back. The
	 * topology-file messages in the table (15101, 15771, 15781) report the results of that file
	 * handling.
	 */
	public final static String WRITE_TOPOLOGY_TASK   = "Writing topology to file";
	public final static String READ_TOPOLOGY_TASK   = "Reading topology from file";
	/**
	 * The two clone task names are short noun phrases rather than gerunds like the other
	 * constants. The clone errors 15702 to 15705 in the table belong to them.
	 */
	public final static String CLONE_TOPOLOGY_TASK   = "Clone Topology";
	public final static String CLONE_HOME_TASK  = "Clone Instance";
	/**
	 * Discovery relates to the 151xx progress messages in the table, which describe locating
	 * instances through OPMN and reading lists from OID.
	 */
	public final static String DISCOVER_TOPOLOGY_TASK  = "Discovering Topology";

	/**
	 * ListResourceBundle calls this method when it first needs a key and copies every row into a
	 * map. Each row must be a two-element {String key, value} pair. A null key or value causes a
	 * NullPointerException during that load. If a key appeared twice, the later row would replace
	 * the earlier one.
	 */
	public Object[][] getContents()
	{
		// The shared static array itself is returned, not a copy. A caller that edited its rows
		// would change the table for every later bundle instance in the JVM, although an instance
		// that has already built its lookup map keeps the values it loaded.
		return resources;
	}


	static final Object[][] resources = 
	{
		{"0", "L'op\u00e9ration a r\u00e9ussi"},
		{"15010", "D\u00e9marrage de l'initialisation de l'op\u00e9ration Sauvegarde de la topologie."},
		{"15011", "D\u00e9marrage de la sauvegarde de l''instance \"{0}\""},
		{"15012", "Configuration du script de sauvegarde"},
		{"15013", "Sauvegarde des fichiers de configuration d'instance. Cette op\u00e9ration peut durer plusieurs minutes"},
		{"15014", "Sauvegarde de l''instance \"{0}\" termin\u00e9e"},
		{"15015", "*** D\u00e9marrage de l''annulation de la sauvegarde de l''instance \"{0}\""},
		{"15016", "Annulation de la sauvegarde de l''instance \"{0}\" termin\u00e9e"},
		{"15017", "D\u00e9marrage de la copie du fichier Zip de sauvegarde local \"{0}\" vers \"{1}\""},
		{"15018", "D\u00e9marrage de l'initialisation de l'op\u00e9ration Sauvegarde de la topologie."},
		{"15019", "D\u00e9marrage de la restauration de l''instance \"{0}\""},
		{"15020", "Restauration des fichiers de configuration d'instance. Cette op\u00e9ration peut durer plusieurs minutes"},
		{"15021", "Compression du r\u00e9pertoire de sauvegarde \"{0}\" vers \"{1}\""},
		{"15022", "D\u00e9compression de \"{0}\" vers \"{1}\""},
		{"15023", "Copie du fichier de sauvegarde \"{0}\" \u00e0 partir de \"{1}\" [{2}] vers \"{3}\" dans \"{4}\""},
		{"15024", "Copie du fichier de sauvegarde \"{0}\" \u00e0 partir de \"{1}\" [{2}] vers \"{3}\" sur \"{4}\""},
		{"15025", "Suppression du fichier de sauvegarde \"{0}\""},
		{"15026", "Ex\u00e9cution de l'option restore_config -F DCM-resyncforce dans le script bkp_restore.pl"},
		{"15027", "Ex\u00e9cution de la commande opmnctl startall"},
		{"15028", "Copie du fichier de catalogue de sauvegarde {0} de {1} [{2}] vers {3}"},
		{"15029", "Cette base de donn\u00e9es est d\u00e9j\u00e0 configur\u00e9e avec une base de donn\u00e9es de secours. Voulez-vous r\u00e9instancier cette derni\u00e8re ?"},
		{"15041", "La synchronisation de la topologie a r\u00e9ussi"},
		{"15043", "D\u00e9marrage de la sauvegarde de la topologie"},
		{"15044", "D\u00e9marrage de la restauration de la topologie"},
		{"15045", "   Chargement des informations de la topologie."},
		{"15046", "   Sauvegarde et copie des donn\u00e9es vers la topologie de secours."},
		{"15047", "   Restauration des donn\u00e9es dans la topologie de secours."},
		{"15048", "D\u00e9marrage de la sauvegarde/synchronisation de la base de donn\u00e9es \"{0}\""},
		{"15049", "D\u00e9marrage de la restauration/synchronisation de la base de donn\u00e9es \"{0}\""},
		{"15050", "Copie du fichier Zip \"{0}\" \u00e0 partir de \"{1}\" vers \"{2}\""},
		{"15051", "D\u00e9marrage de la d\u00e9compression de la base de donn\u00e9es \"{0}\""},
		{"15052", "D\u00e9marrage de la restauration de la base de donn\u00e9es \"{0}\""},
		{"15053", "Synchronisation de la topologie"},
		{"15054", "Ex\u00e9cution de la commande opmnctl reload"},
		{"15061", "L'instanciation de la topologie a r\u00e9ussi."},
		{"15062", "D\u00e9marrage de l'op\u00e9ration d'instanciation de la topologie - Etape d'initialisation"},
		{"15063", "Il s'agit de l'h\u00f4te d'infrastructure principal"},
		{"15064", "Il s'agit de l'h\u00f4te d'infrastructure de secours"},
		{"15065", "Instanciation de la base de donn\u00e9es"},
		{"15066", "Finition de l'instanciation de la base de donn\u00e9es"},
		{"15080", "V\u00e9rification de la topologie principale {0}"},
		{"15081", "V\u00e9rification de la topologie principale {0}"},
		{"15082", "V\u00e9rification de la topologie de secours {0}"},
		{"15083", "V\u00e9rification de la sym\u00e9trie de la topologie dans les deux configurations : principale et de secours"},
		{"15084", "V\u00e9rification de l''instance {0}"},
		{"15085", "V\u00e9rification de la sym\u00e9trie de l''instance {0} dans les deux configurations : principale et de secours"},
		{"15086", "Le r\u00e9pertoire HA existe pour l''instance {0}"},
		{"15087", "Les noms d''h\u00f4te sont sym\u00e9triques pour l''instance {0}"},
		{"15088", "Le nom et le chemin du r\u00e9pertoire d''origine Oracle Home sont sym\u00e9triques pour l''instance {0}"},
		{"15100", "Rep\u00e9rage des instances de topologie \u00e0 l'aide d'OPMN"},
		{"15101", "Topologie ajout\u00e9e au fichier de topologie \"{0}\""},
		{"15103", "Rep\u00e9rage de la topologie sur l''h\u00f4te \"{0}\" avec l''adresse IP \"{1}\""},
		{"15104", "Connexion au serveur OID sur l''h\u00f4te \"{0}\" via le port SSL \"{1}\" et le nom utilisateur \"{2}\""},
		{"15105", "Obtention de la liste de bases de donn\u00e9es \u00e0 partir d'OID"},
		{"15106", "Collecte des informations de base de donn\u00e9es pour le SID \"{0}\" depuis l''h\u00f4te \"{1}\""},
		{"15107", "Obtention de la liste d'instances \u00e0 partir d'OID"},
		{"15108", "Collecte des informations d''instance pour \"{0}\" depuis l''h\u00f4te \"{1}\""},
		{"15109", "La topologie a \u00e9t\u00e9 rep\u00e9r\u00e9e. Un fichier topology.xml a \u00e9t\u00e9 \u00e9crit dans chaque r\u00e9pertoire d'origine Oracle Home de cette topologie."},
		{"15110", "Cr\u00e9ation de fichiers de r\u00e8gles sur l''h\u00f4te local dans le r\u00e9pertoire \"{0}\""},
		{"15111", "G\u00e9n\u00e9ration de la r\u00e8gle par d\u00e9faut pour cette op\u00e9ration"},
		{"15115", "Ex\u00e9cution de l'option node_restore sys_init dans le script bkp_restore."},
		{"15116", "Ex\u00e9cution de l'option node_restore inst_register dans le script bkp_restore."},
		{"15117", "Ex\u00e9cution de l'option node_backup prepare dans le script bkp_restore. Cette op\u00e9ration peut durer plusieurs minutes"},
		{"15118", "Ex\u00e9cution de l'option node_backup image_backup dans le script bkp_restore. Cette op\u00e9ration peut durer plusieurs minutes"},
		{"15119", "Ex\u00e9cution de l'option configure dans le script bkp_restore."},
		{"15120", "D\u00e9compression de la sauvegarde d'image sur l'h\u00f4te cible. Cette op\u00e9ration peut durer plusieurs minutes"},
		{"15121", "Ex\u00e9cutez {0} en tant qu''utilisateur racine (root). Indiquez Oui une fois l''ex\u00e9cution du script r\u00e9ussie. Sinon, indiquez Non."},
		{"15305", "Avertissement : un probl\u00e8me est survenu lors de la collecte des informations r\u00e9capitulatives de la sauvegarde"},
		{"15306", "Avertissement lors du traitement de l'annulation"},
		{"15604", "Erreur lors de la finition de la cr\u00e9ation d'une base de donn\u00e9es de secours physique"},
		{"15605", "Erreur lors de la cr\u00e9ation d'une base de donn\u00e9es de secours physique"},
		{"15606", "Echec lors de l'op\u00e9ration de synchronisation de base de donn\u00e9es dans la topologie principale"},
		{"15607", "Echec de l'op\u00e9ration de synchronisation de base de donn\u00e9es dans la topologie de secours"},
		{"15608", "Mode de sauvegarde non valide indiqu\u00e9 dans le fichier de mod\u00e8le \"{0}\""},
		{"15609", "Echec de l'obtention des fichiers de sauvegarde de la base de donn\u00e9es"},
		{"15610", "Vous devez configurer la base de donn\u00e9es REPCA afin d'utiliser une base de donn\u00e9es de secours, avant de pouvoir instancier la topologie."},
		{"15611", "Il n'existe aucune destination de journal d'archivage de secours valide."},
		{"15620", "La topologie indiqu\u00e9e n'est pas valide"},
		{"15621", "Erreur lors de la tentative de v\u00e9rification de la topologie \"{0}\""},
		{"15622", "Erreur lors de la v\u00e9rification de l''instance \"{0}\""},
		{"15623", "La topologie \"{0}\" n''est pas sym\u00e9trique \u00e0 la topologie \"{1}\""},
		{"15624", "La topologie indiqu\u00e9e n''est pas valide. La topologie \"{0}\" ne contient aucune instance valide"},
		{"15625", "L''instance \"{0}\" correspondante est introuvable dans la topologie \"{1}\""},
		{"15626", "Les topologies ne sont pas sym\u00e9triques car le nom de la topologie \"{0}\" est diff\u00e9rent du nom de la topologie \"{1}\""},
		{"15627", "L''instance \"{0}\" n''est pas sym\u00e9trique car les noms de r\u00e9pertoire d''origine Oracle Home \"{1}\" et \"{2}\" sont diff\u00e9rents"},
		{"15628", "L''instance \"{0}\" n''est pas sym\u00e9trique car les chemins d''acc\u00e8s de r\u00e9pertoire d''origine Oracle Home \"{1}\" et \"{2}\" sont diff\u00e9rents"},
		{"15629", "L''instance \"{0}\" n''est pas sym\u00e9trique, car les noms d''h\u00f4te \"{1}\" et \"{2}\" sont diff\u00e9rents"},
		{"15630", "L''instance indiqu\u00e9e (\"{0}\") est introuvable"},
		{"15631", "Les topologies principale et de secours semblent identiques car elles ont toutes deux l''instance {0} sur l''h\u00f4te {1}"},
		{"15632", "Le r\u00e9pertoire d''origine contenant l''instance \"{0}\" est introuvable"},
		{"15633", "La topologie indiqu\u00e9e n''est pas valide. Elle contient une instance en double portant le nom {0}"},
		{"15634", "Erreur lors du vidage des informations pour l''instance \"{0}\""},
		{"15681", "Vous devez indiquer un r\u00e9pertoire de sauvegarde"},
		{"15682", "Echec de l''initialisation du fichier de configuration : \"{0}\""},
		{"15683", "Le r\u00e9pertoire HA n''existe pas dans le r\u00e9pertoire d''origine Oracle Home \"{0}\""},
		{"15684", "Echec de la g\u00e9n\u00e9ration du fichier de configuration pour le script de sauvegarde et de restauration"},
		{"15685", "Echec de la sauvegarde des donn\u00e9es de configuration de l''instance \"{0}\""},
		{"15686", "Echec de la restauration des donn\u00e9es de configuration pour l''instance \"{0}\""},
		{"15687", "Echec de l'obtention des fichiers de sauvegarde de la base de donn\u00e9es"},
		{"15688", "Erreur lors de l'ex\u00e9cution du script de configuration"},
		{"15689", "Erreur lors de l'ex\u00e9cution du script de sauvegarde"},
		{"15690", "Erreur lors de l'ex\u00e9cution du script de restauration"},
		{"15691", "Aucun fichier Zip d\u00e9tect\u00e9"},
		{"15692", "Le fichier de configuration \"{0}\" est vide"},
		{"15693", "Aucun fichier Zip indiqu\u00e9"},
		{"15694", "Erreur lors de l''ex\u00e9cution de l''\u00e9tape {0} de l''op\u00e9ration Sauvegarde de la topologie"},
		{"15695", "Erreur lors de l''ex\u00e9cution de l''\u00e9tape {0} de l''op\u00e9ration Restauration de la topologie"},
		{"15696", "Erreur lors de l'initialisation de l'op\u00e9ration Sauvegarde de la topologie"},
		{"15697", "Erreur lors de l'op\u00e9ration Sauvegarde de la topologie - \u00e9tape Sauvegarde"},
		{"15698", "Erreur lors de l'op\u00e9ration Sauvegarde de la topologie - \u00e9tape Copie"},
		{"15699", "Erreur lors de l'initialisation de l'op\u00e9ration Restauration de la topologie"},
		{"15700", "Aucun fichier de sauvegarde trouv\u00e9"},
		{"15701", "Echec de la restauration de la configuration avec l''option DCM-resyncforce pour l''instance \"{0}\""},
		{"15702", "Erreur lors de l'initialisation de l'op\u00e9ration de clonage d'instance"},
		{"15703", "Erreur lors de l'initialisation de l'op\u00e9ration de clonage de topologie"},
		{"15704", "Erreur : le r\u00e9pertoire d''origine Oracle Home de l''instance \u00e0 cloner ({0}) existe d\u00e9j\u00e0"},
		{"15705", "Erreur lors du clonage de l''instance {0}. Cette op\u00e9ration exige qu''OPMN soit arr\u00eat\u00e9. Par cons\u00e9quent, vous devez d\u00e9marrer le serveur DSA via asgctl "},
		{"15706", "Arr\u00eater la sauvegarde de l'image du r\u00e9pertoire d'origine Oracle Home en r\u00e9ponse \u00e0 la demande de l'utilisateur"},
		{"15707", "Arr\u00eater la restauration de l'image du r\u00e9pertoire d'origine Oracle Home en r\u00e9ponse \u00e0 la demande de l'utilisateur"},
		{"15721", "Echec de l'initialisation de l'objet de base de donn\u00e9es DUF"},
		{"15722", "Aucune information de topologie n'est disponible pour l'ex\u00e9cution de l'op\u00e9ration sur la topologie"},
		{"15723", "Aucune instance n'a \u00e9t\u00e9 d\u00e9tect\u00e9e dans la liste de l'op\u00e9ration Sauvegarde de la topologie"},
		{"15724", "Echec de l'obtention de la liste d'h\u00f4tes de secours"},
		{"15725", "Echec de la sauvegarde des donn\u00e9es de configuration OracleAS pour la topologie \"{0}\""},
		{"15726", "Echec de la restauration des donn\u00e9es de configuration OracleAS pour la topologie \"{0}\""},
		{"15727", "Echec de la sauvegarde de la base de donn\u00e9es d''infrastructure OracleAS \"{0}\""},
		{"15728", "Echec de la restauration de la base de donn\u00e9es d''infrastructure OracleAS \"{0}\""},
		{"15729", "Echec de l'ex\u00e9cution de l'op\u00e9ration Synchronisation de la topologie"},
		{"15751", "Erreur lors de l''ex\u00e9cution de l''\u00e9tape {0} de l''op\u00e9ration d''instanciation de la topologie"},
		{"15752", "Echec du chargement des informations de la topologie distante"},
		{"15753", "Erreur lors de la pr\u00e9paration de l''instanciation de la topologie sur l''h\u00f4te \"{0}\""},
		{"15754", "Erreur lors de l''instanciation de la base de donn\u00e9es \"{0}\""},
		{"15755", "Erreur lors de la finalisation de l''instanciation de la base de donn\u00e9es \"{0}\""},
		{"15756", "Erreur lors de l'ex\u00e9cution de l'op\u00e9ration d'instanciation de la topologie"},
		{"15757", "Erreur lors de l'initialisation de l'op\u00e9ration de permutation de topologies"},
		{"15770", "L''instance \"{0}\", sp\u00e9cifi\u00e9e dans le fichier de topologie, ne correspond pas \u00e0 l''instance \"{2}\" dans le r\u00e9pertoire d''origine \"{2}\""},
		{"15771", "La version du fichier de topologie \"{0}\" est incorrecte. Supprimez ce fichier et effectuez un nouveau rep\u00e9rage de la topologie"},
		{"15772", "Le fichier de topologie ne contient aucune entr\u00e9e pour l''h\u00f4te de rep\u00e9rage \"{1}\""},
		{"15773", "La topologie de secours ne contient aucune entr\u00e9e pour l''instance principale \"{0}\""},
		{"15774", "Le nom d''h\u00f4te \"{0}\", dans le descripteur r\u00e9seau de la topologie de secours pour la base de donn\u00e9es \"{1}\", est r\u00e9solu en une adresse d''h\u00f4te principal ({2})"},
		{"15775", "Le nom d''h\u00f4te de topologie de secours ({0}) pour l''instance \"{1}\" est r\u00e9solu en une adresse d''h\u00f4te principal"},
		{"15776", "Erreur lors du rep\u00e9rage de la topologie depuis OID"},
		{"15777", "Erreur : les informations OID n\u00e9cessaires pour l'acc\u00e8s au serveur n'ont pas \u00e9t\u00e9 sp\u00e9cifi\u00e9es"},
		{"15778", "Erreur lors de l''obtention des informations de base de donn\u00e9es pour le SID \"{0}\" depuis l''h\u00f4te \"{1}\". Cette instance sera exclue du fichier topology.xml"},
		{"15779", "Erreur lors de l''obtention des informations de l''instance \"{0}\" depuis l''h\u00f4te \"{1}\". Cette instance sera exclue du fichier topology.xml"},
		{"15780", "Erreur : l''instance \"{0}\" est introuvable dans la topologie"},
		{"15781", "Avertissement : impossible de mettre \u00e0 jour le fichier de topologie sur l''h\u00f4te \"{0}\" dans le r\u00e9pertoire d''origine Oracle Home \"{1}\" "},
		{"15782", "Erreur : l''instance \"{0}\" existe d\u00e9j\u00e0 dans la topologie"},
		{"15783", "Erreur : les informations d'h\u00f4te et de port OID n\u00e9cessaires pour l'acc\u00e8s au serveur n'ont pas \u00e9t\u00e9 sp\u00e9cifi\u00e9es"},
		{"15784", "Erreur : le nom d''instance \"{0}\" est ambigu. Sp\u00e9cifiez le nom d''instance enti\u00e8rement qualifi\u00e9"},
		{"15785", "ERREUR : il manque \u00e0 la topologie l''instance qui existe dans le r\u00e9pertoire d''origine Oracle Home o\u00f9 le serveur ASG est ex\u00e9cut\u00e9.\nVous devez d''abord rep\u00e9rer ou ajouter cette instance dans le r\u00e9pertoire d''origine \"{0}\" sur l''h\u00f4te \"{1}\""},
		{"15786", "ERREUR : vous ne pouvez pas enlever l''instance \"{0}\" car elle existe dans le r\u00e9pertoire d''origine Oracle Home o\u00f9 le serveur ASG est ex\u00e9cut\u00e9.\nVous pouvez vous connecter \u00e0 un autre serveur ASG dans la topologie pour enlever cette instance ou enlever d''abord toutes les autres instances."},

	};
}
