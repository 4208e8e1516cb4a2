package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The target picked in a clip snapshot's share sheet (ShareHelper.showSnapshotShare): the snapshot
 * image is sent to that app, or to the system chooser for "more", and the share is reported.
 */
public final class SnapshotCallback implements ShareListener {
    public final int playbackSource;
    @NonNull
    public final KeyedEntry article;
    @NonNull
    public final Context context;
    @NonNull
    public final Uri imageUri;
    @Nullable
    public final String location;

    public SnapshotCallback(int playbackSource, @NonNull KeyedEntry article, @NonNull Context context, @NonNull Uri imageUri,
            @Nullable String location) {
        this.playbackSource = playbackSource;
        this.article = article;
        this.context = context;
        this.imageUri = imageUri;
        this.location = location;
    }

    @Override
    public void handleShare(@NonNull ArticleInfo info) {
        ArticleInfo.ShareTarget target = info.shareTarget;
        App.appState().getNewsFeedBackend().reportPlayback(playbackSource, article, "share_snapshot", location);
        Uri shareable = StorageUtils.getShareableUri(imageUri);
        if (shareable == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shareable);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ShareManager.startShareIntent(context, target, intent, false);
    }
}
