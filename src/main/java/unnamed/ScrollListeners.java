package unnamed;

import androidx.annotation.NonNull;

/**
 * Scroll listeners shared by the feed lists. DEFAULT: every start page feed list reports its scroll
 * states here, and the listeners added to it (the stats reporter's, AvroStatsReporter) hear them all.
 */
public final class ScrollListeners {
    @NonNull
    public static final SessionSource DEFAULT = new SessionSource();

    private ScrollListeners() {
    }
}
