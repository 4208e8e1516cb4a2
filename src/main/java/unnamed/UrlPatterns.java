package unnamed;

import android.util.Patterns;

import com.opera.android.Lazy;

import java.util.regex.Pattern;

/** Patterns for telling web addresses in typed text, compiled on first use. */
public final class UrlPatterns {
    /** A web address, with or without scheme (android.util.Patterns.WEB_URL). */
    public static final Lazy<Pattern> URL_PATTERN = Lazy.of(() -> Patterns.WEB_URL);

    private UrlPatterns() {
    }
}
