package unnamed;

import com.opera.android.Lazy;

import java.util.regex.Pattern;

/** The patterns that find the time marks ("1:30") a comment on a video refers to. */
public final class CommentPatterns {
    private CommentPatterns() {
    }

    /** A minutes:seconds mark. */
    public static final Lazy<Pattern> defaultPattern = Lazy.of(() -> Pattern.compile("\\b\\d{1,3}:[0-5]\\d\\b"));

    /** A minutes:seconds or hours:minutes:seconds mark. */
    public static final Lazy<Pattern> timestampPattern =
            Lazy.of(() -> Pattern.compile("\\b\\d{1,3}(?::[0-5]\\d){1,2}\\b"));
}
