package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A host the clip service asks the app to check: a url and the md5 its answer must have. */
public final class HostVerify {
    @Nullable
    public final String url;
    @Nullable
    public final String md5;

    public HostVerify(@Nullable String url, @Nullable String md5) {
        this.url = url;
        this.md5 = md5;
    }

    @NonNull
    public static HostVerify fromJson(@NonNull JSONObject json) {
        return new HostVerify(json.optString("url", null), json.optString("md5", null));
    }
}
