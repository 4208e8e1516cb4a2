/*
 * Static wrappers, each making one call to a platform API added in Android 12 (API 31):
 * ForegroundServiceStartNotAllowedException, ContentInfo.Builder.setLinkUri and
 * Display.getRoundedCorner. Callers need an SDK level check before using them on older devices.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;

public final class DisplayCompat {
    public static boolean isForegroundStartNotAllowed(IllegalStateException illegalStateException) {
        boolean isForegroundStartNotAllowed;
        isForegroundStartNotAllowed = illegalStateException instanceof ForegroundServiceStartNotAllowedException;
        return isForegroundStartNotAllowed;
    }

    public static void setContentLink(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    /**
     * Position i is one of RoundedCorner's position constants; the platform returns null when that
     * corner is not rounded.
     */
    public static RoundedCorner roundedCornerAt(int i, Display display) {
        RoundedCorner roundedCornerAt;
        roundedCornerAt = display.getRoundedCorner(i);
        return roundedCornerAt;
    }
}
