package unnamed;

import android.net.Uri;
import android.view.View;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCallbacks implements JsonParser3, SocialTextFormatter.LinkListener {
    /**
     * Puts val1 under key1 and val2 under key2. If the keys are the same, val2 wins.
     */
    public static void putTwoEntries(
            int val1, HashMap map, String key1, int val2, String key2) {
        map.put(key1, val1);
        map.put(key2, val2);
    }

    /**
     * The map is copied first, so later changes to it do not show through the read-only result.
     */
    public static Map unmodifiableCopy(
            HashMap map) {
        return DesugarCollections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * optString returns an empty string for missing keys, so no field of the result is null.
     */
    @Override
    public Object parse(JSONObject json) {
        String title = json.optString("title");
        String description = json.optString("description");
        String imageUrl = json.optString("image");
        String url = json.optString("url");
        String mediaType = json.optString("site");
        String mediaName = json.optString("site_name");
        String mediaSubType = json.optString("inner_type");
        String mediaId = json.optString("inner_id");
        OpenGraphData openGraph = new OpenGraphData(title, description, imageUrl, url, mediaType, mediaName);
        openGraph.innerType = mediaSubType;
        openGraph.innerId = mediaId;
        return openGraph;
    }

    /**
     * The view is ignored; only the URI is handed on.
     */
    @Override
    public void onLinkClicked(View view, String link) {
        DeepLinkHandler.handleUri(Uri.parse(link));
    }
}
