// Stand-in for AndroidX media's MediaBrowserServiceCompat (its connection records and service binder).
package unnamed;

import android.os.IBinder;
import android.os.Messenger;

import java.util.HashMap;

/** A media browser service, as its binder callbacks read it: the connected clients by their callbacks' binder. */
public class BrowserService {
    public final HashMap<IBinder, ConnectionRecord> connections = new HashMap<>();

    /** The service's binder side, through which the clients' calls come. */
    public static class ServiceBinder {
        public BrowserService owner;
    }

    /** A client's callbacks, reached through its messenger. */
    public static class ServiceCallbacks {
        public Messenger messenger;
    }

    /** A connected client; when its process dies it is dropped from the service's connections. */
    public static class ConnectionRecord implements IBinder.DeathRecipient {
        public final BrowserService service;
        public final ServiceCallbacks callbacks;

        public ConnectionRecord(BrowserService service, ServiceCallbacks callbacks) {
            this.service = service;
            this.callbacks = callbacks;
        }

        @Override
        public void binderDied() {
            service.connections.remove(callbacks.messenger.getBinder());
        }
    }
}
