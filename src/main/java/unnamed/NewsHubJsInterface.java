package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.browser.webview.WebViewTab;

/**
 * The "news_hub" object of article pages, bound to its tab; it exposes no methods to them.
 */
public final class NewsHubJsInterface extends SecureJsInterface {
    @NonNull
    public final WebViewTab tab;

    public NewsHubJsInterface(@NonNull WebViewTab tab) {
        this.tab = tab;
    }
}
