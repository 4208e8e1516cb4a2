/*
 * A NewsCarouselViewHolder subclass that only forwards the item view and the parent to its
 * superclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupHolder extends NewsCarouselViewHolder {

  public ViewGroupHolder(View itemView, ViewGroup parent) {
    super(itemView, parent);
  }

}
