package unnamed;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandCollapseListener implements ExpandableTextView.ExpandListener {

    public final CommentViewHolder owner;

    public ExpandCollapseListener(CommentViewHolder commentViewHolder) {
        this.owner = commentViewHolder;
    }

    @Override
    public final boolean onExpand() {
        ContentItem item = this.owner.contentItem;
        if(item!=null){
            ((ListItem2)item).addFlag(1073741824);
        }
        return false;
    }

    @Override
    public final boolean onCollapse() {
        ContentItem item = this.owner.contentItem;
        if(item!=null){
            ((ListItem2)item).removeFlag(1073741824);
        }
        return false;
    }
}
