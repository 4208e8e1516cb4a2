package unnamed;

import androidx.annotation.Nullable;

/** A row of the push payload inspector: the payload it shows, if any (ClickActionListener2 kind 0 opens it). */
public abstract class PayloadInspectView {
    @Nullable
    public NotificationPayload payload;
}
