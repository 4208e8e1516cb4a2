package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;

/**
 * Reports a task of the activities' task panel done by a device ("common/api/task") with the
 * settings' token, where it came from and any extra data; the answer's JSON goes to the callback,
 * or null when the request failed.
 */
public final class TaskRequest extends ActivitiesRequest {
    @NonNull
    public final String taskDeviceId;
    @NonNull
    public final String token;
    @Nullable
    public final String from;
    @Nullable
    public final String ext;

    public TaskRequest(@NonNull AuthorizedDomainsConfig locale, @Nullable String deviceId,
            @NonNull JsonMatchCallback callback, @NonNull String taskDeviceId, @NonNull String token,
            @Nullable String from, @Nullable String ext, @NonNull URL url, @Nullable String source) {
        super(locale, deviceId, url, source);
        this.taskDeviceId = taskDeviceId;
        this.token = token;
        this.from = from;
        this.ext = ext;
        this.listener = new JsonPostTask.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject root) {
                callback.accept(root);
            }

            @Override
            public void onError(@NonNull String error) {
                callback.accept(null);
            }
        };
    }

    @NonNull
    @Override
    public String buildBody() throws JSONException {
        JSONObject body = buildRequestParams();
        body.put("token", token);
        body.put("task_device_id", taskDeviceId);
        if (from != null) {
            body.put("from", from);
        }
        if (ext != null) {
            body.put("ext", ext);
        }
        return body.toString();
    }

    @NonNull
    @Override
    public String buildUrl() {
        Uri.Builder uri = buildActivitiesUri();
        return uri.appendEncodedPath("common/api/task").build().toString();
    }
}
