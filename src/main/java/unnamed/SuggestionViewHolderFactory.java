package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Maps a suggestion view type to its view holder.
 */
public final class SuggestionViewHolderFactory implements ItemViewFactory {
    public final BaseSearchFragment host;

    public SuggestionViewHolderFactory(BaseSearchFragment host) {
        this.host = host;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent, int type) {
        ItemViewHolder item = null;
        if (TitledItem2.viewType == type) {
            item = new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_suggestion_history_item, parent, false), this.host);
        } else if (KeywordSuggestionItem.viewType == type) {
            item = new KeywordSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_suggestion_keyword_item, parent, false), this.host);
        } else if (SearchKeywordItem.viewType == type) {
            // Shares the keyword layout with KeywordSuggestionItem but uses a different holder.
            item = new SearchKeywordViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_suggestion_keyword_item, parent, false), this.host);
        } else if (PublisherCard.viewType == type || PublisherCard.compactViewType == type || PublisherCard.featuredViewType == type) {
            // All three publisher card variants share one layout and holder, and no host is
            // passed.
            item = new PublisherCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_suggestion_publishers_item, parent, false));
        } else if (NoKeywordResultsItem.viewType == type) {
            item = new KeywordSearchNoResultsViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.search_suggestion_keyword_no_result_item, parent, false));
        }
        // An unmatched type returns null.
        return item;
    }
}
