/*
 * Supplies one of two values, chosen by the constructor that built the object. One is the stored
 * request options, returned unchanged. The other is the next usable ad taken from a page ad
 * section's pending queue. kind is fixed at construction to 0 or 1, and get switches on it.
 */
package unnamed;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.PageAdSection;
import com.opera.android.http.HttpStack;

import java.util.ArrayList;
import java.util.function.Supplier;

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
                    // Ads leave from the front of the list, in queue order. Each removal shrinks
                    // the list, so the loop ends either at a live ad or with null once the queue
                    // is empty.
                    ad = (AdInstance2) pendingAds.remove(0);
                    if (!ad.isExpired()) {
                        break;
                    }
                    ad.destroy();
                }
                return ad;
            }
            case 0: {
                return (HttpStack.Request.Options) source;
            }
        }
    }

    public AdPoolSupplier(HttpStack.Request.Options options) {
        kind = 0;
        source = options;
    }

    public AdPoolSupplier(PageAdSection pas, int kind0) {
        kind = 1;
        source = pas;
    }
}
