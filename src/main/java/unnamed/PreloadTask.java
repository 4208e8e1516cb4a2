package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.browser.ArticleData;
import com.opera.android.browser.webview.WebViewTab;

/**
 * What the reader page asks through preloadOriginalArticlePage: on the main thread, the original
 * article page of the tab's article is queued for preloading (or, for false, its preload is
 * cancelled), through PageCacheManager.
 */
public final class PreloadTask implements Runnable {
    @NonNull
    public final NewsfeedJsInterface bridge;
    public final boolean preload;

    public PreloadTask(@NonNull NewsfeedJsInterface bridge, boolean preload) {
        this.bridge = bridge;
        this.preload = preload;
    }

    @Override
    public void run() {
        WebViewTab tab = bridge.webViewHost.tab;
        if (tab.destroyed) {
            return;
        }
        ArticleData data = WebViewTab.getArticleData(tab.listener.getBrowserPage());
        if (data == null || TextUtils.isEmpty(data.articleUrl)) {
            return;
        }
        PageCacheManager manager = PageCacheManager.getInstance();
        if (preload) {
            manager.preloadUrl(data.articleUrl);
        } else {
            manager.cancelPreload(data.articleUrl);
        }
    }
}
