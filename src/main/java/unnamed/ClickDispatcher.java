package unnamed;

import android.view.View;

import com.opera.android.custom_views.SocialFollowButton;

/**
 * One listener for two actions, chosen by kind. Kind 0 runs the item's action with source
 * "deeplink_download". Any other kind handles a follow click. The casts assume target and handler
 * match the kind.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object handler;

    public ClickDispatcher(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ActionTarget target = (ActionTargetItem) this.target;
                ListItem item = (ListItem) target.item;
                ((ActionTarget.ActionTargetListener) handler)
                        .onActionClick(target, view, item, "deeplink_download");
                return;
            }
            default:
                UserInfo userInfo = (UserInfo) handler;
                SocialFollowButton.onFollowClicked((SocialFollowButton) target, userInfo);
                return;
        }
    }
}
