package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;

/**
 * What a news feed request needs to know of the backend: the endpoint it talks to and the feature
 * flags the client announces to it.
 */
public class NewsFeedConfig2 {
    @NonNull
    public final FeedEndpoint endpoint;
    @NonNull
    public final Features features;

    public NewsFeedConfig2(@NonNull FeedEndpoint endpoint, @NonNull Features features) {
        this.endpoint = endpoint;
        this.features = features;
    }

    /** The client's feature flags, one bit each, sent as a decimal number. */
    public static final class Features {
        public static final Features EMPTY = new Features(0L);
        @NonNull
        public final BigInteger value;

        public Features(long bits) {
            this.value = BigInteger.valueOf(bits);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            return o instanceof Features && value.equals(((Features) o).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return value.toString();
        }
    }
}
