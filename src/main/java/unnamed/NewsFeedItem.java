/*
 * Defines what every feed entry supplies for the start page. URLs, dates, source, publisher and
 * image data, follow actions and lifecycle hooks are all abstract. getPublisherInfo and getType
 * are final and only forward to getPublisher and getViewType, so overriding those two changes what
 * the final methods report.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.Date;

/**
 * Base for feed entries shown in the start page. Summary and recycling have no-op or null
 * defaults.
 */
public abstract class NewsFeedItem extends ViewportItem {

    /**
     * Whatever the name suggests, this value is what getViewType returns unless a subclass
     * overrides it, so it serves as the item's view type.
     */
    public final int position;

    public NewsFeedItem(int pos) {
        super(true);
        position = pos;
    }

    @Nullable
    public abstract String getUrl();

    @Nullable
    public abstract String getDisplayUrl();

    @Nullable
    public String getSummary() {
        return null;
    }

    @Nullable
    public abstract Date getPublishDate();

    @Nullable
    public abstract String getSourceName();

    @Nullable
    public abstract String getCategory();

    @Nullable
    public abstract String getLogoUrl();

    @Nullable
    public abstract String getIdentificationLabel();

    @Nullable
    public abstract String getIdentificationImageUrl();

    @NonNull
    public abstract FeedContent getSource();

    @Nullable
    public abstract PublisherInfo getPublisher();

    @Nullable
    public final PublisherInfo getPublisherInfo() {
        return getPublisher();
    }

    @Nullable
    public abstract Uri getImageUri();

    public abstract void setFollowStateListener(@Nullable OnStateChangedListener2 listener);

    public abstract int getItemCount2();

    @Override
    public int getViewType() {
        return position;
    }

    public final int getType() {
        return getViewType();
    }

    public abstract boolean isVisible();

    /** True for items that show a group of images rather than one; image cards override it. */
    public boolean isMultiImage() {
        return false;
    }

    public abstract boolean setSelected(boolean updatePublisher);

    @Nullable
    public abstract String getThumbnailUrl(int width, int height);

    @NonNull
    public abstract String getImageUrl(int width, int height);

    @NonNull
    public abstract String getTitle();

    public abstract void setFollowing(@NonNull Consumer2<Boolean> callback, boolean follow);

    public abstract void loadAsync(@NonNull Consumer2<Boolean> processor);

    public abstract void onOpened();

    public abstract void reportFollow();

    public abstract void reportUnfollow();

    public abstract void openPublisher();

    public abstract boolean showFollowingButton();

    public abstract void onFollowStateChanged();

    public void onRecycled() {
    }
}
