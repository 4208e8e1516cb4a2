package unnamed;

/**
 * Holds a payload of type T.
 */
public class PayloadHolder<T> {
}
