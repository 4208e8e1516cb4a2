package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * media3's video renderer event dispatch of a decoder initialization: holds the decoder name and
 * timings so the listener is told later, on the thread that runs this.
 */
public final class VideoDecoderInitRunnable implements Runnable {
   public final VideoRendererEventListener owner;
   public final String decoderName;
   public final long timeMs;
   public final long durationMs;

   public VideoDecoderInitRunnable(VideoRendererEventListener owner, String decoderName, long timeMs, long durationMs) {
      this.owner = owner;
      this.decoderName = decoderName;
      this.timeMs = timeMs;
      this.durationMs = durationMs;
   }

   @Override
   public final void run() {
      owner.onVideoDecoderInitialized(this.decoderName, this.timeMs, this.durationMs);
   }
}
