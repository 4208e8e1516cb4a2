package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A notice the social server puts into a post list: its text and the link it opens. */
public final class SocialNotice {
    /** PARSER for the items of a mixed post list whose "type" is "notice". */
    public static final JsonParser3.TypedJsonParser<SocialNotice> TYPE = new JsonParser3.TypedJsonParser<SocialNotice>() {
        @Override
        public SocialNotice parse(@NonNull JSONObject json) {
            return new SocialNotice(json.optString("id"), json.optString("title"), json.optString("content"),
                    json.optString("url", null));
        }

        @Override
        @NonNull
        public String getType() {
            return "notice";
        }
    };

    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @NonNull
    public final String content;
    @Nullable
    public final String url;

    public SocialNotice(@NonNull String id, @NonNull String title, @NonNull String content, @Nullable String url) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.url = url;
    }
}
