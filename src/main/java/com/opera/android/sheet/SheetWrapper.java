package com.opera.android.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.opera.android.Dimmer;
import com.opera.android.SystemBarTheme;

import unnamed.DarkModeUtils;
import unnamed.StatusBarStyle;
import unnamed.ViewIds;

/**
 * Holds a sheet together with its {@link Dimmer}.
 * <p>
 * While attached, the dimmer is registered with the system bar theme.
 * Call {@code setBlackStatusBar(true)} to use a black status bar instead;
 * dark mode does the same.
 */
public class SheetWrapper extends FrameLayout {
    public boolean blackStatusBar;
    public Dimmer dimmer;
    public boolean dimmerVisible;

    public SheetWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The choice is made at attach time, so setBlackStatusBar only takes effect on the next
        // attach.
        if (blackStatusBar || DarkModeUtils.isDarkMode(getContext())) {
            SystemBarTheme.setTheme(StatusBarStyle.BLACK, false);
        } else {
            // Records the registration so detach removes the dimmer only when it was added.
            dimmerVisible = true;
            SystemBarTheme.addDimmer(dimmer);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (dimmerVisible) {
            dimmerVisible = false;
            SystemBarTheme.removeDimmer(dimmer);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The dimmer is resolved here, so getDimmer returns null before inflation finishes.
        dimmer = findViewById(ViewIds.slidein_dimmer);
    }

    @NonNull
    public Dimmer getDimmer() {
        return dimmer;
    }

    /**
     * Use a black status bar while attached.
     *
     * @param enabled {@code true} to turn black status bar on,
     *                {@code false} to register the dimmer instead.
     */
    public void setBlackStatusBar(boolean enabled) {
        blackStatusBar = enabled;
    }
}
