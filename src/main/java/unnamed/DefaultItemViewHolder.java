package unnamed;

import android.view.View;

/**
 * Adds no behavior to ItemViewHolder beyond exposing its constructor.
 */
public final class DefaultItemViewHolder extends ItemViewHolder {
    public DefaultItemViewHolder(View itemView) {
        super(itemView);
    }
}
