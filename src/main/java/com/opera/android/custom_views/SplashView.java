package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The splash screen shown while the app starts.
 */
public class SplashView extends FrameLayout {
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Posted when the splash screen has finished. */
    public static final class FinishedEvent {
    }
}
