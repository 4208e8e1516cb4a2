package com.opera.android.custom_views;

import com.opera.android.App;

import unnamed.PrefFile;

/**
 * Whether the political topics popup (PoliticalPopup) is still to be shown: the general preference "popup_show_flag",
 * which FeedFragment clears once it queued the popup. A second class under the popup's name: the popup is a view, and
 * a view's isEnabled() can't be static.
 */
public final class PoliticalPopup2 {
    private PoliticalPopup2() {
    }

    public static boolean isEnabled() {
        return App.prefsFor(PrefFile.GENERAL).getBoolean("popup_show_flag", false);
    }
}
