package unnamed;

import java.util.TreeMap;

/**
 * Orders task starts by priority. Every waiting task registers its priority with add; a task may
 * start only while no waiting task has a higher priority, and starting it (acquire) takes it off
 * the waiting list. Tasks of the same priority may start in any order and run side by side.
 * Example: waiting priorities 2, 1, 1 let only the priority-2 task start; after it is acquired
 * both priority-1 tasks may start.
 */
public final class PrioritySlots {
    /** Waiting tasks per priority. */
    private final TreeMap<Integer, Integer> waiting = new TreeMap<>();

    /** Registers one more waiting task of the given priority. */
    public synchronized void add(int priority) {
        Integer count = waiting.get(priority);
        waiting.put(priority, count == null ? 1 : count + 1);
    }

    /** Takes one waiting task of the given priority off the list; unknown priorities are ignored. */
    public synchronized void remove(int priority) {
        Integer count = waiting.get(priority);
        if (count == null) {
            return;
        }
        if (count <= 1) {
            waiting.remove(priority);
        } else {
            waiting.put(priority, count - 1);
        }
    }

    /** Whether a task of this priority may start now: no waiting task outranks it. */
    public synchronized boolean isAvailable(int priority) {
        return waiting.isEmpty() || waiting.lastKey() <= priority;
    }

    /** A task of this priority started: it no longer waits. */
    public void acquire(int priority) {
        remove(priority);
    }

    /** Same as isAvailable; the manager's name for it. */
    public boolean isRunnable(int priority) {
        return isAvailable(priority);
    }

    /** Same as acquire; the manager's name for it. */
    public void markStarted(int priority) {
        acquire(priority);
    }

    public synchronized boolean isEmpty() {
        return waiting.isEmpty();
    }
}
