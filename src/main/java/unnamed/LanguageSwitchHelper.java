package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * State behind the news toolbar's language switch: the language list shown in the spinner and
 * flags telling the toolbar whether a pick happened and whether it must rebind.
 */
public final class LanguageSwitchHelper {
    @NonNull
    public final Context context;
    /** The list the spinner reads; null until languages are known. */
    @Nullable
    public LanguageList languageList;
    /** Languages shown in the spinner, in display order. */
    @NonNull
    public final ArrayList<AuthorizedDomainsConfig> languages = new ArrayList<>();
    /** Set when the user picked a language, even the current one. */
    public boolean changed;
    /** Set when the toolbar must rebind its categories on the next language event. */
    public boolean needsRefresh;
    /** While true the toolbar keeps new categories but skips its refresh and scroll. */
    public boolean busy;

    public LanguageSwitchHelper(@NonNull Context context) {
        this.context = context;
    }

    /** Replaces the list and refills the spinner rows from its display order. */
    public void setLanguageList(@Nullable LanguageList list) {
        languageList = list;
        languages.clear();
        if (list != null) {
            languages.addAll(list.getOrderedLanguages());
        }
        needsRefresh = true;
    }
}
