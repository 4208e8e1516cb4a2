package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Puts the discover-page banners into one banner row of the collector. onRequestDone runs after
 * both success and error.
 */
public final class DiscoverBannerCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<DiscoverBanner>> {
    public final DiscoverFeedFragment.DiscoverResultCollector collector;

    public DiscoverBannerCallback(DiscoverFeedFragment.DiscoverResultCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSuccess(HotRepliesResponse<DiscoverBanner> response) {
        if (response != null && !response.items.isEmpty()) {
            ArrayList<ListItem2<DiscoverBanner>> banners = new ArrayList<>();
            for (Object o : response.items) {
                DiscoverBanner banner = (DiscoverBanner) o;
                banners.add(new ListItem2<>(AdFlags.POST_DISCOVER_RECYCLER_BANNER, banner.id, banner));
            }
            collector.bannerItem = new ListItem2<>(AdFlags.POST_DISCOVER_RECYCLER_BANNER, UUID.randomUUID().toString(), banners);
        }
        collector.onRequestDone();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        collector.onRequestDone();
    }
}
