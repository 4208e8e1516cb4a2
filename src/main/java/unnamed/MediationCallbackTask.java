/*
 * A Runnable that chooses its action by kind. Kind 0 calls mediation g.p with the target, the
 * response parameters and the host as an Activity. Any other kind calls l2.K with a listener, an
 * ad and the host as an ad view. If a field has the wrong runtime type, the cast throws when run
 * is called.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;

public final class MediationCallbackTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * The host is typed as KeyEvent.Callback, which both Activity and View implement, so one field
     * can hold either kind of host.
     */
    public final KeyEvent.Callback host;

    public MediationCallbackTask(Object target, Object payload, KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.host = host;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                com.applovin.impl.mediation.g.p((com.applovin.impl.mediation.g) target, (MaxAdapterResponseParameters) payload, (Activity) host);
                break;
            default:
                com.applovin.impl.l2.K((AppLovinAdViewEventListener) target, (AppLovinAd) payload, (AppLovinAdView) host);
        }
    }

}
