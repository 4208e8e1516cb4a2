package com.opera.android.hints;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Asks for the hint of a type to be shown (or hidden), with the data the hint displays. */
public final class ShowHintEvent
{
    public final boolean shown;

    @NonNull
    public final HintManager.HintType type;

    @Nullable
    public final Bundle data;

    public ShowHintEvent(boolean shown, @NonNull HintManager.HintType type, @Nullable Bundle data)
    {
        this.shown = shown;
        this.type = type;
        this.data = data;
    }
}
