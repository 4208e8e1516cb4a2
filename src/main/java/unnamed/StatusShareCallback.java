package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The WhatsApp-status share of a clip once the cellular-download question is answered
 * (ShareHelper.shareViaStatus): an allowed download is asked for, and when the clip's files are
 * complete the stored copy is shared to the status. A refused download shares nothing.
 */
public final class StatusShareCallback implements Consumer2<Object>, VideoDownloadManager.DownloadStateListener {
    @NonNull
    public final KeyedEntry article;
    public final int position;
    @Nullable
    public final String location;
    @NonNull
    public final Context context;
    @NonNull
    public final ClipPost post;

    public StatusShareCallback(@NonNull KeyedEntry article, int position, @Nullable String location, @NonNull Context context,
            @NonNull ClipPost post) {
        this.article = article;
        this.position = position;
        this.location = location;
        this.context = context;
        this.post = post;
    }

    @Override
    public void accept(Object allowed) {
        if (!Boolean.TRUE.equals(allowed)) {
            return;
        }
        App.appState().getNewsFeedBackend().reportPlayback(position, article, "download_start", location);
        download();
    }

    /** Asks for the clip's download and waits for its files; call on the main thread. */
    public void download() {
        VideoDownloadManager manager = VideoDownloadManager.getInstance();
        manager.listeners.add(this);
        manager.requestDownload(context, post, false, null, null);
    }

    @Override
    public void onDownloadAdded(DownloadRequest item) {
        onDownloadUpdated(item);
    }

    @Override
    public void onDownloadUpdated(DownloadRequest item) {
        if (item == null || !item.clip.id.equals(post.id) || !item.isCompleted()) {
            return;
        }
        VideoDownloadManager.getInstance().listeners.remove(this);
        ClipPost local = ClipPost.fromLocalDownload(item);
        if (local != null) {
            ShareHelper.shareStatus(context, article, Uri.parse(local.video.url), location);
        }
    }
}
