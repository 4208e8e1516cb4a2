package unnamed;

/**
 * What kind of push a notification shows; value travels with the notification's extras and stats.
 */
public enum NotificationStyle {
    DIGEST, MATCH, SOCIAL_MESSAGE, ACTION, SOCIAL, SOCIAL_VIDEO, BIG_PICTURE, TRENDING, NEWS_BAR, RADIO_BAR, LEAD_STORY,
    SMALL_ICON_TEXT, SMALL_ICON_TITLE;

    public final int value;

    NotificationStyle() {
        value = ordinal();
    }
}
