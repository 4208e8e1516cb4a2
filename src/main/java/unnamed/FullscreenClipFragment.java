/*
 * Plays one feed video in a fullscreen fragment and locks the activity to portrait or landscape
 * from the clip's width and height. The constructor takes the video from the host entry. onCreate
 * saves and overrides the orientation and registers an update subscriber. onCreateView and
 * onViewCreated build the video view, its control overlay and the share, like, dislike and back
 * buttons. onResume prepares the player against that view and controller, and onStop detaches and
 * releases it. onDestroyView restores the orientation. The control callbacks, onResume and
 * playWithSource all read or change flag 16 on playbackHost.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoView;
import com.opera.android.utilities.StringUtils;

public final class FullscreenClipFragment extends BaseFragment {

    /**
     * Built in onViewCreated; onResume prepares the player only when this is non-null.
     */
    @Nullable
    public VideoControlView videoController;
    /**
     * Stays null when the control view has no complete stub, so every use checks for null.
     */
    @Nullable
    public CompleteLayoutController completeController;
    @Nullable
    public StylingImageView likeButton;
    @Nullable
    public TextView likeCount;
    @Nullable
    public StylingImageView dislikeButton;
    @Nullable
    public TextView dislikeCount;
    /**
     * Assigned in onCreateView and then used without null checks in onViewCreated and onStop.
     */
    public VideoView videoView;
    /**
     * Orientation the activity requested before onCreate changed it; onDestroyView puts it back.
     */
    public int savedOrientation;

    /**
     * Read once in the constructor and may be null when the entry carries no video.
     */
    @Nullable
    public final Video mediaItem;
    @NonNull
    public final KeyedEntry<?> playbackHost;
    /**
     * True when width <= height: 720x1280 and 1080x1080 give portrait, 1280x720 gives landscape.
     * It stays false when there is no video, so such clips open in landscape.
     */
    public boolean portrait;
    /**
     * Created lazily in onCreate so a re-created fragment reuses the same subscriber instance.
     */
    public VideoEventSubscriber eventSubscriber;

    /**
     * Both reaction controllers are created only when the inflated layout contains the matching
     * button.
     */
    @Nullable
    public ReactionButton likeController;

    @Nullable
    public ReactionButton dislikeController;

    /**
     * Casts the host data to FeedItemData, so a host holding any other type throws
     * ClassCastException here.
     */
    public FullscreenClipFragment(@NonNull final KeyedEntry<?> playbackHost) {
        this.playbackHost = playbackHost;
        mediaItem = ((FeedItemData) playbackHost.data).getVideo();
        if (mediaItem != null) {
            portrait = mediaItem.width <= mediaItem.height;
        }
    }

    public static void show(@NonNull KeyedEntry<?> playbackHost) {
        // Wraps a new fragment in an Add request with the standard enter and exit animations and
        // posts it through EventDispatcher2 instead of showing it directly.
        EventDispatcher2.post(new ShowRequest(BaseFragment.FragmentTransaction.create(new FullscreenClipFragment(playbackHost), false), ShowRequest.Mode.Add, 0, AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null));
    }

    @NonNull
    @Override
    public StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.BLACK;
    }

    @Nullable
    public String getPageName() {
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration pairs with the unregister in onStop.
        PlaybackEventBus.getInstance().register(this);
        playbackHost.markPlaying();
        // Only landscape hides the navigation bar, and onStop clears the same flags under the same
        // condition.
        if (!portrait) {
            final Activity activity = getActivity();
            if (activity != null) {
                if (activity.getWindow() != null) {
                    // Immersive sticky mode with the navigation bar hidden
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
            // Re-lays out the view after the system UI change so it fills the space the hidden bar
            // freed.
            if (getView() != null)
                getView().requestLayout();
        }
        if (getContext() == null) {
            return;
        }

        final VideoPlayer2 player = FeedTypes.obtainPlayer(getContext(), playbackHost);
        if (player != null && videoController != null) {
            // The fifth argument is the negation of flag 16, so while that flag is set the player
            // is prepared with false there.
            player.prepare(playbackHost, videoView, videoController, true, !playbackHost.hasFlag(16), false, 2, 6);
            player.setPlaybackState(VideoPlayer2.State.ACTIVE);
        }
    }

    /**
     * Re-lays out the reaction buttons after a configuration change such as rotation; either one
     * may be absent.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (likeController != null)
            likeController.refreshLayout();
        if (dislikeController != null)
            dislikeController.refreshLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            // The current value must be read before it is overridden, or onDestroyView could not
            // restore it.
            savedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(
                    portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (eventSubscriber == null)
            eventSubscriber = new VideoEventSubscriber();
        // Lets ItemUpdateEvent reach the subscriber for as long as the view exists; onDestroyView
        // unregisters it.
        EventDispatcher2.register(eventSubscriber);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        View v = inflater.inflate(LayoutIds.clip_fragment_fullscreen, container, false);
        videoView = v.findViewById(ViewIds.video);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(savedOrientation);
        }
        if (eventSubscriber != null)
            EventDispatcher2.unregister(eventSubscriber);

        if (getContext() != null) {
            final Context context = getContext();
            final KeyedEntry<?> host = playbackHost;
            VideoPlayer2 p = FeedTypes.findPlayer(context, host);
            // Flag 65536 is set only when the player has finished and auto fullscreen is turned
            // on.
            if (p != null && p.isCompleted() && VideoSettings.isAutoFullscreen()) {
                host.setFlag(65536);
            }
        }
    }

    @Override
    public void onStop() {
        if (getContext() != null) {
            if (mediaItem != null) {
                // Looks up the cached player for this video, marks it inactive and detaches it
                // from this fragment's view.
                final VideoPlayer2 mediaPlayerController = VideoPlayerCache.acquirePlayer(getContext(), mediaItem, false);
                if (mediaPlayerController != null) {
                    mediaPlayerController.setPlaybackState(VideoPlayer2.State.INACTIVE);
                    mediaPlayerController.detach(videoView);
                }
            }
        }
        if (!portrait) {
            final Activity activity = getActivity();
            if (activity != null) {
                if (activity.getWindow() != null) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }
        // Teardown undoes onResume: the host is marked stopped, every cached player and the host
        // are released, and the bus registration is removed before super.onStop runs.
        playbackHost.markStopped();
        VideoPlayerCache.releaseAll();
        playbackHost.release();
        PlaybackEventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }
        // The control layout is inflated without a parent and later handed to VideoControlView,
        // which hosts it.
        View controlView = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_fullscreen_video_control, null);
        ViewStub topStub = controlView.findViewById(ViewIds.top_bar);
        // The top bar layout must be chosen before topStub.inflate; a ViewStub takes its layout
        // resource only before it inflates.
        if (portrait) {
            topStub.setLayoutResource(LayoutIds.layout_fullscreen_video_control_top_layout_portrait);
        } else {
            topStub.setLayoutResource(LayoutIds.layout_fullscreen_video_control_top_layout_land);
        }
        topStub.inflate();
        // A live video selects FULLSCREEN_LIVE, and everything else, including a missing video,
        // selects FULLSCREEN.
        final VideoControlView controller = videoController = new VideoControlView(
                getContext(),
                BaseFragment.getNewsFeedBackend(),
                ((FeedItemData) playbackHost.data).getVideo() != null
                        && ((FeedItemData) playbackHost.data).getVideo().isLive() ?
                        VideoControl.MediaType.FULLSCREEN_LIVE : VideoControl.MediaType.FULLSCREEN,
                controlView,
                false);
        int layoutId = LayoutIds.layout_video_lite_complete;
        if (controller.completeStub != null) {
            controller.completeStub.setLayoutResource(layoutId);
            // The complete layout is inflated hidden and wired to a listener so completeController
            // can drive it.
            controller.completeLayout = controller.completeStub.inflate();
            controller.completeLayout.setVisibility(View.GONE);
            completeController = CompleteLayoutController.create(controller.completeLayout, new CompleteLayoutListener(this, 0));

            if (controller.mode == VideoControl.MediaType.LIST) {
                controller.completeLayout.setPadding(0, 0, 0, controller.completeLayout.getContext().getResources().getDimensionPixelOffset(DimenIds.video_controller_layout_offset));
            }
        }
        if (completeController != null) {
            // Marked live when a video exists and is a live stream.
            completeController.setLive(mediaItem != null && mediaItem.isLive());
        }
        // Fills the complete layout with the current item straight away, without waiting for an
        // update event.
        refreshCompleteLayout();
        controller.setButtonListener(new ControlButtonListener() {
            @Override
            public boolean onPlayClick() {
                // Sets flag 16 and returns false, so the click is not reported as handled here.
                playbackHost.setFlag(16);
                return false;
            }

            @Override
            public void onPause() {
                playbackHost.setFlag(16);
            }

            @Override
            public void onPlay() {
                playbackHost.clearFlag(16);
            }

            @Override
            public boolean onPlayPauseClick() {
                // Starts playback only when the player is prepared and idle, and returns true in
                // that case. It returns false when there is no player or it is already playing,
                // and returns true without touching the player once the fragment is detached.
                if (isAdded() && getContext() != null) {
                    Context context = getContext();
                    KeyedEntry<?> host = playbackHost;
                    VideoPlayer2 p = FeedTypes.findPlayer(context, host);
                    if (p != null && p.isPrepared() && !p.isPlaying()) {
                        host.setFlag(16);
                        p.start();
                        return true;
                    }
                    return false;
                }
                return true;
            }
        });
        videoView.setVideoControlView(controller);
        if (mediaItem != null) {
            // The preview is set here and hidden again at the end of this method.
            videoView.setPreviewImage(mediaItem.thumbnail.url, ImageView.ScaleType.FIT_CENTER, null);
        }
        ActionClickListener8 shareClickHandler;
        FeedItemData data = (FeedItemData) playbackHost.data;
        View likeLayout = view.findViewById(ViewIds.like_layout);
        View dislikeLayout = view.findViewById(ViewIds.dislike_layout);
        likeButton = view.findViewById(ViewIds.like);
        dislikeButton = view.findViewById(ViewIds.dislike);
        likeCount = view.findViewById(ViewIds.like_count);
        dislikeCount = view.findViewById(ViewIds.dislike_count);
        View shareLayout = view.findViewById(ViewIds.share_layout);
        TextView shareCount = view.findViewById(ViewIds.share_count);

        Context context = view.getContext();

        // The share click handler is created even when the layout has no share view.
        shareClickHandler = new ActionClickListener8(2, this, context);

        if (shareLayout != null) {
            shareLayout.setOnClickListener(shareClickHandler);
        }
        if (shareCount != null) {
            // A count of 0 hides the label, while 12 shows it with the formatted text.
            shareCount.setVisibility(data.shareCount > 0 ? View.VISIBLE : View.GONE);
            shareCount.setText(StringUtils.formatCount(data.shareCount));
        }
        if (videoController != null) {
            videoController.setVideoInfo((FeedItemData) playbackHost.data);
        }

        // ClipPost maps to LIKE_CLIP, FeedItem3 to LIKE_SQUAD, and any other type falls back to
        // LIKE_CLIP.
        NotificationKind likeNotification = playbackHost.data instanceof ClipPost ? NotificationKind.LIKE_CLIP : (playbackHost.data instanceof FeedItem3 ? NotificationKind.LIKE_SQUAD : NotificationKind.LIKE_CLIP);
        final LikeClickListener likeClickHandler;
        if (likeButton != null) {
            likeClickHandler = new LikeClickListener(2, this, context);
            likeController = new ReactionButton(likeLayout, likeButton, likeCount, (ExplodeWidget) view.findViewById(ViewIds.like_effect), ResourceIds3.glyph_list_like_arrow_for_huge, ResourceIds3.glyph_list_like_arrow_for_huge, ResourceIds3.glyph_list_like_selected_arrow_for_huge, ResourceIds3.glyph_list_like_selected_arrow_for_huge, true, true, false);
            // Both reaction icons are tinted white for the dark fullscreen background.
            likeController.tintColor = ContextColors.getColor(context, ColorResources2.white);
            likeController.setup(likeNotification, "fullscreen_video", likeClickHandler);
            // bind fills the button's state and count from the item; the subscriber repeats this
            // on updates.
            likeController.bind(data);
        }
        final DislikeClickListener dislikeClickHandler;
        if (dislikeButton != null) {
            dislikeClickHandler = new DislikeClickListener(3, this, context);
            dislikeController = new ReactionButton(dislikeLayout, dislikeButton, dislikeCount, (ExplodeWidget) view.findViewById(ViewIds.dislike_effect), ResourceIds3.glyph_list_dislike_arrow_for_huge, ResourceIds3.glyph_list_dislike_arrow_for_huge, ResourceIds3.glyph_list_dislike_selected_arrow_for_huge, ResourceIds3.glyph_list_dislike_selected_arrow_for_huge, true, false, false);
            dislikeController.tintColor = ContextColors.getColor(context, ColorResources2.white);
            dislikeController.setup(likeNotification, "fullscreen_video", dislikeClickHandler);
            dislikeController.bind(data);
        }
        final View backBtn = view.findViewById(ViewIds.actionbar_arrow_container);
        // Unlike the complete-screen back button, this one has no null check, so the layout must
        // contain it.
        backBtn.setOnClickListener(new DelegatingClickListener(this, 0));

        final View completeBackBtn = view.findViewById(ViewIds.actionbar_arrow_in_complete);
        if (completeBackBtn != null) {
            completeBackBtn.setVisibility(View.VISIBLE);
            completeBackBtn.setOnClickListener(new DelegatingClickListener(this, 0));
        }
        final View completeLayout = view.findViewById(ViewIds.complete_layout);
        Video currentVideo = data.getVideo();
        boolean visible = true;
        // The complete layout is shown unless the video is live, so a live stream gets GONE.
        if ((currentVideo != null && currentVideo.isLive())) {
            visible = false;
        }
        completeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        videoView.getPreviewImageView().setVisibility(View.GONE);
    }

    /**
     * Shares the entry to the chosen app under the "fullscreen_video_play" source and then clears
     * flag 16.
     */
    public void playWithSource(@NonNull ArticleInfo.ShareTarget sharePayload) {
        if (getContext() == null) {
            return;
        }
        ShareHelper.shareToApp(getContext(), playbackHost, "fullscreen_video_play", sharePayload);
        playbackHost.clearFlag(16);
    }

    /**
     * Rebinds the complete overlay from the host's current data and does nothing when there is no
     * overlay.
     */
    public void refreshCompleteLayout() {
        if (completeController != null) {
            completeController.bind((FeedItemData) playbackHost.data);
        }
    }

    /**
     * Reacts only while the fragment is added and only to events whose post equals this entry's
     * data. It then rebinds the complete layout and both reaction buttons from the updated post.
     */
    public final class VideoEventSubscriber {
        @Subscribe
        public void onItemDataChanged(@NonNull ItemUpdateEvent event) {
            if (isAdded() && ((FeedItemData) playbackHost.data).equals(event.post)) {
                refreshCompleteLayout();
                FeedItemData item = event.post;
                if (likeController != null) {
                    likeController.bind(item);
                }
                if (dislikeController != null) {
                    dislikeController.bind(item);
                }
            }
        }
    }
}
