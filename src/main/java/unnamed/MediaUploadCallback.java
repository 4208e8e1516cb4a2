package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The upload of a comment's local picture (BaseCommentFragment.postComment): once the server has
 * the file, the comment goes out with the uploaded image's id; a failed upload takes the unsent row
 * out again the way a failed post does.
 */
public final class MediaUploadCallback implements FeedAdapter.ApiCallback<String> {
    @NonNull
    public final CommentsController adapter;
    @NonNull
    public final MediaInfo media;
    @NonNull
    public final ListItem2<CommentData> item;
    @Nullable
    public final ListItem2<?> parent;
    @Nullable
    public final CommentData.Origin target;
    @Nullable
    public final String text;
    public final int mentionCount;
    @NonNull
    public final BaseCommentFragment.PostCommentCallback callback;

    public MediaUploadCallback(@NonNull CommentsController adapter, @NonNull MediaInfo media, @NonNull ListItem2<CommentData> item,
            @Nullable ListItem2<?> parent, @Nullable CommentData.Origin target, @Nullable String text, int mentionCount,
            @NonNull BaseCommentFragment.PostCommentCallback callback) {
        this.adapter = adapter;
        this.media = media;
        this.item = item;
        this.parent = parent;
        this.target = target;
        this.text = text;
        this.mentionCount = mentionCount;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String imageId) {
        media.imageId = imageId;
        media.type = "image";
        adapter.postComment(item, parent, target, media, text, mentionCount, callback);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        new ReplyCallback(adapter, parent, item, callback).onError(error);
    }
}
