package unnamed;

import androidx.annotation.NonNull;

/** Told which share target the reader picked for an article. */
public interface ShareListener {
    void handleShare(@NonNull ArticleInfo info);
}
