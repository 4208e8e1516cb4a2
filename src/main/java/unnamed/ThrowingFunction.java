/*
 * Function from an input to a result whose apply may throw any checked Exception.
 */
package unnamed;

public interface ThrowingFunction<T, R> {
    public R apply(T input) throws Exception;
}
