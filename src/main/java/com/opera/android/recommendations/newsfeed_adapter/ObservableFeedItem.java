/*
 * Base feed item that keeps a list of item listeners and tells them when its selected flag
 * changes. The constructor registers the feed settings as the first listener and fills children
 * from the subclass's createItems.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedSettings;
import com.opera.android.news.newsfeed.FeedSource;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;

import unnamed.FeedItem2;
import unnamed.ItemListener;
import unnamed.ListenerList;
import unnamed.MultiListener;

public abstract class ObservableFeedItem extends FeedItem2 {
    @NonNull
    public final FeedSource.Info source;
    @NonNull
    public final ListenerList<ItemListener> listeners;
    @NonNull
    public final NewsFeedBackend feedManager;
    @Nullable
    public StartPageBaseAdapter itemHolder;
    @NonNull
    public final FeedSettings feedSettings;
    public boolean selected;

    public ObservableFeedItem(@NonNull FeedSource.Info source,
                       @NonNull NewsFeedBackend feedManager,
                       @NonNull FeedSettings feedSettings) {
        this.source = source;
        this.feedManager = feedManager;
        listeners = new ListenerList<>();
        this.feedSettings = feedSettings;
        listeners.add(feedSettings);

        ArrayList items = createItems();
        if (items != null && !items.isEmpty()) {
            children = items;
        }
    }

    /**
     * Called from the constructor, so overrides run before subclass fields are set; a null or
     * empty result leaves children untouched.
     */
    @Nullable
    public abstract ArrayList createItems();

    /**
     * Setting the same value again does nothing; a real change stores the flag and then calls
     * onSelectionChanged on every listener with the new value.
     */
    public final void setSelected(boolean p) {
        if (selected == p)
            return;
        selected = p;
        for (ListenerList.ListenerIterator it = MultiListener.createInstance(listeners, listeners); it.hasNext(); ) {
            ItemListener listener = (ItemListener) it.next();
            listener.onSelectionChanged(this, selected);
        }
    }
}
