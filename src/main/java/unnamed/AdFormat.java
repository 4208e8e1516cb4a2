package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * The ad formats, with the creative types each accepts. The SDK adapters pick their loader by the
 * ordinal (NATIVE 0 ... APPOPEN 8, INTER_SCROLLER 9), so the order is kept. Only GB takes VIDEO_9x16.
 */
public enum AdFormat {
   NATIVE(
         EnumSet.of(
            AdCreativeType.BIG_CARD,
            AdCreativeType.BIG_CARD_800x700,
            AdCreativeType.DISPLAY_HTML_300x250,
            AdCreativeType.LEADS,
            AdCreativeType.NATIVE_EXPANDABLE_CARD,
            AdCreativeType.NATIVE_INTERSTITIAL,
            AdCreativeType.NATIVE_NEWSFLOW_1_IMAGE,
            AdCreativeType.NATIVE_NEWSFLOW_3_IMAGES,
            AdCreativeType.POLL,
            AdCreativeType.PREBID_BANNER,
            AdCreativeType.PREBID_INTERSTITIAL,
            AdCreativeType.PREBID_NATIVE,
            AdCreativeType.SURVEY_FEW_QUESTIONS,
            AdCreativeType.SURVEY_MULTIPLE_CHOICE,
            AdCreativeType.SURVEY_SINGLE_CHOICE,
            AdCreativeType.VAST_3_URL,
            AdCreativeType.VAST_3_XML,
            AdCreativeType.NATIVE_VAST,
            AdCreativeType.VIDEO_16x9
         ), false
   ),
   FULLSCREEN_NATIVE(EnumSet.of(AdCreativeType.BIG_CARD, AdCreativeType.NATIVE_INTERSTITIAL), false),
   BANNER_SMALL(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250), false),
   BANNER_MEDIUM(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250), false),
   BANNER_INLINE_SMALL(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250), false),
   BANNER_INLINE_MEDIUM(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250), false),
   INTERSTITIAL(EnumSet.of(AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.VAST_3_URL, AdCreativeType.VAST_3_XML, AdCreativeType.BIG_CARD, AdCreativeType.NATIVE_INTERSTITIAL), true),
   REWARDED_VIDEO(EnumSet.of(AdCreativeType.VAST_3_URL, AdCreativeType.VAST_3_XML), true),
   APPOPEN(EnumSet.of(AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.NATIVE_INTERSTITIAL), false),
   INTER_SCROLLER(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250, AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.NATIVE_INTERSTITIAL), false),
   GB(EnumSet.of(AdCreativeType.VIDEO_9x16), false),
   BANNER(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250), false);

   /** Every format, for a "*" entry in the config. */
   public static final Set<AdFormat> ALL = Collections.unmodifiableSet(EnumSet.allOf(AdFormat.class));
   /** The format a placement takes when its config names none. */
   public static final AdFormat DEFAULT = NATIVE;

   /** No ad SDK adapter loads it (they answer "ad format not supported"), so no slot takes it. */
   public final boolean excluded = "INTER_SCROLLER".equals(name());
   /** The interstitial format, which an ad filter lets through without the placement checks. */
   public final boolean interstitial = "INTERSTITIAL".equals(name());
   public final EnumSet supportedTypes;
   /** Shows a video, so an adapter's fill of it is reported at full weight. */
   public final boolean isVideo;

   private AdFormat(EnumSet supportedTypes, boolean isVideo) {
      this.supportedTypes = supportedTypes;
      this.isVideo = isVideo;
   }

   /** The format for a config key such as "native" or "inter-scroller"; IllegalArgumentException if unknown. */
   public static AdFormat fromKey(String key) {
      return valueOf(key.trim().toUpperCase(Locale.US).replace('-', '_'));
   }

   public final boolean isBanner() {
      return this == BANNER_SMALL || this == BANNER_MEDIUM || this == BANNER_INLINE_SMALL || this == BANNER_INLINE_MEDIUM || this == BANNER;
   }

   /** App-open ads load at once, before the ad SDK has finished its start-up. */
   public final boolean getLoadsBeforeInit() {
      return this == APPOPEN;
   }

   /** Like fromKey, for server answers, where a missing or blank format means DEFAULT. */
   public static AdFormat parse(String value) {
      return value == null || value.trim().isEmpty() ? DEFAULT : fromKey(value);
   }
}
