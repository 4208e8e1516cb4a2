package unnamed;

/** Work that was handed off to run later and can still be called off. */
public interface PendingTask {
    void cancel();
}
