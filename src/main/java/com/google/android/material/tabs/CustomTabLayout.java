package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * The app's tab strip (used by the news, video and social tab pagers and their layouts): the
 * material TabLayout with a selection indicator that can be given its own drawable and a fixed
 * width, centred under the selected tab.
 */
public class CustomTabLayout extends TabLayout {
    @DrawableRes
    private int indicatorRes;
    /** Width of the indicator in pixels; 0 lets it span the tab. */
    private int indicatorWidth;

    public CustomTabLayout(@NonNull Context context) {
        super(context);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustomIndicatorDrawable(@DrawableRes int drawableRes) {
        indicatorRes = drawableRes;
        applyIndicator();
    }

    public void setSelectedTabIndicatorWidth(int widthPx) {
        indicatorWidth = widthPx;
        applyIndicator();
    }

    private void applyIndicator() {
        Drawable drawable = indicatorRes != 0 ? AppCompatResources.getDrawable(getContext(), indicatorRes) : null;
        if (drawable == null) return;
        setSelectedTabIndicator(indicatorWidth > 0 ? new CenteredDrawable(drawable, indicatorWidth) : drawable);
    }

    /** Draws its drawable at a fixed width, centred in the bounds the strip gives it. */
    static final class CenteredDrawable extends Drawable {
        private final Drawable inner;
        private final int width;
        private final Rect area = new Rect();

        CenteredDrawable(@NonNull Drawable inner, int width) {
            this.inner = inner;
            this.width = width;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            int w = Math.min(width, bounds.width());
            int left = bounds.centerX() - w / 2;
            area.set(left, bounds.top, left + w, bounds.bottom);
            inner.setBounds(area);
            inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            inner.setColorFilter(colorFilter);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            inner.setTintList(tint);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicHeight() {
            return inner.getIntrinsicHeight();
        }
    }
}
