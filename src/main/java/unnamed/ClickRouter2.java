package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * action selects the branch and fixes the type target must have: 0 category card, 1 social feed
 * fragment, 2 progress view, 3 media controls, 4 link card, others profile header. A mismatch
 * throws ClassCastException.
 */
public final class ClickRouter2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickRouter2(Object target2, int action2) {
        this.action = action2;
        this.target = target2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ItemViewHolder holder = (ShowMoreViewHolder) this.target;
                com.opera.android.recommendations.newsfeed_adapter.CategoryCardItem cardItem = (com.opera.android.recommendations.newsfeed_adapter.CategoryCardItem) holder.getItem();
                holder.reportUiClick(UiTarget.CATEGORY_CARD_SEE_MORE, cardItem.category.id);
                holder.getNewsFeedBackend().openCategory(cardItem.category, "category_publishers");
                return;
            default:
                UserProfileHeader header = (UserProfileHeader) this.target;
                header.getClass();
                // When logged in, the user's own profile opens settings and another user's profile
                // starts a follow. When logged out, login comes first. Both follow and login are
                // skipped when there is no host activity.
                if (SocialPage.getManager().userManager.isLoggedIn()) {
                    if (header.isCurrentUser) {
                        SocialPage.getManager().getClass();
                        SettingsNavigator.show(new com.opera.android.settings.SocialSettingsFragment());
                    } else {
                        ProfileFollowCallback followCallback = new ProfileFollowCallback(header, view);
                        if (header.getHostActivity() != null) {
                            SocialPage.getManager().userManager.follow(header.user, followCallback);
                        }
                    }
                } else if (header.getHostActivity() != null) {
                    SocialPage.getManager().userManager.login(new LoginAction(header, 11), header.getHostActivity(), "other_social_user_page");
                }
                return;
        }
    }
}
