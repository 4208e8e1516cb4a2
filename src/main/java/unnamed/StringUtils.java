package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** String helpers for display text. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Joins the parts in order; a null part adds nothing. */
    @NonNull
    public static String concat(@Nullable String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /** The text with the first occurrence of part shown in the given colour. */
    @NonNull
    public static SpannableString colorize(int color, @NonNull String text, @NonNull String part) {
        SpannableString result = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
