package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reported (sampled) when the feed hosts of the chosen edition are replaced (TaskRunnable10 kind 0):
 * the hosts it had and the hosts it has now.
 */
public final class HostsSettingsChange extends HeaderMapRequest {
    @Nullable
    public final FeedEndpoint oldHosts;
    @NonNull
    public final FeedEndpoint newHosts;

    public HostsSettingsChange(@NonNull String message, @Nullable FeedEndpoint oldHosts, @NonNull FeedEndpoint newHosts) {
        super(message);
        this.oldHosts = oldHosts;
        this.newHosts = newHosts;
    }

    @Override
    public void applyHeaders(@NonNull Map<String, String> headers) {
        headers.put("Old_Hosts", describe(oldHosts));
        headers.put("New_Hosts", describe(newHosts));
    }

    @NonNull
    private static String describe(@Nullable FeedEndpoint hosts) {
        if (hosts == null) {
            return "";
        }
        return hosts.languageRegion + " " + hosts.newsFeedUrl + " " + hosts.articleDetailUrl + " origin " + hosts.origin;
    }
}
