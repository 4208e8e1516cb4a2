package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;

import org.json.JSONException;

/** Request for the full operating-activities configuration ("activities-full"). */
public final class ActivityConfigRequest extends ActivitiesRequest {

    public ActivityConfigRequest(@NonNull AuthorizedDomainsConfig locale, @Nullable String deviceId,
            @NonNull URL url, @Nullable String source) {
        super(locale, deviceId, url, source);
    }

    @NonNull
    @Override
    public final String buildBody() throws JSONException {
        return buildRequestParams().toString();
    }

    @NonNull
    @Override
    public final String buildUrl() {
        return buildActivitiesUri().build().toString();
    }
}
