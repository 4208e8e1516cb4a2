package com.opera.android;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The frame of a full-screen fragment page: its layout and the action bar shown at its top.
 */
public final class FragmentLayout {
    public final int layoutId;
    @Nullable
    public ActionBarConfig toolbar;

    public FragmentLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Sets up the action bar in the frame's inflated root view. */
    public void attach(View root) {
        if (toolbar != null) {
            toolbar.attach(root);
        }
    }
}
