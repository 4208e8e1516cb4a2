package unnamed;

import androidx.annotation.NonNull;

import com.google.zxing.common.BitMatrix;

/** A grid of black (set) and white pixels, kept in a zxing BitMatrix for the QR reader. */
public final class BitGrid {
    public final int width;
    public final int height;
    @NonNull
    public final BitMatrix matrix;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.matrix = new BitMatrix(width, height);
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public void set(int x, int y) {
        matrix.set(x, y);
    }

    public void flip(int x, int y) {
        matrix.flip(x, y);
    }
}
