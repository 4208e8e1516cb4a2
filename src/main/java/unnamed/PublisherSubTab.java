/*
 * News feed sub-tab for publisher content that pairs its feed presenter with a
 * SubTabContentController. createPresenter builds the presenter from the factory and, when a page
 * container exists, creates the controller with this tab's position. onHidden and onDestroy then
 * use that controller only if it is present. Subclasses supply only getPosition.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherType;

public abstract class PublisherSubTab extends SubTabFragment
{
    @NonNull
    public final PublisherType publisherType;
    @Nullable
    public SubTabContentController contentController;

    public PublisherSubTab()
    {
        publisherType = PublisherType.NORMAL;
    }

    @Override
    public final boolean isNewsFeedTab()
    {
        return true;
    }

    @Override
    public final int getLayoutResId()
    {
        return LayoutIds.publisher_sub_tab_content_layout;
    }

    @NonNull
    @Override
    public final FeedViewHolder createPresenter(
            @NonNull StartPageFeedFactory factory, @NonNull KeyedItem category, @NonNull ViewGroup container)
    {
        FeedViewHolder presenter = factory.createCategoryView(container, category, null);
        // Without a page container no controller is created, and the later hide and destroy steps
        // skip their controller work.
        if (pageContainer != null) {
            contentController = new SubTabContentController(
                    publisherType, pageContainer, presenter, "interest_sub", getPosition());
        }
        return presenter;
    }

    @Override
    public final void onHidden()
    {
        Activity activity = getActivity();
        if (activity != null) {
            // Hides the keyboard when the tab is hidden; this is skipped if the fragment has no
            // activity.
            ViewUtils.hideKeyboard(activity.getWindow().getDecorView());
        }
        if (contentController != null) {
            // Pending impressions are flushed each time the tab is hidden.
            contentController.impressionTracker.flush();
        }
        super.onHidden();
    }

    @Override
    public final void onDestroy()
    {
        if (contentController != null) {
            // The view is dropped and the listener is removed, keyed by the controller's own
            // publisher type, before the reference is cleared; clearing it turns any later
            // onHidden controller step into a no-op.
            contentController.contentView = null;
            SubTabContentController.getManager().removeListener(contentController, contentController.publisherType);
            contentController = null;
        }
        super.onDestroy();
    }

    /**
     * Position of this tab, passed to the content controller.
     */
    public abstract int getPosition();
}
