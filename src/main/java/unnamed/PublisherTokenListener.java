package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherType;

/**
 * A new sign-in brings another account, which pins another set of publishers: the pin
 * introduction updates its save button for the tab it shows, as when the pinned set changes.
 */
public final class PublisherTokenListener implements FeedHost.TokenListener {
    @NonNull
    public final PinIntroductionFragment fragment;

    public PublisherTokenListener(@NonNull PinIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTokenChanged(@Nullable UserInfo user) {
        fragment.onPublishersChanged(fragment.newsFeedManager.getPublisherFeed(PublisherType.ALL).getPublishers());
    }
}
