package unnamed;

import android.view.View;

import com.opera.android.recommendations.newsfeed_adapter.FollowedPublishersPopup;
import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 6 (PublishersBarViewHolder): "show all" opens the popup of every followed publisher for the
 * bound bar's feed; nothing happens while no bar is bound.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            PublisherStartPageItem item = ((PublishersBarViewHolder) target).boundItem;
            if (item != null) {
                FollowedPublishersPopup popup = new FollowedPublishersPopup();
                popup.adapterListener = item.feedState;
                popup.showInDialogQueue(view.getContext());
            }
        }
    }
}
