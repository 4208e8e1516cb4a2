package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Hears the file browser's picture pick. kind picks the receiver: 6 is the post composer, whose draft takes the
 * picture (with its size and pixel dimensions), which leaves no room for another kind of attachment.
 */
public final class MediaPickedCallback implements FileBrowserFragment.FileBrowserListener {
    public final Object target;
    public final int kind;

    public MediaPickedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onItemChosen(FileItem chosenItem) {
        if (kind != 6) {
            return;
        }
        PostComposerFragment composer = (PostComposerFragment) target;
        OperaFile source = chosenItem.source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        Uri uri = source.getUri();
        String mimeType = source.getMimeType() != null ? source.getMimeType() : "image/*";
        MediaAttachment.ImageAttachment picture = new MediaAttachment.ImageAttachment(uri, new File(source.getAbsolutePath()),
                source.getSize(), mimeType, bounds.outWidth, bounds.outHeight);
        PostEditPayload draft = composer.draft;
        if (draft.pictures == null) {
            draft.pictures = new java.util.ArrayList<>();
        }
        draft.pictures.add(picture);
        composer.attachmentMode = PostComposerFragment.AttachmentMode.IMAGE;
        composer.updateAttachmentState();
    }
}
