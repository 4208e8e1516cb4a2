/*
 * Flips a ViewportItem's visible flag with hysteresis. It calls onShown once when visibility
 * reaches the threshold and onHidden once when visibility drops to zero or below; values in
 * between change nothing.
 */
package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;

import unnamed.FeedItem2;

/** Listener which informs a ViewportItem whenever its viewport visibility hits 0 or a threshold */
public final class VisibilityThresholdListener implements ViewportTracker.VisibilityListener {
    public final ViewportItem item;
    public final int threshold;

    public VisibilityThresholdListener(ViewportItem item, int threshold) {
        this.item = item;
        this.threshold = threshold;
    }

    @Override
    public void onVisibilityChanged(@NonNull FeedItem2 item, int visibility) {
        if (visibility >= threshold) {
            if (!this.item.visible) {
                this.item.visible = true;
                this.item.onShown();
            }
        } else if (visibility <= 0) {
            if (this.item.visible) {
                this.item.visible = false;
                this.item.onHidden();
            }
        }
    }
}
