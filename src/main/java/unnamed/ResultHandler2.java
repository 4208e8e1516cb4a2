/*
 * API callback that acts on a post once user info arrives, and only onSuccess does anything. If
 * the host condition is null or active, a post whose author is the current user gets a delete
 * dialog. Any other post has flag 512 set on its list item, is redrawn through updateItem and then
 * has its clip permission checked. Errors, finish and cancellation are ignored, and isCancelled is
 * always false.
 */
package unnamed;

import android.content.Context;

public final class ResultHandler2 implements FeedAdapter.ApiCallback {
    public final AbstractPostActions actions;
    public final BaseListener.Host condition;
    public final FeedItemData item;
    public final Context context;
    public final AbstractPostActions.DeleteDialogListener deleteListener;
    public final ListItem2 listItem;
    public final AbstractPostActions.ClipPermissionListener permissionListener;

    public ResultHandler2(AbstractPostActions abstractPostActions, BaseListener.Host condition, FeedItemData feedItemData, Context context, AbstractPostActions.DeleteDialogListener deleteListener, ListItem2 listItem3,
                          AbstractPostActions.ClipPermissionListener permissionListener) {
        this.actions = abstractPostActions;
        this.condition = condition;
        this.item = feedItemData;
        this.context = context;
        this.deleteListener = deleteListener;
        this.listItem = listItem3;
        this.permissionListener = permissionListener;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onError(ApiResult apiResult) {
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        AbstractPostActions abstractPostActions = this.actions;
        abstractPostActions.getClass();
        BaseListener.Host condition = this.condition;
        // A null condition counts as active, so without a host check the action always runs.
        if (condition == null || condition.isActive()) {
            FeedItemData feedItemData = this.item;
            String userId = feedItemData.author.userId;
            FeedHost feedHost = abstractPostActions.host;
            boolean isOwnPost = feedHost.isCurrentUser(userId);
            String postId = feedItemData.postId;
            if (isOwnPost) {
                // The dialog gets whether the item is a ClipPost, along with the post id and the
                // delete listener.
                feedHost.showDeleteDialog(this.context, feedItemData instanceof ClipPost, postId, this.deleteListener);
                return;
            }
            ListItem2 listItem3 = this.listItem;
            // The flag is set and the item redrawn before the permission check starts.
            listItem3.addFlag(512);
            abstractPostActions.updateItem(listItem3);
            feedHost.checkClipPermission(postId, this.permissionListener);
        }
    }
}
