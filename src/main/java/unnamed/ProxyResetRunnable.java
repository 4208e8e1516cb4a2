/*
 * Runnable that calls TurboProxy.updateProxy on the held proxy with "" and 0.
 */
package unnamed;

import com.opera.android.turbo.TurboProxy;

public final class ProxyResetRunnable
implements Runnable {
    public final TurboProxy proxy;

    public ProxyResetRunnable(TurboProxy turboProxy) {
        this.proxy = turboProxy;
    }

    @Override
    public final void run() {
        TurboProxy.updateProxy(this.proxy, "", 0);
    }
}
