package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A user as the social messages and user lists show them: name, picture, whether the current user
 * follows or blocked them, and whether they are a person or a publisher.
 */
public final class SocialUser {
    public enum Type {
        User, Publisher
    }

    public static final JsonParser3<SocialUser> PARSER = (JSONObject json) -> {
        SocialUser user = new SocialUser(json.getString("id"), json.optString("name"), json.optString("avatar", null),
                json.optBoolean("followed"), json.optInt("followers"),
                "publisher".equals(json.optString("type")) ? Type.Publisher : Type.User);
        user.verifyType = json.optInt("verify_type");
        user.blocked = json.optBoolean("blocked");
        user.relation = json.optInt("relation");
        return user;
    };

    /** PARSER for the items of a mixed post list whose "type" is "user". */
    public static final JsonParser3.TypedJsonParser<SocialUser> TYPE = new JsonParser3.TypedJsonParser<SocialUser>() {
        @Override
        public SocialUser parse(@NonNull JSONObject json) throws org.json.JSONException {
            return PARSER.parse(json);
        }

        @Override
        @NonNull
        public String getType() {
            return "user";
        }
    };

    @NonNull
    public final String id;
    @NonNull
    public final String name;
    @Nullable
    public final String avatar;
    public boolean followed;
    public int followers;
    @NonNull
    public final Type type;
    /** 1 for a verified account, which shows a badge. */
    public int verifyType;
    public boolean blocked;
    /** How the current user and this one follow each other, as the server counts it. */
    public int relation;

    public SocialUser(@NonNull String id, @NonNull String name, @Nullable String avatar, boolean followed, int followers,
            @NonNull Type type) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.followed = followed;
        this.followers = followers;
        this.type = type;
    }
}
