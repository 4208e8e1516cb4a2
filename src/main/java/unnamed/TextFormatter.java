package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns text marked with tags such as "<bold>...</bold>" into styled text: each tagged part gets
 * its tag's span and the tags are removed. A tag without its closing tag is reported.
 */
public class TextFormatter {
    public static final TextFormatter Companion = new TextFormatter();
    @Nullable
    private static volatile ErrorReporter errorReporter;

    TextFormatter() {
    }

    public static void setErrorReporter(@Nullable ErrorReporter reporter) {
        errorReporter = reporter;
    }

    @NonNull
    public static SpannableString format(@NonNull CharSequence text, @NonNull Tag... tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Tag tag : tags) {
            int start = builder.toString().indexOf(tag.open);
            while (start >= 0) {
                int end = builder.toString().indexOf(tag.close, start + tag.open.length());
                if (end < 0) {
                    if (errorReporter != null) {
                        ErrorReporter.report(new LoggedException("Unclosed tag " + tag.open));
                    }
                    break;
                }
                builder.delete(end, end + tag.close.length());
                builder.delete(start, start + tag.open.length());
                Object span = builder.getSpanStart(tag.span) < 0 || !(tag.span instanceof CharacterStyle)
                        ? tag.span : CharacterStyle.wrap((CharacterStyle) tag.span);
                builder.setSpan(span, start, end - tag.open.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = builder.toString().indexOf(tag.open, end - tag.open.length());
            }
        }
        return new SpannableString(builder);
    }

    /** An opening and a closing tag and the span for the text between them. */
    public static class Tag {
        @NonNull
        public final String open;
        @NonNull
        public final String close;
        @NonNull
        public final Object span;

        public Tag(@NonNull String open, @NonNull String close, @NonNull Object span) {
            this.open = open;
            this.close = close;
            this.span = span;
        }
    }

    public static final class SpanTag extends Tag {
        public SpanTag(@NonNull String open, @NonNull String close, @NonNull Object span) {
            super(open, close, span);
        }
    }

    /** Callers reach format through this type as well. */
    public static final class Formatter extends TextFormatter {
        private Formatter() {
        }
    }

    /** Callers reach format through this type as well. */
    public static final class Styler extends TextFormatter {
        private Styler() {
        }
    }
}
