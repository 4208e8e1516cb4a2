/*
 * Article click listener whose handler ignores every click and touches neither argument.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NoOpBindListener implements HorizontalArticleHolder.OnArticleClickListener {

    @Override
    public final void onArticleClick(@NonNull NewsFeedItem news, @NonNull HorizontalArticleHolder viewHolder) {
    }
}
