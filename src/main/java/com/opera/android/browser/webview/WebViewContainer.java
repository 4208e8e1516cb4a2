package com.opera.android.browser.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Scrolls a page's web view together with the views below it (the footer: comments, related
 * articles, ads), and keeps the text-selection action mode while one is shown.
 */
public class WebViewContainer extends NestedScrollView {
    /** The first view below the web view. */
    @Nullable
    public View footer;
    @Nullable
    public ActionMode actionMode;

    public WebViewContainer(@NonNull Context context) {
        super(context);
    }

    public WebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean handleActionItemClicked(@NonNull WebViewContainer container, @NonNull ActionMode.Callback callback,
            @NonNull ActionMode actionMode, @NonNull MenuItem menuItem) {
        boolean handled = callback.onActionItemClicked(actionMode, menuItem);
        if (handled && container.actionMode == actionMode) {
            actionMode.finish();
        }
        return handled;
    }

    public static boolean handlePrepareActionMode(@NonNull WebViewContainer container, @NonNull ActionMode.Callback callback,
            @NonNull ActionMode actionMode, @NonNull Menu menu) {
        container.actionMode = actionMode;
        return callback.onPrepareActionMode(actionMode, menu);
    }
}
