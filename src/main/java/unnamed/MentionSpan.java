package unnamed;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

/**
 * Marks an "@name" mention in the post editor (PostEditText): the mentioned user's id and the text the span covers,
 * shown in the highlight colour. Deleting into the span removes the whole mention.
 */
public final class MentionSpan extends ForegroundColorSpan {
    @NonNull
    public final String userId;
    @NonNull
    public final String text;

    public MentionSpan(@NonNull String userId, @NonNull String text, int color) {
        super(color);
        this.userId = userId;
        this.text = text;
    }
}
