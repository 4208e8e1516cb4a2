package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;

/**
 * One download of the ad client: a url fetched for a callback, or a creative stored under a name in
 * the creatives directory, whose end is told to the callback as a completed or failed event.
 */
public final class DownloadTask {
    @NonNull
    public final String url;
    public final int type;
    /** Tries before the download counts as failed. */
    public final int maxAttempts;
    /** Told the downloaded file of an unnamed download. */
    @Nullable
    public final StreamProvider2 callback;
    /** Where a named download goes, and who is told when it ends. */
    @Nullable
    public final File file;
    @Nullable
    public final FileDownloadListener fileListener;

    public DownloadTask(@NonNull String url, @NonNull StreamProvider2 callback, int type, int maxAttempts) {
        this.url = url;
        this.callback = callback;
        this.type = type;
        this.maxAttempts = Math.max(1, maxAttempts);
        this.file = null;
        this.fileListener = null;
    }

    public DownloadTask(@NonNull String url, @NonNull String name, int type, int maxAttempts, @NonNull StreamProvider2 callback) {
        this.url = url;
        this.type = type;
        this.maxAttempts = Math.max(1, maxAttempts);
        this.callback = null;
        this.file = new File(creativesDir(), name);
        this.fileListener = new FileDownloadListener() {
            @Override
            public void onComplete(@NonNull String path, boolean alreadyActive) {
                callback.setListener(new AdEvent2.Completed());
            }

            @Override
            public void onFailed(@NonNull String path, @NonNull Exception error) {
                callback.setListener(new AdEvent2.Failure(error));
            }
        };
    }

    @NonNull
    public static File creativesDir() {
        return new File(App.appContext.getCacheDir(), "adx_creatives");
    }
}
