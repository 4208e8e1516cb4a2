package unnamed;

/** A push notification's payload: its data, shown and copied as text (ClickActionListener2, CopyPayloadAction). */
public abstract class NotificationPayload {
    public Object data;
}
