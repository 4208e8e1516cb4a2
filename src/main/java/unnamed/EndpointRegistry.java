package unnamed;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The servers that the fetch loop of {@link DownloadRequest3} (ActionRunnable4 kind 9) keeps track of: the
 * endpoint whose address last answered is current, and an endpoint whose address failed twice is marked
 * failed, so that {@link ActionCallback3} kind 7 moves the current one on to an endpoint still working.
 */
public final class EndpointRegistry {
    public static int mode;

    /** The key of the endpoint that answered last, or null while none has. */
    @Nullable
    public static String currentEndpoint;

    /** Each endpoint, and whether it failed. */
    public static final Map<Endpoint, Boolean> failedEndpoints = new EnumMap<>(Endpoint.class);

    static {
        for (Endpoint endpoint : Endpoint.values()) {
            failedEndpoints.put(endpoint, Boolean.FALSE);
        }
    }

    private EndpointRegistry() {
    }

    /**
     * An endpoint: its key and the address pattern ({@code *} for any text) that its requests match. No
     * first-commit line names one, so none is listed yet.
     */
    public enum Endpoint {
        ;

        public final String key;
        public final String urlPattern;

        Endpoint(String key, String urlPattern) {
            this.key = key;
            this.urlPattern = urlPattern;
        }
    }
}
