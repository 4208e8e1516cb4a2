package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the body of a finished CookieDownloadRequest to its file off the main thread (kind 0, the
 * one the request schedules), then reports the file, or its failure, through RequestDoneTask. A file
 * that could not be written whole is deleted.
 */
public final class SaveFileTask implements Runnable {
    @NonNull
    public final CookieDownloadRequest request;
    @NonNull
    public final File file;
    @NonNull
    public final byte[] body;
    public final int kind;

    public SaveFileTask(@NonNull CookieDownloadRequest request, @NonNull File file, @NonNull byte[] body, int kind) {
        this.request = request;
        this.file = file;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        } catch (IOException e) {
            file.delete();
            ThreadUtils.postToMainThread(new RequestDoneTask(request, 0, null));
            return;
        }
        ThreadUtils.postToMainThread(new RequestDoneTask(request, body.length, file.getName()));
    }
}
