/*
 * Factory that creates arrays of T, with an index lookup, a size and a tag.
 */
package unnamed;

public interface TypedArrayFactory<T> {
    int indexOf(T array);

    T newArray(int length);

    int size();

    String getTag();
}
