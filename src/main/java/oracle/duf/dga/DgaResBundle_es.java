/*
 * Holds the Spanish counterpart of the German table. getContents returns the static resources
 * array to ListResourceBundle, which maps each decimal-string key to a Spanish message once the
 * bundle is first queried. The key set matches DgaResBundle_de key for key, so one key selects the
 * same step in either language and only the wording differs. The public task-label constants
 * repeat the German class's English strings and are not keys, so they stay English under this
 * locale.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
* Esta clase de tipo encapsula la lista de mensajes para Data Guard Assistant 
*/
public class DgaResBundle_es extends ListResourceBundle {

   /**
    * This task label stays in English. Because the field is static final and initialised with a
    * literal, other classes compile its text into their own code and see a change here only after
    * they are recompiled.
    */
   public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
   /**
    * No key in resources covers configuration verification or dumping, so these two tasks have no
    * Spanish progress text.
    */
   public static final String VERIFY_CONFIG_TASK = "Verifying farm configuration";
   /**
    * Template creation maps to keys 10021 to 10025. Each failed step is reported at 13020 to 13023
    * in the same order, for example step 10021 fails as 13020 and step 10024 fails as 13023.
    */
   public static final String CREATE_TEMPLATE_TASK = "Creating a standby template";
   /**
    * Deleting a standby shares key 10054, whose {0} names the instance being removed.
    */
   public static final String DELETE_PHYSICAL_STANDBY_TASK = "Deleting a physical standby database";
   /**
    * In the prepare phase, step key 10000 + n (n from 0 to 4) has failure key 13000 + n. For
    * example, the Sqlnet configuration step 10004 fails as 13004.
    */
   public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK = "Creating physical standby database - prepare phase";
   /**
    * Copy-phase steps 10005 to 10007 end with 10013 on success. Undoing the copy phase reports
    * 10016 when it starts, 10019 when it ends, and 13016 if the undo itself fails.
    */
   public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK = "Creating physical standby database - copy phase";
   /**
    * Finish-phase steps 10008 to 10011 end with 10014, and undoing this phase uses 10017, 10020
    * and, on failure, 13017.
    */
   public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK = "Creating physical standby database - finish phase";
   /**
    * Logical standby creation has no Spanish message under any key, only these three English
    * labels.
    */
   public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK = "Creating logical standby database - prepare phase";
   public static final String CREATE_LOGICAL_STANDBY_COPY_TASK = "Creating logical standby database - copy phase";
   public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK = "Creating logical standby database - finish phase";
   /**
    * Failover reports steps 10061 to 10063 and, if the whole operation fails, 13061.
    */
   public static final String FAILOVER_PHYSICAL_STANDBY_TASK = "Failing over standby database";
   /**
    * Switchover keys 10031 to 10037 are steps and 10038 to 10044 are status texts. 10041 and 10044
    * embed a switchover status as {0}, as do the failure texts 13052 and 13053, while 13054 and
    * 13055 report a failed role change in each direction.
    */
   public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK = "Switching over standby database";

   /**
    * Devuelve la matriz con las claves de cadenas y los valores.
    *
    * @return El recurso de capacidad de mantenimiento de la matriz.
    */
   public Object[][] getContents()
   {
      // Hands over the static array rather than a copy. ListResourceBundle loads its lookup table
      // from it once per bundle instance, on the first lookup.
      return resources;
   }


