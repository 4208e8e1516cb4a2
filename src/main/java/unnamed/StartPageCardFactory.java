package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalSheet;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.common.TopNewsCarouselCard;

/**
 * Builds start page carousel cards: a top news card from a start page context, and compact or full
 * sections fed by a FeedSink. All results are non-null.
 */
public interface StartPageCardFactory {

    @NonNull
    TopNewsCarouselCard createCard(@NonNull FeedSink pageContext);

    @NonNull
    CarouselSection createCompactCard(@NonNull FeedSink feedSink);

    /**
     * adapterKey and itemRemovalSheet may be null; every other argument is required.
     */
    @NonNull
    CarouselSection createFullCard(@NonNull FeedSink feedSink,
                                   boolean isNightMode,
                                   boolean isForYouTab,
                                   @Nullable Integer adapterKey,
                                   int spanCount,
                                   @Nullable ItemRemovalSheet itemRemovalSheet);

}
