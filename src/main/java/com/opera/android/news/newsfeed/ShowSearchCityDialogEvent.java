package com.opera.android.news.newsfeed;

/**
 * Asks the feed to show the dialog for searching a local news city.
 */
public final class ShowSearchCityDialogEvent {
}
