package com.opera.android.browser.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The WebView the browser shows pages in: it keeps the page's load state and history position and
 * the text-selection action mode while one is shown.
 */
public class BrowserWebView extends WebView {
    /** Whether links of the page may open in another tab. */
    public enum OpenState {
        DEFAULT, OPEN
    }

    @NonNull
    public OpenState linkOpenState = OpenState.DEFAULT;
    public boolean loadStarted;
    public boolean pageFinished;
    public boolean contentVisible;
    public boolean firstContentPainted;
    public int historySize;
    public int historyIndex = -1;
    @Nullable
    public ActionMode actionMode;
    /** Runs once on the next touch of the page (for example to offer saving a password). */
    @Nullable
    public Runnable userInteractionListener;

    public BrowserWebView(@NonNull Context context) {
        super(context);
    }

    public static boolean handleActionItemClicked(@NonNull BrowserWebView webView, @NonNull ActionMode.Callback callback,
            @NonNull ActionMode actionMode, @NonNull MenuItem menuItem) {
        boolean handled = callback.onActionItemClicked(actionMode, menuItem);
        if (handled && webView.actionMode == actionMode) {
            actionMode.finish();
        }
        return handled;
    }

    public static boolean handlePrepareActionMode(@NonNull BrowserWebView webView, @NonNull ActionMode.Callback callback,
            @NonNull ActionMode actionMode, @NonNull Menu menu) {
        webView.actionMode = actionMode;
        return callback.onPrepareActionMode(actionMode, menu);
    }

    public final void evaluateScript(@NonNull String script) {
        evaluateJavascript(script, null);
    }

    /** Adds the script at the URL to the page (a user-script rule's file). */
    public final void load(@NonNull String scriptUrl) {
        evaluateScript("{let s = document.createElement('script');s.src = " + org.json.JSONObject.quote(scriptUrl)
                + ";document.head.appendChild(s);}");
    }

    public void onHistoryChanged(@NonNull WebBackForwardList list) {
        historySize = list.getSize();
        historyIndex = list.getCurrentIndex();
    }

    /** How far the page is scrolled, from 0 at the top to 100 at the bottom. */
    public final float getVerticalScrollPercent() {
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range <= 0) {
            return 0F;
        }
        return Math.min(100F, Math.max(0F, computeVerticalScrollOffset() * 100F / range));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Runnable listener = userInteractionListener;
        if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            userInteractionListener = null;
            listener.run();
        }
        return super.onTouchEvent(event);
    }
}
