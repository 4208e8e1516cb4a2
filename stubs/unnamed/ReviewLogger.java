// Stand-in for Play Core's internal logger.
package unnamed;

import android.util.Log;

/** Logs the steps of a Play service connection under the service's tag. */
public class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public final void log(String message) {
        Log.i(tag, message);
    }
}
