package com.opera.android;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.Subscribe;

public class ActiveCounterTest {

    public static final class Listener {
        int events;

        @Subscribe
        public void onCountChanged(ActiveCounter.CountChangedEvent event) {
            events++;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        ActiveCounter.activeInstances.clear();
        EventDispatcher2.register(listener);
    }

    @After
    public void tearDown() {
        EventDispatcher2.unregister(listener);
        ActiveCounter.activeInstances.clear();
    }

    @Test
    public void postsOnlyWhenTheLargestCountChanges() {
        ActiveCounter first = new ActiveCounter();
        ActiveCounter second = new ActiveCounter();
        first.setCount(3);
        assertEquals(1, listener.events);
        second.setCount(2);
        assertEquals(1, listener.events);
        first.setCount(0);
        assertEquals(2, listener.events);
        assertEquals(1, ActiveCounter.activeInstances.size());
        second.setCount(2);
        assertEquals(2, listener.events);
    }

    @Test
    public void unregisteredListenerHearsNothing() {
        Listener gone = new Listener();
        EventDispatcher2.register(gone);
        EventDispatcher2.unregister(gone);
        new ActiveCounter().setCount(1);
        assertEquals(0, gone.events);
        assertEquals(1, listener.events);
    }
}
