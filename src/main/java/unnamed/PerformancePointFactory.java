/*
 * Builds a MediaCodecInfo performance point whose third value, heightCorrect, goes into the
 * frame-rate slot of the platform constructor. That constructor exists only on API 29 and later.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint create(int widthCorrected, int heightCorrected, int heightCorrect) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(widthCorrected, heightCorrected, heightCorrect);
    }
}
