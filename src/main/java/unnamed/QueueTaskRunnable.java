package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs a download of the ad client's queue on the background executor. Kind 6 fetches a named file
 * (the queue's active paths keep it from being fetched twice); kind 9 fetches a url into a new file
 * of the creatives directory for the task's callback.
 */
public final class QueueTaskRunnable implements Runnable {
    public final int kind;
    @NonNull
    public final DownloadQueue queue;
    @NonNull
    public final DownloadTask task;

    public QueueTaskRunnable(int kind, @NonNull DownloadQueue queue, @NonNull DownloadTask task) {
        this.kind = kind;
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                File file = task.file;
                FileDownloadListener listener = task.fileListener;
                String path = file.getAbsolutePath();
                try {
                    fetch(file);
                    queue.activeDownloads.paths.remove(path);
                    listener.onComplete(path, false);
                } catch (IOException e) {
                    queue.activeDownloads.paths.remove(path);
                    listener.onFailed(path, e);
                }
                return;
            }
            default: {
                File file = new File(DownloadTask.creativesDir(), "dl_" + Integer.toHexString(task.url.hashCode()) + "_" + System.nanoTime());
                try {
                    fetch(file);
                    task.callback.setListener(new AdEvent2.Success(file));
                } catch (IOException e) {
                    task.callback.setListener(new AdEvent2.Failure(e));
                }
            }
        }
    }

    /** Fetches the url into the file, through a temporary file, trying up to the task's limit. */
    private void fetch(@NonNull File file) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt < task.maxAttempts; attempt++) {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (Response response = App.okHttpClient().newCall(new Request.Builder().url(task.url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("Cannot move " + tmp + " to " + file);
                }
                return;
            } catch (IOException e) {
                tmp.delete();
                last = e;
            }
        }
        throw last != null ? last : new IOException("No attempt made");
    }
}
