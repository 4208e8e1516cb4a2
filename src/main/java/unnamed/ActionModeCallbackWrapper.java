/*
 * Wraps an ActionMode.Callback for a BrowserWebView so the view knows which action mode is active.
 * Create and destroy set and clear webView.actionMode before delegating to the wrapped callback.
 * Item clicks and menu preparation go through static BrowserWebView handlers that receive both the
 * view and the callback. Content-rect queries go straight to the callback.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    public final ActionMode.Callback callback;
    public final com.opera.android.browser.webview.BrowserWebView webView;

    public ActionModeCallbackWrapper(com.opera.android.browser.webview.BrowserWebView webView, ActionMode.Callback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return com.opera.android.browser.webview.BrowserWebView.handleActionItemClicked(this.webView, this.callback, actionMode, menuItem);
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Stored before delegating, so the view already holds the mode while the wrapped callback
        // builds its menu.
        this.webView.actionMode = actionMode;
        return this.callback.onCreateActionMode(actionMode, menu);
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Cleared before delegating, so the view drops the finished mode even if the wrapped
        // callback throws.
        this.webView.actionMode = null;
        this.callback.onDestroyActionMode(actionMode);
    }

    /**
     * The wrapped callback must itself be a Callback2; a plain Callback makes the cast below throw
     * ClassCastException.
     */
    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        ((ActionMode.Callback2) this.callback).onGetContentRect(actionMode, view, rect);
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return com.opera.android.browser.webview.BrowserWebView.handlePrepareActionMode(this.webView, this.callback, actionMode, menu);
    }
}
