package com.opera.android;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Invalidatable;
import unnamed.ProducerHandler;
import unnamed.Subscribe;
import unnamed.SubscriberFinder;

/**
 * The app-wide event bus. Registered objects receive each posted event in their public one-argument
 * methods marked {@link Subscribe} whose parameter type the event is an instance of. Events posted
 * while another is being delivered on the same thread are queued and delivered in order afterwards.
 */
public final class EventDispatcher2 {
    private static final Map<Class<?>, CopyOnWriteArrayList<Target>> targets = new HashMap<>();
    private static final Map<Object, List<Target>> owners = new IdentityHashMap<>();
    private static final Map<Class<?>, Object> stickyEvents = new HashMap<>();
    private static final Map<Class<?>, Set<Class<?>>> hierarchy = new HashMap<>();
    private static final ThreadLocal<ArrayDeque<Object>> queue = ThreadLocal.withInitial(ArrayDeque::new);
    private static final ThreadLocal<boolean[]> dispatching = ThreadLocal.withInitial(() -> new boolean[1]);
    private static Handler mainHandler;

    private EventDispatcher2() {
    }

    private static final class Target {
        final Object owner;
        final Method method;
        final Invalidatable handler;
        final Class<?> type;
        volatile boolean valid = true;

        Target(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.handler = null;
            this.type = box(method.getParameterTypes()[0]);
        }

        /** A handler that a SubscriberFinder gave for events of the type. */
        Target(Object owner, Class<?> type, Invalidatable handler) {
            this.owner = owner;
            this.method = null;
            this.handler = handler;
            this.type = type;
        }

        void deliver(Object event) {
            if (!valid) {
                return;
            }
            if (handler != null) {
                handler.dispatchEvent(event);
                return;
            }
            try {
                method.invoke(owner, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to " + method, cause);
            }
        }
    }

    public static void register(Object owner) {
        if (owner == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        List<Target> found = new ArrayList<>();
        synchronized (targets) {
            if (owners.containsKey(owner)) {
                return;
            }
            Set<String> seen = new LinkedHashSet<>();
            for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(Subscribe.class) || m.isBridge() || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    if (!Modifier.isPrivate(m.getModifiers()) && !seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                        continue;
                    }
                    m.setAccessible(true);
                    found.add(new Target(owner, m));
                }
            }
            if (owner instanceof SubscriberFinder) {
                // Generated-style subscribers list their handlers themselves.
                for (Map.Entry<Class<?>, Set<Invalidatable>> e : ((SubscriberFinder) owner).findSubscribers(owner).entrySet()) {
                    for (Invalidatable handler : e.getValue()) {
                        found.add(new Target(owner, e.getKey(), handler));
                    }
                }
            }
            for (Target t : found) {
                CopyOnWriteArrayList<Target> list = targets.get(t.type);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    targets.put(t.type, list);
                }
                list.add(t);
            }
            owners.put(owner, found);
        }
        List<Object> stickies;
        synchronized (targets) {
            stickies = new ArrayList<>(stickyEvents.values());
        }
        for (Object event : stickies) {
            for (Target t : found) {
                if (t.type.isInstance(event)) {
                    t.deliver(event);
                }
            }
        }
        if (owner instanceof SubscriberFinder) {
            // A producer hands its current value to the subscribers already waiting for its type.
            for (Map.Entry<Class<?>, ProducerHandler> e : ((SubscriberFinder) owner).findProducers(owner).entrySet()) {
                Object event = e.getValue().produceEvent();
                CopyOnWriteArrayList<Target> list;
                synchronized (targets) {
                    list = targets.get(e.getKey());
                }
                if (event != null && list != null) {
                    for (Target t : list) {
                        t.deliver(event);
                    }
                }
            }
        }
    }

    public static void unregister(Object owner) {
        if (owner == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        synchronized (targets) {
            List<Target> found = owners.remove(owner);
            if (found == null) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + owner.getClass() + " registered?");
            }
            for (Target t : found) {
                t.valid = false;
                if (t.handler != null) {
                    t.handler.valid = false;
                }
                CopyOnWriteArrayList<Target> list = targets.get(t.type);
                if (list != null) {
                    list.remove(t);
                }
            }
        }
    }

    public static void post(Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        ArrayDeque<Object> pending = queue.get();
        pending.add(event);
        boolean[] busy = dispatching.get();
        if (busy[0]) {
            return;
        }
        busy[0] = true;
        try {
            Object next;
            while ((next = pending.poll()) != null) {
                deliver(next);
            }
        } finally {
            busy[0] = false;
        }
    }

    private static void deliver(Object event) {
        List<Target> matching = new ArrayList<>();
        synchronized (targets) {
            for (Class<?> type : typesOf(event.getClass())) {
                CopyOnWriteArrayList<Target> list = targets.get(type);
                if (list != null) {
                    matching.addAll(list);
                }
            }
        }
        for (Target t : matching) {
            t.deliver(event);
        }
    }

    private static Set<Class<?>> typesOf(Class<?> type) {
        Set<Class<?>> types = hierarchy.get(type);
        if (types == null) {
            types = new LinkedHashSet<>();
            ArrayDeque<Class<?>> todo = new ArrayDeque<>();
            todo.add(type);
            while (!todo.isEmpty()) {
                Class<?> c = todo.poll();
                if (types.add(c)) {
                    for (Class<?> i : c.getInterfaces()) {
                        todo.add(i);
                    }
                    if (c.getSuperclass() != null) {
                        todo.add(c.getSuperclass());
                    }
                }
            }
            hierarchy.put(type, types);
        }
        return types;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** Posts the event and keeps it, so that objects registered later receive it as well. */
    public static void postSticky(Object event) {
        synchronized (targets) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /** Posts the event from the main thread's queue, after the current work is done. */
    public static void postQueued(Object event) {
        Handler handler;
        synchronized (targets) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(() -> post(event));
    }

    public static void dispatch(Object event) {
        post(event);
    }

    public static void dispatchSticky(Object event) {
        postSticky(event);
    }

    public static void send(Object event) {
        post(event);
    }

    public static void sendAsync(Object event) {
        postQueued(event);
    }

    public static void publish(Object event) {
        post(event);
    }

    public static void subscribe(Object owner) {
        register(owner);
    }

    public static void unsubscribe(Object owner) {
        unregister(owner);
    }
}
