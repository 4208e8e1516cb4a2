/*
 * Viewport item that wraps one NewsFeed and records whether it came from cache. Its view type is a
 * request code taken once when the class loads, and onShown marks the item shown and reports the
 * feed to the shared manager.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

public final class NewsfeedCardItem extends ViewportItem {
    public static final int ITEM_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final com.opera.android.news.newsfeed.NewsFeed feed;
    public final boolean fromCache;

    public NewsfeedCardItem(@NonNull com.opera.android.news.newsfeed.NewsFeed f, boolean fromCache) {
        super(true);
        feed = f;
        this.fromCache = fromCache;
    }

    @Override
    public int getViewType() {
        return ITEM_TYPE;
    }

    @Override
    public void onShown() {
        shown = true;
        FeedItem2.getManager().trackItemShown(feed);
    }
}
