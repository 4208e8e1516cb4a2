/*
 * Runnable that performs one of several one-shot actions on a single target, chosen by an integer
 * kind fixed at construction. Each case casts the target to the type it expects, so a target of
 * the wrong type for its kind throws ClassCastException when run. Kinds with no case, such as 6 to
 * 10, make run return without doing anything.
 */
package unnamed;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.opera.ad.mraid.MRAIDView;
import com.opera.android.custom_views.RoundView;
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder;

public final class DispatchRunnable14 implements Runnable {
    /**
     * Selects the case in run, and must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable14(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    int state = MRAIDView.defaultState;
                    ((MRAIDView) this.target).getClass();
                    return;
                }
            // Destroys the interstitial ad passed in as the target.
            case 1:
                ((MaxInterstitialAd) this.target).destroy();
                return;
            case 2:
                {
                    // The round view's sweep restarts from zero only if it is not already
                    // animating, so a repeated run does not reset it. Without a round view (not
                    // the received flow), the dialog bounces its share buttons instead.
                    RedPacketShareDialog controller = (RedPacketShareDialog) this.target;
                    RoundView roundView = controller.receivedRoundView;
                    if (roundView != null) {
                        if (!roundView.animating) {
                            roundView.animating = true;
                            roundView.sweepAngle = 0;
                            roundView.invalidate();
                        }
                    } else {
                        controller.animateShareButtons();
                    }
                    return;
                }
            // Reports a false result to the consumer target.
            case 3:
                ((Consumer2) this.target).accept(Boolean.FALSE);
                return;
            case 4:
                ((PlaybackEventBus) this.target).dispatch();
                return;
            // Tells the card view holder owned by the callback that its page is ready.
            case 5:
                {
                    WebViewCardViewHolder.PageCallback callback = (WebViewCardViewHolder.PageCallback) this.target;
                    int viewType = WebViewCardViewHolder.VIEW_TYPE;
                    callback.holder.onPageReady(true);
                    return;
                }
            case 11:
                com.applovin.impl.e2.b((com.applovin.impl.sdk.j) this.target);
                return;
        }
    }
}
