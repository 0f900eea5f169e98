/*
 * Builds JNDI directory contexts for an LDAP server from a host, port, bind DN and password,
 * either plain or over SSL. The public getDirCtx picks the path; both paths start from the
 * environment built by createCtxHash, which copies java.naming.* system properties, defaults the
 * context factory to the JDK LDAP factory and then sets the provider URL and simple-bind
 * credentials. The SSL path adds a socket factory and retries on handshake failures. Any failure
 * surfaces as a DufException carrying message 4101 (plain) or 4102 (SSL) with the host and port.
 */
package oracle.duf;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.net.ssl.SSLHandshakeException;

/**
 *  Utility methods for creating LDAP directory contexts
 */
public class DufJNDIUtils {
  public DufJNDIUtils() {
  }

  public static InitialDirContext getDirCtx(String host,
                                      String port,
                                      String userDN,
                                      String userPassword,
                                      boolean useSSL)
                                      throws DufException {
    // The flag only chooses the builder; both wrap a NamingException in a DufException instead of
    // returning null.
    if (useSSL) {
      return getSSLDirCtx(host, port, userDN, userPassword);
    }else{
      return getDirCtx(host, port, userDN, userPassword);
    }
  }

  private static InitialDirContext getDirCtx(String host,
                                      String port,
                                      String userDN,
                                      String userPassword)
                                      throws DufException {

    InitialDirContext ctx = null;
    Hashtable hashtable = createCtxHash(host, port, userDN, userPassword);

    try {
      ctx = new InitialDirContext(hashtable);
    } catch(NamingException ne) {
      throw new DufException(ne).pushMessage(4101, host, port);
    }

    return ctx;
  }

  private static InitialDirContext getSSLDirCtx(String host,
                                      String port,
                                      String userDN,
                                      String userPassword)
                                      throws DufException {

    int retry = 0;
    InitialDirContext ctx = null;
    Hashtable hashtable = createCtxHash(host, port, userDN, userPassword);

    hashtable.put("java.naming.ldap.factory.socket", "oracle.duf.DufSSLSocketFactoryImpl");
    hashtable.put("java.naming.security.protocol", "ssl");

    // Make sure a context classloader is set before creating the context.
    // An SSL handshake failure is retried a limited number of times.
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    // The system class loader is installed only when the thread has none; an existing context
    // loader is left unchanged.
    if (cl == null) {
      Thread.currentThread().setContextClassLoader(ClassLoader.getSystemClassLoader());
    }
    do {
      // count the retries
      retry++;
      try {
        ctx = new InitialDirContext(hashtable);
        // Success leaves the loop with the new context, so the return below never sees null.
        break;
	  } catch(NamingException ne) {
        DufTrace.Local.log(0, "Retry count " + retry + " at " +
                               new Date(System.currentTimeMillis()).toString());
        DufTrace.Local.log(0, "Exception: " + ne.getMessage());
          Throwable t = ne.getRootCause();
        // Only a root cause of SSLHandshakeException is retried: retry 1 and 2 loop again, retry 3
        // throws, giving at most three attempts; any other cause throws after the first failure.
        if (!(t instanceof SSLHandshakeException &&  retry <= 2)) {
          throw new DufException(ne).pushMessage(4102, host, port);
        }
      }
    }while(true);


    return ctx;
  }

  /**
   *  method that returns an initial context hashtable
   */
  private static Hashtable createCtxHash(String host, String port, String bindDN, String bindPwd) {
    Hashtable hashtable = new Hashtable();
    Enumeration e = System.getProperties().keys();
    String key;
    String value;

    while (e.hasMoreElements()) {
      key = (String)e.nextElement();

      // Only java.naming.* keys are copied, and a key whose value is the OC4J application factory
      // is dropped so the LDAP default below can apply.
      if (key.startsWith("java.naming.")) {
        value = System.getProperty(key);

        // Skip the OC4J application context factory
        if(!value.equals("com.evermind.server.ApplicationInitialContextFactory")){
          hashtable.put(key, System.getProperty(key));
        }
      }
    }

    // The default applies only when no copied system property already named a factory.
    if (hashtable.get("java.naming.factory.initial") == null) {
      hashtable.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
    }

    hashtable.put("java.naming.provider.url", "ldap://" + host + ":" + port + "/");
    hashtable.put("java.naming.security.authentication", "simple");
    hashtable.put("java.naming.security.principal", bindDN);
    hashtable.put("java.naming.security.credentials", bindPwd);

	 return hashtable;
  }
}
