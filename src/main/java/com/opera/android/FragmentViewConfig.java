package com.opera.android;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The layout of a page with an action bar, and the views made from it while the page has a view.
 */
public final class FragmentViewConfig {
    public final int layoutId;
    @Nullable
    public View view;
    @Nullable
    public FragmentActionBar actionBar;

    public FragmentViewConfig(int layoutId) {
        this.layoutId = layoutId;
    }
}
