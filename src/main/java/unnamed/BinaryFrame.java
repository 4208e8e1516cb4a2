package unnamed;

import androidx.annotation.NonNull;

/** A camera frame in black and white, as the QR reader reads it. */
public final class BinaryFrame implements BinaryImage {
    @NonNull
    public final FrameBinarizer binarizer;

    public BinaryFrame(@NonNull FrameBinarizer binarizer) {
        this.binarizer = binarizer;
    }

    @Override
    public BitGrid getMatrix() {
        return binarizer.getBlackMatrix();
    }
}
