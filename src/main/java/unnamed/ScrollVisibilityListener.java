/*
 * Scroll listener that shows the owner panel's footer while the last item is off screen and hides
 * it once the last item becomes the last visible position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final ListPanel owner;

    public ScrollVisibilityListener(ListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Reads the owner's RecyclerView rather than the callback parameter, and assumes a
        // LinearLayoutManager, since another manager type throws ClassCastException.
        var layoutManager = (LinearLayoutManager) (this.owner.recyclerView.getLayoutManager());
        if (layoutManager == null) {
            return;
        }
        // The footer is hidden when k1() equals the last item index. With no
        // items that index is -1.
        if (layoutManager.findLastVisibleItemPosition() == this.owner.items.size() - 1) {
            // With 10 items, the footer goes away when position 9 is the last visible one.
            this.owner.footerView.setVisibility(View.GONE);
        } else {
            this.owner.footerView.setVisibility(View.VISIBLE);
        }
    }
}
