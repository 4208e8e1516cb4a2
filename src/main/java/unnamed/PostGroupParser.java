package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a PostGroup from JSON; id is the only required field.
 */
public final class PostGroupParser implements JsonParser3
{
    @NonNull
    @Override
    public final Object parse(@NonNull final JSONObject jsonObject) throws JSONException {
        final String optString = jsonObject.optString("id");
        // optString gives "" for a missing key, so an absent id and an empty id both throw.
        if (TextUtils.isEmpty(optString)) {
            throw new JSONException("Id can not be null for post group");
        }
        // Missing string fields come back as "" rather than null.
        final String optString2 = jsonObject.optString("title");
        final String optString3 = jsonObject.optString("name");
        String optString4;
        // The literal key is never empty, so description is always read.
        if (!TextUtils.isEmpty("description")) {
            optString4 = jsonObject.optString("description");
        }
        else {
            optString4 = "";
        }
        // Each image block is parsed only when present as an object; otherwise it is null.
        final JSONObject optJSONObject = jsonObject.optJSONObject("thumbnail");
        final JsonParser3<AuthorInfo> parser = AuthorInfo.PARSER;
        AuthorInfo authorInfo;
        if (optJSONObject != null) {
            authorInfo = parser.parse(optJSONObject);
        }
        else {
            authorInfo = null;
        }
        final JSONObject optJSONObject2 = jsonObject.optJSONObject("discover_thumbnail");
        AuthorInfo authorInfo2;
        if (optJSONObject2 != null) {
            authorInfo2 = parser.parse(optJSONObject2);
        }
        else {
            authorInfo2 = null;
        }
        final JSONObject optJSONObject3 = jsonObject.optJSONObject("cover");
        AuthorInfo authorInfo3;
        if (optJSONObject3 != null) {
            authorInfo3 = parser.parse(optJSONObject3);
        }
        else {
            authorInfo3 = null;
        }
        // Missing numbers become 0 through optInt.
        return new PostGroup(optString, optString2, optString3, optString4, authorInfo, authorInfo2, authorInfo3, jsonObject.optInt("post_count"), jsonObject.optInt("heat"), jsonObject.optInt("create_time"), jsonObject.optString("discover_info"), jsonObject.optString("category_id"), jsonObject.optString("logo1"), jsonObject.optString("logo2"));
    }
}
