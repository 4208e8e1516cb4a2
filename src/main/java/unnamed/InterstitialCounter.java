package unnamed;

import androidx.annotation.NonNull;

/**
 * Counts the steps of interstitial ads into their record.
 */
public final class InterstitialCounter extends AdCounter {
    public InterstitialCounter(@NonNull InterstitialStats stats) {
        super(stats);
    }
}
