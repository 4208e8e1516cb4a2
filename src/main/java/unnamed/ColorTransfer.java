package unnamed;

/** Colour transfer functions: the curve that turns linear light into a colour space's encoded values. */
public final class ColorTransfer {
    public interface TransferFunction {
        /** The encoded value of the linear value d; the sign of d is kept. */
        double encodeGamma(double d);
    }
}
