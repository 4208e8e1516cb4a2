package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What the feed config is fetched for on this device (FeedConfigLoader): the news edition in force, written as
 * "country:language". Two keys are equal when they name the same edition.
 */
public final class DeviceKey {
    @NonNull
    public final String value;

    public DeviceKey(@NonNull AuthorizedDomainsConfig edition) {
        this.value = edition.toString();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof DeviceKey && value.equals(((DeviceKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
