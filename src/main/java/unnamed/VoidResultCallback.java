package unnamed;

import androidx.annotation.Nullable;

/**
 * Told when a settings screen opened for a result is closed again; the result carries no value.
 */
public interface VoidResultCallback {
    void onResult(@Nullable Void result);
}
