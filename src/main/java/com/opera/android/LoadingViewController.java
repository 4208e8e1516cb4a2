package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserTab;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Drives the loading bar of one browser page: its top margin, its contents by kind, and a load waiting to show. */
public final class LoadingViewController {
    @NonNull
    public final MainActivity activity;
    @NonNull
    public final LoadingView loadingView;
    /** Space left above the bar for the top bars, in pixels. */
    public int topMargin;
    /** A load whose bar shows later; the tab is held weakly so it never keeps a closed tab alive. */
    @Nullable
    public PendingLoad pendingLoad;
    @NonNull
    public final HashMap<LoadingContentKind, LoadingView.Content> contentCache = new HashMap<>();

    public LoadingViewController(@NonNull MainActivity activity, @NonNull LoadingView loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    public static final class PendingLoad {
        @Nullable
        public WeakReference<BrowserTab> tabRef;
        @Nullable
        public String url;
        @Nullable
        public Browser.UrlOrigin reason;
    }
}
