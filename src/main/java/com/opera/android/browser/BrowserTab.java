package com.opera.android.browser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.custom_views.PullSpinner;

import unnamed.ArchiveResultCallback;
import unnamed.MediaPermissions;

/**
 * A browser tab: its page, article, history and loading state, as the UI around it reads them.
 */
public interface BrowserTab {
    TabState getHistory();

    void reload();

    void setCommentToolBar(FeedNewsCommentToolBar feedNewsCommentToolBar);

    void toggleReaderMode(boolean userInitiated);

    boolean isDestroyed();

    void hideCommentBar();

    void onTypeChanged(Browser.Mode type);

    void setPullSpinner(@Nullable PullSpinner pullSpinner);

    boolean hasArticle();

    boolean needsArticleUpdate();

    String getArticleId();

    @Nullable
    String getShareUrl();

    boolean isOnArticle();

    @Nullable
    String getArticleUrl();

    @Nullable
    ArticleData getCurrentArticle();

    void onNavigationStateChanged(int index);

    Browser.Type getLoadingType();

    String getDisplayTitle();

    String getNormalizedUrl();

    String getUrl();

    String getTitle();

    boolean hasPendingNavigation();

    boolean isLoading();

    boolean isIncognito();

    int getProgress();

    int getMaxProgress();

    Browser.Mode getTabType();

    boolean isActive();

    Browser.Type getType();

    void saveWebArchive(String basename, ArchiveResultCallback callback);

    boolean hasPendingCallback();

    boolean isReaderMode();

    @Nullable
    ArticleData getPendingArticle();

    void onMediaPermission(MediaPermissions.Kind type, boolean allowed);

    BrowserView getActiveTab();

    boolean canGoForward();

    boolean isErrorPage();

    @Nullable
    default ArticleData getArticleData() {
        return getCurrentArticle();
    }

    @Nullable
    default ArticleData getPendingArticleData() {
        return getPendingArticle();
    }

    @Nullable
    default ArticleData getFallbackArticle() {
        return getPendingArticle();
    }

    default Browser.Mode getMode() {
        return getTabType();
    }

    default boolean isReaderModeActive() {
        return isReaderMode();
    }

    default boolean isArticlePage() {
        return isOnArticle();
    }

    @Nullable
    default String getCanonicalUrl() {
        return getShareUrl();
    }

    default String getOriginalUrl() {
        return getUrl();
    }

    default String getPageUrl() {
        return getNormalizedUrl();
    }

    default void onCommentsRequested() {
        hideCommentBar();
    }

    default boolean isBlank() {
        String url = getUrl();
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }

    default boolean isWebPage() {
        Browser.Type type = getType();
        return type == Browser.Type.WebviewDirect || type == Browser.Type.WebviewTurbo;
    }

    /** The page comes through the compression proxy. */
    default boolean isTranscodedMode() {
        return getType() == Browser.Type.WebviewTurbo;
    }

    /** The page comes straight from its site. */
    default boolean isOriginalMode() {
        return getType() == Browser.Type.WebviewDirect;
    }

    default boolean canBeSaved() {
        String url = getUrl();
        return !isBlank() && (url.startsWith("http://") || url.startsWith("https://"));
    }

    default boolean isMediaPage() {
        BrowserView view = getActiveTab();
        return view != null && !view.isNonImagePage();
    }
}
