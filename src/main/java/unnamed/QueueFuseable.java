package unnamed;

/** A queue that a source can fuse with its consumer (ScalarSubscription's one value). */
public interface QueueFuseable<T> {
    boolean offer(T value);

    int requestFusion(int mode);

    boolean isEmpty();

    void clear();

    T poll() throws Exception;

    void cancel();
}
