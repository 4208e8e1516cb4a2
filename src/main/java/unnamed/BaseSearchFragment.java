/*
 * Base for a search page fragment. It binds a search bar inside searchContainer and swaps the
 * clear button and hint icon as the input goes empty or non-empty. It turns a submitted query, or
 * the shown hint when the query is blank, into a provider URL handed to the subclass's
 * startSearch. The suggestions list is tied to the shared SuggestionManager: onViewCreated
 * registers a SuggestionListUpdater, showSuggestions attaches an adapter, and hideSuggestions and
 * onDestroyView reset the manager's query state and cancel its pending refresh. bindViews finds
 * nothing unless searchContainer is set before onViewCreated calls it.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Subclasses supply loadSuggestions and startSearch and may override isSearchEnabled to veto a
 * query; the fragment passes itself to the suggestions adapter it builds.
 */
public abstract class BaseSearchFragment extends BaseFragment implements CardItem.Listener {
    /*** Paddings for the main search text */
    public static final int searchItemHorizontalMargin = App.appContext.getResources().getDimensionPixelSize(DimenIds.search_page_item_horizontal_margin);

    @Override
    @NonNull
    public final StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.PRIMARY;
    }

    /*** Disable the search input and hide the keyboard */
    public final void disableSearchInput() {
        if (searchText != null) {
            searchText.clearFocus();
            // Both focusable flags are turned off so a tap cannot refocus the field;
            // enableSearchInput restores them but neither requests focus nor shows the keyboard.
            searchText.setFocusableInTouchMode(false);
            searchText.setFocusable(false);
            ViewUtils.hideKeyboard(searchText);
        }
    }

    /*** Make the search input focusable again */
    public void enableSearchInput() {
        if (searchText != null) {
            searchText.setFocusableInTouchMode(true);
            searchText.setFocusable(true);
        }
    }

    /*** Suggestions Holder */
    @Nullable
    public RecyclerView suggestionsList;
    @Nullable
    public SearchItemDecoration itemDecoration;
    @Nullable
    public SuggestionListUpdater suggestionsAdapterListener;

    // Get or create recycler view decorator
    @NonNull
    public final SearchItemDecoration getItemDecoration(boolean vertical) {
        // Created once, so the vertical flag only takes effect on the first call; later calls
        // return the same instance whatever they pass.
        if (itemDecoration == null) {
            itemDecoration = new SearchItemDecoration(vertical);
        }
        return itemDecoration;
    }

    /*** Search bar's views here */
    @Nullable
    public ViewGroup searchContainer;
    @Nullable
    public View clearButton;
    @Nullable
    public View hintIcon;
    @Nullable
    public StylingEditText searchText;
    @Nullable
    public TextView searchButton;
    /**
     * Last emptiness state applied to the clear button and hint icon; updateClearButton compares
     * against it so those views are only touched when emptiness flips.
     */
    public boolean isTextEmpty;
    @Nullable
    public SearchBarClickListener clickListener;

    /**
     * Snapshot of the input taken when bindViews attaches the listeners; an empty string when the
     * field has no text.
     */
    @Nullable
    public String lastText;

    /*** Returns hint text if exists */
    @Nullable
    public final String getHintText() {
        if (searchText == null) {
            return null;
        }
        // The trimmed hint is returned only while the SuggestionManager holds hints; with no
        // hints, or an empty hint on the field, the result is null.
        final ArrayList hints = SuggestionManager.getInstance().hints;
        if (CollectionUtils2.isNullOrEmpty(hints.isEmpty() ? null : hints)) {
            return null;
        }
        final CharSequence hint = searchText.getHint();
        return TextUtils.isEmpty(hint) ? null : hint.toString().trim();
    }

    /*** Returns text from {@link #searchText} */
    @Nullable
    public final String getQueryText() {
        if (searchText == null) {
            return null;
        }
        final CharSequence query = searchText.getText();
        // Whitespace-only text is not empty to TextUtils, so "  " comes back as "" rather than
        // null; callers test with TextUtils.isEmpty to cover both.
        return TextUtils.isEmpty(query) ? null : query.toString().trim();
    }

    /*** Handle search bar's events */
    @Nullable
    public SearchInputListener textListener;
    /**
     * One instance serves as focus, text-change and editor-action listener; getTextListener caches
     * it so onDestroyView removes the same object that bindViews added.
     */
    public final class SearchInputListener implements ObservableEditText.Listener, TextWatcher, TextView.OnEditorActionListener {
        @Override
        public final void onFocusChanged(@NonNull ObservableEditText view, boolean gainFocus) {
            if (!gainFocus) {
                ViewUtils.hideKeyboard(view);
            }
        }

        @Override
        public final void onSearchRequested(@NonNull ObservableEditText view) {
            // Delegates to the overridable onSearchSubmitted, which clears focus and hides
            // suggestions when the field has text.
            onSearchSubmitted(view);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Runs on every keystroke; updateClearButton returns early unless emptiness changed.
            updateClearButton();
        }

        @Override
        public final void afterTextChanged(Editable s) {}

        @Override
        public final boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
            if (searchText == null) {
                return false;
            }
            searchText.clearFocus();

            // A blank or whitespace-only query falls back to the hint, so the action key on an
            // empty field searches the suggested hint.
            String content = getQueryText();
            if (TextUtils.isEmpty(content)) {
                content = getHintText();
            }
            // Feedback is sent only when performSearch actually started a search.
            if (performSearch(content, null)) {
                final NewsUiElement element = NewsUiElement.IME_ACTION_BUTTON_OF_SEARCH_PAGE;

                final String message = "query: ".concat(content == null ? "" : content);
                getNewsFeed().feedbackTracker.sendDownloadResult(element, message, false);
            }
            // The action is consumed whenever the field exists, even if no search ran.
            return true;
        }
    }

    @NonNull
    public final SearchInputListener getTextListener() {
        if (textListener == null) {
            textListener = new SearchInputListener();
        }
        return textListener;
    }

    /*** Destroy fragment view, reset adapters and listeners */
    @Override
    public void onDestroyView() {
        // The manager instance outlives this view, so the updater is removed here; otherwise the
        // manager would keep a reference to it.
        if (suggestionsAdapterListener != null) {
            final SuggestionManager manager = SuggestionManager.getInstance();
            manager.observers.removeObserver(suggestionsAdapterListener);
            suggestionsAdapterListener = null;
        }

        // The same reset as hideSuggestions, but done whatever the list's visibility: query and
        // flags are cleared and a scheduled refresh is cancelled so it cannot run after the list
        // is gone.
        if (suggestionsList != null) {
            final SuggestionManager.QueryState state = SuggestionManager.getInstance().queryState;
            state.query = "";
            state.isActive = false;
            state.isPending = false;
            final Throttle task = state.refreshTask;
            // The scheduled flag is cleared along with the cancel so the Throttle does not treat a
            // run as still pending.
            if (task.scheduled) {
                ThreadUtils.cancelOnMainThread(task.task);
                task.scheduled = false;
            }
            resetRecyclerView(suggestionsList, null);
            suggestionsList = null;
        }

        // Listeners are detached before the field reference is dropped, using the cached listener
        // so the TextWatcher removal matches the one added.
        if (searchText != null) {
            searchText.setListener(null);
            searchText.removeTextChangedListener(getTextListener());
            searchText.setOnEditorActionListener(null);
            searchText = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Clearing focus on pause reaches onFocusChanged, which hides the keyboard.
        if (searchText != null && searchText.isFocused()) {
            searchText.clearFocus();
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Reset for each new view so updateClearButton reacts to the first non-empty text.
        isTextEmpty = true;
        bindViews();

        SuggestionManager manager = SuggestionManager.getInstance();
        // onDestroyView nulls the updater, so each new view creates and registers a fresh one.
        if (suggestionsAdapterListener == null) {
            suggestionsAdapterListener = new SuggestionListUpdater(this);
        }
        manager.observers.addObserver(suggestionsAdapterListener);
    }

    /**
     * Adapter and layout manager are dropped so the list holds neither; the decoration is removed
     * only when one is passed, and both callers here pass null.
     */
    public static void resetRecyclerView(@NonNull final RecyclerView view, @Nullable SearchItemDecoration itemDecoration) {
        view.setAdapter(null);
        view.setLayoutManager(null);
        if (itemDecoration != null) {
            view.removeItemDecoration(itemDecoration);
        }
    }

    /** Leaves the search page: hides the keyboard and pops the page (BaseFragment.dismiss). */
    public final void closeSearch() {
        dismiss();
    }

    /** The backend the search page reports its actions to. */
    @NonNull
    public final com.opera.android.news.newsfeed.NewsFeedBackend getSearchController() {
        return App.appState().getNewsFeedBackend();
    }

    public final void hideSuggestions() {
        if (suggestionsList == null) {
            return;
        }
        // Does nothing unless the list is visible; once GONE, showSuggestions will build a new
        // adapter.
        if (suggestionsList.getVisibility() == View.VISIBLE) {
            final SuggestionManager.QueryState state = SuggestionManager.getInstance().queryState;
            state.query = "";
            state.isActive = false;
            state.isPending = false;
            final Throttle task = state.refreshTask;
            if (task.scheduled) {
                ThreadUtils.cancelOnMainThread(task.task);
                task.scheduled = false;
            }
            resetRecyclerView(suggestionsList, null);
            suggestionsList.setVisibility(View.GONE);
        }
    }

    /*** Finds and binds views */
    public void bindViews() {
        if (searchContainer == null) {
            return;
        }
        clearButton = searchContainer.findViewById(ViewIds.search_text_clear);
        hintIcon = searchContainer.findViewById(ViewIds.search_text_hint_icon);
        searchText = searchContainer.findViewById(ViewIds.search_text);
        searchButton = searchContainer.findViewById(ViewIds.search_button);
        // If any of the four views is missing, binding stops before listeners are attached, though
        // fields already found stay set.
        if (clearButton == null
                || searchText == null
                || hintIcon == null
                || searchButton == null) {
            return;
        }

        View searchBack = searchContainer.findViewById(ViewIds.search_back_button);
        if (clickListener == null) {
            clickListener = new SearchBarClickListener(this);
        }
        // The back button gets the click listener whether or not search is enabled.
        searchBack.setOnClickListener(clickListener);

        // With search disabled the text field and hint icon are hidden and no input listeners are
        // attached.
        if (NewsFeedStore.isSearchEnabled()) {
            if (clickListener == null) {
                clickListener = new SearchBarClickListener(this);
            }
            clearButton.setOnClickListener(clickListener);
            if (clickListener == null) {
                clickListener = new SearchBarClickListener(this);
            }
            searchButton.setOnClickListener(clickListener);

            searchText.setListener(getTextListener());
            searchText.addTextChangedListener(getTextListener());
            searchText.setOnEditorActionListener(getTextListener());

            applyHintFont();
            final CharSequence text = searchText.getText();
            lastText = text == null ? "" : text.toString();
        } else {
            searchText.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
        }
    }

    /*** Shows the suggested hint text in a sans-serif font */
    public final void applyHintFont() {
        // Skipped when search is disabled, matching bindViews; an empty hintText leaves the
        // field's current hint as it is.
        if (searchText == null || !NewsFeedStore.isSearchEnabled()) {
            return;
        }

        final String hintText = SuggestionManager.getInstance().hintText;
        if (!TextUtils.isEmpty(hintText)) {
            final TypefaceSpan span = new TypefaceSpan("sans-serif");
            final SpannableString hint = new SpannableString(hintText);
            // The span runs from 0 to the hint's length, so the whole hint uses the sans-serif
            // family.
            hint.setSpan(span, 0, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            searchText.setHint(hint);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onSearchBarReady() {}

    /*** Show or hide related views on empty/non-empty input */
    public void updateClearButton() {
        if (searchText == null || clearButton == null || hintIcon == null) {
            return;
        }

        final boolean textIsEmpty = TextUtils.isEmpty(getQueryText());
        // Example: typing the first character gives textIsEmpty false while isTextEmpty is true,
        // so the views switch; further characters return here early.
        if (textIsEmpty == isTextEmpty) {
            return;
        }

        clearButton.setVisibility(textIsEmpty ? View.GONE : View.VISIBLE);
        hintIcon.setVisibility(textIsEmpty ? View.VISIBLE : View.GONE);

        // No padding while the hint icon shows; the search item margin while the clear button
        // shows.
        int padding = textIsEmpty ? 0 : searchItemHorizontalMargin;
        if (searchText != null) {
            ViewUtils.setHorizontalPadding(searchText, padding, 0);
        }

        isTextEmpty = textIsEmpty;
    }

    public abstract void loadSuggestions();

    /*** Check if search enabled */
    public boolean isSearchEnabled(@NonNull String query) {
        // The default allows every query; an override returning false makes performSearch return
        // false without starting a search.
        return true;
    }

    /*** Start search with query*/
    public abstract void startSearch(@NonNull String query, @Nullable String targetUrl);

    /*** Clear focus and hide the suggestions */
    public void onSearchSubmitted(final @NonNull ObservableEditText view) {
        view.clearFocus();

        final String query = view.getText() == null ? null : view.getText().toString();
        // Untrimmed here, so whitespace counts as text; an empty submit only clears focus.
        if (!TextUtils.isEmpty(query)) {
            hideSuggestions();
        }
    }

    /*** Perform search query */
    public final boolean performSearch(@Nullable String query, @Nullable String targetUrl) {
        // Null or empty queries are rejected before isSearchEnabled is consulted.
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        if (isSearchEnabled(query)) {
            // Configured provider first, then the Google setting, then the built-in default
            String url = FeedConfig.StringOption.SEARCH_PROVIDER_URL.get(FeedConfig.PREFS);
            final FeedConfig.StringOption src = FeedConfig.StringOption.GOOGLE_SEARCH_URL;
            // Both the configured URL and the fallback are trimmed before the emptiness check, so
            // whitespace-only values count as unset.
            url = url == null ? null : url.trim();
            if (TextUtils.isEmpty(url)) {
                String fallback = src.getDefault();
                fallback = fallback == null ? null : fallback.trim();
                url = TextUtils.isEmpty(fallback)
                        ? "https://google.com/search?client=ms-opera-news&q=%s"
                        : fallback;
            }
            // The provider URL computed above serves as the fallback for targetUrl.
            startSearch(query, StringUtils.defaultIfEmpty(targetUrl, url));
            return true;
        }
        return false;
    }

    /*** Show or create suggestions list */
    public final void showSuggestions() {
        if (suggestionsList == null) {
            return;
        }
        // An adapter is built only while the list is GONE, so showing an already visible list
        // keeps its adapter; a new one starts with an empty item list.
        if (suggestionsList.getVisibility() == View.GONE) {
            // Create, set adapter and attach
            final DefaultLayoutProvider lp = new DefaultLayoutProvider();
            HistoryAdapter2 suggestionsAdapter = new HistoryAdapter2(Collections.emptyList(), new BinderRegistry(lp, null, null), this);
            suggestionsList.setNestedScrollingEnabled(false);

            final LinearLayoutManager lm = new LinearLayoutManager(getContext());
            // Child views go back to the shared pool when the list is detached from the window.
            lm.setRecycleChildrenOnDetach(true);
            suggestionsList.setLayoutManager(lm);
            suggestionsList.setAdapter(suggestionsAdapter);
            suggestionsList.setVisibility(View.VISIBLE);
        }
    }
}
