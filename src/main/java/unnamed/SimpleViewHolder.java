package unnamed;

import android.view.View;

/**
 * Adds nothing to TopicCardHolder; it only passes the view to the parent constructor.
 */
public final class SimpleViewHolder extends TopicCardHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
