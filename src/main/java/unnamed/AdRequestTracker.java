/*
 * Remembers, per ad, which events were already reported. Each notify method asks shouldNotify with
 * its own bit and posts its event with the answer as a first-time flag. shouldNotify keeps the
 * bits in trackedAds under weakly held keys, so tracked ads can still be garbage collected.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdInstance2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AdRequestTracker {
    @NonNull
    public final HashMap<AdKey, Integer> trackedAds = new HashMap<>(250);

    /**
     * Bit 2 (shown) and bit 1 (clicked) are kept apart, so a click after a show still counts as
     * new; the event is posted every time, and only its flag changes after the first.
     */
    public final void notifyAdShown(@NonNull AdInstance2 adInstance, @NonNull String id, @NonNull AdPlacementType placement) {
        boolean shouldNotifyNow = shouldNotify(2, adInstance);
        EventDispatcher2.post(new AdRequest2(adInstance, shouldNotifyNow, id, placement));
    }

    public final void notifyAdClicked(@NonNull AdInstance2 adInstance, @NonNull String id, @NonNull AdPlacementType placement) {
        boolean shouldNotifyNow = shouldNotify(1, adInstance);
        EventDispatcher2.post(new AdClickRequest(adInstance, shouldNotifyNow, id, placement));
    }

    /** Forgets every ad reported so far, so their next show and click are reported again. */
    public final void reset() {
        trackedAds.clear();
    }

    public abstract void onTrackingStart();

    public abstract void onTrackingStop();

    /**
     * Example: a show on a new ad stores 2 and returns true, a click then stores 3 and returns
     * true, and a second show finds 3 & 2 nonzero and returns false.
     */
    public final boolean shouldNotify(int flag, @NonNull AdInstance2 adInstance) {
        AdKey key = new AdKey(adInstance);
        HashMap<AdKey, Integer> map = trackedAds;
        Integer flags = map.get(key);
        if (flags == null) {
            // Runs only when a new key is about to be added at 250 or more entries, and removes
            // only keys whose ad was collected, so the map can still grow past 250.
            if (map.size() >= 250) {
                Iterator<AdKey> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().adRef.get() == null) {
                        iterator.remove();
                    }
                }
            }
            map.put(key, flag);
            return true;
        }
        if ((flags.intValue() & flag) == 0) {
            map.put(key, flag | flags.intValue());
            return true;
        }
        return false;
    }

    public static final class AdKey {
        @NonNull
        public final WeakReference<AdInstance2> adRef;
        public final int identityHash;

        public AdKey(@NonNull AdInstance2 adInstance) {
            adRef = new WeakReference<>(adInstance);
            // The hash is taken here so it stays fixed after the weak referent clears.
            identityHash = adInstance.hashCode();
        }

        @Override
        public final boolean equals(Object o) {
            boolean result = true;
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class clazz = o.getClass();
                if (AdKey.class == clazz) {
                    AdKey other = (AdKey) o;
                    AdInstance2 instance = adRef.get();
                    // A key whose ad was collected equals only itself, so a lookup with a fresh
                    // key never finds it.
                    return instance == null || !instance.equals(other.adRef.get()) ? false : result;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return identityHash;
        }
    }
}
