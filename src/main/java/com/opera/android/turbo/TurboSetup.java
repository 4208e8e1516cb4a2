package com.opera.android.turbo;

import com.opera.android.EventDispatcher2;

/**
 * Starts the compression proxy of the process. TaskRunnable9 kind 8 starts it once, the first
 * time it runs for this setup.
 */
public final class TurboSetup {
    public boolean started;

    /** Applies the turbo config to the proxy and tells listeners that it runs. */
    public void start() {
        TurboProxy.getInstance().update();
        EventDispatcher2.post(new TurboProxy.ProxyStateChangedEvent(true));
    }
}
