/*
 * Routes taps from several different views through one listener, with the branch and the target's
 * type fixed at construction. The target is cast inside onClick, so nothing is checked until the
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * action selects the branch and fixes the type target must have: 0 category card (a publisher
 * carousel's see-more), 1 a social feed page (the NSFW hint's confirm), 2 the image viewer's retry, 3 media
 * controls, 4 a link card, others a profile's follow button. A mismatch
 * throws ClassCastException.
 */
public final class ClickRouter2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickRouter2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Reports the see-more tap with the card's publisher type key, then opens the
                // recommended page for that type under the source "category_publishers".
                ItemViewHolder holder = (ShowMoreViewHolder) this.target;
                com.opera.android.recommendations.newsfeed_adapter.PublisherFeedItem cardItem = (com.opera.android.recommendations.newsfeed_adapter.PublisherFeedItem) holder.getItem();
                holder.reportUiClick(UiTarget.CATEGORY_CARD_SEE_MORE, cardItem.publisherType.key);
                holder.getNewsFeedBackend().openRecommendedPage(cardItem.publisherType, "category_publishers");
                return;
            case 1:
                FeedItemHolder fragment = (FeedItemHolder) this.target;
                fragment.getClass();
                SocialPreferences.getInstance().getClass();
                // Stores social_show_nsfw_hint_dialog as true in the SOCIAL preference file; apply
                // writes the edit.
                PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.SOCIAL);
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.putBoolean("social_show_nsfw_hint_dialog", true);
                editor.apply();
                FeedRecyclerView feedRecyclerView = fragment.recyclerView;
                // If the fragment has no recycler view, only the preference is stored and nothing
                // is re-enabled.
                if (feedRecyclerView != null) {
                    feedRecyclerView.setActiveEnable(FeedConfig.isActiveEnabled());
                    return;
                }
                return;
            case 2:
                ((ProgressView) this.target).retry();
                return;
            case 3:
                ((com.opera.android.news.social.media.widget.MediaControlsView) this.target).controller.hide(300L, false);
                return;
            case 4:
                LinkCardView card = (LinkCardView) this.target;
                BrowserNavigation.forUrl(card.url).open();
                return;
            default:
                UserProfileFragment header = (UserProfileFragment) this.target;
                FeedHost userManager = App.appState().getNewsFeedBackend().userInfoSync;
                // A logged-in user viewing their own profile gets the profile settings fragment;
                // anyone else is followed, but only while the fragment is attached to an activity.
                // When it is detached, nothing happens.
                if (userManager.isLoggedIn() && header.isSelf) {
                    EventDispatcher2.post(BaseFragment.FragmentTransaction.create(new com.opera.android.settings.UserProfileSettingsFragment(), false));
                } else if (header.getActivity() != null) {
                    // The callback receives the tapped view along with the fragment, and the page
                    // source is "other_social_user_page".
                    BaseListener.follow(header.getActivity(), null, "other_social_user_page", header, header.userData,
                            new ProfileFollowCallback(header, view), 0);
                }
                return;
        }
    }
}
