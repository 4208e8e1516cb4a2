package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download of a JsonResponseHandler's queue: in the background it fetches the content whose address
 * the handler's response gives ("url") as text, its result; then the queue runs its next task.
 */
public final class ContentDownloadTask extends ResultTask {
    @NonNull
    public final JsonResponseHandler loader;

    public ContentDownloadTask(@NonNull JsonResponseHandler loader) {
        super(loader);
        this.loader = loader;
    }

    /** The content's text, or null without an address or when the fetch fails. */
    @Nullable
    @Override
    protected Object doInBackground(Object[] params) {
        JSONObject response = loader.response;
        String url = response == null ? null : response.optString("url", null);
        if (url == null) {
            return null;
        }
        try (Response answer = App.okHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = answer.body();
            return answer.isSuccessful() && body != null ? body.string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
