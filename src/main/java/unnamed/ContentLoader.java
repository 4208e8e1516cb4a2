package unnamed;

/**
 * A content loader as DeferredLoadTask uses it: the task it runs now (null when none) and the engine
 * whose callbacks get a request's result.
 */
public final class ContentLoader {
    public LoaderTask activeTask;
    public Engine engine;

    public static final class Engine {
        public Callbacks callbacks;
    }

    /** Gets the result of a request, by its id and key. */
    public interface Callbacks {
        void deliver(long requestId, String key);
    }
}
