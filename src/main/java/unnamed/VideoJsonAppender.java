package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoJsonAppender implements ValueConsumer3 {
    public final JSONArray array;

    public VideoJsonAppender(JSONArray array) {
        this.array = array;
    }

    @Override
    public final void accept(Object value) {
        JSONArray array = this.array;
        MenuEntry videoInfo = (MenuEntry) value;
        // Builds one entry per item: vid from id, uploaded from enable, url from subLabel. md5
        // is added only when the label is non-empty. A JSONException drops this entry silently.
        try {
            JSONObject json = new JSONObject();
            json.put("vid", videoInfo.id);
            json.put("uploaded", videoInfo.enable);
            json.put("url", videoInfo.subLabel);
            if (!TextUtils.isEmpty(videoInfo.label)) {
                json.put("md5", videoInfo.label);
            }
            array.put(json);
        } catch (JSONException unused) {
        }
    }
}
