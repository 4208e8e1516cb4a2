/*
 * Wraps a loaded Adx native ad as a view holder for the NATIVE format, with an id built from the
 * ad unit and request ids. It reports video content when the wrapped creative's format is one of
 * the video types. It reports readiness once the clock reaches the ad's minimum time. On destroy
 * it points the ad's listener at a do-nothing listener before destroying the ad.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdViewHolder;

import java.util.EnumSet;

public class AdxAd extends AdViewHolder implements AdInstance2.VideoAdInstance {
   @NonNull
   public static final EnumSet interstitialTypes = EnumSet.of(AdCreativeType.NATIVE_INTERSTITIAL);
   @NonNull
   public static final EnumSet fallbackTypes = EnumSet.of(AdCreativeType.NATIVE_INTERSTITIAL);
   @NonNull
   public static final EnumSet videoTypes = EnumSet.of(AdCreativeType.VIDEO_9x16, AdCreativeType.VIDEO_16x9);
   /** Templates that an Adx native ad (format NATIVE) cannot show. */
   @NonNull
   public static final EnumSet UNSUPPORTED_TEMPLATES = EnumSet.complementOf(AdFormat.NATIVE.supportedTypes);
   @NonNull
   public static final AdxAdListener NO_OP_LISTENER = new AdxAdListener() {
      @Override
      public final void onAdLoaded(LoadedAd ad) {
      }

      @Override
      public final void onAdFailed(LoadedAd ad, AdError2 error) {
      }

      @Override
      public final void onAdImpression(LoadedAd ad) {
      }

      @Override
      public final void onAdInteraction(LoadedAd ad) {
      }
   };
   @Nullable
   public final NativeAd2 nativeAd;
   public int refreshCount;

   public AdxAd(
      @NonNull String title,
      @NonNull String summary,
      @Nullable String callToAction,
      @Nullable String imageUrl,
      @NonNull String unitId,
      @Nullable String sponsor,
      @NonNull NativeAd2 nativeAd,
      @NonNull AdViewHolder.AdLoadFlags loadFlags,
      boolean testMode,
      @NonNull String requestId,
      @NonNull AdPlacementType placementType
   ) {
      // The holder id joins unit id and request id with a colon, e.g. unit "u1" and request "r7"
      // give "u1:r7"; network and format are fixed to ADX and NATIVE.
      super(unitId + ":" + requestId, unitId, title, summary, imageUrl, sponsor, callToAction, AdNetwork.ADX, AdFormat.NATIVE, loadFlags, testMode, requestId, placementType);
      this.nativeAd = nativeAd;
   }

   public final boolean isBigCard() {
      NativeAd2 ad = this.nativeAd;
      // True only for a BIG_CARD creative; a null nativeAd gives false.
      return ad != null && ad.format == AdCreativeType.BIG_CARD;
   }

   @Override
   public final void destroy() {
      super.destroy();
      if (this.nativeAd != null) {
         // The listener is swapped before destroy, so any callback the ad raises while or after it
         // is destroyed lands in the no-op listener.
         this.nativeAd.listener = NO_OP_LISTENER;
         this.nativeAd.destroy();
      }
   }

   @Override
   public final boolean hasVideoContent() {
      NativeAd2 ad = this.nativeAd;
      boolean hasVideo;
      if (ad != null && videoTypes.contains(ad.format)) {
         hasVideo = true;
      } else {
         hasVideo = false;
      }

      return hasVideo;
   }

   @Override
   public final boolean isReady() {
      NativeAd2 ad = this.nativeAd;
      boolean ready;
      // A null ad is never ready; otherwise readiness waits until Clock.now() reaches the ad's
      // minTime.
      if (ad != null && Clock.now() >= ad.minTime) {
         ready = true;
      } else {
         ready = false;
      }

      return ready;
   }
}
