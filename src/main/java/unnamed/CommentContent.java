package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/** What a comment says; a jump row over an empty one reports "comment_jump_detail_keyboard" (ClickHandler7). */
public final class CommentContent {
    @Nullable
    public final CharSequence text;

    public CommentContent(@Nullable CharSequence text) {
        this.text = text;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
