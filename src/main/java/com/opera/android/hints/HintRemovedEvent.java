package com.opera.android.hints;

/** Posted whenever a hint's overlay has been taken off the screen. */
public final class HintRemovedEvent
{
    public final long removedAtMillis = android.os.SystemClock.elapsedRealtime();
}
