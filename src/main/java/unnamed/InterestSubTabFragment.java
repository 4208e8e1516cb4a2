/*
 * Publisher sub-tab for interests. It names the interest sub-tab as its page environment, reports
 * the interest tab element when shown, and returns a string resource id from getPosition.
 */
package unnamed;

import androidx.annotation.NonNull;

public class InterestSubTabFragment extends PublisherSubTab {
    @Override
    @NonNull
    public final TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.INTEREST_SUB_TAB);
    }

    @Override
    public final void onShown() {
        SubTabFragment.getNewsFeedManager().reportUiElement(NewsUiElement.INTEREST_TAB, "sub_tab", false);
    }

    @Override
    public final int getPosition() {
        return StringIds.follow_more_topics_in_sub_tab;
    }
}
