/*
 * Holds request state: a cache built with 0, a raw callback map, and a loading flag that starts
 * false.
 */
package unnamed;

import java.util.HashMap;

public final class RequestTracker {

    public final Cache PARTNER_KEY = new Cache<>(0);

    public final HashMap CALLBACKS = new HashMap<>();

    public boolean loading = false;

    public interface Callback2 {

         void onComplete();
    }
}
