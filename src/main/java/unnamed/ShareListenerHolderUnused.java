package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.widget.SharePopup;

import java.util.ArrayList;

/**
 * The share prompt shown on its own (ShareManager.showSharePopup with the share sheet): one row of
 * the default share targets under a title, without the copy-link and report actions. The picked
 * target goes to the listener, as in the full share popup.
 */
public final class ShareListenerHolderUnused {
    @NonNull
    public final ShareListener listener;
    @NonNull
    public final String url;
    @Nullable
    public final String origin;

    public ShareListenerHolderUnused(@NonNull ShareListener listener, @NonNull String url, @Nullable String origin) {
        this.listener = listener;
        this.url = url;
        this.origin = origin;
    }

    public void show(@NonNull Context context) {
        ArrayList<ArticleInfo> channels = new ArrayList<>();
        for (ArticleInfo.ShareTarget target : ArticleInfo.getDefaultTargets()) {
            // Targets whose app is not installed are left out, as in the full popup.
            ArticleInfo item = target == ArticleInfo.ShareTarget.SHARE_MORE
                    ? ArticleInfo.createMoreItem(url, origin, false) : ArticleInfo.create(context, target, url, origin);
            if (item != null) {
                channels.add(item);
            }
        }
        SheetHost.from(context).show(SharePopup.createShareDialog(context, channels, new ArrayList(), listener, true, true, false));
    }
}
