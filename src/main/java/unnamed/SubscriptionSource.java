package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news editions whose subscriptions the onboarding may need next (NewsFacade.getLanguageSubscriptions()): the
 * language grid hands over its editions as soon as they are resolved, each with the reason it was handed over.
 */
public final class SubscriptionSource {
    /** Why editions were handed over: RESOLVED_LOCALE, the grid resolved them from the device's region. */
    public enum Reason {
        RESOLVED_LOCALE
    }

    /** The editions handed over, in order, with the latest reason for each. */
    @NonNull
    public final Map<AuthorizedDomainsConfig, Reason> pending = new LinkedHashMap<>();

    public synchronized void prefetch(@NonNull List<AuthorizedDomainsConfig> languages, @NonNull Reason reason) {
        for (AuthorizedDomainsConfig language : languages) {
            pending.remove(language);
            pending.put(language, reason);
        }
    }
}
