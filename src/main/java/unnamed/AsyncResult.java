package unnamed;

import androidx.annotation.Nullable;

/**
 * An asynchronous result, as its callback hears it.
 */
public interface AsyncResult {
    /** Told of the result once it is in. */
    interface Callback {
        void onSuccess(@Nullable Object result);
    }
}
