package unnamed;

import com.opera.android.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * What RequestPrioritySupplier raises a request's priority from: its configured priority, the level
 * of its pending requests, and whether any request is active.
 */
public final class RequestPriorities {
    public static int baseLevel;
    public static final List<HttpClient.Request> activeRequests = new ArrayList<>();

    private RequestPriorities() {
    }

    public static final class Config {
        public HttpClient.Request.Priority priority = HttpClient.Request.Priority.DEFAULT;
        public State state = new State();
    }

    public static final class State {
        public final List<HttpClient.Request> pendingRequests = new ArrayList<>();
        public Settings settings = new Settings();
    }

    public static final class Settings {
        /** Gives the level instead of {@link #level} when set. */
        public LevelSource override;
        public int level;
    }

    public interface LevelSource {
        int getLevel();
    }
}
