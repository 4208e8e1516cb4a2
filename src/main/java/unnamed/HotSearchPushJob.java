/*
 * Push-notification action for one hot-search article that adds a rank to the base news article
 * action. Its intent targets the hot-search posts screen. execute turns the push fields into a
 * NewsArticle, wraps it in a HotSearchEntry and posts that on the event bus. Persistence extends
 * the base format: toBundle adds the rank key, writeTo appends a version 0 and then the rank after
 * the base fields, and readBundle reads them back in that order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HotSearchPushJob extends NewsArticleAction {

    public final int hotSearchRank;

    public HotSearchPushJob(@NonNull Context context, @NonNull Bundle bundle) throws IllegalArgumentException {
        super(context, bundle);
        // A bundle without the key gives rank 1.
        hotSearchRank = bundle.getInt("hot_search_rank", 1);
    }

    @Override
    @NonNull
    public final Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_HOT_SEARCH_POSTS");
    }

    @Override
    @NonNull
    public final Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // Same key the constructor reads, so a bundle from toBundle rebuilds the same rank.
        bundle.putInt("hot_search_rank", hotSearchRank);
        return bundle;
    }

    @Override
    public final boolean execute() {
        // Posts the hot-search entry, with trend EQUAL, on the event bus, then consumes the article
        // and records a click. Always returns true.
        NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        // Only the source id and article id come from the push; the other fields are left null or
        // empty.
        FeedItemMeta newsArticleId = new FeedItemMeta(sourceId, getArticle_id(), null, null, null, null, "", null);
        PublisherInfo copyKeepingFeedback = null;
        if (getPublisherInfo() != null) {
            copyKeepingFeedback = PublisherInfo.copyKeepingFeedback(getPublisherInfo(), false);
        }
        // Built as NewsArticleAction.buildBrowserTab builds a pushed article: only the push's own fields are known.
        NewsArticle p = new NewsArticle(getTitle(), getNewsfeedType(), "", getSource(), null, getOpenType(), null,
                Uri.parse(getFinal_url().toString()), null, getTimestamp(), "", "", 0, 0, 0, 0, null, null, null, null, null,
                getNewsId(), copyKeepingFeedback, 0L, newsArticleId, null, null, RecommendationServices.defaultOptions, 0, null,
                getPodcast());
        NewsUiElement element = NewsUiElement.TOP_NEWS_ICON;
        HotSearchEntry entry = new HotSearchEntry(getTitle(), hotSearchRank, HotSearchEntry.Trend.EQUAL, p, false);
        // The entry is posted on the bus before the backend consumes the article and records the
        // click.
        Presenter presenter = new Presenter();
        presenter.entry = entry;
        EventDispatcher2.post(presenter);
        backend.consumeResult(p);
        backend.onArticleClicked(p);
        return true;
    }

    @Override
    @NonNull
    public final int getActionType() {
        // Action type 20 (NotificationStore case 19) rebuilds this job rather than a plain article.
        return 20;
    }

    @Override
    public final void writeTo(@NonNull DataOutputStream stream) throws IOException {
        super.writeTo(stream);
        // This 0 is the version that readBundle checks; any other value written here would make
        // readBundle throw IOException.
        stream.writeInt(0);
        stream.writeInt(hotSearchRank);
    }

    /** Reads back what writeTo stores, in its order. */
    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream stream) throws IOException {
        Bundle bundle = NewsArticleAction.Companion.readBundle(stream);
        // Base fields are read first, so the version int sits right after them, just as writeTo
        // put it there.
        if (stream.readInt() != 0) {
            throw new IOException("Bad hot search action version");
        }
        bundle.putInt("hot_search_rank", stream.readInt());
        return bundle;
    }
}
