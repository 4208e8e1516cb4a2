package unnamed;

import androidx.annotation.Nullable;

/** Posted when a setting changed; key names it, null when several changed at once. */
public final class SettingChangedEvent {
    @Nullable
    public final String key;

    public SettingChangedEvent(@Nullable String key) {
        this.key = key;
    }
}
