package unnamed;

/**
 * Where a push came from, read from the bundle's "origin" code 1 to 5 (TYPE_ZERO to TYPE_FOUR):
 * 1 FCM, 2 HMS, 3 Xiaomi push, 5 a local push; UNKNOWN for any other code.
 */
public enum NotificationOrigin {
	UNKNOWN,
	TYPE_ZERO,
	TYPE_ONE,
	TYPE_TWO,
	TYPE_THREE,
	TYPE_FOUR
}
