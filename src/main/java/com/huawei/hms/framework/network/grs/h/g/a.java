/*
 * Supplies a shared host name verifier and builds an SSL socket factory from a key store file read
 * from the app's assets; the two static methods are independent.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import unnamed.BksKeyStore;
import unnamed.DefaultHostnameVerifier;
import unnamed.KeyStoreSocketFactory;

/**
 * SSL helpers.
 */
public class a {
    /**
     * Verifier used to check the host name
     */
    private static final HostnameVerifier a = new DefaultHostnameVerifier();

    /**
     * return the host name verifier
     *
     * @return HostnameVerifier
     */
    public static HostnameVerifier a() {
        // Returns the same verifier instance on every call, created once when the class loads.
        return a;
    }

    /**
     * create SSLSocketFactory
     *
     * @param context context
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory a(Context context) {
        try {
            // The asset path is the brand string for a slash argument followed by the fixed file
            // name.
            String bksPath = GrsApp.getInstance().getBrand("/") + "grs_sp.bks";
            InputStream bksFile = context.getAssets().open(bksPath);
            BksKeyStore bksKeyStore = new BksKeyStore(bksFile);
            return new KeyStoreSocketFactory(bksKeyStore);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure to open or load the store surfaces as an unchecked AssertionError, so
            // callers never get null.
            throw new AssertionError(e);
        }
    }
}
