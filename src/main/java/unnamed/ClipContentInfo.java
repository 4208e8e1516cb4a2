/*
 * Creates a ContentInfo.Builder from a clip and a source value passed through unchanged.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ClipContentInfo {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }
}
