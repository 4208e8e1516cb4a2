package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.bream.Bream;
import com.opera.android.browser.webview.WebViewTab;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.DebugFlags;
import unnamed.ThreadUtils;

/**
 * Watches page loads for being slow. When a load starts, the tab schedules timeoutTask with a
 * delay from the splash level and the connection type; if the page has not progressed past 40%
 * when it fires, the load counts as slow and the listener hears of it. Progress or an error
 * cancels the task through update.
 */
public final class PageLoadWatchdog {

    /** How eagerly slow loads are reported; the server sends it as "low", "medium" or "high". */
    public enum Level {
        NONE, LOW, MEDIUM, HIGH
    }

    /** Told when a load is judged slow, and when a proxied load failed. */
    public interface Listener {
        void onSlowLoad(@NonNull String url);

        void onLoadFailed(@NonNull WebViewTab tab, @Nullable String url);
    }

    /** Runs when the delay for the current load has passed without enough progress. */
    public final class TimeoutTask implements Runnable {
        /** Whether the task is posted and not yet run or cancelled. */
        public boolean scheduled;
        /** The URL a slow-load report is waiting to be shown for, or null. */
        @Nullable
        public String pendingSplash;

        @Override
        public void run() {
            scheduled = false;
            String url = currentUrl;
            if (url == null || shown) {
                return;
            }
            shown = true;
            pendingSplash = url;
            Listener l = listener;
            if (l != null) {
                l.onSlowLoad(url);
            }
        }

        /** Removes the posted task and forgets any pending report. */
        public void cancel() {
            if (scheduled) {
                ThreadUtils.cancelOnMainThread(this);
                scheduled = false;
            }
            pendingSplash = null;
        }
    }

    /** The failing URL per tab, kept until the tab's next update; tabs are held weakly. */
    @NonNull
    public final Map<WebViewTab, String> errorData = new WeakHashMap<>();
    @NonNull
    public final TimeoutTask timeoutTask = new TimeoutTask();
    /** The URL of the load being watched. */
    @Nullable
    public String currentUrl;
    /** Whether a slow load was already reported for currentUrl. */
    public boolean shown;
    /** Watches every load, even where the splash level alone would not. */
    public boolean forced;
    @Nullable
    public Listener listener;

    /** On when the server sent a splash level or the debug flag forces it. */
    public static boolean isEnabled() {
        return DebugFlags.forceSplash || Bream.getInstance().getSplashLevel() != null;
    }

    /**
     * Reports progress of the tab's load: enough progress or an error ends the watch for this
     * load. errorUrl is the failing URL recorded for the tab, if any.
     */
    public void update(@NonNull WebViewTab tab, boolean isError, @Nullable String errorUrl) {
        timeoutTask.cancel();
        if (!isError) {
            errorData.remove(tab);
        }
    }

    /** A load through the compression proxy failed; the tab shows it as an error. */
    public void onLoadFailed(@NonNull WebViewTab tab, @Nullable String url) {
        timeoutTask.cancel();
        errorData.put(tab, url);
        Listener l = listener;
        if (l != null) {
            l.onLoadFailed(tab, url);
        }
    }
}
