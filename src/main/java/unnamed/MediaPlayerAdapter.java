/*
 * Exposes an OwnerState player through the PlayerHandler interface; most calls read from or
 * forward to the owner, its playerWrapper or the wrapper's core. The only state of its own is the
 * seeking flag: startSeek sets it and seekTo clears it. prepare, stop and reset do nothing, and
 * setVolume changes nothing and returns false.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.a;

import com.opera.android.news.social.media.widget.VideoPlayer.PlayerState;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlayerAdapter implements com.opera.android.news.social.media.widget.VideoHandlers.PlayerHandler {
    public final OwnerState player;

    /**
     * True from startSeek until the next seekTo; getState checks it only after the completed and
     * failed states.
     */
    public boolean seeking;

    public MediaPlayerAdapter(OwnerState player) {
        this.player = player;
    }

    @Override
    public void play(@NonNull String source) {
        player.start();
    }

    @Override
    public void seekTo(long position, @Nullable String source) {
        // The flag is cleared before the seek is forwarded, so getState stops reporting SEEK as
        // soon as the new position is sent.
        seeking = false;
        player.seekTo(position);
    }

    @Nullable
    @Override
    public a getCurrentTrack() {
        return player.getCurrentTrack();
    }

    @Override
    public void prepare(String source) {

    }

    @Override
    public void setTrack(@Nullable a playlist) {
        player.setTrack(playlist);
    }

    @Override
    public void stop(String source) {

    }

    @Nullable
    @Override
    public a getSelectedTrack() {
        OwnerState controller = this.player;
        // An index of -1 means there is no current item, and an index past the end of the track
        // list also gives null. Example: index 2 with three tracks returns the third track; with
        // two tracks it returns null.
        int index = controller.playerWrapper.getCurrentIndex();
        a track = null;
        if (index != -1) {
            ArrayList<?> tracks = controller.getTracks();
            if (tracks != null && index < tracks.size()) {
                track = (a) tracks.get(index);
            }
        }
        return track;
    }

    @Override
    public long getCurrentPosition() {
        return player.playerWrapper.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.playerWrapper.core.getDuration();
    }

    @NonNull
    @Override
    public PlayerState getState() {
        // When several states hold at once, the order of checks decides: completed wins over
        // failed, failed over seeking, and so on. A completed item that is still seeking reports
        // COMPLETE.
        PlaybackStatus playerState = player.status;
        if (playerState.completed) {
            return PlayerState.COMPLETE;
        } else if (playerState.failed) {
            return PlayerState.FAIL;
        } else if (seeking) {
            return PlayerState.SEEK;
        } else if (isPlaying()) {
            return PlayerState.PLAY;
        } else if (isPaused()){
            return PlayerState.PAUSE;
        } else {
            return PlayerState.INIT;
        }
    }

    @Override
    public float getVolume() {
        PlayerCore core = player.playerWrapper.core;
        // The core's thread check runs before its volume field is read.
        core.verifyThread();
        return core.volume;
    }

    @Override
    public void pause(@NonNull String source) {
        OwnerState owner = this.player;
        // The owner is paused first, and then the position read from the wrapper is saved for the
        // current item; with no item, nothing is saved. The item's data is cast to ClipItemData,
        // so it must be of that type.
        owner.pause();
        ListItem2<?> item = owner.item;
        if (item != null) {
            owner.positionStore.savePosition((ClipItemData) item.data, getCurrentPosition());
        }
    }

    @Override
    public void startSeek() {
        seeking = true;
    }

    @Override
    public boolean isPlaying() {
        return player.playerWrapper.core.getPlayWhenReady();
    }

    @Override
    public boolean isPaused() {
        return player.status.paused;
    }

    @Override
    public int getPlaybackState() {
        return player.playerWrapper.getPlaybackState();
    }

    @Override
    public boolean setVolume(float volume, String source) {
        return false;
    }

    @Override
    public void release() {
        player.release();
    }

    @Nullable
    @Override
    public List<a> getTracks() {
        return player.getTracks();
    }

    @Override
    public void updateTrackSelection() {
        PlayerWrapper wrapper = player.playerWrapper;
        TrackSelectorConfig trackSelector = wrapper.trackSelector;
        if (trackSelector.getParameters() != null) {
            TrackSelectorConfig.Parameters parameters = trackSelector.getParameters();
            // A builder seeded with the current parameters sets selection mode 2, and the rebuilt
            // parameters are applied through the core; when the selector has no parameters,
            // nothing changes.
            TrackSelectorConfig.Parameters.Builder builder = new TrackSelectorConfig.Parameters.Builder(parameters);
            builder.setSelectionMode(2);
            TrackSelectorConfig.Parameters updated = new TrackSelectorConfig.Parameters(builder);
            wrapper.core.setParameters(updated);
        }
    }

    @Override
    public void reset(String source) {

    }
}
