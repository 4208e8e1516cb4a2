/*
 * Appends the source's items, from index to the end, to the adapter at that same position.
 */
package unnamed;

public final class PageLoadTask implements Runnable {
    public final StartPageSource holder;
    public final int index;

    public PageLoadTask(StartPageSource holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void run() {
        // An index equal to the item count adds an empty range; a larger one makes subList throw.
        holder.adapter.addItems(
                index, holder.itemSource.getItems().subList(index, holder.itemSource.getItemCount()));
    }
}
