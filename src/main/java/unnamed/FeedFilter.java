package unnamed;

import androidx.annotation.NonNull;

/** Picks the categories that the country and local-city feeds leave out (see NewsTabProvider.isAlwaysShown). */
public final class FeedFilter {
    public boolean test(@NonNull FeedConfig2 config) {
        return NewsTabProvider.isAlwaysShown(config);
    }
}
