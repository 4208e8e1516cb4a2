package unnamed;

import android.view.View;

import com.amazon.device.ads.DtbOmSdkSessionManager;

/**
 * Runs a deferred call on an SDK object. kind decides the casts, and kind is the last constructor
 * argument: 0 registers a view with an ad's measurement session, 1 performs an item's action.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public DeferredAction(Object t, Object a, Object e, int kind) {
        this.kind = kind;
        this.target = t;
        this.arg = a;
        this.extra = e;
    }

    /** Kind 1 performs an item's action. */
    public DeferredAction(ItemAction action, int kind) {
        this(action, null, null, kind);
    }

    @Override
    public final void run() {
        switch(this.kind) {
        case 0:
            {
                DtbOmSdkSessionManager m = (DtbOmSdkSessionManager) this.target;
                View v = (View) this.arg;
                OmSessionParams e = (OmSessionParams) this.extra;
                DtbOmSdkSessionManager.c(m, v, e);
                break;
            }
        case 1:
            ((ItemAction) this.target).perform();
            break;
        }
    }
}
