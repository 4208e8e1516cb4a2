package com.opera.android.lockscreen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.DialogBuilder2;
import unnamed.RequestCodes2;

/**
 * The lock screen's bottom sheet, as far as its first-commit caller names it (ClickHandler5 kind 2): its OK and
 * cancel buttons close it, and OK's tap goes to the news backend's feed events. Nothing in the first commit shows it.
 */
public class LockScreenBottomSheet extends DialogBuilder2 {
    /** The sheet's type id, taken from the app's running ids as the feed's item types are. */
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public LockScreenBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the sheet. */
    public void dismissSheet() {
        dismiss();
    }

    /** The news backend, whose feed events record the sheet's taps. */
    @NonNull
    public NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }
}
