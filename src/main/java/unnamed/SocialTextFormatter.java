package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the text of social posts, comments and notifications: #tags and @names are shown in the
 * highlight style and, when the handler is a LinkListener, can be tapped (the text view needs a
 * touch listener that dispatches span clicks).
 */
public final class SocialTextFormatter {
    /** Told when a highlighted #tag or @name is tapped. */
    public interface LinkListener {
        void onLinkClicked(@NonNull View view, @NonNull String link);
    }

    public static final Pattern LINK_PATTERN = Pattern.compile("[#@][\\p{L}\\p{N}_]+");

    private SocialTextFormatter() {
    }

    /**
     * The text with its #tags and @names in the given text appearance; style 0 leaves the text
     * plain. The highlighted parts are underlined when asked for.
     */
    @NonNull
    public static SpannableStringBuilder format(@NonNull Context context, @Nullable String text, int style,
            boolean underline, @Nullable Object handler) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (style == 0 || builder.length() == 0) {
            return builder;
        }
        Matcher matcher = LINK_PATTERN.matcher(builder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (handler instanceof LinkListener) {
                LinkListener listener = (LinkListener) handler;
                String link = matcher.group();
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onLinkClicked(widget, link);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setUnderlineText(underline);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** Appends the time of the item, two spaces apart, in the given text appearance. */
    @NonNull
    public static SpannableStringBuilder appendTimestamp(@NonNull View view, @NonNull SpannableStringBuilder text,
            long timestamp, int style) {
        String time = TimeFormatter.format(timestamp);
        if (TextUtils.isEmpty(time)) {
            return text;
        }
        if (text.length() > 0) {
            text.append("  ");
        }
        int start = text.length();
        text.append(time);
        if (style != 0) {
            text.setSpan(new TextAppearanceSpan(view.getContext(), style), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** The parts one after the other, keeping their spans; the view is the one they are shown in. */
    @NonNull
    public static CharSequence concat(@NonNull TextView view, @NonNull CharSequence... parts) {
        return TextUtils.concat(parts);
    }
}
