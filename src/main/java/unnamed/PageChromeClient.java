package unnamed;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Chrome client of an export page: confirms every JavaScript dialog (see the base class) and stamps
 * the view each time the page makes loading progress, so a stalled load can be told apart.
 */
public final class PageChromeClient extends ViewHost.AutoConfirmChromeClient {
    @NonNull
    public final ExportWebView.ExportSettings view;

    public PageChromeClient(@NonNull ExportWebView.ExportSettings view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        view.lastUpdate = System.currentTimeMillis();
    }
}
