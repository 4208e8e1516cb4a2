package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Sizes are ordered by the shorter side, then the longer side, so orientation is ignored. 640x480
 * equals 480x640, and 720x480 sorts after 640x480.
 */
public final class CameraSizeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Camera.Size size = (Camera.Size) first;
        Camera.Size size2 = (Camera.Size) second;
        int i = size.width < size.height ? size.width : size.height;
        int i2 = size2.width < size2.height ? size2.width : size2.height;
        if (i == i2) {
            int i3 = size.width > size.height ? size.width : size.height;
            int i4 = size2.width > size2.height ? size2.width : size2.height;

            if (i3 <= i4) {
                return i3 < i4 ? -1 : 0;
            } else {
                return 1;
            }
        } else if (i <= i2) {
            return -1;
        } else {
            return 1;
        }
    }
}
