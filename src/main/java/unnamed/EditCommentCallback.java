/*
 * Callback for an API call made while editing a comment; only success does anything. On success it
 * marks the attached media's upload state as 1 and lets the layout reset if empty. It then either
 * starts an image upload for local images, with a CommentBindCallback wrapping this, or reports
 * the stored comment text as changed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.bar.EditCommentLayout;

public final class EditCommentCallback implements FeedAdapter.ApiCallback {
    public final EditCommentLayout editCommentLayout;
    public final String comment;

    public EditCommentCallback(EditCommentLayout editCommentLayout, String comment) {
        this.editCommentLayout = editCommentLayout;
        this.comment = comment;
    }

    @Override
    public final void onStart() {
    }

    /**
     * Always returns false, so this callback cannot be cancelled.
     */
    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        UserInfo userInfo = (UserInfo) result;
        EditCommentLayout editCommentLayout = this.editCommentLayout;
        editCommentLayout.gifMediaInfo.uploadState = 1;
        editCommentLayout.resetIfEmpty();
        String mediaType = editCommentLayout.gifMediaInfo.type;
        if ("image_local".equals(mediaType)) {
            // Source 2 selects the "snapshot_comment" upload tag; any other source uses
            // "img_comment".
            editCommentLayout.commentService.uploadImage(editCommentLayout.gifMediaInfo.source == 2 ? "snapshot_comment" : "img_comment", new CommentBindCallback(this));
        } else {
            EditCommentLayout.notifyCommentChanged(editCommentLayout, this.comment);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
    }
}
