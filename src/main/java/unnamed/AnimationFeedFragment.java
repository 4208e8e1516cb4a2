package unnamed;

import androidx.annotation.NonNull;

/**
 * The first tab of the pin introduction (PinCategory.ANIMATION): the pin introduction's page, reported as the
 * animation page when the user sees it.
 */
public class AnimationFeedFragment extends SubTabFragment {
    @Override
    @NonNull
    public final TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.PIN_INTRODUCTION);
    }

    @Override
    public final void onShown() {
        SubTabFragment.getNewsFeedManager().reportUiShown(NewsUiElement.PIN_INTRODUCTION_ANIMATION_PAGE);
    }
}
