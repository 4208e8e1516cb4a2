/*
 * Holds an array of strings, which fromJson builds from a JSONArray by calling toString on each
 * element.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonStringArray {
    @NonNull
    public final String[] values;

    public JsonStringArray(@NonNull String[] values) {
        this.values = values;
    }

    public static JsonStringArray fromJson(JSONArray jsonArray) {
        String[] values;
        // A null input gives an empty array, never null.
        if (jsonArray == null) {
            return new JsonStringArray(new String[0]);
        }

        ArrayList<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            // An element whose get throws JSONException is skipped. For example, if one of three
            // elements fails, the result holds two strings.
            try {
                list.add(jsonArray.get(i).toString());
            } catch (JSONException ignored) {}
        }
        values = list.toArray(new String[list.size()]);
        return new JsonStringArray(values);
    }
}
