package com.opera.android;

import androidx.annotation.NonNull;

import unnamed.WindowAdjuster;

/** An activity whose pages may change how its window reacts to the soft keyboard. */
public interface ResizeHost {
    @NonNull
    WindowAdjuster getWindowAdjuster();
}
