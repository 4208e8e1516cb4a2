package unnamed;

import android.view.View;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * A card's action button. Kind 1 (NewsCarouselViewHolder, a slide cluster of a category): opens the
 * category's feed tab.
 */
public final class CardActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CardActionHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            NewsFeedBackend.openFeedTab((FeedConfig2) argument);
        }
    }
}
