package com.opera.android.news.newsfeed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/** The dock side bar: a row of item views over a background view that is sized to them. */
public class DockSideBarController {
    /** The view behind the bar's items. */
    public interface Background {
    }

    @NonNull
    public final ViewGroup bar;
    /** The items' width, as the last refresh measured it. */
    public int contentWidth;
    @Nullable
    public Background background;

    public DockSideBarController(@NonNull ViewGroup bar) {
        this.bar = bar;
    }

    /** Measures the bar's items again; animate is false for a change the user did not make. */
    public void refresh(boolean animate) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        contentWidth = bar.getMeasuredWidth();
    }

    public static int getDimension(int id) {
        return App.appContext.getResources().getDimensionPixelSize(id);
    }
}
