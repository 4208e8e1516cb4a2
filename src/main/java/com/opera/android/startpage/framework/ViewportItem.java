package com.opera.android.startpage.framework;

import unnamed.FeedItem2;

/**
 * Base for FeedItems that get onShown and onHidden calls as their viewport visibility changes.
 */
public abstract class ViewportItem extends FeedItem2 {
    /** Is ViewportTracker currently considering this item visible? */
    public boolean visible;
    /** The list that is told when this item asks to be removed or changes; set by the list that made it. */
    @androidx.annotation.Nullable
    public FeedItem2.ChangeListener removalListener;

    public ViewportItem(boolean needs_visibility_tracking) {
        if (needs_visibility_tracking) {
            // The same threshold drives the listener and the initial check below, so both agree on
            // when the item counts as shown.
            final int threshold = 34;

            VisibilityThresholdListener listener =
                    new VisibilityThresholdListener(this, threshold);
            kind.addListener(listener);

            // fast-forward tracking to the current state
            int visibility = kind.getVisibility();
            // The listener only reacts to later changes, so an item already past the threshold is
            // shown here.
            if (visibility >= threshold) {
                visible = true;
                onShown();
            }
        }
    }

    public void onShown() {
        shown = true;
    }

    public void onHidden() {}

    public ViewportItem() {}
}
