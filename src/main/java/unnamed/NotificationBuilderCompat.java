package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public final class NotificationBuilderCompat extends NotificationCompat.l {
    public NotificationBuilderCompat(Context context, String channelId) {
        super(context, channelId);
    }

    @NonNull
    @Override
    public final NotificationCompat.l e(@Nullable CharSequence n) {
        // Stores c(n) in field e and returns this for chaining.
        e = c(n);
        return this;
    }

    @NonNull
    @Override
    public final NotificationCompat.l d(@Nullable CharSequence n) {
        // Stores c(n) in field f and returns this for chaining.
        f = c(n);
        return this;
    }
}
