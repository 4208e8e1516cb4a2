/*
 * Keeps a comment's expanded state on its list item. Expanding the text sets flag 1073741824 on
 * the holder's bound item, and collapsing clears it. Neither callback does anything when no item
 * is bound, and both always return false.
 */
package unnamed;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandCollapseListener implements ExpandableTextView.ExpandListener {

    public final CommentViewHolder owner;

    public ExpandCollapseListener(CommentViewHolder commentViewHolder) {
        this.owner = commentViewHolder;
    }

    @Override
    public final boolean onExpand() {
        ListItem2<?> item = this.owner.item;
        if(item!=null){
            ((ListItem2)item).addFlag(1073741824);
        }
        return false;
    }

    @Override
    public final boolean onCollapse() {
        ListItem2<?> item = this.owner.item;
        if(item!=null){
            ((ListItem2)item).removeFlag(1073741824);
        }
        return false;
    }
}
