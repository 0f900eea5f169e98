package oracle.duf;

import java.text.MessageFormat;

//---------------------------------------------------------------
// DufException class
//---------------------------------------------------------------
public class DufException extends Exception {
	
  // stack of messages associated with this exception
  DufMsgStack   m_msgStack;
	
  // initializing constructor
  public DufException()
  {
    m_msgStack = new DufMsgStack();
  }
  
  // initializing constructor using Throwable
  public DufException(Throwable t)
  {
    super(t);
    m_msgStack = new DufMsgStack();
    pushException(t);
  }
  
  // initializing constructor
  public DufException(DufMsgStack msgStack)
  {
    m_msgStack = new DufMsgStack();
    m_msgStack.copy(msgStack);
  }
  
  // initializing constructor which pushes a system message
  // (id 300 for Oracle errors, 400 for JDBC errors, 100 otherwise)
  public DufException(String message)
  {
    m_msgStack = new DufMsgStack();
    if (null != message)
    {
      if (DufDb.isOraError(message))
        m_msgStack.add(300,message);
      else if (DufDb.isJdbcError(message))
        m_msgStack.add(400,message);
      else
        m_msgStack.add(100, message);
    }
  }
  
  // initializing constructor which pushes a message without any
  // substitution parameters
  public DufException(int msgId)
  {
    m_msgStack = new DufMsgStack();
    m_msgStack.add(msgId,DufMsg.getMsg(msgId));
  }
  
  // initializing constructor which pushes a message with a single
  // substitution parameter
  public DufException(int msgId,String arg1)
  {
    // MessageFormat fills {0}, {1} and {2} in the message text from the args in order. An
    // apostrophe in the text acts as a quote and is not printed.
    m_msgStack  = new DufMsgStack();
    String[] cmdArg = new String[1];
    cmdArg[0] = arg1;
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
  }
  
  // initializing constructor which pushes a message with two
  // substitution parameters
  public DufException(int msgId,String arg1, String arg2)
  {
    m_msgStack  = new DufMsgStack();
    String[] cmdArg = new String[2];
    cmdArg[0] = arg1;
    cmdArg[1] = arg2;
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
  }
  
  // initializing constructor which pushes a message with 2 substitution
  // parameters; the second arg being an integer to be coverted to a string
  public DufException(int msgId,String arg1, int value)
  {
    m_msgStack  = new DufMsgStack();
    String[] cmdArg = new String[2];
    cmdArg[0] = arg1;
    cmdArg[1] = DufUtil.intToString(value);
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
  }
  
  // initializing constructor which pushes a message with three
  // substitution parameters
  public DufException(int msgId,String arg1, String arg2, String arg3)
  {
    m_msgStack  = new DufMsgStack();
    String[] cmdArg = new String[3];
    cmdArg[0] = arg1;
    cmdArg[1] = arg2;
    cmdArg[2] = arg3;
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
  }
  
