package com.opera.android;

import androidx.annotation.Nullable;

/** What hosts a browser page: the bars and sheets around it ask the page through its listener. */
public interface PageHost {
    /** The page's answers to its host, and the actions the host's bars start on it. */
    interface Listener {
        boolean isFavorite();

        boolean canSwitchReaderMode();

        boolean isFeedNewsUrl();

        boolean isSharingDisabled();

        @Nullable
        String getPageTitleForPresentation();

        boolean isBarVisible();

        boolean isSavedToFavorite();

        boolean isReadyForActions();

        void prefetchArticleIfNeeded();

        void onSharePage();

        boolean canReport();

        void onReportAbuse();

        /** The cover over the page got darker (true) or went away (false). */
        void onDimChanged(boolean dimmed);
    }
}
