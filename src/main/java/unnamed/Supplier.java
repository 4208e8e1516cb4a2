package unnamed;

/** Makes a value when asked, such as the page a navigation opens. */
public interface Supplier<T> {
    T get();
}
