package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A selectable row of a social list: a tap on it sends "toggle" for its item (ClickActionListener kind 2), unless
 * the item carries the Integer.MIN_VALUE flag.
 */
public class FeedPost extends ActionTarget<ListItem2<?>> {
    public FeedPost(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<?>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(new ClickActionListener(2, this, listener));
    }
}
