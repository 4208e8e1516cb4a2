/*
 * Wraps an ActionMode.Callback for a WebViewContainer. The container's actionMode field holds the
 * live mode from creation until destruction. Every callback is forwarded to the wrapped callback,
 * with item clicks and prepare routed through the container's static helpers.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.opera.android.browser.webview.WebViewContainer;

public final class WebViewActionModeCallback implements ActionMode.Callback {

    public final ActionMode.Callback callback;

    public final WebViewContainer container;

    public WebViewActionModeCallback(WebViewContainer webViewContainer, ActionMode.Callback callback) {
        this.container = webViewContainer;
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return WebViewContainer.handleActionItemClicked(this.container, this.callback, actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        WebViewContainer webViewContainer = this.container;
        // Stored before the wrapped callback runs, so the container already sees the mode during
        // that call.
        webViewContainer.actionMode = actionMode;
        return this.callback.onCreateActionMode(actionMode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Cleared before the wrapped callback's teardown runs.
        this.container.actionMode = null;
        this.callback.onDestroyActionMode(actionMode);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return WebViewContainer.handlePrepareActionMode(this.container, this.callback, actionMode, menu);
    }
}
