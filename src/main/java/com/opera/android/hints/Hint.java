package com.opera.android.hints;

import android.app.Activity;

import androidx.annotation.NonNull;

/** A hint the HintManager can show once over an activity and take away again. */
public interface Hint
{
    @NonNull
    HintManager.HintType getType();

    void show( @NonNull Activity activity );

    /** Takes the hint away with its fade-out. */
    void dismiss();

    /** Takes the hint away at once, without animation. */
    void dismissImmediately();

    /** Records that the user has seen the hint, so it is not offered again. */
    void markDismissed();

    boolean isDismissed();

    boolean isVisible();
}
