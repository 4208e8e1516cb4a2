// Stand-in for Amazon APS / DTB (aps-sdk, not served): Open Measurement sessions; nothing is measured or sent here, the manager only tracks its views.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class DtbOmSdkSessionManager {
    static boolean activated;
    final List<View> friendlyViews = new ArrayList<>();
    WebView adWebView;
    boolean sessionActive;

    public static void f(Context context) {
        activated = context != null;
    }

    public static void i(DtbOmSdkSessionManager manager, WebView webView) {
        manager.adWebView = webView;
        manager.sessionActive = activated;
    }

    public static void c(DtbOmSdkSessionManager manager, View view, Object params) {
        manager.friendlyViews.add(view);
    }

    public static void b(DtbOmSdkSessionManager manager) {
        manager.stop();
    }

    public static void e(DtbOmSdkSessionManager manager) {
        manager.stop();
    }

    public static void g(DtbOmSdkSessionManager manager) {
        manager.stop();
    }

    public static void h(DtbOmSdkSessionManager manager) {
        manager.stop();
    }

    void stop() {
        sessionActive = false;
        adWebView = null;
        friendlyViews.clear();
    }
}
