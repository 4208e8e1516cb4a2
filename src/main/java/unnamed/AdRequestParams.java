package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The ad server request for one pid's config (the deliveries AdResponse.parse reads), with the
 * slot and extra of the asking AdRequestController when it has them, and the common parameters.
 */
public final class AdRequestParams implements AdRequestExecutor.ConfigSource {
    @Nullable
    public final String slot;
    @NonNull
    public final String placementId;
    @Nullable
    public final String extra;

    public AdRequestParams(@Nullable String slot, @NonNull String placementId, @Nullable String extra) {
        this.slot = slot;
        this.placementId = placementId;
        this.extra = extra;
    }

    @Override
    public void fetchConfig(String baseUrl, AdRequestExecutor.ConfigCallback consumer) {
        Uri.Builder uri = AdRequestExecutor.buildBaseUri(baseUrl).appendEncodedPath("pid").appendQueryParameter("pid", placementId);
        if (slot != null) uri.appendQueryParameter("slot", slot);
        if (extra != null) uri.appendQueryParameter("extra", extra);
        AdRequestExecutor.addCommonParams(uri);
        AdRequestExecutor.executor.submit(new AdRequestExecutor.ConfigRequest(uri, consumer));
    }
}
