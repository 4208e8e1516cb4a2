package com.opera.android.browser;

import androidx.annotation.NonNull;

import unnamed.HistoryEntry;
import unnamed.NavigationHistoryState;

/**
 * A tab's saved history seen through a transform of its entries (for example dropping page state
 * that the new web view can't use).
 */
public final class TabState implements NavigationHistoryState {
    @NonNull
    public final NavigationHistoryState entries;
    @NonNull
    public final ArticleTabController.EntryTransform transform;

    public TabState(@NonNull NavigationHistoryState entries, @NonNull ArticleTabController.EntryTransform transform) {
        this.entries = entries;
        this.transform = transform;
    }

    @Override
    public int getCurrentIndex() {
        return entries.getCurrentIndex();
    }

    @Override
    public int size() {
        return entries.size();
    }

    @NonNull
    @Override
    public HistoryEntry getEntry(int index) {
        return transform.transform(entries.getEntry(index));
    }
}
