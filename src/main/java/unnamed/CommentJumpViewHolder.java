package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The row that jumps to a comment's details; a click on an empty comment reports
 * "comment_jump_detail_keyboard" to the list (ClickHandler7's default).
 */
public class CommentJumpViewHolder extends ActionTarget<ListItem2<?>> {
    public CommentJumpViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
