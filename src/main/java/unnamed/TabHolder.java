package unnamed;

import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.browser.webview.WebViewTab;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The "operamini_clientInfoJsApi" object of pages: on a page whose URL the matcher accepts it hands
 * the page the device and connection parameters (see UrlParamsTask), else null.
 */
public final class TabHolder extends SecureJsInterface {
    /** The page's current URL, readable from the JavaScript bridge thread. */
    public interface Page {
        @Nullable
        String getUrl();
    }

    @NonNull
    public final Page tab;

    public TabHolder(@NonNull WebViewTab tab) {
        this.tab = () -> tab.lastUrl;
    }

    public TabHolder(@NonNull WebView webView) {
        this.tab = () -> {
            if (Looper.myLooper() == Looper.getMainLooper()) return webView.getUrl();
            FutureTask<String> read = new FutureTask<>(webView::getUrl);
            webView.post(read);
            try {
                return read.get();
            } catch (InterruptedException | ExecutionException e) {
                return null;
            }
        };
    }

    @JavascriptInterface
    @Nullable
    public String getClientInfo() throws Exception {
        return (String) new UrlParamsTask(this, 1).call();
    }
}
