package com.opera.android;

import androidx.annotation.NonNull;

public interface BackHandlerRegistry {

    void register(@NonNull BackHandler handle);

    void unregister(@NonNull BackHandler handler);

    interface BackHandler {

        /** Called when there is a request to handle back button press. */
        boolean onBackPressed();

        /**
         * FeedArticlePageFragment returns false here; other BaseFragments return true.
         */
        boolean isSwipeable();
    }
}
