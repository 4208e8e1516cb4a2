package unnamed;

import android.net.Uri;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves several interfaces. The type field only changes the behavior of parse(); the
 * other callbacks ignore it. Also static helpers: names of city location sources, trigger modes and
 * push providers, and the ads configuration.
 */
public final class CityTypeAdapter implements JsonParser3, ListenerSet.Event {
    public final int type;

    public CityTypeAdapter(int i) {
        this.type = i;
    }

    /**
     * Codes are 1-based: 1 geo, 2 ip, 3 nearby, 4 unknown. 0 or any value above 4 hits throw null,
     * which raises NullPointerException.
     */
    public static String getCityLocationSource(int code) {
        if (code == 0) {
            throw null;
        }
        int index = code - 1;
        if (index == 0) {
            return "geo_city";
        }
        if (index == 1) {
            return "ip_city";
        }
        if (index == 2) {
            return "nearby_city";
        }
        if (index == 3) {
            return "unknown";
        }
        throw null;
    }

    /**
     * 1 gives "auto" and 2 gives "click". Any other value, including 0, throws
     * NullPointerException.
     */
    public static String getTriggerMode(int code) {
        if (code == 0) {
            throw null;
        }
        int index = code - 1;
        if (index == 0) {
            return "auto";
        }
        if (index == 1) {
            return "click";
        }
        throw null;
    }

    /**
     * Codes 1 to 5 map to the five providers, so 3 gives "native_push". 0 or anything above 5
     * throws NullPointerException.
     */
    public static String getPushProvider(int code) {
        if (code == 0) {
            throw null;
        }
        switch (code - 1) {
            case 0:
                return "firebase";
            case 1:
                return "mipush";
            case 2:
                return "native_push";
            case 3:
                return "opush";
            case 4:
                return "hms";
            default:
                throw null;
        }
    }

    public static AdConfigLoader.AdConfig getAppSettings() {
        return App.adsFacade().getConfigLoader().getConfig();
    }

    /**
     * A Firebase component factory: the sessions registrar's minified lambda c, private in the served
     * firebase-sessions, is its third component's factory (the lambdas are named in order, as
     * ExecutorsRegistrar's a to d are its lazies in declaration order), public through getComponents().
     */
    public Object onResult(ComponentContainer container) {
        return new FirebaseSessionsRegistrar().getComponents().get(2).getFactory().create(container);
    }

    @Override
    public Object parse(JSONObject jSONObject) throws JSONException {
        // Type 4 builds a DownloadEntry (the download's progress). Every other type builds an
        // upload task entry.
        switch (type) {
            case 4: {
                String localFile = jSONObject.optString("local_file");
                // Absent counts read as 0.
                long received = jSONObject.optLong("received");
                long total = jSONObject.optLong("total");
                String uriString = jSONObject.optString("uri", null);
                Uri uri = uriString != null ? Uri.parse(uriString) : null;
                return new DownloadEntry(uri, received, total, localFile);
            }
            default: {
                String id = jSONObject.optString("id");
                // Priority defaults to 0 when absent.
                int priority = jSONObject.optInt("priority", 0);
                int status = FootballNavigationHelper.indexOfValue(jSONObject.optInt("status"));
                boolean hasParam = jSONObject.has("param");
                UploadTasks.Entry entry = null;
                MenuEntry param;
                // param and result are optional, and each holds the same four fields. A present
                // but non-object value makes getJSONObject throw JSONException.
                if (hasParam) {
                    JSONObject paramObject = jSONObject.getJSONObject("param");
                    String vid = paramObject.optString("vid");
                    boolean uploaded = paramObject.optBoolean("uploaded");
                    String md5 = paramObject.optString("md5");
                    String url = paramObject.optString("url");
                    param = new MenuEntry(vid, md5, url, uploaded);
                } else {
                    param = null;
                }
                MenuEntry result;
                if (jSONObject.has("result")) {
                    JSONObject resultObject = jSONObject.getJSONObject("result");
                    String vid = resultObject.optString("vid");
                    boolean uploaded = resultObject.optBoolean("uploaded");
                    String md5 = resultObject.optString("md5");
                    String url = resultObject.optString("url");
                    result = new MenuEntry(vid, md5, url, uploaded);
                } else {
                    result = null;
                }
                // A missing "model" fails the whole entry. In contrast, a model that parses to
                // null makes this method return null.
                if (!jSONObject.has("model")) {
                    throw new JSONException("model can not be null.");
                }
                MediaAttachment model = (MediaAttachment) ParserRegistry.getInstance().parse(jSONObject.getJSONObject("model"));
                // The task state is optional and is left null when absent.
                ChunkUploadTasks<?> task = jSONObject.has("task")
                        ? (ChunkUploadTasks<?>) ChunkUploadTasks.PARSER.parse(jSONObject.getJSONObject("task"))
                        : null;
                return model != null ? new UploadTasks.Entry<>(id, priority, status, param, result, model, task) : entry;
            }
        }
    }

    /**
     * An analytics listener event (AdjustEvent is media3's AnalyticsListener). The constructor keeps
     * none of its arguments, so the listener gets no call: only the null check of the listener remains,
     * as in AppCallbacks and MultiCallback.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * The arguments are ignored and type is fixed at 3. (AdjustEvent.Builder is media3's
     * AnalyticsListener.EventTime, as in MultiCallback.)
     */
    public CityTypeAdapter(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime builder, int i, long j, long j2) {
        this.type = 3;
    }
}
