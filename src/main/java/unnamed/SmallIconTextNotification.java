package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A push in the system layout: the small icon, title and text. */
public final class SmallIconTextNotification extends PushNotification {
    public SmallIconTextNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action)
            throws IllegalArgumentException {
        super(context, data, action);
    }

    @Override
    public int getType() {
        return 12;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.SMALL_ICON_TEXT;
    }
}
