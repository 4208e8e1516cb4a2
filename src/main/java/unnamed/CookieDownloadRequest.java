/*
 * A GET download sent with its own cookie manager, an accept-all header and the recommendations
 * traffic type. A successful response body is saved into a new file in the offline HTML directory
 * on the background executor. Failure and abort both post a RequestDoneTask with 0 and null to the
 * main thread. shouldRetry always returns false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.feednews.offlinereading.OfflineHtmlProvider;
import com.opera.android.http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;

public final class CookieDownloadRequest extends HttpClient.Request {
    @NonNull public final CookieManager cookieManager;
    @NonNull public final String fileName;
    @NonNull public final DownloadCallback callback;

    public CookieDownloadRequest(@NonNull CookieManager cookieManager,
            @NonNull String url, @NonNull String fileName, @NonNull DownloadCallback callback) {
        super(url, HttpClient.Request.Method.GET, new HttpClient.Request.RetryPolicy(1, 5),
                HttpClient.TrafficType.RECOMMENDATIONS);
        this.cookieManager = cookieManager;
        this.fileName = fileName;
        System.currentTimeMillis();
        this.callback = callback;
    }

    @Override
    public final void abort() {
        super.abort();
        // Abort posts the same completion task as onFailure, after the base abort.
        ThreadUtils.postToMainThread(new RequestDoneTask(this, 0, null));
    }

    @NonNull
    @Override
    public final CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public final void onFailure(String message, boolean notifyToClient) {
        ThreadUtils.postToMainThread(new RequestDoneTask(this, 0, null));
    }

    @Override
    public final boolean shouldRetry(HttpResponse response) throws IOException {
        return false;
    }

    @Override
    public final boolean onSuccess(HttpResponse response) throws IOException {
        // Returns false when there is no body, or when an existing file can't be deleted or the
        // new one can't be created; otherwise any older file of the same name is replaced.
        final byte[] body = response.getBody();
        if (body == null) {
            return false;
        }
        final File file = new File(OfflineHtmlProvider.getDirectory(), fileName);
        if (file.exists() && !file.delete()) {
            return false;
        }
        if (!file.createNewFile()) {
            return false;
        }
        // The bytes are written later on the background executor, so the file exists but is empty
        // when this returns true.
        App.backgroundExecutor.execute(new SaveFileTask(this, file, body, 0));
        return true;
    }

    @Override
    public final void prepareRequest(StreamSink streamSink) {
        super.prepareRequest(streamSink);
        streamSink.setHeader("accept", "*/*");
    }
}
