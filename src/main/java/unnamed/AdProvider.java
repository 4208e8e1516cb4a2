/*
 * Supplies a non-null MaxAd; AdCache exposes one static WeakHashMap, whose keys are held weakly.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;

import java.util.WeakHashMap;

public interface AdProvider {
    @NonNull
    MaxAd getAd();

    final class AdCache {
        @NonNull
        public static final WeakHashMap cache = new WeakHashMap<>();
    }
}
