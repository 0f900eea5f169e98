/*
 * Supplies Brazilian Portuguese text for the program's numbered messages through the standard
 * ResourceBundle lookup, and also exposes a set of English label constants.
 * ResourceBundle.getBundle selects this class by its _pt_BR suffix when Brazilian Portuguese is
 * requested. On the first getString or getObject call, ListResourceBundle calls getContents once
 * and builds its lookup map from the returned table, and later lookups read that map. The public
 * String constants sit outside the table: callers read them as plain fields, so their text is the
 * same English whatever locale the bundle was loaded for.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/*
 * Portuguese translations.
*/

public class DufResBundle_pt_BR extends ListResourceBundle
{
  /** Step Names  - Begin */
  public static final String BACKUP_STEP                 = "backup step"; 
  /**
   * Like every label in this block, this is a compile-time constant, so Java copies its value into
   * each class that references it; editing the text here only takes effect in a caller after that
   * caller is recompiled.
   */
  public static final String BACKUPDB_STEP               = "backupDB step"; 
  /**
   * These step labels are fields, not rows of the resources table, so asking the bundle for a key
   * such as "CHECK_STANDBY_STEP" finds nothing here; callers must read the field directly.
   */
  public static final String CHECK_STANDBY_STEP          = "check standby step"; 
  public static final String CLEANUP_STEP                = "cleanup step"; 
  public static final String COPY_STEP                   = "copy step"; 
  public static final String DELETE_PRIMARY_STEP         = "delete primary step"; 
  public static final String DELETE_STANDBY_STEP         = "delete standby step"; 
  public static final String FINISH_STEP                 = "finish step"; 
  public static final String GATHER_INFO_STEP            = "gather information step"; 
  public static final String INIT_STEP                   = "init step"; 
  /**
   * The value keeps the mixed-case spelling "instantiateDB" rather than splitting it into words.
   * Any caller that compares or parses step text must match it character for character.
   */
  public static final String INSTANTIATEDB_STEP          = "instantiateDB step"; 
  public static final String MONITOR_STEP                = "monitor step";   
  /**
   * Unlike most neighbours, the text here does not simply repeat the constant's name in lower
   * case, so code that rebuilds a label from a constant name would not produce this value.
   */
  public static final String ORACLENET_STEP              = "Oracle Net processing step";  
  public static final String PREPARE_STEP                = "prepare step";   
  public static final String PRIMARY_PROC_STEP           = "primary processing step";   
  /**
   * The value is used exactly as written. Changing its spelling changes the text that every
   * referencing class shows after recompilation.
   */
  public static final String RECORD_PERS_RECORD_STEP     = "record persistant record step";
  public static final String RESTORE_STEP                = "restore step"; 
  public static final String RESTOREDB_STEP              = "restoreDB step";   
  public static final String STANDBY_PROC_STEP           = "standby processing step";   
  public static final String SWITCHOVER_STEP             = "switchover step";   
  public static final String FAILOVER_STEP               = "failover step";   
  public static final String SYNCHRONIZE_STEP            = "synchronize step";   
  public static final String UNDO_STEP                   = "undo step";   
  public static final String VERIFY_STEP                 = "verify step";   
  /**
   * The two constants ending in _TASK hold progress phrases in the "-ing" form rather than "...
   * step" labels, so they read as a running activity when shown.
   */
  public static final String FILE_COPY_TASK              = "Copying files to remote host"; 
  /**
   * This is the second of the two task phrases and follows the same wording pattern as the one
   * above.
   */
  public static final String GET_SERVER_INFO_TASK        = "Getting server information"; 
  /**
   * From here the values describe instance-level actions. The wording differs from the
   * database-level labels above, such as "switchover step" versus "instance switchover step", so
   * the two sets stay distinguishable in output.
   */
  public static final String START_INSTANCE_STEP                       = "starting instance step";
  /**
   * The constant name and its value are spelled differently ("RESYNCE" versus "resyncing").
   * Callers refer to the name and display the value.
   */
  public static final String START_AND_RESYNCE_INSTANCE_STEP           = "starting and resyncing instance step";
  public static final String SHUTDOWN_INSTANCE_STEP                    = "shutting down instance step";
  public static final String SWITCHOVER_INSTANCE_STEP                  = "instance switchover step";
  public static final String FAILOVER_INSTANCE_STEP                    = "instance failover step";
  public static final String RESYNC_INSTANCE_STEP                      = "resync instance step";
  /**
   * Both this label and the next use the same short "<verb> step" form as the labels at the top of
   * the block.
   */
  public static final String CLONE_HOME_STEP           = "clone home step";
  public static final String UNPACK_STEP               = "unpack step";
  /**
   * This is the last step label; the value starts with the lower-case token "opmn", taken as it
   * stands.
   */
  public static final String RELOAD_STEP               = "opmn reload step";
  
  /** Step Names  - End */
  
  /** Dump Farm - Begin */
  
