package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.ArticleData;

import java.util.HashMap;

/** Remembers the articles that already asked to be shared, so each asks at most once a run. */
public final class SharePromptTracker {
    /** A share prompt scheduled to show later; cancelled when another prompt shows first. */
    @Nullable
    public Runnable pendingPrompt;
    private final HashMap<String, SharePromptMode> shown = new HashMap<>();

    public boolean wasShown(@Nullable ArticleData article) {
        return article != null && shown.containsKey(article.articleId);
    }

    public void recordShown(@NonNull SharePromptMode mode, @NonNull String articleId) {
        shown.put(articleId, mode);
    }
}
