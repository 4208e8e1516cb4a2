/*
 * Lets an implementer record an index through setIndex and later bind an IndexedAdapter.Item
 * holder.
 */
package unnamed;

public interface DataIndexBinder {

    void setIndex(int index);

    void bind(IndexedAdapter.Item holder);
}
