package unnamed;

import android.webkit.WebSettings;

import com.opera.android.App;

import java.util.concurrent.Callable;

/** Reads the WebView's default user agent; run on the main thread. */
public final class DefaultUserAgentSupplier implements Callable<String> {
    @Override
    public String call() {
        return WebSettings.getDefaultUserAgent(App.appContext);
    }
}
