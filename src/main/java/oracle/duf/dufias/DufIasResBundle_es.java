/*
 * Supplies the Spanish-locale message table as a ListResourceBundle, whose getContents hands back
 * one static array of code/text pairs keyed by numeric message codes written as strings. Callers
 * look a code up by key and then fill its positional {n} placeholders with names of instances,
 * hosts, files or steps. Separately, the class exposes English task descriptions as public string
 * constants; callers read these directly as fields, so they are not part of the bundle lookup. The
 * table is grouped by code range into informational, backup, restore, synchronize, instantiation,
 * verification, discovery, warning and error messages.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the _es suffix to the base name when a
 * Spanish locale is asked for, and it instantiates it reflectively, so the class must stay public
 * with its implicit public no-argument constructor. A key missing here is looked up next in a
 * parent bundle for the same base name, if one exists; if no bundle in the chain has it,
 * MissingResourceException is thrown.
 */
public class DufIasResBundle_es extends ListResourceBundle
{
  /**
   * Each of these constants is a compile-time constant String, so javac copies its text into every
   * class that references it. After editing one, its callers must be recompiled or they keep
   * showing the old text. None of them are entries in the resources array, so getString cannot
   * return them and locale selection never changes them.
   */
  public static final String RESTORE_INSTANCE_TASK =
    "Restoring each instance in the topology";
  /**
   * The backup text pairs with the restore text above it: both describe one pass over each
   * instance of the topology rather than a single instance.
   */
  public static final String BACKUP_INSTANCE_TASK = 
    "Backing up each instance in the topology";
  /**
   * The verify text is the task-level label; the per-instance verification progress lines live in
   * the 15080 to 15088 range of the table below.
   */
  public static final String VERIFY_INSTANCE_TASK = 
    "Verifying each instance in the topology";
  /**
   * The describe text labels the pass whose failure message is code 15634, which reports the
   * instance whose information could not be dumped.
   */
  public static final String DUMP_INSTANCE_TASK = 
    "Describing each instance in the topology";
  /**
   * The synchronize, switchover and instantiate texts all direct work from the current topology
   * toward the standby topology.
   */
  public static final String SYNCHRONIZE_INSTANCE_TASK = 
    "Synchronizing each instance in the topology to standby topology";
  /**
   * The switchover text moves the topology to standby, while the failover text just below runs the
   * opposite way, from standby back to primary.
   */
  public static final String SWITCHOVER_INSTANCE_TASK =
    "Switchover each instance in the topology to standby topology";
  /**
   * Failover is the only task text here whose direction is from standby to primary; keep that
   * direction if the wording is edited.
   */
  public static final String FAILOVER_INSTANCE_TASK =
    "Failover each instance in the topology from standby to primary topology";
  /**
   * The shutdown and start texts form a pair and, like the other per-instance tasks, name each
   * instance in the topology rather than a single host.
   */
  public static final String SHUTDOWN_INSTANCE_TASK =
    "Shutting down each instance in the topology";
  public static final String START_INSTANCE_TASK =
    "Starting each instance in the topology";
  /**
   * The instantiate text also targets the standby topology; its progress and error messages are
   * codes 15061 to 15066 and 15751 to 15757.
   */
  public static final String INSTANTIATE_INSTANCE_TASK =
    "Instantiating each instance in the topology to standby topology";
  /**
   * The getter texts go from broad to narrow: whole topology information, the server run through
   * asgctl, one instance, the overall topology and the topology for one host.
   */
  public static final String GET_FARM_TASK = 
    "Getting topology information";
  public static final String GET_DSA_SERVER_TASK = 
    "Getting Asg Server information";
  public static final String GET_INSTANCE_TASK = 
    "Getting instance information";
  public static final String GET_TOPOLOGY_TASK = 
    "Getting overall toplogy";
  public static final String GET_HOST_TOPOLOGY_TASK = 
    "Getting topology for a host";
  /**
   * The write and read texts form the file-side pair for topology data; table codes 15101 and
   * 15109 report the written topology file.
   */
  public static final String WRITE_TOPOLOGY_TASK = 
    "Writing topology to file";
  public static final String READ_TOPOLOGY_TASK = 
    "Reading topology from file";
  /**
   * The two clone texts cover the topology level and the instance level; clone failures use codes
   * 15702 to 15705.
   */
  public static final String CLONE_TOPOLOGY_TASK = 
    "Clone Topology";
  public static final String CLONE_HOME_TASK = 
    "Clone Instance";
  /**
   * The discover text labels the pass whose progress lines are codes 15100 to 15111 and whose
   * errors are codes 15776 to 15786.
   */
  public static final String DISCOVER_TOPOLOGY_TASK = 
        "Discovering Topology";


