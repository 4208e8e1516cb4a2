/*
 * Pairs an ImpressionTracker with the uptime in milliseconds when it was created; uptime does not
 * count deep sleep and does not move with wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

public final class TimestampedEntry {
  public final ImpressionTracker payload;

  public final long timestampMillis;

  public TimestampedEntry(ImpressionTracker paramImpressionTracker) {
    this.payload = paramImpressionTracker;
    this.timestampMillis = SystemClock.uptimeMillis();
  }
}
