/*
 * Listener that rebuilds a search fragment's visible suggestion list from the shared
 * SuggestionManager items. For a non-empty query, tagged publisher suggestions become publisher
 * cards and keyword suggestions become keyword items. A single search card is placed before the
 * first keyword item when the configured search URL's domain starts with "google.". An empty
 * result gets one fallback card, and the adapter's items are then replaced wholesale. refresh just
 * asks the fragment to load suggestions again.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

public final class SuggestionListUpdater implements SuggestionManager.Listener {
    public final BaseSearchFragment host;

    public SuggestionListUpdater(BaseSearchFragment baseSearchFragment) {
        this.host = baseSearchFragment;
    }

    @Override
    public final void refresh() {
        this.host.loadSuggestions();
    }

    @Override
    public final void updateSuggestions() {
        BaseSearchFragment baseSearchFragment = this.host;
        View suggestionsList = baseSearchFragment.suggestionsList;
        // Nothing is rebuilt while the list is missing or not VISIBLE, nor for an empty query.
        if (suggestionsList != null && suggestionsList.getVisibility() == View.VISIBLE) {
            String queryText = baseSearchFragment.getQueryText();
            if (!TextUtils.isEmpty(queryText)) {
                ArrayList items = SuggestionManager.getInstance().items;
                ArrayList<FeedItem2> cards = new ArrayList<>();
                String searchUrl = FeedConfig.StringOption.GOOGLE_SEARCH_URL.getValue();
                // A missing URL is treated as empty, so the calls below never receive null.
                if (searchUrl == null) {
                    searchUrl = "";
                }
                Lazy<Pattern> urlPattern = UrlPatterns.URL_PATTERN;
                String domain = UrlUtils.getDomain(searchUrl);
                boolean googleCardAdded = false;
                // A plain prefix test on the domain string; for example, a domain of google.com
                // passes.
                boolean isGoogleSearch = !TextUtils.isEmpty(domain) && domain.startsWith("google.");
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                for (SuggestionItem item : (ArrayList<SuggestionItem>) items) {
                    // Publisher suggestions without the suggestion_tag tag, and items of any other
                    // type, are skipped.
                    if ((item instanceof PublisherSearchSuggestion) && "suggestion_tag".equals(item.tag)) {
                        PublisherSearchSuggestion suggestionItem = (PublisherSearchSuggestion) item;
                        PublisherInfo publisherInfo = suggestionItem.publisherInfo;
                        if (publisherInfo != null) {
                            PublisherInfo copyKeepingFeedback = PublisherInfo.copyKeepingFeedback(publisherInfo, true);
                            copyKeepingFeedback.feedbackInfo.origin = FeedbackOrigin.SEARCH_KEYWORD_SUGGESTION_LIST;
                            // Ordinal 6 gives the friend tag, 11 or 12 the media tag, and any
                            // other type the normal tag. Reordering the type enum therefore
                            // changes this mapping.
                            int ordinal = publisherInfo.type.ordinal();
                            PublisherCard.CardSource cardSource = ordinal != 6
                                    ? ordinal != 11 && ordinal != 12
                                    ? PublisherCard.CardSource.SUGGESTION_NORMAL_TAG
                                    : PublisherCard.CardSource.SUGGESTION_MEDIA_TAG
                                    : PublisherCard.CardSource.SUGGESTION_FRIEND_TAG;
                            cards.add(new PublisherCard(copyKeepingFeedback, null, backend, cardSource, queryText, queryText));
                        }
                    } else if (item instanceof KeywordSuggestionItem) {
                        // The flag limits the search card to one, placed just ahead of the first
                        // keyword item.
                        if (!googleCardAdded && isGoogleSearch) {
                            cards.add(new GoogleSearchCard(queryText, searchUrl));
                            googleCardAdded = true;
                        }
                        cards.add(new KeywordSuggestionItem(item.text, queryText));
                    }
                }
                if (cards.isEmpty()) {
                    // Guarantees at least one entry for a non-empty query.
                    cards.add(new FallbackSuggestionCard("", queryText));
                }
                HistoryAdapter2 adapter = (HistoryAdapter2) baseSearchFragment.suggestionsList.getAdapter();
                // With no adapter attached, the built cards are dropped.
                if (adapter != null) {
                    ObservableItemList2 observableItemList2 = adapter.itemList;
                    // Removing every item and then inserting replaces the whole list at once
                    // instead of updating entries one by one.
                    observableItemList2.removeItems(0, observableItemList2.items.size());
                    observableItemList2.insertItems(0, cards);
                }
            }
        }
    }
}
