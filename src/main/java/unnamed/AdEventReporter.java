package unnamed;

import android.os.Build;

import com.opera.android.App;

import java.net.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

/** What ad impression reports carry besides the ad's ids: the app's cookies and the client's description. */
public final class AdEventReporter {
    public static final CookieManager cookieManager = App.cookieManager();

    /** The client as a JSON object: platform, OS version, device model and user agent. */
    public static String buildClientInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("platform", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("user_agent", UserAgentHelper.getUserAgent());
        } catch (JSONException ignored) {
            // put only fails on non-finite numbers
        }
        return info.toString();
    }
}
