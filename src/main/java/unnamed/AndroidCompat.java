/*
 * Thin static wrappers, each making one platform call on the object passed as the first argument.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;
import android.view.ContentInfo;
import android.view.View;

public final class AndroidCompat {

    public static ForegroundServiceStartNotAllowedException asForegroundException(
            IllegalStateException exception) {
        // A plain cast, so an IllegalStateException of any other type makes it throw
        // ClassCastException.
        return (ForegroundServiceStartNotAllowedException) exception;
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.0");
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void clearRenderEffect(View view) {
        // Passing null removes any render effect set on the view.
        view.setRenderEffect(null);
    }
}
