/*
 * Wraps a nullable RecommendationsSource callback as a RecommendationsListener, keeping it as the
 * delegate.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ResourceWrapper {
    public static final class DelegatingCallback extends RecommendationsFetcher.RecommendationsListener {
        @Nullable
        public final RecommendationsSource.Callback delegate;

        public DelegatingCallback(@Nullable RecommendationsSource.Callback callback) {
            this.delegate = callback;
        }
    }
}
