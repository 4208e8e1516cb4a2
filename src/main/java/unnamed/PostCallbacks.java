/*
 * Shared callback object for three cases: a clip post's like button, a highlight image tap, and a
 * stats request for a live cinema fragment. Each callback casts the two untyped fields
 * differently. An instance therefore works only for the callback whose holder and listener types
 * it was built with, and any other pairing throws ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.utilities.StringUtils;

public final class PostCallbacks implements ReactionButton.Callback, FeedAdapter.ApiCallback, ClipPostCallbacks.Listener {

    public final Object holder;
    public final Object listener;

    public PostCallbacks(Object holder, Object listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onPostLiked() {
        ClipPostViewHolder viewHolder = (ClipPostViewHolder) holder;
        ((ActionTarget.ActionTargetListener) listener).onItemAction(viewHolder, viewHolder.likeIcon, (ListItem2) viewHolder.item, "post_like");
        View controls = viewHolder.controls;
        // Nothing more happens when the holder has no controls, they are already visible, or the
        // SIM flag is set; otherwise the hidden controls are shown after the like.
        if (controls == null || controls.getVisibility() == View.VISIBLE || DeviceInfo.isSimFlagEnabled()) {
            return;
        }
        viewHolder.showControls(controls);
        ViewFader t = viewHolder.hideTask;
        // The fader, if there is one, animates over 1000 ms.
        if (t != null) t.animateVisible(1000L, true);
    }

    @Override
    public void onHighlightImage(View v, Uri url) {
        ActionTarget viewHolder = (HighlightViewHolder) holder;
        ListItem2 listItem = (ListItem2) viewHolder.item;
        // The image URL reaches the listener as the view's R.id.content tag.
        v.setTag(R.id.content, url);
        ((ActionTarget.ActionTargetListener) listener).onItemAction(viewHolder, v, listItem, "high_light");
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onSuccess(Object data) {
        LiveCinemaFragment fragment = (LiveCinemaFragment) holder;
        FeedItemData stats = (FeedItemData) data;
        // The bound item's counts are updated before the update event is posted and before the
        // labels are set.
        fragment.feedItemHolder.data.viewCount = stats.viewCount;
        fragment.feedItemHolder.data.likeCount = stats.likeCount;
        fragment.feedItemHolder.data.shareCount = stats.shareCount;
        EventDispatcher2.post(new ItemUpdateEvent(stats));
        String view = StringUtils.formatCount(stats.viewCount);
        ((StylingTextView) listener).setText(view);
        TextView likeCount = fragment.likeCount;
        if (likeCount != null) {
            likeCount.setText(StringUtils.formatCount(stats.likeCount));
        }
        TextView shareCount = fragment.shareCount;
        if (shareCount != null) {
            shareCount.setText(StringUtils.formatCount(stats.shareCount));
        }
    }

    @Override
    public void onError(ApiResult result) {}

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
