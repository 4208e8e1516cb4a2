/*
 * Receives a Boolean decision and, only when it is true, reports a download_start playback event
 * for the item, position and content id, then asks VideoDownloadManager to download the card.
 */
package unnamed;

import android.content.Context;

import com.opera.android.App;

public final class DownloadStartCallback implements Consumer2 {
    public final KeyedEntry item;
    public final int position;
    public final String contentId;
    public final Context context;
    public final ClipPost card;

    public DownloadStartCallback(KeyedEntry item, int position, String contentId, Context context, ClipPost card) {
        this.item = item;
        this.position = position;
        this.contentId = contentId;
        this.context = context;
        this.card = card;
    }

    @Override
    public final void accept(Object result) {
        // A null result throws NullPointerException on unboxing, and a non-Boolean one throws
        // ClassCastException.
        boolean allowed = (boolean) result;
        if (!allowed) return;
        App.appState()
                .getNewsFeedBackend()
                .reportPlayback(
                        position,
                        item,
                        "download_start",
                        contentId);
        VideoDownloadManager.getInstance()
                .requestDownload(context, card, false, null, null);
    }
}
