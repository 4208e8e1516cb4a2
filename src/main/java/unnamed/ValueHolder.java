package unnamed;

/**
 * Declares no members of its own; all behaviour comes from LiveValue.
 */
public class ValueHolder<T> extends LiveValue<T> {
}
