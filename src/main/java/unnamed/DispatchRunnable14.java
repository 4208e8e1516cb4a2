package unnamed;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.opera.ad.mraid.MRAIDView;
import com.opera.android.custom_views.RoundView;
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder;

/**
 * Runs one of several unrelated actions chosen by kind. The target must have the type that case
 * casts to, or a ClassCastException is thrown.
 */
public final class DispatchRunnable14 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable14(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Has no effect beyond throwing on a null or mistyped target.
            case 0:
                {
                    int state = MRAIDView.defaultState;
                    ((MRAIDView) this.target).getClass();
                    return;
                }
            case 1:
                ((MaxInterstitialAd) this.target).destroy();
                return;
            case 2:
                {
                    // Progress restarts from zero only if the view is not already active, so a
                    // repeated run does not reset it. Without a view, the controller handles the
                    // case.
                    RoundViewController controller = (RoundViewController) this.target;
                    RoundView roundView = controller.roundView;
                    if (roundView != null) {
                        if (!roundView.active) {
                            roundView.active = true;
                            roundView.progress = 0;
                            roundView.invalidate();
                        }
                    } else {
                        controller.handleMissingView();
                    }
                    return;
                }
            case 3:
                ((Consumer2) this.target).accept(Boolean.FALSE);
                return;
            case 4:
                ((PlaybackEventBus) this.target).dispatch();
                return;
            case 5:
                {
                    WebViewCardViewHolder.PageCallback callback = (WebViewCardViewHolder.PageCallback) this.target;
                    int viewType = WebViewCardViewHolder.VIEW_TYPE;
                    callback.holder.onPageReady(true);
                    return;
                }
            case 6:
                {
                    // Completes the pending broadcast's task with a null result. Reading the
                    // action throws first if the intent is null.
                    BroadcastDispatcher.PendingBroadcast pending = (BroadcastDispatcher.PendingBroadcast) this.target;
                    pending.intent.getAction();
                    pending.taskSource.trySetResult(null);
                    return;
                }
            case 7:
                com.applovin.impl.adview.a.k((com.applovin.impl.adview.a) this.target);
                return;
            case 8:
                com.applovin.impl.b4.i((com.applovin.impl.b4) this.target);
                return;
            case 9:
                com.applovin.impl.c2.b((com.applovin.impl.c2) this.target);
                return;
            case 10:
                com.applovin.impl.sdk.d.c((com.applovin.impl.sdk.d) this.target);
                return;
            case 11:
                com.applovin.impl.e2.c((com.applovin.impl.sdk.j) this.target);
                return;
            // Any kind outside 0 to 11 lands here.
            default:
                com.applovin.impl.w5.e((com.applovin.impl.w5) this.target);
                return;
        }
    }
}
