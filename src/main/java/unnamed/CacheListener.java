package unnamed;

/** Told of each new state id of the app's sessions, while enabled (FileCacheStore). */
public interface CacheListener {
    boolean isEnabled();

    void onStateChanged(StateEvent event);

    /** A new state, by its id. */
    final class StateEvent {
        public String id;
    }
}
