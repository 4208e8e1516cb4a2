package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/** A text transform of a fetch (UrlFetchTask); kind 10 keeps a fetched script, trimmed, and drops an empty one. */
public final class UnaryBinaryOperator {
    public final int kind;

    public UnaryBinaryOperator(int kind) {
        this.kind = kind;
    }

    @Nullable
    public String apply(@Nullable String text) {
        String trimmed = text != null ? text.trim() : null;
        return TextUtils.isEmpty(trimmed) ? null : trimmed;
    }
}
