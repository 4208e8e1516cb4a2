/*
 * Mirrors a Boolean into a RelatedArticlesAdapter's visible flag and refreshes its items only when
 * the flag changes.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter;

public final class FlagUpdater implements Consumer2 {
    public final RelatedArticlesAdapter adapter;

    public FlagUpdater(RelatedArticlesAdapter relatedArticlesAdapter) {
        this.adapter = relatedArticlesAdapter;
    }

    @Override
    public final void accept(Object object) {
        boolean bl = (Boolean)object;
        RelatedArticlesAdapter relatedArticlesAdapter = this.adapter;
        // Skips updateItems when the value is unchanged, so accept(true) on an already visible
        // adapter does nothing.
        if (!(relatedArticlesAdapter.visible == bl)) {
            relatedArticlesAdapter.visible = bl;
            relatedArticlesAdapter.updateItems();
        }
    }
}
