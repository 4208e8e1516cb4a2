package unnamed;

/** A picture in black and white, as the QR reader reads it. */
public interface BinaryImage {
    BitGrid getMatrix();
}
