package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;

/**
 * An in-app page (balance, reputation) that shows a web page under an action bar with the given
 * title; it is used where the browser is not asked to open such pages.
 */
public class RedPacketPresenter extends ActionBarFragment {
    @NonNull
    public final String url;
    @Nullable
    public WebView webView;

    public RedPacketPresenter(int titleRes, @NonNull String url) {
        super(titleRes);
        this.url = url;
    }

    @NonNull
    public static RedPacketPresenter create(int titleRes, @NonNull String url) {
        return new RedPacketPresenter(titleRes, url);
    }

    @NonNull
    public static RedPacketPresenter newInstance(int titleRes, @NonNull String url) {
        return create(titleRes, url);
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = super.createContentView(layoutInflater, viewGroup, bundle);
        WebView web = new WebView(layoutInflater.getContext());
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // Links of the page stay in this page.
        web.setWebViewClient(new WebViewClient());
        if (containerView != null) {
            containerView.addView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        web.loadUrl(url);
        webView = web;
        return root;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
