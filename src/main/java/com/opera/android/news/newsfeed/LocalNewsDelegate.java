package com.opera.android.news.newsfeed;

import androidx.annotation.Nullable;

import unnamed.PopupController;

/** What the local news city popup is shown for: the controller that hears when the popup closes. */
public final class LocalNewsDelegate implements LocalNewsSelectFragment.Delegate {
    @Nullable
    public final PopupController popupController;

    public LocalNewsDelegate(@Nullable PopupController popupController) {
        this.popupController = popupController;
    }
}
