/*
 * Consumer whose action is chosen by kind. For kind 0 it sets up the action layout of a clip
 * detail fragment on the given View. For any other kind it hides a spinner and sets its state to
 * 0. The argument passed to accept must match the kind, a View for 0 and a List otherwise, or the
 * cast fails.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.PullSpinner;

import java.util.List;

public final class PullStateUpdater implements Consumer2 {
    public final int kind;
    public final Object target;

    public PullStateUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                View view = (View) obj;
                ClipDetailFragment fragment = (ClipDetailFragment) this.target;
                // Nothing happens until the fragment has a feed item. The new controller is stored
                // on the fragment, with its action disabled while the item's video is live.
                if (fragment.feedItem != null) {
                    (fragment.actionListener = CompleteLayoutController.create(view, new ShareMenuConsumer(fragment, view, 0)))
                            .setActionEnabled(!fragment.feedItem.data.video.isLive());
                    // With a pending entry, only the primary view is shown. Without one, only the
                    // secondary view is shown and the controller is bound to the item's data.
                    if (fragment.pendingEntry != null) {
                        CompleteLayoutController layout = fragment.actionListener;
                        View primaryView = layout.primaryView;
                        if (primaryView != null) {
                            primaryView.setVisibility(View.VISIBLE);
                        }
                        View secondaryView = layout.secondaryView;
                        if (secondaryView != null) {
                            secondaryView.setVisibility(View.GONE);
                        }
                    } else {
                        CompleteLayoutController layout = fragment.actionListener;
                        View secondaryView = layout.secondaryView;
                        if (secondaryView != null) {
                            secondaryView.setVisibility(View.VISIBLE);
                        }
                        View primaryView = layout.primaryView;
                        if (primaryView != null) {
                            primaryView.setVisibility(View.GONE);
                        }
                        // Binding only happens in the branch without a pending entry.
                        fragment.actionListener.bind((FeedItemData) fragment.feedItem.data);
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                // The target is the pull-to-refresh spinner itself (no caller builds this kind yet).
                PullSpinner spinner = (PullSpinner) this.target;
                spinner.setVisibility(View.GONE);
                spinner.setState(0);
                return;
            }
        }
    }
}
