/*
 * Bridges a Facebook Audience Network banner into the Google mobile ads mediation API by serving
 * as both the MediationBannerAd and the Facebook AdListener. onAdLoaded hands this object to the
 * load callback and keeps the returned MediationBannerAdCallback. Clicks and impressions reach
 * that callback only after it is stored, and onError reports a converted error through onFailure.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {

    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public MediationBannerAdCallback callback;
    public FrameLayout adContainer;
    public AdView adView;

    public FacebookBannerAd(
            MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback,
            CommonUtils utils) {
        this.loadCallback = loadCallback;
    }

    @Override
    @NonNull
    public View getView() {
        return adContainer;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Click events that arrive before onAdLoaded has stored the callback are dropped.
        if (callback == null) {
            return;
        }
        // A single Facebook click is reported to mediation as clicked, opened and
        // left-application, in that order.
        callback.reportAdClicked();
        callback.onAdOpened();
        callback.onAdLeftApplication();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (callback == null) {
            return;
        }
        callback.reportAdImpression();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // onSuccess returns the callback that later click and impression events are forwarded to.
        callback = loadCallback.onSuccess(this);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Converts the Facebook error into the Google ads AdError type that onFailure accepts.
        com.google.android.gms.ads.AdError error = FacebookMediationAdapter.getAdError(adError);
        error.getMessage();
        loadCallback.onFailure(error);
    }
}
