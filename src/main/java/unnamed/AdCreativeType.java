package unnamed;

/**
 * The creative types an ad server delivery can carry; AdFormat lists which ones each format takes.
 */
public enum AdCreativeType {
    BIG_CARD,
    BIG_CARD_800x700,
    DISPLAY_HTML_300x250,
    DISPLAY_HTML_320x480,
    LEADS,
    NATIVE_EXPANDABLE_CARD,
    NATIVE_INTERSTITIAL,
    NATIVE_NEWSFLOW_1_IMAGE,
    NATIVE_NEWSFLOW_3_IMAGES,
    POLL,
    PREBID_BANNER,
    PREBID_INTERSTITIAL,
    PREBID_NATIVE,
    SURVEY_FEW_QUESTIONS,
    SURVEY_MULTIPLE_CHOICE,
    SURVEY_SINGLE_CHOICE,
    VAST_3_URL,
    VAST_3_XML,
    NATIVE_VAST,
    VIDEO_16x9,
    VIDEO_9x16,
    DISPLAY_300x250,
    DISPLAY_320x480,
    DISPLAY_320x50,
    NATIVE_320x50;

    /** The full-page sized creatives, which only slots that allow standard ads take (AdRequestController). */
    public final boolean isLargeFormat() {
        return this == DISPLAY_HTML_320x480 || this == DISPLAY_320x480 || this == BIG_CARD_800x700;
    }

    /**
     * Creatives drawn in a layout of their own; only the news-flow styles follow the unit's
     * small or big style.
     */
    public final boolean hasOwnLayout() {
        return this != NATIVE_NEWSFLOW_1_IMAGE && this != NATIVE_NEWSFLOW_3_IMAGES;
    }

    /** Creatives that are only media (a banner, a web page or a video): they have no texts or button to show. */
    public final boolean isMediaOnly() {
        switch (this) {
            case DISPLAY_HTML_300x250:
            case DISPLAY_HTML_320x480:
            case PREBID_BANNER:
            case PREBID_INTERSTITIAL:
            case VAST_3_URL:
            case VAST_3_XML:
            case NATIVE_VAST:
            case VIDEO_16x9:
            case VIDEO_9x16:
                return true;
            default:
                return false;
        }
    }
}
