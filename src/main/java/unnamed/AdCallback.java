package unnamed;

import androidx.annotation.NonNull;

/**
 * Hears an ad load's failure while it is active.
 */
public interface AdCallback {
    void onError(@NonNull LoadError error);

    boolean isActive();
}
