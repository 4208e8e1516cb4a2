package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A comment row that opens the comment's details: a click reports "comment_jump_detail" (ViewClickHandler kind 0). */
public class CommentItemViewHolder extends ActionTarget<ListItem2<?>> {
    public CommentItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
