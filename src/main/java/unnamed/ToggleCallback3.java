package unnamed;

import java.io.Serializable;

/**
 * dialogTarget decides the casts: 0 expects a PostMenuFragment target with a FeedItemData payload;
 * any other value expects a FeedPage with a KeyedEntry. A mismatched pairing throws
 * ClassCastException.
 */
public final class ToggleCallback3 implements ResultCallback {
    public final Object target;
    public final Serializable payload;
    public final int dialogTarget;

    public ToggleCallback3(Object target, Serializable payload, int dialogTarget) {
        this.dialogTarget = dialogTarget;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onResult(Object value) {
        Boolean selected = (Boolean) value;
        switch(this.dialogTarget) {
            case 0:
                PostMenuFragment target = (PostMenuFragment)this.target;
                // Starts the download only when confirmed and the fragment still has a context.
                if (selected && target.getContext() != null) {
                    target.getFeedEventReporter().reportAction(target.feedItem, target.entry, "download_start", "post_menu");
                    VideoDownloadManager.getInstance().requestDownload(target.getContext(), (DownloadableItem) (FeedItemData) this.payload, false, null, null);
                }
                return;
            default:
                ((FeedPage) this.target).entrySelection.select((KeyedEntry) this.payload);
        }
    }
}
