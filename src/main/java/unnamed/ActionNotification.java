package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A plain push in the system layout (title, text, small icon) that runs its action when clicked. */
public final class ActionNotification extends PushNotification {
    public ActionNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action)
            throws IllegalArgumentException {
        super(context, data, action);
    }

    @Override
    public int getType() {
        return 1;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.ACTION;
    }
}
