package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.MorePublishersAdapter;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.RelatedPublishersCard;
import com.opera.android.startpage.common.CarouselSection;

import java.util.Collections;

/**
 * Ends a related publishers load of an article page's "more publishers" section: when some came
 * and none is shown yet, the section shows them as one carousel card (its discard runs the
 * request's dismiss callback) and tells its listener it expanded; the caller hears the result
 * either way.
 */
public final class RelatedPublishersCallback implements Consumer2<Boolean> {
    @NonNull
    public final MorePublishersAdapter adapter;
    @NonNull
    public final PublisherCard card;
    @NonNull
    public final FollowConfirmDialog request;
    @Nullable
    public final Consumer2<Boolean> next;

    public RelatedPublishersCallback(@NonNull MorePublishersAdapter adapter, @NonNull PublisherCard card,
            @NonNull FollowConfirmDialog request, @Nullable Consumer2<Boolean> next) {
        this.adapter = adapter;
        this.card = card;
        this.request = request;
        this.next = next;
    }

    @Override
    public void accept(Boolean found) {
        if (found && adapter.pendingRequest == null) {
            CarouselSection section = new CarouselSection(request, null, new DefaultLayoutProvider(), true, 0);
            RelatedPublishersCard related = new RelatedPublishersCard(RelatedPublishersCard.TYPE_SECOND, request.backend, null,
                    App.appContext.getString(StringIds.suggested), section, card.publisher.id.hashCode(), request.dismissCallback);
            adapter.pendingRequest = related;
            adapter.insertItems(adapter.getCount(), Collections.singletonList(related));
            if (adapter.listener != null) {
                adapter.listener.expandedChanged(true);
            }
        }
        if (next != null) {
            next.accept(found);
        }
    }
}
