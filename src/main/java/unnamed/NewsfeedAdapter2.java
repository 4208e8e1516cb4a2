/*
 * List adapter that hands its items and two view factories to ObservableItemList2, with a nested
 * factory that builds holders for just one card type.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;

public final class NewsfeedAdapter2 extends ObservableItemList2 {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public ItemListener itemListener;

    public NewsfeedAdapter2(
            List list,
            ItemViewFactory viewHolderFactory,
            ItemViewFactory errorFactory) {
        super(list, viewHolderFactory, errorFactory);
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only CARD_TYPE_0 yields a holder, wrapping a new ArticleCardView with a click
            // listener that does nothing; every other type returns null.
            if (viewType == NewsCardItem.CARD_TYPE_0) {
                ArticleCardView articleHolder = new ArticleCardView(parent.getContext());
                return new HorizontalArticleHolder(articleHolder, new NoOpBindListener(), false);
            }
            return null;
        }
    }
}
