package com.opera.android.browser;

import androidx.annotation.NonNull;

import unnamed.HistoryEntry;
import unnamed.SimpleHistoryEntry;

/**
 * Keeps an entry's saved page state only when the entry opens in the same kind of web view as the
 * one it is restored into; otherwise the page is loaded again from its URL.
 */
public final class EntryTypeTransform implements ArticleTabController.EntryTransform {
    @NonNull
    public final ArticleTabController controller;
    @NonNull
    public final Browser.Type type;

    public EntryTypeTransform(@NonNull ArticleTabController controller, @NonNull Browser.Type type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public HistoryEntry transform(HistoryEntry entry) {
        if (entry.getState() == null
                || controller.resolveBrowserType(entry.getUrl(), entry.getTitle(), null) == type) {
            return entry;
        }
        return new SimpleHistoryEntry(entry.getId(), entry.getUrl(), null, entry.getTitle());
    }
}
