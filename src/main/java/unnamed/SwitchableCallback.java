/*
 * Handles an API result in one of two ways chosen by kind. Kind 0 turns the returned FeedItem into
 * a list item for a SquadUserPostsFragment's paging list, replacing the old item in aux in place
 * or, when an item with the new id is already listed, removing the old one instead. Any other kind
 * rebinds a SocialWidget to the view in aux. Errors and completion do nothing, and the callback
 * never reports itself cancelled.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.social.widget.SocialWidget;

public final class SwitchableCallback implements FeedAdapter.ApiCallback {
    public final int kind;
    public final Object target;
    public final Object aux;

    public SwitchableCallback(int kind, Object target, Object aux) {
        this.kind = kind;
        this.target = target;
        this.aux = aux;
    }

    @Override
    public final void onSuccess(Object info) {
        switch (kind) {
            case 0: {
                FeedItem feedItem = (FeedItem) info;
                SquadUserPostsFragment squadUserPostsFragment = ((SquadUserPostsFragment) target);
                ListItem2 oldItem = (ListItem2) aux;
                squadUserPostsFragment.getClass();
                ListItem2<?> newItem = FeedItemHolder.createFeedItem(feedItem);
                // A null result from createFeedItem leaves the list unchanged.
                if (newItem != null) {
                    ListItem2<?> find = squadUserPostsFragment.createPagingCallbacks().find(newItem.id);
                    // Dropping the old item here keeps two entries with the same id out of the
                    // list.
                    if (find != null) {
                        squadUserPostsFragment.createPagingCallbacks().remove(oldItem);
                    } else if (squadUserPostsFragment.createPagingCallbacks().items.contains(oldItem)) {
                        squadUserPostsFragment.createPagingCallbacks().set(squadUserPostsFragment.createPagingCallbacks().items.indexOf(oldItem), newItem);
                    }
                }
                break;
            }
            default: {
                UserInfo userInfo = (UserInfo) info;
                SocialWidget socialWidget = (SocialWidget) target;
                View view = (View) aux;
                SocialWidget.bindView(socialWidget, view);
            }
        }
    }

    @Override
    public final void onError(ApiResult result) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        switch (kind) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
