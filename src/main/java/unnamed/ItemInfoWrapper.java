/*
 * KeyedItem whose key and display name are read from the wrapped FeedConfig2 on each call; it
 * always reports itself as enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ItemInfoWrapper extends KeyedItem {
    @NonNull
    public FeedConfig2 info;

    @Override
    @NonNull
    public final String getKey() {
        return info.key;
    }

    @Override
    @NonNull
    public final String getDisplayName() {
        return info.name;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
