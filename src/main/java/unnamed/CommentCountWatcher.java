package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Follows the live page's comment input: shows how many of the 200 characters the reader's own
 * text (after the reply prefix) uses, and lets the send button work only when there is text.
 */
public final class CommentCountWatcher implements TextWatcher {
    @NonNull
    public final LiveCinemaFragment fragment;
    @NonNull
    public final TextView countView;

    public CommentCountWatcher(@NonNull LiveCinemaFragment fragment, @NonNull TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change counts.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text after the change counts.
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = fragment.getCommentText();
        int length = text == null ? 0 : text.length();
        countView.setText(length + "/200");
        if (fragment.sendCommentButton != null) {
            fragment.sendCommentButton.setEnabled(length > 0);
        }
    }
}
