/*
 * Listens to a start page item source and, after every insert, removal or change, asks the
 * recycler view to invalidate its item decorations, so that offsets and drawing are recomputed for
 * the new items.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

public final class StartpageAdapterObserver implements ItemSource.Listener {
   public final ItemDecorationHelper recycler;

   public StartpageAdapterObserver(ItemDecorationHelper recycler) {
      this.recycler = recycler;
   }

   @Override
   public final void onItemsInserted(int index, @NonNull List<FeedItem2> items) {
      this.recycler.recyclerView.invalidateItemDecorations();
   }

   @Override
   public final void onItemsRemoved(int index, int count) {
      this.recycler.recyclerView.invalidateItemDecorations();
   }

   @Override
   public final void onItemsChanged(int index, @NonNull List<FeedItem2> items, @Nullable Object payload) {
      this.recycler.recyclerView.invalidateItemDecorations();
   }
}
