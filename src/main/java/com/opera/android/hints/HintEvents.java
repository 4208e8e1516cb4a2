package com.opera.android.hints;

import android.view.View;

import androidx.annotation.NonNull;

/** The events a hint popup posts on the event bus over its life. */
public final class HintEvents
{
    private HintEvents()
    {
    }

    /** A hint popup was shown. */
    public static final class ShownEvent
    {
    }

    /** A hint popup was closed without the user acting on it. */
    public static final class ClosedEvent
    {
    }

    /** The user tapped a hint popup. */
    public static final class ClickedEvent
    {
    }

    /**
     * Asks for the "select more" hint next to {@code anchor}, telling how many more items the user
     * still has to pick; {@code show} false hides it.
     */
    public static final class SelectMoreHint
    {
        @NonNull
        public final View anchor;
        public final int remaining;
        public final boolean show;

        public SelectMoreHint(@NonNull View anchor, int remaining, boolean show)
        {
            this.anchor = anchor;
            this.remaining = remaining;
            this.show = show;
        }
    }
}
