/*
 * Adapts the Apache HTTP SSLSocketFactory to sockets made by a TLS SSLContext set up with the
 * platform's default key managers, trust managers and random source, which the three nulls select.
 * The layered createSocket runs the base class hostname verifier on each new socket before
 * returning it.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

class PlatformTrustSocketFactory extends SSLSocketFactory {
    final UpdateManager manager;
    /**
     * Built after super(truststore) returns and before the rest of the constructor body;
     * getInstance can throw NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public PlatformTrustSocketFactory(UpdateManager manager, KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        this.manager = manager;

        try {
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The Apache verifier throws an IOException when the name does not match, so a socket that
        // fails the check is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
