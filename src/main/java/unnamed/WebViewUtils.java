package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/** Settings and helpers shared by the app's web views. */
public final class WebViewUtils {
    /** A plain chrome client for web views that need no page dialogs or fullscreen video. */
    public static final WebChromeClient chromeClient = new WebChromeClient();
    /** Where web pages' geolocation permissions are kept; set by {@link #prepare}. */
    public static String geolocationDatabasePath;

    private WebViewUtils() {
    }

    /** The client wrapped so that file: requests and renderer crashes are handled safely. */
    @NonNull
    public static WebViewClient wrapClient(@NonNull WebViewClient client) {
        return client instanceof SafeWebViewClient ? client : new SafeWebViewClient.Wrapper(client);
    }

    /** Readies a new web view: finds the app's folder for web page geolocation permissions. */
    public static void prepare(@NonNull WebView webView) {
        if (geolocationDatabasePath == null) {
            geolocationDatabasePath = webView.getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath();
        }
    }

    /** Web views are Chromium based from KitKat on. */
    public static boolean isChromiumWebView() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The settings every page web view runs with: JavaScript, storage and geolocation. */
    public static void applyDefaults(@NonNull WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
    }

    /** An empty poster, so a video without one shows no placeholder picture before it plays. */
    @NonNull
    public static Bitmap defaultVideoPoster() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
