package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.positioner.DelegatingPositionerFactory;
import com.opera.android.startpage.common.CarouselSection;

import java.util.ArrayList;
import java.util.List;

/*
 * Creates carousel sections and computes hashes of their item lists
 */
public final class CarouselFactory {

    /**
     * Read once at class load, so App.appContext must already be set when this class is first
     * used.
     */
    public static final int ITEM_PADDING = App.appContext.getResources()
            .getDimensionPixelSize(DimenIds.news_feed_item_padding);

    @NonNull
    public final StartPageCardFactory feedAdapter;
    @NonNull
    public final ItemViewFactory layoutConfig;

    public CarouselFactory(@NonNull StartPageCardFactory feedAdapter, @NonNull ItemViewFactory layoutConfig) {
        this.feedAdapter = feedAdapter;
        this.layoutConfig = layoutConfig;
    }

    /**
     * Order-sensitive hash, and overflow wraps silently. An empty list gives 17; a single item
     * whose hash is 5 gives 17*31+5 = 532. The same items in another order usually hash
     * differently.
     */
    public static int computeListHash(@NonNull List<? extends FeedItem> content) {
        int hash = 17;
        for (FeedItem item : content) {
            hash = hash * 31 + item.hashCode();
        }
        return hash;
    }

    /**
     * Creates a carousel section for the given articles
     *
     * @return {@link CarouselSection}
     */
    public final CarouselSection createCarousel(@NonNull ArrayList hotArticles,
            @NonNull FeedPresenter2 feedPresenter) {
        ObservableItemList2 articleSource = new ObservableItemList2(hotArticles, null, layoutConfig);
        AdsFacade adsFacade = App.adsFacade();
        AdsFacade positionerFacade = App.adsFacade();
        positionerFacade.getClass();
        ListenerAdapter2 adsPlacer = new ListenerAdapter2(positionerFacade, 0);
        // The article source is wrapped in an ads feed for the CAROUSEL_RELATED placement, placed
        // through the delegating positioner on the top news carousel schedule.
        FeedSink adsLoader = adsFacade.wrapWithAds(articleSource,
                new DelegatingPositionerFactory(adsPlacer),
                null,
                null,
                false,
                null,
                AdPlacement.CAROUSEL_RELATED);
        CarouselSection carouselItem = feedAdapter.createFullCard(
                adsLoader,
                true,
                true,
                ITEM_PADDING,
                0,
                null);
        // attach carousel to feed presenter
        feedPresenter.attach(carouselItem.source.getLifecycleOwner());
        return carouselItem;
    }
}
