package com.opera.android.browser.webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The context menu of a tab's web view: what a long press hit. */
public final class WebViewContextMenu {
    @NonNull
    public final WebViewTab tab;

    public WebViewContextMenu(@NonNull WebViewTab tab) {
        this.tab = tab;
    }

    /** What was pressed: a link, an image (or both), or a text field (type 9, WebView's EDIT_TEXT_TYPE). */
    public static final class HitTestResult {
        @NonNull
        public final WebViewContextMenu owner;
        /** One of WebView.HitTestResult's types. */
        public final int type;
        @Nullable
        public final String linkUrl;
        @Nullable
        public final String imageUrl;

        public HitTestResult(@NonNull WebViewContextMenu owner, int type, @Nullable String linkUrl, @Nullable String imageUrl) {
            this.owner = owner;
            this.type = type;
            this.linkUrl = linkUrl;
            this.imageUrl = imageUrl;
        }

        public boolean isLink() {
            return linkUrl != null && (type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                    || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
        }

        public boolean isImage() {
            return imageUrl != null && (type == WebView.HitTestResult.IMAGE_TYPE
                    || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
        }
    }
}
