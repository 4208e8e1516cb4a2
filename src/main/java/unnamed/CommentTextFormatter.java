package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;

/**
 * Builds the text of comments: on a video, its time marks ("1:30") can be tapped, and a reply
 * starts with the name it answers in the highlight style. A tap reaches the handler when it is a
 * SocialTextFormatter.LinkListener, with the mark or "@" and the name.
 */
public final class CommentTextFormatter {
    private CommentTextFormatter() {
    }

    /**
     * The comment text of a video post, with its time marks made tappable. The level is how deep
     * the comment is nested; it does not change the text.
     */
    @NonNull
    public static CharSequence buildClipText(@NonNull Context context, @Nullable String content, int level,
            @Nullable Object handler) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        markTimes(context, text, 0, handler);
        return text;
    }

    /**
     * A reply: "@name " in the given style, then the text, whose time marks are tappable when it
     * belongs to a video. The level is how deep the comment is nested; it does not change the text.
     */
    @NonNull
    public static SpannableStringBuilder buildReplyText(@NonNull Context context, @Nullable String content, int style,
            @Nullable UserInfo replyTo, @Nullable Object handler, boolean withTimes, int level) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (replyTo != null && !TextUtils.isEmpty(replyTo.name)) {
            String name = "@" + replyTo.name;
            text.append(name);
            link(context, text, 0, name.length(), style, handler, name);
            text.append(' ');
        }
        int start = text.length();
        text.append(content == null ? "" : content);
        if (withTimes) {
            markTimes(context, text, start, handler);
        }
        return text;
    }

    private static void markTimes(Context context, SpannableStringBuilder text, int from, Object handler) {
        Matcher matcher = CommentPatterns.timestampPattern.get().matcher(text);
        if (!matcher.find(from)) {
            return;
        }
        do {
            link(context, text, matcher.start(), matcher.end(), 0, handler, matcher.group());
        } while (matcher.find());
    }

    private static void link(Context context, SpannableStringBuilder text, int start, int end, int style, Object handler,
            String value) {
        if (style != 0) {
            text.setSpan(new TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (handler instanceof SocialTextFormatter.LinkListener) {
            SocialTextFormatter.LinkListener listener = (SocialTextFormatter.LinkListener) handler;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onLinkClicked(widget, value);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
