package unnamed;

/**
 * Tells its listeners when the priority of the app's work changes (StartupTask2 raises it to
 * IMPORTANT).
 */
public final class PriorityNotifier {
    public static final PriorityNotifier INSTANCE = new PriorityNotifier();

    public enum Priority {
        NORMAL, IMPORTANT
    }

    public interface Listener {
        void onPriorityChanged(Priority priority, boolean changed);
    }

    public final ObserverList<Listener> listeners = new ObserverList<>();
}
