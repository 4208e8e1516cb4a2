/*
 * Supplies publisher cards for an interest-tag confirmation dialog, all of them selectable and
 * preselected. The constructor passes a fixed publisher set to the parent item source through the
 * overridden setPublishers, which then marks the list LOADED or BROKEN depending on whether any
 * items came out of it. Views come only from the nested factory, which builds the confirm-dialog
 * card type alone. getViewHolderFactory throws, so callers must use getItemViewFactory.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.HashSet;
import java.util.Set;

import unnamed.ItemListSource;
import unnamed.LayoutIds;
import unnamed.PublisherItemSource;
import unnamed.ItemViewFactory;

public final class InterestConfirmAdapter extends PublisherItemSource {
    @NonNull
    public final InterestConfirmViewHolderFactory viewHolderFactory = new InterestConfirmViewHolderFactory();

    public static final class InterestConfirmViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Any other view type gets no holder from this factory.
            if (i != PublisherCard.CONFIRM_DIALOG_TYPE) {
                return null;
            }

            return new PublisherCardViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.interest_tags_confirm_dialog_item, viewGroup, false));
        }
    }

    public InterestConfirmAdapter(
            @NonNull NewsFeedBackend backend, @NonNull HashSet hashSet) {
        super(PublisherCard.CardSource.INTEREST_CONFIRM_DIALOG_TAG, FeedbackOrigin.INTEREST_TAG, backend,
                null, PublisherType.NORMAL);
        // Goes through the override below, so the load state is already settled when construction
        // returns.
        setPublishers(hashSet);
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        return this.viewHolderFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        // Unsupported here; item views are created through getItemViewFactory.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isSelectionEnabled() {
        return true;
    }

    @Override
    public final boolean isPreselected() {
        return true;
    }

    @Override
    public final void setPublishers(@NonNull Set<PublisherInfo> set) {
        super.setPublishers(set);
        // Reads the parent's items after super.setPublishers has filled them. An empty set is
        // reported as BROKEN rather than as an empty LOADED list: zero publishers gives
        // items.size() of 0, which gives BROKEN.
        setState(items.size() > 0 ? ItemListSource.LoadState.LOADED : ItemListSource.LoadState.BROKEN);
    }
}
