package unnamed;

import androidx.annotation.NonNull;

/** A "clip_" category tab; config must be set before getKey or getDisplayName is called. */
public final class ClipItem extends KeyedItem {
    @NonNull
    public FeedConfig2 config;

    @Override
    @NonNull
    public final String getKey() {
        return config.key;
    }

    @Override
    @NonNull
    public final String getDisplayName() {
        return config.name;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
