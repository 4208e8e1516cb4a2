package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the Google Mobile Ads SDK has started (TaskRunnable7 kind 0): an adapter that reports
 * READY lets AdMob loads run, and the loads waiting in AdMobAdapter2.initQueue go on.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(@NonNull InitializationStatus status) {
        for (AdapterStatus adapter : status.getAdapterStatusMap().values()) {
            if (adapter.getInitializationState() == AdapterStatus.State.READY) {
                AdMobAdapter2.adapterFound = true;
                break;
            }
        }
        AdMobAdapter2.initQueue.markReady();
    }
}
