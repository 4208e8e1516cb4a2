package unnamed;

import androidx.annotation.NonNull;

/**
 * An operating activity shown in the feed: its id and display style.
 */
public final class ActivityInfo {
    @NonNull
    public final String id;
    public final int styleType;

    public ActivityInfo(@NonNull String id, int styleType) {
        this.id = id;
        this.styleType = styleType;
    }
}
