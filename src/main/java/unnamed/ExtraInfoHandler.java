package unnamed;

import com.opera.android.custom_views.ExpandableTextView;

/** A comment row's extra info: the comment's time, after the comment text. */
public final class ExtraInfoHandler implements ExpandableTextView.ExtraInfo {
    public final CommentViewHolder2 holder;
    public final String timeText;

    public ExtraInfoHandler(CommentViewHolder2 holder, String timeText) {
        this.holder = holder;
        this.timeText = timeText;
    }

    @Override
    public CharSequence appendTo(CharSequence text) {
        return timeText == null || timeText.isEmpty() ? text : android.text.TextUtils.concat(text, "  ", timeText);
    }
}
