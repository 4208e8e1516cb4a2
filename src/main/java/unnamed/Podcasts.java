package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The user's podcast subscriptions, as kept in the general preferences.
 */
public final class Podcasts {
    private Podcasts() {
    }

    /** The podcast subscribed to last, or null when there is none. */
    @Nullable
    public static PodcastSubscription getLatestSubscription() {
        String id = App.prefsFor(PrefFile.GENERAL).getString("podcast.latest_subscription", null);
        return id == null ? null : new PodcastSubscription(id);
    }
}
