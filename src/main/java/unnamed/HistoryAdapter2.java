package unnamed;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

/**
 * The search page's recent-searches list (not the game history list, HistoryAdapter): one row per
 * SearchHistoryItem, whose taps go to the search page (run the query, or drop it with the close
 * icon). itemList holds the rows, so the page can swap them in place.
 */
public final class HistoryAdapter2 extends StartPageBaseAdapter {
    @NonNull
    public final ObservableItemList2 itemList;

    public HistoryAdapter2(@NonNull List items, @NonNull BinderRegistry binderRegistry, @NonNull CardItem.Listener listener) {
        this(new ObservableItemList2(items, (parent, viewType) -> viewType == SearchHistoryItem.VIEW_TYPE
                ? new SuggestionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.search_suggestion_history_item, parent, false), listener)
                : viewType == SuggestionItem.viewType || viewType == KeywordSuggestionItem.viewType
                ? new SuggestionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.search_suggestion_text_item, parent, false), listener)
                : viewType == PublisherCard.viewType || viewType == PublisherCard.compactViewType || viewType == PublisherCard.featuredViewType
                ? new PublisherCardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.search_suggestion_publishers_item, parent, false))
                : null, null), binderRegistry);
    }

    private HistoryAdapter2(@NonNull ObservableItemList2 itemList, @NonNull BinderRegistry binderRegistry) {
        super(itemList, itemList.getViewHolderFactory(), binderRegistry);
        this.itemList = itemList;
    }
}
