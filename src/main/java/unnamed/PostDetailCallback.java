package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * Receives the post a clip detail page reloads when it opens. The fresh post goes out as an
 * ItemUpdateEvent, so every view showing it (the page's own buttons included) updates its counts.
 */
public final class PostDetailCallback implements FeedAdapter.ApiCallback<ClipPost> {
    @NonNull
    public final AbstractClipDetailFragment<?> fragment;

    public PostDetailCallback(@NonNull AbstractClipDetailFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ClipPost post) {
        if (post != null) {
            EventDispatcher2.post(new ItemUpdateEvent(post));
        }
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        // The page keeps showing the post it was opened with.
    }

    @Override
    public final boolean isCancelled() {
        return !fragment.isActive();
    }
}
