package unnamed;

import androidx.annotation.NonNull;

/** The page a notification switch was made on, by the page's source name. */
public final class SwitchFollowSource {
    @NonNull
    public final String name;

    private SwitchFollowSource(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public static SwitchFollowSource get(@NonNull String name) {
        return new SwitchFollowSource(name);
    }
}
