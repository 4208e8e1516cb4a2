package unnamed;

import android.content.Context;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One-time set-up of the WebView provider, done when the first tab is made: the cookie sync manager
 * is made, safe browsing is started, and the provider is warmed up on a background thread by reading its default user agent.
 */
public final class WebViewInitializer {
    @NonNull
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "WebViewInit"));
    public static boolean initialized;
    @NonNull
    public static final Config config = new Config();

    private WebViewInitializer() {
    }

    public static final class Config {
        public boolean safeBrowsing = true;
        @Nullable
        public volatile String defaultUserAgent;
    }

    /** Starts safe browsing (if asked) and warms up the provider after delayMs; force repeats a done warm-up. */
    public static void init(@NonNull Context context, @NonNull Config config, boolean force, int delayMs) {
        Context app = context.getApplicationContext();
        // The tabs' clients sync cookies through the manager, which must exist first.
        CookieSyncManager.createInstance(app);
        if (config.safeBrowsing && WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(app, null);
        }
        if (!force && config.defaultUserAgent != null) return;
        executor.execute(() -> {
            try {
                if (delayMs > 0) Thread.sleep(delayMs);
                config.defaultUserAgent = WebSettings.getDefaultUserAgent(app);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (RuntimeException ignored) {
            }
        });
    }
}
