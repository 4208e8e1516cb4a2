/*
 * Passes only ads that are FullscreenAd instances; a null item fails the test.
 */
package unnamed;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.FullscreenAd;

public final class NativeAdFilter
    implements Predicate4
{

    @Override
    public final boolean test(Object item)
    {
        item = (AdInstance2)item;
        return item instanceof FullscreenAd;
    }
}
