/*
 * Runs a search screen that switches between three views. The recommended page shows suggestion
 * cards from SuggestionManager hints and recent searches from SearchHistory; a keyword suggestion
 * page appears while text is typed; a no-search page appears when search is disabled. onCreateView
 * binds the views and onViewCreated picks the first one to show. After that, updateClearButton
 * reacts to each text change by swapping pages and starting a throttled suggestion fetch.
 * startSearch records the query in history and opens either a formatted template URL or a feed
 * search, while the history item callbacks delete entries or run them again.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Iterator;

public class SearchSuggestionFragment extends BaseSearchFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * This page's visibility gates rebuilding: showSuggestions2 fills it only while it is GONE,
     * and hideRecommended clears it only while it is VISIBLE.
     */
    @Nullable
    public ViewGroup recommendedPage;
    @Nullable
    public ViewGroup recentSearchesCard;
    @Nullable
    public RecyclerView suggestionList;
    @Nullable
    public RecyclerView suggestedSearchesList;
    @Nullable
    public ViewGroup noSearchPage;
    @Nullable
    public TextView backButton;

    /**
     * Read from the show_ime_on_start argument and consumed once by enableSearchInput, which
     * always clears it.
     */
    public boolean showImeOnStart;


    /**
     * Wraps each history string in a SearchHistoryItem and keeps the order. An empty list gives an
     * empty list, and an element that is not a String fails with ClassCastException.
     */
    @NonNull
    public static ArrayList toSearchItems(@NonNull ArrayList history) {
        ArrayList<SearchHistoryItem> items = new ArrayList<>();
        Iterator<String> iterator = ((ArrayList<String>) history).iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            items.add(new SearchHistoryItem(item));
        }
        return items;
    }

    @Override
    public final void loadSuggestions() {
        // Nothing happens without the keyword suggestion page and the text field, or while that
        // page is already shown.
        if (suggestionsList == null || searchText == null) {
            return;
        }
        if (suggestionsList.getVisibility() == View.VISIBLE) {
            return;
        }
        ArrayList<Suggestion> suggestions = SuggestionManager.getInstance().hints;
        // An empty hint list is turned into null so the next check treats empty and missing hints
        // alike.
        if (suggestions.isEmpty()) suggestions = null;
        if (suggestions != null && !suggestions.isEmpty()) {
            hideRecommended();
            showSuggestions2();
            if (TextUtils.isEmpty(searchText.getHint())) {
                applyHintFont();
            }
        }
    }

    public final void hideRecommended() {
        if (recommendedPage == null) return;
        // Both lists are reset before the page goes GONE, which lets a later showSuggestions2
        // rebuild them from current data.
        if (recommendedPage.getVisibility() == View.VISIBLE) {
            if (suggestionList != null) {
                resetRecyclerView(suggestionList, null);
            }
            if (suggestedSearchesList != null) {
                resetRecyclerView(suggestedSearchesList, getItemDecoration(true));
            }
            recommendedPage.setVisibility(View.GONE);
        }
    }

    public final void showSuggestions2() {
        if (recommendedPage == null) return;
        // Only a GONE page is rebuilt, so a call while the page is VISIBLE or INVISIBLE does
        // nothing.
        if (recommendedPage.getVisibility() == View.GONE) {
            if (suggestedSearchesList != null) {
                ArrayList<Suggestion> searchtermData = SuggestionManager.getInstance().hints;
                if (searchtermData.isEmpty()) searchtermData = null;
                // With no hints this list is reset and hidden, while the recent searches below it
                // may still show.
                if (searchtermData == null || searchtermData.isEmpty() ? true : false) {
                    resetRecyclerView(suggestedSearchesList, getItemDecoration(true));
                    suggestedSearchesList.setVisibility(View.GONE);
                } else {
                    ArrayList<Suggestion> hints = SuggestionManager.getInstance().hints;
                    if (hints.isEmpty()) hints = null;
                    if (hints != null) {
                        ArrayList<FeedItem2> items = new ArrayList<FeedItem2>();
                        final Iterator<Suggestion> it = hints.iterator();
                        while (it.hasNext()) {
                            Suggestion next = it.next();
                            HotSearchItem card = null;
                            // Only TextSuggestion hints in a known group become cards:
                            // suggestion_group maps to DEFAULT_SUGGESTIONS and trending_group to
                            // TRENDING. For hints made of a trending text suggestion, a text
                            // suggestion in another group and a non-text hint, one TRENDING card
                            // results.
                            if (next instanceof TextSuggestion) {
                                NewsUiElement element = null;
                                if ("suggestion_group".equals(next.group)) {
                                    element = NewsUiElement.DEFAULT_SUGGESTIONS;
                                } else if ("trending_group".equals(next.group)) {
                                    element = NewsUiElement.TRENDING;
                                }
                                if (element != null) {
                                    TextSuggestion textSuggestion = (TextSuggestion) next;
                                    card = new HotSearchItem(textSuggestion, element, null, new SuggestionClickHandler(this, 0));
                                }
                            }
                            if (card != null) {
                                items.add(card);
                            }
                        }
                        ItemViewFactory factory = new SuggestionViewHolderFactory();
                        ObservableItemList2 provider = new ObservableItemList2(items, factory, null);
                        StartPageBaseAdapter adapter = new StartPageBaseAdapter(provider, provider.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), null, null));
                        getContext();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
                        layoutManager.setRecycleChildrenOnDetach(true);
                        // Each rebuild adds a decoration from getItemDecoration(true), the same
                        // call whose result is passed to resetRecyclerView when this list is
                        // reset.
                        suggestedSearchesList.addItemDecoration(getItemDecoration(true));
                        suggestedSearchesList.setLayoutManager(layoutManager);
                        suggestedSearchesList.setAdapter(adapter);
                        suggestedSearchesList.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Recent searches are refreshed before the page is made visible, so both sections
            // appear together.
            showHistory();
            recommendedPage.setVisibility(View.VISIBLE);
        }
    }

    public final void showHistory() {
        if (suggestionList == null || recentSearchesCard == null) return;
        {
            ArrayList<String> history;
            {
                // A copy is taken so the adapter's list does not follow later edits to the history
                // entries.
                history = new ArrayList<String>(SearchHistory.getInstance().entries);
            }
            // An empty history hides the whole recent-searches card instead of showing an empty
            // list.
            if (history.size() <= 0) {
                resetRecyclerView(suggestionList, null);
                recentSearchesCard.setVisibility(View.GONE);
            } else {
                View headerTextView = recentSearchesCard.findViewById(ViewIds.headerTextView);
                if (headerTextView != null) {
                    ((TextView) headerTextView).setText(R.string.history_heading);
                }
                ArrayList modeState = toSearchItems(history);
                BinderRegistry binderRegistry = new BinderRegistry(new DefaultLayoutProvider(), null, null);
                HistoryAdapter2 adapter = new HistoryAdapter2(modeState, binderRegistry, this);
                suggestionList.setNestedScrollingEnabled(false);
                getContext();
                // Orientation 1 is vertical in normal order, and recycling children on detach
                // returns their views to the pool when the list leaves the window.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
                layoutManager.setRecycleChildrenOnDetach(true);
                suggestionList.setLayoutManager(layoutManager);
                suggestionList.setAdapter(adapter);
                recentSearchesCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onItemAdded(@NonNull CardItem item) {
        // Deletes the item's key from search history, marks the history dirty and refreshes the
        // list in place; when the history becomes empty, the card is hidden instead. Empty keys
        // and a torn-down view are ignored.
        String key = item.key;
        if (TextUtils.isEmpty(key) || suggestionList == null || recentSearchesCard == null) {
            return;
        }
        SearchHistory searchHistory = SearchHistory.getInstance();
        searchHistory.entries.remove(key);
        searchHistory.dirty = true;
        HistoryAdapter2 adapter = (HistoryAdapter2) suggestionList.getAdapter();
        if (adapter != null) {
            ArrayList<String> history;
            {
                history = new ArrayList<String>(SearchHistory.getInstance().entries);
            }
            if (history.size() > 0) {
                ArrayList<FeedItem2> searchItems = toSearchItems(history);
                ObservableItemList2 itemList = adapter.itemList;
                // All rows are removed and the new list is inserted at 0, so the adapter sees a
                // full replacement rather than a single removal.
                itemList.removeItems(0, itemList.items.size());
                itemList.insertItems(0, searchItems);
            } else {
                resetRecyclerView(suggestionList, null);
                recentSearchesCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onItemRemoved(@NonNull CardItem item) {
        // Runs the item's search again. A SearchHistoryItem supplies its own query and url, while
        // any other item searches its key with no url. The text field loses focus first.
        String key = item.key;
        if (TextUtils.isEmpty(key) || searchText == null) return;
        searchText.clearFocus();
        SearchHistoryItem historyItem = null;
        if (item instanceof SearchHistoryItem) {
            historyItem = (SearchHistoryItem) item;
        }
        performSearch(historyItem != null ? historyItem.query : key, historyItem != null ? historyItem.url : null);
    }

    @Override
    public final void enableSearchInput() {
        super.enableSearchInput();
        if (NewsFeedStore.isSearchEnabled()) {
            View view = searchText;
            if (view != null && showImeOnStart) {
                // Posting defers the IME request until the view processes its queue. The flag is
                // cleared even when search is disabled, so the keyboard is requested at most once.
                view.post(new ShowImeRunnable(this, 5));
            }
        }
        showImeOnStart = false;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The layout must contain the recent-searches card and the no-search page, because their
        // children are looked up without null checks.
        View view = layoutInflater.inflate(LayoutIds.search_suggestion_fragment, viewGroup, false);
        searchContainer = (ViewGroup) view.findViewById(ViewIds.search_fragment_action_bar);
        recommendedPage = view.findViewById(ViewIds.recommended_suggestion_page);
        recentSearchesCard = view.findViewById(ViewIds.recent_searches_card);

        suggestionList = recentSearchesCard.findViewById(ViewIds.suggestion_recycler_view);

        suggestedSearchesList = view.findViewById(ViewIds.suggested_searches_list);
        suggestionsList = view.findViewById(ViewIds.keyword_suggestion_page);
        noSearchPage = view.findViewById(ViewIds.no_search_function_page);
        backButton = noSearchPage.findViewById(ViewIds.back_button);
        Bundle bundle = getArguments();
        // Without arguments the flag keeps its current value; a missing key reads as false.
        if (bundle != null) {
            showImeOnStart = bundle.getBoolean("show_ime_on_start", false);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        if (suggestionList != null) {
            resetRecyclerView(suggestionList, null);
        }
        if (suggestedSearchesList != null) {
            resetRecyclerView(suggestedSearchesList, getItemDecoration(true));
        }
        // The lists are nulled after their adapters are reset, so callbacks that arrive after the
        // view is torn down hit the null checks and return early.
        suggestionList = null;
        suggestedSearchesList = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With search enabled, the recommended page is built and the suggestion loader refreshed;
        // otherwise the no-search page is shown with a back handler.
        if (NewsFeedStore.isSearchEnabled()) {
            showSuggestions2();
            ((SearchSuggestionLoader) getNewsFeed().searchSuggestionLoader.get()).refresh();
        } else {
            if (noSearchPage == null || backButton == null) return;
            if (!NewsFeedStore.isSearchEnabled()) {
                backButton.setOnClickListener(new BackClickListener(this));
                noSearchPage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void startSearch(@NonNull String query, @Nullable String templateUrl) {
        if (searchText == null) return;
        // The query is stored in history before navigating, so it is recorded even when the
        // template turns out to be invalid.
        SearchHistory.getInstance().add(query);
        if (!TextUtils.isEmpty(templateUrl)) {
            try {
                // The query, URL-encoded as UTF-8, fills the template's format specifier: template
                // x?q=%s and query a b give x?q=a+b. A template whose specifiers do not fit a
                // single string argument throws IllegalFormatException, and no page opens.
                String pageUrl = String.format(templateUrl, URLEncoder.encode(query, "UTF-8"));
                BrowserNavigation.Builder params = BrowserNavigation.forUrl(pageUrl);
                params.origin = Browser.UrlOrigin.SearchQuery;
                params.setForeground(true);
                params.open();
            } catch (UnsupportedEncodingException | IllegalFormatException e) {
                // Ignore invalid search URL template.
            }
        } else {
            getNewsFeed();
            NewsFeedBackend.openSearch(null, query);
        }
        String text = getQueryText();
        // Typed text is cleared after a search. When the field was already empty, the history list
        // is refreshed instead, or built by showHistory if it has no adapter yet and the history
        // is not empty.
        if (!TextUtils.isEmpty(text)) {
            searchText.setText("");
        } else if (suggestionList != null) {
            ArrayList<String> history = new ArrayList<>(SearchHistory.getInstance().entries);
            HistoryAdapter2 adapter = (HistoryAdapter2) suggestionList.getAdapter();
            if (adapter != null) {
                ArrayList<FeedItem2> searchItems = toSearchItems(history);
                ObservableItemList2 itemList = adapter.itemList;
                itemList.removeItems(0, itemList.items.size());
                itemList.insertItems(0, searchItems);
            } else if (history.size() > 0) {
                showHistory();
            }
        }
    }

    @Override
    public final void onSearchSubmitted(@NonNull ObservableEditText submission) {
        super.onSearchSubmitted(submission);
        // Hiding first makes a visible recommended page GONE, so showSuggestions2 rebuilds it
        // instead of skipping it.
        hideRecommended();
        showSuggestions2();
    }

    @Override 
    public final void updateClearButton() {
        super.updateClearButton();
        if (searchContainer == null || recommendedPage == null) return;
        String queryText = getQueryText();

        String lastText = this.lastText;
        // Work happens only when the text differs from the last text handled; a null lastText
        // counts as a change.
        if (lastText == null || !lastText.equals(queryText)) {
            // Empty text returns to the recommended page, while non-empty text shows keyword
            // suggestions and requests new ones.
            if (TextUtils.isEmpty(queryText)) {
                this.lastText = null;
                hideSuggestions();
                showSuggestions2();
            } else {
                hideRecommended();
                showSuggestions();

                this.lastText = queryText;
                SuggestionManager store = SuggestionManager.getInstance();
                SuggestionManager.QueryState callbacks = store.queryState;
                if (TextUtils.isEmpty(queryText)) return;
                String url = SuggestionManager.buildUrl(queryText, null);
                if (TextUtils.isEmpty(url)) return;
                // While a fetch is active, the new URL is only stored as pending, replacing any
                // earlier pending one, and no second fetch starts.
                if (callbacks.isActive) {
                    callbacks.query = url;
                    callbacks.isPending = true;
                    return;
                }
                callbacks.currentQuery = url;
                callbacks.query = "";
                callbacks.isPending = false;
                callbacks.isActive = true;
                // Any scheduled throttle task is cancelled and scheduled again with a 500 delay
                // before the fetch starts, so the delay counts from the latest request.
                Throttle throttle = callbacks.refreshTask;
                if (throttle.scheduled && throttle.scheduled) {
                    ThreadUtils.cancelOnMainThread(throttle.task);
                    throttle.scheduled = false;
                }
                throttle.scheduled = true;
                ThreadUtils.postToMainThreadDelayed(throttle.task, 500);
                callbacks.fetcher.fetch(url);
            }
        }
    }


    /**
     * Maps view types to holders: DetailSuggestionsItem types get a TrendingCardViewHolder over
     * the article-group layout, HotSearchItem types get a HotSearchViewHolder, and any other type
     * returns null.
     */
    public static final class SuggestionViewHolderFactory implements ItemViewFactory {
        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (DetailSuggestionsItem.viewType == viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.search_article_group_card, parent, false);
                return new TrendingCardViewHolder(itemView);
            } else if (HotSearchItem.viewType == viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.hot_search_card, parent, false);
                return new HotSearchViewHolder(itemView);
            }
            return null;
        }
    }
}
