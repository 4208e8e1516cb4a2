package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstanceInfo;
import com.opera.android.ads.AdViewHolder;

import java.util.EnumSet;

public class AdxAd extends AdViewHolder implements AdInstanceInfo.VideoAdInstance {
   @NonNull
   public static final EnumSet interstitialTypes = EnumSet.of(AdCreativeType.NATIVE_INTERSTITIAL);
   @NonNull
   public static final EnumSet fallbackTypes = EnumSet.of(AdCreativeType.NATIVE_INTERSTITIAL);
   @NonNull
   public static final EnumSet videoTypes = EnumSet.of(AdCreativeType.VIDEO_9x16, AdCreativeType.VIDEO_16x9);
   @NonNull
   public static final AdEventAdapter NO_OP_LISTENER = new AdEventAdapter() {
      @Override
      public final void onAdLoaded(AdEvent event) {
      }

      @Override
      public final void onAdFailed(AdEvent event, AdLoadError error) {
      }

      @Override
      public final void onAdClicked(AdEvent event) {
      }

      @Override
      public final void onAdDismissed(AdEvent event) {
      }
   };
   @Nullable
   public final AdxNativeAd nativeAd;
   public int refreshCount;

   public AdxAd(
      @NonNull String id,
      @NonNull String unitId,
      @Nullable String title,
      @Nullable String summary,
      @NonNull String sponsor,
      @Nullable String callToAction,
      @NonNull AdxNativeAd nativeAd,
      @NonNull AdViewHolder.AdLoadFlags loadFlags,
      boolean testMode,
      @NonNull String requestId,
      @NonNull AdPlacementType placementType
   ) {
      super(id, unitId, title, summary, "", sponsor, callToAction, AdNetwork.ADX, AdDisplayType.NATIVE, loadFlags, testMode, requestId, placementType);
      this.nativeAd = nativeAd;
   }

   @Override
   public final boolean isBigCard() {
      AdxNativeAd ad = this.nativeAd;
      return ad != null && ad.template == AdCreativeType.BIG_CARD;
   }

   @Override
   public final void destroy() {
      super.destroy();
      if (this.nativeAd != null) {
         // The no-op listener is swapped in before destroy, so events arriving during or after
         // teardown go nowhere.
         this.nativeAd.listener = NO_OP_LISTENER;
         this.nativeAd.destroy();
      }
   }

   @Override
   public final boolean hasVideoContent() {
      AdxNativeAd ad = this.nativeAd;
      boolean hasVideo;
      // Both portrait and landscape video templates count as video.
      if (ad != null && videoTypes.contains(ad.template)) {
         hasVideo = true;
      } else {
         hasVideo = false;
      }

      return hasVideo;
   }

   @Override
   public final boolean isReady() {
      AdxNativeAd ad = this.nativeAd;
      boolean ready;
      // The ad is not ready until the clock reaches the native ad's minimum time, nor when there
      // is no native ad.
      if (ad != null && Clock.now() >= ad.minTime) {
         ready = true;
      } else {
         ready = false;
      }

      return ready;
   }
}
