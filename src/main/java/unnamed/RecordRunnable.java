package unnamed;

import com.opera.android.App;

/**
 * The WhatsApp-status share of a clip that is not stored yet (ShareHelper.shareVideoToWhatsApp, after
 * the cellular check): records the download start for the clip at its list position, as the stored
 * branch does, then downloads the clip on the main thread and shares it once stored
 * (StatusShareCallback).
 */
public final class RecordRunnable implements Runnable {
    public final int position;
    public final KeyedEntry entry;
    public final String location;
    public final String source;

    public RecordRunnable(int position, KeyedEntry entry, String location, String source) {
        this.position = position;
        this.entry = entry;
        this.location = location;
        this.source = source;
    }

    @Override
    public final void run() {
        App.appState().getNewsFeedBackend().reportPlayback(position, entry, "download_start", source);
        StatusShareCallback share = new StatusShareCallback(entry, position, location, App.appContext, (ClipPost) entry.data);
        ThreadUtils.postToMainThread(share::download);
    }
}
