package com.opera.android.browser;

/**
 * The browser's shared kinds: the web view engine a page loads in, the privacy mode of a tab, where a
 * URL load came from, and the page type a browser page is opened as.
 */
public final class Browser {

    private Browser() {
    }

    /** The engine a page loads in: a plain web view, one through the compression proxy, or a saved copy. */
    public enum Type {
        WebviewDirect, WebviewTurbo, OfflineReadingList, WeMediaEditor
    }

    public enum Mode {
        Default, Private
    }

    /** Where a URL load was started from. */
    public enum UrlOrigin {
        Typed, Link, UiLink, External, Reload, SearchQuery, SearchSuggestion, Ad, SavedPage, OfflineReadingList,
        SocialInternalPage, FootballBetting, NewsInternal, NewsExternal, ArticleDetail, CommercialActivity,
        CAMPAIGN_TAB, CAMPAIGN_ENTRY, PUBLISHER_SPEED_DIALS, ShakeReward, CRIME, DYNAMIC_ENTRY, Football, RelatedCard
    }

    public enum PageType {
        Default, RedPacketSettingItem
    }

    /** Posted when a web view has restored its saved navigation history. */
    public static final class HistoryRestoredEvent {
        public final int navigationId;

        public HistoryRestoredEvent(int navigationId) {
            this.navigationId = navigationId;
        }
    }

    /** Posted when another tab becomes the active one. */
    public static final class TabSwitched {
        public final int tabId;

        public TabSwitched(int tabId) {
            this.tabId = tabId;
        }
    }
}
