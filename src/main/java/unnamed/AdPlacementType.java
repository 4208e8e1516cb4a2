package unnamed;

/**
 * Where an ad is shown. The declaration order is relied on: callers switch on the ordinals
 * (SPLASH 6, RETURN_PAGE_PUSH 8, INTERSTITIAL 10, CONTINUE_READING 19, ... POST_INTERSTITIAL 29).
 */
public enum AdPlacementType {
    FEED_FRN(false),
    FEED_OTHERS(false),
    ARTICLE_RELATED(false),
    ARTICLE_PAGE(false),
    ARTICLE_PAGE_TOP(false),
    ARTICLE_PAGE_BELOW_TITLE(false),
    SPLASH(true),
    FALLBACK_POOL(false),
    RETURN_PAGE_PUSH(true),
    HUB(false),
    INTERSTITIAL(true),
    ERROR_PAGE(false),
    COMMENT_AD(false),
    VIDEO_INSTREAM(false),
    CLIPS_CINEMA(false),
    ARTICLE_PAGE_EXPLORE(false),
    ARTICLE_PAGE_STICKY(false),
    CINEMA_FULLSCREEN(false),
    FEED_VIDEO(false),
    CONTINUE_READING(true),
    ARTICLE_PAGE_EXPLORED_NEW(true),
    FOOTBALL_INTERSTITIAL(true),
    SUPER_PREMIUM_HOME(false),
    SUPER_PREMIUM_SEV(false),
    SUPER_PREMIUM_MEV(false),
    TOP_NEWS_CAROUSEL(false),
    FOOTBALL_SCORES(false),
    FOOTBALL_SCORES_BOTTOM(false),
    VIDEO_INTERSTITIAL(true),
    POST_INTERSTITIAL(true);

    /** Shown over the whole screen (splash and interstitial placements). */
    public final boolean isFullscreen;

    AdPlacementType(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    /** In-page placements may be loaded ahead in the background; full-screen ones load to show. */
    public final boolean isBackgroundLoadable() {
        return !isFullscreen;
    }

    /** The super premium placements show an expandable card. */
    public final boolean isExpandable() {
        return this == SUPER_PREMIUM_HOME || this == SUPER_PREMIUM_SEV || this == SUPER_PREMIUM_MEV;
    }
}
