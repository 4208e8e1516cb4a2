/*
 * Builds a PostGroup from JSON and rejects a missing or empty id with JSONException. Missing
 * strings become empty strings, missing ints become 0, and each image field is parsed by
 * AuthorInfo.PARSER only when it is present as an object; otherwise it stays null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostGroupParser implements JsonParser3
{
    @NonNull
    @Override
    public final Object parse(@NonNull final JSONObject jsonObject) throws JSONException {
        final String id = jsonObject.optString("id");
        // Example: {"name":"x"} has no id, so optString gives an empty string and this throws
        // before any other field is read.
        if (TextUtils.isEmpty(id)) {
            throw new JSONException("Id can not be null for post group");
        }
        final String title = jsonObject.optString("title");
        final String name = jsonObject.optString("name");
        String description;
        // The literal key is never empty, so description is always taken from the JSON.
        if (!TextUtils.isEmpty("description")) {
            description = jsonObject.optString("description");
        }
        else {
            description = "";
        }
        // optJSONObject gives null for a missing key or a value that is not an object, which
        // leaves the image null.
        final JSONObject thumbnailJson = jsonObject.optJSONObject("thumbnail");
        final JsonParser3<AuthorInfo> parser = AuthorInfo.PARSER;
        AuthorInfo thumbnail;
        if (thumbnailJson != null) {
            thumbnail = parser.parse(thumbnailJson);
        }
        else {
            thumbnail = null;
        }
        final JSONObject discoverThumbnailJson = jsonObject.optJSONObject("discover_thumbnail");
        AuthorInfo discoverThumbnail;
        if (discoverThumbnailJson != null) {
            discoverThumbnail = parser.parse(discoverThumbnailJson);
        }
        else {
            discoverThumbnail = null;
        }
        final JSONObject coverJson = jsonObject.optJSONObject("cover");
        AuthorInfo cover;
        if (coverJson != null) {
            cover = parser.parse(coverJson);
        }
        else {
            cover = null;
        }
        return new PostGroup(id, title, name, description, thumbnail, discoverThumbnail, cover, jsonObject.optInt("post_count"), jsonObject.optInt("heat"), jsonObject.optInt("create_time"), jsonObject.optString("discover_info"), jsonObject.optString("category_id"), jsonObject.optString("logo1"), jsonObject.optString("logo2"));
    }
}
