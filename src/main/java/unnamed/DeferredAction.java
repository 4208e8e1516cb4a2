package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.appsflyer.internal.AFb1tSDK;

/**
 * Runs a deferred call on one of two SDK objects. kind decides the casts, and kind is the last
 * constructor argument.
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
        // Any kind other than 0 comes here, so target, arg and extra must be the SDK object, a
        // Context and an Intent.
        default:
            {
                AFb1tSDK a = (AFb1tSDK) this.target;
                Context ctx = (Context) this.arg;
                Intent intent = (Intent) this.extra;
                AFb1tSDK.a(a, ctx, intent);
                break;
            }
        }
    }
}
