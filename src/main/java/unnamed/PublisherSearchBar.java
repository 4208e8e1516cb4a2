/*
 * Drives a publisher search bar made of a text field, back icon, clear button, suggestion list and
 * an empty-suggestion view. SearchTextWatcher turns each new trimmed text into a request to the
 * shared SuggestionManager and toggles the back and clear controls. The anonymous suggestionLoader
 * later turns SuggestionManager's items into PublisherCard items, or one no-result item, and
 * attaches a fresh adapter. One throttled click listener dispatches by view id, and reset()
 * returns everything to the collapsed, centred state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PublisherSearchBar {
    /**
     * Read once at class load from the app context; it is the container's start margin whenever
     * the back icon is hidden.
     */
    public static final int SEARCH_BAR_MARGIN = App.appContext.getResources().getDimensionPixelSize(DimenIds.publisher_search_bar_horizontal_margin);

    @NonNull
    public final ObservableItemList2 adapter;

    @NonNull
    public final View backIcon;

    @NonNull
    public final View clearButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View emptySuggestionList;

    /**
     * Trimmed text from the previous onTextChanged call, starting empty. Because an equal text
     * returns early, an empty text arriving first does nothing at all.
     */
    @NonNull
    public String lastQuery;

    @NonNull
    public final NewsFeedBackend publisherManager;

    @NonNull
    public final PublisherType publisherType;

    @NonNull
    public final View rootView;

    @NonNull
    public final SearchTextWatcher searchWatcher;

    @NonNull
    public final StylingEditText searchText;

    /**
     * Only updateSuggestions does work; refresh is empty.
     */
    @NonNull
    public final SuggestionManager.Listener suggestionLoader;

    @NonNull
    public final StartPageRecyclerView suggestionList;

    /**
     * One stateless object serves as text watcher, edit-text listener and editor-action listener,
     * reading and writing the outer bar's fields.
     */
    public final class SearchTextWatcher implements ObservableEditText.Listener, TextWatcher, TextView.OnEditorActionListener {
        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        /**
         * Expands the field only when focus arrives with empty text: a zero width with weight 1
         * makes the field fill the row, the row is centred vertically only, the empty-suggestion
         * view appears, and the search-bar element is reported with the publisher type key. Losing
         * focus changes nothing here; collapsing happens only in reset.
         */
        @Override
        public final void onFocusChanged(@NonNull ObservableEditText editText, boolean hasFocus) {
            if (hasFocus && TextUtils.isEmpty(editText.getText())) {
                PublisherSearchBar publisherSearchBar = PublisherSearchBar.this;
                publisherSearchBar.getClass();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                StylingEditText stylingEditText = publisherSearchBar.searchText;
                stylingEditText.setLayoutParams(layoutParams);
                publisherSearchBar.container.setGravity(Gravity.CENTER_VERTICAL);
                publisherSearchBar.emptySuggestionList.setVisibility(View.VISIBLE);
                publisherSearchBar.publisherManager.feedbackTracker.sendDownloadResult(NewsUiElement.PUBLISHER_SEARCH_BAR, publisherSearchBar.publisherType.key, false);
            }
        }

        @Override
        public final void onSearchRequested(@NonNull ObservableEditText editText) {
            // A search request on empty text collapses the bar; otherwise it only hides the keyboard.
            if (TextUtils.isEmpty(editText.getText())) {
                PublisherSearchBar.reset(PublisherSearchBar.this);
            } else {
                ViewUtils.hideKeyboard(editText);
            }
        }

        /**
         * Unlike onSearchRequested this trims before testing, so whitespace-only text also resets
         * the bar. Both branches return true, marking the action as handled.
         */
        @Override // android.widget.TextView.OnEditorActionListener
        public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            PublisherSearchBar publisherSearchBar = PublisherSearchBar.this;
            if (TextUtils.isEmpty(publisherSearchBar.searchText.getText().toString().trim())) {
                PublisherSearchBar.reset(publisherSearchBar);
                return true;
            }
            ViewUtils.hideKeyboard(publisherSearchBar.searchText);
            return true;
        }

        /**
         * Works on trimmed text, so adding or removing surrounding spaces does not start a new
         * query.
         */
        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String text = charSequence.toString().trim();
            PublisherSearchBar publisherSearchBar = PublisherSearchBar.this;
            if (publisherSearchBar.lastQuery.equals(text)) {
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                SuggestionManager provider = SuggestionManager.getInstance();
                String key = publisherSearchBar.publisherType.key;
                provider.getClass();
                // The text is already known to be non-empty here; this check stops a request when
                // the publisher type has no key.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)) {
                    String query = SuggestionManager.buildUrl(text, key);
                    // If buildUrl gives an empty string no request is made, but the clear and back
                    // controls below are still shown.
                    if (!TextUtils.isEmpty(query)) {
                        SuggestionManager.QueryState requestQueue = provider.queryState;
                        // While a request is active the newest query is only stored as pending,
                        // overwriting any earlier pending one. Example: typing "a", "ab", "abc"
                        // quickly fetches "a" and leaves "abc" pending; "ab" is never fetched.
                        if (requestQueue.isActive) {
                            requestQueue.query = query;
                            requestQueue.isPending = true;
                        } else {
                            requestQueue.currentQuery = query;
                            requestQueue.query = "";
                            requestQueue.isPending = false;
                            requestQueue.isActive = true;
                            Throttle timeoutTask = requestQueue.refreshTask;
                            // A timer that is already scheduled is cancelled before being posted
                            // again, so only one 500 ms task is queued per started request.
                            if (timeoutTask.scheduled && timeoutTask.scheduled) {
                                ThreadUtils.cancelOnMainThread(timeoutTask.task);
                                timeoutTask.scheduled = false;
                            }
                            timeoutTask.scheduled = true;
                            ThreadUtils.postToMainThreadDelayed(timeoutTask.task, 500);
                            requestQueue.fetcher.fetch(query);
                        }
                    }
                }
                // Clear and back controls appear for any non-empty trimmed text, whether or not a
                // request was sent.
                publisherSearchBar.clearButton.setVisibility(View.VISIBLE);
                publisherSearchBar.setBackVisible(true);
            } else {
                // Empty text hides back and clear, shows the empty-suggestion view, drops every
                // item and detaches layout manager and adapter; updateSuggestions attaches new
                // ones when results come.
                publisherSearchBar.setBackVisible(false);
                publisherSearchBar.clearButton.setVisibility(View.GONE);
                publisherSearchBar.emptySuggestionList.setVisibility(View.VISIBLE);
                ObservableItemList2 itemList = publisherSearchBar.adapter;
                int size = itemList.items.size();
                if (size > 0) {
                    itemList.removeItems(0, size);
                }
                StartPageRecyclerView startPageRecyclerView = publisherSearchBar.suggestionList;
                startPageRecyclerView.setLayoutManager(null);
                startPageRecyclerView.setAdapter(null);
                startPageRecyclerView.setVisibility(View.GONE);
            }
            // Stored after both branches so the next identical text returns early.
            publisherSearchBar.lastQuery = text;
        }
    }

    /**
     * Maps view types to holders: both publisher card types share the publisher item layout, the
     * no-result type uses the no-result card, and any other type yields null.
     */
    public static final class PublisherViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (PublisherCard.NORMAL_PUBLISHER_TYPE == i || PublisherCard.MEDIA_PUBLISHER_TYPE == i) {
                return new PublisherCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.search_suggestion_publishers_item, viewGroup, false));
            }
            if (PublisherSearchFeed.NoResultItem.noResultType == i) {
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.search_no_result_card, viewGroup, false));
            }
            return null;
        }
    }

    /**
     * Finds the views under the given root and builds the listeners. Back icon, text container and
     * clear button share one throttled click listener, and the empty-suggestion view passes its
     * touches to that listener through ClickOnTouchListener.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public PublisherSearchBar(@NonNull View view, @NonNull PublisherType publisherType) {
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
        this.searchWatcher = searchTextWatcher;
        this.lastQuery = "";
        this.suggestionLoader = new SuggestionManager.Listener() {
            @Override
            public final void refresh() {
            }

            // Does nothing while the field is empty, so results that arrive after the text was
            // cleared do not reopen the list.
            @Override
            public final void updateSuggestions() {
                PublisherSearchBar publisherSearchBar = PublisherSearchBar.this;
                String text = publisherSearchBar.searchText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // A suggestion becomes a card only if it is a PublisherSearchSuggestion with
                // publisher info. The info is copied with the sub-category suggestion origin;
                // media or we-media publishers get the media card source, all others the topic
                // source, and the query text is passed twice to the card.
                ArrayList suggestions = SuggestionManager.getInstance().items;
                int size = suggestions.size();
                ArrayList cards = new ArrayList(size);
                Iterator it = suggestions.iterator();
                while (true) {
                    // Reset on each pass so a skipped suggestion adds nothing.
                    PublisherCard publisherCard = null;
                    if (!it.hasNext()) {
                        break;
                    }
                    SuggestionItem item = (SuggestionItem) it.next();
                    if (item instanceof PublisherSearchSuggestion) {
                        PublisherInfo publisherInfo = ((PublisherSearchSuggestion) item).publisherInfo;
                        if (publisherInfo != null) {
                            PublisherInfo copyWithOrigin = PublisherInfo.copyWithOrigin(publisherInfo, FeedbackOrigin.SUB_CATEGORY_SUGGESTION_LIST);
                            PublisherCard.CardSource cardSource = publisherInfo.type.isMediaOrWeMedia() ? PublisherCard.CardSource.SUGGESTION_MEDIA_TAG : PublisherCard.CardSource.SUGGESTION_TOPIC_TAG;
                            NewsFeedBackend newsFeedBackend = publisherSearchBar.publisherManager;
                            publisherCard = new PublisherCard(copyWithOrigin, null, newsFeedBackend, cardSource, text, text);
                        }
                    }
                    if (publisherCard != null) {
                        cards.add(publisherCard);
                    }
                }
                // If nothing matched and the list already shows exactly one no-result item, the
                // method returns and leaves that screen as it is.
                if (cards.isEmpty()) {
                    ObservableItemList2 currentItems = publisherSearchBar.adapter;
                    if (currentItems.items.size() == 1 && ((FeedItem2) ((ArrayList) currentItems.getItems()).get(0)).getViewType() == PublisherSearchFeed.NoResultItem.noResultType) {
                        return;
                    }
                }
                // Otherwise an empty result becomes a single no-result item, so the list is never
                // shown without any item.
                if (cards.isEmpty()) {
                    cards.add(new PublisherSearchFeed.NoResultItem());
                }
                // All old items are removed and the new ones inserted at position 0. Example: 3
                // old cards and 2 new ones leave exactly the 2 new cards.
                ObservableItemList2 itemList = publisherSearchBar.adapter;
                int itemCount = itemList.items.size();
                if (itemCount > 0) {
                    itemList.removeItems(0, itemCount);
                }
                itemList.insertItems(0, cards);
                publisherSearchBar.emptySuggestionList.setVisibility(View.GONE);
                StartPageRecyclerView startPageRecyclerView = publisherSearchBar.suggestionList;
                startPageRecyclerView.getContext();
                // A new layout manager and a new adapter are attached each time, since the
                // empty-text path and reset both detach them.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(startPageRecyclerView.getContext(), 1, false);
                // Lets the RecyclerView recycle its child views when it is detached from its
                // window.
                linearLayoutManager.setRecycleChildrenOnDetach(true);
                startPageRecyclerView.setLayoutManager(linearLayoutManager);
                ItemViewFactory itemViewFactory = itemList.getItemViewFactory();
                DefaultLayoutProvider itemBinder = new DefaultLayoutProvider();
                startPageRecyclerView.setAdapter(new StartPageBaseAdapter(itemList, itemViewFactory, new BinderRegistry(itemBinder, null, null)));
                startPageRecyclerView.setVisibility(View.VISIBLE);
            }
        };
        this.rootView = view;
        this.publisherType = publisherType;
        this.backIcon = view.findViewById(ViewIds.search_bar_back_icon);
        this.container = (LinearLayout) view.findViewById(ViewIds.search_text_container);
        StylingEditText stylingEditText = (StylingEditText) view.findViewById(ViewIds.search_text);
        this.searchText = stylingEditText;
        String hint = App.appContext.getResources().getString(StringIds.publisher_search_bar_hint);
        TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif");
        SpannableString spannableString = new SpannableString(hint);
        // It applies the sans-serif typeface to the whole
        // hint.
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stylingEditText.setHint(spannableString);
        this.clearButton = view.findViewById(ViewIds.search_text_clear);
        // Dispatches by view id: back icon and empty-suggestion view reset the bar, the clear
        // button only empties the text, the container focuses the field and shows the keyboard,
        // and any other id also resets.
        ThrottledClickListener throttledClickListener = new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View clickedView) {
                int id = clickedView.getId();
                int i = ViewIds.search_bar_back_icon;
                PublisherSearchBar publisherSearchBar = PublisherSearchBar.this;
                if (id == i || id == ViewIds.empty_suggestion_list) {
                    PublisherSearchBar.reset(publisherSearchBar);
                    return;
                }
                if (id != ViewIds.search_text_clear) {
                    if (id == ViewIds.search_text_container) {
                        publisherSearchBar.searchText.requestFocus();
                        ViewUtils.showKeyboard(publisherSearchBar.searchText);
                        return;
                    } else {
                        PublisherSearchBar.reset(publisherSearchBar);
                        return;
                    }
                }
                // Only the text is cleared; focus and the expanded layout stay until reset runs.
                publisherSearchBar.searchText.setText("");
            }
        };
        this.backIcon.setOnClickListener(throttledClickListener);
        this.container.setOnClickListener(throttledClickListener);
        this.clearButton.setOnClickListener(throttledClickListener);
        StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) view.findViewById(ViewIds.suggestion_list);
        this.suggestionList = startPageRecyclerView;
        View emptyView = view.findViewById(ViewIds.empty_suggestion_list);
        this.emptySuggestionList = emptyView;
        emptyView.setOnTouchListener(new ClickOnTouchListener(throttledClickListener));
        // Backend used both for reporting the search bar element and for building publisher cards.
        this.publisherManager = App.appState().getNewsFeedBackend();
        // Starts with no items; the RecyclerView gets an adapter over this list only when results
        // are shown.
        this.adapter = new ObservableItemList2(Collections.emptyList(), new PublisherViewHolderFactory(), null);
    }

    /**
     * Returns the bar to its collapsed state: empty-suggestion view and back icon hidden, field
     * shrunk and centred, focus cleared, text emptied, keyboard hidden, items dropped and the list
     * detached and hidden.
     */
    public static void reset(PublisherSearchBar publisherSearchBar) {
        publisherSearchBar.emptySuggestionList.setVisibility(View.GONE);
        publisherSearchBar.setBackVisible(false);
        StylingEditText stylingEditText = publisherSearchBar.searchText;
        // Wrap-content width with weight 0 undoes the zero-width, weight 1 layout set in
        // onFocusChanged.
        stylingEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
        publisherSearchBar.container.setGravity(Gravity.CENTER);
        stylingEditText.clearFocus();
        stylingEditText.setText("");
        ViewUtils.hideKeyboard(stylingEditText);
        ObservableItemList2 itemList = publisherSearchBar.adapter;
        int size = itemList.items.size();
        if (size > 0) {
            itemList.removeItems(0, size);
        }
        StartPageRecyclerView startPageRecyclerView = publisherSearchBar.suggestionList;
        startPageRecyclerView.setLayoutManager(null);
        startPageRecyclerView.setAdapter(null);
        startPageRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Does nothing if already in the requested state. Only GONE counts as hidden, so an
     * INVISIBLE icon is still processed. The start margin is 0 while shown and SEARCH_BAR_MARGIN
     * while hidden.
     */
    public final void setBackVisible(boolean visible) {
        View view = this.backIcon;
        if (visible && view.getVisibility() == View.VISIBLE) {
            return;
        }
        if (visible || view.getVisibility() != View.GONE) {
            // Example: hiding a VISIBLE icon sets the margin to SEARCH_BAR_MARGIN, then sets the
            // icon to GONE.
            ViewUtils.setStartMargin(visible ? 0 : SEARCH_BAR_MARGIN, this.container);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
