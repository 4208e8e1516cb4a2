package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.Date;

/**
 * Base for feed entries shown in the start page. Summary, secondary text and recycling have no-op
 * or null defaults.
 */
public abstract class NewsFeedItem extends ViewportItem {

    public final int position;

    public NewsFeedItem(int pos) {
        super(true);
        position = pos;
    }

    @Nullable
    public abstract String getLink();

    /**
     * Null unless a subclass supplies a summary.
     */
    @Nullable
    public String getSummary() {
        return null;
    }

    @Nullable
    public abstract Date getPublishDate();

    @Nullable
    public String getSecondaryText() {
        return null;
    }

    @NonNull
    public abstract FeedSource getSource();

    @Nullable
    public abstract PublisherInfo getPublisherInfo();

    @Nullable
    public abstract String getSourceUrl();

    @Nullable
    public abstract Uri getImageUri();

    public abstract void setStateListener(@Nullable OnStateChangedListener2 listener);

    public abstract int getItemCount2();

    /**
     * Returns the position passed to the constructor, so items built with the same value share a
     * view type.
     */
    @Override
    public int getViewType() {
        return position;
    }

    public abstract boolean isVisible();

    public abstract boolean setSelected(boolean updatePublisher);

    @Nullable
    public abstract String findImageUrl(int width, int height);

    @NonNull
    public abstract String buildImageUrl(int start, int end);

    @NonNull
    public abstract String getTitle();

    public abstract void refreshAsync(@NonNull Consumer2<Boolean> processor, boolean forceReload);

    public abstract void loadAsync(@NonNull Consumer2<Boolean> processor);

    public abstract void onOpened();

    public abstract void onImpression();

    public abstract void onDismissed();

    public abstract void onReported();

    /**
     * Does nothing by default, so subclasses need not call it.
     */
    public void onRecycled() {
    }
}
