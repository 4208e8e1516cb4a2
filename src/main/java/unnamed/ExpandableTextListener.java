/*
 * Mirrors an ExpandableTextView's expand and collapse events into the bound list item by adding or
 * removing the Integer.MIN_VALUE flag.
 */
package unnamed;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandableTextListener implements ExpandableTextView.ExpandListener {
    public final CommentViewHolder owner;

    public ExpandableTextListener(CommentViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onExpand() {
        // When the holder has no item bound, the event is dropped and nothing records the state.
        if (owner.item != null) {
            ((ListItem2) owner.item).addFlag(Integer.MIN_VALUE);
        }
        return false;
    }

    @Override
    public final boolean onCollapse() {
        if (owner.item != null) {
            ((ListItem2) owner.item).removeFlag(Integer.MIN_VALUE);
        }
        return false;
    }
}
