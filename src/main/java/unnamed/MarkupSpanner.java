package unnamed;

import android.text.SpannableString;

/**
 * Turns text with markup tags into styled text: each tag pair names the span that its enclosed text gets
 * (KeywordSearchNoResultsViewHolder emphasises the keyword in the no-results hint).
 */
public abstract class MarkupSpanner {
    public interface Formatter {
        SpannableString apply(String text, Tag tag);
    }

    /** A tag pair and the span of the text between them. */
    public static final class Tag {
        public final String open;
        public final String close;
        public final Object span;

        public Tag(String open, String close, Object span) {
            this.open = open;
            this.close = close;
            this.span = span;
        }
    }
}
