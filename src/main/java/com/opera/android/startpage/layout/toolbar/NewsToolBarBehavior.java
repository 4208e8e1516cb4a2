/*
 * Scrolling-view behavior for the news toolbar that, besides the base offset logic, remembers the
 * bottom edge of the AppBarLayout it depends on. The stored value starts at the title bar height
 * and is updated only when that bottom actually moves.
 */
package com.opera.android.startpage.layout.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.App;

import java.util.ArrayList;

import unnamed.DimenIds;

public class NewsToolBarBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Read from App.appContext when the class loads, so the application context must exist by
     * then.
     */
    public static final int titleBarHeight = App.appContext.getResources().getDimensionPixelSize(
            DimenIds.title_bar_height);

    public interface OffsetListener {
    }

    @NonNull
    public final ArrayList listeners = new ArrayList<>();

    /**
     * Starting at the title bar height means a first bottom equal to it counts as no change.
     */
    public int currentBottom = titleBarHeight;

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, final View child,
                                          View dependency) {
        // The base call runs first, so the scrolling view is still positioned even when the checks
        // below return early.
        super.onDependentViewChanged(parent, child, dependency);

        if (!(dependency instanceof AppBarLayout))
            return false;

        int newBottom = dependency.getBottom();
        if (currentBottom == newBottom)
            return false;

        currentBottom = newBottom;

        // OffsetListener declares no callbacks to notify.
        for (OffsetListener listener : (ArrayList<OffsetListener>) listeners) {
        }

        // Every path returns false, reporting no change to the child from this method, whatever
        // super returned.
        return false;
    }

    public NewsToolBarBehavior() {
        super();
    }

    public NewsToolBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
