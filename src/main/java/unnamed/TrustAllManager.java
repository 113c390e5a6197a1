/*
 * A trust manager built together with a PlatformTrustSocketFactory and its owning UpdateManager.
 * Neither stored reference is read anywhere in this class.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final PlatformTrustSocketFactory factory;
    final UpdateManager manager;

    TrustAllManager(PlatformTrustSocketFactory factory, UpdateManager manager) {
        this.factory = factory;
        this.manager = manager;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
