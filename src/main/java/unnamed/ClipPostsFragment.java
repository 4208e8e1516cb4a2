package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ClipPostsFragment extends BaseItemFragment<ClipPostItem> {

   @Nullable
   public ClipPostsAdapter adapter;
   
   public ClipPostsFragment(View view, int paddingDP, int paddingDP2) {
      super(view, paddingDP, paddingDP2);
   }
   
   @Override
   public final void onChildClick(@NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPostItem>> callbacks, @NonNull ActionTarget<?> adapter, @NonNull View view, @NonNull ListItem2<?> listItem3_, @Nullable String s) {
      if ("follow".equals(s)) {
         Object data = listItem3_.data;
         if (data instanceof ClipPost) {
            // The follow request uses the same cached adapter as the list, so its repository
            // handles it.
            ItemAdapterBase2 adapter1 = createAdapter();
            Context context = view.getContext();
            ClipPost clipPost = (ClipPost) data;
            ClipPostClickListener clipPostClickListener = new ClipPostClickListener(adapter1, listItem3_, context, clipPost, null);

            adapter1.repository.follow(clipPostClickListener, context, "clip_posts");
         }
      }
      // The base handler still runs for every click, follow included.
      super.onChildClick(callbacks, adapter, view, listItem3_, s);
   }
   
   @Override
   public final void setupViews() {
      this.itemAdapter.registerFactory(AdFlags.CLIP_TAG, ClipAction.FACTORY);
   }

   @Override
   public final void setupRecycler() {
      // Dropping the adapter makes the next createAdapter call build a new one from the current
      // items.
      this.adapter = null;
   }

   @Override
   @NonNull
   public final ItemAdapterBase2 createAdapter() {
      // Built lazily once, then reused until setupRecycler clears it.
      if (this.adapter == null) {
         ListEntry listEntry = this.items;
         // With no items the adapter starts from an empty list rather than null.
         this.adapter = new ClipPostsAdapter(listEntry == null ? new ArrayList<ClipPostItem>() : (List) ((ListItem2) listEntry).data);
      }
      return this.adapter;
   }
         
   public static final ClipPostsFactory FACTORY = new ClipPostsFactory();

}
