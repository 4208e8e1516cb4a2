package unnamed;

/**
 * A queue of values.
 * @param <T> the element value type
 */
public interface ValueQueue<T> {
    /**
     * Offers the value to the queue.
     *
     * @param value the value to enqueue
     * @return {@code true} if the value was accepted
     */
    boolean offer(T value);

    /**
     * Polls a value from the queue.
     *
     * @return the polled value
     * @throws Exception if the poll failed
     */
    T poll() throws Exception;

    /**
     * Returns true if the queue is empty.
     *
     * @return true if empty
     */
    boolean isEmpty();

    /**
     * Clears the queue.
     */
    void clear();
}
