package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder;

/**
 * A tap on a publisher of the publishers bar: the visit is recorded, which hides the row's badge,
 * and the other rows of the same publisher hear of it.
 */
public final class PublisherClickListener implements View.OnClickListener {
    @NonNull
    public final PublisherViewHolder holder;
    /** Whether the row shows a pinned publisher rather than a followed one. */
    public final boolean pinned;
    @NonNull
    public final View view;

    public PublisherClickListener(@NonNull PublisherViewHolder holder, boolean pinned, @NonNull View view) {
        this.holder = holder;
        this.pinned = pinned;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PublisherInfo publisher = holder.publisher;
        if (publisher == null) {
            return;
        }
        PublisherActions.prefs.edit().putLong("visit_" + publisher.id, System.currentTimeMillis()).apply();
        holder.updateBadge();
        EventDispatcher2.post(new PublisherViewHolder.PublisherClickEvent(publisher, view, null));
    }
}
