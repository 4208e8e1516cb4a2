/*
 * Builds and starts sharing flows for feed entries. buildShareTargets turns the default target
 * list into ArticleInfo rows, adding status and third-party targets when asked. showShareSheet and
 * showSnapshotShare show those rows in a share dialog through SheetHost, and showShareMenu is a
 * preset over showShareSheet. shareToApp and shareStatus build ACTION_SEND intents for
 * ShareManager. The video status path first looks for a finished, valid download and otherwise
 * asks for cellular-download confirmation. reportAbuse gathers player state and report reasons
 * before submitting or asking the user.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.widget.SharePopup;
import com.opera.android.recommendations.feedback.InAppropriatePopup;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ShareHelper
{
    /**
     * article.data must be a ClipPost. The share itself runs in StatusShareCallback, which
     * confirmCellularDownload receives along with the context.
     */
    public static void shareViaStatus(@NonNull final Context context, @NonNull final KeyedEntry article,
                               @Nullable final int position, @Nullable final String location) {
        ClipPost post = (ClipPost) article.data;
        VideoDownloadManager instance = VideoDownloadManager.getInstance();
        StatusShareCallback callback = new StatusShareCallback(article, position, location, context, post);
        // getClass() only makes this throw if getInstance() returned null; the call below is
        // static.
        instance.getClass();
        VideoDownloadManager.confirmCellularDownload(context, callback);
    }

    @NonNull
    public static ArrayList buildShareTargets(@NonNull Context context, boolean useSlimIcons, @Nullable KeyedEntry entry, @Nullable String location,
                                      boolean externalShares, boolean statusShare, boolean mailShare) {
        // A fresh list copied from the defaults, so the inserts below leave the list returned by
        // getDefaultTargets as it was.
        ArrayList shares = new ArrayList<>(ArticleInfo.getDefaultTargets());
        boolean isClip = entry != null && entry.data instanceof ClipPost && ((ClipPost) entry.data).isDownloadable();
        // A null entry leaves id null and isClip false. A non-null entry must carry FeedItemData,
        // or the cast throws.
        String id = entry == null ? null : ((FeedItemData) entry.data).id;
        if (isClip)
        {
            ArticleInfo.ShareTarget shareTarget = ArticleInfo.ShareTarget.SHARE_WHATSAPP;
            if (shares.contains(shareTarget) && statusShare)
            {
                // The status target goes directly after the messaging target, and only when that
                // target is among the defaults. Example: [X, APP, MORE] becomes [X, APP, STATUS,
                // MORE].
                shares.add(shares.indexOf(shareTarget) + 1, ArticleInfo.ShareTarget.SHARE_STATUS);
            }
        }

        if (externalShares)
        {
            String packageName = ArticleInfo.getThirdPartyPackage();
            // The third-party package must be non-empty, installed and not on the excluded list.
            if (!TextUtils.isEmpty(packageName) &&
                    DeviceInfo.isPackageInstalled(packageName) &&
                    !ArticleInfo.isExcluded(packageName, ArticleInfo.getExcludedPackages())) {
                // Index 0 puts the third-party target ahead of everything, including any status
                // target inserted above.
                shares.add(0, ArticleInfo.ShareTarget.SHARE_THIRD_PARTY);
            }
        }

        ArrayList targets = new ArrayList<>();
        for (ArticleInfo.ShareTarget shareTarget : (ArrayList<ArticleInfo.ShareTarget>) shares)
        {
            ArticleInfo share;
            // SHARE_MORE has its own item builder and SHARE_EMAIL is skipped unless mailShare is
            // set. A target that ArticleInfo.create maps to null is dropped, so the result can
            // hold fewer rows than there are targets.
            if (shareTarget == ArticleInfo.ShareTarget.SHARE_MORE)
            {
                targets.add(ArticleInfo.createMoreItem(id, location, useSlimIcons));
            }
            else if (mailShare || ArticleInfo.ShareTarget.SHARE_EMAIL != shareTarget)
            {
                share = ArticleInfo.create(context, shareTarget, id, location);
                if (share != null)
                {
                    targets.add(share);
                }
            }
        }
        return targets;
    }

    /**
     * The share is reported to analytics only when the target has an analytics name. The entry is
     * flagged with the same flag shareStatus sets, and its shareText is sent.
     */
    public static void shareToApp(@NonNull Context context, @NonNull KeyedEntry entry,
                      @Nullable String location, @NonNull ArticleInfo.ShareTarget shareItem) {
        if (shareItem.analyticsName != null) {
            App.appState().getNewsFeedBackend().reportVideoPlayback(entry, shareItem.analyticsName, location, "share");
        }

        entry.setFlag(32768);

        Intent intent;
        // Email uses ACTION_SENDTO with a bare mailto: Uri and no MIME type. Every other target
        // uses ACTION_SEND typed text/plain.
        if (shareItem == ArticleInfo.ShareTarget.SHARE_EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
        }
        intent.putExtra(Intent.EXTRA_TEXT, ((FeedItemData) entry.data).shareText);

        if (shareItem != ArticleInfo.ShareTarget.SHARE_EMAIL) {
            intent.setType("text/plain");
        }

        // FLAG_ACTIVITY_NEW_TASK lets the intent start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ShareManager.startShareIntent(context, shareItem, intent, false);
    }

    public static void shareVideoToWhatsApp(@NonNull final Context context, @NonNull final KeyedEntry article, @Nullable final int position,
                                @Nullable final String location, @NonNull String playbackSource) {
        // Entries other than ClipPost are ignored. If the messaging app is missing, a toast is
        // shown and nothing else happens.
        if (!(article.data instanceof ClipPost)) {
            return;
        }
        if (!DeviceInfo.isWhatsAppAvailable())
        {
            String message = context.getString(StringIds.app_not_installed, context.getString(StringIds.app_whatsapp));
            Toast2.create(context, message, 2500).show(false);
            return;
        }
        VideoDownloadManager instance = VideoDownloadManager.getInstance();
        FeedItemData feedData = (ClipPost) article.data;
        instance.getClass();
        Handler mainHandler = ThreadUtils.mainHandler;
        DownloadRequest validDownloadRequest = null;
        // Takes the first finished download whose item id matches. The loop stops at that match
        // whether or not its files validate, so a later duplicate is never tried.
        for (DownloadRequest request : instance.finishedDownloads)
        {
            if (request.item.id.equals(feedData.id))
            {
                boolean valid = VideoDownloadManager.validateFiles(request);
                if (valid)
                {
                    validDownloadRequest = request;
                }
                break;
            }
        }

        if (validDownloadRequest != null)
        {
            // The playback report is sent before the local copy is converted, so it is sent even
            // when fromLocalDownload returns null. In that case nothing is shared and the download
            // path below is skipped too.
            App.appState().getNewsFeedBackend().reportPlayback(position, article, "download_start", playbackSource);
            ClipPost post = ClipPost.fromLocalDownload(validDownloadRequest);
            if (post != null) {
                shareStatus(context, article, Uri.parse(post.video.url), location);
            }
            return;
        }
        VideoDownloadManager downloadManager = VideoDownloadManager.getInstance();

        // With no valid local copy, BooleanCallback carries the request forward once the
        // cellular-download confirmation is answered.
        BooleanCallback callback = new BooleanCallback(position, article, location, playbackSource);
        downloadManager.getClass();
        VideoDownloadManager.confirmCellularDownload(context, callback);
    }

    public static void shareStatus(Context context, @NonNull KeyedEntry article, @NonNull Uri videoUri,
                               @Nullable String location) {
        ArticleInfo.ShareTarget shareTarget = ArticleInfo.ShareTarget.SHARE_STATUS;
        NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        // Reporting and flagging happen before the Uri is converted. They are recorded even when
        // getShareableUri returns null and nothing is shared.
        backend.reportVideoPlayback(article, "share_to_whatsapp_status", location, "share");
        article.setFlag(32768);

        Uri finalVideoUri = StorageUtils.getShareableUri(videoUri);
        if (finalVideoUri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_TEXT, ((FeedItemData) article.data).title);
        intent.putExtra(Intent.EXTRA_STREAM, finalVideoUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ShareManager.startShareIntent(context, shareTarget, intent, false);
    }

    public static void reportAbuse(@NonNull Context context, @NonNull KeyedEntry<?> entry,
                           @NonNull String location, @Nullable BaseListener.Host reportedListener, boolean gesture)
    {
        FeedItemData data = (FeedItemData) entry.data;

        // These stay 0 or null when the entry has no video or no player can be acquired.
        long position = 0;
        long duration = 0;
        long elapsed = 0;

        String resolution = null;
        String format = null;

        androidx.media3.common.Format mediaFormat = null;

        Video video = data.getVideo();
        if (video != null)
        {
            VideoPlayer2 controller = VideoPlayerCache.acquirePlayer(context, video, false);
            if (controller != null)
            {
                position = controller.getCurrentPosition();
                duration = controller.getDuration();
                elapsed = controller.getElapsedTime();
                // A resolution or source type of 0 is treated as unknown and left null instead of
                // being turned into a label.
                resolution = controller.getResolution() == 0 ? null : PathBuilder.toLabel(controller.getResolution());
                format = controller.getSourceType() == 0 ? null : CityTypeAdapter.getTriggerMode(controller.getSourceType());
                mediaFormat = controller.getVideoFormat();
            }
        }

        FeedConfigProvider provider = FeedConfigProvider.getInstance();
        FeedConfig config = provider.config;
        List<FeedbackReason> reasons = null;
        // Reasons come from the video list, falling back to the fallback list. With no config or
        // no reportReasons map, reasons stays null.
        if (config != null && config.reportReasons != null)
        {
            reasons = config.reportReasons.get("video");
            if (reasons == null)
            {
                reasons = provider.config.reportReasons.get("fallback");
            }
        }
        ReportSubmitter handler = new ReportSubmitter(entry, position, location, duration, elapsed, format, resolution, mediaFormat, reportedListener);
        // With no reasons the report is submitted at once with an empty selection. Otherwise the
        // popup lets the user choose and passes the choice to the same ReportSubmitter.
        if (reasons == null || reasons.isEmpty())
        {
            handler.onReasonsSelected(Collections.emptyList());
        }
        else {
            SheetHost.from(context).show(InAppropriatePopup.create(
                    StringIds.comments_report_abuse,
                    null,
                    handler,
                    reasons,
                    gesture));
        }
    }

    public static void showShareMenu(@NonNull Context context, @NonNull KeyedEntry article, @Nullable BaseListener listener,
                         @Nullable int playbackSource, @Nullable String location,
                         @Nullable BaseListener.Host reportListener, boolean useSlimIcons, boolean suppressHide, boolean directReport)
    {
        // A preset with no presenter, downloads allowed, cinema style tied to useSlimIcons, and
        // the profile mode off.
        showShareSheet(context, article, null, listener,
                /* allowDownload */ true,
                /* playbackSource */ playbackSource,
                /* location */ location,
                /* reportListener */ reportListener,
                /* useSlimIcons */ useSlimIcons,
                /* cinemaStyle */ useSlimIcons,
                /* suppressHide */ suppressHide,
                /* directReportSupported */ directReport,
                /* isProfile */ false);
    }

    /**
     * Shows the share row plus extra actions in a fixed order: feedback, download, copy link,
     * hide, report. article.data must be a FeedItemData.
     */
    public static void showShareSheet(@NonNull Context context, @NonNull KeyedEntry article,
                          @Nullable FeedPresenter3 presenter, @Nullable BaseListener listener,
                          boolean allowDownload, @Nullable int playbackSource,
                          @Nullable String location, @Nullable BaseListener.Host reportListener,
                          boolean useSlimIcons, boolean cinemaStyle,
                          boolean suppressHide, boolean directReportSupported, boolean isProfile)
    {
        Object data = article.data;
        // A clip written by the current user gets neither the feedback item nor the hide item.
        boolean isOwnVideo = data instanceof ClipPost
                && App.appState().getNewsFeedBackend().userInfoSync.isCurrentUser(((ClipPost) data).author.userId);
        // All three optional target groups are on here: third-party, status and email.
        ArrayList shares = buildShareTargets(context, useSlimIcons, article, location, true, true, true);
        // Hiding also needs suppressHide off and a playbackSource that TaskJsonCodec.isSameOrdinal
        // does not match against 6.
        boolean showHideMenu = !suppressHide && !TaskJsonCodec.isSameOrdinal(6, playbackSource) && !isOwnVideo;
        ArrayList additonalItems = new ArrayList<>();
        boolean canDownload = data instanceof ClipPost && ((ClipPost) data).isDownloadable();
        FeedItemData feedData = (FeedItemData) data;
        String id = feedData.id;

        if (!isOwnVideo)
        {
            additonalItems.add(ArticleInfo.createFeedbackItem(id, location, useSlimIcons, feedData.feedbackData));
        }
        if (allowDownload && canDownload)
        {
            // Each extra item uses one drawable for both icon slots, picking the cinema variant
            // when useSlimIcons is set.
            int icon = useSlimIcons ? DrawableResources.video_download_cinema : DrawableResources.video_download;
            additonalItems.add(new ArticleInfo(icon, icon, ArticleInfo.ShareTarget.SHARE_DOWNLOAD,
                    StringIds.download_button, null, id, location));
        }
        // Copy link is the only extra item that is always added.
        int copyLinkIcon = useSlimIcons ? DrawableResources.copy_link_for_cinema : DrawableResources.copy_link;
        additonalItems.add(new ArticleInfo(copyLinkIcon, copyLinkIcon, ArticleInfo.ShareTarget.SHARE_COPY_LINK,
                StringIds.ctx_menu_copy_link, null, id, location));

        if (showHideMenu)
        {
            int icon = useSlimIcons ? DrawableResources.hide_cinema : DrawableResources.hide;
            additonalItems.add(new ArticleInfo(icon, icon, ArticleInfo.ShareTarget.SHARE_HIDE,
                    StringIds.hide_button, null, id, location));
        }
        // A report item is added only when direct reporting is not supported.
        if (!directReportSupported)
        {
            int icon = useSlimIcons ? DrawableResources.report_cinema : DrawableResources.report;
            additonalItems.add(new ArticleInfo(icon, icon,
                    ArticleInfo.ShareTarget.SHARE_REPORT, StringIds.comments_report_abuse, null, id, location));
        }
        ShareCallback callback = new ShareCallback(article, context, playbackSource, location, presenter, listener, reportListener);

        // share_pending is reported before the dialog appears, whatever the user then picks.
        App.appState().getNewsFeedBackend().reportPlayback(playbackSource, article, "share_pending", location);
        DialogBuilder2.DialogConfig popup = SharePopup.createShareDialog(context, shares, additonalItems, callback, useSlimIcons, cinemaStyle, isProfile);
        SheetHost.from(context).show(popup);
    }

    public static void showSnapshotShare(@NonNull int playbackSource, @NonNull KeyedEntry article,
                             @NonNull Context context, @NonNull Uri imageUri, @Nullable String location)
    {
        // Snapshot sharing uses only the plain defaults: no third-party, status or email targets,
        // no slim icons, and an empty extra-item list. SnapshotCallback holds the image Uri to
        // share.
        ArrayList shares = buildShareTargets(context, false, article, location, false, false, false);
        SnapshotCallback callback = new SnapshotCallback(playbackSource, article, context, imageUri, location);
        App.appState().getNewsFeedBackend().reportPlayback(playbackSource, article, "share_snapshot_pending", location);
        DialogBuilder2.DialogConfig popup = SharePopup.createShareDialog(context, shares, new ArrayList<>(), callback, false, false, false);
        SheetHost.from(context).show(popup);
    }
}