  // add the message for the specified msg id to the front of the stack
  public void addFirst(int msgId,String arg1, String arg2, String arg3)
  {
    String[] cmdArg = new String[3];
    cmdArg[0] = arg1;
    cmdArg[1] = arg2;
    cmdArg[2] = arg3;
    m_msgStack.addFirst(msgId,
                        MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
  }
  
  // this method is used to push a message onto the stack
  public DufException pushMessage(String systemMessage)
  {
    m_msgStack.add(100, systemMessage);
    return this;
  }
  
  public DufException pushMessage(int msgId)
  {
    m_msgStack.add(msgId,DufMsg.getMsg(msgId));
    return this;
  }
  
  public DufException pushMessage(int msgId,
                                  String arg1)
  {
    String[] cmdArg = new String[1];
    cmdArg[0] = arg1;
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
    return this;
  }
  
  public DufException pushMessage(int msgId,
                                  String arg1, String arg2)
  {
    String[] cmdArg = new String[2];
    cmdArg[0] = arg1;
    cmdArg[1] = arg2;
    m_msgStack.add(msgId,
                   MessageFormat.format(DufMsg.getMsg(msgId),cmdArg));
    return this;
  }
  
  public DufException pushMessage(DufMsgStack msgStack)
  {
    m_msgStack.copy(msgStack);
    return this;
  }
  
  // return the message id at the specified index
  public int getId(int index)
  {
    DufMsgRecord msgRecord = (DufMsgRecord)m_msgStack.get(index);
    return msgRecord.getId();
  }
  
  // return the message id
  public int getId()
  {
    // if the message stack is empty, then return a general message id
    if (0 == m_msgStack.size())
      return 100;
    else
      return getId(m_msgStack.size() - 1);
  }
  
  // return the message at the specified index
  public String getMsg(int index)
  {
    DufMsgRecord msgRecord = (DufMsgRecord)m_msgStack.get(index);
    return msgRecord.getMsg();
  }
  
  // return the message
  public String getMsg()
  {
    // if the message stack is empty, then return an empty message
    if (0 == m_msgStack.size())
      return new String("");
    else
      return getMsg(m_msgStack.size() - 1);
  }
  
  // return the message at the specified index
  public String getTime(int index)
  {
    DufMsgRecord msgRecord = (DufMsgRecord)m_msgStack.get(index);
    return msgRecord.getDate();
  }
  
  // return the message
  public String getTime()
  {
    return getTime(m_msgStack.size() - 1);
  }
  
  // dump message stack
  public void dumpMsgStack()
  {
    if (null != m_msgStack)
      m_msgStack.dumpMsgStack();
  }
  // print message stack to log file
  public void printMsgStack()
  {
    if (null != m_msgStack)
      m_msgStack.printMsgStack();
  }
  
  // return the message stack
  public DufMsgStack getMsgStack()
  {
    return m_msgStack;
  }
  
  // Exception classes
  
  // Undo
  //
  static public class Undo extends DufException
  {
    /**
     * Goes through the Throwable constructor, which copies e's messages, keeps e as the cause and
     * logs no trace.
     */
    public Undo(DufException e)
    {
      super(e);
    }
  }
  
  // format a stack trace and log it
  static public void logStackTrace(Throwable e)
  {
    // collect the stack trace from the java exception
    String stackTrace = DufUtil.printStackTrace(e);
    // issue local trace
    DufTrace.Local.log(0, "Logging stack trace");
    DufTrace.Local.log(0, stackTrace);
    
  }
  
  
  // return true if the input exception is a Duf-based exception
  static public boolean isDufException(Throwable t)
  {
    String dufClassName = "DufException";
    String inClassName = t.getClass().getName();
    
    if (-1 != inClassName.indexOf(dufClassName))
      return true;
    else
      return false;
  }
  
  // push the message from the input Throwable into this exception
  public void pushException(Throwable t)
  {
    String inPackageName = t.getClass().getPackage().getName();
    String IOClassName = "java.io.";
    
    // if the incoming exception is itself a duf exception
    // then just add its message to the stack
    if (isDufException(t))
    {
      m_msgStack.addAll(((DufException)t).getMsgStack());
      return;
    }
    
    // otherwise, push the localized message of the exception
    // onto the exception stack as a system message
    String sysMsg = t.getLocalizedMessage();
    // A message that DufUtil.isEmpty rejects is not pushed, so the stack can stay empty.
    if (!DufUtil.isEmpty(sysMsg))
      m_msgStack.add(100,sysMsg);
    
    // if the exception class is not part of the "java.io" or "java.net" packages, 
    // then also log the stack trace to the local trace log
    if (-1 == inPackageName.indexOf("java.io") &&
        -1 == inPackageName.indexOf("java.net"))
    {
      logStackTrace(t);
    }
    
  }
  
  static public DufException processException(Throwable t, boolean bLog)
  {
    return DufException.Mgr.processException(t, bLog);
  }
  // build a DufException from the specified "Throwable". This function
  // is used to "clean up" exceptions that are thrown by native java
  // classes (such as Integer.parseInt(), etc...).
  static public class Mgr
  {
    static public DufException processException(Throwable t)
    {
      return processException(t, false);
    }
    /**
     * bLog only matters for a DufException input, which is returned as the same instance, so later
     * pushMessage calls change the caller's exception. Other throwables log a stack trace through
     * pushException unless their package is java.io or java.net.
     */
    static public DufException  processException(Throwable t, boolean bLog)
    {
      DufException dex;
      
      // first check to see if this is a DufException; if so,
      // we just cast it to a DufException and return it as is
      if (DufException.isDufException(t))
      {
        if (bLog == true)
          DufException.logStackTrace(t);
        return (DufException)t;
      }
      
      // the get the full class name
      String inClassName = t.getClass().getName();
      // check for exception classes that we want to use a special message with
      if (inClassName.indexOf("NullPointerException") == 0)
      {
        dex = new DufException(t);
        dex.pushMessage(4901);
        return dex;
      }
      // default exception
      dex = new DufException(t);
      dex.pushMessage(4900);
      return dex;
    }
  }
  // throw this exception to indicate there is no valid ORACLE_HOME 
  // associated with a particular application
  static public class NoValidOracleHome extends DufException
  {
  }
  // throw this exception to indicate the listener is not started
  static public class ListenerNotStarted extends DufException
  {
  }
  // throw this exception to indicate OPMN is not started
  static public class OpmnNotStarted extends DufException
  {
  }
  static public class NetworkSend extends DufException
  {
  }
  static public class FileCopyAbort extends DufException
  {
  }
  static public class Disconnect extends DufException
  {
  }
  static public class BadSession extends DufException
  {
  }
  // this exception is thrown to indicate the dufserver should shutdown
  static public class Shutdown extends DufException
  {
  }
  // FileNotFound exception
  //
  static public class FileNotFound extends DufException
  {
    FileNotFound()
    {
    }
    
    FileNotFound(Exception e)
    {
      super(e);
    }
  }
  // FileEmpty exception
  //
  static public class FileEmpty extends DufException
  {
  }
}
