package com.opera.android.news.newsfeed;

/** Constants of the news feed shared by its pages. */
public final class FeedConstants {
    private FeedConstants() {
    }

    /** Where the reader started a change of the local news city. */
    public enum CityChangeSource {
        CITY_CONFIRM_CARD,
        CITY_CONFIRM_DIALOG,
        MAIN_TAB_BAR
    }
}
