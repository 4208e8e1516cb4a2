/*
 * Handles the result of a publisher like request. It always clears the pending flag. When the
 * request succeeded and reportLike is set, it asks the backend to load publisher articles with the
 * LIKE reaction. When the request failed and the fragment is still attached, it flips the liked
 * state back.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;

public final class PublisherLikeCallback implements Consumer2 {
    public final PublisherDetailFragment fragment;
    public final boolean reportLike;

    public PublisherLikeCallback(PublisherDetailFragment fragment, boolean reportLike) {
        this.fragment = fragment;
        this.reportLike = reportLike;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        PublisherDetailFragment fragment = this.fragment;
        fragment.likePending = false;
        if (bool.booleanValue() && this.reportLike) {
            fragment.feedBackend.loadPublisherArticles(Consumer2.NO_OP, ReactionType.LIKE, fragment.publisherInfo);
        }
        // Nothing is restored on success, or when the fragment is detached, not added or being
        // removed.
        if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving() || bool.booleanValue()) {
            return;
        }
        // the request failed: restore the previous state
        fragment.setLiked(!fragment.liked);
    }
}
