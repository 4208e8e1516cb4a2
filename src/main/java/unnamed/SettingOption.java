package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The social push options a user can switch on or off; the key names the option in the push
 * settings sent to the server and in the stored setting.
 */
public enum SettingOption {
    COMMENT_REPLY("comment_reply", R.string.push_option_comment_reply),
    LIKE_COMMENT("like_comment", R.string.push_option_like_comment),
    LIKE_POST("like_post", R.string.push_option_like_post),
    COMMENT_POST("comment_post", R.string.push_option_comment_post),
    NEW_FRIEND("new_friend", R.string.push_option_new_friend),
    FRIEND_UPDATE("friend_update", R.string.push_option_friend_update),
    MEDIA_UPDATE("media_update", R.string.push_option_media_update),
    YOU_MAY_KNOW("you_may_know", R.string.push_option_you_may_know);

    @NonNull
    public final String key;
    /** The caption of the option's switch on the social message settings page. */
    public final int captionRes;

    SettingOption(@NonNull String key, int captionRes) {
        this.key = key;
        this.captionRes = captionRes;
    }

    @Nullable
    public static SettingOption fromKey(@Nullable String key) {
        for (SettingOption option : values()) {
            if (option.key.equals(key)) {
                return option;
            }
        }
        return null;
    }
}
