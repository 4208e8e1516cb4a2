package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.DimenIds;
import unnamed.FeedItem2;
import unnamed.ViewIds;
import unnamed.WebViewCard;

/**
 * Holder of an operating activity's web view card (layout webview_card): while bound, a WebView at
 * the card's default height shows the activity's action url. The card's item callback hears the
 * bind and the unbind.
 */
public final class WebViewCardViewHolder extends ItemViewHolder {
    /** The holder's view type (DispatchRunnable14 kind 5 reads it). */
    public static final int VIEW_TYPE = WebViewCard.requestCode;

    /** The card's web view (null before a card with a page is bound); once unbound it is destroyed (isDestroyed). */
    public CardWebView webView;

    /** A WebView that knows it was destroyed, so that it is destroyed once (TaskRunnable9 kind 9). */
    public static final class CardWebView extends WebView {
        public boolean isDestroyed;

        public CardWebView(@NonNull android.content.Context context) {
            super(context);
        }

        @Override
        public void destroy() {
            isDestroyed = true;
            super.destroy();
        }
    }

    /** Tells its holder that the card's page is ready (DispatchRunnable14 kind 5). */
    public static final class PageCallback {
        @NonNull
        public final WebViewCardViewHolder holder;

        public PageCallback(@NonNull WebViewCardViewHolder holder) {
            this.holder = holder;
        }
    }

    /** The card page's message callback: BackgroundTask kind 4 hands its owner a message of the page. */
    public abstract static class Callback {
        public Owner owner;

        /** Takes the card page's messages. */
        public interface Owner {
            void handleMessage(String message);
        }
    }

    public WebViewCardViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        WebViewCard card = (WebViewCard) item;
        if (card.enabled && !TextUtils.isEmpty(card.article.actionUrl)) {
            CardWebView view = new CardWebView(itemView.getContext());
            view.setWebViewClient(new WebViewClient());
            view.setMinimumHeight(getDimensionPixelSize(DimenIds.webview_card_min_height));
            ((ViewGroup) itemView).addView(view, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSize(DimenIds.webview_card_default_height)));
            view.setTag(ViewIds.webview_card_tag_key, card.cardId);
            view.loadUrl(card.article.actionUrl);
            webView = view;
        }
        if (card.itemCallback != null) {
            card.itemCallback.onBound(card);
        }
    }

    @Override
    public void onUnbound() {
        FeedItem2 item = getItem();
        if (webView != null && !webView.isDestroyed) {
            ((ViewGroup) itemView).removeView(webView);
            webView.destroy();
        }
        if (item instanceof WebViewCard && ((WebViewCard) item).itemCallback != null) {
            ((WebViewCard) item).itemCallback.onUnbound(item);
        }
        super.onUnbound();
    }

    /** Shows the card's web view once its page is ready, hides it while not. */
    public void onPageReady(boolean ready) {
        if (webView != null && !webView.isDestroyed) {
            webView.setVisibility(ready ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean maybeWebViewExists() {
        return webView != null && !webView.isDestroyed;
    }
}
