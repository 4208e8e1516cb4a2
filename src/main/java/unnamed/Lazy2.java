/*
 * Exposes a value and whether it has been initialized yet.
 */
package unnamed;

public interface Lazy2<T> {

	T getValue();

	boolean isInitialized();
}
