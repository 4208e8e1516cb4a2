package unnamed;

import androidx.annotation.Nullable;

/**
 * Where a host request's info comes from: a NewsHostResolver's answer; its callback is told the info once known
 * (ListenerDispatcher hands it on to a RepublishRequest.Receiver, a NewsHostProvider.Request).
 */
public final class RepublishSource {
    private RepublishSource() {
    }

    /** Told the hosts, or null when none resolved. */
    public interface Callback extends NewsHostResolver.HostsCallback {
        void onInfo(@Nullable RepublishInfo republishedNewsItemInfo);

        /** The hosts that a NewsHostResolver resolved, or null, are the info. */
        @Override
        default void onHostsResult(@Nullable FeedEndpoint config) {
            onInfo(config);
        }
    }
}
