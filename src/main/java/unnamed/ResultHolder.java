/*
 * Abstract base that owns a NotificationStore built from the application context, plus nested
 * payload types that each wrap one nullable Cloneable value.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.List;

public abstract class ResultHolder {
    @NonNull
    public final NotificationStore store = new NotificationStore(App.appContext);

    public static final class NotificationListPayload extends Payload<List<PushNotification>> {
        public NotificationListPayload() {
            super(null);
            // Construction always fails.
            throw null;
        }
    }

    /**
     * Passes the given value unchanged to the base payload.
     */
    public static final class BundlePayload extends Payload<Bundle> {
        public BundlePayload(Cloneable value) {
            super(value);
        }
    }

    /**
     * Holds one nullable Cloneable value; the type parameter does not constrain the stored value.
     */
    public static class Payload<T> {
        @Nullable
        public final Cloneable value;

        public Payload(@Nullable Cloneable value) {
            this.value = value;
        }
    }
}
