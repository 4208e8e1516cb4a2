package unnamed;

/** A mutable slot that a lambda fills and its creator reads back afterwards. */
public final class ValueHolder2<T> {
    public T value;
}
