package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 *  Brazilian Portuguese resource bundle for the Data Guard Administration
 *  (DUF DGA) module.
 *  <p>
 *  Holds the internal task descriptions and the localized text and error
 *  messages, keyed by message number. Messages may contain placeholders
 *  like {0} that are replaced at runtime.
 *  </p>
 */

public class DgaResBundle_pt_BR extends ListResourceBundle 
{
	/** ---------------------------------------------------------------------
    * DGA Tasks and associated internal task description ID
    * -------------------------------------------------------------------- */
    
    /**
     *  Dump Farm configuration prompter task
     */
    public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
    
    
    /**
     *  Verify Farm configuration prompter task
     */
    public static final String VERIFY_CONFIG_TASK =  
                                "Verifying farm configuration";
    
    /**
     *  Create Standby Template prompter task
     */
    public static final String CREATE_TEMPLATE_TASK =  
                                "Creating a standby template";
    
    /**
     *  Delete Physical Standby prompter task
     */
    public static final String DELETE_PHYSICAL_STANDBY_TASK = 
                                 "Deleting a physical standby database";
    
    /**
     *  Create Physical standby database prompter task in prepare phase
     */
    public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK = 
                              "Creating physical standby database - prepare phase";
    
    /**
     *  Create Physical standby database prompter task in copy phase
     */
    public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK = 
                               "Creating physical standby database - copy phase";
    
    /**
     *  Create Physical standby database prompter task in finish phase
     */
    public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK = 
                               "Creating physical standby database - finish phase";
    
    /**
     *  Create Logical standby database prompter task in prepare phase
     */
    public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK = 
                              "Creating logical standby database - prepare phase";
    
    /**
     *  Create Logical standby database prompter task in copy phase
     */
    public static final String CREATE_LOGICAL_STANDBY_COPY_TASK = 
                               "Creating logical standby database - copy phase";
    
    /**
     *  Create Logical standby database prompter task in finish phase
     */
    public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK = 
                               "Creating logical standby database - finish phase";

    /**
     *  Failover Physical standby prompter task
     */
    public static final String FAILOVER_PHYSICAL_STANDBY_TASK =  
                                "Failing over standby database";
    
    /**
     *  Switchover Physical standby prompter task
     */
    public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK = 
                               "Switching over standby database";
    

