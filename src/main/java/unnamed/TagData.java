package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A hashtag posts and clips are filed under: its name, how many posts carry it and whether the
 * user follows it.
 */
public final class TagData {
    public static final JsonParser3<TagData> PARSER = (JSONObject json) -> new TagData(json.getString("id"),
            json.optBoolean("following"), json.optInt("post_count"), json.optString("name"));

    /** PARSER for the items of a mixed post list whose "type" is "tag". */
    public static final JsonParser3.TypedJsonParser<TagData> TYPE = new JsonParser3.TypedJsonParser<TagData>() {
        @Override
        public TagData parse(@NonNull JSONObject json) throws org.json.JSONException {
            return PARSER.parse(json);
        }

        @Override
        @NonNull
        public String getType() {
            return "tag";
        }
    };

    @NonNull
    public final String id;
    public boolean following;
    public int postCount;
    @NonNull
    public final String name;

    public TagData(@NonNull String id, boolean following, int postCount, @NonNull String name) {
        this.id = id;
        this.following = following;
        this.postCount = postCount;
        this.name = name;
    }
}
