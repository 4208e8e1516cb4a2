package com.opera.android.news.newsfeed;

/**
 * An article whose card records a tap itself as the reader's selected, opened article
 * (NewsFeedBackend.onArticleClicked), besides opening it: every news article, so that the article page
 * finds the article it opened (NewsFeedBackend.findArticle) for its comments and reactions.
 */
public interface ReportableArticle {
}
