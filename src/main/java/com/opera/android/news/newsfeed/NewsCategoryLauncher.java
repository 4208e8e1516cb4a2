package com.opera.android.news.newsfeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FeedTab;

/**
 * Opens a built-in news category's tab on the main screen (ActionClickListener6 kind 0 opens the
 * local news).
 */
public final class NewsCategoryLauncher {

    private NewsCategoryLauncher() {
    }

    /** Shows the category's tab; the context is the view's that asked, and the origin is unused by the tab. */
    public static void open(@NonNull Context context, @NonNull NewsCategory.Predefined category, @Nullable String origin) {
        FeedTab.openCategory(category.id, true);
    }
}
