package unnamed;

/**
 * Where a push came from, read from the bundle's stored "origin" 0 to 5 (TYPE_ZERO to TYPE_FIVE):
 * 1 FCM, 2 a local push, 3 Xiaomi push, 5 HMS; UNKNOWN for any other value.
 */
public enum NotificationOrigin {
    UNKNOWN,
    TYPE_ZERO,
    TYPE_ONE,
    TYPE_TWO,
    TYPE_THREE,
    TYPE_FOUR,
    TYPE_FIVE
}
