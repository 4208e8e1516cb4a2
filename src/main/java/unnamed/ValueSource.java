/*
 * A ValueStream subtype that adds no members of its own.
 */
package unnamed;

public interface ValueSource<T> extends ValueStream<T> {

}
