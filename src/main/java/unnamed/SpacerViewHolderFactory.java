/*
 * Creates a holder that wraps a new vertical spacer view when asked for the spacer item's view
 * type, and returns null for any other type, so callers must handle null.
 */
package unnamed;

import android.view.ViewGroup;

import com.opera.android.custom_views.VerticalSpacerView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class SpacerViewHolderFactory implements ItemViewFactory {
   @Override
   public final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
      SpacerViewHolder holder;
      if (viewType == SpacerItem.VIEW_TYPE) {
         VerticalSpacerView view = new VerticalSpacerView(parent.getContext());
         holder = new SpacerViewHolder(view);
      } else {
         holder = null;
      }

      return holder;
   }
}
