package unnamed;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.PageAdSection;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Pops ads from the section's queue (kind 1).
 */
public final class AdPoolSupplier implements Supplier  {
    public final Object source;
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            default: {
                // Hands out the first pending ad that has not expired; expired ones are disposed
                PageAdSection.AdQueue queue = ((PageAdSection) source).adQueue;
                AdInstance2 ad;
                while (true) {
                    ArrayList pendingAds = queue.pendingAds;
                    if (pendingAds.isEmpty()) {
                        return null;
                    }
                    // An ad is removed before its expiry check, so each returned ad is handed out
                    // only once. Expired ads are disposed and dropped, and an emptied queue yields
                    // null.
                    ad = (AdInstance2) pendingAds.remove(0);
                    if (!ad.isExpired()) {
                        break;
                    }
                    ad.destroy();
                }
                return ad;
            }
        }
    }

    public AdPoolSupplier(PageAdSection pas, int kind0) {
        kind = 1;
        source = pas;
    }
}