  /**
   * ListResourceBundle calls this on the first lookup and copies the pairs into its own key table.
   * For that reason, no key or value may be null: a null makes loading throw NullPointerException.
   * If a key appears twice, the later pair replaces the earlier one.
   */
  public Object[][] getContents()
  {
    // The static array is returned by reference on every call. Editing its contents changes what
    // later getContents calls return, but a bundle that has already loaded its table keeps the old
    // pairs.
    return resources;
  }

  /**
   * Keys are decimal code strings, so callers must pass the string form, for example
   * getString("15605"), never a number. The codes are not contiguous: "15042" and "15602" are
   * absent and resolve only through a parent bundle. Values use {n} placeholders by argument
   * index; for example, 15023 takes five arguments, {0} to {4}. Formatting 15019 with "inst1"
   * gives the restore message with inst1 in double quotes, because \" is a literal quote in the
   * Java source. Under java.text.MessageFormat, a single quote starts a quoted section that hides
   * placeholders, so any apostrophe added to a text must be doubled. The \n inside 15785 and 15786
   * splits those messages onto two lines. The array is typed Object[][], but getString casts each
   * value to String, so every value must stay a String.
   */
  static final Object[][] resources =
  {
    // Informational messages
    {"0", "Terminado correctamente"},

    // Infrastructure backup messages (15010 - 15017)
    {"15010", "Iniciando la operación de copia de seguridad de topología"},
    {"15011", "Iniciando la copia de seguridad de la instancia \"{0}\""},
    {"15012", "Configurando el archivo de comandos de copia de seguridad" },
    {"15013", "Realizando copia de seguridad de los archivos de configuración de instancia. Esta operación puede tardar unos minutos"},
    {"15014", "Ha terminado la copia de seguridad de la instancia \"{0}\"" },
    {"15015", "*** Iniciando el proceso de deshacer la copia de seguridad de la instancia \"{0}\"" },
    {"15016", "Ha terminado de deshacer la copia de seguridad de la instancia \"{0}\"" },
    {"15017", "Iniciando la copia del archivo zip de copia de seguridad local \"{0}\" en \"{1}\""},

    // Infrastructure restore messages (15018 - 15029)
    {"15018", "Iniciando la inicialización de operación de restauración de topología." },
    {"15019", "Iniciando la restauración de la instancia \"{0}\"" },
    {"15020", "Restaurando los archivos de configuración de instancia. Esta operación puede tardar unos minutos" },
    {"15021", "Comprimiendo el directorio de copia de seguridad \"{0}\" en \"{1}\""},
    {"15022", "Descomprimiendo \"{0}\" en \"{1}\"" },
    {"15023", "Copiando archivo de copia de seguridad \"{0}\" de \"{1}\" [{2}] a \"{3}\" a las \"{4}\""},
    {"15024", "Copiando archivo de copia de seguridad \"{0}\" de \"{1}\" a \"{2}\" [{3}] a las \"{4}\""},
    {"15025", "Suprimiendo el archivo de copia de seguridad \"{0}\""},
    {"15026", "Ejecutando la opción restore_config -F DCM-resyncforce en el archivo de comandos bkp_restore.pl"},
    {"15027", "Ejecutando el comando opmnctl startall" },
    {"15028", "Copiando archivo de catálogo de copia de seguridad {0} de {1} [{2}] a {3}"},
    {"15029", "Parece que la base de datos ya está configurada con una base de datos en espera. ¿Desea reinstanciar la base de datos en espera?"},


    // Topology synchronize messages (15041 - 15054)
    {"15041", "La sincronización de la topología ha terminado correctamente"},
    {"15043", "Iniciando la copia de seguridad de la topología" },
    {"15044", "Iniciando restauración de la topología" },
    {"15045", "   Cargando la información de la topología" },
    {"15046", "   Realizando copia de seguridad y copiando datos en la topología en espera" },
    {"15047", "   Restaurando datos en la topología en espera" },
    {"15048", "Iniciando copia de seguridad/sincronización de la base de datos \"{0}\""},
    {"15049", "Iniciando restauración/sincronización de la base de datos \"{0}\""},
    {"15050", "Copiando el archivo zip \"{0}\" de \"{1}\" en \"{2}\""},
    {"15051", "Iniciando descompresión de la base de datos \"{0}\""},
    {"15052", "Iniciando restauración de la base de datos \"{0}\""},
    {"15053", "Sincronizando la topología"},
    {"15054", "Ejecutando el comando opmnctl reload" },

    // OracleAS topology messages (15061 - 15064)
    {"15061", "La instanciación de la topología ha terminado correctamente"},
    {"15062", "Iniciando la operación de instanciación de la topología, paso de inicio" },
    {"15063", "Éste es el host de infraestructura primaria" },
    {"15064", "Éste es el host de infraestructura en espera" },

    // Database instantiation messages (15065 - 15066)
    {"15065", "Instanciando la base de datos" },
    {"15066", "Ha terminado de instanciar la base de datos" },

    // OracleAS topolology verification messages (15080 - 15088)
    {"15080", "Verificando la topología primaria {0}"},
    {"15081", "Verificando la topología primaria {0}"},
    {"15082", "Verificando la topología en espera {0}"},
    {"15083", "Verifying that the topology is symmetrical in both primary and standby configuration" },
    {"15084", "Verificando la instancia {0}"},
    {"15085", "Verificando que la instancia {0} es simétrica en la configuración primaria y en espera" },
    {"15086", "Ya existe el directorio HA para la instancia {0}"},
    {"15087", "Los nombres de host son simétricos para la instancia {0}"},
    {"15088", "El nombre de directorio raíz y la ruta de acceso son simétricos para la instancia {0}"},

    {"15100", "Detectando instancias en la topología que utilizan OPMN" },
    {"15101", "Topología agregada al archivo de topología \"{0}\"" },
    {"15103", "Detectando topología en el host \"{0}\" con la dirección IP \"{1}\""},
    {"15104", "Conectando al servidor de OID en el host \"{0}\" con el puerto SSL \"{1}\" y el nombre de usuario \"{2}\""},
    {"15105", "Obteniendo la lista de bases de datos de OID"},
    {"15106", "Recopilando información de base de datos para SID \"{0}\" del host \"{1}\""},
    {"15107", "Obteniendo la lista de instancias de OID"},
    {"15108", "Recopilando información de instancia para \"{0}\" del host \"{1}\""},
    {"15109", "Se ha detectado la topología. Se ha escrito un archivo topology.xml en cada directorio raíz de la topología." },
    {"15110", "Creando archivos de política en el host local del directorio \"{0}\""},
    {"15111", "Generando política por defecto para esta operación" },


    {"15115", "Ejecutando la opción node_restore sys_init en el archivo de comandos bkp_restore." },
    {"15116", "Ejecutando la opción node_restore inst_register en el archivo de comandos bkp_restore." },
    {"15117", "Ejecutando la opción de preparación node_backup en el archivo de comandos bkp_restore. Esta operación puede tardar unos minutos" },
    {"15118", "Ejecutando la opción node_backup image_backup en el archivo de comandos bkp_restore. Esta operación puede tardar unos minutos." },
    {"15119", "Ejecutando la opción de configuración en el archivo de comandos bkp_restore." },
    {"15120", "Desempaquetando la copia de seguridad de la imagen en el host de destino. Esta operación puede tardar unos minutos" },
    {"15121", "Ejecute {0} como raíz. Introduzca \"Sí\" cuando el archivo de comandos se haya terminado correctamente; de lo contrario, haga clic en \"No\"." },


    // Warning messages (15305 - 15306)
    {"15305", "Advertencia: Problema al recopilar información de resumen para la copia de seguridad" },
    {"15306", "Advertencia durante el proceso de deshacer" },


    // Error messages (15600-15799)
    {"15604", "Error al terminar de crear la base de datos física en espera" },
    {"15605", "Error al crear la base de datos física en espera" },
    {"15606", "Fallo al realizar la operación de sincronización de la base de datos en la topología primaria" },
    {"15607", "Fallo al realizar la operación de sincronización de la base de datos en la topología en espera" },
    {"15608", "Se ha especificado un modo de copia de seguridad no válido en el archivo de plantillas \"{0}\""},
    {"15609", "Fallo al obtener los archivos de copia de seguridad de la base de datos" },
    {"15610", "Se debe configurar la base de datos REPCA para tener una base de datos en espera antes de instanciar la topología." },
    {"15611", "No existe ningún destino de log de archivo en espera válido." },
    {"15620", "Se ha especificado una topología no válida"},
    {"15621", "Error al intentar verificar la topología \"{0}\""},
    {"15622", "Error al intentar verificar la instancia \"{0}\""},
    {"15623", "La topología \"{0}\" no es simétrica con la topología \"{1}\""},
    {"15624", "Se ha especificado una topología no válida. La topología \"{0}\" no contiene ninguna instancia válida"},
    {"15625", "No se ha encontrado la instancia coincidente \"{0}\" en la topología \"{1}\""},
    {"15626", "Las topologías no son simétricas porque el nombre de topología \"{0}\" no es el mismo que \"{1}\""},
    {"15627", "La instancia \"{0}\" no es simétrica debido a diferentes nombres de directorio raíz Oracle \"{1}\", \"{2}\""},
    {"15628", "La instancia \"{0}\" no es simétrica debido a diferentes rutas de acceso de directorio raíz de Oracle \"{1}\", \"{2}\""},
    {"15629", "La instancia \"{0}\" no es simétrica debido a diferentes nombres de host \"{1}\", \"{2}\""},
    {"15630", "No se ha encontrado la instancia especificada \"{0}\""},
    {"15631", "Las topologías primarias y en espera parecen idénticas porque ambas tienen la instancia {0} en el host {1}"},
    {"15632", "No se ha encontrado el directorio raíz que contiene la instancia \"{0}\""},
    {"15633", "Se ha especificado una topología no válida. La topología contiene una instancia duplicada denominada {0}"},
    {"15634", "Se ha producido un error al volcar información para la instancia \"{0}\""},

    {"15681", "Debe especificar un directorio de copia de seguridad" },
    {"15682", "Fallo al inicializar el archivo de configuración: \"{0}\""},
    {"15683", "El directorio ha no existe en el directorio raíz de Oracle \"{0}\""},
    {"15684", "Fallo al generar el archivo de configuración para el archivo de comandos de copia de seguridad y restauración" },
    {"15685", "Fallo al realizar una copia de seguridad de los datos de configuración para la instancia \"{0}\"" },
    {"15686", "Fallo al restaurar los datos de configuración para la instancia \"{0}\"" },
    {"15687", "Fallo al obtener los archivos de copia de seguridad de base de datos" },
    {"15688", "Error al ejecutar el archivo de comandos" },
    {"15689", "Error al ejecutar el archivo de comandos de copia de seguridad" },
    {"15690", "Error al ejecutar el archivo de comandos de restauración" },
    {"15691", "No se ha encontrado ningún archivo zip" },
    {"15692", "El archivo de configuración \"{0}\" está vacío" },
    {"15693", "No se ha especificado ningún archivo zip" },
    {"15694", "Error al ejecutar el paso {0} de copia de seguridad de topología" },
    {"15695", "Error al ejecutar el paso {0} de restauración de topología" },
    {"15696", "Error al inicializar la operación de copia de seguridad de topología" },
    {"15697", "Error durante la operación de copia de seguridad de topología, paso de copia de seguridad" },
    {"15698", "Error durante la operación de copia de seguridad de topología, paso de copia" },
    {"15699", "Error al inicializar la operación de restauración de topología" },
    {"15700", "No se ha encontrado ningún archivo de copia de seguridad" },
    {"15701", "Fallo al restaurar la configuración con la opción DCM-resyncforce para la instancia \"{0}\"" },
    {"15702", "Error al inicializar la operación de instancia de clon" },
    {"15703", "Error al inicializar la operación de topología de clon" },
    {"15704", "El directorio raíz de error de la instancia {0} que se va a clonar ya existe" },
    {"15705", "Error al clonar la instancia {0}. Se necesita parar el opmn para la clonación, por lo tanto se debe iniciar el servidor DSA mediante asgctl " },
    {"15706", "Pare la copia de seguridad de la imagen del directorio raíz como respuesta a la solicitud del usuario" },
    {"15707", "Pare la restauración de la imagen del directorio raíz como respuesta a la solicitud del usuario" },
    {"15721", "Fallo al inicializar un objeto de base de datos DUF"},
    {"15722", "No hay información de topología disponible para realizar la operación de topología"},
    {"15723", "No se ha encontrado ninguna instancia en la lista de copias de seguridad de la topología"},
    {"15724", "Fallo al obtener la lista de hosts en espera"},
    {"15725", "Fallo al realizar una copia de seguridad de los datos de configuración de OracleAS para la topología \"{0}\""},
    {"15726", "Fallo al restaurar los datos de configuración de OracleAS para la topología \"{0}\""},
    {"15727", "Fallo al realizar una copia de seguridad de la base de datos de Infraestructura OracleAS \"{0}\""},
    {"15728", "Fallo al restaurar la base de datos de Infraestructura OracleAS \"{0}\""},
    {"15729", "Fallo al realizar la operación de sincronización de topología"},





    {"15751", "Error al ejecutar el paso {0} de la operación de instanciación de topología" },
    {"15752", "Fallo al cargar información de topología remota" },
    {"15753", "Error al preparar la instanciación de la topología en el host \"{0}\"" },
    {"15754", "Error al instanciar la base de datos \"{0}\"" },
    {"15755", "Error al terminar la instanciación de la base de datos \"{0}\"" },
    {"15756", "Error al inicializar la operación de instanciación de topología" },
    {"15757", "Error al inicializar la operación de switchover de topología" },

    {"15770", "La instancia \"{0}\" especificada en el archivo de topología no coincide con la instancia \"{2}\" en el directorio raíz \"{2}\""},
    {"15771", "La versión del archivo de topología \"{0}\" es incorrecta. Suprima el archivo y vuelva a detectar la topología"},
    {"15772", "El archivo de topología no contiene una entrada para el host de detección \"{1}\""},
    {"15773", "La topología en espera no contiene una entrada para la instancia primaria \"{0}\""},
    {"15774", "El nombre de host \"{0}\" del descriptor de red de la topología en espera para la base de datos \"{1}\" se resuelve en una dirección de host primario {2}"},
    {"15775", "El nombre de host de la topología en espera \"{0}\" para la instancia \"{1}\" se resuelve en una dirección de host primario"},
    {"15776", "Error al detectar la topología desde OID" },
    {"15777", "Error: No se ha especificado la información de OID necesaria para acceder al servidor"},
    {"15778", "Error al obtener información de base de datos para SID \"{0}\" del host \"{1}\". Esta instancia se excluirá del archivo topology.xml"},
    {"15779", "Error al obtener información de instancia para la instancia \"{0}\" del host \"{1}\". Esta instancia se excluirá del archivo topology.xml"},
    {"15780", "Error: No se ha encontrado la instancia \"{0}\" en la topología"},
    {"15781", "Advertencia: No se puede actualizar el archivo de topologías en el host \"{0}\" del directorio raíz \"{1}\" "},
    {"15782", "Error: La instancia \"{0}\" ya existe en la topología"},
    {"15783", "Error: No se ha especificado la información de host y puerto de OID necesaria para acceder al servidor"},
    {"15784", "Error: El nombre de instancia \"{0}\" es ambiguo. Especifique un nombre de instancia totalmente cualificado"},
    {"15785", "ERROR: La instancia del directorio raíz en el que se ejecuta el servidor ASG falta en la topología. \nPrimero debe detectar o agregar la instancia del directorio raíz \"{0}\" al host \"{1}\""},
    {"15786", "ERROR: No se puede eliminar la instancia \"{0}\" porque existe en el directorio raíz en el que se ejecuta el servidor ASG.\nPuede conectarse a otro servidor ASG de la topología para eliminar la instancia o eliminar primero el resto de instancias."},
  };
}
