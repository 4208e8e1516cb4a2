package com.opera.android.hints;

import androidx.annotation.NonNull;

/** Posted when a hint went away before its pending callback ran, i.e. before it was really seen. */
public final class HintCallbackEvent
{
    @NonNull
    public final Hint hint;

    public HintCallbackEvent( @NonNull Hint hint )
    {
        this.hint = hint;
    }
}
