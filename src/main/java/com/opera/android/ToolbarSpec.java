package com.opera.android;

import androidx.annotation.Nullable;

/** The toolbar of a page: its title and the actions it carries beside the page's action bar. */
public final class ToolbarSpec {
    public final int titleRes;
    @Nullable
    public ActionBarActions actions;

    public ToolbarSpec(int titleRes, @Nullable ActionBarActions actions) {
        this.titleRes = titleRes;
        this.actions = actions;
    }
}
