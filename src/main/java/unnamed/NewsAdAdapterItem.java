/*
 * Configures AdPlacementHandler for ads in the news feed. It supplies a theme overlay and several
 * groups of small, big and other ad layouts, with 0 in the slots that get no resource. It also
 * passes true, AdPlacement.NORMAL and the caller's minimalRecommendationMode flag.
 */
package unnamed;

public final class NewsAdAdapterItem extends AdPlacementHandler {
    public NewsAdAdapterItem(boolean minimalRecommendationMode) {
        // The arguments are positional, so each layout id must stay in the slot the Listener
        // constructor expects.
        super(new AdPlacementHandler.Listener(
                        0,
                        StyleIds.BigAdThemeOverlay,

                        LayoutIds.news_admob_small_ad,
                        LayoutIds.news_admob_big_ad,
                        0,

                        LayoutIds.news_max_small_ad,
                        LayoutIds.news_max_big_ad,

                        LayoutIds.news_operagb_small_ad,
                        LayoutIds.news_operagb_big_ad,
                        0,

                        LayoutIds.news_adx_big_ad,
                        LayoutIds.news_adx_small_ad,
                        LayoutIds.news_adx_leads_ad,
                        LayoutIds.news_adx_choice_ad,
                        0,
                        LayoutIds.news_adx_ad_inter_scroller_container

        ), true, AdPlacement.NORMAL, minimalRecommendationMode);
    }
}
