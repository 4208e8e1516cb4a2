package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The names a news edition is shown under in the language lists: the edition's own name (its
 * country) and its language's name.
 */
public final class LanguageInfo {
    @StringRes
    public final int nameRes;
    @StringRes
    public final int languageNameRes;

    public LanguageInfo(@StringRes int nameRes, @StringRes int languageNameRes) {
        this.nameRes = nameRes;
        this.languageNameRes = languageNameRes;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof LanguageInfo && ((LanguageInfo) o).nameRes == nameRes
                && ((LanguageInfo) o).languageNameRes == languageNameRes;
    }

    @Override
    public int hashCode() {
        return 31 * nameRes + languageNameRes;
    }
}
