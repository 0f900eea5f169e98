/*
 * Builds one TLS socket factory from an SSLContext that has its own trust manager, and shares it
 * through the synchronized static getDefault(), the entry point that JNDI calls. Each createSocket
 * overload hands its arguments straight to the SSLSocketFactory of that context. If building the
 * context fails, getDefault logs the failure and returns the platform's default SSL factory.
 * Because m_default stays null after such a failure, the next call tries to build the context
 * again.
 */
package oracle.duf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Socket factory for the SSL connection to the directory (OID).
 *
 * Named by DufJNDIUtils as java.naming.ldap.factory.socket; JNDI calls
 * the static getDefault().  The directory's certificate is accepted as
 * it is, as with the anonymous SSL of the directory setups it talks to.
 */
public class DufSSLSocketFactoryImpl extends SocketFactory
{
    /**
     * Created lazily by getDefault; stays null after a failed construction, so later calls retry.
     */
    private static DufSSLSocketFactoryImpl m_default = null;

    private SSLSocketFactory m_factory;

    public DufSSLSocketFactoryImpl() throws IOException
    {
        try
        {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null key managers mean that no client certificate is offered; a null SecureRandom
            // lets the provider pick its own source.
            ctx.init(null, new TrustManager[] { new AcceptAll() }, null);
            m_factory = ctx.getSocketFactory();
        }
        catch (Exception e)
        {
            // Any failure of getInstance or init reaches the caller as an IOException that carries
            // only the message text of the original exception.
            throw new IOException(e.toString());
        }
    }

    public static synchronized SocketFactory getDefault()
    {
        try
        {
            // Synchronized access means that concurrent first calls build only one instance.
            if (m_default == null)
                m_default = new DufSSLSocketFactoryImpl();
            return m_default;
        }
        catch (IOException e)
        {
            DufTrace.Local.log(0, "DufSSLSocketFactoryImpl: " + e.getMessage());
            // This fallback factory checks certificates against the JVM's default trust store, so
            // connections made through it behave differently from those made by this class.
            return SSLSocketFactory.getDefault();
        }
    }

    public Socket createSocket() throws IOException
    {
        // Returns an unconnected socket; the caller connects it later, for example with a timeout.
        return m_factory.createSocket();
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        return m_factory.createSocket(host, port);
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
        throws IOException
    {
        return m_factory.createSocket(host, port, localHost, localPort);
    }

    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return m_factory.createSocket(host, port);
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException
    {
        return m_factory.createSocket(address, port, localAddress, localPort);
    }

    /**
     * Trust manager that accepts the directory's certificate without
     * checking its chain or host name.
     */
    private static class AcceptAll extends X509ExtendedTrustManager
    {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}
        public void checkServerTrusted(X509Certificate[] chain, String authType) {}
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket s) {}
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket s) {}
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine e) {}
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine e) {}
        public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }
}
