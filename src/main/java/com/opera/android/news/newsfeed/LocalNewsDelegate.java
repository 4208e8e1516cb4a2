package com.opera.android.news.newsfeed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.PopupController;

/**
 * What the local news city popup is shown for: where its city search is shown (owner) and the controller that hears
 * when the popup closes.
 */
public final class LocalNewsDelegate implements LocalNewsSelectFragment.Delegate {
    @NonNull
    public final LocalNewsController.Mode owner;
    @Nullable
    public final PopupController popupController;

    public LocalNewsDelegate(@NonNull LocalNewsController.Mode owner, @Nullable PopupController popupController) {
        this.owner = owner;
        this.popupController = popupController;
    }
}
