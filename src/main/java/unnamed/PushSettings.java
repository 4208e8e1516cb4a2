package unnamed;

import org.json.JSONObject;

/**
 * The user's social push settings as the server keeps them ("social/v1/usersetting"): which social
 * events are pushed, 1 for on and 0 for off.
 */
public final class PushSettings {
    /** Reads the settings from the "notification" part of the server's user settings. */
    public static final JsonParser3<PushSettings> PARSER = (JSONObject json) -> {
        JSONObject notification = json.optJSONObject("notification");
        JSONObject source = notification != null ? notification : json;
        PushSettings settings = new PushSettings();
        settings.newFriend = source.optInt("new_friend");
        settings.follow = source.optInt("follow");
        settings.comment = source.optInt("comment");
        settings.firstComment = source.optInt("first_comment");
        settings.autoFollow = source.optInt("auto_follow");
        return settings;
    };

    public int newFriend;
    public int follow;
    public int comment;
    public int firstComment;
    public int autoFollow;
}
