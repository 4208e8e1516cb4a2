package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The "yes" button of the delete-post confirmation: closes the dialog and deletes the post. */
public final class DeletePostConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final FeedHost host;
    public final boolean isClip;
    @NonNull
    public final String postId;
    @Nullable
    public final SocialApi.TaskCallback callback;
    @NonNull
    public final Context context;

    public DeletePostConfirmListener(@NonNull FeedHost host, boolean isClip, @NonNull String postId,
            @Nullable SocialApi.TaskCallback callback, @NonNull Context context) {
        this.host = host;
        this.isClip = isClip;
        this.postId = postId;
        this.callback = callback;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.deletePost(isClip, postId, callback);
    }
}
