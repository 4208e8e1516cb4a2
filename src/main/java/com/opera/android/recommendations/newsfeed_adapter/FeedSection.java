package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the feed: its header item and the items bound from its data (TaskRunnable7 kind 5
 * unbinds a section that holds no more than its header).
 */
public final class FeedSection {
    @NonNull
    public final Adapter adapter = new Adapter();
    @NonNull
    public final Object header;

    public FeedSection(@NonNull Object header) {
        this.header = header;
        adapter.items.add(header);
    }

    /** Shows the header and the given items; with null the section shows nothing. */
    public final void bind(@Nullable List<?> data) {
        adapter.items.clear();
        if (data != null) {
            adapter.items.add(header);
            adapter.items.addAll(data);
        }
    }

    /** Takes an item out of the items the section shows. */
    public final void removeItem(@NonNull Object item) {
        adapter.items.remove(item);
    }

    /** An item of a section, tied to the section that holds it (DeferredTask3 kind 4 takes it out of there). */
    public final class Entry {
        @NonNull
        public final FeedSection section() {
            return FeedSection.this;
        }
    }

    /** The items the section shows, in order. */
    public static final class Adapter {
        @NonNull
        public final List<Object> items = new ArrayList<>();
    }
}
