/*
 * Row view for one football league in a publisher list. Binding links the PublisherItem and this
 * holder both ways, shows the name, and marks the row selected and underlined when its state is
 * first. Unbinding breaks that link. A throttled click selects the bound item and posts a
 * LeagueClicked event carrying the publisher id.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.custom_views.StylingView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class FootballLeagueViewHolder extends ItemViewHolder {

    @NonNull
    public final StylingTextView nameView;

    @NonNull
    public final StylingView lineView;

    @Nullable
    public PublisherItem item;

    public FootballLeagueViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(ViewIds.football_league_name);
        lineView = itemView.findViewById(ViewIds.football_league_line);

        // Repeated taps are throttled with the value 1000; a click arriving after onUnbound sees a
        // null item and is ignored.
        itemView.setOnClickListener(new ThrottledClickListener(1000) {
            @Override
            public final void onThrottledClick(View v) {
                PublisherItem item = FootballLeagueViewHolder.this.item;
                if (item == null) {
                    return;
                }
                item.select();
                EventDispatcher2.post(new FootballEvents.LeagueClicked(item.state.publisher.id));
            }
        });
    }

    @Override
    public final void onBound(@NonNull FeedItem2 listItem) {
        super.onBound(listItem);
        item = (PublisherItem) listItem;
        // The back-link lets the item reach this holder; onUnbound clears it so a recycled holder
        // is not reached through a stale item.
        item.holder = this;
        PublisherFeedAdapter.PublisherItemState itemState = item.state;
        String itemName = itemState.publisher.name;
        nameView.setText(itemName);
        // INVISIBLE hides the line but keeps its space, so rows stay aligned.
        int lineVisibility = itemState.isFirst ? View.VISIBLE : View.INVISIBLE;
        lineView.setVisibility(lineVisibility);
        nameView.setSelected(itemState.isFirst);
        itemView.setSelected(itemState.isFirst);
    }

    @Override
    public final void onUnbound() {
        if (item != null) {
            if (item.holder != null) {
                item.holder = null;
            }
            item = null;
        }
        super.onUnbound();
    }
}
