package unnamed;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Behaviour is chosen by kind, with target and argument cast per case. Kinds other than 0 to 3 run
 * the last branch.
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
                // Only the first caller to set the shared flag acts. If it was already set, the
                // timeout does nothing.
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
            case 2: {
                final com.opera.android.ads.AdViewHolder holder = ((ViewHolderBase) target).adViewHolder;
                final AdContent adInstance = (AdContent) argument;
                // Publishes the holder together with its ad content as a single event.
                com.opera.android.EventDispatcher2.dispatch(new com.opera.android.ads.AdInstance2.AdEvent(holder, adInstance));
                return;
            }
            case 3: {
                ((Consumer2) target).accept((ArrayList) argument);
                return;
            }
        }

        com.applovin.impl.sdk.q.c(((com.applovin.impl.sdk.q) target), ((String) argument));
    }
}
