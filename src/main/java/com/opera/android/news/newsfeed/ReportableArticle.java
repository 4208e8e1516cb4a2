package com.opera.android.news.newsfeed;

/**
 * An article whose card records a tap itself as the reader's selected, opened article
 * (NewsFeedBackend.onArticleClicked), besides opening it.
 */
public interface ReportableArticle {
}
