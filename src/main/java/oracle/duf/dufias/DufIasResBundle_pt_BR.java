/*
 * Supplies Brazilian Portuguese message text keyed by numeric code strings, through the standard
 * java.util.ListResourceBundle mechanism. The class keeps one static two-column table of code and
 * text; getContents hands that table to the base class, which builds its own key lookup from it,
 * so a caller asks the bundle for a code such as "15019" rather than reading the table. Numbered
 * placeholders such as {0} stay in the text for a formatter to fill in. The public task-group
 * strings sit outside the table, so bundle lookups never return them; code reads them directly as
 * constants.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the pt_BR locale suffix to the base
 * bundle name, so renaming the class on its own stops it from being found for that locale. A code
 * with no row here is looked up in the parent bundle chain that getBundle links, and a code found
 * nowhere raises MissingResourceException. Accented letters in the table are written as Unicode
 * escapes (a backslash, the letter u and four hex digits). The compiler turns these into
 * characters before parsing, so the source stays plain ASCII whatever encoding it is read with,
 * and new text should follow the same form.
 */
public class DufIasResBundle_pt_BR extends ListResourceBundle
{
	/*
	 * Task groups
	 */
	public static final String RESTORE_INSTANCE_TASK         	= "Restoring each instance in the topology";
	/**
	 * Each task-group field is a compile-time constant, a static final String set from a literal,
	 * so the compiler copies its value into every class that reads it. Editing a value here
	 * reaches those classes only after they are recompiled as well. These strings are not keys of
	 * the resources table, so no locale lookup replaces them, and the pt_BR suffix of this class
	 * has no effect on what they return.
	 */
	public static final String BACKUP_INSTANCE_TASK           	= "Backing up each instance in the topology";
	/**
	 * Like the restore and backup texts around it, this value is a fixed literal, not a pattern,
	 * so it carries no placeholder for an instance name; any per-instance detail has to come from
	 * the numbered messages in the table.
	 */
	public static final String VERIFY_INSTANCE_TASK         	= "Verifying each instance in the topology";
	public static final String DUMP_INSTANCE_TASK         		= "Describing each instance in the topology";
	/**
	 * The synchronize, switchover and instantiate texts name a move toward the standby topology,
	 * while the failover text below names the reverse direction, from standby to primary. Keep
	 * that direction in mind when rewording any of them.
	 */
	public static final String SYNCHRONIZE_INSTANCE_TASK        = "Synchronizing each instance in the topology to standby topology";
	public static final String SWITCHOVER_INSTANCE_TASK	        = "Switchover each instance in the topology to standby topology";
	/**
	 * This value states the direction from standby to primary explicitly; it is the only
	 * task-group text here that names primary as the target.
	 */
	public static final String FAILOVER_INSTANCE_TASK	        = "Failover each instance in the topology from standby to primary topology";
	public static final String SHUTDOWN_INSTANCE_TASK	   		= "Shutting down each instance in the topology";
	public static final String START_INSTANCE_TASK	       		= "Starting each instance in the topology";
	public static final String INSTANTIATE_INSTANCE_TASK	   	= "Instantiating each instance in the topology to standby topology";
	/**
	 * The GET, WRITE and READ entries from here down to READ_TOPOLOGY_TASK describe gathering
	 * topology data and moving it to and from a file, not work repeated on each instance.
	 */
	public static final String GET_FARM_TASK                   	= "Getting topology information";
	public static final String GET_DSA_SERVER_TASK             	= "Getting Asg Server information";
	public static final String GET_INSTANCE_TASK               	= "Getting instance information";
	public static final String GET_TOPOLOGY_TASK              	= "Getting overall toplogy";
	public static final String GET_HOST_TOPOLOGY_TASK         	= "Getting topology for a host";
	public static final String WRITE_TOPOLOGY_TASK          	= "Writing topology to file";
	public static final String READ_TOPOLOGY_TASK           	= "Reading topology from file";
	/**
	 * The two clone texts are short labels rather than progressive sentences like the entries
	 * above them. Callers receive exactly this literal, with no trailing punctuation.
	 */
	public static final String CLONE_TOPOLOGY_TASK               = "Clone Topology";
	/**
	 * The field name says home but the value says Clone Instance; callers get the value, so
	 * wording changes must be made here and not inferred from the name.
	 */
	public static final String CLONE_HOME_TASK                   = "Clone Instance";
	/**
	 * Alignment whitespace before the equals sign and the literal is not part of the value; only
	 * the quoted text is stored.
	 */
	public static final String DISCOVER_TOPOLOGY_TASK			= "Discovering Topology";
	
