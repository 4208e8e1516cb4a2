/*
 * Shows a media item's articles as publisher cards in a viewport item. The constructor turns
 * dataSource.articles into feed items through the subclass's createItems. It wraps them in a sink
 * from createAdapterGroup, passes that sink to the subclass's createAdapter, and keeps the result
 * in adapterGroup. The nested factory inflates one layout per view type for that sink. Because
 * this chain runs inside the constructor, subclass overrides run before the subclass's own fields
 * are initialised; dataSource, feedbackOrigin and feedbackType are assigned first, so those are
 * already set.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.List;

import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.ObservableItemList2;
import unnamed.MediaItemWithId;
import unnamed.PublisherLogoViewHolder;
import unnamed.StaggeredPublisherItem;

public abstract class AbstractPublisherSection extends ViewportItem {
    public final @NonNull MediaItemWithId dataSource;
    public final @NonNull StartPageBaseAdapter adapterGroup;
    public final @Nullable FeedbackOrigin feedbackOrigin;
    public final @Nullable PublisherCard.CardSource feedbackType;

    public AbstractPublisherSection(@NonNull MediaItemWithId dataSource,
                                    @Nullable ItemRemovalListener removalListener,
                                    @Nullable FeedbackOrigin feedbackOrigin,
                                    @Nullable PublisherCard.CardSource feedbackType) {
        super(true);

        this.dataSource = dataSource;
        this.feedbackOrigin = feedbackOrigin;
        this.feedbackType = feedbackType;

        adapterGroup = createAdapter(createAdapterGroup(createItems(dataSource.articles),
                new PublisherViewHolderFactory()));

        // The inherited listener is replaced only when one is given, so a null argument leaves the
        // value the superclass set.
        if (removalListener != null) {
            this.removalListener = removalListener;
        }
    }

    /**
     * Reports that no more content can be loaded; subclasses may override this.
     */
    public boolean canLoadMore() {
        return false;
    }

    /**
     * This is the default sink for the constructor, and subclasses may override it to supply a
     * different one. The third constructor argument is always null here.
     */
    @NonNull
    public FeedSink createAdapterGroup(@NonNull List items, @NonNull PublisherViewHolderFactory factory) {
        return new ObservableItemList2(items, factory, null);
    }

    @NonNull
    public abstract List<FeedItem2> createItems(@NonNull List<NewsArticle> list);

    @NonNull
    public abstract StartPageBaseAdapter createAdapter(@NonNull FeedSink sink);

    /**
     * Maps three view types to layouts: the two PublisherCard types get a PublisherCardViewHolder,
     * and the staggered big-icon type gets a PublisherLogoViewHolder.
     */
    public static final class PublisherViewHolderFactory implements ItemViewFactory {

        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int type) {

            ItemViewHolder viewHolder = null;

            if (type == PublisherCard.THEME_MEDIA_PUBLISHER_TYPE) {
                // Passing parent with attachToRoot false gives the view the parent's layout params
                // but leaves attaching it to the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.theme_media_publisher_layout, parent, false);
                viewHolder = new PublisherCardViewHolder(view);
            } else if (type == PublisherCard.SHORT_PUBLISHER_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.short_publisher_layout, parent, false);
                viewHolder = new PublisherCardViewHolder(view);
            } else if (type == StaggeredPublisherItem.STAGGERED_BIG_ICON) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.staggered_publisher_item_big_icon_layout, parent, false);
                viewHolder = new PublisherLogoViewHolder(view);
            }

            // Any type other than the three handled above returns null.
            return viewHolder;
        }
    }
}
