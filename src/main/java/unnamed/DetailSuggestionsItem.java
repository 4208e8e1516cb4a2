/*
 * Viewport item for a detail page's suggestion row. The constructor turns each article of a
 * PublisherGroupEntry into a SuggestionItem, wraps the items in an observable list and builds a
 * nested StartPageBaseAdapter over that list. SuggestionFactory inflates a SuggestionViewHolder
 * for the SuggestionItem view type and passes it the card listener. Showing the item reports the
 * DETAIL_SUGGESTIONS element to the news feed backend.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;

public final class DetailSuggestionsItem extends ViewportItem {
    @NonNull
    public final StartPageBaseAdapter adapter;
    @NonNull
    public final NewsUiElement detailType = NewsUiElement.DETAIL_SUGGESTIONS;
    @Nullable
    public final String detailUrl;
    @NonNull
    public final PublisherGroupEntry results;
    /**
     * Assigned once at class load, so every instance returns the same view type.
     */
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public DetailSuggestionsItem(@NonNull final PublisherGroupEntry results, @NonNull final CardItem.Listener listener, @Nullable final String s) {
        super(true);
        ArrayList<FeedItem2> items = new ArrayList<FeedItem2>();
        for (final NewsArticle newsArticle : results.articles) {
            // Each suggestion takes the article's kind and source name, the caller's string s and
            // the fixed tag detail_suggestions; an entry with no articles gives an empty list.
            items.add(new SuggestionItem(newsArticle.kind, s, "detail_suggestions", newsArticle.sourceName));
        }
        final SuggestionFactory factory = new SuggestionFactory(listener);
        final ObservableItemList2 list = new ObservableItemList2(items, factory, factory);
        final StartPageBaseAdapter adapter = new StartPageBaseAdapter(list, list.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), null, null));
        this.adapter = adapter;
        final Uri uri = results.uri;
        String detailUrl;
        // detailUrl stays null when the entry has no URI.
        if (uri != null) {
            detailUrl = uri.toString();
        } else {
            detailUrl = null;
        }
        this.detailUrl = detailUrl;
        this.results = results;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final void onShown() {
        this.shown = true;
        FeedItem2.getNewsFeedBackend().reportUiShown(this.detailType);
    }

    public static final class SuggestionFactory implements ItemViewFactory {
        @NonNull
        public final CardItem.Listener listener;

        public SuggestionFactory(@NonNull final CardItem.Listener listener) {
            this.listener = listener;
        }

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
            // Any other view type gives null; the view is inflated without attaching it to the
            // parent, so the caller does the attaching.
            if (n == SuggestionItem.viewType) {
                return new SuggestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.search_suggestion_text_item, viewGroup, false), this.listener);
            }
            return null;
        }
    }
}
