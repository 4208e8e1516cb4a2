package com.opera.android.news.newsfeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FragmentNavigator;
import unnamed.LocalNewsCitySelectFragment;

/** Opens the page where the reader picks the local news city. */
public final class CityPicker {
    private CityPicker() {
    }

    public static void open(@NonNull Context context, @NonNull FeedConstants.CityChangeSource source, @Nullable Object extra) {
        FragmentNavigator.show(new LocalNewsCitySelectFragment());
    }
}
