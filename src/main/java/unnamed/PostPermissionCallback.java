package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.comment.CommentPostLayout;

/**
 * The answer to a clip detail page's permission request: the comment box stays only when the
 * server allows commenting on the post.
 */
public final class PostPermissionCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final AbstractClipDetailFragment<?> fragment;

    public PostPermissionCallback(@NonNull AbstractClipDetailFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Boolean allowed) {
        CommentPostLayout layout = fragment.commentPostLayout;
        if (layout != null) {
            layout.setVisibility(Boolean.TRUE.equals(allowed) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        CommentPostLayout layout = fragment.commentPostLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isCancelled() {
        return !fragment.isActive();
    }
}
