package unnamed;

import androidx.annotation.NonNull;

/**
 * The feed observer a StartPageFeedFactory hands to each category page it builds: every page's presenter
 * registers its FeedAnimator here, so the feeds page holds the animators of all its pages.
 */
public class FeedAnimators implements StartPageFeed.FeedObserver {
    @NonNull
    public final ListenerList<FeedAnimator> feedAnimators = new ListenerList<>();
}
