package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The social push options a user can switch on or off; the key names the option in the push
 * settings sent to the server and in the stored setting.
 */
public enum SettingOption {
	COMMENT_REPLY("comment_reply"),
	LIKE_COMMENT("like_comment"),
	LIKE_POST("like_post"),
	COMMENT_POST("comment_post"),
	NEW_FRIEND("new_friend"),
	FRIEND_UPDATE("friend_update"),
	MEDIA_UPDATE("media_update"),
	YOU_MAY_KNOW("you_may_know");

	@NonNull
	public final String key;

	SettingOption(@NonNull String key) {
		this.key = key;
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
