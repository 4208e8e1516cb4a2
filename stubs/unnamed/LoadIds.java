// Stand-in for the id source of androidx.media3.exoplayer.source.LoadEventInfo under the name the app's copy of
// the media stack uses: each load task takes the next id of the one counter.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadIds {
	public static final AtomicLong counter = new AtomicLong();
}
