package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.settings.SettingsManager;

import java.net.URL;

/**
 * Asks the news hosts of a config for this device's news user id: the backend's "device_id" request
 * (NewsFeedRequestMonitor tracks it), answered as {"device_id": ...} (DeviceIdResponseHandler).
 */
public final class DeviceIdRequest {
    public interface Callback {
        /** The id, or null when the request failed. */
        void onDeviceId(@Nullable String deviceId);
    }

    @NonNull
    public final RecommendationServices.ServiceClient client;
    @NonNull
    public final NewsFeedConfig2 config;

    public DeviceIdRequest(@NonNull RecommendationServices.ServiceClient client, @NonNull NewsFeedConfig2 config) {
        this.client = client;
        this.config = config;
    }

    public void fetch(@NonNull Callback callback) {
        FeedEndpoint endpoint = config.endpoint;
        URL base = endpoint.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath("device_id")
                .appendQueryParameter("product", SettingsManager.getProductName(endpoint.languageRegion))
                .appendQueryParameter("language", endpoint.languageRegion.language)
                .appendQueryParameter("country", endpoint.languageRegion.country)
                .appendQueryParameter("features", String.valueOf(config.features));
        UrlParams.appendIfPresent(builder, "fbt_token", endpoint.fbtToken);
        JsonRequest request = new JsonRequest(builder.build().toString());
        request.ignoreCache = true;
        client.send(request, new DeviceIdResponseHandler(callback));
    }
}
