/*
 * Wraps the "extended_fields" object of a JSON payload. fromExtendedFields copies only keys with
 * non-null values and returns null for a missing or empty object. The constructor also collects
 * the non-empty strings of an optional "supervised_keywords" array.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendedFieldsInfo {

    @NonNull
    public final JSONObject json;

    @Nullable
    public final ArrayList<String> supervisedKeywords;

    public ExtendedFieldsInfo(@NonNull JSONObject json) {
        this.json = json;
        JSONArray keywordsArray = json.optJSONArray("supervised_keywords");
        // Stays null when the array is missing, so an absent array differs from an empty one. The
        // capacity is the raw array length, counted before empty strings are skipped.
        supervisedKeywords = keywordsArray == null ? null : new ArrayList<>(
                keywordsArray.length());
        if (supervisedKeywords != null) {
            for (int i = 0; i < keywordsArray.length(); i++) {
                String kw = keywordsArray.optString(i);
                if (!TextUtils.isEmpty(kw)) {
                    supervisedKeywords.add(kw);
                }
            }
        }
    }

    @Nullable
    public static ExtendedFieldsInfo fromExtendedFields(
            @NonNull JSONObject json) throws JSONException {
        JSONObject keys = json.optJSONObject("extended_fields");
        // Returning null here means no wrapper exists at all, rather than a wrapper around an
        // empty object.
        if (keys == null || keys.length() == 0) return null;

        ArrayList<String> nonNullKeys = new ArrayList<>();
        for (var it = keys.keys(); it.hasNext(); ) {
            String key = it.next();
            if (keys.opt(key) != null) nonNullKeys.add(key);
        }

        // The org.json copy constructor with a name array builds a new object holding just the
        // listed keys.
        keys = new JSONObject(keys, nonNullKeys.toArray(new String[0]));
        return new ExtendedFieldsInfo(keys);
    }

    @Override
    @NonNull
    public String toString() {
        return json.toString();
    }
}
