package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * An object that lists its own event handlers, by event type, for EventDispatcher2.register, instead
 * of being searched for methods marked Subscribe.
 */
public interface SubscriberFinder {
    Map<Class<?>, Set<Invalidatable>> findSubscribers(Object bus);

    Map<Class<?>, ProducerHandler> findProducers(Object bus);
}
