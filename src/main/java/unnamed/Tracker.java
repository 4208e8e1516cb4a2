package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells its listeners of each site the user visits.
 */
public final class Tracker {
    /** Hears of each visited site. */
    public interface Listener {
        void onSiteVisited(String site);
    }

    @NonNull
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public final void siteVisited(@NonNull String site) {
        for (Listener listener : listeners) {
            listener.onSiteVisited(site);
        }
    }
}
