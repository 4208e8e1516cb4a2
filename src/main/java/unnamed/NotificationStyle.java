package unnamed;

/**
 * What kind of push a notification shows; value travels with the notification's extras and stats.
 */
public enum NotificationStyle {
	DIGEST, MATCH, SOCIAL_MESSAGE;

	public final int value;

	NotificationStyle() {
		value = ordinal();
	}
}
