package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.android.newsfeedpage.feeds.FeedFragment;

/**
 * Builds the feed fragment's feed component once the political popup that was shown in its place
 * has closed, in the container, tab and provider that createPopupView was given.
 */
public final class PopupFactory implements CloseCallback {
    @NonNull
    public final FeedFragment fragment;
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final FeedTab2 tab;
    @NonNull
    public final FeedSourceProvider provider;

    public PopupFactory(@NonNull FeedFragment fragment, @NonNull ViewGroup container, @NonNull FeedTab2 tab,
            @NonNull FeedSourceProvider provider) {
        this.fragment = fragment;
        this.container = container;
        this.tab = tab;
        this.provider = provider;
    }

    @Override
    public void run() {
        fragment.feedComponent = fragment.createFeedComponent(provider, tab, container);
    }
}
