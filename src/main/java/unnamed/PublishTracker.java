package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.UUID;

/**
 * Tracks the reader's way to publishing a post: each entry into the compose page starts a publish
 * session, reported as the "publish_entry" step of the squad publish events with where it started
 * (origin, e.g. "deeplink") and what is to be published (e.g. "text").
 */
public final class PublishTracker {
    private static final PublishTracker INSTANCE = new PublishTracker();

    /** The current publish session, from the last entry on; null before any. */
    @Nullable
    public String sessionId;

    @NonNull
    public static PublishTracker getInstance() {
        return INSTANCE;
    }

    public void trackEntry(@NonNull String origin, @NonNull String publishType) {
        sessionId = UUID.randomUUID().toString();
        App.appState().getNewsFeedBackend().reportEvent(0L, "publish_entry", sessionId, publishType, null, origin, null);
    }
}
