/*
 * Callbacks for CacheEntry items: selection changes with the index and new state, and clicks with
 * the position.
 */
package unnamed;

public interface SelectionListener {
    void onItemSelected(CacheEntry entry, int index, boolean selected);

    void onItemClick(CacheEntry cacheEntry, int position);
}
