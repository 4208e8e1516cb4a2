/*
 * Packs one deferred listener callback into a Runnable so it can be posted and run later; the
 * constructor used fixes kind, and run() casts target and payload back to the types that
 * constructor accepted.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.impl.l2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdCallbackRunnable2 implements Runnable {
    /**
     * 0 selects the session-end callback and 1 the ad-listener callback; run() treats any value
     * other than 0 as the latter.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public AdCallbackRunnable2(SessionListener target, boolean flag, Bundle payload) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    public AdCallbackRunnable2(boolean flag, MaxAdListener target, MaxAd payload) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((SessionListener) target).onSessionEnded(flag, (Bundle) payload);
                break;
            }
            default: {
                l2.E(flag, (MaxAdListener) target, (MaxAd) payload);
                break;
            }
        }
    }
}
