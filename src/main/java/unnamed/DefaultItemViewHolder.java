/*
 * A final ItemViewHolder that only passes the item view to its superclass.
 */
package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class DefaultItemViewHolder extends ItemViewHolder {
    public DefaultItemViewHolder(View itemView) {
        super(itemView);
    }
}
