/*
 * When a HotRepliesResponse has items, takes the first item's int as the post's reply count,
 * stores it on the post content, announces it with an ItemUpdateEvent, passes it to the comment
 * adapter's setPosition and to resultConsumer; an empty response changes nothing.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

public final class UnreadCountUpdater extends BaseFragment.Callback {
    public final PostFragment fragment;

    public UnreadCountUpdater(PostFragment postFragment) {
        // Callback is an inner class of BaseFragment, so the fragment is given as its enclosing
        // instance.
        postFragment.super();
        this.fragment = postFragment;
    }

    @Override
    public final void onUpdate(@NonNull Object obj) {
        HotRepliesResponse response = (HotRepliesResponse) obj;
        if (response.items.size() > 0) {
            int i = ((IntHolder) response.items.get(0)).value;
            PostFragment postFragment = this.fragment;
            // content must be both PostData and FeedItem, or a cast fails.
            Object content = postFragment.post.content;
            ((PostData) content).replyCount = i;
            EventDispatcher2.dispatch(new ItemUpdateEvent((FeedItem) content));
            postFragment.getCommentAdapter().setPosition(i);
            postFragment.resultConsumer.accept(Integer.valueOf(i));
        }
    }
}
