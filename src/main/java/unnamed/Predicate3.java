/*
 * Single-method check that maps an item of type T to a boolean.
 */
package unnamed;

public interface Predicate3<T> {
    boolean apply(T item);
}
