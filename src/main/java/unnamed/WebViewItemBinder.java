/*
 * Casts the item to an ItemViewHolder and hands MultiCallback(5) to forEachChildOfType for the
 * WebView children of its itemView.
 */
package unnamed;

import android.webkit.WebView;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class WebViewItemBinder implements ValueConsumer3 {
  @Override
  public final void accept(Object item) {
    ItemViewHolder itemViewHolder = (ItemViewHolder) item;
      int n = ItemViewHolder.NO_TYPE;
    ViewUtils.forEachChildOfType(itemViewHolder.itemView, WebView.class, new MultiCallback(5), null);
  }
}
