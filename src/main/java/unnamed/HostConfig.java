package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** The news backend a host lookup (v1/host) answered with: the backend's URL and its API path. */
public final class HostConfig {
    @Nullable
    public final String backendUrl;
    @Nullable
    public final String apiPath;

    public HostConfig(@Nullable String backendUrl, @Nullable String apiPath) {
        this.backendUrl = backendUrl;
        this.apiPath = apiPath;
    }

    @NonNull
    public static HostConfig fromJson(@NonNull JSONObject json) throws JSONException {
        return new HostConfig(json.getString("backend_url"), json.getString("api_path"));
    }
}
