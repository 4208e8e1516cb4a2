/*
 * Routes clicks from several feed and notification views through one listener class. The type
 * picks a branch, and target and data must have the types that branch casts them to, or the click
 * throws ClassCastException. Types 1 to 3 and the default branch forward an action name to an
 * ActionTargetListener, type 0 reports a sheet result, and type 4 starts an install.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.notifications.AnimationNewsSheet;
import com.opera.android.notifications.SheetResultListener;

public final class ClickDispatcher5 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public ClickDispatcher5(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SheetResultListener listener = (SheetResultListener) target;
                // getClass() throws NullPointerException on a null target before the static sheet
                // call runs.
                listener.getClass();
                SheetResultListener.onSheetResult((AnimationNewsSheet) data, true);
                break;
            }
            case 1: {
                SocialNotificationViewHolder2 holder = (SocialNotificationViewHolder2) target;
                ListItem2 item = (ListItem2) holder.item;
                ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) data;
                // Unlike type 3 and the default branch, this passes the clicked view rather than
                // the holder's item view.
                listener.onItemAction(holder, view, item, "holder");
                break;
            }
            case 2: {
                SocialPostViewHolder holder = (SocialPostViewHolder) target;
                Object content = holder.item;
                // Nothing happens when the holder has no item or the author is already followed.
                if (content != null) {
                    ListItem2 item = (ListItem2) content;
                    FeedItemData itemData = (FeedItemData) item.data;
                    boolean followed = itemData.author.following;
                    if (!followed) {
                        ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) data;
                        listener.onItemAction(holder, view, item, "follow");
                    }
                }
                break;
            }
            case 3: {
                FollowAllViewHolder hb = (FollowAllViewHolder) target;
                View itemView = hb.itemView;
                ListItem2 item = (ListItem2) hb.item;
                ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) data;
                listener.onItemAction(hb, itemView, item, "follow_all");
                break;
            }
            case 4: {
                StartupInstallFragment.InstallState state = StartupInstallFragment.state;
                StartupInstallFragment startupInstallFragment = (StartupInstallFragment) target;
                startupInstallFragment.getClass();
                NewsUiElement element = NewsUiElement.STARTUP_INSTALL_FRAGMENT;
                NewsFeedBackend backend = (NewsFeedBackend) data;
                // The start tap is tracked before the fragment handles it.
                backend.feedTracker.sendDownloadResult(element, "start_bt", false);
                startupInstallFragment.onStartButtonClicked();
                break;
            }
            // Any type outside 0 to 4, including negative values, is handled as remove-follow.
            default: {
                RemoveFollowViewHolder holder = (RemoveFollowViewHolder) target;
                View itemView = holder.itemView;
                ListItem2 item = (ListItem2) holder.item;
                ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) data;
                listener.onItemAction(holder, itemView, item, "remove_follow");
                break;
            }
        }

    }
}
