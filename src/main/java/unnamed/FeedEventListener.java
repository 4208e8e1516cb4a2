package unnamed;

import android.net.Uri;
import android.view.View;

import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.recommendations.newsfeed_adapter.IntegrateTagsLayoutManager;
import com.opera.android.recommendations.newsfeed_adapter.PagingFlingHelper;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;

/**
 * What first and second hold depends on the callback it is built for. Each method casts them to
 * the types it expects, so a wrong pairing fails with ClassCastException.
 */
public final class FeedEventListener implements SocialTextFormatter.LinkListener, IntegrateTagsLayoutManager.OnPageChangeListener, SwitchButton.OnSwitchListener
{
    public final Object first;
    public final Object second;

    public FeedEventListener(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPageChanged(final int pageCount, final int pageIndex) {
        // The indicator update is posted to the main thread, while the fling helper is reset at
        // once on the calling thread.
        ThreadUtils.postToMainThread(new IndicatorUpdateRunnable((ViewPagerIndicatorLayout)this.first, pageCount, pageIndex));
        ((PagingFlingHelper)this.second).resetForPage(pageCount, pageIndex);
    }

    @Override
    public final void onLinkClicked(final View view, final String link) {
        final Uri uri = Uri.parse(link);
        final CommentViewHolder2 commentViewHolder2 = (CommentViewHolder2)this.first;
        // Links to a user dashboard go to the comment action handler; every other link goes to the
        // generic deep-link handler.
        if (uri.toString().startsWith("opera://dashboard/user")) {
            ((CommentActionListener)this.second).onAction(commentViewHolder2, view, "comment_jump_parent_user");
            return;
        }
        DeepLinkHandler.handleUri(uri);
    }

    /**
     * Stores the switch state as 1 for checked and 0 otherwise, under the key of the SettingOption
     * held in second.
     */
    @Override
    public final void onSwitchChanged(final SwitchButton switchButton) {
        ((SettingsManager)this.first).putInt(switchButton.switchView.isChecked() ? 1 : 0, SettingsManager.pushOptionKey((SettingOption)this.second));
    }
}
