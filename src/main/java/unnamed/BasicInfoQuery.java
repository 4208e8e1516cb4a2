package unnamed;

import android.content.pm.PackageManager;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asked on the main thread for the web app bridge: the app's basic info as JSON, the news user and edition the
 * backend's requests carry (news_device_id, product, language, country) and the app version; no news user, no
 * user fields.
 */
public final class BasicInfoQuery implements Callable<String> {
    @Override
    public String call() throws JSONException, PackageManager.NameNotFoundException {
        JSONObject json = new JSONObject();
        CachedRequest config = App.appState().getNewsFeedBackend().sourceLoader.value;
        if (config != null) {
            FeedEndpoint endpoint = config.endpoint;
            json.put("news_device_id", config.userId);
            json.put("product", SettingsManager.getProductName(endpoint.languageRegion));
            json.put("language", endpoint.languageRegion.language);
            json.put("country", endpoint.languageRegion.country);
        }
        json.put("version", App.appContext.getPackageManager()
                .getPackageInfo(App.appContext.getPackageName(), 0).versionName);
        return json.toString();
    }
}
