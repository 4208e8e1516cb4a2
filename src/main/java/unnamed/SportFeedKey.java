package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * What a cached sport feed was built for (SourceListContainer): its sport and the source's name. Two keys are
 * equal when both match, so a renamed source or another sport gets a new feed.
 */
public final class SportFeedKey {
    @NonNull
    public final SportType type;
    @Nullable
    public final String name;

    public SportFeedKey(@NonNull SportType type, @Nullable String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SportFeedKey)) {
            return false;
        }
        SportFeedKey other = (SportFeedKey) obj;
        return type == other.type && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }
}
