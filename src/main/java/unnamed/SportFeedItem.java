package unnamed;

import androidx.annotation.NonNull;

/** A sport source tab, keyed by its source id. */
public final class SportFeedItem extends KeyedItem {
    public final int sportId;
    @NonNull
    public final String name;

    public SportFeedItem(int sportId, @NonNull String name) {
        this.sportId = sportId;
        this.name = name;
    }

    @Override
    @NonNull
    public final String getKey() {
        return "sport_" + sportId;
    }

    @Override
    @NonNull
    public final String getDisplayName() {
        return name;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
