package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The row under a comment's first replies when it has more (the row's Integer is its reply count):
 * a tap is the "holder" action, which opens the comment's replies.
 */
public final class SeeAllViewHolder extends DividerViewHolder<Integer> {
    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) ->
            new SeeAllViewHolder(inflater.inflate(LayoutIds.layout_comment_item_more_replies, parent, false));

    @NonNull
    public final TextView label;

    public SeeAllViewHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
        label = itemView.findViewById(ViewIds.view_all_replies);
    }

    @Override
    public void bind(@NonNull ListItem2<Integer> item, boolean full) {
        super.bind(item, full);
        int count = item.data != null ? item.data : 0;
        label.setText(label.getResources().getQuantityString(ResourceIds.replies_count, count, count));
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<Integer>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
    }
}
