/*
 * Base class for data requests that share one set of query parameters describing the app, device,
 * locale and network. buildParams returns getCommonParams, which builds a new map on every call.
 * load turns the request data into a result source with createSource and wraps it in
 * ResultSourceWrapper. It then subscribes a RequestCall whose success and error sides both wrap
 * the one listener, and returns that call. The class also offers a cached decoded constant and a
 * helper that reads JSON into a one-item list.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

public abstract class AbstractDataRequest<T> extends RequestBase<T> {

    /**
     * Each instance starts uncancelled, with an empty callback set and a key from createKey.
     * Because createKey runs inside this constructor, an override of it sees subclass fields
     * before their initializers have run.
     */
    public AbstractDataRequest() {
        cancelled = false;
        callbacks = new HashSet<>();
        key = createKey();
        new ArrayList<>();
    }

    /**
     * Decodes the Base64 literal as UTF-8 once and caches the text in StringCache. Malformed
     * Base64 caches an empty string, so later calls return that without trying again.
     */
    public static String getDecodedConstant() {
        if (StringCache.decodedConstant == null) {
            try {
                byte[] keyData = Base64.decode("ZjRiYjliMWNkYzFhMGY0Yg==", Base64.DEFAULT);
                StringCache.decodedConstant = new String(keyData, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                StringCache.decodedConstant = "";
            }
        }
        return StringCache.decodedConstant;
    }

    public HashMap getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        // Milliseconds since the epoch at the moment of the call, so two calls normally give
        // different maps.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        int appVersionCode = AppContextHolder2.versionCode;
        String versionCode = String.valueOf(appVersionCode);
        params.put("version_code", versionCode);
        params.put("server_code", "100");
        String region = LocaleHelper.region;
        params.put("r", region);
        String packageName = AppContextHolder2.getContext().getPackageName();
        params.put("pkg", packageName);
        String country = LocaleHelper.country;
        params.put("lc", country);
        params.put("ins", "false");
        Boolean localRisk = StringCache.rsaTier3;
        boolean isCN;
        // The system property is read once and the answer cached in StringCache.rsaTier3.
        // Later calls reuse the cached value.
        if (localRisk != null) {
            isCN = localRisk;
        } else {
            isCN = TextUtils.equals(SystemPropertyReader.get("ro.com.miui.rsa.feature", ""), "tier3");
            StringCache.rsaTier3 = isCN;
        }
        // Example: a property value of tier3 gives level 2, and any other value gives -1.
        params.put("level", isCN ? "2" : "-1");
        String versionName = AppContextHolder2.versionName;
        params.put("version_name", versionName);
        String netType;
        // Maps the resolver's integer code to a name: 4 becomes wifi and 5 becomes 5g, and a code
        // with no case, such as 0, falls to unknown.
        switch (NetworkTypeResolver.getNetworkType(AppContextHolder2.getContext())) {
            case -1: {
                netType = "no_network";
                break;
            }
            case 1: {
                netType = "2g";
                break;
            }
            case 2: {
                netType = "3g";
                break;
            }
            case 3: {
                netType = "4g";
                break;
            }
            case 4: {
                netType = "wifi";
                break;
            }
            case 5: {
                netType = "5g";
                break;
            }
            default: {
                netType = "unknown";
                break;
            }
        }
        // Besides going into the map, the name is written to the shared static field, which
        // therefore holds the name from the latest call.
        NetworkTypeResolver.networkTypeName = netType;
        params.put("n", netType);
        String deviceModel = Build.DEVICE;
        params.put("d", deviceModel);
        String language = LocaleHelper.language;
        params.put("l", language);
        String manufacturer = Build.BRAND;
        params.put("v", manufacturer);
        String timezone = TimeZone.getDefault().getID();
        params.put("tzone", timezone);
        return params;
    }

    public abstract String getMethodName();

    @Override
    public HashMap<String, String> buildParams() {
        return getCommonParams();
    }

    @Override
    public String getPath() {
        return null;
    }

    /**
     * The source is subscribed before load returns. The same listener object goes to both
     * ConsumerAdapter and ErrorAdapter, so it receives results and errors alike.
     */
    public final RequestCall load(HashMap data, Object listener) {
        ResultSource<List<T>> obs = createSource(data);
        ResultSource lift = new ResultSourceWrapper<>(obs);
        ConsumerAdapter consumer = new ConsumerAdapter(listener);
        ErrorAdapter errorAdapter = new ErrorAdapter(listener);
        RequestCall call = new RequestCall<>(consumer, errorAdapter);
        lift.subscribe(call);
        return call;
    }

    /** The JSON text as the one item of a list, read by Gson; null for null, empty or unreadable text. */
    public static <E> List<E> parseJsonItem(String data, Class<E> type) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            // Gson reads the JSON literal null as a null object, which still yields a one-element
            // list holding null; only the empty check and the catch return null.
            return Collections.singletonList(new Gson().fromJson(data, type));
        } catch (Exception e) {
            return null;
        }
    }

    public String getSubPath() {
        return null;
    }

    /**
     * Returns whatever getPath returns, which is null here unless a subclass overrides getPath.
     */
    public String getHost() {
        return getPath();
    }
}
