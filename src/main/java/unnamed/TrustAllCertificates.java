/*
 * Provides a static helper that replaces the default SSL socket factory for every
 * HttpsURLConnection in the process. The class also implements X509TrustManager, but
 * usePlatformTrust never uses those methods.
 */
package unnamed;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {

    private static TrustManager[] trustManagers;
    /**
     * A shared empty array that getAcceptedIssuers returns on every call.
     */
    private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

    @Override
    public void checkClientTrusted(
            java.security.cert.X509Certificate[] x509Certificates,
            String s) {
    }

    @Override
    public void checkServerTrusted(
            java.security.cert.X509Certificate[] x509Certificates,
            String s) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return _AcceptedIssuers;
    }

    public static void usePlatformTrust() {
        // Install the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null key and trust managers makes the context use the platform defaults.
            // Servers are then verified against the system trust store.
            sc.init(null, null, new SecureRandom());
            // This affects every later HttpsURLConnection, not only the caller's. If either
            // exception is thrown, the previous default factory stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
