/*
 * Implements several callback interfaces at once, each method serving a different caller. It
 * resumes a WebView, fetches ad config, parses a post-commit task from JSON, opens tapped links,
 * logs a delete success and receives an analytics event. kind is set by the constructors and read
 * only by invoke. Static helpers map share codes to target names and join strings.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fused from 6 types.
 */
public final class MultiCallback implements AdRequestExecutor.ConfigSource, SocialTextFormatter.LinkListener, ViewUtils.ViewConsumer, FeedAdapter.ApiCallback, ListenerSet.Event, JsonParser3 {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Codes 1 to 10 map to names, for example 3 gives "whatsapp"; any other code reaches throw
     * null, which raises a NullPointerException.
     */
    public static String shareTargetName(int kind) {
        switch (kind) {
            case 1: return "Facebook";
            case 2: return "fbstory";
            case 3: return "whatsapp";
            case 4: return "twitter";
            case 5: return "messenger";
            case 6: return "fbgroup";
            case 7: return "email";
            case 8: return "sms";
            case 9: return "telegram";
            case 10: return "share";
            default: throw null;
        }
    }

    /**
     * The char goes last: concatChars('!', "ab", "cd") gives "abcd!".
     */
    public static String concatChars(char a, String b, String c) {
        StringBuilder sb = new StringBuilder(b);
        sb.append(c);
        sb.append(a);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, which stays changed, and returns its whole content: a
     * builder holding "x=" with 5 and "ms" gives "x=5ms".
     */
    public static String appendLong(long value, String label, StringBuilder sb) {
        sb.append(value);
        sb.append(label);
        return sb.toString();
    }

    /**
     * Any view that is not a WebView makes the cast throw ClassCastException.
     */
    @Override
    public void accept(View view) {
        ((WebView) view).onResume();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void fetchConfig(String baseUrl, AdRequestExecutor.ConfigCallback consumer) {
        // The request URL is the base URL plus a "config" path segment and the common parameters.
        // The request then runs on the shared executor and reports to consumer.
        Uri.Builder params = AdRequestExecutor.buildBaseUri(baseUrl)
                .appendEncodedPath("config");
        AdRequestExecutor.addCommonParams(params);
        AdRequestExecutor.ConfigRequest request = new AdRequestExecutor.ConfigRequest(params, consumer);
        AdRequestExecutor.executor.submit(request);
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        String taskId = json.optString("id");
        int priority = json.optInt("priority", 0);
        int status = FootballNavigationHelper.indexOfValue(json.optInt("status"));
        // The post check runs before any other work, so JSON without "post" throws at once and no
        // task is built.
        if (!json.has("post")) {
            throw new JSONException("post can not be null");
        }
        ArrayList params = null;
        // Without "param" the list stays null rather than empty.
        if (json.has("param")) {
            JSONArray paramsArr = json.getJSONArray("param");
            params = new ArrayList(paramsArr.length());
            for (int i = 0; i < paramsArr.length(); i++) {
                JSONObject entry = paramsArr.getJSONObject(i);
                String param = entry.optString("vid");
                boolean uploaded = entry.optBoolean("uploaded");
                String md5 = entry.optString("md5");
                String detail = entry.optString("url");
                // MenuEntry takes vid, md5, url, uploaded, which is not the order the fields are
                // read in.
                params.add(new MenuEntry(param, md5, detail, uploaded));
            }
        }
        // The null default makes a missing "result" come back as null rather than an empty string.
        String result = json.optString("result", null);
        PostEditPayload post = (PostEditPayload) PostEditPayload.BRIDGE.fromJson(json.getJSONObject("post"));
        PostUploadTask.CommitTask task = new PostUploadTask.CommitTask(taskId, priority, status, params, result);
        // post is set after construction because the CommitTask constructor does not take it.
        task.post = post;
        return task;
    }

    @Override
    public void onLinkClicked(View view, String link) {
        DeepLinkHandler.handleUri(Uri.parse(link));
    }

    /**
     * An analytics listener event (AdjustEvent is media3's AnalyticsListener) whose listener
     * method does nothing: only the null check of the listener remains.
     */
    @Override
    public void invoke(Object arg) {
        int k = this.kind;
        AnalyticsListener event = (AnalyticsListener) arg;
        switch (k) {
            default:
                event.getClass();
                return;
            case 1:
                event.getClass();
                return;
        }

    }

    @Override
    public void onError(ApiResult apiResult) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        // The Boolean is not checked; every success logs the same event.
        Boolean v = (Boolean) result;
        AnalyticsLogger.logEvent("delete_my_wemedia_article_success");
    }

    /**
     * This constructor ignores its arguments and only fixes kind at 1.
     */
    public MultiCallback(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime details, int idx) {
        this.kind = 1;
    }
}
