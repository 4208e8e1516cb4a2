package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * addListener and removeListener both take a non-null callback; getResult may return null.
 */
public interface Attachable {
    void removeListener(@NonNull ErrorCallback errorCallback);
    @Nullable FeedSink getResult();
    void addListener(@NonNull ErrorCallback errorCallback);
}
