/*
 * Copies a publisher's articles and computes the neighbouring position for stepping forward or
 * back through the first maxCount of them, optionally wrapping around. Callers store the chosen
 * position in index themselves, since nothing here writes it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;

public final class ItemCycler {
    /**
     * Number of items to cycle through; zero or less means all of them.
     */
    public final int maxCount;
    /**
     * Current display position
     */
    public int index;
    /**
     * Stored list of news articles.
     */
    @NonNull
    public final ArrayList items;

    public ItemCycler(@NonNull PublisherGroupEntry articleSource, int max) {
        this.items = new ArrayList(articleSource.articles);
        // Clamped into 0..article count, so a larger max simply covers every article.
        this.maxCount = MathUtils.clamp(max, 0, articleSource.articles.size());
    }

    @NonNull
    public final NewsArticle getCurrentItem() {
        int currentIndex = MathUtils.clamp(this.index, 0, this.items.size() - 1);
        return (NewsArticle) this.items.get(currentIndex);
    }

    public final int getNextIndex(boolean isNext, boolean enableLoop) {
        // Worked example with 5 items and maxCount 3. From index 2, next gives 2, or 0 with
        // looping. From 0, previous gives 0, or 2 with looping.
        int currentIndex = MathUtils.clamp(this.index, 0, this.items.size() - 1);
        int storedCount = this.maxCount;
        if (storedCount <= 0) {
            storedCount = this.items.size();
        }

        if (isNext) {
            if (currentIndex < storedCount - 1) {
                return currentIndex + 1;
            } else {
                return enableLoop ? 0 : currentIndex;
            }
        } else if (currentIndex > 0) {
            return currentIndex - 1;
        } else {
            return enableLoop ? storedCount - 1 : currentIndex;
        }
    }
}
