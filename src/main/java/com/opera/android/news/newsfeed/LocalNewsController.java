package com.opera.android.news.newsfeed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.Locale;

import unnamed.CityGroup;
import unnamed.CityInfo;
import unnamed.ConfigCallback2;
import unnamed.DarkModeUtils;
import unnamed.DrawableResources;
import unnamed.FeedEndpoint;
import unnamed.NewsFeedStore;
import unnamed.NewsUiElement;
import unnamed.Subscribe;
import unnamed.ThemeEvent;
import unnamed.ViewIds;

/**
 * The city search of the local news picker: the cities stored for the news edition whose names
 * hold the typed text are listed; picking one, or leaving, reports the choice and hands it to the
 * listener.
 */
public final class LocalNewsController {
    /** Where the search is shown. */
    public enum Mode {
        STARTUP
    }

    @NonNull
    public final Mode mode;
    /** The search box. */
    @NonNull
    public final EditText contentView;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    private final ViewGroup resultList;
    @NonNull
    private final TextView noResultView;
    @Nullable
    private ConfigCallback2 listener;
    /** Registered by the host while its view exists: keeps the clear icon in the current theme. */
    @NonNull
    public final Object viewListener = new Object() {
        @Subscribe
        public void onThemeChanged(ThemeEvent event) {
            updateClearIcon();
        }
    };

    public LocalNewsController(@NonNull Mode mode, @NonNull View root, @NonNull ConfigCallback2 listener) {
        this.mode = mode;
        this.listener = listener;
        contentView = root.findViewById(ViewIds.local_news_search_text);
        clearButton = root.findViewById(ViewIds.local_news_search_clear);
        resultList = root.findViewById(ViewIds.search_city_list_container);
        noResultView = root.findViewById(ViewIds.local_news_search_no_result);
        updateClearIcon();
        clearButton.setOnClickListener(v -> contentView.setText(""));
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        search("");
    }

    private void updateClearIcon() {
        clearButton.setImageResource(DarkModeUtils.isDarkMode(clearButton.getContext())
                ? DrawableResources.ic_search_city_clear_darkmode : DrawableResources.ic_search_city_clear);
    }

    /** Lists the edition's cities whose display or index name holds the query (all for an empty query). */
    private void search(@NonNull String query) {
        clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        resultList.removeAllViews();
        // The edition of the news hosts, under which the manifest's cities and the subscribed ones are kept.
        FeedEndpoint hosts = App.appState().getNewsFeedBackend().feedSettings.getHosts();
        CityGroup group = hosts == null ? null
                : new NewsFeedStore(App.appContext).loadCities(hosts.languageRegion, null, null);
        String needle = query.toLowerCase(Locale.ROOT);
        int shown = 0;
        if (group != null) {
            for (CityInfo city : group.cities) {
                String name = city.displayName != null ? city.displayName : city.indexName;
                if (name == null || !(name.toLowerCase(Locale.ROOT).contains(needle)
                        || (city.indexName != null && city.indexName.toLowerCase(Locale.ROOT).contains(needle)))) {
                    continue;
                }
                TextView row = new TextView(resultList.getContext());
                row.setText(TextUtils.isEmpty(city.stateName) ? name : name + ", " + city.stateName);
                int pad = (int) (12 * row.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> submit(city, buildTag(city, "select_city"), true));
                resultList.addView(row);
                shown++;
            }
        }
        noResultView.setVisibility(shown == 0 && !query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The report tag of an action in this search, e.g. "startup:press_back" or "startup:select_city:123". */
    @NonNull
    public String buildTag(@Nullable CityInfo city, @NonNull String action) {
        String tag = mode.name().toLowerCase(Locale.ROOT) + ":" + action;
        return city == null ? tag : tag + ":" + city.id;
    }

    /** Reports the tag and, when the search closes, hands the picked city (null: none) to the listener. */
    public void submit(@Nullable CityInfo city, @NonNull String tag, boolean close) {
        App.appState().getNewsFeedBackend().reportClick(NewsUiElement.LOCAL_NEWS_SEARCH_FRAGMENT, tag, false);
        if (close && listener != null) {
            listener.onCitySelected(city);
        }
    }

    /** Puts the cursor in the search box and opens the keyboard. */
    public void focusSearch() {
        contentView.requestFocus();
        unnamed.ViewUtils.showKeyboard(contentView);
    }

    public void destroy() {
        EventDispatcher2.unregister(viewListener);
        listener = null;
    }
}
