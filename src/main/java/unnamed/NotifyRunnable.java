/*
 * Runnable that delivers one stored callback, chosen by kind. The slot constructor sets kind 0,
 * and run then calls onSlotEvent on the holder's listener; the other constructor sets kind 1, and
 * run passes its flag, listener, key and error to com.applovin.impl.l2.m.
 */
package unnamed;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class NotifyRunnable implements Runnable
{
    /**
     * Fixed by the constructor used; run casts target and payload to that constructor's types.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final String key;
    public final boolean flag;

    public NotifyRunnable(final ListenerHolder target, final AdConfig.Placement.Slot payload, final String key, final boolean flag) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                com.applovin.impl.l2.m(this.flag, (MaxNativeAdListener)this.target, this.key, (MaxError)this.payload);
                return;
            }
            case 0: {
                ((ListenerHolder)this.target).listener.onSlotEvent((AdConfig.Placement.Slot)this.payload, this.key, this.flag);
                return;
            }
        }
    }

    public NotifyRunnable(final boolean flag, final MaxNativeAdListener target, final String key, final MaxError payload) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
        this.key = key;
        this.payload = payload;
    }
}
