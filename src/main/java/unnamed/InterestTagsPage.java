/*
 * Sub-tab page whose environment is the recommended feed tab; when shown it sends a tracked event
 * labelled "recommended_sub_tab".
 */
package unnamed;

import androidx.annotation.NonNull;

public class InterestTagsPage extends SubTabFragment {

    @NonNull
    @Override
    public TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.RECOMMENDED);
    }

    @Override
    public void onShown() {
        SubTabFragment.getNewsFeedManager().sendTrackedEvent(NewsUiElement.INTEREST_TAGS_PAGE, "recommended_sub_tab", false);
    }

}
