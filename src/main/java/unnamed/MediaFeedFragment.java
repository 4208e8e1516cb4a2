package unnamed;

import androidx.annotation.NonNull;

/** The media tab of the pin introduction: the built-in "medias" feed, reported as the media page. */
public class MediaFeedFragment extends SubTabFragment {
    @NonNull
    @Override
    public final TabItem getPageEnvironment() {
        return new TabItem(MediaFeedFragmentCompat.MEDIAS);
    }

    @Override
    public final void onShown() {
        SubTabFragment.getNewsFeedManager().sendEvent(NewsUiElement.PIN_INTRODUCTION_MEDIA_PAGE);
    }
}
