package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/** Sends a link (a profile's share url) to the app picked in the share sheet; mail gets it through a mailto intent. */
public final class ShareTarget implements ShareListener {
    @NonNull
    public final Context context;
    @NonNull
    public final String url;

    public ShareTarget(@NonNull Context context, @NonNull String url) {
        this.context = context;
        this.url = url;
    }

    /** Whether there is a link to share. */
    public boolean isAvailable() {
        return !url.isEmpty();
    }

    @Override
    public void handleShare(@NonNull ArticleInfo info) {
        Intent intent;
        if (info.shareTarget == ArticleInfo.ShareTarget.SHARE_EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShareManager.startShareIntent(context, info.shareTarget, intent, false);
    }
}
