package unnamed;

import android.view.View;

/**
 * A tap on a comment list row, reported to the row's listener; the kind selects the row.
 * Kind 0 (ClickableItemViewHolder.setupClickListener): the whole row, "holder", as the comment lists name a row tap.
 */
public final class CommentClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public CommentClickHandler(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((CommentActionListener) listener).onAction((ClickableItemViewHolder) target, view, "holder");
        }
    }
}
