/*
 * Contract for a video player with a lifecycle (initialize, destroy), playback control, seeking by
 * position in milliseconds, volume, an optional listener, and a way to ask which media id is
 * loaded.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VideoPlayer3 {
    void initialize();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(final long positionMs);

    long getVideoDuration();

    void setVolume(float volume);

    void setListenerMux(@Nullable EmbedPlayerController listenerMux);

    void destroy();

    boolean isCurrentMedia(@NonNull String mediaId);

    @Nullable String getMediaId();
}
