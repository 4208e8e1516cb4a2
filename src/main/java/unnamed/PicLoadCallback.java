package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.opera.android.bar.EditCommentLayout;

/**
 * Receives a picture loaded by ImageLoadTask; the kind selects the target.
 * Kind 3 (EditCommentLayout): attaches the picked picture to the comment draft as a local image
 * that is not uploaded yet, or drops the attachment row when nothing could be loaded.
 */
public final class PicLoadCallback implements ImageLoadTask.ImageLoadListener {
    public final Object target;
    public final int kind;

    public PicLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(@Nullable String path, @Nullable Bitmap bitmap) {
        if (kind != 3) {
            return;
        }
        EditCommentLayout layout = (EditCommentLayout) target;
        layout.picLoader = null;
        if (bitmap == null || path == null) {
            layout.gifMediaInfo = null;
            layout.gifLayout.setVisibility(View.GONE);
        } else {
            MediaInfo info = new MediaInfo();
            info.type = "image_local";
            info.path = path;
            info.width = bitmap.getWidth();
            info.height = bitmap.getHeight();
            info.uploadState = 0;
            layout.gifMediaInfo = info;
            layout.picView.setImageBitmap(bitmap);
        }
        layout.updateSendButton();
        layout.updateSyncSquadState();
    }
}
