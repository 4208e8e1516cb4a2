/*
 * Shows a video post row. The constructor wires an AspectRatioVideoView to a new VideoControlView,
 * inflates a hidden completion layout driven by a CompleteLayoutController, and finds the guide
 * and vote views. bind sizes the video, shows or hides its preview, and registers a
 * VideoEventHandler with EventDispatcher2 that onUnbind removes. bindClickListeners turns control
 * and guide gestures into named actions on the ActionTargetListener. Two flags on the bound entry
 * coordinate playback: flag 65536 asks for playback that hasRecordings later starts, and flag 16
 * is set on pause and cleared on play. isRecording stops the player and detaches it from this
 * view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.BigVoteView;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.widget.DoubleClickGuideView;

import java.util.concurrent.TimeUnit;

public final class VideoPostViewHolder2 extends SocialPostViewHolder<FeedItem3<?>> {
	/** The post detail page's video row; the new detail layout uses the feed's video post row. */
	public static final ActionTarget.ViewHolderFactory FACTORY =
			(inflater, parent) -> new VideoPostViewHolder2(inflater.inflate(LayoutIds.post_detail_holder_for_video, parent, false), 0, false);
	/**
	 * Same holder built on the feed's post row, passing true for compactRendering, which also
	 * reaches the VideoControlView.
	 */
	public static final ActionTarget.ViewHolderFactory NEW_LAYOUT_FACTORY =
			(inflater, parent) -> new VideoPostViewHolder2(inflater.inflate(LayoutIds.post_holder_for_video, parent, false), 0, true);

	@NonNull
	public final AspectRatioVideoView videoView;
	@NonNull
	public final DoubleClickGuideView guideView;
	@NonNull
	public final VideoControlView videoControl;
	@NonNull
	public final BigVoteView voteView;

	@Nullable
	public ActionTarget.ActionTargetListener<ListItem2<FeedItem3<?>>> actionListener;

	/**
	 * Null when the control has no completion stub; every use checks for that.
	 */
	@Nullable
	public CompleteLayoutController snapshotHelper;

	@Nullable
	public VideoEventHandler eventSubscriber;

	public VideoPostViewHolder2(@NonNull View itemView, int width, boolean compactRendering) {
		super(itemView, width, compactRendering);

		videoView = itemView.findViewById(ViewIds.video);
		guideView = itemView.findViewById(ViewIds.guide_double_click);
		// When DeviceInfo.isSimFlagEnabled is true the guide is hidden, and onDoubleClick also
		// ignores double taps then.
		if (DeviceInfo.isSimFlagEnabled() && guideView != null) {
			guideView.setVisibility(View.GONE);
		}

		// Each holder gets its own control in TRIBE_DETAIL mode, handed to the video view before
		// any bind.
		videoControl = new VideoControlView(itemView.getContext(), getNewsFeedBackend(), VideoControl.MediaType.TRIBE_DETAIL, LayoutIds.post_detail_video_layout, compactRendering);
		videoView.setVideoControlView(videoControl);

		voteView = itemView.findViewById(ViewIds.like_double_click);

		View controlLayout = itemView.findViewById(ViewIds.video_control_ratio_layout);
		controlLayout.setVisibility(View.VISIBLE);
		int layoutId = LayoutIds.layout_video_lite_complete;
		ViewStub completeStub = videoControl.completeStub;
		// The completion layout is inflated once from the stub, kept on the control and hidden
		// until used; without a stub no snapshotHelper is made.
		if (completeStub != null) {
			completeStub.setLayoutResource(layoutId);
			View completeLayout = videoControl.completeStub.inflate();
			videoControl.completeLayout = completeLayout;
			completeLayout.setVisibility(View.GONE);
			snapshotHelper = CompleteLayoutController.create(videoControl.completeLayout, new ShareActionListener(this, 1));
			// Only in LIST mode does the completion view get bottom padding equal to
			// video_controller_layout_offset.
			if (videoControl.mode == VideoControl.MediaType.LIST) {
				View completeView = videoControl.completeLayout;
				completeView.setPadding(0, 0, 0, completeView.getContext().getResources().getDimensionPixelOffset(DimenIds.video_controller_layout_offset));
			}
		}
	}

	@Override
	public final void bind(@NonNull ListItem2<FeedItem3<?>> item, boolean full) {
		super.bind(item, full);
		AspectRatioVideoView videoView = this.videoView;
		Object content = item.content;
		// Sizing and control setup run only when full is false; the rest of bind runs either way.
		if (!full) {
			FeedItemData videoFeedItem = (FeedItem3) content;
			Video video = videoFeedItem.getVideo();
			if (video != null) {
				// Available width is the screen less 66 dp. Example: a 1080 px screen at density 3
				// gives 882 px. A 720 by 1280 video would be 1568 px tall there, so its height is
				// capped at 882 px, while a 1280 by 720 video (496 px) is left alone.
				float viewWidth = DimenUtil.getScreenWidth() - DimenUtil.dpToPx(50) - DimenUtil.dpToPx(16);
				float videoHeight = video.height;
				float videoRealHeight = viewWidth / video.width * videoHeight;
				if (videoRealHeight > viewWidth) {
					ViewUtils.setHeight((int) viewWidth, videoView);
				}
				// The aspect ratio still comes from the video's own size even when the height was
				// capped.
				videoView.setAspectRatio(0f, videoFeedItem.getVideo().width, videoFeedItem.getVideo().height);
				videoView.setPreviewImage(videoFeedItem.getVideo().thumbnail.url, ImageView.ScaleType.FIT_CENTER, null);
				VideoControlView control = videoControl;
				// Duration is held in seconds and converted to milliseconds for the control.
				control.setDuration(TimeUnit.SECONDS.toMillis(videoFeedItem.getVideo().duration));
				control.doubleClickEnabled = true;
				control.setVideoInfo(videoFeedItem);
			}
		}
		// A new handler is registered only when none is held, so repeated binds without onUnbind
		// don't subscribe twice.
		if (eventSubscriber == null)
			EventDispatcher2.register(eventSubscriber = new VideoEventHandler());

		FeedItemData videoContent = (FeedItem3) content;
		// The preview covers the video unless the player found for this entry is attached to this
		// view and playing, so rebinding during playback doesn't hide the running video.
		if (videoContent.getVideo() != null && VideoPostViewHolder2.this.item instanceof KeyedEntry) {
			KeyedEntry keyedEntry = (KeyedEntry) VideoPostViewHolder2.this.item;
			if (keyedEntry.content instanceof FeedItem3) {
				VideoPlayer2 mediaController = FeedTypes.findPlayer(itemView.getContext(), keyedEntry);
				videoView.getPreviewImageView().setVisibility(mediaController != null && mediaController.isAttachedTo(videoView) && mediaController.isPlaying() ? View.GONE : View.VISIBLE);
			}
		}

		// The completion layout is rebound and activated on every bind with video content, full or
		// not.
		if (snapshotHelper != null && videoContent.getVideo() != null) {
			snapshotHelper.bind((FeedItemData) content);
			snapshotHelper.setActive(true);
		}
	}

	@Override
	public final void onUnbind() {
		// The handler is dropped before super.onUnbind, so no item update reaches an unbound
		// holder.
		if (eventSubscriber != null)
			EventDispatcher2.unregister(eventSubscriber);
		eventSubscriber = null;
		super.onUnbind();
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<FeedItem3<?>>> listener) {
		super.bindClickListeners(listener);
		actionListener = listener;
		// Each handler reads VideoPostViewHolder2.this.item at click time, not the item bound when the listener was
		// installed.
		videoControl.setButtonListener(new ControlButtonListener() {
			@Override
			public boolean onPlayPauseClick() {
				// Clicks are ignored, returning false, unless the bound item is a KeyedEntry with
				// FeedItem3 content.
				if (!(VideoPostViewHolder2.this.item instanceof KeyedEntry) || !(((KeyedEntry) VideoPostViewHolder2.this.item).content instanceof FeedItem3))
					return false;
				KeyedEntry entry = (KeyedEntry) VideoPostViewHolder2.this.item;
				VideoPlayer2 mediaController = FeedTypes.findPlayer(itemView.getContext(), entry);
				// A prepared player that isn't playing is resumed after flag 16 is cleared.
				if (mediaController != null && mediaController.isPrepared()) {
					if (!mediaController.isPlaying()) {
						((ListItem2) VideoPostViewHolder2.this.item).clearFlag(16);
						mediaController.start();
						return true;
					} else if (VideoPostViewHolder2.this.item instanceof KeyedEntry && ((KeyedEntry) VideoPostViewHolder2.this.item).content instanceof FeedItem3
							&& FeedTypes.findPlayer(itemView.getContext(), (KeyedEntry) VideoPostViewHolder2.this.item) == null) {
						((KeyedEntry) VideoPostViewHolder2.this.item).setFlag(65536);
						return true;
					} else
						return false;
				}
				// With no prepared player, autoplay is used only if it is on and no requests are
				// pending. Otherwise the entry is marked with flag 65536 so that hasRecordings
				// starts playback later.
				if (VideoSettings.isAutoPlayEnabled() && FeedTypes.getPendingRequestCount() == 0) {
					listener.onItemAction(VideoPostViewHolder2.this, videoView, entry, "play_button_click_action");
				} else {
					entry.setFlag(65536);
					listener.onItemAction(VideoPostViewHolder2.this, videoView, entry, "request_action");
					// Flag 16, which onPause sets, is cleared once the request has been sent.
					entry.clearFlag(16);
				}
				return true;
			}

			@Override
			public boolean onPlayClick() {
				if (!(VideoPostViewHolder2.this.item instanceof KeyedEntry) || !(((ListItem2) VideoPostViewHolder2.this.item).content instanceof FeedItem3))
					return false;
				KeyedEntry keyedEntry = (KeyedEntry) VideoPostViewHolder2.this.item;
				VideoPlayer2 mediaController = FeedTypes.findPlayer(itemView.getContext(), keyedEntry);
				// With a prepared player, flag 16 is cleared and false is returned, so the click
				// isn't reported as handled.
				if (mediaController != null && mediaController.isPrepared()) {
					((ListItem2) VideoPostViewHolder2.this.item).clearFlag(16);
					return false;
				} else if (VideoSettings.isAutoPlayEnabled() && FeedTypes.getPendingRequestCount() == 0) {
					// Same rule as onPlayPauseClick: play directly only if autoplay is on and
					// nothing is pending; otherwise set flag 65536 and send a request.
					listener.onItemAction(VideoPostViewHolder2.this, videoView, (ListItem2) VideoPostViewHolder2.this.item, "play_button_click_action");
				} else {
					((ListItem2) VideoPostViewHolder2.this.item).setFlag(65536);
					listener.onItemAction(VideoPostViewHolder2.this, videoView, (ListItem2) VideoPostViewHolder2.this.item, "request_action");
				}
				return true;
			}

			@Override
			public boolean onFullscreenClick() {
				if (VideoPostViewHolder2.this.item == null)
					return false;
				((ListItem2) VideoPostViewHolder2.this.item).setFlag(65536);
				// The flag set just above makes the next hasRecordings call start playback for
				// this entry.
				listener.onItemAction(VideoPostViewHolder2.this, videoView, (ListItem2) VideoPostViewHolder2.this.item, "screen");
				return true;
			}

			@Override
			public boolean onDoubleClick() {
				if (!DeviceInfo.isSimFlagEnabled()) {
					if (VideoPostViewHolder2.this.item != null) {
						listener.onItemAction(VideoPostViewHolder2.this, videoView, (ListItem2) VideoPostViewHolder2.this.item, "double_click");
						// The vote animation plays only if the backend enables likes or votes; the
						// double_click action is sent either way.
						if (getNewsFeedBackend().featureConfig.isLikeEnabled() || getNewsFeedBackend().featureConfig.isVoteEnabled())
							voteView.play();
						return true;
					}
				}
				return false;
			}

			@Override
			public boolean onSnapshotClick() {
				if (VideoPostViewHolder2.this.item != null) {
					listener.onItemAction(VideoPostViewHolder2.this, videoView, (ListItem2) VideoPostViewHolder2.this.item, "video_snapshot");
					return true;
				}
				return false;
			}

			@Override
			public void onPlay() {
				if (VideoPostViewHolder2.this.item == null)
					return;
				((ListItem2) VideoPostViewHolder2.this.item).clearFlag(16);
			}

			// onPause sets flag 16 and onPlay clears it, so the flag marks the bound item as
			// paused.
			@Override
			public void onPause() {
				if (VideoPostViewHolder2.this.item == null)
					return;
				((ListItem2) VideoPostViewHolder2.this.item).setFlag(16);
			}
		});

		GuideTouchListener touchListener = new GuideTouchListener(itemView.getContext(), new GuideTouchListener.Callback() {
			@Override
			public boolean onDoubleTap() {
				// Either guide tap dismisses the guide. A double tap also plays the vote
				// animation, without the like or vote check that onDoubleClick makes.
				if (VideoPostViewHolder2.this.item != null) {
					guideView.setVisibility(View.GONE);
					voteView.play();
					listener.onItemAction(VideoPostViewHolder2.this, guideView, (ListItem2) VideoPostViewHolder2.this.item, "guide_double_click");
					return true;
				}

				return false;
			}

			@Override
			public boolean onSingleTap() {
				if (VideoPostViewHolder2.this.item != null) {
					guideView.setVisibility(View.GONE);
					listener.onItemAction(VideoPostViewHolder2.this, guideView, (ListItem2) VideoPostViewHolder2.this.item, "guide_single_click");
					return true;
				}

				return false;
			}
		});
		guideView.setOnTouchListener(touchListener);

	}

	@Override
	public final boolean hasRecordings() {
		if (!(VideoPostViewHolder2.this.item instanceof KeyedEntry) || !(((KeyedEntry) VideoPostViewHolder2.this.item).content instanceof FeedItem3))
			return false;
		KeyedEntry entry = ((KeyedEntry) VideoPostViewHolder2.this.item);
		VideoPlayer2 mediaController = FeedTypes.findPlayer(itemView.getContext(), entry);
		// A pending request (flag 65536) starts playback, either by resuming a prepared player or
		// by preparing a new one, and the flag is then cleared. Without the flag, playback starts
		// only if no prepared player exists; an existing prepared player is left alone and false
		// is returned.
		if (entry.hasFlag(65536)) {
			if (mediaController != null && mediaController.isPrepared()) {
				mediaController.start();
			} else
				startPlayback(entry);
			entry.clearFlag(65536);
			return true;
		}
		if (mediaController == null || !mediaController.isPrepared()) {
			startPlayback(entry);
			return true;
		}
		return false;
	}

	@Override
	public final boolean isRecording() {
		// Unlike hasRecordings, a non-video item returns true here.
		if (!(VideoPostViewHolder2.this.item instanceof KeyedEntry) || !(((KeyedEntry) VideoPostViewHolder2.this.item).content instanceof FeedItem3))
			return true;
		KeyedEntry entry = ((KeyedEntry) VideoPostViewHolder2.this.item);
		VideoPlayer2 mediaController = FeedTypes.findPlayer(itemView.getContext(), entry);
		// The player is set inactive before being detached from this view, and the control's info
		// is refreshed afterwards.
		if (mediaController != null) {
			mediaController.setPlaybackState(VideoPlayer2.State.INACTIVE);
			mediaController.detach(videoView);
		}

		if (videoControl instanceof VideoControlView) {
			videoControl.refreshVideoInfo();
		}
		return true;
	}

	public final void startPlayback(@NonNull KeyedEntry item) {
		if (VideoPostViewHolder2.this.item == null)
			return;
		// obtainPlayer is used here where the other methods use findPlayer; with no player,
		// nothing starts.
		VideoPlayer2 mediaController = FeedTypes.obtainPlayer(itemView.getContext(), item);
		if (mediaController == null)
			return;
		// Player type 1 is chosen under hardware decoding, 2 otherwise.
		int playerType = VideoSettings.isHardwareDecoding() ? 1 : 2;
		mediaController.prepare(item, videoView, videoControl, false, true, false, playerType, 5);
		// The state becomes ACTIVE only after prepare, the reverse of isRecording, which sets
		// INACTIVE before detaching.
		mediaController.setPlaybackState(VideoPlayer2.State.ACTIVE);
	}


	/**
	 * Rebinds the completion layout when the bound item is updated. It receives events only between
	 * registration in onBound and onUnbound.
	 */
	public final class VideoEventHandler {
		@Subscribe
		public void onEvent(@NonNull ItemUpdateEvent event) {
			CompleteLayoutController snapshotHelper = VideoPostViewHolder2.this.snapshotHelper;
			// Matched by id, as the event may carry another instance of the same post.
			if (snapshotHelper != null && VideoPostViewHolder2.this.item != null
					&& event.post.id.equals(VideoPostViewHolder2.this.item.content.id))
				snapshotHelper.bind(event.post);
		}
	}
}
