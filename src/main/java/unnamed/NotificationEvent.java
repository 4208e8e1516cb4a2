package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Posted on the event bus for each step of a push notification (received, shown, discarded,
 * reloaded, clicked); PushTokenSync turns it into a push report.
 */
public final class NotificationEvent {
    @Nullable
    public PushChannels type;
    @NonNull
    public NotificationOrigin source = NotificationOrigin.UNKNOWN;
    /** ModeValue.ONE when the push shows as a pop-up, ZERO as a plain notification. */
    @NonNull
    public ModeValue displayMode = ModeValue.ZERO;
    /** Why the push was discarded, for DISCARDED events. */
    @Nullable
    public ValueKind reason;
    /** Whether the push could be shown at once (not held back while locked). */
    public boolean canShow;
    /** Whether the event is about a notification shown to the user (rather than another action). */
    public boolean isNotification;
    @Nullable
    public String entryId;
    @Nullable
    public String ruleId;
    @Nullable
    public String ignoreReason;
    @Nullable
    public String extra;
    /** Whether fetching the notification's icon failed, and what the last fetch ended in. */
    public boolean fetchFailed;
    @Nullable
    public String iconFetchResult;

    /** Fills an event from a push notification; the notification adds its own extras. */
    public static final class NotificationEventBuilder {
        @NonNull
        public final NotificationEvent event = new NotificationEvent();

        public NotificationEventBuilder(@NonNull PushChannels type, @NonNull PushNotification notification) {
            event.type = type;
            // Origin codes 1 to 5 map to TYPE_ZERO to TYPE_FOUR, as in NotificationStore.parseOrigin.
            int origin = TaskJsonCodec.toOrdinal(notification.origin);
            NotificationOrigin[] origins = NotificationOrigin.values();
            event.source = origin >= 0 && origin + 1 < origins.length ? origins[origin + 1] : NotificationOrigin.UNKNOWN;
            event.displayMode = notification.popup ? ModeValue.ONE : ModeValue.ZERO;
            event.isNotification = true;
            event.entryId = notification.trackingId;
            event.ruleId = notification.ruleId;
            notification.applyExtras(this);
        }
    }
}
