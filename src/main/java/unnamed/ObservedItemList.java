/*
 * Document element that keeps a list of pending removals and drops an item from that list whenever
 * the element reports the item removed.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ObservedItemList extends DocumentElement {

    @NonNull
    public final ElementList pendingRemovals = new ElementList();

    public ObservedItemList(@NonNull ElementTag services, @NonNull Attributes attributes) {
        super(services, null, attributes);
    }

    /**
     * Each of the three clone methods goes through super.cloneElement and casts the copy to this
     * class.
     */
    @Override
    public final DocumentElement cloneElement() {
        return (ObservedItemList) super.cloneElement();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ObservedItemList) super.cloneElement();
    }

    @Override
    public final DocumentNode cloneNode() {
        return (ObservedItemList) super.cloneElement();
    }

    @Override
    public final void onItemRemoved(@NonNull DocumentNode item) {
        super.onItemRemoved(item);
        // Runs after the base handling, so the item is gone from pendingRemovals once the removal
        // has been processed.
        pendingRemovals.remove(item);
    }

}
