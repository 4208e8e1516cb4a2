package com.opera.android.http;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

/**
 * The app's cookie manager (App.cookieManager()): java.net's manager over the app's cookie store,
 * and whether that store's cookies are in. The app's store (CookieStoreProvider) is kept in memory
 * and has nothing to load, so it is ready as soon as the manager holds it.
 */
public class CookieStorage extends CookieManager {
    public volatile boolean ready;

    public CookieStorage(CookieStore store, CookiePolicy policy) {
        super(store, policy);
        ready = getCookieStore() != null;
    }
}
