package unnamed;

/**
 * Maps one colour component value to another, as a colour space's transfer function does.
 */
public interface TransferFunction {
    double apply(double value);
}
