package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ViewportItem;

import unnamed.RequestCodes2;

/**
 * One publisher shown in a publishers bar, a popup or a carousel; where it is shown decides its
 * view type. The listener hears when the reader follows it from the card.
 */
public class PublisherItem extends ViewportItem {
    public static final int PUBLISHER_BAR_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int POPUP_PUBLISHER_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int PUBLISHER_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    /** Where the publisher is shown. */
    public enum DisplayType {
        PUBLISHER_BAR,
        MEDIA_BAR,
        POPUP,
        PUBLISHERS_CAROUSEL_FEED,
        PUBLISHERS_MEDIA_CAROUSEL_FEED,
        CAROUSEL_HOT_FOOTBALL_TEAM
    }

    /** Told about the reader's actions on a publisher card. */
    public interface Listener {
        void onPublisherFollowClicked(@NonNull PublisherItem item);

        void onPublisherUpdated(PublisherItem item);
    }

    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final DisplayType displayType;
    @Nullable
    public final Listener listener;

    public PublisherItem(@NonNull PublisherInfo publisher, @NonNull DisplayType displayType, @Nullable Listener listener) {
        super(true);
        this.publisher = publisher;
        this.displayType = displayType;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        switch (displayType) {
            case PUBLISHER_BAR:
                return PUBLISHER_BAR_VIEW_TYPE;
            case POPUP:
                return POPUP_PUBLISHER_VIEW_TYPE;
            case MEDIA_BAR:
            case PUBLISHERS_MEDIA_CAROUSEL_FEED:
                return MEDIA_VIEW_TYPE;
            default:
                return PUBLISHER_VIEW_TYPE;
        }
    }

    /** The reader pressed follow on the card. */
    public void onFollowClicked() {
        if (listener != null) {
            listener.onPublisherFollowClicked(this);
        }
    }

    /** The publisher's data changed; the card is drawn again. */
    public void onUpdated() {
        notifyChanged();
        if (listener != null) {
            listener.onPublisherUpdated(this);
        }
    }
}
