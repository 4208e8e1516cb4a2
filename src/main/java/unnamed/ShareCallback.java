package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The pick in a clip or post's share sheet (ShareHelper.showShareSheet): an app target gets the
 * item's share text, status shares the video, and the extra rows copy the link, download the clip,
 * take the item off the list, report it, or give it negative feedback (a dislike).
 */
public final class ShareCallback implements ShareListener {
    @NonNull
    public final KeyedEntry article;
    @NonNull
    public final Context context;
    public final int playbackSource;
    @Nullable
    public final String location;
    @Nullable
    public final BaseListener listener;
    @Nullable
    public final BaseListener.Host reportListener;

    public ShareCallback(@NonNull KeyedEntry article, @NonNull Context context, int playbackSource, @Nullable String location,
            @Nullable FeedPresenter3 presenter, @Nullable BaseListener listener, @Nullable BaseListener.Host reportListener) {
        this.article = article;
        this.context = context;
        this.playbackSource = playbackSource;
        this.location = location;
        this.listener = listener;
        this.reportListener = reportListener;
    }

    @Override
    public void handleShare(@NonNull ArticleInfo info) {
        FeedItemData data = (FeedItemData) article.data;
        switch (info.shareTarget) {
            case SHARE_STATUS:
                ShareHelper.shareViaStatus(context, article, playbackSource, location);
                break;
            case SHARE_COPY_LINK: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && data.shareText != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, data.shareText));
                    Toast2.make(context, StringIds.link_copied, Toast2.DEFAULT_DURATION).show(false);
                }
                break;
            }
            case SHARE_DOWNLOAD:
                VideoDownloadManager.confirmCellularDownload(context,
                        new DownloadStartCallback(article, playbackSource, location, context, (ClipPost) data));
                break;
            case SHARE_HIDE:
                App.appState().getNewsFeedBackend().reportPlayback(playbackSource, article, "hide", location);
                if (listener != null) {
                    listener.remove(article);
                }
                break;
            case SHARE_REPORT:
                ShareHelper.reportAbuse(context, article, location == null ? "" : location, reportListener, false);
                break;
            case SHARE_FEEDBACK:
                AbstractClipDetailFragment.showLikeSheet(article, false, context, location, playbackSource, null);
                break;
            default:
                ShareHelper.shareToApp(context, article, location, info.shareTarget);
                break;
        }
    }
}
