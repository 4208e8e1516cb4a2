// Stand-in for Huawei HMS (not served): a push message; its data is the extras the host delivered.
package com.huawei.hms.push;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String EXTRA_FROM = "from";
    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras.getString(EXTRA_FROM);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!EXTRA_FROM.equals(key) && value != null && !HmsMessageService.EXTRA_MESSAGE_TYPE.equals(key)) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return new HashMap<>(data);
    }

    public String getData() {
        return new JSONObject(data).toString();
    }
}
