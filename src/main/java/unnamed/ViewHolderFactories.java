package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;

/** Row factories of the list pages that show news articles. */
public final class ViewHolderFactories {
    /** A favorite news article: its picture, title and source; a tap opens it. */
    public static final ActionTarget.ViewHolderFactory FAVORITE_ARTICLE =
            (inflater, parent) -> new FavoriteArticleViewHolder(inflater.inflate(R.layout.favorite_article_item, parent, false));

    private ViewHolderFactories() {
    }

    public static final class FavoriteArticleViewHolder extends ActionTarget<ListItem2<NewsItem>> {
        @NonNull public final AsyncImageView imageView;
        @NonNull public final TextView titleView;
        @NonNull public final TextView sourceView;

        public FavoriteArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.image);
            titleView = itemView.findViewById(ViewIds.title);
            sourceView = itemView.findViewById(ViewIds.source);
            itemView.setOnClickListener(v -> {
                if (item == null) {
                    return;
                }
                if (listener != null) {
                    listener.onItemAction(this, v, item, "holder");
                }
                App.appState().getNewsFeedBackend().feedHost.openNewsItem(item.data);
            });
        }

        @Override
        public void bind(@NonNull ListItem2<NewsItem> item, boolean full) {
            super.bind(item, full);
            NewsItem article = item.data;
            titleView.setText(article.headline);
            sourceView.setText(article.summary);
            if (!full) {
                imageView.setImageUrl(article.getFirstImageUrl());
            }
        }
    }
}
