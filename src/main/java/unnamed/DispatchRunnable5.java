/*
 * Runnable for three deferred actions. Kind 0 fails an image preload with a timeout unless the
 * shared flag was already set. Kind 1 passes a map to a static helper of the MRAID banner
 * controller, and kind 3 gives a list to a Consumer2.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Behaviour is chosen by kind, with target and argument cast per case. Other kinds do nothing.
 */
public final class DispatchRunnable5 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable5(final int kind, final Object target, final Object obj) {
        this.kind = kind;
        this.target = target;
        argument = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final AdAdapterBase.AdLoadRequest request = (AdxAdProvider.AdxNativeRequest) target;
                Objects.requireNonNull(request);
                // getAndSet sets the flag and returns its old value atomically, so when several
                // paths race only the first one acts; the timeout fails the request only if
                // nothing set the flag before it.
                if (!((AtomicBoolean) argument).getAndSet(true)) {
                    request.fail("Timeout on preload images", false, false);
                    return;
                }
                return;
            }
            case 1: {
                DTBAdMRAIDBannerController.h(((DTBAdMRAIDBannerController) target), (Map) argument);
                return;
            }
            case 3: {
                ((Consumer2) target).accept((ArrayList) argument);
                return;
            }
        }
    }
}
