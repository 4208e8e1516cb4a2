/*
 * Shows a downloaded clip full screen, with playback position carried in playbackState.
 * onCreateView finds the video view. onViewCreated builds the control view and derives clip and
 * clipHolder from playbackState. onStart registers on the playback event bus, marks the entry
 * playing, prepares a cached player and seeks to the saved position. onStop saves the position,
 * mirrors it onto the stored download, then detaches and releases. getPlayer is looked up again on
 * each call from a shared cache, keyed by the clip's URL.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.media.widget.LocalVideoControlView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoView;

public final class DownloadFullscreenFragment extends BaseFragment {
    @Nullable
    public ClipPost clip;
    /**
     * There is no null check here, so this must be assigned before the view is created;
     * onViewCreated, onStart and onStop all read it.
     */
    @NonNull
    public DownloadRequest playbackState;
    @Nullable
    public KeyedEntry<ClipPost> clipHolder;
    public VideoView videoView;
    public boolean viewCreated;

    @Override
    @NonNull
    public final StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.BLACK;
    }

    public final boolean isToolbarVisible() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaybackEventBus.getInstance().register(this);
        if (clipHolder != null)
            clipHolder.markPlaying();
        // clip and clipHolder are only set in onViewCreated when ClipPost.fromLocalDownload returns non-null.
        // Without them, or without a context, no player is attached.
        if (clipHolder != null && clip != null && getContext() != null) {
            VideoPlayer2 player = getPlayer();
            // No prepare happens when the cache has no player for this clip's key or the view
            // lacks controls.
            if (player != null && videoView.getVideoControls() != null) {
                player.prepare(clipHolder, videoView, videoView.getVideoControls(),
                        true, true, false,
                        2,
                        7);
                // Resumes from the position that the last onStop saved.
                player.seekTo(playbackState.playbackPosition);
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup
            viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(
                LayoutIds.clip_fragment_download_fullscreen, viewGroup,
                false);
        videoView = view.findViewById(ViewIds.video);
        return view;
    }

    @Override
    public final void onStop() {
        // Without a player, the position is not saved; only the event bus registration is undone.
        if (getPlayer() == null) {
            PlaybackEventBus.getInstance().unregister(this);
            super.onStop();
            return;
        }
        VideoPlayer2 player = getPlayer();
        long currentPosition = player.getCurrentPosition();
        playbackState.playbackPosition = currentPosition;
        // For example, position 30000 with duration 30000 is stored as 0, so the next start plays
        // from the beginning instead of at the end.
        if (currentPosition >= player.getDuration())
            playbackState.playbackPosition = 0;
        VideoDownloadManager downloadManager = VideoDownloadManager.getInstance();
        Handler handler = ThreadUtils.mainHandler;
        // Keep the stored download's position in sync with the playback state
        DownloadRequest storedDownload = downloadManager.findDownload(playbackState.media.id);
        // This is null when the manager holds no download with this media id; then only
        // playbackState keeps the position.
        if (storedDownload != null)
            storedDownload.playbackPosition = playbackState.playbackPosition;
        if (clipHolder != null)
            clipHolder.markStopped();
        // Order: mark stopped, detach this view, release cached players, then release the holder;
        // unregistering comes last before the superclass call.
        player.detach(videoView);
        VideoPlayerCache.releaseAll();
        if (clipHolder != null)
            clipHolder.release();
        PlaybackEventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        viewCreated = true;
        // Without a context nothing is built, so clip stays null and both getPlayer and onStart do
        // nothing.
        if (getContext() == null)
            return;
        VideoControlView fullScreenVideoControlView = new LocalVideoControlView(getContext(), BaseFragment.getNewsFeedBackend(),
                VideoControl.MediaType.FULLSCREEN,
                LayoutIds.layout_fullscreen_video_control_for_download);
        // Hides the screen view of the control.
        fullScreenVideoControlView.getScreenView().setVisibility(View.GONE);
        clip = ClipPost.fromLocalDownload(playbackState);
        if (clip != null) {
            // This must match the "local" source in getPlayer's cache key, or the lookup finds no
            // player.
            clip.video.sourceType = "local";
            clipHolder = new KeyedEntry<>(AdFlags.CLIP, clip.id, clip);
            fullScreenVideoControlView.setVideoInfo(clip);
        }
        fullScreenVideoControlView.inflateCompleteLayout(LayoutIds.layout_video_lite_complete, new ViewHider(this));
        videoView.setVideoControlView(fullScreenVideoControlView);
        if (clip != null) {
            if (clip.thumbnail != null)
                videoView.setPreviewImage(clip.thumbnail.url, ImageView.ScaleType.FIT_CENTER,
                        null);
        }
        // The share button gets a listener only when a clip was derived; the back arrow always
        // does.
        if (clipHolder != null) {
            view.findViewById(ViewIds.share_button).setOnClickListener(new ClickActionHandler(this, 3));
        }
        view.findViewById(ViewIds.actionbar_arrow).setOnClickListener(new ClickHandler12(this, 3));
    }

    /**
     * Returns null without a clip or context, or when no player is cached for this key. The cache
     * is created lazily with the application context. The key uses the "local" source that onViewCreated sets
     * on the clip.
     */
    @Nullable
    public final VideoPlayer2 getPlayer() {
        if (clip != null && getContext() != null) {
            Context context = getContext();
            VideoPlayerCache.CacheKey key = new VideoPlayerCache.CacheKey
                    ("def_id", Uri.parse(clip.video.url), "local", 0);
            if (VideoPlayerCache.instance == null) {
                VideoPlayerCache.instance = new VideoPlayerCache(context.getApplicationContext());
            }
            return (VideoPlayer2) VideoPlayerCache.instance.playerPool.get(key);
        }
        return null;
    }
}
