package unnamed;

import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

/** Hands the web view's answer to saveWebArchive (the saved file's path, or null) to the caller. */
public final class WebArchiveCallback implements ValueCallback<String> {
    @Nullable
    public final ArchiveResultCallback callback;

    public WebArchiveCallback(@Nullable ArchiveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(@Nullable String path) {
        if (callback != null) callback.onResult(path);
    }
}
