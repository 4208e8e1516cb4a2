package unnamed;

import androidx.annotation.Nullable;

/**
 * The video quality modes of the player's quality menu, numbered from 1: auto, cellular data, high
 * quality, then the fixed resolutions 144p to 720p. 0 stands for no mode. Each mode has a key, which
 * the menu entries and the stored quality setting carry, and the frame height it plays at.
 */
public final class VideoModes {
    private static final String[] LABELS = {"auto", "cellular", "high", "144p", "240p", "360p", "480p", "540p", "720p"};
    private static final int[] HEIGHTS = {0, 0, 0, 144, 240, 360, 480, 540, 720};

    private VideoModes() {
    }

    /** The key of a mode; an unknown mode has none. */
    @Nullable
    public static String qualityLabel(int mode) {
        return mode >= 1 && mode <= LABELS.length ? LABELS[mode - 1] : null;
    }

    /** The mode of a key, or 0 when no mode has it. */
    public static int fromLabel(@Nullable String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The frame height of a fixed-resolution mode; 0 for the automatic modes and unknown ones. */
    public static int resolutionHeight(int mode) {
        return mode >= 1 && mode <= HEIGHTS.length ? HEIGHTS[mode - 1] : 0;
    }
}
