package unnamed;

public final class ToggleCallback implements StateListener {
   public final long startTime;
   public final FeedbackTracker host;
   public final ToggleListener listener;

   public ToggleCallback(FeedbackTracker host, long startTime, ToggleListener listener) {
      this.host = host;
      this.startTime = startTime;
      this.listener = listener;
   }

   @Override
   public final void onStateChanged(boolean success, boolean useLongDelay) {
      this.host.sendInProgress = false;
      EventTimer timer = this.host.eventTimer;
      long now;
      // On success the timer is reset and startTime is recorded as the last send time.
      if (success) {
         timer.reset();
         this.host.onSendSuccess();
         this.host.lastSendElapsedTime = this.startTime;
      } else if (!useLongDelay) {
         now = System.currentTimeMillis();
         timer.lastAttemptTime = now;
         timer.nextAttemptTime = now + timer.shortDelay;
         timer.schedule(false);
      } else {
         now = System.currentTimeMillis();
         timer.lastAttemptTime = now;
         timer.nextAttemptTime = now + timer.longDelay;
         timer.schedule(false);
      }

      // The listener is optional and is told the outcome only after the timer has been updated.
      ToggleListener toggleListener = this.listener;
      if (toggleListener != null) {
         toggleListener.onToggled(success);
      }

   }
}
