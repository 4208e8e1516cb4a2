/*
 * Runs one of four deferred actions chosen by the action code, casting target and argument to the
 * types that action expects. Code 0 hands an Intent to a Firebase messaging service. Code 1 tells
 * each download-state listener that a download was added. Code 2 puts a related-videos row right
 * after an entry in a clip list and smooth-scrolls to it. Code 3 closes a panel when the Boolean
 * argument is false. Any other code does nothing.
 */
package unnamed;

import android.content.Intent;

import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.news.social.widget.SocialLinearLayoutManager;

import java.util.UUID;

public final class DispatchRunnable16 implements Runnable {
    /**
     * Selects the branch in run. If target or argument do not have the types that branch casts to,
     * run throws ClassCastException.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public DispatchRunnable16(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((com.google.firebase.messaging.EnhancedIntentService) this.target).handleIntent((Intent) this.argument);
                return;
            case 1:
                ListenerList<VideoDownloadManager.DownloadStateListener> listeners = ((VideoDownloadManager) this.target).listeners;
                ListenerList.ListenerIterator listenerIterator = MultiListener.createInstance(listeners, listeners);
                while (listenerIterator.hasNext()) {
                    ((VideoDownloadManager.DownloadStateListener) listenerIterator.next()).onDownloadAdded((DownloadRequest) this.argument);
                }
                return;
            case 2:
                InstantNextCallback callback = (InstantNextCallback) this.target;
                ClipListDelegate fragment = callback.page;
                // The related row is inserted only while the page is ready (attached and showing its list).
                if (fragment.isReady()) {
                    // indexOf compares with equals, so the first item equal to callback.entry is
                    // the anchor. A result of -1 means the entry is gone, and nothing is inserted.
                    int position = fragment.getOrCreateAdapter().items.indexOf(callback.entry);
                    // Requires the item to be present; position + 1 may equal the size, which
                    // inserts at the end.
                    if (position >= 0) {
                        // A related-videos row already sitting right after the anchor is removed
                        // first, so repeated calls replace the row instead of stacking copies.
                        // Example: with the anchor at 3 and a related row at 4, the row at 4 is
                        // removed and the new row is inserted at 4.
                        if (position + 1 < fragment.getOrCreateAdapter().items.size() && fragment.getOrCreateAdapter().getItem(position + 1) != null && ((ListItem2) fragment.getOrCreateAdapter().getItem(position + 1)).type == AdFlags.CLIP_RELATED_VIDEOS) {
                            fragment.getOrCreateAdapter().removeAt(position + 1);
                        }
                        // A random UUID string gives each inserted row its own identifier.
                        fragment.getOrCreateAdapter().insertItem(position + 1, new ListItem2<>(AdFlags.CLIP_RELATED_VIDEOS, UUID.randomUUID().toString(), (ObservableItemList) this.argument));
                        FeedRecyclerView recyclerView = fragment.recyclerView;
                        // The smooth scroll happens only with a SocialLinearLayoutManager. With
                        // any other manager, or none, the row is inserted without scrolling.
                        if (recyclerView != null && recyclerView.getLayoutManager() != null && (recyclerView.getLayoutManager() instanceof SocialLinearLayoutManager)) {
                            SocialLinearLayoutManager linearLayoutManager = (SocialLinearLayoutManager) recyclerView.getLayoutManager();
                            // The scroller reuses the manager's own scrollSpeed.
                            SocialLinearLayoutManager.PositionScroller scroller = new SocialLinearLayoutManager.PositionScroller(recyclerView.getContext(), linearLayoutManager.scrollSpeed, 1);
                            scroller.setTargetPosition(position + 1);
                            linearLayoutManager.startSmoothScroll(scroller);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PanelFragment panel = (PanelFragment) this.target;
                // The panel closes only when the argument is false, the panel still has a view and
                // its kind flag is clear. A null argument throws on unboxing.
                if (!((Boolean) this.argument) && panel.getView() != null && !panel.kind) {
                    panel.closePanel();
                    return;
                }
                return;
        }
    }
}
