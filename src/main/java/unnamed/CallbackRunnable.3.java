package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    // 0: deliver a typeface to a font request's callback, otherwise: forward an unminimize event
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * Kind 0: first holds the font request and second holds the typeface.
     */
    public CallbackRunnable(FontLoader.Request first, Typeface second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    TypefaceCallbacks.Receiver callback = ((FontLoader.Request) this.first).callback;
                    // A request without a callback drops the typeface without notice.
                    if (callback != null) {
                        callback.onTypefaceReady((Typeface) second);
                    }
                    return;
                }
            default:
                ((MinimizeController) second).listener.onUnminimized((Bundle) this.first);
                return;
        }
    }

    /**
     * Kind 1 swaps roles: second holds the controller and first holds the bundle. The casts in
     * run() depend on this.
     */
    public CallbackRunnable(MinimizeController second, Bundle first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }
}