  public static final String DUMP_FARM             = "Dump Farm";
  /**
   * The labels below read as field captions for a listing. Like the step labels they are English
   * regardless of locale, because they are fields and not bundle entries.
   */
  public static final String NAME                   = "Name";
  public static final String INSTANCE               = "Instance";
  /**
   * This label and the next differ only in their last word, "Name" versus "Path". They are
   * separate constants, so each can be changed without affecting the other.
   */
  public static final String ORACLE_HOME_NAME       = "Oracle Home Name"; 
  public static final String ORACLE_HOME_PATH        = "Oracle Home Path"; 
  public static final String TYPE                   = "Type"; 
  public static final String VERSION                 = "Version"; 
  /**
   * The value is written as one CamelCase word with no space, unlike the spaced captions above.
   * Output built from it keeps that form.
   */
  public static final String OIDHOST                 = "OidHost"; 
  public static final String OIDPORT                 = "OidPort"; 
  /**
   * This is the last caption of the block and uses the same CamelCase style as the two before it.
   */
  public static final String VIRTUAL_HOST            = "VirtualHost"; 
  
  
  /** Dump Farm- Ends */
  
  /** Dump Host- Begin */
  
  public static final String DSA_SERVER_PORT        = "Asg Server Port";
  /**
   * These captions belong to the host block. As with all the fields here, a caller that
   * concatenates them gets the literal English text with no locale substitution.
   */
  public static final String INFRA_DB               = "Infrastructure DB";
  public static final String HOST                    = "Host"; 
  /**
   * The value is the two-letter word "Ip" in mixed case. Output uses it exactly as written.
   */
  public static final String IP                      = "Ip"; 
  /**
   * The three operating-system captions share the prefix "Operation System"; any text change
   * should be applied to all three so they stay aligned.
   */
  public static final String OS_ARCH                 = "Operation System Arch"; 
  public static final String OS_VERSION              = "Operation System Version"; 
  public static final String OS_NAME                 = "Operation System Name"; 
  /**
   * The Java captions here and below form a group of three with the common prefix "Java".
   */
  public static final String JAVA_HOME               = "Java Home"; 
  public static final String JAVA_VERSION            = "Java Version"; 
  /**
   * This is the last host caption; it ends the field captions before the status messages.
   */
  public static final String JAVA_CLASS_VERSION      = "Java Class Version"; 
  
  
  
  /** Dump Host- Ends */
  
  /** ASG Server Status */
  
  public static final String DSA_SERVER_RUNNING_OUT_OPMN       = "Asg Server running outside of OPMN";
  /**
   * This status text and the one above differ only in "outside" versus "inside". Callers choose
   * between the two constants, so their wording must stay parallel for the pair to read clearly.
   */
  public static final String DSA_SERVER_RUNNING_IN_OPMN       = "Asg Server running inside of OPMN";
  

