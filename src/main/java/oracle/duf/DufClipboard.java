/*
 * Keeps a string map shared between code running under one thread context (task clipboard) or
 * across a root server (root clipboard). put and get touch the map directly when this process
 * holds the requested clipboard. Otherwise they send a put or get work item through
 * DufInternalDispatcher.callbackToServer, and processWorkItem applies it where the clipboard
 * lives. Objects are stored as their XML string and parsed back into the caller's object on read.
 * A client session never holds a clipboard and always addresses the root server.
 */
package oracle.duf;

import java.util.HashMap;

/**
 * Each instance owns one map, and every read and write of it goes through m_mapLock.
 */
public class DufClipboard
{
   private Object m_mapLock = new Object();
   private HashMap m_clipboardMap = new HashMap ();
   private int m_id = DufUtil.UniqueID.get();
   
   /**
    * Returns null in a client session, and for a root request in a process that is not the root
    * server. Callers treat null as "forward the request". Task requests use the current thread
    * context's clipboard.
    */
   private static DufClipboard getClipboard (int clipboardType)
   {
      DufClipboard clipboard;
      if (DufSession.isClient())
         return null;
         
      if (clipboardType == DufXmlTag.eRootServer)
      {
         if (DufSession.isRootServer())
         {
            clipboard = DufSession.getRootContext().getRootClipboard ();
         }
         else
            clipboard = null;
      }
      else
      {
         DufThreadContext thrContext;
         thrContext = DufThreadContext.getContext();
         clipboard = thrContext.getClipboard();
      }

      return clipboard;
   }

   /**
    * A repeated key replaces the earlier value.
    */
   private void addToMap (String key, String body)
   {
      DufTrace.Clipboard.log (0, "DufClipboard::addToMap() Begin.  key = "+key);
      DufTrace.Clipboard.log (0, "Session id: " + DufThreadContext.getSession().getSessionId());
      synchronized (m_mapLock)
      {
         m_clipboardMap.put (key, body);
      }
      DufTrace.Clipboard.log (0, "key: " + key + " value: " + body);
      DufTrace.Clipboard.log (0, "DufClipboard::addToMap() End");
   }

   /**
    * Returns null when the key is absent; callers decide what that means.
    */
   private String getFromMap (String key)
   {
      String val = null;
      DufTrace.Clipboard.log(0, "DufClipboard::getFromMap() begin");
      DufTrace.Clipboard.log (0, "Session id: " + DufThreadContext.getSession().getSessionId());
      synchronized (m_mapLock)
      {
         val = (String) m_clipboardMap.get (key);
      }
      DufTrace.Clipboard.log (0, "key: " + key + " value: " + val);
      DufTrace.Clipboard.log(0, "DufClipboard::getFromMap() end");

      return val;
   }

   /**
    * Defaults to the task clipboard.
    */
   public static void put (String key, DufXmlObject xmlObject)
      throws DufException
   {
      put (DufXmlTag.eTask, key, xmlObject);
   }

   /**
    * Locally the object is stored as its XML string; remotely it travels as the request body, and
    * the receiving side turns it into XML.
    */
   public static void put (int clipboardType, String key, DufXmlObject xmlObject)
      throws DufException
   {
        DufTrace.Clipboard.log(0, "DufClipboard::put begin.  key = " + key);
        DufClipboard clipboard = getClipboard (clipboardType);
        if (clipboard != null)
        {
           String xmlStr = DufXmlUtil.writeToXmlString (xmlObject);
           clipboard.addToMap (key, xmlStr);
           return;
        }

        DufWorkItem workItem = initWorkItem (clipboardType, DufXmlTag.ePutClipboard, key);
        DufWorkItem.Request request = workItem.getRequest();

        request.addBody (xmlObject);

        DufInternalDispatcher.callbackToServer (workItem);

        DufTrace.Clipboard.log(0, "DufClipboard::put() end");
   }

   public static void put (String key, String val)
      throws DufException
   {
      put (DufXmlTag.eTask, key, val);
   }

   /**
    * Remotely, the string qualifier tells processWorkItem to store the parameter as-is rather than
    * the body's XML.
    */
   public static void put (int clipboardType, String key, String val)
      throws DufException
   {
       DufTrace.Clipboard.log(0, "DufClipboard::pub begin.  key = " + key);
        DufClipboard clipboard = getClipboard (clipboardType);
        if (clipboard != null)
        {
           clipboard.addToMap (key, val);
           DufTrace.Clipboard.log(0,"DufClipboard::put(key,val) End   RootServer");
           return;
        }

        DufWorkItem workItem = initWorkItem (clipboardType, DufXmlTag.ePutClipboard, key);
        DufWorkItem.Request request = workItem.getRequest();

        request.addQual (DufXmlTag.eClipboardString);
        request.addParam (DufXmlTag.eClipboardString, val);

        DufInternalDispatcher.callbackToServer (workItem);
        DufTrace.Clipboard.log(0,"DufClipboard::put(key, val) End  not RootServer");
   }

   public static void get (String key, DufXmlObject xmlObject)
      throws DufException
   {
      get (DufXmlTag.eTask, key, xmlObject);
   }

