package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Puts the bonus-event groups into one sliding row of the collector. onRequestDone runs after both
 * success and error.
 */
public final class DiscoverBonusCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<PostGroup>> {
    public final DiscoverFeedFragment.DiscoverResultCollector collector;

    public DiscoverBonusCallback(DiscoverFeedFragment.DiscoverResultCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSuccess(HotRepliesResponse<PostGroup> response) {
        if (response != null && !response.items.isEmpty()) {
            ArrayList<ListItem2<PostGroup>> events = new ArrayList<>();
            for (Object o : response.items) {
                PostGroup group = (PostGroup) o;
                events.add(new ListItem2<>(AdFlags.POST_DISCOVER_BONUS_EVENT_SLIDE, group.id, group));
            }
            collector.bonusItem = new ListItem2<>(AdFlags.POST_DISCOVER_BONUS_EVENT, UUID.randomUUID().toString(), events);
        }
        collector.onRequestDone();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        collector.onRequestDone();
    }
}
