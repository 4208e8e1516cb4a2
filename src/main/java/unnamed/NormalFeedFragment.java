/*
 * A feed page based on InterestTagsPage that uses the default feed configuration, always reports
 * itself as a topic page and sends a pin-introduction event whenever onShown runs.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NormalFeedFragment extends InterestTagsPage {
    @NonNull
    @Override
    public final TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.DEFAULT);
    }

    public final boolean isTopicPage() {
        return true;
    }

    @Override
    public final void onShown() {
        SubTabFragment.getNewsFeedManager().sendEvent(NewsUiElement.PIN_INTRODUCTION_TOPIC_PAGE);
    }
}
