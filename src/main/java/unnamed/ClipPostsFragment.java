/*
 * Card holder for a list of clip posts. A "follow" click on a ClipPost item follows its author
 * under the "clip_posts" source, then falls through to the default click handling. The adapter is
 * built lazily from a copy of the bound item's data. setupRecycler clears it, so the next
 * createAdapter rebuilds it from the current item.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ClipPostsFragment extends BaseFeedViewHolder<List<ListItem2<?>>> {

   @Nullable
   public ClipPostsAdapter adapter;
   
   public ClipPostsFragment(View view, int paddingDP, int paddingDP2) {
      super(view, paddingDP, paddingDP2);
   }
   
   @Override
   public final void onChildClick(@NonNull ActionTarget.ActionTargetListener<ListItem2<List<ListItem2<?>>>> callbacks, @NonNull ActionTarget<?> adapter, @NonNull View view, @NonNull ListItem2<?> listItem3_, @Nullable String s) {
      // Every click, follow or not, still reaches the base class handling afterwards.
      if ("follow".equals(s)) {
         Object data = listItem3_.data;
         if (data instanceof ClipPost) {
            Context context = view.getContext();
            ClipPost clipPost = (ClipPost) data;
            BaseListener.follow(context, listItem3_, "clip_posts", null, clipPost.author, null, 0);
         }
      }
      super.onChildClick(callbacks, adapter, view, listItem3_, s);
   }
   
   @Override
   public final void setupViews() {
      this.itemAdapter.registerViewFactory(AdFlags.CLIP_TAG, ClipAction.FACTORY);
   }

   @Override
   public final void setupRecycler() {
      // Clearing the adapter makes the next createAdapter build a new one from the item bound at
      // that time.
      this.adapter = null;
   }

   @Override
   @NonNull
   public final ItemDataSource createAdapter() {
      if (this.adapter == null) {
         ListItem2<List<ListItem2<?>>> listEntry = this.item;
         // With no bound item the adapter starts from an empty list. Otherwise it gets a copy, so
         // later changes to the item's list do not reach it.
         this.adapter = new ClipPostsAdapter(listEntry == null ? new ArrayList<ListItem2<?>>() : new ArrayList<>(listEntry.data));
      }
      return this.adapter;
   }
         
   public static final ClipDetailTagsHolderFactory FACTORY = new ClipDetailTagsHolderFactory();

}
