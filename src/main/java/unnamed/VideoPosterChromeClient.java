/*
 * Supplies a 1×1 bitmap whose only pixel value is 0, which is fully transparent in ARGB_8888, as
 * the WebView's default video poster.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

import androidx.annotation.Nullable;

import java.util.Set;

public final class VideoPosterChromeClient extends WebChromeClient {
    @Override
    @Nullable
    public final Bitmap getDefaultVideoPoster() {
        Set<Activity> activities = ActivityTracker.activities;
        // Offset 0 and stride 1 read the single zero int as the only pixel.
        return Bitmap.createBitmap(new int[1], 0, 1, 1, 1, Bitmap.Config.ARGB_8888);
    }
}
