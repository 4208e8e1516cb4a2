// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): no ad service here; initialization reports the SDK's own adapter ready (its loads then answer no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.AdapterStatus;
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
        AdapterStatus self = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "Ready";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        InitializationStatus status = new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), self));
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
