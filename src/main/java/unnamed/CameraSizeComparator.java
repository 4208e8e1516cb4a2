/*
 * Orders camera sizes by their shorter side first and then by their longer side, so a portrait
 * size and its landscape twin compare equal.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

public final class CameraSizeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Camera.Size size = (Camera.Size) first;
        Camera.Size otherSize = (Camera.Size) second;
        // Example: 640x480 and 480x720 both have a shorter side of 480, so the longer sides 640
        // and 720 decide, and the result is -1.
        int shorter = size.width < size.height ? size.width : size.height;
        int otherShorter = otherSize.width < otherSize.height ? otherSize.width : otherSize.height;
        if (shorter == otherShorter) {
            int longer = size.width > size.height ? size.width : size.height;
            int otherLonger = otherSize.width > otherSize.height ? otherSize.width : otherSize.height;

            if (longer <= otherLonger) {
                return longer < otherLonger ? -1 : 0;
            } else {
                return 1;
            }
        } else if (shorter <= otherShorter) {
            return -1;
        } else {
            return 1;
        }
    }
}
