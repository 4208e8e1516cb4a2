package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a click on a push notification (or one of its buttons) does: the intent it starts. The
 * notification's extras ride along on that intent, so the receiving side can report the click.
 */
public abstract class ClickIntentProvider {
    /** Gives each pending intent its own request code, so their extras don't overwrite each other. */
    private static final AtomicInteger requestCodes = new AtomicInteger();

    @Nullable
    public Bundle extras;

    /** The click type code (see ClickType). */
    public abstract int getType();

    /** The intent without the extras; each kind of click builds its own. */
    @NonNull
    public abstract Intent buildIntent(@NonNull Context context);

    /** The intent that the click starts, carrying the extras. */
    @NonNull
    public Intent createIntent(@NonNull Context context) {
        Intent intent = buildIntent(context);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @NonNull
    public PendingIntent createPendingIntent(@NonNull Context context) {
        Intent intent = createIntent(context);
        return PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
