/*
 * Single-method contract returning a value of type T without arguments.
 */
package unnamed;

public interface ValueProvider<T> {

    T get();
}
