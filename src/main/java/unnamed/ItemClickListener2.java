/*
 * Click listener for one adapter row. It passes the clicked view, the position captured at bind
 * time and the row's item to the adapter's click handler.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int position;
    public final ItemEntry item;
    public final ItemAdapter owner;

    public ItemClickListener2(ItemAdapter owner, int position, ItemEntry item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler is read at click time, and a null handler means the click is ignored.
        ItemAdapter.ItemClickHandler handler = this.owner.clickHandler;
        if (handler != null) {
            handler.onItemClick(view, this.position, this.item);
        }
    }
}
