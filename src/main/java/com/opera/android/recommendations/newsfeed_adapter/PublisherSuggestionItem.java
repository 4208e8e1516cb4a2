/*
 * Builds a section of publisher suggestions by reading cached publishers for the current feed
 * locale off the calling code path and appending them as two groups, each with a header. The
 * constructor and reload both go through loadPublishers. loadPublishers needs a non-null feed
 * state, marks an empty section as loading and starts a LoadPublishersTask. The task's
 * doInBackground runs two cache queries, and its onPostExecute inserts the rows, sets the load
 * state and answers the optional boolean consumer. The publisher type given at construction
 * decides both the card source and the type filter of the queries, so one instance only ever shows
 * one kind of publisher.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AuthorizedDomainsConfig;
import unnamed.Consumer2;
import unnamed.FeedSink;
import unnamed.FeedState;
import unnamed.ForwardingCallback;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.OwnerHolder;
import unnamed.PublisherCache;
import unnamed.ReloadableSection;
import unnamed.PublisherItemSource;
import unnamed.SuggestionHeaderItem;

public final class PublisherSuggestionItem extends PublisherItemSource implements ReloadableSection {
    @NonNull
    public final OwnerHolder listDiffer = new OwnerHolder(this, 4);

    /** Headers get a header row; the publishers of both groups their suggestion layout. */
    @NonNull
    public final ItemViewFactory viewFactory = (parent, viewType) -> {
        if (viewType == SuggestionHeaderItem.VIEW_TYPE) {
            return new SuggestionHeaderItem.ViewHolder(parent);
        }
        if (viewType == PublisherCard.SUGGESTED_PUBLISHER_VIEW_TYPE || viewType == PublisherCard.SUGGESTED_PUBLISHER_ALT_VIEW_TYPE) {
            // The plain suggestion view type inflates the normal publisher layout and the
            // alternate type the media layout; any other view type yields null.
            return new PublisherCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    viewType == PublisherCard.SUGGESTED_PUBLISHER_VIEW_TYPE ? LayoutIds.normal_publisher_layout : LayoutIds.media_publisher_layout, parent, false));
        }
        return null;
    };

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        // Both factory getters hand out the same lambda, so every caller gets the same view
        // holders whichever getter it uses.
        return viewFactory;
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        return viewFactory;
    }

    /**
     * Carries both query results from doInBackground to onPostExecute: primary holds the flag 1
     * rows, recent the flag 2 rows.
     */
    public static final class PublisherQueryResult {
        @NonNull
        public final Set<PublisherInfo> recentPublishers;
        @NonNull
        public final Set<PublisherInfo> primaryPublishers;

        /**
         * Argument order is primary then recent, the reverse of the field order; doInBackground
         * passes them in that order.
         */
        public PublisherQueryResult(@NonNull Set<PublisherInfo> primaryPublishers,
                @NonNull Set<PublisherInfo> recentPublishers) {
            this.recentPublishers = recentPublishers;
            this.primaryPublishers = primaryPublishers;
        }
    }

    public static final class LoadPublishersTask extends BackgroundTask {
        @NonNull
        public final AuthorizedDomainsConfig locale;
        @NonNull
        public final PublisherType type;
        @NonNull
        public final ForwardingCallback callback;

        public LoadPublishersTask(@NonNull AuthorizedDomainsConfig locale, @NonNull PublisherType type,
                @NonNull ForwardingCallback callback) {
            this.locale = locale;
            this.type = type;
            this.callback = callback;
        }

        @Override
        @NonNull
        public final Object doInBackground(Object[] args) {
            // Both queries read one cache instance opened on the application context.
            final PublisherCache storage = new PublisherCache(App.appContext);
            final String country = this.locale.country;
            final String languageCode = this.locale.language;
            final PublisherType type = this.type;
            final int firstType = 10;
            final int secondType = 11;
            final int primaryFlag = 1;
            // When isMediaOrWeMedia holds, only rows whose type column is 10 or 11 are kept; for
            // any other type, every row whose type is neither is kept, so the two kinds of section
            // split the cache between them. The arguments then bind in order: the two type values,
            // the flag, the country and the language code.
            final String selection =
                    (type.isMediaOrWeMedia() ? "(type = ? OR type = ? ) AND flag = ? AND country = ? AND language_code = ? " :
                            "(type != ? AND type != ? ) AND flag = ? AND country = ? AND language_code = ? ");
            final String[] selectionArgs = {String.valueOf(firstType), String.valueOf(secondType), String.valueOf(primaryFlag), country, languageCode};
            // Primary rows (flag 1) are fetched with no ordering clause and the largest possible
            // limit.
            final Set<PublisherInfo> primaryPublishers = storage.queryPublishers(selection, selectionArgs, Integer.MAX_VALUE);
            final String recentCountry = this.locale.country;
            final String recentLanguageCode = this.locale.language;
            final PublisherCache recentStorage = storage;
            final PublisherType publisherType = this.type;
            final int recentFirstType = 10;
            final int recentSecondType = 11;
            // The second query repeats the same type, country and language filter but asks for
            // flag 2 rows, newest last_update_time first.
            final int recentFlag = 2;
            final String recentSelection = publisherType.isMediaOrWeMedia() ? "(type = ? OR type = ? ) AND flag = ? AND country = ? AND language_code = ? " :
                    "(type != ? AND type != ? ) AND flag = ? AND country = ? AND language_code = ? ";
            final String orderBy = "last_update_time DESC";
            final String[] recentSelectionArgs = {String.valueOf(recentFirstType), String.valueOf(recentSecondType), String.valueOf(recentFlag), recentCountry, recentLanguageCode};
            return new PublisherQueryResult(primaryPublishers, recentStorage.queryPublishersOrdered(recentSelection, orderBy, recentSelectionArgs));
        }

        @Override
        public final void onPostExecute(@NonNull Object result) {
            final PublisherQueryResult queryResult = (PublisherQueryResult) result;
            final ForwardingCallback callback = this.callback;
            final PublisherSuggestionItem section =
                    (PublisherSuggestionItem) ((PublisherSuggestionItem) callback.target).listDiffer.owner;
            final ArrayList items = section.items;
            // Each non-empty group is turned into rows, gets a header in front (true for primary,
            // false for recent) and is appended at the current end. The primary group therefore
            // sits above the recent one, and rows already in the section stay where they are.
            if (!queryResult.primaryPublishers.isEmpty()) {
                final ArrayList list = section.createItems(queryResult.primaryPublishers);
                list.add(0, new SuggestionHeaderItem(true));
                section.insertItems(items.size(), list);
            }
            final Set<PublisherInfo> recentPublishers = queryResult.recentPublishers;
            if (!recentPublishers.isEmpty()) {
                final ArrayList list = section.createItems(recentPublishers);
                list.add(0, new SuggestionHeaderItem(false));
                section.insertItems(items.size(), list);
            }
            // LOADED when the section holds any row after the inserts and BROKEN when it is still
            // empty; rows left from an earlier load also count.
            section.setState(items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
            final Consumer2 listener = (Consumer2) callback.listener;
            // The listener gets true when either query returned at least one publisher; the
            // constructor's load has no listener, so nothing is reported then.
            if (listener != null) {
                final int size = queryResult.primaryPublishers.size();
                listener.accept(queryResult.recentPublishers.size() + size > 0);
            }
        }
    }

    public PublisherSuggestionItem(@NonNull NewsFeedBackend newsFeedBackend, @NonNull PublisherType type, @NonNull FeedbackOrigin feedbackOrigin) {
        // The card source follows the same media-or-topic choice that getCardSource makes.
        super(type.isMediaOrWeMedia() ? PublisherCard.CardSource.NEW_SUGGESTION_MEDIA : PublisherCard.CardSource.NEW_SUGGESTION_TOPIC,
                feedbackOrigin, newsFeedBackend, null, type);
        // Loading starts at construction with no consumer; reload starts it again with the
        // caller's consumer.
        loadPublishers(null);
    }

    @Override
    public final boolean isSuggestionList() {
        return true;
    }

    @Override
    public final void reload(@Nullable Consumer2<Boolean> consumer2) {
        loadPublishers(consumer2);
    }

    public final void loadPublishers(@Nullable Consumer2<Boolean> consumer2) {
        // Without a feed state there is no locale to query, so the consumer gets false at once and
        // no task is started.
        final FeedState feedState = newsFeedBackend.getFeedStateValue().value;
        if (feedState == null) {
            if (consumer2 != null) {
                consumer2.accept(Boolean.FALSE);
            }
            return;
        }
        // The loading state is set only when the section is empty, so a reload of a filled section
        // keeps showing its rows until the task finishes.
        if (this.items.size() <= 0) {
            setState(FeedSink.LoadState.LOADING);
        }
        // The locale is captured now from the feed state; ForwardingCallback pairs this section
        // with the consumer so onPostExecute can reach both.
        AsyncTaskExecutor.execute(App.limitedExecutor, new LoadPublishersTask(
                feedState.authorizedDomains, publisherType, new ForwardingCallback(this, consumer2)), new Void[0]);
    }

    @NonNull
    @Override
    public final PublisherCard.CardSource getCardSource(@NonNull PublisherType type) {
        return type.isMediaOrWeMedia() ? PublisherCard.CardSource.NEW_SUGGESTION_MEDIA : PublisherCard.CardSource.NEW_SUGGESTION_TOPIC;
    }

    @Override
    public final boolean isNewSuggestion() {
        return true;
    }
}
