/*
 * Sets the number of played video frames on a platform playback metrics builder.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper
{
	public static void setFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed)
	{
		builder.setVideoFramesPlayed(framesPlayed);
	}
}
