/*
 * Installs the app's SSL socket factory on HTTPS connections and lets other code set headers and
 * error fields on an owning download. The static configureSslSocketFactory takes the SSLContext
 * and trust manager from CertificateRequestManager, and the instance methods only forward to the
 * owner.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;

import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.CertificateRequestManager;
import unnamed.DelegatingSslSocketFactory;
import unnamed.TrustManagers;
import unnamed.WrappedUrlConnection;

public final class SslSocketConfigurer {

    @NonNull
    public final ObspDownload2 owner;

    public SslSocketConfigurer(@NonNull ObspDownload2 owner) {
        this.owner = owner;
    }

    public void applySslSocketFactory(@NonNull WrappedUrlConnection connection) {
        configureSslSocketFactory(connection);
    }

    public void setHeader(@NonNull String name, @NonNull String value) {
        owner.setHeader(name, value);
    }

    /** Records why the owner's try failed, as its reportError would. */
    public void setError(@NonNull HttpClient.Request.Error type, @NonNull String message, boolean secure) {
        owner.errorType = type;
        owner.errorMessage = message;
        owner.secure = secure;
    }

    public static void configureSslSocketFactory(@NonNull WrappedUrlConnection connection) {
        // Plain HTTP connections are left untouched, as are HTTPS ones when no SSLContext is
        // available yet.
        if (connection.connection instanceof HttpsURLConnection) {
            CertificateRequestManager certificateRequestManager = CertificateRequestManager.instance;
            SSLContext context = certificateRequestManager.getSslContext();
            if (context != null) {
                X509TrustManager trustManager;
                // The trust manager is read under the manager's lock so that the latest value
                // written under the same lock is seen.
                synchronized (certificateRequestManager.lock) {
                    trustManager = certificateRequestManager.trustManager;
                }
                // Only wrap the factory when it does not already use the wanted trust manager.
                SSLSocketFactory socketFactory = context.getSocketFactory();
                int flags = DelegatingSslSocketFactory.DEFAULT_MODE;
                // The comparison is by identity: a factory that cannot report a trust manager, or
                // reports a different instance, is wrapped in a
                // DelegatingSslSocketFactory.WithTrustManager built with the current one.
                if (!(socketFactory instanceof TrustManagers.TrustManagerProvider)
                        || ((TrustManagers.TrustManagerProvider) socketFactory).getTrustManager() != trustManager) {
                    socketFactory = new DelegatingSslSocketFactory.WithTrustManager(
                            socketFactory, trustManager);
                }
                URLConnection urlConnection = connection.connection;
                if (urlConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(socketFactory);
                }
            }
        }
    }
}
