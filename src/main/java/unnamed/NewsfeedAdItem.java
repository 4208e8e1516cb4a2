package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.Skippable;

public final class NewsfeedAdItem extends FeedItem2 implements Skippable {
    /**
     * Set once when the class loads, so every instance reports the same view type.
     */
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final com.opera.android.recommendations.newsfeed_adapter.CardListBase newsfeedAdapter;

    @NonNull
    public final String placementId;

    public NewsfeedAdItem(
            @NonNull com.opera.android.recommendations.newsfeed_adapter.CardListBase newsfeedAdapter,
            @NonNull String placementId) {
        this.newsfeedAdapter = newsfeedAdapter;
        this.placementId = placementId;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    /**
     * Always skippable; this item has no state that could make it required.
     */
    @Override
    public final boolean isSkippable() {
        return true;
    }
}
