package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpCache;

/**
 * Provides the news backend's hosts: a request (TaskRunnable9 kind 5 runs it) is answered from the host cache when
 * the cached hosts were resolved for its language and region, else a NewsHostResolver asks the host authorities and
 * the answer reaches the request through ListenerDispatcher. Abstract: the cache and the stages a request reports are
 * its maker's; only the members that TaskRunnable9 calls are known.
 */
public abstract class NewsHostProvider {
    /** The stages a request goes through; START when it begins. */
    public enum Stage {
        START
    }

    /** Holds the hosts resolved last, if any. */
    public interface HostCache {
        @Nullable
        FeedEndpoint getCached();
    }

    @NonNull
    public final HostCache hostCache;
    /** Makes the requests that ask a host authority. */
    @NonNull
    public final RecommendationServices connector;
    @Nullable
    public final HttpCache options;

    protected NewsHostProvider(@NonNull HostCache hostCache, @NonNull RecommendationServices connector, @Nullable HttpCache options) {
        this.hostCache = hostCache;
        this.connector = connector;
        this.options = options;
    }

    /** One request for the hosts of a language and region; delivered the hosts, or null when none resolve. */
    public abstract class Request implements RepublishRequest.Receiver {
        @NonNull
        public final AuthorizedDomainsConfig params;
        public volatile boolean cancelled;

        protected Request(@NonNull AuthorizedDomainsConfig params) {
            this.params = params;
        }

        @NonNull
        public final NewsHostProvider getOuter() {
            return NewsHostProvider.this;
        }

        public abstract void setStage(@NonNull Stage stage);
    }
}
