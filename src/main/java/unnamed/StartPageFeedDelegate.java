/*
 * Start page layout adapter that returns fixed values for counts, item types and spans. It builds
 * margins and animations from resources and wires a chain of feed sinks for each section. In
 * `createHolder`, the source list reports changes to a `ListenerHolder`, which forwards them to
 * the paged loader, and that loader is also the pipeline's last sink.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Feed layout adapter for the start page feed.
 */
public final class StartPageFeedDelegate implements FeedLayoutAdapter {

    @NonNull
    public final FeedFilter feed;
    @NonNull
    public final MultiListener config;

    public StartPageFeedDelegate(@NonNull FeedFilter feed, @NonNull MultiListener config) {
        this.feed = feed;
        this.config = config;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 in every case.
        return 0;
    }

    @Override
    public final void attach(@NonNull FeedLayoutContext viewHolder) {
        // Lets items draw into the recycler view's padding area.
        viewHolder.recyclerView.setClipToPadding(false);
    }

    @Nullable
    @Override
    public final RecyclerView.ItemDecoration getItemDecoration(@NonNull KeyedItem section) {
        // Doubles the dimension; for example, 8 px gives 16 px, and the same value goes to both
        // margin arguments.
        int margin = App.appContext.getResources().getDimensionPixelSize(
                DimenIds.opera_news_wide_article_margin) * 2;
        return new MarginItemDecoration(margin, margin, true);
    }

    @NonNull
    @Override
    public final StartPageRecyclerView.RegularItemsMarginsController getRecyclerListener(@NonNull FeedLayoutContext viewHolder) {
        return viewHolder.recyclerView.getRegularItemsMarginsController();
    }

    @Override
    public final int getItemType(@NonNull KeyedItem section) {
        // Returns the same resource constant for every section.
        return ResourceIds.feed_refresh_finished;
    }

    @NonNull
    @Override
    public final ItemAnimator getPanel(@NonNull FeedLayoutContext viewHolder) {
        Resources res = viewHolder.view.getResources();

        // Reads two durations from integer resources of the view's own `Resources`.
        ItemAnimator.AnimatorConfig itemHeightSpeedSettings = new ItemAnimator.AnimatorConfig(
                res.getInteger(IntegerIds.article_add_duration),
                res.getInteger(IntegerIds.related_article_add_duration));

        return new ItemAnimator(itemHeightSpeedSettings, 1);
    }

    @NonNull
    @Override
    public final FeedSink createHolder(@NonNull KeyedItem section, @NonNull StartPageBuilder builder,
            @NonNull FeedLayoutContext viewHolder, int feedHash) {
        FeedPipeline wrapper = new FeedPipeline();

        ListenerHolder lastFeedHolder = new ListenerHolder();
        // Receives `lastFeedHolder` so it can report its current sink through it.
        SourceListContainer topMostFeed = new SourceListContainer(builder, lastFeedHolder, feed, config);

        LoaderLifecycleHolder pageFeedWithAds = new LoaderLifecycleHolder(lastFeedHolder, new PagedAdapterHelper(new StartPageSource(topMostFeed)));
        // Registering here makes every sink change in the holder reach the paged loader.
        lastFeedHolder.addListener(pageFeedWithAds);

        // The hashed entry comes first in the pipeline, built from `feedHash` and 0, followed by
        // the paged loader, which is also passed as the second argument.
        wrapper.setup(Arrays.asList(new FeedSink[]{new HashedFeedEntry(feedHash, 0), pageFeedWithAds}),
                pageFeedWithAds);

        return wrapper;
    }

    @Override
    public final int getItemSpan(@NonNull KeyedItem section) {
        // Returns the same constant for every section.
        return StringIds.new_articles_toast;
    }

    @Override
    public final boolean isFullWidth(@NonNull KeyedItem section) {
        // Case-sensitive exact match on the key "topnews".
        return section.getKey().equals("topnews");
    }

    /**
     * Holds the latest `FeedSink` and passes changes to registered callbacks. The set ignores
     * duplicate listeners, and its notification order is not defined.
     */
    public static final class ListenerHolder implements Attachable, ErrorCallback {
        public FeedSink value;

        public final HashSet<ErrorCallback> listeners = new HashSet<>();

        @Override
        public final @Nullable
        FeedSink getResult() {
            return value;
        }

        @Override
        public final void removeListener(@NonNull ErrorCallback listener) {
            listeners.remove(listener);
        }

        @Override
        public final void addListener(@NonNull ErrorCallback listener) {
            listeners.add(listener);
        }

        @Override
        public final void onValueChanged(@Nullable FeedSink result) {
            // Compares by reference, so passing the same sink again does not notify, while an
            // equal but distinct sink does; null is accepted.
            if (value != result) {
                value = result;
                for (ErrorCallback listener : listeners) {
                    listener.onValueChanged(result);
                }
            }
        }

    }
}
