package unnamed;

/**
 * The push token events that are tracked, one per token kind (FCM token, MiPush token and region,
 * HMS token, settings info); the unsent token queue keeps two of each.
 */
public final class PushTokenEvents {
    public static final int eventCount = EnumSupport.values(5).length;
}
