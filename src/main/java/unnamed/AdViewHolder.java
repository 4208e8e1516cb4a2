/*
 * Keeps one field that, depending on the constructor, holds either an ad view built by a subclass
 * or a bounded event queue. The view constructor gets the view from createAdView, sets the ad,
 * trackers, container, click and delegate settings on it, and calls render with the payload last.
 * The no-argument constructor stores a queue that addEvent fills to at most 20 entries.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Collections;

public abstract class AdViewHolder {
    public final Object adView;

    public AdViewHolder(View view, Context context, CallbackUnregistrar ad, AdData adData) {
        // createAdView runs inside this superclass constructor, so fields declared in the subclass
        // are not yet assigned when it is called.
        this.adView = createAdView(view, adData, context);
        ((ContentView) this.adView).setAd(ad);
        ((ContentView) this.adView).setAdFirstEventTracker(adData.firstEventTracker);
        ((ContentView) this.adView).setAdTrackersList(adData.trackers);
        ((ContentView) this.adView).setAdContainer(view);
        ((ContentView) this.adView).setClickableViews(Collections.singletonList(view));
        ClickContext clickContext = adData.clickContext;
        // A null click context is skipped instead of being passed to the view.
        if (clickContext != null) {
            ((ContentView) this.adView).setClickContext(clickContext);
        }
        ((ContentView) this.adView).setAdEventListener(adData.eventListener);
        ((ContentView) this.adView).setAdClickDelegate(adData.clickDelegate);
        ((ContentView) this.adView).setUserAgentDelegate(adData.userAgentDelegate);
        ((ContentView) this.adView).render(adData.payload);
    }

    public abstract ContentView createAdView(View p0, AdData p1, Context p2);

    public void onDestroy() {
    }

    public void addEvent(CacheKey2 event) {
        ArrayDeque arrayDeque = (ArrayDeque) this.adView;
        // Once 20 events are queued, later events are dropped and the older ones are kept.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(event);
        }
    }

    public AdViewHolder() {
        char[] chars = TextBuffers.kind;
        this.adView = new ArrayDeque(20);
    }
}
