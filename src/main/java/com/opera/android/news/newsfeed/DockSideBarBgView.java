package com.opera.android.news.newsfeed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/** The background of the dock side bar, as wide as the bar's items and their padding. */
public class DockSideBarBgView extends View implements DockSideBarController.Background {
    public DockSideBarBgView(@NonNull Context context) {
        super(context);
    }
}
