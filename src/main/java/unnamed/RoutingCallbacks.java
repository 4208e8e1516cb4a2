package unnamed;

/**
 * The callbacks of an audio routing change.
 */
public interface RoutingCallbacks {

    /** A task that a routing result completes. */
    interface CompletableTask {
        void complete(AudioRoutingResult result);
    }
}
