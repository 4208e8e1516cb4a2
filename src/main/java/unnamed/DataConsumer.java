package unnamed;

/** Takes each value that a subscription delivers. */
public interface DataConsumer<T> {
    void accept(T value);
}
