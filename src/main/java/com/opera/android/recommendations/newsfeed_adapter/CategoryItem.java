package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/** A category row of the sub-categories menu: its name, its icon, and what a tap on it does. */
public final class CategoryItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String name;
    @Nullable
    public final Uri iconUri;
    @NonNull
    public final Consumer<Context> clickAction;

    public CategoryItem(@NonNull String name, @Nullable Uri iconUri, @NonNull Consumer<Context> clickAction) {
        this.name = name;
        this.iconUri = iconUri;
        this.clickAction = clickAction;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public void onClick(@NonNull Context context) {
        clickAction.accept(context);
    }
}
