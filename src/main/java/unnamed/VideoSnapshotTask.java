package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a frame grabbed from a playing clip as a JPEG file, scaled to the video's own size, and
 * hands the file to the listener on the main thread. Run it on a background executor.
 */
public final class VideoSnapshotTask implements Runnable {
    /** Told about the saved frame. */
    public interface Listener {
        void onSnapshotCreated(@NonNull Uri uri, int fileSize);

        void onShareRequested(@NonNull Uri uri);
    }

    @NonNull
    public final KeyedEntry<?> entry;
    @NonNull
    public final Listener listener;
    @NonNull
    public final Bitmap frame;
    public final int width;
    public final int height;
    /** The playback position of the frame, in whole seconds. */
    public final int timeSec;
    @Nullable
    public final String source;

    public VideoSnapshotTask(@NonNull KeyedEntry<?> entry, @NonNull Listener listener, @NonNull Bitmap frame, int width,
            int height, int timeSec, @Nullable String source) {
        this.entry = entry;
        this.listener = listener;
        this.frame = frame;
        this.width = width;
        this.height = height;
        this.timeSec = timeSec;
        this.source = source;
    }

    @Override
    public final void run() {
        Bitmap bitmap = frame;
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        File dir = new File(App.appContext.getCacheDir(), "snapshots");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "snapshot_" + entry.id + "_" + timeSec + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        int size = (int) file.length();
        ThreadUtils.postToMainThread(() -> listener.onSnapshotCreated(uri, size));
    }
}
