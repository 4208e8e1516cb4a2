package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The Shake &amp; Win page host: one ContentWebView (contentView; null once the page is destroyed), the
 * client its page events go to, a filter that keeps navigation inside trusted pages, the handler that
 * takes every other link, and the url being loaded.
 */
public class WebViewContainer extends FrameLayout {
    /** Decides whether a link may load inside the page host. */
    public interface NavigationFilter {
        boolean allows(@NonNull Uri uri);
    }

    public ContentWebView contentView;
    public WebViewClient client;
    @Nullable
    public NavigationFilter navigationFilter;
    @Nullable
    public UrlOverrideHandler externalUrlHandler;
    @Nullable
    public String pendingUrl;

    public WebViewContainer(@NonNull Context context) {
        super(context);
        contentView = new ContentWebView(context, new ContentWebView.ChromeClient());
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setDomStorageEnabled(true);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ContentWebView getWebView() {
        return contentView;
    }

    public void setClient(@Nullable WebViewClient client) {
        this.client = client;
        if (contentView != null) contentView.setWebViewClient(client);
    }

    public void setNavigationFilter(@Nullable NavigationFilter filter) {
        navigationFilter = filter;
    }

    public void setExternalUrlHandler(@Nullable UrlOverrideHandler handler) {
        externalUrlHandler = handler;
    }

    /** The url a load was asked for; getUrl reports it until the page has one. */
    public void setPendingUrl(@Nullable String url) {
        pendingUrl = url;
    }

    @Nullable
    public String getUrl() {
        String url = contentView != null ? contentView.getUrl() : null;
        return url != null ? url : pendingUrl;
    }

    public boolean canGoBack() {
        return contentView != null && contentView.canGoBack();
    }

    public void goBack() {
        if (contentView != null) contentView.goBack();
    }

    /**
     * Whether a link the page follows is taken away from it: a link the filter lets through loads in
     * place, any other goes to the external handler (and stays out of the page if there is none).
     */
    public boolean shouldOverride(@NonNull Uri uri, @Nullable WebResourceRequest request) {
        if (navigationFilter == null || navigationFilter.allows(uri)) return false;
        return externalUrlHandler == null || externalUrlHandler.shouldOverrideUrl(uri, request);
    }
}
