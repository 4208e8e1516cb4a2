package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdProvider;

import java.util.ArrayList;

/**
 * Takes the pid config an AdRequestController asked for (AdsConfigManager's cache or the ad
 * server's answer; null when there is none). The controller's provider is built from its
 * deliveries, the state of the controller's key learns which networks and formats they bring, and
 * every load waiting in pendingCallbacks goes to the provider, or fails without one.
 */
public final class AdRequestCallback implements Consumer2<AdResponse> {
    @NonNull
    public final AdRequestController controller;

    public AdRequestCallback(@NonNull AdRequestController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(@Nullable AdResponse response) {
        controller.requestInFlight = false;
        AdProvider provider = null;
        if (response != null) {
            AdRequestController.AdRequestState state = AdRequestController.AdRequestState.of(controller);
            state.enabled = !response.disableFallback;
            for (AdResponse.AdProvider delivery : response.deliveries) {
                state.allowFormat(delivery.source, delivery.format);
            }
            provider = controller.loadAdFromFacade(response);
        }
        controller.primaryAd = provider;
        controller.secondaryAd = provider;
        ArrayList<IndexedPair<AdProvider.AdLoadListener, AdRequestTarget>> waiting = new ArrayList<>(controller.pendingCallbacks);
        controller.pendingCallbacks.clear();
        for (IndexedPair<AdProvider.AdLoadListener, AdRequestTarget> load : waiting) {
            if (provider != null) {
                provider.loadAd(load.first, load.second, controller.requestKey);
            } else {
                load.first.onFailed(response == null ? "no ad config" : "no ad network for the config's deliveries");
            }
        }
    }
}
