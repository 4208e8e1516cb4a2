/*
 * Handles a tap on a reaction button. When the button holds an item, the click asks the news feed
 * backend's feed host to require login, passing the view's context, the target, the label and an
 * OpenCallback. That callback keeps the item from tap time. On success it calls the button's
 * callback only if the button still shows that same item, and on error it refreshes the button.
 */
package unnamed;

import android.view.View;

import com.opera.android.App;

public final class ActionClickListener5
        implements View.OnClickListener
{
    public final ReactionButton owner;
    public final NotificationKind target;
    public final String label;
    public final ReactionButton.Callback callback;

    public ActionClickListener5(ReactionButton owner,
                                NotificationKind target,
                                String label,
                                ReactionButton.Callback callback)
    {
        this.owner = owner;
        this.target = target;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view)
    {
        // The item is read once, so the callback later compares against the item bound at tap
        // time. A button with no item ignores the tap.
        final FeedItemData socialNewsItem = owner.item;
        if (socialNewsItem != null) {
            App
                    .appState()
                    .getNewsFeedBackend()
                    .feedHost
                    .requireLogin(view.getContext(),
                            target,
                            label,
                            new OpenCallback(socialNewsItem, owner, callback));
        }
    }

    /** Once a user may react, reports the tap on that item; the callback makes the reaction. */
    public static final class OpenCallback implements FeedAdapter.ApiCallback<SocialUser> {
        public final FeedItemData item;
        public final ReactionButton owner;
        public final ReactionButton.Callback callback;

        public OpenCallback(FeedItemData item, ReactionButton owner, ReactionButton.Callback callback) {
            this.item = item;
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(SocialUser user) {
            // A button rebound to another item meanwhile is left alone.
            if (owner.item != item) {
                return;
            }
            callback.onPostLiked();
        }

        @Override
        public void onError(ApiResult error) {
            // Without a user nothing was made; the button shows the unchanged state.
            owner.refresh();
        }
    }
}
