/*
 * Connects two event types to abstract handlers on a bus. findSubscribers maps PrefChangeEvent to
 * receiver id 0 and TurboProxy.StatusEvent to id 1; receive casts each event back by that id. No
 * producers are offered, so subclasses implement only the two handlers.
 */
package unnamed;

import com.opera.android.turbo.TurboProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TurboEventSubscriber
        implements SubscriberFinder, BusEventSubscriber.EventReceiver {
    @Override
    public final Map<Class<?>, Set<Invalidatable>> findSubscribers(Object owner) {
        Map<Class<?>, Set<Invalidatable>> result = new HashMap<>(2);
        result.put(PrefChangeEvent.class, Collections.singleton(
                new BusEventSubscriber(0, this)));
        result.put(TurboProxy.StatusEvent.class, Collections.singleton(
                new BusEventSubscriber(1, this)));
        return result;
    }

    @Override
    public final Map<Class<?>, ProducerHandler> findProducers(
            Object owner) {
        return Collections.emptyMap();
    }

    @Override
    public final void receive(int id, Object event) {
        // Ids must match those given in findSubscribers; any other id is ignored.
        switch (id) {
            case 0:
                onSyncEvent((PrefChangeEvent) event);
                break;
            case 1:
                onTurboEvent((TurboProxy.StatusEvent) event);
                break;
        }
    }

    public abstract void onTurboEvent(TurboProxy.StatusEvent event);

    public abstract void onSyncEvent(PrefChangeEvent event);
}
