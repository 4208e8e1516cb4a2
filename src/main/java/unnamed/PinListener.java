package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * A result callback whose kind selects what it does with its target.
 * Kind 0 (NewsCardItem, Boolean): the freshly queried follow state of the card's publisher
 * reaches the bound card view first and is then kept on the shared publisher state, as a change
 * of the followed set does.
 */
public final class PinListener implements Consumer2 {
    public final Object target;
    public final int kind;

    public PinListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            NewsCardItem item = (NewsCardItem) target;
            PublisherInfo publisher = item.article.publisher;
            if (publisher == null) {
                return;
            }
            boolean following = Boolean.TRUE.equals(value);
            ArticleCardViewHolder card = item.cardView;
            if (card != null) {
                card.onChanged(following);
            }
            publisher.state.followed = following;
        }
    }
}
