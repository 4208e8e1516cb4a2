/*
 * Callback taking one FeedSink argument, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ErrorCallback {
    void onValueChanged(@Nullable FeedSink feedSink);
}
