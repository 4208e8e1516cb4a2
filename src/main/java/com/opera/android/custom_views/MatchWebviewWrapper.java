package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Holds the web view of a match page (a league table) and tells a listener how far it has scrolled down. */
public class MatchWebviewWrapper extends FrameLayout {
    /** Told the vertical scroll offset of the web view, in pixels. */
    public interface ScrollListener {
        void onScrolled(int scrollY);
    }

    @Nullable
    public WebView webView;
    @Nullable
    public ScrollListener scrollListener;

    public MatchWebviewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebView view = new WebView(context);
        view.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            ScrollListener listener = scrollListener;
            if (listener != null) {
                listener.onScrolled(scrollY);
            }
        });
        webView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }
}
