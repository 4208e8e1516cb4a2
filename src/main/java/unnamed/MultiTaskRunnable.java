/*
 * Runs one of five actions chosen by kind, casting target and argument per case. Kind 0 reports a
 * prepared ad to the video ad player callbacks, and kind 1 delivers a player message to its
 * handler. Kind 2 finishes a publisher subscription popup. Kind 3 and every other kind pass their
 * pair to static helpers.
 */
package unnamed;

import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.opera.android.startpage.video.views.SubscribePublisherPopup;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(final int kind, final Object target, final Object obj) {
        this.kind = kind;
        this.target = target;
        argument = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdInsertionSource source = ((AdInsertionSource.PrepareCallback) target).outer;
                AdsLoaderBridge loader = source.adsLoader;
                PeriodSource.PeriodId periodId = (PeriodSource.PeriodId) argument;
                ImaAdsBridge bridge = (ImaAdsBridge) loader;
                // With no player attached, the prepared ad is dropped without notifying anyone.
                if (bridge.player == null) {
                    return;
                }
                // requireNonNull throws if no tracker is registered for this source.
                AdMediaTracker tracker = bridge.trackers.get(source);
                Objects.requireNonNull(tracker);
                AdMediaTracker.AdSlot slot = new AdMediaTracker.AdSlot(periodId.groupIndex, periodId.indexInGroup);
                Objects.requireNonNull(tracker.adsManager);
                TwoWayMap adMediaInfos = tracker.adMediaInfos;
                TwoWayMap.Inverse inverse = adMediaInfos.inverse;
                // The inverse view is built on first use and stored on the map, so later lookups
                // reuse it.
                if (inverse == null) {
                    inverse = new TwoWayMap.Inverse<>(adMediaInfos);
                    adMediaInfos.inverse = inverse;
                }
                AdMediaInfo adMediaInfo = (AdMediaInfo) inverse.get(slot);
                // The slot is keyed by group and index, e.g. group 1 and index 0; a match is
                // reported to every registered callback in list order.
                if (adMediaInfo != null) {
                    for (int i = 0; i < tracker.callbacks.size(); i = i + 1) {
                        ((VideoAdPlayer.VideoAdPlayerCallback) tracker.callbacks.get(i)).onLoaded(adMediaInfo);
                    }
                } else {
                    // A slot with no known media info is only logged, and no callback runs.
                    AppLog.warn("Unexpected prepared ad " + slot);
                }
                return;
            }
            case 1: {
                MessageWaiter message = (MessageWaiter) argument;
                ((PlayerInternal) target).getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.handler.handleMessage(message.messageType, message.payload);
                        return;
                    } finally {
                        // The finally block marks the message handled whether handleMessage
                        // returns normally or throws.
                        message.markHandled(true);
                    }
                } catch (PlayerException e) {
                    // Only a PlayerException is logged here, then rethrown wrapped in a
                    // RuntimeException; other exceptions pass through without this log.
                    AppLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                SubscribePublisherPopup popup = (SubscribePublisherPopup) target;
                if (!TextUtils.isEmpty(popup.toastText)) {
                    Toast2 toast = Toast2.make(popup.getContext(), popup.toastText, 2500);
                    toast.persistent = true;
                    toast.show(false);
                }
                ((Runnable) argument).run();
                // The argument runnable has already run at this point whatever the outcome; the
                // subscribe-all event goes out only when publisher info is present and the mode is
                // SUBSCRIBE_ALL_MATCHES.
                if (popup.publisherInfo != null) {
                    // equals is called on the constant, so a null subscribeMode gives false and
                    // does not throw.
                    if (SubscribePublisherPopup.SubscribeMode.SUBSCRIBE_ALL_MATCHES.equals(popup.subscribeMode)) {
                        com.opera.android.EventDispatcher2.dispatch(new SubscribeAllEvent(popup.publisherInfo));
                    }
                }
                return;
            }
            case 3: {
                com.applovin.impl.mediation.g.q(((com.applovin.impl.mediation.g) target), ((Runnable) argument));
                return;
            }
        }
        // Any kind other than 0 to 3 reaches this line; fields of other types fail the casts with
        // ClassCastException.
        com.applovin.impl.w7.a(((com.applovin.impl.w7) target), ((WeakReference) argument));
    }
}
