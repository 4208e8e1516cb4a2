package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Receives the taps on a comment row's parts, named by action ("comment_like", "comment_report", ...). */
public interface CommentActionListener {
	void onAction(@NonNull ClickableItemViewHolder holder, @NonNull View view, @NonNull String action);
}
