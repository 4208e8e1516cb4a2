/*
 * Adapter to ServiceDispatcher.Handler that forwards every write, with its name and reader, to
 * ServiceDispatcher.dispatch. The map and service captured at construction go along with it, and
 * read or IO failures from dispatch propagate unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;

public final class ServiceCallback implements ServiceDispatcher.Handler {
    public final HashMap map;
    public final ServiceDispatcher.Service handler;
    public ServiceCallback(HashMap map, ServiceDispatcher.Service handler) {
        this.map = map;
        this.handler = handler;
    }
    @Override
    public final void write(@NonNull BytePayload name, @NonNull ServiceReader in) throws IOException, ServiceReader.ReadException {
        ServiceDispatcher.dispatch(map, name, in, handler);
    }
}
