package unnamed;

import androidx.annotation.Nullable;

/**
 * A request for the news backend's hosts (NewsHostProvider.Request); its receiver gets the info delivered.
 */
public final class RepublishRequest {
    private RepublishRequest() {
    }

    /** Gets the hosts, or null when none resolved. */
    public interface Receiver {
        void deliver(@Nullable RepublishInfo republishedNewsItemInfo);
    }
}
