package com.opera.android.hints;

import androidx.annotation.NonNull;

/** Posted when a hint that had been seen went away. */
public final class HintHiddenEvent
{
    @NonNull
    public final Hint hint;

    public HintHiddenEvent( @NonNull Hint hint )
    {
        this.hint = hint;
    }
}