	//
	// Messages retrieved under this locale
	//
	static final Object[][] resources =
	{

		/* DUF common errors and messages start at 0 */
		{
			"0",
				"Conclu\u00eddo com sucesso"
		},

		/* BackupTopologyOperation, RestoreTopologyOperation messages */
        {
        	"15010",
        	"Come\u00e7ando a inicializa\u00e7\u00e3o da opera\u00e7\u00e3o Backup de Topologia."     
            	},
        {
        	"15011",
        	"Iniciando o backup da inst\u00e2ncia \"{0}\""     
            	},
        {
        	"15012",
        	"Configurando o script de backup" 
        },  
        {
        	"15013",
        	"Fazendo backup dos arquivos de configura\u00e7\u00e3o da inst\u00e2ncia. Isso pode levar alguns minutos."     
            	},
        {
         	"15014",
         	"Backup conclu\u00eddo da inst\u00e2ncia \"{0}\""     
         },
        {
         	"15015",
         	"*** Iniciando undo de backup da inst\u00e2ncia \"{0}\""     
         },
        {
         	"15016",
         	"Foi conclu\u00eddo o undo de backup da inst\u00e2ncia \"{0}\""     
         },
        {
        	"15017",
        	"Iniciando c\u00f3pia de arquivo zip de backup local \"{0}\" para \"{1}\""     
            	},
        {
       		"15018",
       		"Come\u00e7ando a inicializa\u00e7\u00e3o da opera\u00e7\u00e3o Restaurar Topologia."    
           	},
        {
        	"15019",
        	"Iniciando restaura\u00e7\u00e3o da inst\u00e2ncia \"{0}\""     
            	},
        {
        	"15020",
        	"Restaurando os arquivos de configura\u00e7\u00e3o da inst\u00e2ncia. Isso pode levar alguns minutos"     
            	},
            
        {
         	"15021",
         	"Compactando diret\u00f3rio de backup \"{0}\" para \"{1}\""     

        },
            
        {
         	"15022",
         	"Descompactando \"{0}\" para \"{1}\""     

        },
            
        {
         	"15023",
         	"Copiando o arquivo de backup \"{0}\" de \"{1}\" [{2}] para \"{3}\" em \"{4}\""     

        },
            
        {
        	"15024",
        	"Copiando o arquivo de backup \"{0}\" de \"{1}\" para \"{2}\" [{3}] em \"{4}\""     
        },
    
        {
           	"15025",
          	"Deletando o arquivo de backup \"{0}\""     

        },
      
      
        {
            	"15026",
           	"Executando a op\u00e7\u00e3o restore_config -F DCM-resyncforce no script bkp_restore.pl"     
         },
         
        {
              "15027",
              "Executando o comando opmnctl startall"
        },
        
        {
              	"15028",
              	"Copiando arquivo do cat\u00e1logo de backup {0} de {1} [{2}] para {3}"
        },
        {
            	"15029",
            	"O banco de dados parece j\u00e1 estar configurado com um banco de dados stand-by. Deseja reinstanciar o stand-by?"     
         },
  
         
        /* SynchronizeTopologyOperation */
            
        {
         	"15041",
         	"Sincroniza\u00e7\u00e3o de topologia conclu\u00edda com sucesso"
        },
            
        {
        	"15043",
        	"Iniciando o backup da topologia"
        },
            
        {
        	"15044",
        	"Iniciando restaura\u00e7\u00e3o da topologia"
        },
            
        {
        	"15045",
        	"   Carregando informa\u00e7\u00f5es de topologia"
        },
            
        {
        	"15046",
        	"   Efetuando backup e copiando dados para a topologia stand-by"
        },
            
        {
        	"15047",
        	"   Restaurando dados para a topologia stand-by"
        },
        {
        	"15048",
        	"Iniciando backup/sincroniza\u00e7\u00e3o do banco de dados \"{0}\"" 
        },
            
        {
        	"15049",
        	"Iniciando restaura\u00e7\u00e3o/sincroniza\u00e7\u00e3o do banco de dados \"{0}\"" 
        },

        {
         	"15050",
         	"Copiando arquivo zip \"{0}\" de \"{1}\" para \"{2}\""     
        },
            
        {
        	"15051",
        	"Iniciando descompacta\u00e7\u00e3o do banco de dados \"{0}\"" 
        },
            
        {
        	"15052",
        	"Iniciando restaura\u00e7\u00e3o do banco de dados \"{0}\"" 
        },
            
        {
        	"15053",
        	"Sincronizando a topologia"
        },
            
        {
        	"15054",
        	"Executando o comando de recarga opmnctl "
        },
            
            
        
            
        // InstantiateTopologyOperation
            
        {
        	"15061",
        	"Instancia\u00e7\u00e3o de topologia conclu\u00edda com sucesso"
        },
            
        {
        	"15062",
        	"Iniciando opera\u00e7\u00e3o Instanciar Topologia - etapa inic"
        },
            
        {
        	"15063",
        	"Este \u00e9 o host de infra-estrutura principal"
        },
            
        {
        	"15064",
        	"Este \u00e9 o host de infra-estrutura stand-by"
        },
            
        {
        	"15065",
        	"Instanciando banco de dados"
        },
            
        {
        	"15066",
        	"Finalizar instancia\u00e7\u00e3o de banco de dados"
        },
            
        // VerifyTopologyOperation
            
        {
        	"15080",
        	"Verificando a topologia principal {0}"
        },
            
        {
        	"15081",
        	"Verificando a topologia principal {0}"
        },
            
        {
        	"15082",
        	"Verificando a topologia stand-by {0}"
        },
            
        {
        	"15083",
        	"Verificando se a topologia \u00e9 sim\u00e9trica nas configura\u00e7\u00f5es principal e stand-by"
        }, 
            
        {
        	"15084",
        	"Verificando a inst\u00e2ncia {0}"
        },
            
        {
        	"15085",
        	"Verificando se a inst\u00e2ncia {0} \u00e9 sim\u00e9trica nas configura\u00e7\u00f5es principal e stand-by"
        },
        {
        	"15086",
        	"O diret\u00f3rio HA existe para a inst\u00e2ncia {0}"
        },
        {
        	"15087",
        	"Os nomes de host s\u00e3o sim\u00e9tricos para a inst\u00e2ncia {0}"
        },
        {
        	"15088",
        	"O nome e o caminho do home s\u00e3o sim\u00e9tricos para a inst\u00e2ncia {0}"
        },

            
        // EditTopologyOperation
      
        {
        	"15100",
        	"Descobrindo inst\u00e2ncias na tipologia usando o OPMN"
        },
            
        {
        	"15101",
        	"Uma Topologia foi adicionada ao arquivo de topologia \"{0}\""
        },
            
        {
        	"15103",
        	"Descobrindo a topologia do host \"{0}\" com o endere\u00e7o IP \"{1}\""
        },
            
        {
        	"15104",
        	"Estabelecendo conex\u00e3o com o servidor OID no host \"{0}\" usando a porta \"{1}\" e o nome do usu\u00e1rio \"{2}\""
        },
            
        {
        	"15105",
        	"Obtendo a lista de bancos de dados do OID"
        },
            
        {
        	"15106",
        	"Obtendo informa\u00e7\u00f5es de banco de dados para o SID \"{0}\" no host \"{1}\""
        },
            
        {
        	"15107",
        	"Obtendo a lista de inst\u00e2ncias do OID"
        },
            
        {
        	"15108",
        	"Coletando informa\u00e7\u00f5es de inst\u00e2ncia para \"{0}\" no host \"{1}\""
        },
            
        {
        	"15109",
        	"A topologia foi descoberta. Um arquivo topology.xml foi gravado em cada home da topologia."
        },
            
        {
        	"15110",
        	"Criando arquivos de pol\u00edtica no diret\u00f3rio \"{0}\" do host local"
        },
            
        {
        	"15111",
        	"Gerando pol\u00edtica default para esta opera\u00e7\u00e3o"
        },
            
        {
        	"15115",
        	"Executando a op\u00e7\u00e3o node_restore sys_init no script bkp_restore."
        },
            
        {
        	"15116",
        	"Executando a op\u00e7\u00e3o node_restore inst_register no script bkp_restore."
        },  
            
        {
        	"15117",
        	"Executando a op\u00e7\u00e3o de prepara\u00e7\u00e3o node_backup no script bkp_restore. Isso poder\u00e1 demorar alguns minutos"
        },
            
        {
        	"15118",
        	"Executando a op\u00e7\u00e3o node_backup image_backup no script bkp_restore. Isso poder\u00e1 demorar alguns minutos"
        },
            
        {
        	"15119",
        	"Executando a op\u00e7\u00e3o de configura\u00e7\u00e3o no script bkp_restore."
        },
            
        {
        	"15120",
        	"Descompactando o backup da imagem no host de destino. Isso poder\u00e1 demorar alguns minutos"
        },
            
        {
        	"15121",
        	"Execute {0} como root. Informe \"Sim\" ap\u00f3s o script ser conclu\u00eddo com sucesso; do contr\u00e1rio, informe \"N\u00e3o\"."
        },
            
        /* Duf warning messages start at 15300 */

        {
        	"15305",
        	"Advert\u00eancia: Problema ao coletar informa\u00e7\u00f5es de resumo para backup"
        },
        
        { 	"15306",
        	"Advert\u00eancia durante processamento de undo"
        },
            

        /* Duf error messages start at 15600 */
        {
        	"15604",
        	"Erro ao finalizar a cria\u00e7\u00e3o do banco de dados stand-by f\u00edsico"
        },
            
        {
        	"15605",
        	"Erro ao criar o banco de dados stand-by f\u00edsico"
        },
            
        {
        	"15606",
        	"Falha ao executar uma opera\u00e7\u00e3o de sincroniza\u00e7\u00e3o de banco de dados na topologia principal"
        },
            
        {
        	"15607",
        	"Falha ao executar uma opera\u00e7\u00e3o de sincroniza\u00e7\u00e3o de banco de dados na topologia stand-by"
        },
            
        {
        	"15608",
        	"Modo de backup inv\u00e1lido especificado no arquivo de gabarito \"{0}\""
        },
            
        {
        	"15609",
        	"Falha ao obter arquivos de backup de banco de dados"
        },
            
        {
        	"15610",
        	"O banco de dados REPCA deve estar configurado para ter um banco de dados stand-by antes que voc\u00ea possa instanciar a topologia."
        },
            
        {
        	"15611",
        	"N\u00e3o h\u00e1 destino v\u00e1lido para o log de arquivamento stand-by."
        },
            
        // General Data Guard errors
        {
        	"15620",
        	" Uma Topologia inv\u00e1lida foi especificada"
        },
            
                
        {
        	"15621",
        	"Erro ao tentar verificar topologia \"{0}\""
        },
            
        {
        	"15622",
        	"Erro ao tentar verificar inst\u00e2ncia \"{0}\""
        },
            
        {
        	"15623",
        	"A topologia \"{0}\" n\u00e3o \u00e9 sim\u00e9trica \u00e0 topologia \"{1}\""
        },

        {
        	"15624",
        	"Uma Topologia Inv\u00e1lida foi especificada. A topologia \"{0}\" n\u00e3o cont\u00e9m inst\u00e2ncias v\u00e1lidas"
        },

            
        {
        	"15625",
        	"N\u00e3o foi poss\u00edvel localizar inst\u00e2ncia correspondente \"{0}\" na Topologia \"{1}\""
        },
            
        {
        	"15626",
        	"As topologias n\u00e3o s\u00e3o sim\u00e9tricas porque o nome da topologia \"{0}\" n\u00e3o \u00e9 igual ao nome da topologia \"{1}\""
        }, 
        
        {
        	"15627",
        	"A inst\u00e2ncia \"{0}\" n\u00e3o \u00e9 sim\u00e9trica devido a nomes diferentes do Oracle Home \"{1}\" , \"{2}\""
        },                
        {
        	"15628",
        	"A inst\u00e2ncia \"{0}\" n\u00e3o \u00e9 sim\u00e9trica devido a caminhos diferentes do Oracle Home \"{1}\" , \"{2}\""
        },  
        {
        	"15629",
        	"A inst\u00e2ncia \"{0}\" n\u00e3o \u00e9 sim\u00e9trica devido a nomes de host diferentes \"{1}\" , \"{2}\""
        }, 
        {
        	"15630",
        	"N\u00e3o foi poss\u00edvel localizar a inst\u00e2ncia especificada \"{0}\""
        },
        
        {
        	"15631",
        	"As topologias principal e stand-by parecem id\u00eanticas porque ambas cont\u00eam a inst\u00e2ncia {0} no host {1}"
        },
        {
        	"15632",
        	"N\u00e3o foi poss\u00edvel encontrar o home que cont\u00e9m a inst\u00e2ncia \"{0}\""
        },
        {
        	"15633",
        	"Uma Topologia Inv\u00e1lida foi especificada. A Topologia cont\u00e9m uma inst\u00e2ncia duplicada denominada {0}"
        },
        
        {
        	"15634",
        	"Ocorreu um erro durante o dump da inst\u00e2ncia \"{0}\""
        },
        
        /* Duf error messages start at 15680s */
        {
        	"15681",
        	"Especifique um diret\u00f3rio de backup"
        },
            
        {
        	"15682",
        	"Falha ao inicializar arquivo de configura\u00e7\u00e3o: \"{0}\""
        },
            
        {
        	"15683",
        	"O diret\u00f3rio ha n\u00e3o existe no Oracle home \"{0}\""
        },
            
        {
        	"15684",
        	"Falha ao gerar arquivo de configura\u00e7\u00e3o para backup e script de restaura\u00e7\u00e3o"
        },
            
        {
        	"15685",
        	"Falha ao efetuar backup de dados de configura\u00e7\u00e3o para inst\u00e2ncia \"{0}\""
        },
            
        {
        	"15686",
        	"Falha ao restaurar dados de configura\u00e7\u00e3o para inst\u00e2ncia \"{0}\""
        },
            
        {
        	"15687",
        	"Falha ao obter os arquivos de backup do banco de dados"
        },
            
        {
        	"15688",
        	"Erro ao executar o script de configura\u00e7\u00e3o"
        },
            
        {
        	"15689",
        	"Erro ao executar o script de backup"
        },
            
        {
        	"15690",
        	"Erro ao executar o script de restaura\u00e7\u00e3o"
        },
            
        {
        	"15691",
        	"Nenhum arquivo zip foi encontrado"
        },
            
        {
        	"15692",
        	"O arquivo de configura\u00e7\u00e3o \"{0}\" est\u00e1 vazio"
        },
            
        {
        	"15693",
        	"Nenhum arquivo zip foi especificado"
        },
        /* Errors during backup or restore steps */ 
        {
        	"15694",
        	"Erro ao executar a etapa -  {0} de Backup de topologia"
        },
        {
            	"15695",
            	"Erro ao executar a etapa - {0} de Restaurar topologia"
        },
       {
            	"15696",
            	"Erro ao inicializar opera\u00e7\u00e3o de backup de topologia"
        },
        {
       		"15697",
       		"Erro durante a opera\u00e7\u00e3o backup de topologia - etapa de backup."
        },
        {
       		"15698",
       		"Erro durante a opera\u00e7\u00e3o backup de topologia - etapa de c\u00f3pia"
        },
        
        {
            	"15699",
            	"Erro ao inicializar opera\u00e7\u00e3o para restaurar topologia"
        },
        {
        	"15700",
        	"Nenhum arquivo de backup foi encontrado"
        },
       
        {
            	"15701",
            	"Falha ao restaurar configura\u00e7\u00e3o com a op\u00e7\u00e3o DCM-resyncforce para a inst\u00e2ncia \"{0}\""
        },
        {
        	"15702",
        	"Erro ao inicializar a opera\u00e7\u00e3o de clonagem da inst\u00e2ncia"
         },
         {
        	 "15703",
        	 "Erro ao inicializar a opera\u00e7\u00e3o de clonagem da topologia"
         },
         {
        	"15704",
        	"Erro: o home da inst\u00e2ncia a ser clonada {0} j\u00e1 existe"
         },
        {  
            "15705",
            "Erro ao clonar a inst\u00e2ncia {0}. A clonagem requer a interrup\u00e7\u00e3o do opmn, por isso o Servidor DSA deve ser iniciado usando asgctl "
         },
         {
        	"15706",
        	"Interromper imagem do home de backup em resposta \u00e0 solicita\u00e7\u00e3o do usu\u00e1rio"
         },
         {
        	"15707",
        	"Interromper imagem do home de restaura\u00e7\u00e3o em resposta \u00e0 solicita\u00e7\u00e3o do usu\u00e1rio"
         },
        	
            /* Duf error messages start at 15720s */

     
        {
                 "15721",
       		 	"Falha ao inicializar um objeto de banco de dados DUF"
        },
        {
                 "15722",
        	 	"Nenhuma informa\u00e7\u00e3o sobre topologia dispon\u00edvel para executar a opera\u00e7\u00e3o de topologia"
        },
        {
                 "15723",
       		 	"Nenhuma inst\u00e2ncia encontrada na lista de backups da topologia"
        },
        {
                  "15724",
        	 	  "Falha ao obter a lista do host stand-by"
        },
       
        { "15725",
       		  "Falha ao fazer backup de dados de configura\u00e7\u00e3o do OracleAS para a topologia \"{0}\""
        },
        { "15726",
		  "Falha ao restaurar dados de configura\u00e7\u00e3o do OracleAS para a topologia \"{0}\""
         },
        { "15727",
		  "Falha ao fazer backup do banco de dados de infra-estrutura do OracleAS \"{0}\""
         },
        { "15728",
		  "Falha ao restaurar o banco de dados de infra-estrutura do OracleAS \"{0}\""
         },

        {
        		"15729",
        	 	"Falha ao executar a opera\u00e7\u00e3o para sincronizar topologia"
        },
        
        /* Error messages for InstantiateTopology operation start at 15750 */
        
        {
                "15751",
       			"Erro ao executar a etapa {0} da opera\u00e7\u00e3o para instanciar topologia"
       	},
        {
                 "15752",
        	 	"Falha ao carregar informa\u00e7\u00f5es de topologia remota"
       	},
        {
                 "15753",
        	 	"Erro ao preparar instancia\u00e7\u00e3o de topologia no host  \"{0}\""
        },
        {
                 "15754",
       		 	"Erro ao instanciar banco de dados \"{0}\""
        },
        {
                  "15755",
        	 	  "Erro ao finalizar instancia\u00e7\u00e3o do banco de dados \"{0}\""
        },
        {
        		"15756",
        		"Erro ao inicializar opera\u00e7\u00e3o para instanciar topologia"
        },
        {
        		"15757",
        		"Erro ao inicializar opera\u00e7\u00e3o de switchover de topologia"
        },
            
        /* Error messages for DUFEdit operation start at 15770 */
            
        {
        	"15770",
       		 "A inst\u00e2ncia \"{0}\" especificada no arquivo de topologia n\u00e3o coincide com a inst\u00e2ncia \"{2}\" no home \"{2}\""
        },
            
        {
       		 "15771",
       		 "Vers\u00e3o incorreta do arquivo de topologia \"{0}\". Delete o arquivo e redescubra a topologia"
        },
            
        {
       		 "15772",
       		 "O arquivo de topologia n\u00e3o cont\u00e9m uma entrada para o host de descoberta \"{1}\""
        },
            
        {
       		 "15773",
       		 "A topologia stand-by n\u00e3o cont\u00e9m uma entrada para a inst\u00e2ncia principal \"{0}\""
        },
           
        {
       		 "15774",
       	 	"O nome do host \"{0}\" no descritor de rede da topologia stand-by do banco de dados \"{1}\" \u00e9 resolvido em um endere\u00e7o de host principal {2}"
        },
            
        {
       		 "15775",
       		 "O nome de host da topologia stand-by \"{0}\" da inst\u00e2ncia \"{1}\" \u00e9 resolvido em um endere\u00e7o de host principal"
        },
            
          
        {
       		 "15776",
       		 "Erro ao descobrir a topologia no OID"
        },
            
        {
       		 "15777",
       		 "Erro: as informa\u00e7\u00f5es de OID necess\u00e1rias para acessar o servidor n\u00e3o foram especificadas"
        },
            
        {
       		 "15778",
       		 "Erro ao obter informa\u00e7\u00f5es de banco de dados relativas ao SID  \"{0}\" no host \"{1}\". Esta inst\u00e2ncia ser\u00e1 exclu\u00edda do arquivo topology.xml"
        },
            
        {
                 "15779",
        	 	 "Erro ao obter informa\u00e7\u00f5es sobre a inst\u00e2ncia \"{0}\" no host \"{1}\". Esta inst\u00e2ncia ser\u00e1 exclu\u00edda do arquivo topology.xml"
        },
            
            
        {
                 "15780",
        	 	"Erro: A inst\u00e2ncia \"{0}\" n\u00e3o foi encontrada na topologia"
        },
            
        {
                 "15781",
        	 	"Advert\u00eancia: N\u00e3o \u00e9 poss\u00edvel atualizar o arquivo de topologia no host \"{0}\" no home \"{1}\" "
        },
            
            
        {
                 "15782",
        	 	"Erro: A inst\u00e2ncia \"{0}\" j\u00e1 existe na topologia"
        },
           
        //Unable to get oid network
        {
        		"15783",
       	 		"Erro: as informa\u00e7\u00f5es de porta e de host do OID necess\u00e1rias para acessar o servidor n\u00e3o foram especificadas"
        },
        //ambiguous instance
        {
        		"15784",
           	 	"Erro: O nome da inst\u00e2ncia \"{0}\" \u00e9 amb\u00edgua. Especifique o nome totalmente qualificado da inst\u00e2ncia"
        },   
        {
        		"15785",
           	 	"ERRO: A topologia n\u00e3o tem a inst\u00e2ncia no diret\u00f3rio home em que o servidor ASG est\u00e1 sendo executado. \nPrimeiro, voc\u00ea dever\u00e1 descobrir ou adicionar a inst\u00e2ncia no oracle home \"{0}\" do host \"{1}\""
        },   
        {
        		"15786",
           	 	"ERRO: Voc\u00ea n\u00e3o pode remover a inst\u00e2ncia \"{0}\" porque ela existe no Oracle home em que o servidor ASG est\u00e1 sendo executado.\nVoc\u00ea pode estabelecer conex\u00e3o com outro servidor ASG na topologia para remover a inst\u00e2ncia ou pode remover todas as outras inst\u00e2ncias primeiro."
        }   
	};

	/**
	 * ListResourceBundle calls this on the first lookup and copies every pair into its own hash
	 * map, and later lookups use that map. Each row must hold a String key at index 0 and a
	 * non-null value at index 1. A null in either place makes that load throw
	 * NullPointerException, and a repeated key keeps the later row's value. Keys are decimal code
	 * strings, so a lookup passes the code as text, for example "15011", never as the int 15011.
	 */
	public Object[][] getContents ()
	{
		// Returns the static table itself, not a copy, and the base class reads it only on first
		// use, so rows changed after that do not reach an already loaded bundle. Some texts carry
		// meaning in their whitespace: 15045 to 15047 start with three spaces, 15054 ends with
		// one, and 15785 and 15786 embed \n line breaks, all returned as written. Texts with
		// placeholders expect matching arguments; 15023 uses {0} to {4}, so five values are
		// needed. If a text is passed through java.text.MessageFormat, a literal single quote
		// added to it would have to be doubled.
		return resources;
	}
}