   /**
    * Each row is a key followed by its Spanish text. Key "0" is the general success message, 10000
    * to 10119 are progress and completion messages, 12001 and 12500 are errors outside the step
    * numbering, and 13000 and up are step failures. For 12500, {0} is the standby instance and {1}
    * the host where it already exists; for example, arguments sb1 and hostA produce a message
    * naming both. Values must be non-null, because ListResourceBundle rejects null entries when it
    * loads this array.
    */
   static final Object[][] resources = {

{"0", "Terminado correctamente."}
,{"10000", "Crear Base de Datos Física en Espera: Preparar - Iniciar."}
,{"10001", "Crear Base de Datos Física en Espera: Preparar - Comprobar Base de Datos en Espera."}
,{"10002", "Crear Base de Datos Física en Espera: Preparar - Procesamiento de Base de Datos Primaria."}
,{"10003", "Crear Base de Datos Física en Espera: Preparar - Procesamiento de Base de Datos en Espera."}
,{"10004", "Crear Base de Datos Física en Espera: Preparar - Configuración de Sqlnet."}
,{"10005", "Crear Base de Datos Física en Espera: Copiar - Iniciar."}
,{"10006", "Crear Base de Datos Física en Espera: Copiar - Validar Base de Datos en Espera."}
,{"10007", "Crear Base de Datos Física en Espera: Copiar - Copia de Archivo."}
,{"10008", "Crear Base de Datos Física en Espera: Terminar - Iniciar."}
,{"10009", "Crear Base de Datos Física en Espera: Terminar - Preparar Base de Datos Primaria."}
,{"10010", "Crear Base de Datos Física en Espera: Terminar - Configurar Base de Datos Primaria."}
,{"10011", "Crear Base de Datos Física en Espera: Terminar - Configurar Base de Datos en Espera."}
,{"10012", "Ha terminado correctamente la tarea Preparar para Crear Base de Datos Física en Espera."}
,{"10013", "Ha terminado correctamente la tarea Copiar para Crear Base de Datos Física en Espera."}
,{"10014", "Ha terminado correctamente la tarea Terminar para Crear Base de Datos Física en Espera."}
,{"10015", "Iniciando el proceso Deshacer de Crear Base de Datos Física en Espera: Preparar."}
,{"10016", "Iniciando el proceso Deshacer de Crear Base de Datos Física en Espera: Copiar."}
,{"10017", "Iniciando el proceso Deshacer de Crear Base de Datos Física en Espera: Terminar."}
,{"10018", "Ha terminado el proceso Deshacer de Crear Base de Datos Física en Espera: Preparar."}
,{"10019", "Ha terminado el proceso Deshacer de Crear Base de Datos Física en Espera: Copiar."}
,{"10020", "Ha terminado el proceso Deshacer de Crear Base de Datos Física en Espera: Terminar."}
,{"10021", "Crear Plantilla - Iniciar."}
,{"10022", "Crear Plantilla - Procesamiento de Base de Datos Primaria."}
,{"10023", "Crear Plantilla - Procesamiento de Base de Datos en Espera."}
,{"10024", "Crear Plantilla - Terminar."}
,{"10025", "Creando la plantilla para la operación especificada."}
,{"10031", "Switchover - Iniciar."}
,{"10032", "Switchover - Preparación de Base de Datos Primaria."}
,{"10033", "Switchover - Preparación de Base de Datos en Espera."}
,{"10034", "Switchover - Procesamiento de Base de Datos Primaria."}
,{"10035", "Switchover - Procesamiento de Base de Datos en Espera."}
,{"10036", "Switchover - Terminación de Base de Datos Primaria."}
,{"10037", "Switchover - Terminación de Base de Datos en Espera."}
,{"10038", "La base de datos primaria está preparada para realizar un switchover."}
,{"10039", "Obteniendo estado de switchover de la base de datos."}
,{"10040", "Creando redo logs en espera en la base de datos primaria."}
,{"10041", "Reciclando la base de datos primaria porque el estado de switchover es \"{0}\"."}
,{"10042", "Realizando un switchover de la base de datos en espera en el rol primario."}
,{"10043", "Realizando un switchover de la base de datos primaria en el rol en espera."}
,{"10044", "Esperando que un estado de switchover se defina como En Espera.  Ahora está como \"{0}\"."}
,{"10050", "Comprobando que la base de datos \"{0}\" está en modo ARCHIVELOG."}
,{"10051", "Creando el archivo de parámetros de la base de datos en espera \"{0}\"."}
,{"10052", "Creando el archivo de control de la base de datos en espera \"{0}\"."}
,{"10053", "Creando la instancia de la base de datos en espera \"{0}\"."}
,{"10054", "Suprimiendo la instancia de la base de datos en espera \"{0}\"."}
,{"10055", "Consultando la base de datos primaria para los archivos de datos."}
,{"10056", "Verificando la ubicación del archivo de datos en el host en espera."}
,{"10061", "Base de Datos Física en Espera de Failover - Iniciar"}
,{"10062", "Base de Datos Física en Espera de Failover - Activar la base de datos en espera existente"}
,{"10063", "Base de Datos Física en Espera de Failover - Se ha iniciado una nueva base de datos primaria."}
,{"10101", "Reiniciando la base de datos en espera de Infraestructura."}
,{"10102", "Iniciando la base de datos en espera de Infraestructura."}
,{"10103", "Cargando credenciales para la nueva base de datos primaria."}
,{"10104", "Cargando credenciales para la base de datos primaria."}
,{"10105", "Cargando credenciales para la base de datos en espera."}
,{"10106", "Creando tablespace temporal en la base de datos en espera."}
,{"10107", "Guardando información de tablespace temporal para el servidor en espera."}
,{"10108", "Parando el planificador de cola de trabajos."}
,{"10109", "Parando el gestor de tiempo de cola avanzada."}
,{"10110", "Cerrando la antigua base de datos primaria."}
,{"10111", "Iniciando la antigua base de datos primaria como la nueva base de datos en espera."}
,{"10112", "Cerrando la nueva base de datos primaria."}
,{"10113", "Iniciando la nueva base de datos primaria."}
,{"10114", "Iniciando la recuperación gestionada en la base de datos en espera."}
,{"10115", "Terminando la recuperación gestionada en la base de datos en espera."}
,{"10116", "Difiriendo el destino de archivado en la nueva base de datos en espera."}
,{"10117", "Activando la recuperación gestionada en la nueva base de datos en espera."}
,{"10118", "Activando el destino de archivado en la nueva base de datos primaria."}
,{"10119", "Iniciando el archivado de log en la nueva base de datos primaria."}
,{"12001", "Error al crear una plantilla de DGA\n."}
,{"12500", "La instancia de la base de datos en espera \"{0}\" ya existe en el host \"{1}\"."}
,{"13000", "Error durante Crear Base de Datos Física en Espera: Preparar - Iniciar."}
,{"13001", "Error durante Crear Base de Datos Física en Espera: Preparar - Comprobar Base de Datos en Espera."}
,{"13002", "Error durante Crear Base de Datos Física en Espera: Preparar - Procesamiento de Base de Datos Primaria."}
,{"13003", "Error durante Crear Base de Datos Física en Espera: Preparar - Procesamiento de Base de Datos en Espera."}
,{"13004", "Error durante Crear Base de Datos Física en Espera: Preparar - Configuración de Sqlnet."}
,{"13005", "Error durante Crear Base de Datos Física en Espera: Copiar - Iniciar."}
,{"13006", "Error durante Crear Base de Datos Física en Espera: Copiar - Validar Base de Datos en Espera."}
,{"13007", "Error durante Crear Base de Datos Física en Espera: Copiar - Copia de Archivo."}
,{"13008", "Error durante Crear Base de Datos Física en Espera: Terminar - Iniciar."}
,{"13009", "Error durante Crear Base de Datos Física en Espera: Terminar - Preparar Base de Datos Primaria."}
,{"13010", "Error durante Crear Base de Datos Física en Espera: Terminar - Configurar Base de Datos Primaria."}
,{"13011", "Error durante Crear Base de Datos Física en Espera: Terminar - Configurar Base de Datos en Espera."}
,{"13015", "Error al intentar deshacer Crear Base de Datos Física en Espera: Preparar."}
,{"13016", "Error al intentar deshacer Crear Base de Datos Física en Espera: Copiar."}
,{"13017", "Error al intentar deshacer Crear Base de Datos Física en Espera: Terminar."}
,{"13020", "Error durante Crear Plantilla - Iniciar."}
,{"13021", "Error durante Crear Plantilla - Procesamiento de Base de Datos Primaria."}
,{"13022", "Error durante Crear Plantilla - Procesamiento de Base de Datos en Espera."}
,{"13023", "Error durante Crear Plantilla - Terminar."}
,{"13051", "Error al realizar un switchover de una base de datos física en espera."}
,{"13052", "La base de datos primaria no tiene el estado correcto para realizar un switchover. El estado es \"{0}\" "}
,{"13053", "La base de datos en espera no tiene el estado correcto para realizar un switchover. El estado es \"{0}\" "}
,{"13054", "Error al cambiar el rol de base de datos de primario a en espera."}
,{"13055", "Error al cambiar el rol de base de datos de en espera a primario."}
,{"13061", "Error al realizar la operación de failover de la base de datos física en espera."}};
}
