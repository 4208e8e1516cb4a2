/*
 * Runnable that holds a request, its listener and an argument pair so the dispatch can happen
 * later; run looks up the handler through the adapter's outer object only when it runs.
 */
package unnamed;

import android.util.Pair;

public final class DeferredRequestRunnable implements Runnable {
    public final RequestHost.Adapter adapter;
    public final Pair argsPair;
    public final RequestPayload request;
    public final ResponseListener listener;

    public DeferredRequestRunnable(RequestHost.Adapter adapter, Pair argsPair, RequestPayload request, ResponseListener listener) {
        this.adapter = adapter;
        this.argsPair = argsPair;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final RequestHandler requestHandler = this.adapter.outer.handler;
        Pair pair = this.argsPair;
        // argsPair must hold an Integer first and a RequestModes.Mode second, or these casts throw
        // ClassCastException.
        requestHandler.dispatch((Integer) pair.first, (RequestModes.Mode) pair.second, this.request, this.listener);
    }
}
