/*
 * View holder that only passes its view to BaseViewHolder4.
 */
package unnamed;

import android.view.View;

public final class ViewBoundHolder extends BaseViewHolder4 {
    public ViewBoundHolder(View view) {
        super(view);
    }
}
