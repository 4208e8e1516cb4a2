package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The upload of an article comment's local picture (CommentListController.onSendComment): once the server has the
 * file, the comment goes out with the uploaded image's id; a failed upload takes the unsent row out again the way a
 * failed post does (DownloadCallback2).
 */
public final class ImageUploadCallback implements FeedAdapter.ApiCallback<String> {
    @NonNull
    public final CommentListController controller;
    @NonNull
    public final MediaInfo media;
    @NonNull
    public final CommentItem item;
    @Nullable
    public final CommentItem parent;
    @Nullable
    public final CommentData.Origin origin;
    @Nullable
    public final String text;
    @NonNull
    public final ReplySendCallback callback;

    public ImageUploadCallback(@NonNull CommentListController controller, @NonNull MediaInfo media, @NonNull CommentItem item,
            @Nullable CommentItem parent, @Nullable CommentData.Origin origin, @Nullable String text,
            @NonNull ReplySendCallback callback) {
        this.controller = controller;
        this.media = media;
        this.item = item;
        this.parent = parent;
        this.origin = origin;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String imageId) {
        media.imageId = imageId;
        media.type = "image";
        controller.sendComment(item, parent, origin, media, text, callback);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        new DownloadCallback2(controller, parent, item, callback).onError(error);
    }
}
