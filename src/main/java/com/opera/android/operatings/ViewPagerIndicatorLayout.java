/*
 * Centered horizontal row of square dots that marks the pages of a pager. setPageCount rebuilds
 * every dot from the current width, margin and selected page, and setPageSelected later only moves
 * the selected state among the dots already built. The width and margin setters therefore take
 * effect on the next setPageCount, and each dot reads the layout's shared background resource when
 * its theme changes.
 */
package com.opera.android.operatings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import unnamed.DrawableUtils;
import unnamed.ResDimens;
import unnamed.ThemeResources;
import unnamed.ThemeAwareView;
import unnamed.ViewUtils;

public class ViewPagerIndicatorLayout extends LinearLayout {
    public int currentPage;

    @NonNull
    public final ArrayList dots;
    public int dotWidth;
    public int indicatorBg;
    public int dotMargin;

    public ViewPagerIndicatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.dots = new ArrayList();
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        Resources resources = context.getResources();
        this.dotWidth = resources.getDimensionPixelOffset(ResDimens.commercial_activity_setting_dot);
        this.dotMargin = resources.getDimensionPixelOffset(ResDimens.commercial_activity_setting_dot_margin);
    }

    /**
     * Rebuilds all dots from scratch. With 0 or 1 pages the view is hidden and dots
     * stays empty, so setPageSelected then does nothing.
     */
    public final void setPageCount(int pageCount) {
        ArrayList dots = this.dots;
        dots.clear();
        removeAllViews();
        if (pageCount <= 1) {
            setVisibility(View.GONE);
            return;
        }
        int index = 0;
        while (index < pageCount) {
            boolean selected = false;
            // currentPage survives a rebuild, so the selection is kept. If it is past the new
            // count, for example 4 with setPageCount(3), no dot starts selected and currentPage
            // stays 4.
            if (index == this.currentPage) {
                selected = true;
            }
            IndicatorDot indicatorDot = new IndicatorDot(getContext());
            // Width and height both use dotWidth; with dotWidth 8 and dotMargin 4, each dot takes
            // a 16-pixel slot along the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.dotWidth, this.dotWidth);
            int margin = this.dotMargin;
            layoutParams.setMargins(margin, margin, margin, margin);
            indicatorDot.setSelected(selected);
            addView(indicatorDot, layoutParams);
            dots.add(indicatorDot);
            index++;
        }
        // This undoes hiding left by an earlier call with one page.
        setVisibility(View.VISIBLE);
    }

    /**
     * Read by each dot in onThemeChanged; dots already shown change only when that runs again.
     */
    public void setIndicatorBg(int indicatorBg) {
        this.indicatorBg = indicatorBg;
    }

    /**
     * Existing dots keep their old size until setPageCount runs again.
     */
    public void setIndicatorWidth(int dotWidth) {
        this.dotWidth = dotWidth;
    }

    public void setMargins(int dotMargin) {
        this.dotMargin = dotMargin;
    }

    public void setPageSelected(int page) {
        ArrayList dots = this.dots;
        int size = dots.size();
        // A page outside 0 to size-1 is ignored and currentPage is left as it was.
        if (page >= size || page < 0) {
            return;
        }
        this.currentPage = page;
        for (int index = 0; index < size; index++) {
            ((View) dots.get(index)).setSelected(index == this.currentPage);
        }
    }

    /**
     * Inner class, so each dot reads indicatorBg from the layout that created it.
     */
    public final class IndicatorDot extends ThemeAwareView {
        public IndicatorDot(@NonNull Context context) {
            super(context, null);
        }

        @Override
        public final void onThemeChanged(boolean night) {
            Context context = getContext();
            int indicatorBg = ViewPagerIndicatorLayout.this.indicatorBg;
            int nightBg = ThemeResources.getNightVariant(indicatorBg, context);
            // A night variant of 0 means none was found; then, as in day mode, indicatorBg is used
            // with force dark on. Only night mode with a variant uses that drawable and turns
            // force dark off. If indicatorBg was never set it is 0, and setBackgroundResource(0)
            // leaves the dot with no background.
            if (!night || nightBg == 0) {
                ViewUtils.setForceDark(this, true);
                setBackgroundResource(indicatorBg);
                return;
            }
            ViewUtils.setForceDark(this, false);
            setBackground(DrawableUtils.getDrawable(context, nightBg));
        }
    }
}
