/*
 * An X509TrustManager that TrustAllSslSocketFactory installs in its TLS context. On each call it
 * checks server chains by looking up the platform's default TrustManagerFactory and delegating to
 * the first X509TrustManager it holds. A rejection therefore arrives as that manager's
 * CertificateException.
 */
package com.meldevex.woban.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    /**
     * The factory that created this manager.
     */
    final TrustAllSslSocketFactory owner;

    TrustAllManager(TrustAllSslSocketFactory trustAllSslSocketFactory) {
        owner = trustAllSslSocketFactory;
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Validate the server chain against the platform's default trust store
        X509TrustManager defaultManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default CA certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // Lookup failures are rethrown as CertificateException, so callers see them as a
            // failed trust check.
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            throw new CertificateException(e);
        }
        if (defaultManager == null) {
            // When none of the default managers is an X509TrustManager, every server chain is
            // rejected.
            throw new CertificateException("No default X509TrustManager");
        }
        defaultManager.checkServerTrusted(chain, authType);
    }
}