   /**
    * Locally, a missing key leaves xmlObject untouched; remotely the owner throws 4902 for a
    * missing key.
    */
   public static void get (int clipboardType, String key, DufXmlObject xmlObject)
      throws DufException
   {
      DufTrace.Clipboard.log(0, "DufClipboard::get begin.  key = " + key);
      DufClipboard clipboard = getClipboard (clipboardType);
      if (clipboard != null)
      {
      
         String xmlStr = clipboard.getFromMap (key);
         if (xmlStr != null)
         {
            DufXmlUtil.readFromXmlString (xmlStr, xmlObject);
         }
         return;
      }
      
      
      DufWorkItem workItem = initWorkItem (clipboardType, DufXmlTag.eGetClipboard, key);
      
      DufInternalDispatcher.callbackToServer (workItem);
      
      DufWorkItem.Response response = workItem.getResponse();

      response.getBody (xmlObject);

      DufTrace.Clipboard.log(0, "DufClipboard::get(key,xmlObject) end");
   }

   public static String get (String key)
      throws DufException
   {
      return get (DufXmlTag.eTask, key);
   }

   /**
    * A missing key gives "" locally but an error 4902 from the owner when the call is forwarded.
    */
   public static String get (int clipboardType, String key)
      throws DufException
   {
      DufTrace.Clipboard.log(0, "DufClipboard::get begin.  key = " + key);
      DufClipboard clipboard = getClipboard (clipboardType);
      if (clipboard != null)
      {
         String val = clipboard.getFromMap (key);
         if (val == null)
            val = "";
         DufTrace.Clipboard.log(0, "DufClipboard::get() End  RootServer");
         return val;
      }

      DufWorkItem workItem = initWorkItem (clipboardType, DufXmlTag.eGetClipboard, key);
      DufWorkItem.Request request = workItem.getRequest();

      request.addQual (DufXmlTag.eClipboardString);

      DufInternalDispatcher.callbackToServer (workItem);

      DufWorkItem.Response response = workItem.getResponse();
      DufTrace.Clipboard.log(0, "DufClipboard::get() End  not RootServer");
      return response.getParam (DufXmlTag.eClipboardString);
   }

   /**
    * Shorthand for a task-clipboard work item.
    */
   private static DufWorkItem initWorkItem (int reqId, String key)
   {
      return initWorkItem (DufXmlTag.eTask, reqId, key);
   }

   private static DufWorkItem initWorkItem (int clipboardType, int reqId, String key)
   {
      DufTrace.Clipboard.log(0, "DufClipboard::initWorkItem() Begin");
      DufWorkItem workItem = new DufWorkItem ();
      DufWorkItem.Request request = workItem.getRequest ();

      request.setReqId (reqId);
      
      request.addParam (DufXmlTag.eAppId, "ASG_DUF");
      request.addParam (DufXmlTag.eObjType, "clipBoard");

      // From a client the type is forced to the root server, whatever clipboardType was passed.
      if (DufSession.isClient())
         request.addParam (DufXmlTag.eClipboardType, "rootServer");
      else
         request.addParam (DufXmlTag.eClipboardType, DufXmlTag.convertIdToString (clipboardType));

      request.addParam (DufXmlTag.eKey, key);
      
      DufTrace.Clipboard.log(0, "DufClipboard::initWorkItem() End");

      return workItem;
   }
   
   /**
    * Declines root-clipboard requests with false when this process is not the root server, so
    * another handler can take them. It throws 3608 when no clipboard is available. The string
    * qualifier decides between a raw parameter and the body's XML, both when storing and when
    * replying. Any other request id does nothing and still returns true.
    */
   public static boolean processWorkItem (DufWorkItem workItem)
      throws DufException
   {
      DufTrace.Clipboard.log(0, "DufClipboard::processWorkItem() Begin");
      DufWorkItem.Request request = workItem.getRequest ();
      String clipboardTypeStr = request.getParam (DufXmlTag.eClipboardType);
      int clipboardType = DufXmlTag.convertStringToId (clipboardTypeStr);
      
      if (clipboardType == DufXmlTag.eRootServer && !DufSession.isRootServer () )
         return false;

      DufClipboard clipboard = getClipboard (clipboardType);

      if (clipboard == null)
         throw new DufException (3608);

      int reqId = request.getReqId();

      if (reqId == DufXmlTag.ePutClipboard)
      {
         String key = request.getParam (DufXmlTag.eKey);
         String val;

         if (request.doesQualExist (DufXmlTag.eClipboardString))
            val = request.getParam (DufXmlTag.eClipboardString);
         else
            val = request.writeBodyToXmlString();

         clipboard.addToMap (key, val);
      }
      else if (reqId == DufXmlTag.eGetClipboard)
      {
         DufWorkItem.Response       response;

         response = workItem.getResponse();

         String key = request.getParam (DufXmlTag.eKey);

         String val = clipboard.getFromMap (key);
         if (val == null)
            throw new DufException (4902, key);

         if (request.doesQualExist (DufXmlTag.eClipboardString))
            response.addParam (DufXmlTag.eClipboardString, val);
         else
            response.readBodyFromXmlString (val);
      }
      DufTrace.Clipboard.log(0, "DufClipboard::processWorkItem() End");
      return true;
   }

   /**
    * Shortcuts for the root-server clipboard, in object form only.
    */
   public static class Root
   {
      public static void put (String key, DufXmlObject xmlObject)
         throws DufException
      {
         DufClipboard.put (DufXmlTag.eRootServer, key, xmlObject);
      }

      public static void get (String key, DufXmlObject xmlObject)
         throws DufException
      {
         DufClipboard.get (DufXmlTag.eRootServer, key, xmlObject);
      }
   }
}
