package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.ImageViewCompat;

import com.opera.android.ThemeManager;

import unnamed.AttrIds;
import unnamed.PrivateModeAware;

/**
 * An image button that adds the private-mode, dark-theme and landscape drawable states to its own,
 * so that its background, text and tint follow them.
 */
public class StylingImageButton extends AppCompatImageButton implements PrivateModeAware, ThemeManager.ThemeListener {
    public static final int[] darkThemeState = { AttrIds.dark_theme };
    public static final int[] privateModeState = { AttrIds.private_mode };
    public static final int[] landscapeModeState = { AttrIds.landscape_mode };

    public boolean privateMode;

    public StylingImageButton(Context context) {
        super(context);
    }

    public StylingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StylingImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPrivateMode(boolean privateMode) {
        if (this.privateMode == privateMode) {
            return;
        }
        this.privateMode = privateMode;
        refreshDrawableState();
    }

    @Override
    public void onThemeChanged() {
        refreshDrawableState();
    }

    /** Tints the image with the colour of the list that matches the view's current state. */
    public void setImageColor(@Nullable ColorStateList colors) {
        ImageViewCompat.setImageTintList(this, colors);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final boolean dark = !isInEditMode() && ThemeManager.isDarkTheme;
        extraSpace += (privateMode ? 1 : 0) + (dark ? 1 : 0) + (landscape ? 1 : 0);
        int[] states = super.onCreateDrawableState(extraSpace);
        if (privateMode) {
            states = mergeDrawableStates(states, privateModeState);
        }
        if (dark) {
            states = mergeDrawableStates(states, darkThemeState);
        }
        return landscape ? mergeDrawableStates(states, landscapeModeState) : states;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshDrawableState();
    }
}
