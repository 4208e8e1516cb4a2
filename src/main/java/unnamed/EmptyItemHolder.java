/*
 * Item holder that adds nothing to its base; it only wraps the view.
 */
package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class EmptyItemHolder extends ItemViewHolder {
    public EmptyItemHolder(View view) {
        super(view);
    }
}
