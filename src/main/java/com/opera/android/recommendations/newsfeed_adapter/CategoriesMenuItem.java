package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/**
 * The categories menu card: its items, whose media publisher sections its "all" button lists in a
 * popup (ClickListener2's default).
 */
public class CategoriesMenuItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final List<FeedItem2> items;

    public CategoriesMenuItem(@NonNull List<FeedItem2> items) {
        this.items = items;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
