package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs requests, each by its id and payload, under the given options, answering the listener
 * (DeepLinkTask mode 0 hands a waiting request on to it).
 */
public interface RequestExecutor {
    /** A request waiting to be run: its id and payload. */
    final class Request {
        @NonNull
        public final Object id;
        @Nullable
        public final Object payload;

        public Request(@NonNull Object id, @Nullable Object payload) {
            this.id = id;
            this.payload = payload;
        }
    }

    void execute(@NonNull Object id, @Nullable Object payload, @Nullable RequestOptions options, @Nullable RequestListener listener);
}
