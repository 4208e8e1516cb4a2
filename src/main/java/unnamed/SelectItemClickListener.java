/*
 * Click listener for one list panel row that makes its item the single selected one. It unselects
 * the previously selected item and redraws its row, stores the new position and item on the
 * adapter, redraws the new row and notifies the selection listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectItemClickListener implements View.OnClickListener {
    public final ListPanelAdapter.Holder adapterHolder;
    public final int position;
    public final ListPanel.Item item;

    public SelectItemClickListener(ListPanelAdapter.Holder adapterHolder, int i, ListPanel.Item item) {
        this.adapterHolder = adapterHolder;
        this.position = i;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HolderBinding binding = this.adapterHolder.binding;
        // A holder with no binding ignores the click.
        if (binding != null) {
            ListPanelAdapter adapter = (ListPanelAdapter) binding.owner;
            ListPanel.Item previousItem = adapter.selectedItem;
            RecyclerView.Adapter recyclerAdapter = adapter.recyclerAdapter;
            if (previousItem != null) {
                int previousPosition = adapter.selectedPosition;
                // A stored item whose position is -1 is neither unselected nor redrawn.
                if (previousPosition != -1) {
                    previousItem.selected = false;
                    recyclerAdapter.notifyItemChanged(previousPosition);
                }
            }
            int current = adapter.selectedPosition = this.position;
            ListPanel.Item item = this.item;
            item.selected = true;
            recyclerAdapter.notifyItemChanged(current);
            // The listener runs before selectedItem is updated, so during the call the adapter
            // still holds the previous item.
            adapter.selectionListener.onSelected(item);
            adapter.selectedItem = item;
        }
    }
}
