package com.opera.android;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import unnamed.BusEventSubscriber;
import unnamed.Invalidatable;
import unnamed.ProducerHandler;
import unnamed.SubscriberFinder;

/** Objects that list their own handlers (as the generated dispatchers do) get events through them. */
public class SubscriberFinderTest {

    static final class Dispatcher implements SubscriberFinder, BusEventSubscriber.EventReceiver {
        final List<String> received = new ArrayList<>();

        @Override
        public Map<Class<?>, Set<Invalidatable>> findSubscribers(Object bus) {
            return Collections.singletonMap(String.class, Collections.singleton(new BusEventSubscriber(7, this)));
        }

        @Override
        public Map<Class<?>, ProducerHandler> findProducers(Object bus) {
            return Collections.emptyMap();
        }

        @Override
        public void receive(int id, Object event) {
            received.add(id + ":" + event);
        }
    }

    @Test
    public void eventsReachTheListedHandlerUntilUnregistered() {
        Dispatcher dispatcher = new Dispatcher();
        EventDispatcher2.register(dispatcher);
        EventDispatcher2.post("first");
        EventDispatcher2.post(42);
        EventDispatcher2.unregister(dispatcher);
        EventDispatcher2.post("second");
        assertEquals(Collections.singletonList("7:first"), dispatcher.received);
    }
}