  /**
   * ListResourceBundle calls this once, lazily, on the first lookup, and builds its internal
   * key-to-message map from the rows it returns. A row whose key or message is null makes that
   * load fail with a NullPointerException.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself. Because the bundle copies the rows into its map on
    // the first lookup, any change made to the array after that load is not visible through
    // getString.
    return resources;
  }
    
  /**
   * Each row pairs a string key with its message, and lookups use the exact key text, so
   * getString("3020") matches but getString("03020") does not. The row order does not affect
   * lookup, because the rows are placed in a map; if a key appears twice, the later row overwrites
   * the earlier one. A key missing from this table is looked up in any parent bundle that
   * getBundle linked, and getString throws MissingResourceException when none has it. Placeholders
   * such as {0} and {1} are numbered argument slots filled in by the code that formats the
   * message. For example, "1001" with "/a" and "/b" yields the copy-started sentence with both
   * paths quoted.
   */
  static final Object[][] resources = {
    { "0", "Conclu\u00EDdo com sucesso." },
    { "1001", "C\u00F3pia de \"{0}\" para \"{1}\" iniciada." },
    { "1002", "C\u00F3pia de \"{0}\" conclu\u00EDda. Levou {1}" +
                " segundos." },
    { "1003", "Diret\u00F3rio criado \"{0}\"." },
    { "1004", "Diret\u00F3rio deletado \"{0}\"." },
    { "1005", "Arquivo deletado \"{0}\"." },       
    { "1006", "Servidor aguardando cliente na porta {0}" },
    { "1007", "Deletando arquivo remoto {0} no host {1}" },
    { "1008", "Deletando diret\u00F3rio remoto {0} no host {1}" },
    
    { "1011", "Nenhum MRP" },
    { "1012", "Esta opera\u00E7\u00E3o requer a desativa\u00E7\u00E3o do banco de dados. Deseja continuar?" },
    { "1013", "O usu\u00E1rio n\u00E3o deseja desativar o banco de dados." },
    { "1014", "Desativando a inst\u00E2ncia do banco de dados {0}..." },
    { "1015", "Verificando a conex\u00E3o com o banco de dados {0}" },
    
    { "1020", "**********  WARNING  **********" },
    { "1021", "********  END WARNING  ********" },
    
    { "1025", "Iniciando {0} de {1}"},
    { "1026", "{0} de {1} conclu\u00EDdo"},

    { "1027", "Define o banco de dados que ser\u00E1 o destino do comando de failover.\n" +
    			"Quando o failover for conclu\u00EDdo, esse banco de dados ser\u00E1 o banco de dados principal.\n"},
    { "1028", "Descobre informa\u00E7\u00F5es de topologia em um ou mais farms.\n" +
              "Se voc\u00EA estiver usando o OID na topologia, forne\u00E7a as informa\u00E7\u00F5es do OID\n" +
              "para assegurar que todas as inst\u00E2ncias sejam descobertas.\n" +
              "Se voc\u00EA n\u00E3o estiver usando o OID, a descoberta ser\u00E1 limitada \u00E0s inst\u00E2ncias existentes no farm.\n" },
    { "1029", "Failover de stand-by para o banco de dados principal.\n"},
    
    { "1030", "Conex\u00E3o com {0}:{1} bem-sucedida"},
    { "1031", "Conecte-se ao servidor {0} usando a conta do administrador ias.\n" +
              "O host local \u00E9 o default.\n" +
              "Se as credenciais tiverem sido definidas anteriormente para o host pelo\n" +
              "comando de defini\u00E7\u00E3o de credenciais, a <conta do administrador ias>/senha n\u00E3o ser\u00E1 necess\u00E1ria.\n"},
    
    { "1032", "Desconecte-se do servidor {0}.\n" },
    { "1033", "Saia do cliente {0}.\n" },
    { "1034", "Saia do cliente {0}.\n" },
    { "1035", "Inicialize o servidor {0} local.\r\n" },
    { "1036", "Desative o servidor {0}. O servidor local ou o servidor conectado a \n" },    
    { "1037", "Defina as credenciais necess\u00E1rias para conectar ao servidor {0}\n" +
    		  "no host especificado. Este comando ser\u00E1 necess\u00E1rio se o servidor remoto estiver usando uma\n" +
    		  "conta de sistema operacional diferente da do servidor ao qual est\u00E1 conectado.\n" },
    
    { "1039", "Define o banco de dados principal que ser\u00E1 o destino de {0} comandos\n" },    
    { "1040", "Define o banco de dados stand-by que ser\u00E1 criado.\n" },
    { "1041", "Opcional: defina o rastreamento como ativado ou desativado.\n" },
    { "1042", "Crie uma topologia stand-by usando uma topologia existente como origem\n\n" +
    		  "A seguir, um exemplo de inst\u00E2ncia de topologia:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" + 
    		  "  definir banco de dados principal sys/syspw@sales_db\n" +
    		  "  instanciar topologia para standby_topology_host\n" },

    { "1043", "Sincronize as altera\u00E7\u00F5es feitas na topologia principal com a topologia stand-by\n\n" +
    		  "Backup_mode v\u00E1lidos: completo, incremental (default)\n\n" + 
    		  "A seguir, um exemplo de sincroniza\u00E7\u00E3o de topologia:\n\n" +
    		  " conectar {0} host_foo <administrador da conta ias/pass\n" +
    		  "  definir banco de dados principal sys/syspw@sales_db\n" + 
    		  "  sincronizar topologia para standby_topology_host\n" },

    { "1044", "Exiba informa\u00E7\u00F5es da topologia\n\n" +
    		  "A seguir, um exemplo de dump de topologia:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" +
    		  "  dump de topologia\n" },
    		  
    { "1045", "Verifique se a topologia est\u00E1 configurada adequadamente para recupera\u00E7\u00E3o de acidentes\n\n" +
    		  "A seguir, um exemplo de verifica\u00E7\u00E3o de topologia:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" +
    		  "  verificar topologia\n" },
    		  
    { "1046", "N\u00E3o h\u00E1 conex\u00E3o a um servidor DUF; o servidor local est\u00E1 sendo desativado..." },
    
    { "1047", "Mostre as opera\u00E7\u00F5es em execu\u00E7\u00E3o no servidor ASG\n\n" +
    		  "A seguir, um exemplo de como mostrar uma opera\u00E7\u00E3o:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" +
    		  "  mostrar opera\u00E7\u00E3o\n" },
       		  
    { "1048", "Interrompa uma opera\u00E7\u00E3o em execu\u00E7\u00E3o no servidor ASG\n\n" +
    		  "A seguir, um exemplo de interrup\u00E7\u00E3o de opera\u00E7\u00E3o:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" +
    		  "  interromper opera\u00E7\u00E3o 3\n" },
    		  
    { "1049", "Atribui\u00E7\u00F5es de switchover das topologias principal e stand-by\n\n" +
    		  "A seguir, um exemplo de switchover de topologia:\n\n" +
    		  "  conectar {0} host_foo <conta do administrador ias>/pass\n" +
    		  "  definir banco de dados principal sys/syspw@sales_db\n" +
    		  "  fazer switchover de topologia para standby_topology_host\n" },
    		  
    { "1050", "Atualizando a entrada de servi\u00E7o de rede para \"{0}\" no arquivo tnsnames." },
    { "1051", "Atualizando a entrada de listener de servi\u00E7o de rede para \"{0}\" no arquivo de listener." },
    { "1052", "Removendo a entrada de servi\u00E7o de rede para \"{0}\" do arquivo tnsnames." },
    { "1053", "Removendo a entrada de servi\u00E7o de rede para \"{0}\" do arquivo de listener." },
    
    { "1054", "O host {0} resolve o host {1} para {2}." },
    { "1055", "O host {0} resolve o host {1} para: " },
    { "1056", " {0}" },
    
    { "1057", "Esperando o servidor ASG ser iniciado no host {0} usando a porta {1}." },
    
    { "1058", "Estabelecendo conex\u00E3o com o banco de dados principal {0}" },
    { "1059", "Estabelecendo conex\u00E3o com o banco de dados stand-by {0}" },
    { "1060", "Fazendo shutdown do banco de dados principal {0}" },
    { "1061", "Fazendo shutdown do banco de dados stand-by {0}" },
    { "1062", "Iniciando o banco de dados principal {0}" },
    { "1063", "Iniciando o banco de dados stand-by {0}" },
    { "1064", "Coletando informa\u00E7\u00F5es do banco de dados principal {0}"},
    { "1065", "Coletando informa\u00E7\u00F5es do banco de dados stand-by {0}"},
    { "1066", "Deletando o banco de dados stand-by {0}"},
    { "1067", "Copie todos os logs de arquivamento n\u00E3o encontrados do host principal para o host stand-by e tente novamente."},
    { "1068", "Coletando informa\u00E7\u00F5es do banco de dados {0}"},
    { "1069", "A atribui\u00E7\u00E3o de banco de dados \u00E9 {0}"},
    { "1070", "Advert\u00EAncia: n\u00E3o haver\u00E1 uma tentativa de conex\u00E3o com o banco de dados. A inst\u00E2ncia n\u00E3o foi encontrada na topologia"},
    { "1071", "As credenciais do banco de dados foram definidas com sucesso, mas elas n\u00E3o foram validadas"},
    { "1072", "Cancelando opera\u00E7\u00E3o de recupera\u00E7\u00E3o gerenciada para {0}"},
    
    { "1073", "Startup the topology.\n",
              "Below is an example of startup topology:\n\n" +
    		  "  connect {0} host_foo <ias administrator account>/pass\n" +
    		  "  startup topology\n" },
    		  
    { "1074", "Shutdown the topology.\n",
              "Below is an example of shutdown topology:\n\n" +
    		  "  connect {0} host_foo <ias administrator account>/pass\n" +
    		  "  shutdown topology\n" },
    
    { "1075", "Encerrando o componente {0}"},
    { "1076", "Iniciando o componente {0}"},
    { "1077", "Timeout durante a execu\u00E7\u00E3o do comando {0} para validar se o oid foi iniciado.\n" +
    		  " Corrija o problema para que possa tentar executar o comando novamente\n" +
    		  " Tem certeza de que deseja tentar novamente?  " },
    { "1078", "Executando \"{0}\" para iniciar o banco de dados"},
    { "1079", "Executando \"{0}\" para fazer shutdown do banco de dados"},
    { "1080", "Advert\u00EAncia: Se o OID fizer parte do ambiente, voc\u00EA dever\u00E1 us\u00E1-lo para descoberta"},
    { "1081", "Interrompendo o servi\u00E7o de console do banco de dados Oracle {0}"},
    
    { "1082", "Reload the topology.\n",
              "Below is an example of reload topology:\n\n" +
    		  "  connect {0} host_foo <ias administrator account>/pass\n" +
    		  "  reload topology\n" },
    		  
    {"1083", " Recarregue o servidor {0} que est\u00E1 atualmente conectado a \n"},

	{
		"1110",
		"Adicionar uma inst\u00E2ncia \u00E0 topologia\n\n" +
		"A seguir, um exemplo de adi\u00E7\u00E3o de opera\u00E7\u00E3o:\n\n" +
		"  adicionar inst\u00E2ncia core3.mid.com ao host mid\n" },
	{
		"1111",
		"Remover uma inst\u00E2ncia da topologia\n\n" +
		"A seguir, um exemplo de remo\u00E7\u00E3o de opera\u00E7\u00E3o:\n\n" +
		"  remover inst\u00E2ncia core3.mid.com\n" },
	{ "1112", "Executando o comando de recarga opmnctl: \"{0}\"." },

    // Start Worker Messages
    
    { "2010", "Advert\u00EAncia: foi especificada uma op\u00E7\u00E3o de flag de rastreamento desconhecida - {0} ." },
    { "2011", "Advert\u00EAncia: nenhuma op\u00E7\u00E3o de flag de rastreamento foi especificada." },
    
    { "2015", "Advert\u00EAncia: Worker falhou com um erro, mas o job continuar\u00E1 com base na pol\u00EDtica atual." },
    { "2016", "Advert\u00EAncia: Worker est\u00E1 desativado." },

    // End Worker Messages
    
    // START DUF GENERAL ERRORS - 3000 - 3099
    { "3000", "Erro no servidor \"{0}\"." },
    { "3001", "Argumento inv\u00E1lido \"{0}\"." },
    { "3002", "Caminho do log inv\u00E1lido \"{0}\"." },
    { "3003", "Valor da linha de comando inv\u00E1lido \"{0}\" especificado." },
    { "3004", "A\u00E7\u00E3o de comando inv\u00E1lida \"{0}\" especificada." },
    { "3005", "Argumento de comando inv\u00E1lido \"{0}\" especificado; os comandos devem iniciar com um h\u00EDfen." },
    { "3006", "Valor necess\u00E1rio ausente no argumento de linha de comando \"{0}\"." },
    { "3007", "O argumento da linha de comando \"{0}\" recebeu um valor incorreto \"{1}\"." },
    { "3008", "O argumento da linha de comando \"{0}\" \u00E9 necess\u00E1rio mas est\u00E1 ausente." },
    { "3009", "ID de sess\u00E3o inv\u00E1lido." },
    { "3010", "ID de sess\u00E3o duplicado." },
    
    { "3011", "Erro de v\u00EDnculo n\u00E3o atendido para \"{0}\" na biblioteca DufNatives." },
    { "3012", "Erro de checksum na senha." },
    { "3013", "Falha na opera\u00E7\u00E3o." },
    { "3014", "Linha de comando inv\u00E1lida especificada." },
    { "3015", "Erro ao obter nome de host local." },
    { "3016", "Nenhuma chave de criptografia." },
    { "3017", "Erro ao criptografar dados." },
    { "3018", "Erro de plano n\u00E3o encontrado para solicita\u00E7\u00E3o especificada \"{0}\"; n\u00E3o \u00E9 poss\u00EDvel processar." },
    { "3019", "O servidor n\u00E3o reconhece o ID da aplica\u00E7\u00E3o." },
    { "3020", "Falha ao autenticar o usu\u00E1rio \"{0}\". Informe o nome de usu\u00E1rio e a senha corretos." },
    { "3021", "Nenhum nome de usu\u00E1rio e/ou senha foi fornecida para autentica\u00E7\u00E3o." },
    { "3022", "Falha ao autorizar o usu\u00E1rio \"{0}\". O usu\u00E1rio deve ter privil\u00E9gio de administrador sobre o sistema do servidor." },

    { "3023", "Erro: N\u00E3o h\u00E1 conex\u00E3o a um servidor DUF." },
    { "3024", "Falha ao autorizar o usu\u00E1rio \"{0}\". A conta do propriet\u00E1rio do Oracle home deve ser usada." },
 
    { "3025", "A opera\u00E7\u00E3o foi cancelada." },
    { "3026", "A tarefa {0} deve ser conclu\u00EDda com sucesso antes de executar a tarefa {1}." },
    { "3027", "Erro ao executar {0} na etapa - {1}." },
    
    { "3028", "Falha ao iniciar o servidor DUF no host {0}." },
    { "3029", "Falha ao iniciar o servidor {0} com exce\u00E7\u00E3o." },
    { "3030", "Erro: n\u00E3o \u00E9 poss\u00EDvel resolver o nome do host {0}." },
    { "3031", "Erro, Nome de usu\u00E1rio inv\u00E1lido \"{0}\". Somente a conta \"{1}\" pode ser conectada a um servidor ASG." },
    { "3032", "Falha ao iniciar o servidor {0} no host {1}. Inicie o servidor no host especificado e reconecte." },
    { "3033", "Erro, o servidor est\u00E1 sendo encerrado." },
    { "3034", "Par\u00E2metro de linha de comandos inv\u00E1lido especificado: - {0}." },
    { "3035", "Falha ao eliminar o processo de servidor ASG {0} com erro {1}." },
    { "3036", "Vers\u00E3o inv\u00E1lida especificada: -  {0}." },
    
    // END DUF GENERAL ERRORS - 3000 - 3099

    // START FILE IO ERRORS - 3100 - 3199
    { "3100", "Erro ao ler arquivo \"{0}\"." },
    { "3101", "Erro ao gravar arquivo \"{0}\"." },
    { "3102", "Erro ao criar arquivo \"{0}\"." },
    { "3103", "Erro ao deletar arquivo \"{0}\"." },
    { "3104", "Erro ao abrir arquivo \"{0}\"." },
    { "3105", "Arquivo \"{0}\" n\u00E3o encontrado." },
    { "3106", "Nenhum acesso de leitura ao arquivo \"{0}\"." },
    { "3107", "Nenhum acesso de grava\u00E7\u00E3o ao arquivo \"{0}\"." },
    { "3108", "A especifica\u00E7\u00E3o de arquivo \"{0}\" deve ser absoluta." },
    { "3109", "Erro ao fechar arquivo \"{0}\"" },
    { "3110", "Erro ao criar diret\u00F3rio \"{0}\"." },
    { "3111", "Erro ao deletar diret\u00F3rio \"{0}\"." },
    { "3112", "Erro ao expandir especifica\u00E7\u00E3o de curinga de arquivo \"{0}\"." },

    // END FILE IO ERRORS - 3100 - 3199

    // START ZIP ERRORS - 3120 - 3399
    { "3120", "Erro ao abrir arquivo de configura\u00E7\u00E3o \"{0}\"." },
    { "3121", "Erro ao criar arquivo zip \"{0}\"." },
    { "3122", "N\u00E3o h\u00E1 arquivos a serem compactados." },
    { "3123", "Erro ao adicionar arquivos do diret\u00F3rio \"{0}\" para o arquivo zip." },
    { "3124", "Nenhum arquivo zip especificado." },
    { "3125", "Erro ao extrair arquivos do arquivo zip \"{0}\"." },

    // END ZIP ERRORS - 3120 - 3399

    // START DUF XML ERRORS - 3400 - 3499
    { "3400", "Erro ao processar documento XML." },
    { "3401", "Erro ao processar n\u00F3 XML." },
    { "3402", "Erro de parse em uma mensagem de solicita\u00E7\u00E3o de XML." },
    { "3403", "Erro de parse em uma mensagem de resposta de XML." },
    { "3404", "Erro de parse em uma string de corpo XML." },
    { "3405", "Erro ao gravar o corpo em um XML DOM." },
    { "3406", "Erro ao ler o corpo de um XML DOM." },
    { "3407", "Erro ao gravar um item de trabalho em um XML DOM." },
    { "3408", "Erro ao ler um item de trabalho de um XML DOM." },
    { "3409", "Erro ao fazer parse em uma string XML." },
    { "3410", "Erro ao converter XML DOM em string." },
    { "3411", "Erro ao ler a \u00E1rvore XML DOM." },
    { "3412", "Erro ao ler o objeto XML TOPOLOGY." },
    { "3413", "Erro ao gravar o objeto XML TOPOLOGY." },
    
    // END DUF XML ERRORS - 3400 - 3499

    // START STEPS ERRORS - 3500 - 3599
    { "3501", "Falha ao inicializar a classe DufDb." },
    { "3502", "Falha ao conectar ao banco de dados {0}." },
    { "3503", "Falha ao verificar banco de dados {0}." },
    { "3504", "Falha ao iniciar banco de dados {0}." },
    { "3505", "Falha ao criar o pfile para incluir spfile." },
    { "3506", "Falha ao ativar o modo archivelog para o banco de dados." },
    { "3507", "Falha ao criar o arquivo de controle de banco de dados stand-by." },
    { "3508", "Falha ao criar o spfile." },
    { "3509", "Falha ao criar o spfile." },
    { "3510", "Thread de leitor de sa\u00EDda para {0} encerrado." },
    { "3511", "Erro ao criar worker local em n\u00F3 {0}." },
    { "3512", "Erro ao criar worker remoto em n\u00F3 {0}." },
    { "3513", "Banco de dados n\u00E3o iniciado {0}." },
    { "3514", "Falha ao interromper o banco de dados {0}." },
    { "3515", "Falha ao consultar o banco de dados para determinar o modo log de arquivamento atual." },
    { "3516", "Falha ao consultar informa\u00E7\u00F5es sobre redo log para banco de dados." },
    { "3517", "Falha ao eliminar redo log stand-by para banco de dados." },
    { "3518", "Falha ao iniciar recupera\u00E7\u00E3o gerenciada para banco de dados stand-by." },
    { "3519", "Falha ao cancelar recupera\u00E7\u00E3o gerenciada para banco de dados stand-by." },
    { "3520", "Falha ao determinar a exist\u00EAncia da inst\u00E2ncia de banco de dados." },
    { "3521", "Inst\u00E2ncia de banco de dados inv\u00E1lida \"{0}\" especificada no arquivo de gabarito; DUF encontrou inst\u00E2ncia \"{1}\"." },
    { "3522", "O pfile \"{0}\" necess\u00E1rio para gerar um spfile n\u00E3o foi encontrado." },
    { "3523", "O banco de dados stand-by n\u00E3o pode ter o mesmo nome de servi\u00E7o que o banco de dados prim\u00E1rio." },
    { "3524", "Erro: O banco de dados prim\u00E1rio n\u00E3o foi definido." },
    { "3525", "Erro: O banco de dados stand-by n\u00E3o foi definido." },
    { "3526", "Defina o banco de dados prim\u00E1rio antes de definir o banco de dados stand-by." },
    { "3527", "O mapa de tablespace do banco de dados \u00E9 NULL." },
    { "3528", "Erro ao inicializar arquivo de par\u00E2metro inicial {0}." },
    { "3529", "Erro ao gravar arquivo de par\u00E2metro inicial {0}." },
    { "3530", "Erro ao definir o modo de prote\u00E7\u00E3o para o banco de dados {0}." },
    { "3531", "Erro ao abrir o banco de dados no modo somente para leitura para o banco de dados {0}" },
    { "3532", "Falha ao obter valor de par\u00E2metro inicial de \"{0}\"." },
    { "3533", "Nenhum nome de usu\u00E1rio e/ou senha est\u00E1 especificada para o banco de dados \"{0}\"." },
    { "3534", "O banco de dados stand-by n\u00E3o pode ter o mesmo host que o banco de dados prim\u00E1rio." },
    { "3535", "Falha ao criar redo log stand-by." },
    { "3536", "Falha ao obter uma lista de banco(s) de dados stand-by no destino de log de arquivamento." },
    { "3537", "Falha ao adicionar banco de dados stand-by como destino de log de arquivamento." },
    { "3538", "Falha ao remover banco de dados stand-by como destino de log de arquivamento." },
    { "3539", "Erro: O novo banco de dados prim\u00E1rio n\u00E3o foi definido." },
    { "3540", "Erro ao processar arquivo de gabarito \"{0}\"." },
    { "3541", "Prote\u00E7\u00E3o de banco de dados inv\u00E1lida especificada no arquivo de gabarito \"{0}\"." },
    { "3542", "Falha ao consultar atributo de banco de dados." },
    { "3543", "Erro ao processar comando. Voc\u00EA deve estar conectado a um servidor OracleAS Guard na topologia principal." },
    { "3544", "Erro ao processar comando. Voc\u00EA deve estar conectado a um servidor OracleAS Guard na topologia stand-by." },
    { "3545", "Erro ao tentar remover o arquivo de senha antiga %1 ao criar novo banco de dados." },
    { "3546", "Erro: O SID do banco de dados deveria conter um valor, mas est\u00E1 vazio." },
    { "3547", "Erro ao armazenar Credenciais de BD na \u00E1rea de transfer\u00EAncia do servidor." },
    { "3548", "Erro ao armazenar Informa\u00E7\u00F5es de BD na \u00E1rea de transfer\u00EAncia do servidor." },
    { "3549", "Erro ao limpar o banco de dados no host stand-by." },
    { "3550", "Falha ao localizar um Oracle Home v\u00E1lido."},
    { "3551", "O home do Oracle Data Guard deve ter o mesmo propriet\u00E1rio que o home do servidor do banco de dados.\r\n"},
    { "3552", "N\u00E3o foi poss\u00EDvel localizar o Oracle Home especificado \"{0}\"."},
    { "3553", "Ocorreu um erro ao obter a lista de Oracle homes no sistema."},
    { "3554", "O Oracle que cont\u00E9m o SID {0} n\u00E3o foi encontrado."},
    { "3555", "Erro ao acessar o invent\u00E1rio do home. Verifique se o arquivo de invent\u00E1rio existe. "},
    { "3556", "Erro: N\u00E3o foi poss\u00EDvel encontrar o home no caminho \"{0}\""},
    
    // END STEPS ERRORS - 3500 - 3599

    // START CONNECTION RELATED ERRORS - 3600 - 3699
    { "3600", "Erro ao estabelecer conex\u00E3o com o servidor: N\u00F3 desconhecido {0}." },
    { "3601", "Erro ao estabelecer conex\u00E3o com o host {0} do servidor na porta {1}" },
    { "3602", "Erro no protocolo C\u00F3pia de Arquivo." },
    { "3603", "Erro ao enviar dados da rede." },
    { "3604", "Erro ao receber dados da rede sobre {0} contidos em {1}" },
    { "3605", "A opera\u00E7\u00E3o de c\u00F3pia de arquivo foi encerrada." },
    { "3606", "Erro ao conectar-se ao servidor de c\u00F3pia de arquivo {0} na porta {0}." },
    { "3607", "Erro ao abrir o soquete do servidor de c\u00F3pia de arquivo em {0} com a porta {0}." },
    { "3608", "Erro ao conectar-se \u00E0 \u00E1rea de transfer\u00eancia." },
    { "3609", "Erro ao copiar \"{0}\" para \"{1}\"." },
    { "3610", "Erro ao iniciar backup on-line." },
    { "3611", "Erro ao finalizar backup on-line." },
    { "3612", "Erro ao atender na porta do servidor {0}." },
    { "3613", "Detectado Overflow do Buffer de Rede." },

    // END CONNECTION RELATED ERRORS - 3600 - 3699

    // START SQLPLUS ERRORS
    { "3700", "Falha na execu\u00E7\u00E3o da instru\u00E7\u00E3o SQL pelo SQL *Plus: {0}." },
    { "3701", "Falha ao iniciar o SQL*Plus:  {0}." },
    // END SQLPLUS ERRORS

    // START JDBC RELATED ERRORS - 3751 - 3799
    { "3751", "Falha ao registrar o driver Oracle JDBC: oracle.jdbc.OracleDriver." },
    { "3752", "N\u00E3o h\u00E1 conex\u00E3o JDBC com o banco de dados." },
    { "3753", "Falha ao estabelecer conex\u00E3o com o banco de dados." },
    { "3754", "Falha ao desconectar do banco de dados." },
    { "3755", "Falha ao executar a instru\u00E7\u00E3o SQL." },
    { "3756", "Falha ao executar a consulta SQL." },
    { "3757", "Falha ao fechar o conjunto de resultados Oracle ou o objeto de Instru\u00E7\u00E3o." },
    { "3758", "Este m\u00E9todo n\u00E3o pode ser usado para verificar o banco de dados stand-by f\u00EDsico." },
    { "3759", "Verificar se a consulta de BD n\u00E3o retornou dados." },
    { "3760", "Falha ao consultar informa\u00E7\u00F5es de destino do log de arquivamento." },
    { "3761", "Falha ao consultar informa\u00E7\u00F5es de redo log." },
    { "3762", "Falha ao processar os resultados da instru\u00E7\u00E3o SQL." },
    { "3763", "Falha ao consultar os arquivos de dados do banco de dados." },
    { "3764", "Falha ao consultar os arquivos de log usados pelo banco de dados." },
    { "3765", "Falha ao consultar informa\u00E7\u00F5es de tablespace." },

    // END JDBC RELATED ERRORS - 3751 - 3799

    // START OPMN ERRORS
    { "3800", "Falha ao tentar estabelecer conex\u00E3o com o Gerenciador OPMN." },
    { "3801", "Falha ao tentar obter informa\u00E7\u00F5es da topologia no Gerenciador OPMN em \"{0}\"." },
    { "3802", "Falha ao tentar interromper o Componente OPMN \"{0}\"." },
    { "3803", "Falha ao tentar iniciar o Componente OPMN \"{0}\"." },
    { "3804", "Falha ao tentar remover entrada de topologia de \"{0}\"." },
    // END OPMN ERRORS

    // START NT SERVICE ERRORS - 3900 - 3999
    { "3900", "Erro ao criar servi\u00E7o de banco de dados Oracle porque o servi\u00E7o j\u00E1 foi marcado para dele\u00E7\u00E3o.\n" +
                "Saia do Gerenciador de Controle de Servi\u00E7os do Windows no n\u00F3 \"{0}\"\n" +
                "Deseja tentar novamente?" },

    // END NT SERVICE ERRORS - 3900 - 3999

    // START TNS ERRORS - 4000 - 4099
    { "4000", "Falha ao tentar obter o dom\u00EDnio default de Servi\u00E7os de Rede para {0}." },
    { "4001", "Erro ao tentar adicionar a entrada de nome do servi\u00E7o de rede para {0}." },
    { "4002", "Erro ao tentar obter a entrada de nome do servi\u00E7o de rede para {0}." },
    { "4003", "Erro ao tentar obter nome de host da entrada do servi\u00E7o de rede para {0}." },
    { "4004", "Erro ao tentar obter o nome de host a partir da descri\u00E7\u00E3o do servi\u00E7o de rede." },
    { "4005", "Erro ao tentar obter informa\u00E7\u00F5es sobre o listener do servi\u00E7o de rede." },
    { "4006", "Erro ao tentar criar listener default do servi\u00E7o de rede." },
    { "4007", "Erro ao tentar adicionar a entrada SID \"{0}\" ao listener do servi\u00E7o de rede \"{1}\"." },
    { "4008", "Erro ao gerar script de comando para comando de listener do servi\u00E7o de rede: {0}." },
    { "4009", "Erro ao executar script de comando para comando de listener do servi\u00E7o de rede: {0}." },
    { "4010", "Erro ao adicionar a entrada TNS do servi\u00E7o de rede para {0}." },
    { "4011", "Erro ao tentar deletar a entrada SID \"{0}\" para o listener do servi\u00E7o de rede \"{1}\"." },
    { "4012", "Erro ao tentar salvar a configura\u00E7\u00E3o do listener." },
    { "4013", "Erro ao deletar entrada TNS do servi\u00E7o de rede para {0}." },
    { "4014", "Erro ao iniciar o listener TNS usando o comando lsnrctl." },

    // END TNS ERRORS - 4000 - 4099

    // START SYSTEM CALL ERRORS - 4030 - 4039
    { "4030", "Falha no comando \"{0}\" devido a timeout." },
    { "4031", "Erro ao obter vari\u00E1veis de ambiente usando o comando enve" },

    // END SYSTEM CALL ERRORS - 4030 - 4039

    // START EXTERNAL SCRIPT ERRORS - 4040 - 4099
    { "4040", "Erro ao executar o programa ou o script externo. O c\u00F3digo de erro \u00E9 \"{0}\"" },
    { "4041", "Falha ao obter o valor de \"{0}\" do descritor de nome TNS \"{1}\"." },
    { "4042", "Falha ao atualizar o valor de \"{0}\" para o descritor de nome TNS \"{1}\"." },
    { "4043", "Falha ao comparar a entrada do descritor TNS \"{0}\" com a entrada \"{1}\"." },
    { "4044", "Falha ao gerar um descritor de nome TNS remoto para o nome do servi\u00E7o." },
    { "4045", "Falha ao obter o nome de servi\u00E7o TNS remoto para o nome do servi\u00E7o." },
    
    // END EXTERNAL SCRIPT ERRORS - 4040 - 4099
    
    // START OID ERRORS - 4101 - 4199
    { "4101", "Falha ao estabelecer conex\u00E3o ao servidor OID no host \"{0}\", porta \"{1}\"." },
    { "4102", "Falha ao estabelecer conex\u00E3o ao servidor OID via SSL no host \"{0}\", porta \"{1}\"." },
    { "4103", "O usu\u00E1rio deve especificar o host, a porta, o nome de usu\u00E1rio e a senha do servidor OID." },
    { "4104", "Falha ao obter o valor do atributo \"{0}\" do servidor OID" },
    { "4105", "Falha ao obter os atributos para DN \"{0}\" do servidor OID" },
    { "4106", "Falha ao obter inst\u00E2ncias do Oracle Application Server no servidor OID" },
    { "4107", "Falha ao obter bancos de dados de infra-estrutura do servidor OID" },

    // END OID ERRORS - 4101 - 4199

    // START RANDOM ERRORS - 4111 - 4199
    { "4111", "N\u00E3o existe um arquivo de topologia no servidor. Execute o comando \"discover topology\"" },
    { "4112", "A inst\u00E2ncia \"{0}\" n\u00E3o foi encontrada no arquivo de topologia" },
    
    // END RANDOM ERRORS - 4111 - 4199
    // 
    // START EXCEPTION MAPPING - 4900 - 4999
    
  	{ "4900",    "Ocorreu uma exce\u00E7\u00E3o no servidor." },
  	{ "4901",    "Ocorreu uma exce\u00E7\u00E3o de ponteiro nulo no servidor." },
  	{ "4902",    "Objeto n\u00E3o encontrado na \u00E1rea de transfer\u00eancia para a chave \"{0}\"." },
  	{ "4903",    "O valor m\u00EDnimo {0} para uma opera\u00E7\u00E3o bem-sucedida n\u00E3o foi obtido para os workers do grupo {1}" },
  	{ "4904",	 "Erro ao carregar a classe Java \"{0}\"." },
    // 
    // END EXCEPTION MAPPING - 4900 - 4999

  	{ "4950",	"Ocorreu um erro no host \"{0}\" com o IP \"{1}\" e a porta \"{2}\"" }
  };
}
