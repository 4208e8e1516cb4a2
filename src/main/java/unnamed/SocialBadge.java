package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** A badge a user earned, as the social server lists it in a post list: its name and icon. */
public final class SocialBadge {
    /** PARSER for the items of a mixed post list whose "type" is "badge". */
    public static final JsonParser3.TypedJsonParser<SocialBadge> TYPE = new JsonParser3.TypedJsonParser<SocialBadge>() {
        @Override
        public SocialBadge parse(@NonNull JSONObject json) {
            return new SocialBadge(json.optString("id"), json.optString("name"), json.optString("icon_url"));
        }

        @Override
        @NonNull
        public String getType() {
            return "badge";
        }
    };

    @NonNull
    public final String id;
    @NonNull
    public final String name;
    @NonNull
    public final String iconUrl;

    public SocialBadge(@NonNull String id, @NonNull String name, @NonNull String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }
}
