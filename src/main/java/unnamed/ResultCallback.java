package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives a request together with its DrawStyle.
 */
public interface ResultCallback {
    void onResult(@NonNull JsonRequest jsonRequest, @NonNull DrawStyle drawStyle);
}
