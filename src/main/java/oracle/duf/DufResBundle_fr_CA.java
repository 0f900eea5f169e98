/*
 * Supplies Canadian French message text to java.util.ResourceBundle. getContents hands the library
 * one static table that pairs string keys such as "3502" with message patterns, and the library
 * copies that table into its own map on first use. Many patterns carry {0}, {1} or {2}
 * placeholders for java.text.MessageFormat, and some are multi-line help texts with embedded line
 * breaks. The keys are grouped by subject: 1000s for progress, prompts and help text, 2000s for
 * warnings, and 3000s and 4000s for errors. The English constants after the table are not rows of
 * it, so bundle lookups never return them, and callers read them as static fields.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by its _fr_CA suffix when asked for French as used
 * in Canada. It creates the class through the implicit public no-argument constructor, so the
 * class must stay public and keep such a constructor. A key that is absent from this table is
 * looked for next in the parent bundles of the same base name for less specific locales, and
 * getString throws MissingResourceException when no bundle in that chain has it. Lookups match the
 * key string exactly, so "3502" is found but " 3502" or "03502" is not.
 */
public class DufResBundle_fr_CA extends ListResourceBundle
{
   // ListResourceBundle
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy. ListResourceBundle calls this once, on
      // the first lookup, and copies the rows into its own map, so later changes to the array's
      // elements are not seen by a bundle that has already loaded. A null key or null value in any
      // row makes that first load throw NullPointerException. When two rows share a key, the row
      // that comes later replaces the earlier one in the map.
      return resources;
   }

   /**
    * Each row is read as a key string in position 0 and its message in position 1. Doubled
    * apostrophes, as in l''hôte, are the java.text.MessageFormat escape for one literal
    * apostrophe, so those messages read correctly only after passing through MessageFormat. For
    * example, key "1054" formatted with alpha, beta and gamma gives L'hôte alpha résout l'hôte
    * beta en gamma. Key "1001" with a.txt and b.txt gives La copie de "a.txt" vers "b.txt" a
    * commencé, with the backslash-escaped quotes printed as plain double quotes. Embedded \n
    * sequences break help texts such as "1042" across several printed lines.
    */
   static final Object[][] resources =
   {
      {"0", "Opération terminée avec succès."},
      {"1001", "La copie de \"{0}\" vers \"{1}\" a commencé."},
      {"1002", "Copie de \"{0}\" terminée. Elle a duré {1} seconde(s)."},
      {"1003", "Le répertoire \"{0}\" a été créé."},
      {"1004", "Le répertoire \"{0}\" a été supprimé."},
      {"1005", "Le fichier \"{0}\" a été supprimé."},
      {"1006", "Le serveur est en attente du client sur le port {0}"},
      {"1007", "Suppression du fichier distant {0} sur l''hôte {1}"},
      {"1008", "Suppression du répertoire distant {0} sur l''hôte {1}"},
      {"1011", "No MRP"},
      {"1012", "Durant cette opération, la base de données doit être arrêtée. Souhaitez-vous continuer ?"},
      {"1013", "L'utilisateur refuse d'arrêter la base de données."},
      {"1014","Arrêt de l''instance de base de données {0} en cours..."},
      {"1015", "Vérification de la connexion à la base de données {0}"},
      {"1020", "**********  WARNING  **********"},
      {"1021", "********  END WARNING  ********"},
      {"1025", "Démarrage de {0} sur {1}"},
      {"1026", "{0} sur {1} terminé(e)"},
      {"1027", "Définit la base de données qui sera la cible de la commande de changement de base suite à une panne de la base principale.\nUne fois le changement terminé, cette base deviendra la base de données principale.\n"},
      {"1028", "Repérer les informations de topologie de plusieurs groupes d'instances (farm).\nSi vous utilisez OID dans votre topologie, fournissez les informations relatives à OID\npour garantir le repérage de toutes les instances.\nSi vous n'utilisez pas OID, le repérage est limité aux instances d'un seul groupe d'instances (farm).\n"},
      {"1029", "Changement de base de données suite à une panne de la base principale - Changer la base de secours en base principale.\n"},
      {"1030", "La connexion à {0}:{1} a réussi"},
      {"1031", "Connectez-vous au serveur {0} en utilisant le compte d''administrateur ias.\nL''hôte local est la valeur par défaut.\nSi vous avez préalablement défini des informations d''identification et de connexion pour l''hôte via la\ncommande set credential, vous n''avez pas besoin d''utiliser le mot de passe de compte d''administrateur ias.\n"},
      {"1032", "Déconnectez-vous du serveur {0}.\n"},
      {"1033", "Quittez le client {0}.\n"},
      {"1034", "Fermez le client {0}.\n"},
      {"1035", "Démarrez le serveur local {0}.\n"},
      {"1036", "Arrêtez le serveur {0}. Il s''agit du serveur local ou de celui auquel vous êtes actuellement connecté \n"},
      {"1037", "Définissez les informations d''identification et de connexion nécessaires pour la connexion au serveur {0}\nsur l''hôte indiqué. Cette commande est nécessaire si le serveur distant utilise un\ncompte de système d''exploitation autre que celui qu''utilise le serveur auquel vous êtes actuellement connecté.\n"},
      {"1039", "Définit la base de données principale qui sera la cible des commandes {0}\n"},
      {"1040", "Définit la base de données de secours qui va être créée.\n"},
      {"1041", "Facultatif : activez ou désactivez la fonction de trace.\n"},
      {"1042", "Crée une topologie de secours en utilisant une topologie existante comme source.\n\nVoici un exemple de commande instantiate topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  instantiate topology  to standby_topology_host\n"},
      {"1043", "Synchronise toutes les modifications apportées à la topologie principale avec la topologie de secours.\n\nLes valeurs backup_mode valides sont les suivantes : full, incremental (valeur par défaut)\n\nVoici un exemple de commande sync topology :\n\n  connect {0} host_foo <ias administrator account/pass\n  set primary database sys/syspw@sales_db\n  sync topology to standby_topology_host\n"},
      {"1044", "Affiche les informations sur la topologie.\n\nVoici un exemple de commande dump topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  dump topology\n"},
      {"1045", "Vérifie que la topologie est correctement configurée pour la récupération après incident.\n\nVoici un exemple de commande verify topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  verify topology\n"},
      {"1046", "Aucune connexion à un serveur DUF, arrêt du serveur local..."},
      {"1047", "Affiche les opérations en cours d''exécution sur le serveur ASG.\n\nVoici un exemple de commande show operation :\n\n  connect {0} host_foo <ias administrator account>/pass\n  show oper\n"},
      {"1048", "Arrête une opération en cours d''exécution sur le serveur ASG.\n\nVoici un exemple de commande stop operation :\n\n  connect {0} host_foo <ias administrator account>/pass\n  stop oper 3\n"},
      {"1049", "Permute les rôles des topologies de secours et principale.\n\nVoici un exemple de commande switchover topology :\n\n  connect {0} host_foo <ias administrator account>/pass\n  set primary database sys/syspw@sales_db\n  switchover topology to standby_topology_host\n"},
      {"1050", "Mise à jour de l''entrée de service réseau pour \"{0}\" dans le fichier tnsnames."},
      {"1051", "Mise à jour de l''entrée de processus d''écoute du service réseau pour \"{0}\" dans le fichier du processus d''écoute."},
      {"1052", "Suppression de l''entrée de processus d''écoute pour \"{0}\" du fichier tnsnames."},
      {"1053", "Suppression de l''entrée de processus d''écoute pour \"{0}\" du fichier du processus d''écoute."},
      {"1054", "L''hôte {0} résout l''hôte {1} en {2}."},
      {"1055", "L''hôte {0} résout l''hôte {1} en : "},
      {"1056", " {0}"},
      {"1057", "Attente du démarrage du serveur ASG sur l''hôte {0} via le port {1}"},
      {"1058", "Connexion à la base de données principale {0}"},
      {"1059", "Connexion à la base de données de secours {0}"},
      {"1060", "Arrêt de la base de données principale {0}"},
      {"1061", "Arrêt de la base de données de secours {0}"},
      {"1062", "Démarrage de la base de données principale {0}"},
      {"1063", "Démarrage de la base de données de secours {0}"},
      {"1064", "Collecte des informations depuis la base de données principale {0}"},
      {"1065", "Collecte des informations depuis la base de données de secours {0}"},
      {"1066", "Suppression de la base de données de secours {0}"},
      {"1067", "Copiez tous les fichiers journaux d'archivage manquants à partir de l'hôte principal vers l'hôte de secours, puis réessayez."},
      {"1068", "Collecte des informations depuis la base de données {0}"},
      {"1069", "Rôle de base de données : {0}"},
      {"1070", "Avertissement : aucune tentative de connexion à la base de données ne sera effectuée. L'instance est introuvable dans la topologie"},
      {"1071", "La définition des informations d'identification et de connexion de la base de données a réussi, mais ces informations n'ont pas été validées"},
      {"1072", "Annulation de l''opération de récupération gérée automatiquement pour {0}"},
      {"1073", "Startup the topology.\n","Below is an example of startup topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  startup topology\n"},
      {"1074", "Shutdown the topology.\n","Below is an example of shutdown topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  shutdown topology\n"},
      {"1075", "Arrêt du composant {0}"},
      {"1076", "Démarrage du composant {0}"},
      {"1077", "Délai de temporisation écoulé lors de l''exécution de la commande {0} pour vérifier qu''OID est démarré.\n Corrigez le problème afin de pouvoir relancer cette commande.\n Etes-vous prêt à réessayer ?  "},
      {"1078", "Envoi de \"{0}\" pour démarrer la base de données"},
      {"1079", "Envoi de \"{0}\" pour arrêter la base de données"},
      {"1080", "Avertissement : si OID fait partie de votre environnement, vous devez l'utiliser pour le repérage"},
      {"1081", "Arrêt du service de console Oracle Database {0}"},
      {"1082", "Reload the topology.\n","Below is an example of reload topology:\n\n  connect {0} host_foo <ias administrator account>/pass\n  reload topology\n"},
      {"1083", " Recharger le serveur {0} actuellement connecté \n"},
      {"1110", "Ajoute une instance à la topologie\n\nVoici un exemple d'opération d'ajout (add) :\n\n  add instance core3.mid.com on host mid\n"},
      {"1111", "Enlève une instance de la topologie\n\nVoici un exemple d'opération de suppression (remove) :\n\n  remove instance core3.mid.com\n"},
      {"1112", "Exécution de la commande opmnctl reload : \"{0}\"."},

      {"2010", "Avertissement : option d''indicateur de trace inconnue spécifiée - {0}."},
      {"2011", "Avertissement : aucune option d'indicateur de trace spécifiée."},
      {"2015", "Avertissement : le thread actif a subi une erreur, mais le travail va continuer sur la base de la règle en cours."},
      {"2016", "Avertissement : le thread actif est désactivé."},

      {"3000", "Erreur de serveur \"{0}\"."},
      {"3001", "Argument non valide \"{0}\"."},
      {"3002", "Chemin de journal non valide \"{0}\"."},
      {"3003", "Valeur de ligne de commande \"{0}\" indiquée non valide."},
      {"3004", "Action de commande \"{0}\" indiquée non valide."},
      {"3005", "Argument de commande \"{0}\" indiqué non valide ; une commande doit commencer par un trait d''union."},
      {"3006", "Il manque une valeur obligatoire dans l''argument de ligne de commande \"{0}\"."},
      {"3007", "L''argument de ligne de commande \"{0}\" a reçu la valeur \"{1}\", non valide."},
      {"3008", "L''argument de ligne de commande obligatoire \"{0}\" est manquant."},
      {"3009", "ID de session non valide."},
      {"3010", "ID de session en double."},
      {"3011", "Erreur de lien non résolu pour \"{0}\" dans la bibliothèque DufNatives."},
      {"3012", "Erreur de total de contrôle dans le mot de passe."},
      {"3013", "L'opération a échoué."},
      {"3014", "Ligne de commande non valide spécifiée."},
      {"3015", "Erreur lors de l'obtention du nom de l'hôte local."},
      {"3016", "Aucune clé de cryptage."},
      {"3017", "Erreur lors du cryptage des données."},
      {"3018", "Erreur de plan manquant pour la demande indiquée ({0}) ; traitement impossible."},
      {"3019", "Le serveur ne reconnaît pas l'ID de l'application."},
      {"3020", "Echec de l''authentification de l''utilisateur \"{0}\". Entrez les nom utilisateur et mot de passe valides."},
      {"3021", "Aucun nom utilisateur et/ou mot de passe n'a été fourni pour l'authentification."},
      {"3022", "Echec de l''autorisation de l''utilisateur \"{0}\". L''utilisateur doit disposer de privilèges d''administrateur sur le système serveur."},
      {"3023", "Erreur : aucune connexion au serveur DUF."},
      {"3024", "Echec de l''autorisation de l''utilisateur \"{0}\". Le compte propriétaire du répertoire d''origine Oracle Home doit être utilisé."},
      {"3025", "L'opération a été annulée."},
      {"3026", "La tâche {0} doit être terminée avant de lancer la tâche {1}."},
      {"3027", "Erreur lors de l''exécution de {0} à l''étape - {1}."},
      {"3028", "Echec du démarrage du serveur DUF sur l''hôte {0}."},
      {"3029", "Echec du démarrage du serveur {0} avec une exception."},
      {"3030", "Erreur : impossible de résoudre le nom d''hôte {0}."},
      {"3031", "Erreur, nom utilisateur \"{0}\" non valide. Seul le compte \"{1}\" peut se connecter à un serveur ASG."},
      {"3032", "Echec du démarrage du serveur {0} sur l''hôte {1}. Démarrez le serveur sur l''hôte indiqué et reconnectez-vous."},
      {"3033", "Erreur, arrêt du serveur."},
      {"3034", "Ligne de commande spécifiée non valide : - {0}."},
      {"3035", "Echec de l''arrêt (kill) du processus de serveur ASG {0} avec l''erreur {1}."},
      {"3036", "Version non valide spécifiée : - {0}."},

      {"3100", "Erreur lors de la lecture du fichier \"{0}\"."},
      {"3101", "Erreur lors de l''écriture du fichier \"{0}\"."},
      {"3102", "Erreur lors de la création du fichier \"{0}\"."},
      {"3103", "Erreur lors de la suppression du fichier \"{0}\"."},
      {"3104", "Erreur lors de l''ouverture du fichier \"{0}\"."},
      {"3105", "Fichier \"{0}\" introuvable."},
      {"3106", "Aucun accès en lecture au fichier \"{0}\"."},
      {"3107", "Aucun accès en écriture au fichier \"{0}\"."},
      {"3108", "La spécification de fichier \"{0}\" doit être absolue."},
      {"3109", "Erreur lors de la fermeture du fichier \"{0}\""},
      {"3110", "Erreur lors de la création du répertoire \"{0}\"."},
      {"3111", "Erreur lors de la suppression du répertoire \"{0}\"."},
      {"3112", "Erreur lors du développement de la spécification de caractère générique de fichier \"{0}\"."},

      {"3120", "Erreur lors de l''ouverture du fichier de configuration \"{0}\"."},
      {"3121", "Erreur lors de la création du fichier Zip \"{0}\"."},
      {"3122", "Il n'y a aucun fichier à compresser."},
      {"3123", "Erreur lors de l''ajout des fichiers du répertoire \"{0}\" au fichier Zip."},
      {"3124", "Aucun fichier Zip n'a été indiqué."},
      {"3125", "Erreur lors de l''extraction de fichiers à partir du fichier Zip \"{0}\"."},

      {"3400", "Erreur lors du traitement du document XML."},
      {"3401", "Erreur lors du traitement du noeud XML."},
      {"3402", "Erreur lors de l''analyse du message de demande XML."},
      {"3403", "Erreur lors de l''analyse du message de réponse XML."},
      {"3404", "Erreur lors de l''analyse de la chaîne du corps XML."},
      {"3405", "Erreur lors de l'écriture du corps d'un DOM XML."},
      {"3406", "Erreur lors de la lecture du corps à partir d'un DOM XML."},
      {"3407", "Erreur lors de l'écriture d'un élément de travail dans un DOM XML."},
      {"3408", "Erreur lors de la lecture d'un élément de travail à partir d'un DOM XML."},
      {"3409", "Erreur lors de l'analyse d'une chaîne XML."},
      {"3410", "Erreur lors de la conversion d'un DOM XML en chaîne."},
      {"3411", "Erreur lors de la lecture de l'arborescence DOM XML."},
      {"3412", "Erreur lors de la lecture de l'objet XML TOPOLOGY."},
      {"3413", "Erreur lors de l'écriture de l'objet XML TOPOLOGY."},

      {"3501", "Echec de l'initialisation de la classe DufDb."},
      {"3502", "Echec de la connexion à la base de données {0}."},
      {"3503", "Echec de la vérification de la base de données {0}."},
      {"3504", "Echec du démarrage de la base de données {0}."},
      {"3505", "Echec de la création du fichier PFILE pour inclure le fichier SPFILE."},
      {"3506", "Echec de l'activation du mode Archivelog pour la base de données."},
      {"3507", "Echec de la création du fichier de contrôle de la base de données de secours."},
      {"3508", "Echec de la création du fichier PFILE."},
      {"3509", "Echec de la création du fichier SPFILE."},
      {"3510", "Thread de processus de lecture de sortie pour {0} interrompu."},
      {"3511", "Erreur lors de la création d''un thread actif local sur le noeud {0}"},
      {"3512", "Erreur lors de la création d''un thread actif distant sur le noeud {0}."},
      {"3513", "La base de données n''est pas démarrée {0}."},
      {"3514", "Echec de l''arrêt de la base de données {0}."},
      {"3515", "Echec de l'interrogation de la base de données pour déterminer le mode Archivelog en cours."},
      {"3516", "Echec de l'interrogation des informations du fichier de journalisation (redo log) concernant la base de données. "},
      {"3517", "Echec de la suppression du fichier de journalisation (redo log) de secours de la base de données. "},
      {"3518", "Echec du démarrage de la récupération gérée automatiquement pour la base de données de secours. "},
      {"3519", "Echec de l'annulation de la récupération gérée automatiquement pour la base de données de secours."},
      {"3520", "Echec de la détermination de l'existence de l'instance de base de données."},
      {"3521", "L''instance de base de données non valide \"{0}\" a été indiquée dans le fichier modèle ; DUF a détecté l''instance \"{1}\"."},
      {"3522", "Le fichier PFILE \"{0}\" nécessaire à la génération d''un fichier SPFILE est manquant."},
      {"3523", "La base de données de secours ne peut pas avoir le même nom de service que la base de données principale."},
      {"3524", "Erreur : la base de données principale n'a pas été définie."},
      {"3525", "Erreur : la base de données de secours n'a pas été définie."},
      {"3526", "Définissez la base de données principale avant la base de données de secours."},
      {"3527", "La topographie des tablespaces (tablespace map) de la base de données est NULL."},
      {"3528", "Erreur lors de l''initialisation du fichier de paramètres d''initialisation {0}."},
      {"3529", "Erreur lors de l''écriture du fichier de paramètres d''initialisation {0}."},
      {"3530", "Erreur lors de la définition du mode de protection de la base de données {0}."},
      {"3531", "Erreur lors de l''ouverture de la base de données en mode Lecture seule pour la base de données {0}"},
      {"3532", "Echec de l''obtention de la valeur du paramètre d''initialisation à partir de \"{0}\"."},
      {"3533", "Aucun nom utilisateur et/ou mot de passe n''a été indiqué pour la base de données \"{0}\"."},
      {"3534", "La base de données de secours et la base principale ne peuvent pas avoir le même hôte;"},
      {"3535", "Echec de la création des fichiers de journalisation de secours."},
      {"3536", "Echec de l'obtention de la liste des bases de données de secours à partir du dossier de destination du journal d'archivage."},
      {"3537", "Echec de l'ajout de la base de données de secours en tant que destination du journal d'archivage"},
      {"3538", "Echec de la suppression de la base de données de secours en tant que destination du journal d'archivage."},
      {"3539", "Erreur : la nouvelle base de données principale n'a pas été définie."},
      {"3540", "Erreur lors du traitement du fichier modèle \"{0}\"."},
      {"3541", "Protection de base de données non valide indiquée dans le fichier modèle \"{0}\"."},
      {"3542", "Echec de l'interrogation du rôle de base de données."},
      {"3543", "Erreur lors du traitement de la commande. Vous devez être connecté à un serveur OracleAS Guard dans la topologie principale."},
      {"3544", "Erreur lors du traitement de la commande. Vous devez être connecté à un serveur OracleAS Guard dans la topologie de secours."},
      {"3545", "Erreur lors de la tentative de suppression de l'ancien fichier de mots de passe %1 lors de la création de la nouvelle BdD."},
      {"3546", "Erreur, valeur de SID de base de données attendue, mais le SID est vide."},
      {"3547", "Erreur lors du stockage des informations d'identification et de connexion à la BdD dans le Presse-papiers du serveur."},
      {"3548", "Erreur lors du stockage des informations de la BdD dans le Presse-papiers du serveur."},
      {"3549", "Erreur lors du nettoyage de la base de données sur l'hôte de secours."},
      {"3550", "Echec de la recherche d'un répertoire d'origine Oracle Home valide."},
      {"3551", "Le répertoire d'origine d'Oracle Data Guard doit avoir le même propriétaire que le répertoire d'origine du serveur de base de données."},
      {"3552", "Répertoire d''origine Oracle Home indiqué ({0}) introuvable."},
      {"3553", "Une erreur s'est produite lors de l'obtention de la liste des répertoires d'origine Oracle Home du système."},
      {"3554", "Le répertoire d''origine Oracle Home contenant le SID {0} est introuvable."},
      {"3555", "Erreur lors de l'accès à l'inventaire du répertoire d'origine Oracle Home. Assurez-vous que le fichier d'inventaire existe. "},
      {"3556", "Erreur : impossible de trouver le répertoire d''origine Oracle Home dans le chemin \"{0}\""},

      {"3600", "Erreur lors de la connexion au serveur : noeud {0} inconnu."},
      {"3601", "Erreur lors de la connexion à l''hôte serveur {0} sur le port {1}"},
      {"3602", "Erreur du protocole de copie de fichiers."},
      {"3603", "Erreur lors de l'envoi des données réseau."},
      {"3604", "Erreur lors de la réception des données réseau sur {0} depuis {1}"},
      {"3605", "L'opération de copie de fichiers a été interrompue."},
      {"3606", "Erreur lors de la connexion au serveur de copie de fichiers {0} sur le port {0}."},
      {"3607", "Erreur lors de l''ouverture du socket de serveur de copie de fichiers sur {0} avec le port {0}."},
      {"3608", "Erreur lors de la connexion au Presse-papiers."},
      {"3609", "Erreur lors de la copie de \"{0}\" vers \"{1}\"."},
      {"3610", "Erreur lors du démarrage de la sauvegarde en ligne."},
      {"3611", "Erreur lors de l'arrêt de la sauvegarde en ligne."},
      {"3612", "Erreur lors de l''écoute sur le port de serveur {0}"},
      {"3613", "Débordement de la mémoire tampon détecté."},

      {"3700", "Dans SQL*Plus, échec de l''exécution de l''instruction SQL : {0}."},
      {"3701", "Echec du démarrage de SQL*Plus : {0}."},

      {"3751", "Echec de l'inscription du pilote JDBC Oracle : oracle.jdbc.OracleDriver."},
      {"3752", "Il n'existe aucune connexion JDBC à la base de données."},
      {"3753", "Echec de la connexion à la base de données."},
      {"3754", "Echec de la déconnexion de la base de données."},
      {"3755", "Echec de l'exécution de l'instruction SQL."},
      {"3756", "Echec de l'exécution de l'interrogation SQL."},
      {"3757", "Echec de la fermeture de l'ensemble de résultats (ResultSet) Oracle ou de l'objet Statement."},
      {"3758", "Cette méthode ne peut pas être utilisée pour vérifier la base de données de secours physique."},
      {"3759", "La vérification de l'interrogation de BdD n'a pas renvoyé de données."},
      {"3760", "Echec de l'interrogation des informations de destination du journal d'archivage."},
      {"3761", "Echec de l'interrogation des informations du fichier de journalisation (redo log)."},
      {"3762", "Echec du traitement des résultats de l'instruction SQL."},
      {"3763", "Echec de l'interrogation des fichiers de données de la base de données."},
      {"3764", "Echec de l'interrogation des fichiers journaux utilisés par la base de données."},
      {"3765", "Echec de l'interrogation des informations d'espace disque logique."},

      {"3800", "Echec de la tentative de connexion à OPMN Manager."},
      {"3801", "Echec lors de l''obtention d''informations sur une topologie à partir d''OPMN Manager sur \"{0}\"."},
      {"3802", "Echec de la tentative d''arrêt du composant OPMN \"{0}\"."},
      {"3803", "Echec de la tentative de démarrage du composant OPMN \"{0}\"."},
      {"3804", "Echec lors de la tentative de suppression de l''entrée de topologie depuis \"{0}\"."},

      {"3900", "Erreur lors de la création du service Oracle Database car ce service a déjà été marqué afin d''être supprimé.\nQuittez le module Services du Panneau de configuration Windows sur le noeud \"{0}\"\nVoulez-vous réessayer ?"},

      {"4000", "Echec de la tentative d''obtention du domaine par défaut des services réseau pour {0}."},
      {"4001", "Erreur lors de l''ajout d''une entrée de nom de service réseau pour {0}."},
      {"4002", "Erreur lors de l''obtention de l''entrée de nom du service réseau pour {0}."},
      {"4003", "Erreur lors de l''obtention du nom d''hôte à partir de l''entrée de service réseau pour {0}."},
      {"4004", "Erreur lors de l'obtention du nom d'hôte à partir de la description du service réseau."},
      {"4005", "Erreur lors de l'obtention des informations de processus d'écoute du service réseau."},
      {"4006", "Erreur lors de la tentative de création d'un processus d'écoute par défaut pour le service réseau."},
      {"4007", "Erreur lors de l''ajout de l''entrée SID \"{0}\" au processus d''écoute de service réseau \"{1}\"."},
      {"4008", "Erreur lors de la génération du script de commande pour la commande de processus d''écoute de service réseau : {0}."},
      {"4009", "Erreur lors de l''exécution du script de commande pour la commande de processus d''écoute de service réseau : {0}."},
      {"4010", "Erreur lors de l''ajout de l''entrée TNS de service réseau pour {0}."},
      {"4011", "Erreur lors de la suppression de l''entrée SID \"{0}\" dans le processus d''écoute de service réseau \"{1}\"."},
      {"4012", "Erreur lors de la tentative d'enregistrement de la configuration du processus d'écoute."},
      {"4013", "Erreur lors de la suppression de l''entrée TNS de service réseau pour {0}."},
      {"4014", "Erreur lors du démarrage du processus d'écoute TNS à l'aide de la commande lsnrctl."},

      {"4030", "La commande \"{0}\" a échoué à cause de la temporisation."},
      {"4031", "Erreur lors de l'obtention des variables d'environnement via la commande enve"},

      {"4040", "Erreur lors de l''exécution du programme externe ou du script. Code d''erreur : \"{0}\""},
      {"4041", "Echec de l''obtention de la valeur de \"{0}\" à partir du descripteur de nom TNS \"{1}\"."},
      {"4042", "Echec de la mise à jour de la valeur de \"{0}\" pour le descripteur de nom TNS \"{1}\"."},
      {"4043", "Echec de la comparaison de l''entrée de descripteur TNS \"{0}\" avec l''entrée \"{1}\"."},
      {"4044", "Echec de la génération d'un descripteur de nom TNS distant pour le nom de service."},
      {"4045", "Echec de l'obtention du nom de service TNS distant pour le nom de service."},

      {"4101", "Echec de la connexion au serveur OID sur l''hôte \"{0}\", port \"{1}\"."},
      {"4102", "Echec de la connexion SSL au serveur OID sur l''hôte \"{0}\", port \"{1}\"."},
      {"4103", "L'utilisateur doit préciser l'hôte, le port, le nom utilisateur et le mot de passe d'accès au serveur OID."},
      {"4104", "Echec de l''obtention de la valeur de l''attribut \"{0}\" à partir du serveur OID"},
      {"4105", "Echec de l''obtention des attributs pour le nom distinctif (DN) {0} à partir du serveur OID"},
      {"4106", "Impossible d'obtenir les instances Oracle Application Server à partir du serveur OID"},
      {"4107", "Echec de l'obtention des bases de données d'infrastructure à partir du serveur OID"},

      {"4111", "Aucun fichier de topologie n'existe sur le serveur. Vous devez exécuter la commande \"discover topology\""},
      {"4112", "L''instance \"{0}\" est introuvable dans le fichier de topologie"},

      {"4900", "Une exception s'est produite sur le serveur."},
      {"4901", "Une exception de pointeur NULL s'est produite sur le serveur."},
      {"4902", "Objet introuvable dans le Presse-papiers pour la clé \"{0}\"."},
      {"4903", "La valeur de succès minimale {0} n''a pas été atteinte pour les threads actifs dans le groupe {1}"},
      {"4904", "Erreur lors du chargement de la classe Java \"{0}\"."},

      {"4950", "Une erreur s''est produite sur l''hôte \"{0}\" (adresse IP \"{1}\" et port \"{2}\")"},

   };

   // step names
   public static final String BACKUP_STEP = "backup step";
   /**
    * This constant, like every constant below, is a static final String set from a literal, which
    * makes it a constant expression. Other classes that name it keep a copy of the text from the
    * time they were compiled, so a changed value reaches them only after they are rebuilt. Its
    * English value also takes no part in the locale lookup above: anything that prints it shows
    * the same words whatever bundle was chosen.
    */
   public static final String BACKUPDB_STEP = "backupDB step";
   public static final String CHECK_STANDBY_STEP = "check standby step";
   public static final String CLEANUP_STEP = "cleanup step";
   public static final String COPY_STEP = "copy step";
   public static final String DELETE_PRIMARY_STEP = "delete primary step";
   public static final String DELETE_STANDBY_STEP = "delete standby step";
   public static final String FINISH_STEP = "finish step";
   /**
    * The value spells the word out as "gather information step", not in the shortened form used in
    * the field name. Code that matches step text must therefore use the value as written here, not
    * a string built from the constant's name.
    */
   public static final String GATHER_INFO_STEP = "gather information step";
   public static final String INIT_STEP = "init step";
   public static final String INSTANTIATEDB_STEP = "instantiateDB step";
   public static final String MONITOR_STEP = "monitor step";
   /**
    * Among the names ending in "step", this is the only value that begins with a capital letter
    * and contains a space inside a product name. A comparison that does not ignore case must use
    * exactly "Oracle Net processing step".
    */
   public static final String ORACLENET_STEP = "Oracle Net processing step";
   public static final String PREPARE_STEP = "prepare step";
   public static final String PRIMARY_PROC_STEP = "primary processing step";
   /**
    * The value is used exactly as it stands, spelling included. Any stored or compared copy of
    * this text elsewhere must match it character for character, or an equals test against this
    * constant fails.
    */
   public static final String RECORD_PERS_RECORD_STEP = "record persistant record step";
   public static final String RESTORE_STEP = "restore step";
   public static final String RESTOREDB_STEP = "restoreDB step";
   public static final String STANDBY_PROC_STEP = "standby processing step";
   public static final String SWITCHOVER_STEP = "switchover step";
   /**
    * "failover step" differs from FAILOVER_INSTANCE_STEP's "instance failover step" further down.
    * The two never compare equal as strings even though both contain the word failover. The same
    * holds for SWITCHOVER_STEP against SWITCHOVER_INSTANCE_STEP.
    */
   public static final String FAILOVER_STEP = "failover step";
   public static final String SYNCHRONIZE_STEP = "synchronize step";
   public static final String UNDO_STEP = "undo step";
   public static final String VERIFY_STEP = "verify step";
   /**
    * Unlike the constants above, this value and the next do not end in "step". They are
    * capitalised phrases written as an action in progress, so code that expects every name in this
    * block to end with "step" would not match them.
    */
   public static final String FILE_COPY_TASK = "Copying files to remote host";
   public static final String GET_SERVER_INFO_TASK = "Getting server information";

   /**
    * The values from here through RELOAD_STEP return to the lowercase form ending in "step". Each
    * one differs from every value in the block above, so an equals comparison can tell any two of
    * them apart.
    */
   public static final String START_INSTANCE_STEP = "starting instance step";
   /**
    * Its value, "starting and resyncing instance step", contains the text of neither
    * START_INSTANCE_STEP nor RESYNC_INSTANCE_STEP as a whole. A contains or startsWith test for
    * one of those two values does not match this one.
    */
   public static final String START_AND_RESYNCE_INSTANCE_STEP = "starting and resyncing instance step";
   public static final String SHUTDOWN_INSTANCE_STEP = "shutting down instance step";
   public static final String SWITCHOVER_INSTANCE_STEP = "instance switchover step";
   public static final String FAILOVER_INSTANCE_STEP = "instance failover step";
   public static final String RESYNC_INSTANCE_STEP = "resync instance step";
   public static final String CLONE_HOME_STEP = "clone home step";
   public static final String UNPACK_STEP = "unpack step";
   /**
    * The value starts with the lowercase word opmn, unlike the French messages in the table, which
    * write OPMN in capitals. Matching on this text must therefore respect its case.
    */
   public static final String RELOAD_STEP = "opmn reload step";

   /**
    * From here on the constants are short English labels, such as "Name", "Host" and "Version",
    * rather than step names. None of them is a key in the table, so passing one of them to
    * getString on this bundle finds nothing here and falls through to the parent chain.
    */
   public static final String DUMP_FARM = "Dump Farm";
   public static final String NAME = "Name";
   public static final String INSTANCE = "Instance";
   /**
    * "Oracle Home Name" and "Oracle Home Path" share the same first three words and differ only in
    * the last. A prefix test on "Oracle Home" matches both, so telling them apart needs the full
    * value.
    */
   public static final String ORACLE_HOME_NAME = "Oracle Home Name";
   public static final String ORACLE_HOME_PATH = "Oracle Home Path";
   public static final String TYPE = "Type";
   public static final String VERSION = "Version";
   /**
    * This value and OIDPORT below are single words with no space, written in mixed case. That sets
    * them apart from the space-separated labels around them, so any parsing or matching of these
    * labels must use this exact spelling and case.
    */
   public static final String OIDHOST = "OidHost";
   public static final String OIDPORT = "OidPort";
   public static final String VIRTUAL_HOST = "VirtualHost";
   /**
    * The field name uses DSA while the value reads "Asg Server Port". Code that prints or matches
    * this label sees the value, so the text "Asg" is what appears.
    */
   public static final String DSA_SERVER_PORT = "Asg Server Port";
   public static final String INFRA_DB = "Infrastructure DB";
   /**
    * "Host" and "Ip" are the shortest labels in the list. "Ip" is written with only its first
    * letter capitalised, so a case-sensitive comparison against an all-capitals spelling fails.
    */
   public static final String HOST = "Host";
   public static final String IP = "Ip";
   /**
    * The three operating-system labels share the prefix "Operation System" and differ only in
    * their final word, Arch, Version or Name. Matching among them must look at the whole value.
    */
   public static final String OS_ARCH = "Operation System Arch";
   public static final String OS_VERSION = "Operation System Version";
   public static final String OS_NAME = "Operation System Name";
   /**
    * The three Java labels share the word "Java" and differ after it. "Java Version" and "Java
    * Class Version" both end in "Version", so a suffix test alone cannot tell them apart.
    */
   public static final String JAVA_HOME = "Java Home";
   public static final String JAVA_VERSION = "Java Version";
   public static final String JAVA_CLASS_VERSION = "Java Class Version";
   /**
    * This value and the next differ only in the words "outside" and "inside". Both start with "Asg
    * Server running", so a prefix comparison cannot separate them, and each must be matched in
    * full.
    */
   public static final String DSA_SERVER_RUNNING_OUT_OPMN = "Asg Server running outside of OPMN";
   public static final String DSA_SERVER_RUNNING_IN_OPMN = "Asg Server running inside of OPMN";
}
