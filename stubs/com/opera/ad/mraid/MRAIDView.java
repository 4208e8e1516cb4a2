// Stand-in for the Opera Ads SDK (not served): the MRAID rich-media ad view, a web view spoken to through the
// MRAID JavaScript bridge (sizes, position, supported features, ready event). Only what the app's code calls.
package com.opera.ad.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class MRAIDView extends FrameLayout {
    /** The MRAID state code of "default" (0 loading, 1 default, 2 expanded, 3 resized, 4 hidden). */
    public static final int defaultState = 1;
    /** Level of the bridge's log messages; 0 logs all. */
    public static int logLevel;

    /** Told when the ad's page has loaded; this$0 is the view it loaded in. */
    public static final class LoadCallback {
        public final MRAIDView this$0;

        public LoadCallback(MRAIDView view) {
            this$0 = view;
        }
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final WebView webView;
    public boolean isLaidOut;

    @SuppressLint("SetJavaScriptEnabled")
    public MRAIDView(Context context) {
        super(context);
        this.context = context;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void injectJavaScript(String js) {
        if (!TextUtils.isEmpty(js)) webView.evaluateJavascript(js, null);
    }

    public void sendSupportedFeatures() {
        boolean phone = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        injectJavaScript("mraid.setSupports({sms:" + phone + ",tel:" + phone
                + ",calendar:false,storePicture:false,inlineVideo:true});");
    }

    public void sendScreenSize() {
        DisplayMetrics m = getResources().getDisplayMetrics();
        injectJavaScript("mraid.setScreenSize(" + toDp(m.widthPixels) + "," + toDp(m.heightPixels) + ");");
    }

    public void sendMaxSize() {
        injectJavaScript("mraid.setMaxSize(" + toDp(getWidth()) + "," + toDp(getHeight()) + ");");
    }

    public void sendPosition() {
        int[] at = new int[2];
        getLocationOnScreen(at);
        String rect = toDp(at[0]) + "," + toDp(at[1]) + "," + toDp(getWidth()) + "," + toDp(getHeight());
        injectJavaScript("mraid.setCurrentPosition(" + rect + ");mraid.setDefaultPosition(" + rect + ");");
    }

    public void fireReadyEvent() {
        injectJavaScript("mraid.fireReadyEvent();");
    }

    /** Lays the view out again and tells the ad its new size and position. */
    public void refreshLayout() {
        requestLayout();
        if (isLaidOut) {
            sendMaxSize();
            sendPosition();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        isLaidOut = true;
    }

    private int toDp(int px) {
        return Math.round(px / getResources().getDisplayMetrics().density);
    }
}
