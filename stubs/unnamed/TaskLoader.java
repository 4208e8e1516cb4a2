// Stand-in for androidx.media3.exoplayer.upstream.Loader under the name the app's copy of the media stack uses:
// only its Loadable, the unit of work a loader runs (load on a loader thread, cancelLoad to stop it), is named.
package unnamed;

import java.io.IOException;

public final class TaskLoader {
	public interface Loadable {
		void cancelLoad();

		void load() throws IOException;
	}
}
