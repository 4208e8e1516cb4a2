/*
 * Maps notification kind strings to constants. fromValue scans the constants in order and needs an
 * exact, case-sensitive match, so "Vote" gives UNKNOWN, and so does "none", which is UNKNOWN's own
 * value.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum NotificationKind {
    COMMENT_NEWS("comment_news"),
    COMMENT_CLIP("comment_clip"),
    COMMENT_SQUAD("comment_squad"),
    LIKE_NEWS("like_news"),
    LIKE_CLIP("like_clip"),
    LIKE_SQUAD("like_squad"),
    LIKE_COMMENT("like_comment"),
    VOTE("vote"),
    UNKNOWN("none");

    @NonNull
    public final String value;

    NotificationKind(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public static NotificationKind fromValue(@NonNull String value) {
        for (NotificationKind notificationKind : values()) {
            if (notificationKind.value.equals(value)) {
                return notificationKind;
            }
        }
        return UNKNOWN;
    }
}
