package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** A video the social server puts into a post list, with its title. */
public final class SocialVideo {
    /** PARSER for the items of a mixed post list whose "type" is "video". */
    public static final JsonParser3.TypedJsonParser<SocialVideo> TYPE = new JsonParser3.TypedJsonParser<SocialVideo>() {
        @Override
        public SocialVideo parse(@NonNull JSONObject json) throws JSONException {
            return new SocialVideo(json.optString("id"), json.optString("title"), Video.PARSER.parse(json.getJSONObject("video")));
        }

        @Override
        @NonNull
        public String getType() {
            return "video";
        }
    };

    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @NonNull
    public final Video video;

    public SocialVideo(@NonNull String id, @NonNull String title, @NonNull Video video) {
        this.id = id;
        this.title = title;
        this.video = video;
    }
}
