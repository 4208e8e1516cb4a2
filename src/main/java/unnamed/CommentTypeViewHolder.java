package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The header over a post's comments: how many comments it has (the row's Integer). */
public final class CommentTypeViewHolder extends DividerViewHolder<Integer> {
    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) ->
            new CommentTypeViewHolder(inflater.inflate(LayoutIds.layout_comment_item_comment_type, parent, false));

    @NonNull
    public final TextView countView;

    public CommentTypeViewHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
        countView = itemView.findViewById(android.R.id.text1);
    }

    @Override
    public void bind(@NonNull ListItem2<Integer> item, boolean full) {
        super.bind(item, full);
        int count = item.data != null ? item.data : 0;
        countView.setText(countView.getResources().getQuantityString(ResourceIds.best_comments_count, count, count));
    }
}
