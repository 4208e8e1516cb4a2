/*
 * A list change carrying one item position, stored as given.
 */
package unnamed;

public final class ItemPosition extends ListUpdate.Change {
    public final int position;

    public ItemPosition(int i) {
        this.position = i;
    }
}