  /**
   * Each row is a {key, text} pair, and the key must be a String because ListResourceBundle casts
   * the first element of every row to String; a numeric key written as 10041 rather than "10041"
   * would fail with a ClassCastException when the lookup table is first built. A null key or null
   * text fails with a NullPointerException at that same moment, not when the entry is requested.
   * Callers must look messages up by the decimal string, so "0" and "10000" are distinct keys with
   * no numeric ordering between them. Rows may appear in any order. If a key appears twice, the
   * later row replaces the earlier one in the table without any warning, so a new message needs an
   * unused number.
   */
  static final Object[][] resources={
    // message code, message text
    {"0","Concluído com sucesso."},  
    
    // ---------------------------------------------------------------------
    // Messages for Create a Standby Process
    // ---------------------------------------------------------------------
    
    // create a standby process Prepare: INIT 
    {"10000","Criar Stand-by Físico:Preparar - Inic."}, 
    
    // Create a Standby process Prepare: Validate standby
    {"10001","Criar Stand-by Físico:Preparar - Verificar stand-by."}, 
    
    // Create a Standby process Prepare: primary processing
    {"10002","Criar Stand-by Físico:Preparar - Processamento principal."},
    
    // Create a Standby process Prepare: standby processing
    {"10003","Criar Stand-by Físico:Preparar - Processamento stand-by."},
    
    // Create a Standby process Prepare: Sqlnet configuration
    {"10004","Criar Stand-by Físico:Preparar - configuração de Sqlnet."},
        
    // Create a Standby process Copy: INIT
    {"10005","Criar Stand-by Físico:Copiar - Inic."},
    
    // Create a Standby process Copy: validating standby 
    {"10006","Criar Stand-by Físico:Copiar - Validando o stand-by."},  
    
    // Create a Standby process Copy: FileCopy
    {"10007","Criar Stand-by Físico:Copiar - Cópia de arquivo."},
    
    // Create a Standby process Finish : INIT    
    {"10008","Criar Stand-by Físico:Finalizar - Inic."},
    
    // Create a Standby process Finish: Prepare primary
    {"10009","Criar Stand-by Físico:Finalizar - Preparar principal."},
    
    // Create Standby process Finish: configure primary
    {"10010","Criar Stand-by Físico:Finalizar - Configurar principal."},
    
    // Create a Standby process Finish: configure standby 
    {"10011","Criar Stand-by Físico:Finalizar - Configurar stand-by."},

    // ---------------------------------------------------------------------
    // Completed succesfully messages for Create a Standby Process
    // ---------------------------------------------------------------------
    
    // Complete succesfully Create a Standby process : Prepare 
    {"10012","Concluído com sucesso Preparar tarefa para Criar Stand-by Físico."},
    
    // Complete succesfully Create a Standby process : Copy 
    {"10013","Concluído com sucesso Copiar tarefa para Criar Stand-by Físico."},
    
    // Complete succesfully Create a Standby process : Finish 
    {"10014","Concluído com sucesso Finalizar tarefa para Criar Stand-by Físico."},
    
    // ---------------------------------------------------------------------
    // Undoing Messages Create a Standby Process
    // ---------------------------------------------------------------------
    {"10015","Iniciando Undo de Criar Stand-by Físico:Preparar."},
    {"10016","Iniciando Undo de Criar Stand-by Físico:Copiar."},
    {"10017","Iniciando Undo de Criar Stand-by Físico:Finalizar."},
    {"10018","Undo Concluído de Criar Stand-by Físico:Preparar."},
    {"10019","Undo Concluído de Criar Stand-by Físico:Copiar."},
    {"10020","Undo Concluído de Criar Stand-by Físico:Finalizar."},
    
   // ---------------------------------------------------------------------
   // Messages for Create Template
   // ---------------------------------------------------------------------

    // Create Template INIT
    {"10021","Criar Gabarito - inic."},

    // Create Template primary processing
    {"10022","Criar Gabarito - processamento principal."},

    // Create Template standby processing
    {"10023","Criar Gabarito - processamento stand-by."},

    // Create Template finish 
    {"10024","Criar Gabarito - finalizar."},
    
    // Creating template for the specified operation
    {"10025","Criando Gabarito para operação especificada."},

   // ---------------------------------------------------------------------
   // Messages for Switchover
   // ---------------------------------------------------------------------

    // Switchover init
    {"10031","Switchover - inic."},
   
    // Switchover primary prep
    {"10032","Switchover - preparação principal."},
   
    // Switchover standby prep
    {"10033","Switchover - preparação stand-by."},
   
    // Switchover primary process
    {"10034","Switchover - processamento principal."},
   
    // Switchover standby process
    {"10035","Switchover - processamento stand-by."},
    
    // Switchover primary finish
    {"10036","Switchover - finalização principal."},
    
    // Switchover standby finish
    {"10037","Switchover - finalização stand-by."},
   
   // Primary is ready for switchover
    {"10038","O banco de dados principal está pronto para a switchover."},
   
   // Obtaining database switchover status
    {"10039","Obtendo o status de switchover do banco de dados."},

   // Create standby redo logs in primary database
    {"10040","Criando redo logs stand-by no banco de dados principal."},
   
   // Recycle primary database because switchover status is {0}
    {"10041","Reciclando o banco de dados principal porque o status de "+
                    "switchover é \"{0}\"."},
   
   // Switching over standby to the primary role
    {"10042","Fazendo switchover do banco de dados stand-by para a atribuição"+
                       " principal."},

   // Switching over primary to the standby role
   {"10043","Fazendo switchover do banco de dados principal para a atribuição"+
                      " stand-by."},

   //  waiting for TO STANDBY switchover status.  Status is now \"{0}\"
   {"10044","Aguardando o status de switchover mudar para TO STANDBY."+
                      "  No momento é \"{0}\"."},

   // ---------------------------------------------------------------------
   // Create Standby preparation messages
   // ---------------------------------------------------------------------
    
   // Checking if database \"{0}\" is in ARCHIVELOG mode
   {"10050","Verificando se o banco de dados \"{0}\" "+
                   "está no modo ARCHIVELOG."}, 

   // Creating Standby database parameter file \"{0}\"
   {"10051","Criando arquivo de parâmetro de banco de dados Stand-by \"{0}\"."},
   
  // Creating Standby database control file \"{0}\"
  {"10052","Criando arquivo de controle de banco de dados Stand-by \"{0}\"."},
 
  // Creating Standby database instance \"{0}\"
  {"10053","Criando instância de banco de dados Stand-by \"{0}\"."},

  // Deleting Standby database instance \"{0}\"
  {"10054","Deletando instância de banco de dados Stand-by \"{0}\"."},

  // Querying primary database for data files
  {"10055","Consultando banco de dados principal para arquivos de dados."},

  // Checking data file location on standby host
  {"10056","Verificando a localização do arquivo de dados no host"+
                      " stand-by."},

  // ---------------------------------------------------------------------
  // Messages for Failover of a Standby Database
  // ---------------------------------------------------------------------

  // Failover Physical Standby INIT
  {"10061","Failover de Banco de Dados Stand-by Físico - inic."},
  
  // Failover Physical Standby, activate standby data base 
  {"10062","Failover de Banco de Dados Stand-by Físico - ativar o "+
                   "banco de dados stand-by."},			           

  // Failover Physical Standby, new primary has been started
  {"10063","Failover de Banco de Dados Stand-by Físico - o novo banco "+
                   "de dados principal foi iniciado."},

  // ---------------------------------------------------------------------
  // Messages for standby and primary database steps
  // ---------------------------------------------------------------------

   {"10101","Reiniciando o banco de dados stand-by de infra-estrutura."},

   {"10102","Iniciando o banco de dados stand-by de infra-estrutura."},

   {"10103","Carregando credenciais para o novo banco de dados principal."},

   {"10104","Carregando credenciais para o banco de dados principal."},

   {"10105","Carregando credenciais para o banco de dados stand-by."},
   
   {"10106","Criando tablespace temporário no banco de dados stand-by."},

   {"10107","Salvando informações sobre tablespace temporário"+
                       " do servidor stand-by."},

   {"10108","Interrompendo o Scheduler de Fila de Jobs."},

   {"10109","Interrompendo o Gerenciador de Tempo de Fila Avançado."},

   {"10110","Fazendo shutdown do antigo banco de dados principal."},

   {"10111","Iniciando o antigo banco de dados principal como novo stand-by."},

   {"10112","Fazendo shutdown do novo banco de dados principal."},

   {"10113","Iniciando o novo banco de dados principal."},

   {"10114","Iniciando recuperação gerenciada no banco de dados stand-by."},

   {"10115","Finalizando recuperação gerenciada no banco de dados stand-by."},

   {"10116","Adiando o destino de archive no novo banco de dados stand-by."},

   {"10117","Ativando recuperação gerenciada no novo banco de dados stand-by."},

   {"10118","Ativando o destino de archive no novo banco de dados principal."},

   {"10119","Iniciando arquivamento de log no novo banco de dados principal."},

    // ---------------------------------------------------------------------
    // Errors Messages
    // ---------------------------------------------------------------------
    // Error creating a DGA template
    {"12001","Erro ao criar um Gabarito DGA\n."},

    {"12500","A instância de banco de dados stand-by \"{0}\" já existe "+
                   "no host \"{1}\"."},
    
    // ---------------------------------------------------------------------
    // Error Messages for Create Standby process
    // ---------------------------------------------------------------------
    
    // Create a Standby process Prepare : INIT 
    {"13000","Erro ao Criar Stand-by Físico: Preparar-inic."},
    
    // Create a Standby process Prepare: Validate standby
    {"13001","Erro ao Criar Stand-by Físico: Preparar-verificar stand-by."},  
    
    // Create a Standby process Prepare: primary processing
    {"13002","Erro ao Criar Stand-by Físico: Preparar-processamento "+
                   "principal."},
    
    // Create a Standby process Prepare: standby processing
    {"13003","Erro ao Criar Stand-by Físico: Preparar-processamento "+
                   "stand-by."},
    
    // Create a Standby process Prepare: Sqlnet configuration
    {"13004","Erro ao Criar Stand-by Físico: Preparar-configuração "+
                   "de sqlnet."},
    
    // Create a Standby process Copy: INIT
    {"13005","Erro ao Criar Stand-by Físico: Copiar-inic."},
    
    // Create a Standby process Copy: validating standby 
    {"13006","Erro ao Criar Stand-by Físico: Copiar-validar stand-by."},
    
    // Create a Standby process Copy: FileCopy
    {"13007","Erro ao Criar Stand-by Físico: Copiar-cópia de arquivo."},
   
    // Create a Standby process Finish : INIT    
    {"13008","Erro ao Criar Stand-by Físico: Finalizar-inic."},
    
    // Create a Standby process Finish: Prepare primary
    {"13009","Erro ao Criar Stand-by Físico: Finalizar-preparar principal."},  
    
    // Create Standby process Finish: configure primary
    {"13010","Erro ao Criar Stand-by Físico: Finalizar-configurar "+
                   "principal."},
    
    // Create a Standby process Finish: configure standby 
    {"13011","Erro ao Criar Stand-by Físico: Finalizar-configurar "+
                   "stand-by."},
   
    // Create a Standby process Prepare : Undo
    {"13015","Erro ao tentar Desfazer Criar Stand-by Físico: Preparar."},

    // Create a Standby process Copy : Undo
    {"13016","Erro ao tentar Desfazer Criar Stand-by Físico: Copiar."},

    // Create a Standby process Finish : Undo    
    {"13017","Erro ao tentar Desfazer Criar Stand-by Físico: Finalizar."},

    // ---------------------------------------------------------------------
    // Error message for create template process
    // ---------------------------------------------------------------------
    
    // Create Template *INIT
    {"13020","Erro ao Criar Gabarito: inic."},
        
    //Create Template *primary processing
    {"13021","Erro ao Criar Gabarito: processamento principal."},
    
    //Create Template *standby processing
    {"13022","Erro ao Criar Gabarito: processamento stand-by."},

    // Create template Finish
    {"13023","Erro ao Criar Gabarito: finalizar."},
   
    // ---------------------------------------------------------------------
    // Error message for switchover a standby process
    // ---------------------------------------------------------------------
    
    // Error in perform a physical standby switchover.
    {"13051","Erro ao executar um switchover de stand-by físico."},

    // Primary in an unexpected status to perform switchover. The status is \"{0}\"
    {"13052","O banco de dados principal não está no estado adequado "+
                      "para executar um switchover. O estado é \"{0}\" "},

    // Standby in an unexpected status to perform switchover. The status is \"{0}\"
    {"13053","O banco de dados stand-by não está no estado adequado "+
                      "para executar um switchover. O estado é \"{0}\" "},

    // Error switching primary database role to standby
    {"13054","Erro ao alternar a atribuição do banco de dados de "+
                      "principal para stand-by."},

    // Error switching standby database role to primary
    {"13055","Erro ao alternar a atribuição do banco de dados de "+
                      "stand-by para principal."},

    // ---------------------------------------------------------------------
    // Error message for failover a standby database process
    // ---------------------------------------------------------------------

    // Error in perform a physical standby Failover.
    {"13061","Erro ao executar failover de banco de dados stand-by "+
                      "físico."}


  };



  /**
   * Returns the contents of the resource bundle
   * @return a 2-D array of the message keys and the corresponding
   *     message text
   */
  public Object[][] getContents()
  {
      // This returns the shared static array itself, not a copy, so every instance of this bundle
      // hands out the same rows. ListResourceBundle calls this method only once per instance, on
      // the first lookup, and copies the rows into its own hash table. Changing the array contents
      // after that first lookup therefore reaches only instances that have not loaded yet, and
      // instances that ResourceBundle.getBundle has already cached keep their earlier texts.
      return(resources);
  }

}
