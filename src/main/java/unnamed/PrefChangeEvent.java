package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus after a user setting changed; key names the setting.
 */
public final class PrefChangeEvent {
    @NonNull
    public final String key;

    public PrefChangeEvent(@NonNull String key) {
        this.key = key;
    }
}
