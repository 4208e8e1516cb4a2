package com.opera.android.ads;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.AdFormat;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.DispatchRunnable9;
import unnamed.ThreadUtils;
import unnamed.UiActionRunnable;

/**
 * An ad that its network draws into a view of its own: the slot shows the network's container
 * view, which is redrawn when it is attached and refreshed on request. Each network's ad of this
 * kind extends it.
 */
public abstract class AdPlaceholder extends AdViewHolder {
    /** Placeholders alive in the process. */
    public static int instanceCount;

    /** Set once the ad is destroyed; a released placeholder is never drawn again. */
    public boolean released;

    /** Redraws the ad each time its container comes on screen. */
    @NonNull
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
            if (!released) update();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {
            view.removeCallbacks(refreshTask);
        }
    };

    /** Posted on the container to ask the network for fresh content. */
    @NonNull
    public final Runnable refreshTask = new DispatchRunnable9(this, 11);

    public AdPlaceholder(@NonNull String placementId, @NonNull AdNetwork network, @NonNull AdFormat format,
            @NonNull AdLoadFlags flags, int basePriority, boolean testMode, @NonNull String requestId,
            @NonNull AdPlacementType placement) {
        super(placementId, network, format, flags, basePriority, testMode, requestId, placement);
        instanceCount++;
        // Once the subclass has made its container, the container is watched and first drawn.
        ThreadUtils.postToMainThread(new UiActionRunnable(this, 9));
    }

    /** The view the network draws the ad into. */
    @NonNull
    public abstract View containerView();

    /** Draws the network's current content into the container. */
    public abstract void update();

    /** Asks the network for fresh content. */
    public abstract void refresh();

    @Override
    public void destroy() {
        if (!released) {
            released = true;
            instanceCount--;
            final View container = containerView();
            container.removeOnAttachStateChangeListener(attachStateListener);
            container.removeCallbacks(refreshTask);
        }
        super.destroy();
    }
}
