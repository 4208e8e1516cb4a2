/*
 * Request that sends push data in a header, together with diagnostic headers about image loading
 * and HTTP state. report gives the request to ErrorReporter.report when called on the main thread;
 * from any other thread it posts the request to the main thread wrapped in a ViewScaleTask.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.http.HttpClient;

import java.util.Map;

public final class PushDataReport extends HeaderMapRequest {

    @NonNull
    public final String pushData;

    public PushDataReport(@NonNull String url, @NonNull String pushData) {
        super(url);
        this.pushData = pushData;
    }

    public static void report(@NonNull String url, @NonNull String pushData) {
        PushDataReport request = new PushDataReport(url, pushData);
        if (ThreadUtils.isMainThread()) {
            ErrorReporter.report(request, 10.0f);
        } else {
            ThreadUtils.postToMainThread(new ViewScaleTask(request, 10.0f));
        }
    }

    @Override
    public final void applyHeaders(@NonNull Map<String, String> headers) {
        // A null or empty pushData leaves the News_Push_Data header out.
        if (!TextUtils.isEmpty(pushData)) {
            headers.put("News_Push_Data", pushData);
        }

        // Diagnostic headers are added only on the main thread, which is where the static
        // ImageLoader3 counters and the page loader get read.
        if (ThreadUtils.isMainThread()) {
            String imageProviderData = "";
            if (ThreadUtils.isMainThread()) {
                imageProviderData = String.format("Tasks %d Download active: %d/%d queued: %d %s %s", ImageLoader3.tasks.size(), ImageLoader3.completed, ImageLoader3.stats.maxQueued,
                        ImageLoader3.queue.size(), ImageLoader3.stats.allowed ? "allowed" : "pageload", ImageLoader3.nextPosted ? "nextposted" : "");
            }

            headers.put("ImageProvider_Data", imageProviderData);

            HttpClient httpClient = App.pageLoader();
            headers.put("Http_Data", httpClient.describe());
        }
    }

}
