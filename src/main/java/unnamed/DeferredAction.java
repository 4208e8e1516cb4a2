package unnamed;

import android.view.View;

import com.amazon.device.ads.DtbOmSdkSessionManager;

/**
 * Runs a deferred call on an SDK object. kind decides the casts, and kind is the last constructor
 * argument: 0 registers a view with an ad's measurement session.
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
        }
    }
}
