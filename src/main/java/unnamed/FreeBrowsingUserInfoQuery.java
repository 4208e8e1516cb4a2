package unnamed;

import android.text.TextUtils;

import com.opera.android.App;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asked on the main thread for the web app bridge: the user's free browsing state as JSON, the token the feed
 * endpoint uses now, the validity window the app holds for the edition's token, and the settings the page stored
 * through SetFreeBrowsingConfigTask.
 */
public final class FreeBrowsingUserInfoQuery implements Callable<String> {
    @Override
    public String call() throws JSONException {
        JSONObject json = new JSONObject();
        FreeBrowsingTokenManager manager = App.freeBrowsingTokens();
        NewsFeedConfig2 config = manager.currentConfig;
        if (config != null) {
            FeedEndpoint endpoint = config.endpoint;
            json.put("active", !TextUtils.isEmpty(endpoint.fbtToken));
            if (!TextUtils.isEmpty(endpoint.fbtToken)) {
                json.put("token", endpoint.fbtToken);
            }
            FreeBrowsingTokenManager.TokenConfig token = manager.tokens.get(endpoint.languageRegion);
            if (token != null) {
                json.put("valid_from", token.validFrom);
                json.put("valid_to", token.validTo);
            }
        }
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.NEWSFEED);
        for (String key : new String[]{SetFreeBrowsingConfigTask.ENTRY_TEXT, SetFreeBrowsingConfigTask.CURRENCY_UNIT,
                SetFreeBrowsingConfigTask.CHANNEL}) {
            String value = prefs.getString(key, null);
            if (value != null) {
                json.put(key.substring("fbt_web_".length()), value);
            }
        }
        return json.toString();
    }
}
