package unnamed;

/**
 * Declares no members of its own; all behaviour comes from ck6.
 */
public class ValueHolder<T> extends ck6<T> {
}
