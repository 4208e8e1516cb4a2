package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener for receiving ad load and error callbacks.
 */
public interface AdListener2 {
    void onAdLoaded();
    void onAdFailedToLoad(@NonNull AdError2 error);

    /**
     * No-op listener for callers that must supply one but ignore ad results.
     */
    AdListener2 EMPTY = new AdListener2() {
        @Override
        public final void onAdLoaded() {}

        @Override
        public final void onAdFailedToLoad(@NonNull AdError2 error) {}
    };
}
