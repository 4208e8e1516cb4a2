package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Creative types each format accepts. NATIVE_INTERSTITIAL is valid in three formats. VIDEO_9x16
 * appears in none, and VIDEO_16x9 appears only under NATIVE.
 */
public enum AdFormat {
   BANNER(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250)),
   INTER_SCROLLER(EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250, AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.NATIVE_INTERSTITIAL)),
   INTERSTITIAL(EnumSet.of(AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.VAST_3_URL, AdCreativeType.VAST_3_XML, AdCreativeType.BIG_CARD, AdCreativeType.NATIVE_INTERSTITIAL)),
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
         )
   );

   /** Every format, for a "*" entry in the config. */
   public static final Set<AdFormat> ALL = Collections.unmodifiableSet(EnumSet.allOf(AdFormat.class));
   /** The format a placement takes when its config names none. */
   public static final AdFormat DEFAULT = NATIVE;

   public final EnumSet supportedTypes;

   private AdFormat(EnumSet supportedTypes) {
      this.supportedTypes = supportedTypes;
   }

   /** The format for a config key such as "native" or "inter-scroller"; IllegalArgumentException if unknown. */
   public static AdFormat fromKey(String key) {
      return valueOf(key.trim().toUpperCase(Locale.US).replace('-', '_'));
   }
}
