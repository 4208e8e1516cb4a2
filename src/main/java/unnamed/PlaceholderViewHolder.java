/*
 * Item view holder that only wraps its view, adding no binding.
 */
package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class PlaceholderViewHolder extends ItemViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
