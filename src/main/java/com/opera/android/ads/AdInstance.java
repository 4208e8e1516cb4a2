package com.opera.android.ads;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdConfigLoader;
import unnamed.AdRequestTracker;
import unnamed.FeedItem2;

/**
 * One ad slot of a list or page: the loaded ad it shows, the placement it belongs to, and where
 * it is in its life (shown, replaced, destroyed). Subclasses pick the layout for the ad.
 */
public abstract class AdInstance extends FeedItem2 {

    /** Where the slot is in its life; a consumed slot takes no more loads, refreshes or events. */
    public enum State {
        Created(false),
        Shown(false),
        Replaced(true),
        Destroyed(true);

        public final boolean consumed;

        State(boolean consumed) {
            this.consumed = consumed;
        }
    }

    /** View types of ad layouts start high, above the list's own item types. */
    public static final int FIRST_VIEW_TYPE = 0x10000;
    private static final AtomicInteger sNextViewType = new AtomicInteger(FIRST_VIEW_TYPE);

    /** A new view type, unique for the process. */
    public static int generateViewType() {
        return sNextViewType.getAndIncrement();
    }

    public static int nextViewType() {
        return generateViewType();
    }

    /** The loaded ad this slot shows; null once destroyed. */
    @Nullable public AdInstance2 ad;
    @NonNull public final AdConfigLoader.AdUnit placement;
    @NonNull public final AdRequestTracker tracker;
    @NonNull public final AdListener2 listener;
    @NonNull public State state = State.Created;
    @Nullable public State previousState;
    /** The session of the shown ad, when its network keeps one. */
    @Nullable public AdSession session;

    @NonNull private final String impressionId = UUID.randomUUID().toString();
    private final long createdAtMillis = SystemClock.elapsedRealtime();
    /** The view the slot is shown in while a list holder has it bound; clicks reach the ad only then. */
    @Nullable public View adView;
    /** The cover over the ad's media has faded out; it fades once per ad. */
    public boolean coverRevealed;
    private boolean pageVisible;
    private boolean impressionReported;

    public AdInstance(@NonNull AdInstance2 ad, @NonNull AdConfigLoader.AdUnit placement,
            @NonNull AdRequestTracker tracker, @NonNull AdListener2 listener) {
        this.ad = ad;
        this.placement = placement;
        this.tracker = tracker;
        this.listener = listener;
    }

    /** The list view type of the layout this ad is shown in. */
    public abstract int getLayoutType();

    @Override
    public final int getViewType() {
        return getLayoutType();
    }

    @NonNull
    public String getPlacementId() {
        return placement.placementId;
    }

    @NonNull
    public final String getImpressionId() {
        return impressionId;
    }

    public final void onPageVisible() {
        pageVisible = true;
    }

    public final void onPageInvisible() {
        pageVisible = false;
    }

    /** Shown on a visible page and not yet replaced or destroyed. */
    public final boolean isVisible() {
        return pageVisible && !state.consumed;
    }

    public final boolean isPaused() {
        return !pageVisible;
    }

    /** An ad that was seen stays in its list: it is not dropped to make room. */
    public final boolean isPinned() {
        return impressionReported;
    }

    public final boolean isLoaded() {
        return ad != null;
    }

    /** An empty live slot waits for an ad. */
    public final boolean isQueued() {
        return ad == null && !state.consumed;
    }

    /** A live slot with an ad whose impression is not reported yet. */
    public final boolean isEligible() {
        return ad != null && !state.consumed && !impressionReported;
    }

    public final boolean canLoad() {
        return !state.consumed;
    }

    /** Only an ad that was seen is refreshed, so no unseen ad is thrown away. */
    public final boolean canRefresh() {
        return !state.consumed && impressionReported;
    }

    public final boolean canRetry() {
        return !state.consumed;
    }

    /** Older than its network lets an ad be kept. */
    public final boolean isExpired() {
        AdInstance2 current = ad;
        return current != null && current.network != null
                && SystemClock.elapsedRealtime() - createdAtMillis > current.network.duration;
    }

    /** Reports the impression once to the tracker and marks the slot as shown. */
    public final void onImpressionReported() {
        if (impressionReported || state.consumed) return;
        impressionReported = true;
        previousState = state;
        state = State.Shown;
        AdInstance2 current = ad;
        if (current != null) {
            tracker.notifyAdShown(current, impressionId, placement.placement);
        }
    }

    /** A replaced or destroyed slot takes no clicks. */
    public final boolean isDismissed() {
        return state.consumed;
    }

    /**
     * A click on the slot. A tap (fromAd false) on an ad that counts its own clicks goes through the ad, which
     * reports it back here (fromAd true) through the listener the list holder set; a network that reports clicks
     * itself is left to do so. Reported clicks go to the tracker.
     */
    public final void handleClick(boolean fromAd) {
        AdInstance2 current = ad;
        if (current == null || state.consumed) return;
        if (!fromAd && current instanceof AdViewHolder) {
            AdViewHolder holder = (AdViewHolder) current;
            if (holder.flags.sdkClicks) return;
            if (holder.listener != null) {
                holder.onClicked();
                return;
            }
        }
        tracker.notifyAdClicked(current, impressionId, placement.placement);
    }

    /** Frees the ad and tells the listener; the slot is consumed from then on. */
    public void destroy() {
        if (state == State.Destroyed) return;
        previousState = state;
        state = State.Destroyed;
        AdInstance2 current = ad;
        ad = null;
        if (current != null) current.destroy();
        listener.onAdRemoved(this);
    }
}
