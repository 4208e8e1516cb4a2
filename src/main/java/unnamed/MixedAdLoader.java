/*
 * Builds an ad provider from a response by splitting its deliveries on their flag. Flagged
 * deliveries go to the ads facade to build one provider. If every delivery is flagged, that
 * provider is returned as is. Otherwise the unflagged deliveries build a second provider, and both
 * are wrapped in a CompositeAdProvider using the facade's replace policy. A response with no
 * flagged deliveries goes to the base class.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdsFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MixedAdLoader  extends AdRequestController {

    public MixedAdLoader(AdConfigLoader.AdUnit adUnit, String pageId, String requestId,
                          Activity activity) {
        super(adUnit,pageId,requestId,activity);
    }

    @Nullable
    @Override
    public final AdProvider loadAdFromFacade(@NonNull AdResponse response) {
        List<AdResponse.AdProvider> localDeliveries = new ArrayList<>();
        for (AdResponse.AdProvider p : response.deliveries) {
            if (p.flag) {
                localDeliveries.add(p);
            }
        }
        if (!localDeliveries.isEmpty()) {
            AdsFacade adsFacade = App.adsFacade();
            AdProvider localAdProvider = adsFacade.buildAdProvider(localDeliveries, response.concurrent,
                    activityRef != null ? activityRef.get() : null);
            // For example, three deliveries with two flagged give a two-delivery provider followed
            // by a one-delivery provider in the composite.
            if (localDeliveries.size() == response.deliveries.size()) {
                return localAdProvider;
            } else {
                List<AdResponse.AdProvider> onlineDeliveries = new ArrayList<>();
                for (AdResponse.AdProvider p : response.deliveries) {
                    if (!p.flag) {
                        onlineDeliveries.add(p);
                    }
                }
                AdProvider onlineAdProvider = adsFacade.buildAdProvider(onlineDeliveries, response.concurrent,
                        activityRef != null ? activityRef.get() : null);
                return new CompositeAdProvider(Arrays.asList(localAdProvider,onlineAdProvider),
                        adsFacade.replacePolicy);
            }
        }
        // Also reached when the response has no deliveries.
        return super.loadAdFromFacade(response);
    }

}
