/*
 * Drives a feed of clip posts. createItem turns each ClipPost into a keyed list entry,
 * registerViewTypes supplies the holders that render them, and onItemAction maps user actions on
 * those rows to fragments, playback reports, sharing, downloads or an instant-next request. Entry
 * flags carry state between these paths: loadInstantNext sets one that onItemAction checks, so the
 * request is made once per entry, and createItem sets one by video length. The navigation methods
 * each build a fragment and hand it to DeepLinkHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

public abstract class ClipListDelegate extends FeedSettings<ClipPost> {
    /**
     * Requests recommended clips to follow this entry. The flag is set before any network check,
     * so a later effective_play_for_slide on the same entry skips this call even if this request
     * fails or is still in flight. The request goes out only when both the endpoint check and the
     * API readiness check pass. The URI carries the post's request id and origin plus
     * original_post_id set to the entry id, and the response is parsed as a post list and
     * delivered to InstantNextCallback.
     */
    public final void loadInstantNext(@NonNull KeyedEntry<ClipPost> keyedEntry) {
        keyedEntry.addFlag(262144);
        FeedHost socialManager = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync;
        ClipPost clipPost = keyedEntry.content;
        String requestId = clipPost.requestId;
        String source = clipPost.origin;
        InstantNextCallback callback = new InstantNextCallback(this, keyedEntry);
        if (FeedHost.checkEndpoint(socialManager.endpoint, callback)) {
            SocialApi api = socialManager.apiFactory.create(socialManager.endpoint, socialManager.account);
            if (api.checkReady(callback)) {
                Uri.Builder builder = api.baseUri().appendEncodedPath("clip/v1/video/recommend/instant_next");
                SocialApi.appendSourceParams(builder, requestId, source);
                builder.appendQueryParameter("original_post_id", keyedEntry.id);
                SocialApi.Request request = api.pagedRequest(builder, false, null, api.pagingBody(SocialApi.pagingKey(false, null)));
                SocialApi.ResponseHandler handler = new SocialApi.ResponseHandler<>(new ResponseParsers.PostList(), api.new PostsResponseCallback(callback));
                api.dispatcher.enqueue(request, handler, callback);
            }
        }
    }

    @Override
    public final boolean hasVideoItems() {
        // Always true for this delegate.
        return true;
    }

    @Override
    public void openItem(@NonNull KeyedEntry<ClipPost> keyedEntry, boolean openComment, boolean fromJump) {
        // Opens the clip detail page for the entry, with a ClipActionCallback bound to this
        // delegate and entry.
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(keyedEntry, true, new ClipActionCallback(1, this, keyedEntry), null), false));
    }

    @Override
    public void openMoreVideos(@NonNull KeyedEntry<ClipPost> keyedEntry) {
        // Opens the more-videos page seeded by this clip's post id, launched with source
        // CLIP_PAGE.
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new Presenter3(keyedEntry.content.id, null, Presenter3.Launch.of(Presenter3.Launch.Source.CLIP_PAGE, null, null, null), R.string.more_videos_action_bar_title), false));
    }

    @Override
    public final void openItemPage(@NonNull KeyedEntry<ClipPost> keyedEntry) {
        // Opens the page listing posts by the clip's author.
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipUserPostsFragment(keyedEntry.content.author.userId), false));
    }

    @Override
    @Nullable
    public final com.opera.android.ads.Skippable.AdFilter createAdFilter() {
        return new AdFlagPredicate();
    }

    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action) {
        // When not ready the action is dropped entirely, including the super call at the end.
        if (!isReady()) {
            return;
        }
        // child_click is acted on only for a related-videos row inside a BaseFeedViewHolder. The
        // holder's ClipPost entry is flagged, the more-videos page opens, and a click is reported.
        if ("child_click".equals(action)) {
            if (actionTarget instanceof BaseFeedViewHolder) {
                BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) actionTarget;
                if (item.type == AdFlags.CLIP_RELATED_VIDEOS) {
                    ListItem2 itemOfType = baseFeedViewHolder.getItemOfType(ClipPost.class);
                    if (itemOfType instanceof KeyedEntry) {
                        KeyedEntry keyedEntry = (KeyedEntry) itemOfType;
                        keyedEntry.addFlag(65536);
                        openMoreVideos(keyedEntry);
                        com.opera.android.App.appState().getNewsFeedBackend().reportPlayback(getFeedType(), keyedEntry, "click", getSource());
                    }
                }
            }
        } else if ((actionTarget.getItemViewType() == AdFlags.CLIP.viewType || actionTarget.getItemViewType() == AdFlags.CLIP_LIVE.viewType) && (item instanceof KeyedEntry) && (item.content instanceof ClipPost)) {
            KeyedEntry entry = (KeyedEntry) item;
            int actionCode;
            // Action names map to codes 0 to 8. An unknown name gives -1, which the second switch
            // ignores, so the base class still sees it.
            switch (action) {
                case "whatsapp_status":
                    actionCode = 0;
                    break;
                case "video_snapshot":
                    actionCode = 1;
                    break;
                case "screen":
                    actionCode = 2;
                    break;
                case "video_open_sound":
                    actionCode = 3;
                    break;
                case "effective_play_for_slide":
                    actionCode = 4;
                    break;
                case "video_close_sound":
                    actionCode = 5;
                    break;
                case "double_click":
                    actionCode = 6;
                    break;
                case "download":
                    actionCode = 7;
                    break;
                case "play_button_click_action":
                    actionCode = 8;
                    break;
                default:
                    actionCode = -1;
                    break;
            }
            switch (actionCode) {
                case 0:
                    // Needs a host context; without one the share is skipped.
                    if (getHostContext() != null) {
                        ShareHelper.shareVideoToWhatsApp(getHostContext(), entry, getFeedType(), getSource(), "video_control_panel");
                        break;
                    }
                    break;
                case 1:
                    // The snapshot page opens only if the entry's player is a FeedVideoPlayer, it
                    // yields a preview bitmap and the post has a video. The snapshot_start report
                    // is sent before the video check, so it goes out even when the page does not
                    // open.
                    VideoPlayer2 mediaPlayerController = FeedTypes.findPlayer(view.getContext(), entry);
                    if (!(mediaPlayerController instanceof FeedVideoPlayer)) {
                        break;
                    } else {
                        Bitmap snapshot = mediaPlayerController.getPreviewBitmap();
                        if (snapshot == null) {
                            break;
                        } else {
                            com.opera.android.App.appState().getNewsFeedBackend().reportPlayback(1, entry, "snapshot_start", getSource());
                            UriActionHandler uriActionHandler = new UriActionHandler(this, entry);
                            // Converts the playback position from milliseconds to whole seconds,
                            // at least 1: 2500 ms gives 2, and 400 ms gives 0, which is raised to
                            // 1.
                            int max = Math.max(((int) mediaPlayerController.getCurrentPosition()) / 1000, 1);
                            Video video = ((ClipPost) entry.content).getVideo();
                            if (video != null) {
                                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipSnapshotFragment(entry, uriActionHandler, snapshot, video.width, video.height, max, getSource()), false));
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    FullscreenClipFragment.show(entry);
                    break;
                case 3:
                    com.opera.android.App.appState().getNewsFeedBackend().reportPlayback(getFeedType(), entry, "open_sound", getSource());
                    break;
                case 4:
                    // loadInstantNext sets this flag, so each entry requests instant-next at most
                    // once.
                    if (!entry.hasFlag(262144)) {
                        loadInstantNext(entry);
                        break;
                    }
                    break;
                case 5:
                    com.opera.android.App.appState().getNewsFeedBackend().reportPlayback(getFeedType(), entry, "close_sound", getSource());
                    break;
                case 6:
                    AdFlags adFlags = entry.type;
                    // A double tap likes only a clip not yet liked, by re-entering this method
                    // with post_like. That name maps to -1 here, so super handles the like itself;
                    // the outer call then passes double_click to super as well.
                    if ((adFlags == AdFlags.CLIP || adFlags == AdFlags.CLIP_LIVE) && !((ClipPost) entry.content).liked) {
                        onItemAction(actionTarget, view, entry, "post_like");
                        break;
                    }
                    break;
                case 7:
                    ClipPost clipPost = (ClipPost) entry.content;
                    if (getHostContext() != null) {
                        VideoDownloadManager instance = VideoDownloadManager.getInstance();
                        Context context = getHostContext();
                        DownloadStartCallback callback = new DownloadStartCallback(entry, getFeedType(), getSource(), context, clipPost);
                        // Dereferences the manager, so a null instance fails here before the
                        // cellular confirmation is shown.
                        instance.getClass();
                        VideoDownloadManager.confirmCellularDownload(context, callback);
                        break;
                    }
                    break;
                case 8:
                    // The play-button panel needs both a host context and a source.
                    if (!(getHostContext() == null || getSource() == null)) {
                        ListPanel2.show(getHostContext(), getSource(), new PlayButtonAction(this, entry, actionTarget, view));
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Every path except the not-ready return ends here, so the base class sees each action
        // after this class has handled it.
        super.onItemAction(actionTarget, view, item, action);
    }

    @Override
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter4) {
        // Base view types are registered first, then the clip and related-videos holders.
        super.registerViewTypes(feedAdapter4);
        feedAdapter4.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
        feedAdapter4.registerViewFactory(AdFlags.CLIP_RELATED_VIDEOS, RelatedVideosViewHolder.FACTORY);
    }

    @Override
    @Nullable
    public KeyedEntry<ClipPost> createItem(@NonNull ClipPost clipPost) {
        // A post that fails isInFeedConfig produces no entry, and the caller gets null.
        if (!clipPost.isInFeedConfig()) {
            return null;
        }
        // A live video gives a CLIP_LIVE entry, otherwise CLIP; the entry key is the post id.
        KeyedEntry<ClipPost> keyedEntry = new KeyedEntry<>(clipPost.video.isLive() ? AdFlags.CLIP_LIVE : AdFlags.CLIP, clipPost.id, clipPost);
        // Flag 131072 is added only in feed types 1 and 2, and only when the duration is within
        // the configured replay limit: with a limit of 15, a duration of 15 is flagged and 16 is
        // not.
        if (clipPost.video.duration <= AppServices2.getInstance().getConfig().videoReplayLimit && (getFeedType() == 1 || getFeedType() == 2)) {
            keyedEntry.addFlag(131072);
        }
        return keyedEntry;
    }

    public ClipListDelegate(int feedType) {
        super(feedType);
    }

    public ClipListDelegate(String key) {
        super(key);
    }
}
