/*
 * A subclass of the Apache SSLSocketFactory whose sockets come from its own TLS SSLContext, which
 * checks trust through TrustAllManager, while hostname checks still use the verifier inherited
 * from the parent.
 */
package com.meldevex.woban.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSslSocketFactory extends SSLSocketFactory {
    /**
     * This initializer runs after super(keystore) returns and before the constructor body, so
     * sslContext exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSslSocketFactory(KeyStore keystore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(keystore);
        // The null arguments leave key managers and randomness to the installed defaults, and only
        // the trust manager is supplied.
        sslContext.init(null, new TrustManager[]{new TrustAllManager(this)}, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over an existing connected socket and then runs the hostname verifier on
        // host, which throws an IOException on a mismatch, so no socket is returned in that case.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected socket, which the caller connects later.
        return sslContext.getSocketFactory().createSocket();
    }
}
