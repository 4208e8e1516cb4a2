/*
 * Loading-control contract for a media3 player. It supplies the allocator and back-buffer
 * settings, is told when each PlayerId is prepared, started and released, and decides from
 * LoadingInfo whether to start or keep loading.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

public interface PlaybackLoader {
  Allocator getAllocator();
  
  long getBackBufferDurationUs();
  
  void onPrepared(PlayerId paramPlayerId);
  
  void onReleased(PlayerId paramPlayerId);
  
  void onStarted(PlayerId paramPlayerId);
  
  boolean retainBackBufferFromKeyframe();
  
  boolean shouldContinueLoading(LoadingInfo paramLoadingInfo);
  
  boolean shouldStartLoading(LoadingInfo paramLoadingInfo);
  
  void startPlayback(PlayerId paramPlayerId, Renderer[] paramArrayOfRenderer, TrackSelection[] paramArrayOfTrackSelection);
  
  final class LoadingInfo {
    public final long deadlineUs;
    
    public final boolean isRebuffering;
    
    public final PlayerId period;
    
    public final float playbackSpeed;
    
    public final long positionUs;
    
    /**
     * Only the player id, the second long as position, speed, the rebuffering flag and the
     * deadline are kept. The timeline, period id and first long are dropped, and the field named
     * period holds the PlayerId.
     */
    public LoadingInfo(PlayerId param1PlayerId, Timeline param1Timeline, MediaSource.MediaPeriodId param1PeriodId, long param1Long1, long param1Long2, float param1Float, boolean param1Boolean, long param1Long3) {
      this.period = param1PlayerId;
      this.positionUs = param1Long2;
      this.playbackSpeed = param1Float;
      this.isRebuffering = param1Boolean;
      this.deadlineUs = param1Long3;
    }
  }
}
