/*
 * Wraps one target object and adapts it to several callback interfaces. Each method casts target
 * to the type its callback expects, so only the method matching the constructor's target can be
 * used. The type code matters only in invoke, where it picks between reporting an analytics error
 * and forwarding a playback error.
 */
package unnamed;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder;

public final class ListenerAdapter4 implements EventQueue.Event, OnSuccessListener, ViewUtils.Callback2, ViewUtils.ViewConsumer, ResetNotifier.Listener {
    public final int type;
    public final Object target;

    /**
     * Ignores event and sets type 0, so invoke reports eventHandler as an error to each
     * AnalyticsListener.
     */
    public ListenerAdapter4(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime event, OperationException eventHandler) {
        this.type = 0;
        this.target = eventHandler;
    }

    @Override
    public void accept(View view) {
        ((TextView) view).setText(((com.opera.android.Labels.Entry) this.target).text);
    }

    @Override
    public void onCancelled(CommentPopupMenu popupMenu) {
        ((FeedTab) this.target).onMenuClosed();
    }

    /**
     * Type 0 passes target as the error to an AnalyticsListener. Any other type forwards the error
     * held by a PlaybackState target to a PlayerCore.Listener.
     */
    @Override
    public void invoke(Object object) {
        switch (this.type) {
            case 0: {
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) object).onError((OperationException)this.target);
                return;
            }
            default: {
                PlayerCore.Listener uiListener = (PlayerCore.Listener)object;
                PlaybackState playbackState = (PlaybackState)this.target;
                uiListener.onErrorChanged(playbackState.error);
            }
        }
    }

    @Override
    public void onReset() {
        PublishersBarViewHolder holder = (PublishersBarViewHolder)this.target;
        FadingRecyclerView recyclerView = holder.publishersList;
        // Scrolls back to the start only when the list content is wider than the list, that is,
        // only when the list can scroll at all.
        if (recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth()) {
            holder.publishersList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Forwards the received Location to the listener of the LocationRequester target.
        Location location = (Location)object;
        ((LocationRequester)this.target).listener.onLocation(location);
    }

    /**
     * n2 selects the invoke branch, and object must match the interface this instance is used as.
     */
    public ListenerAdapter4(Object object, int n2) {
        this.type = n2;
        this.target = object;
    }
}
