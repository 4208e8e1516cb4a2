package unnamed;

/**
 * Holds the decoder name and timings so the initialization callback can run later. The owner chain
 * is resolved when run, not when built.
 */
public final class VideoDecoderInitRunnable implements Runnable {
   public final VideoEventDispatcher owner;
   public final String decoderName;
   public final long timeMs;
   public final long durationMs;

   public VideoDecoderInitRunnable(VideoEventDispatcher owner, String decoderName, long timeMs, long durationMs) {
      this.owner = owner;
      this.decoderName = decoderName;
      this.timeMs = timeMs;
      this.durationMs = durationMs;
   }

   @Override
   public final void run() {
      VideoEventDispatcher owner = this.owner;
      owner.listener.outer.callback.onVideoDecoderInitialized(this.decoderName, this.timeMs, this.durationMs);
   }
}
