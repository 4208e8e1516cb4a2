// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): no ad service here; initialization reports no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class MobileAds {
    private static final VersionInfo VERSION = new VersionInfo(0, 0, 0);
    private static final Set<WebView> REGISTERED_WEB_VIEWS = Collections.newSetFromMap(new WeakHashMap<>());
    static boolean mediationAdapterInitializationDisabled;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static void disableMediationAdapterInitialization(Context context) {
        mediationAdapterInitializationDisabled = true;
    }

    public static void registerWebView(WebView webView) {
        REGISTERED_WEB_VIEWS.add(webView);
    }

    public static VersionInfo getVersion() {
        return VERSION;
    }
}
