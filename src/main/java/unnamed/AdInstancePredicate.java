/*
 * Matches only fullscreen ads: the argument is cast to AdInstance2, then tested for being a
 * FullscreenAd.
 */
package unnamed;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.FullscreenAd;

public final class AdInstancePredicate implements Predicate4 {

    @Override
    public final boolean test(Object other) {
        AdInstance2 adInstance = (AdInstance2) other;

        return adInstance instanceof FullscreenAd;
    }
}
