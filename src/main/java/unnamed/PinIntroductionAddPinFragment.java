/*
 * A sub-tab fragment for the pin introduction add-pin page. It supplies its page environment and
 * layout id, and reports the page to the news feed manager when shown. When the presenter is
 * created it builds a PinListController and passes it to the factory's category view. On destroy
 * it releases that controller's adapter and clears both references before the base class runs.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedSource;

public class PinIntroductionAddPinFragment extends SubTabFragment {
    @Nullable
    public PinListController pinPresenter;

    @Override
    @NonNull
    public final TabItem getPageEnvironment() {
        return new TabItem(FeedConfig2.PIN_INTRODUCTION);
    }

    @Override
    @NonNull
    public final FeedViewHolder createPresenter(@NonNull StartPageFeedFactory factory, @NonNull KeyedItem list, @NonNull ViewGroup parent) {
        // Each call replaces any earlier controller, and only the latest one is released in
        // onDestroy.
        pinPresenter = new PinListController(true, null, null, null);
        return factory.createCategoryView(parent, list, pinPresenter);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.pin_introduction_add_pin_fragment;
    }

    @Override
    public final void onShown() {
        SubTabFragment.getNewsFeedManager().reportUiShown(NewsUiElement.PIN_INTRODUCTION_ADD_PIN_PAGE);
    }

    @Override
    public final void onDestroy() {
        PinListController controller = pinPresenter;
        if (controller != null) {
            PublisherFeedSource feedAdapter = controller.pinAdapter;
            if (feedAdapter != null) {
                // The adapter is released and its field nulled, so a second onDestroy finds
                // nothing to release.
                feedAdapter.release();
                controller.pinAdapter = null;
            }
            pinPresenter = null;
        }
        // The adapter is released before the base fragment's own destroy runs.
        super.onDestroy();
    }
}
