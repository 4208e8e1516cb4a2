package unnamed;

import androidx.annotation.NonNull;

/**
 * The brightness of a rectangle of a camera preview frame (YUV, NV21): the first width * height
 * bytes of the frame are the brightness of each pixel, row by row. A mirrored source reads each row
 * from right to left (the picture of a front camera).
 */
public final class YuvFrameSource {
    @NonNull
    private final byte[] data;
    private final int dataWidth;
    private final int left;
    private final int top;
    public final int width;
    public final int height;
    private final boolean mirrored;

    public YuvFrameSource(@NonNull byte[] data, int dataWidth, int dataHeight, int left, int top, int width,
            int height, boolean mirrored) {
        if (left < 0 || top < 0 || left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("The rectangle lies outside the frame");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
    }

    /** The brightness (0-255) of the pixel x, y of the rectangle. */
    public int luminance(int x, int y) {
        int column = mirrored ? left + width - 1 - x : left + x;
        return data[(top + y) * dataWidth + column] & 0xff;
    }
}
