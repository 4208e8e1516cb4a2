package unnamed;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;

/** The articles the reader opened this session, by url, in the order they were first opened. */
public final class ArticleHistory {
    private final LinkedHashSet<String> urls = new LinkedHashSet<>();

    /** Records that the article at the url was opened; a null url records nothing. */
    public synchronized void addArticle(@Nullable String url) {
        if (url != null) {
            urls.add(url);
        }
    }
}
