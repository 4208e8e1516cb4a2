package com.opera.android.hints;

import androidx.annotation.NonNull;

/**
 * Posted when the hint of a type is shown ({@code visible} true) or hidden; listeners refresh the
 * badges and dots that go with it.
 */
public final class HintEvent
{
    public final boolean visible;

    @NonNull
    public final HintManager.HintType type;

    public HintEvent(boolean visible, @NonNull HintManager.HintType type)
    {
        this.visible = visible;
        this.type = type;
    }
}
