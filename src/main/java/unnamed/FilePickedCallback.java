package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hears the file browser's pick of a file. kind picks the receiver: 6 is the post composer's video. Its first
 * frame, saved as a JPEG in the cache, is the video's cover (a video post needs both); the draft takes the two and
 * the video panel shows. A file whose frame can't be read is not taken.
 */
public final class FilePickedCallback implements FileBrowserFragment.FileBrowserListener {
    public final Object target;
    public final int kind;

    public FilePickedCallback(Object target, int kind) {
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
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return;
            }
            long duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            File cover = new File(composer.requireContext().getCacheDir(), "post_cover_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            PostEditPayload draft = composer.draft;
            draft.video = new MediaAttachment.VideoAttachment(source.getUri(), new File(source.getAbsolutePath()), source.getSize(),
                    source.getMimeType() != null ? source.getMimeType() : "video/*", frame.getWidth(), frame.getHeight(), duration);
            draft.thumbnail = new MediaAttachment.ImageAttachment(android.net.Uri.fromFile(cover), cover, cover.length(), "image/jpeg",
                    frame.getWidth(), frame.getHeight());
            composer.videoPanel.setVisibility(View.VISIBLE);
            composer.attachmentMode = PostComposerFragment.AttachmentMode.VIDEO;
            composer.updateAttachmentState();
        } catch (IOException | RuntimeException e) {
            composer.showToast(StringIds.post_uploading_failed);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
    }

    private static long parse(String value) {
        try {
            return value != null ? Long.parseLong(value) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
