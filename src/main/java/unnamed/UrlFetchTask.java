package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a text file (such as the ad exchange's measurement script) on a pool thread, trying up to
 * attempts times; the text goes through the transform, and the result (null when nothing usable
 * came) to the listener.
 */
public final class UrlFetchTask implements Runnable {
    @NonNull
    public final String url;
    @NonNull
    public final UnaryBinaryOperator transform;
    @NonNull
    public final TaskListener listener;
    public final int attempts;

    public UrlFetchTask(@NonNull String url, @NonNull UnaryBinaryOperator transform, @NonNull TaskListener listener, int attempts) {
        this.url = url;
        this.transform = transform;
        this.listener = listener;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        String result = null;
        for (int i = 0; i < attempts && result == null; i++) {
            try (Response response = App.okHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    result = transform.apply(body.string());
                }
            } catch (IOException ignored) {
            }
        }
        listener.onResult(result);
    }
}
