package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.utilities.StringUtils;

import java.util.HashSet;

public final class NewsfeedTabFilter extends KeyFilter {

    @NonNull
    public final com.opera.android.news.newsfeed.NewsTab tab;

    public NewsfeedTabFilter(
        @NonNull String contextId,
        @NonNull String uiOrigin,
        @NonNull com.opera.android.news.newsfeed.NewsTab tab) {
        super(3, contextId, uiOrigin);
        this.tab = tab;
    }

    @Override
    public final boolean matches(@NonNull ClickIntentProvider key) {
        // Keys other than TabKey never match; a TabKey matches when its tab id equals this tab's
        // id.
        if (!(key instanceof TabKey)) {
            return false;
        }
        TabKey newsFeedTabKey = (TabKey) key;
        return newsFeedTabKey.tabId.equals(tab.id);
    }

    @Override
    public final ClickIntentProvider createKey() {
        // Reading this field loads StringUtils' static state.
        HashSet knownValues = StringUtils.knownValues;
        String id = tab.id;
        // A null tab id becomes an empty string, so TabKey never receives null.
        if (id == null) {
            id = "";
        }
        return new TabKey(id);
    }

}
